// Stand-in for the call monitor of the Aliyun Queen beauty engine (an SDK that no registry serves):
// QueenEngine reports each of its calls here; the stand-in's callback records nothing.
package monitor.event;

public class EventMonitor {
    private static final EventMonitor INSTANCE = new EventMonitor();
    private final Callback callback = new Callback();

    public static EventMonitor get() {
        return INSTANCE;
    }

    public Callback getCallback() {
        return callback;
    }

    /** One method per engine call, each taking that call's arguments. */
    public static class Callback {
        public void onAddMaterial(Object... args) {}
        public void onAllocateNativeBuffer(Object... args) {}
        public void onAutoGenOutTexture(Object... args) {}
        public void onBeforeInit(Object... args) {}
        public void onBeforeRender(Object... args) {}
        public void onBeforeRenderTexture(Object... args) {}
        public void onCopyNativeBuffer(Object... args) {}
        public void onEnableBeautyType(Object... args) {}
        public void onEnableDebugLog(Object... args) {}
        public void onEnableDetectPointDebug(Object... args) {}
        public void onEnableFacePointDebug(Object... args) {}
        public void onInit(Object... args) {}
        public void onRelease(Object... args) {}
        public void onReleaseNativeBuffer(Object... args) {}
        public void onRemoveMaterial(Object... args) {}
        public void onRender(Object... args) {}
        public void onRenderTexture(Object... args) {}
        public void onResetAllGLState(Object... args) {}
        public void onSetAISegmentBackgroundImage(Object... args) {}
        public void onSetAISegmentForegroundPadding(Object... args) {}
        public void onSetAlgAsych(Object... args) {}
        public void onSetArWriting(Object... args) {}
        public void onSetBeautyParam(Object... args) {}
        public void onSetFilter(Object... args) {}
        public void onSetGreenScreen(Object... args) {}
        public void onSetInputBitmap(Object... args) {}
        public void onSetInputFlip(Object... args) {}
        public void onSetInputTexture(Object... args) {}
        public void onSetMakeupAlpha(Object... args) {}
        public void onSetMakeupImage(Object... args) {}
        public void onSetOutputRect(Object... args) {}
        public void onSetPowerSaving(Object... args) {}
        public void onSetRenderAndFaceFlip(Object... args) {}
        public void onSetScreenViewport(Object... args) {}
        public void onSetSegmentBackgroundProcessType(Object... args) {}
        public void onSetSegmentInfoFlipY(Object... args) {}
        public void onSetSegmentPerformanceMode(Object... args) {}
        public void onUpdateBodyShape(Object... args) {}
        public void onUpdateFaceShape(Object... args) {}
        public void onUpdateInputBitmapAndRunAlg(Object... args) {}
        public void onUpdateInputDataAndRunAlg(Object... args) {}
        public void onUpdateInputNativeBufferAndRunAlg(Object... args) {}
        public void onUpdateInputMatrix(Object... args) {}
        public void onUpdateInputTexture(Object... args) {}
        public void onUpdateInputTextureBufferAndRunAlg(Object... args) {}
        public void onUpdateOutTexture(Object... args) {}
    }
}
