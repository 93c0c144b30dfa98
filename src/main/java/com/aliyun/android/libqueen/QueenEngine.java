/*
 * Wraps a native image-processing engine in a Java object. The native library is loaded once per
 * class through static fields. Each instance holds a native handle from nInit, and most public
 * methods check that the handle is nonzero, forward their arguments to a matching native method,
 * then report the call to the EventMonitor callback. Construction funnels through init, which
 * reports before starting, fails with QueenException if the library did not load or the handle
 * comes back zero, and registers the engine with EngineRegistry. Frames arrive as textures,
 * bitmaps, byte arrays or native buffers; render or renderTexture draws them. release frees owned
 * textures and the native engine, then zeroes the handle.
 */
package com.aliyun.android.libqueen;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.aliyun.android.libqueen.util.ContextManager;

import core.EngineRegistry;
import core.EngineUtils;
import core.NativeLoader;
import exception.QueenException;
import handle.Releasable;
import monitor.event.EventMonitor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public class QueenEngine {
    /**
     * Log tag
     */
    private static final String TAG = "QueenEngine";
    /**
     * When library is loaded or not
     */
    private static boolean sLibraryLoaded = NativeLoader.load();

    /**
     * Throwable occurred when loading library
     */
    private static Throwable sThrowable = NativeLoader.loadError;

    /**
     * Queen handle
     */
    private long mEnginePtr;

    /**
     * Application context
     */
    private Context mContext;

    /**
     * Texture which holds input data
     */
    private Texture2D mInputTexture = null;

    /**
     * Texture which holds output data
     */
    private Texture2D mOutTexture = null;

    /**
     * A list contains all texture
     */
    private ArrayList<Releasable> mHandles = new ArrayList<>();

    /**
     * Current engine in which GL thread
     */
    private long mGlThreadId = -1L;

    /**
     * Lazily filled cache of hashCode() as a decimal string; null means hashCodeStr has not been
     * called yet.
     */
    private String mHachCodeStr = null;

    /**
     * Initialize queen engine,
     * for more options you are supposed to call
     * {@link #QueenEngine(Context, boolean, boolean)}
     */
    public QueenEngine(Context ctx) throws QueenException {
        // Delegates with toScreen false, and the next constructor also sets withContext false, so
        // this engine gets a default config with both flags off.
        this(ctx, false);
    }

    /**
     * Initialize queen engine with support render to screen or not
     */
    public QueenEngine(Context ctx, boolean toScreen) throws QueenException {
        // withContext is passed as false here; only the three-argument constructor lets the caller
        // choose it.
        this(ctx, false, toScreen);
    }

    /**
     * Initialize queen engine with context support or not
     * and render to screen or not
     */
    public QueenEngine(Context ctx, boolean withContext, boolean toScreen) throws QueenException {
        // A fresh config is built so that only withContext and toScreen are set explicitly;
        // cachePath is filled in later by initInner if it is still null.
        QueenConfig config = new QueenConfig();
        config.withContext = withContext;
        config.toScreen = toScreen;
        init(ctx, config);
    }

    /**
     * Initialize queen engine through {@link QueenConfig}
     */
    public QueenEngine(Context ctx, QueenConfig config) throws QueenException {
        // The caller's config object is passed on as is, and initInner may write a cachePath into
        // it, so construction can change the object the caller holds.
        init(ctx, config);
    }

    /**
     * Check if engine is illegal state
     */
    private void checkEngineState() {
        // mEnginePtr is zero both before a successful nInit and after release, so this one guard
        // rejects calls on engines that were never built and on engines already released.
        if (!initialized()) {
            throw new IllegalStateException("queen engine is illegal state");
        }
    }

    /**
     * Core initialize function,
     * if there is no library, {@link QueenException} would be thrown to warn user.
     */
    private void init(Context ctx, QueenConfig config) throws QueenException {
        // The before-init callback fires even when initialization then fails, so a monitor can see
        // onBeforeInit without a matching onInit.
        EventMonitor.get().getCallback().onBeforeInit(ctx, config);

        // sLibraryLoaded is computed once, when the class is loaded; if it is false, the stored
        // load error becomes the cause of the QueenException and no native call is attempted.
        if (!isLibraryLoaded()) {
            throw new QueenException(sThrowable);
        }
        initInner(ctx, config);

        // A zero handle from nInit means the native side did not build the engine; in that case
        // nothing is registered and onInit is not fired.
        if (!initialized()) {
            throw new QueenException("queen engine initialize failure");
        }

        // Registration comes only after the handle is known to be nonzero, so the registry is
        // never given an engine that failed to initialize.
        EngineRegistry.getInstance().register(this);

        EventMonitor.get().getCallback().onInit(ctx, config, this);
    }

    /**
     * Initialize native engine, only when library is loaded.
     */
    private void initInner(Context ctx, QueenConfig config) {
        if (isLibraryLoaded()) {
            // Keeping the application context rather than ctx means the engine holds no reference
            // to a shorter-lived context such as an Activity.
            mContext = ctx.getApplicationContext();

            // ContextManager receives the caller's ctx exactly as passed, not the application
            // context stored above.
            ContextManager.setContext(ctx);

            // A null cachePath defaults to the app's cache directory, and it is written back into
            // config before nInit reads it.
            if (config.cachePath == null) {
                config.cachePath = mContext.getCacheDir().getPath();
            }

            // The returned handle is the engine's native identity; most native calls below take it
            // as their first argument.
            mEnginePtr = nInit(mContext, config);
        }
    }

    /**
     * Just like condition, if engine initialized or not.
     * return true when {@link QueenEngine#mEnginePtr} not zero, false otherwise
     */
    private boolean initialized() {
        return mEnginePtr != 0;
    }

    /**
     * Check library is loaded or not
     */
    private static boolean isLibraryLoaded() {
        return sLibraryLoaded;
    }

    /**
     * setInputBitMap calls this with flip type 0 when it first uploads a bitmap, so that call also
     * emits onSetInputFlip.
     */
    public void setInputFlip(int flipType) {
        checkEngineState();
        nSetInputFlip(mEnginePtr, flipType);
        EventMonitor.get().getCallback().onSetInputFlip(flipType);
    }

    /**
     * setInputBitMap calls this with render 0 and face 2 for bitmap input, in addition to any call
     * the user makes.
     */
    public void setRenderAndFaceFlip(int render, int face) {
        checkEngineState();
        nSetRenderAndFaceFlip(mEnginePtr, render, face);
        EventMonitor.get().getCallback().onSetRenderAndFaceFlip(render, face);
    }

    public void setSegmentInfoFlipY(boolean flip) {
        nSetSegmentInfoFlipY(mEnginePtr, flip);
        EventMonitor.get().getCallback().onSetSegmentInfoFlipY(flip);
    }

    /**
     * render, renderTexture and updateInputTextureBufferAndRunAlg call this before their native
     * work, so each of them also emits onResetAllGLState.
     */
    public void resetAllGLState() {
        checkEngineState();
        nResetAllGLState(mEnginePtr);
        EventMonitor.get().getCallback().onResetAllGLState();
    }

    public void setOutputRect(int x, int y, int width, int height) {
        checkEngineState();
        nSetOutputRect(mEnginePtr, x, y, width, height);
        EventMonitor.get().getCallback().onSetOutputRect(x, y, width, height);
    }

    public void setScreenViewport(int x, int y, int width, int height) {
        checkEngineState();
        nSetScreenViewport(mEnginePtr, x, y, width, height);
        EventMonitor.get().getCallback().onSetScreenViewport(x, y, width, height);
    }

    /**
     * Hair color goes to native without any monitor callback being fired.
     */
    public void setHairColor(float r, float g, float b) {
        checkEngineState();
        nSetHairColor(mEnginePtr, r, g, b);
    }

    public void setMakeupImage(int type, String[] imagePaths, int offsetX, int offsetY) {
        checkEngineState();
        nSetMakeupImage(mEnginePtr, type, imagePaths, offsetX, offsetY);
        EventMonitor.get().getCallback().onSetMakeupImage(type, imagePaths, offsetX, offsetY);
    }

    /**
     * Shorthand that passes needBuiltInMaterial as false.
     */
    public void setFilter(String filterPath) {
        setFilter(filterPath, false);
    }

    public void setFilter(String filterPath, boolean needBuiltInMaterial) {
        checkEngineState();
        nSetFilter(mEnginePtr, filterPath, needBuiltInMaterial);
        EventMonitor.get().getCallback().onSetFilter(filterPath, needBuiltInMaterial);
    }

    public void setBeautyParam(int type, float strength) {
        checkEngineState();
        nSetBeautyParams(mEnginePtr, type, strength);
        EventMonitor.get().getCallback().onSetBeautyParam(type, strength);
    }

    /**
     * Reads back the value the native side currently holds for the given beauty type.
     */
    public float getBeautyParam(int type) {
        checkEngineState();
        return nGetBeautyParams(mEnginePtr, type);
    }

    /**
     * Acts as the type-0 case of enableDetectPointDebug, but reports through its own
     * onEnableFacePointDebug callback instead of onEnableDetectPointDebug.
     */
    @Deprecated
    public void enableFacePointDebug(boolean enable) {
        checkEngineState();
        nEnableDetectPointDebug(mEnginePtr, 0, enable);
        EventMonitor.get().getCallback().onEnableFacePointDebug(enable);
    }

    public void enableDetectPointDebug(int type, boolean enable) {
        checkEngineState();
        nEnableDetectPointDebug(mEnginePtr, type, enable);
        EventMonitor.get().getCallback().onEnableDetectPointDebug(type, enable);
    }

    /**
     * Debug logging is only turned on here; no method in this class calls setLogDebug with false.
     */
    public void enableDebugLog() {
        checkEngineState();
        setLogDebug(mEnginePtr, true);
        EventMonitor.get().getCallback().onEnableDebugLog();
    }

    /**
     * Overload chain: filterAlpha defaults to false and faceIndex to 0, so enableBeautyType(t,
     * true) ends as enableBeautyType(t, true, false, 0).
     */
    public void enableBeautyType(int type, boolean enable) {
        enableBeautyType(type, enable, false);
    }

    public void enableBeautyType(int type, boolean enable, boolean filterAlpha) {
        enableBeautyType(type, enable, filterAlpha, 0);
    }

    public void enableBeautyType(int type, boolean enable, int faceIndex) {
        enableBeautyType(type, enable, false, faceIndex);
    }

    /**
     * All three shorter overloads end here, so this is the single place where the state check,
     * native call and monitor event happen.
     */
    public void enableBeautyType(int type, boolean enable, boolean filterAlpha, int faceIndex) {
        checkEngineState();
        nEnableBeautyType(mEnginePtr, type, enable, filterAlpha, faceIndex);
        EventMonitor.get().getCallback().onEnableBeautyType(type, enable, filterAlpha, faceIndex);
    }

    public void updateOutTexture(int textureId, int width, int height, boolean flip) {
        checkEngineState();
        nUpdateOutTexture(mEnginePtr, textureId, width, height, flip);
        EventMonitor.get().getCallback().onUpdateOutTexture(textureId, width, height, flip);
    }

    public void updateOutTexture(int textureId, int width, int height) {
        // Shorthand that passes flip as false.
        updateOutTexture(textureId, width, height, false);
    }

    public int getAutoGenOutTextureId() {
        return nGetOutTextureId(mEnginePtr);
    }

    /**
     * Create a texture with support {@link Releasable}
     */
    public Texture2D createTexture2D() {
        // Each texture made here is added to mHandles so that release frees it together with the
        // engine.
        checkEngineState();
        Texture2D texture = new Texture2D(mEnginePtr);
        mHandles.add(texture);
        return texture;
    }

    public Texture2D autoGenOutTexture() {
        return autoGenOutTexture(false);
    }

    /**
     * A native id of zero or less means no output texture was produced, so null is returned and
     * any earlier mOutTexture is left untouched.
     */
    public Texture2D autoGenOutTexture(boolean flip) {
        checkEngineState();
        int textureId = nAutoGenOutTexture(mEnginePtr, flip);
        if (textureId <= 0) {
            return null;
        }
        // One Texture2D wrapper is reused across calls; later calls only change its id and size.
        if (mOutTexture == null) {
            mOutTexture = new Texture2D(mEnginePtr);
        }
        int[] outSizes = new int[2];
        nGetOutSize(mEnginePtr, outSizes);
        // With flip true the two native sizes are passed in swapped order: native sizes {720,
        // 1280} are passed as 1280 then 720.
        if (flip) {
            mOutTexture.setTexture(textureId, outSizes[1], outSizes[0], false);
        } else {
            mOutTexture.setTexture(textureId, outSizes[0], outSizes[1], false);
        }
        EventMonitor.get().getCallback().onAutoGenOutTexture(flip, mOutTexture);
        return mOutTexture;
    }

    /**
     * Only the id is sent here; width, height and texture type are not passed with it.
     */
    public void updateInputTexture(int textureId) {
        checkEngineState();
        nUpdateInputTextureId(mEnginePtr, textureId);
        EventMonitor.get().getCallback().onUpdateInputTexture(textureId);
    }

    /**
     * renderTexture makes the same native matrix call right before drawing.
     */
    public void updateInputMatrix(float[] matrix) {
        checkEngineState();
        nUpdateOesTextureMatrix(mEnginePtr, matrix);
        EventMonitor.get().getCallback().onUpdateInputMatrix(matrix);
    }

    public void setInputTexture(int textureId, int width, int height, boolean isOES) {
        checkEngineState();
        String logStr = mEnginePtr + " setInputTexture [textureId: " + textureId + ", width: " + width
                + ", height: " + height + ", isOES: " + isOES
                + ", thread_id: " + Thread.currentThread().getId() + "]";
        nSetInputTexture(mEnginePtr, textureId, width, height, isOES);
        EventMonitor.get().getCallback().onSetInputTexture(textureId, width, height, isOES);
    }

    /**
     * The first bitmap creates an engine-owned texture, uploads it, registers it as non-OES input
     * and sets flips 0 and (0, 2); later bitmaps only go through updateBitmap, with no new
     * nSetInputTexture call.
     */
    public void setInputBitMap(Bitmap bitmap) {
        checkEngineState();
        if (mInputTexture == null) {
            mInputTexture = new Texture2D(mEnginePtr);
            mInputTexture.uploadBitmap(bitmap);
            nSetInputTexture(mEnginePtr, mInputTexture.getTextureId(), bitmap.getWidth(), bitmap.getHeight(), false);
            // These flip setters emit their own monitor events before onSetInputBitmap fires.
            setInputFlip(0);
            setRenderAndFaceFlip(0, 2);
        } else {
            mInputTexture.updateBitmap(bitmap);
        }

        EventMonitor.get().getCallback().onSetInputBitmap(bitmap, mInputTexture.getTextureId());
    }

    /**
     * Defaults scaled and cropped to false through the nine- and ten-argument overloads;
     * EngineUtils.check runs at each level of this chain.
     */
    public void updateInputDataAndRunAlg(byte[] data,
                                         int format, int width, int height, int flipHorizontal, int flipVertical, int rotation, int pts) {
        EngineUtils.check(this);
        updateInputDataAndRunAlg(data, format, width, height, flipHorizontal, flipVertical, rotation,
                                 pts, false);
    }

    /**
     * Copy the bitmap pixels and pass them as input data with format 2
     */
    public void updateInputDataAndRunAlg(Bitmap bitmap) {
        checkEngineState();
        EngineUtils.check(this);
        // Allocates a heap buffer of getByteCount bytes and copies the raw pixels in the bitmap's
        // own config; a 100 by 50 ARGB_8888 bitmap gives 100 * 4 * 50 = 20000 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        // Pixels are sent as format 2 with no flips, rotation 0 and pts 0, so the monitor sees
        // onUpdateInputDataAndRunAlg before onUpdateInputBitmapAndRunAlg.
        updateInputDataAndRunAlg(buffer.array(), 2, bitmap.getWidth(), bitmap.getHeight(), 0, 0, 0, 0);
        EventMonitor.get().getCallback().onUpdateInputBitmapAndRunAlg(bitmap);
    }

    /**
     * EngineUtils.toBytes converts the bitmap, and width and height are taken from the bitmap
     * itself.
     */
    public float[] extractFaceFeature(Bitmap image) {
        byte[] data = EngineUtils.toBytes(image);
        return extractFaceFeature(data, image.getWidth(), image.getHeight());
    }

    /**
     * Returns whatever feature array native produces; calFaceSimilarity takes two such arrays.
     */
    public float[] extractFaceFeature(byte[] data, int width, int height) {
        checkEngineState();
        return nExtractFaceFeature(mEnginePtr, data, width, height);
    }

    public void updateInputDataAndRunAlg(byte[] data,
                                         int format, int width, int height, int flipHorizontal, int flipVertical, int rotation, int pts,
                                         boolean scaled) {
        EngineUtils.check(this);
        updateInputDataAndRunAlg(data, format, width, height, flipHorizontal, flipVertical, rotation,
                                 pts, scaled, false);
    }

    /**
     * inData and outData are handed to native together, and the int result is returned unchanged;
     * no monitor event is fired for this path.
     */
    public int processBufferData(byte[] inData, byte[] outData, int format, int width, int height,
                                 int flipHorizontal, int flipVertical, int rotation, int pts) {
        checkEngineState();
        EngineUtils.check(this);
        return nProcessBufferAndRunAlg(mEnginePtr,
                                       inData,
                                       outData,
                                       format,
                                       width,
                                       height,
                                       flipHorizontal,
                                       flipVertical,
                                       rotation,
                                       pts);
    }

    /**
     * All byte-array overloads end here; this is where the data actually reaches native and the
     * single monitor event for them is fired.
     */
    public void updateInputDataAndRunAlg(byte[] data,
                                         int format, int width, int height, int flipHorizontal, int flipVertical, int rotation, int pts,
                                         boolean scaled, boolean cropped) {
        checkEngineState();
        EngineUtils.check(this);
        nUpdateInputDataAndRunAlg(mEnginePtr,
                                  data,
                                  format, width, height, flipHorizontal, flipVertical, rotation,
                                  pts, scaled, cropped);
        EventMonitor.get()
            .getCallback()
            .onUpdateInputDataAndRunAlg(data, format, width, height, flipHorizontal, flipVertical, rotation, pts, scaled, cropped);
    }

    /**
     * resetAllGLState runs before the engine check and the native call, so its own monitor event
     * comes first.
     */
    public void updateInputTextureBufferAndRunAlg(int textureId, int width, int height, boolean isOES) {
        checkEngineState();
        resetAllGLState();
        EngineUtils.check(this);
        nUpdateInputTextureBufferAndRunAlg(mEnginePtr, textureId, width, height, isOES);
        EventMonitor.get().getCallback().onUpdateInputTextureBufferAndRunAlg(textureId, width, height, isOES);
    }

    /**
     * Takes a native buffer handle, such as one returned by allocateNativeBuffer, instead of a
     * Java array.
     */
    public void updateInputNativeBufferAndRunAlg(long buffer,
                                                 int format, int width, int height, int flipHorizontal, int flipVertical, int rotation,
                                                 int pts) {
        checkEngineState();
        EngineUtils.check(this);
        nUpdateInputNativeBufferAndRunAlg(mEnginePtr,
                                          buffer,
                                          format, width, height, flipHorizontal, flipVertical, rotation, pts);
        EventMonitor.get()
            .getCallback()
            .onUpdateInputNativeBufferAndRunAlg(buffer, format, width, height, flipHorizontal, flipVertical, rotation, pts);
    }

    public void setMakeupAlpha(int type, float alpha, float time) {
        checkEngineState();
        nSetMakeupAlpha(mEnginePtr, type, alpha, time);
        EventMonitor.get().getCallback().onSetMakeupAlpha(type, alpha, time);
    }

    public void cleanScreen4ArWriting() {
        nCleanScreen4ArWriting(mEnginePtr);
    }

    public void setPureColorToBackground(String name, int color, float alpha) {
        checkEngineState();
        nSetPureColorToBackground(mEnginePtr, name, color, alpha);
    }

    /**
     * nAllocateNativeBuffer takes only the bytes, not the engine handle; the returned handle is
     * reported and returned to the caller.
     */
    public long allocateNativeBuffer(byte[] data) {
        long handler = nAllocateNativeBuffer(data);
        EventMonitor.get().getCallback().onAllocateNativeBuffer(data, handler);
        return handler;
    }

    /**
     * Unlike allocation, copying passes the engine handle; the returned handle is reported
     * together with src and dst.
     */
    public long copyNativeBuffer(long src, long dst) {
        long handler = nCopyNativeBuffer(mEnginePtr, src, dst);
        EventMonitor.get().getCallback().onCopyNativeBuffer(src, dst, handler);
        return handler;
    }

    /**
     * The buffer handle goes straight to native without the engine handle, then the release is
     * reported.
     */
    public void releaseNativeBuffer(long buffer) {
        nReleaseNativeBuffer(buffer);
        EventMonitor.get().getCallback().onReleaseNativeBuffer(buffer);
    }

    public Context getContext() {
        return mContext;
    }

    public void setCurrentPts(long pts) {
        checkEngineState();
        nSetCurrentPts(mEnginePtr, pts);
    }

    public void setPowerSaving(boolean enablePowerSaving) {
        nSetPowerSaving(mEnginePtr, enablePowerSaving);
        EventMonitor.get().getCallback().onSetPowerSaving(enablePowerSaving);
    }

    public void setBodyPoseDetectType(int type) {
        nSetBodyPoseDetectType(mEnginePtr, type);
    }

    /**
     * Native reset happens only when the flag is true; passing false does nothing at all, not even
     * a monitor event.
     */
    public void resetBodySportPoseDetectCount(boolean resetPoseDetectCount) {
        if (resetPoseDetectCount) {
            nResetBodySportPoseDetectCount(mEnginePtr);
        }
    }

    public void setSegmentPerformanceMode(int useHighPerformanceMode) {
        checkEngineState();
        nSetSegmentPerformanceMode(mEnginePtr, useHighPerformanceMode);
        EventMonitor.get().getCallback().onSetSegmentPerformanceMode(useHighPerformanceMode);
    }

    public void updateFaceShape(int shapeType, float shapeStrength) {
        checkEngineState();
        nUpdateFaceShape(mEnginePtr, shapeType, shapeStrength);
        EventMonitor.get().getCallback().onUpdateFaceShape(shapeType, shapeStrength);
    }

    public void updateBodyShape(int shapeType, float shapeStrength) {
        checkEngineState();
        nUpdateBodyShape(mEnginePtr, shapeType, shapeStrength);
        EventMonitor.get().getCallback().onUpdateBodyShape(shapeType, shapeStrength);
    }

    public void setSegmentBackgroundProcessType(int bgType) {
        checkEngineState();
        nSetSegmentBackgroundProcessType(mEnginePtr, bgType);
        EventMonitor.get().getCallback().onSetSegmentBackgroundProcessType(bgType);
    }

    public void setAISegmentForegroundPadding(int paddingType) {
        checkEngineState();
        nSetAISegmentForegroundPadding(mEnginePtr, paddingType);
        EventMonitor.get().getCallback().onSetAISegmentForegroundPadding(paddingType);
    }

    /**
     * hashCode is computed and converted once, on first call; later calls return the cached
     * string.
     */
    public String hashCodeStr() {
        if (mHachCodeStr == null) {
            mHachCodeStr = String.valueOf(hashCode());
        }
        return mHachCodeStr;
    }

    public long getEngineHandler() {
        return mEnginePtr;
    }

    public long getGlThreadId() {
        return mGlThreadId;
    }

    /**
     * Lets the caller set the GL thread id up front; render and renderTexture only fill it in
     * while it is still -1.
     */
    public void setGlThreadId(long mGlThreadId) {
        this.mGlThreadId = mGlThreadId;
    }

    /**
     * Asks native for the license expiration time using the current handle.
     */
    public long getLicenseExpirationTime() {
        return nGetLicenseExpirationTime(getEngineHandler());
    }

    public boolean isRenderAsync() {
        return false;
    }

    /**
     * Draw a frame, remembering the GL thread on first call
     */
    public int render() {
        // Order: before-render event, GL reset, thread capture, native draw, then onRender with
        // the native result.
        checkEngineState();
        EventMonitor.get().getCallback().onBeforeRender();
        resetAllGLState();
        // The thread id is captured only on the first draw while it is still -1, so a later draw
        // from another thread does not change it.
        if (-1L == mGlThreadId) {
            mGlThreadId = Thread.currentThread().getId();
        }
        int result = nRender(mEnginePtr);
        EventMonitor.get().getCallback().onRender(result);
        return result;
    }

    /**
     * Draw a frame with the given OES texture matrix
     */
    public int renderTexture(float[] matrix) {
        // Same sequence as render, except that the OES matrix is sent right before drawing; this
        // path does not emit onUpdateInputMatrix.
        checkEngineState();
        EventMonitor.get().getCallback().onBeforeRenderTexture(matrix);
        resetAllGLState();
        nUpdateOesTextureMatrix(mEnginePtr, matrix);
        if (-1L == mGlThreadId) {
            mGlThreadId = Thread.currentThread().getId();
        }
        int result = nRender(mEnginePtr);
        EventMonitor.get().getCallback().onRenderTexture(matrix, result);
        return result;
    }

    /**
     * Synchronized with getEngineRuntimeInfo, so runtime info is never read while the handle is
     * being freed.
     */
    public synchronized void release() {
        // Cleanup runs only while the handle is nonzero, so a second call skips straight to
        // onRelease.
        if (initialized()) {
            if (mInputTexture != null) {
                mInputTexture.release();
                mInputTexture = null;
            }
            if (mOutTexture != null) {
                mOutTexture.release();
                mOutTexture = null;
            }
            // Textures from createTexture2D are released here in the order they were created.
            for (Releasable handle : mHandles) {
                handle.release();
            }
            // The AudioProcessor tied to this handle is released before nRelease, while the handle
            // still refers to a live engine.
            AudioProcessor.getInstance(mEnginePtr).release();
            nRelease(mEnginePtr);
            // Zeroing the handle makes later checked calls throw IllegalStateException and makes
            // getEngineRuntimeInfo return null.
            mEnginePtr = 0;
        }
        // onRelease fires on every call, including when nothing was left to release.
        EventMonitor.get().getCallback().onRelease();
    }

    public void setEffect(int effect) {
        checkEngineState();
        nSetEffect(mEnginePtr, effect);
    }

    public void enableEffect(int type, boolean enable) {
        checkEngineState();
        nEnableEffect(mEnginePtr, type, enable);
    }

    public boolean isEffectEnable(int type) {
        checkEngineState();
        return nIsEffectEnable(mEnginePtr, type);
    }

    public boolean isEffectExit(int type) {
        checkEngineState();
        return nIsEffectExit(mEnginePtr, type);
    }

    public void setAlgResourcePath(int alg, String path) {
        checkEngineState();
        nSetAlgResourcePath(mEnginePtr, alg, path);
    }

    public void setAlgAsych(int alg, boolean useAsych) {
        checkEngineState();
        nSetAlgAsych(mEnginePtr, alg, useAsych);
        EventMonitor.get().getCallback().onSetAlgAsych(alg, useAsych);
    }

    public void setAlgFrameInterval(int alg, int interval) {
        checkEngineState();
        nSetAlgFrameInterval(mEnginePtr, alg, interval);
    }

    /**
     * Returns null both for a released engine and when native returns null; otherwise the native
     * object is cast to a raw HashMap.
     */
    public synchronized HashMap getEngineRuntimeInfo() {
        if (mEnginePtr == 0) {
            return null;
        }
        Object runtimeInfo = nGetEngineRuntimeInfo(mEnginePtr);
        return runtimeInfo != null ? (HashMap) runtimeInfo : null;
    }

    /**
     * b and b1 map, in that order, to the native render and extract flags; only name is reported
     * to the monitor.
     */
    public void setAISegmentBackgroundImage(String name, boolean b, boolean b1) {
        checkEngineState();
        nSetAISegmentBackgroundImage(mEnginePtr, name, b, b1);
        EventMonitor.get().getCallback().onSetAISegmentBackgroundImage(name);
    }

    /**
     * Compares two feature arrays, typically from extractFaceFeature, through native.
     */
    public float calFaceSimilarity(float[] a, float[] b) {
        checkEngineState();
        return nCalFaceSimilarity(mEnginePtr, a, b);
    }

    public void setArWriting(boolean renderInCurrentThread, int faceIndex) {
        nSetArWriting(mEnginePtr, renderInCurrentThread, faceIndex);
        EventMonitor.get().getCallback().onSetArWriting(renderInCurrentThread, faceIndex);
    }

    /**
     * Material offset defaults to 0.
     */
    public boolean addMaterial(String materialPath) {
        return addMaterial(materialPath, 0);
    }

    public boolean addMaterial(String materialPath, int offset) {
        checkEngineState();
        // The native success flag is both reported and returned, so monitors see failed adds too.
        boolean result = nAddMaterial(mEnginePtr, materialPath, offset);
        EventMonitor.get().getCallback().onAddMaterial(materialPath, result);
        return result;
    }

    public boolean removeMaterial(String materialPath) {
        checkEngineState();
        // The native success flag is both reported and returned, so monitors see failed removals
        // too.
        boolean result = nRemoveMaterial(mEnginePtr, materialPath);
        EventMonitor.get().getCallback().onRemoveMaterial(materialPath, result);
        return result;
    }

    public void removeOutTexture() {
        checkEngineState();
        nRemoveOutTexture(mEnginePtr);
    }

    public void setGreenScreen(String materialPath, boolean isCompositionMode, float similarity, boolean needSmooth) {
        // faceLimit defaults to 2.
        setGreenScreen(materialPath, isCompositionMode, similarity, needSmooth, 2);
    }

    public void setGreenScreen(String materialPath, boolean isCompositionMode, float similarity, boolean needSmooth,
                               int faceLimit) {
        checkEngineState();
        nSetGreenScreen(mEnginePtr, materialPath, isCompositionMode, similarity, needSmooth, faceLimit);
        // faceLimit is not included in the monitor report.
        EventMonitor.get().getCallback().onSetGreenScreen(materialPath, isCompositionMode, similarity, needSmooth);
    }

    /**
     * Allocate a native buffer holding the given bytes.
     * @return NativeHandler to use for subsequent JNI operations
     */
    private native long nAllocateNativeBuffer(byte[] data);

    /**
     * Copy a native buffer.
     * @return NativeHandler to use for subsequent JNI operations
     */
    private native long nCopyNativeBuffer(long rootPtr, long src, long dst);

    /**
     * Release NativeBuffer
     * @param buffer: buffer which will be released pointer
     */
    private native void nReleaseNativeBuffer(long buffer);

    /**
     * Get current engine's runtime info
     *
     * @param engine current engine pointer
     */
    private native Object nGetEngineRuntimeInfo(long engine);

    /**
     * Native counterpart of removeMaterial; returns the success flag passed back to the caller.
     */
    private native boolean nRemoveMaterial(long enginePtr, String materialPath);

    private native void nRemoveOutTexture(long enginePtr);

    /**
     * Initialize native engine
     * @param ctx     Application context
     * @param options Initialize configuration
     *
     * @return Engine handler to use for subsequent JNI operations
     */
    private native long nInit(Context ctx, QueenConfig options);

    /**
     * Release native engine, used in {@link #release()}
     * @param ptr Engine handler
     */
    private native void nRelease(long ptr);

    /**
     * Used by {@link #enableDebugLog()}
     * @param ptr    Engine handler
     * @param enable Enable debug log
     */
    private native void setLogDebug(long ptr, boolean enable);

    /**
     * Update input texture and run algorithm
     */
    private native void nUpdateInputTextureBufferAndRunAlg(long ptr, int texture, int width,
                                                           int height, boolean oes);

    /**
     * Native counterpart of updateInputNativeBufferAndRunAlg; the engine handle comes first, then
     * the buffer handle.
     */
    private native void nUpdateInputNativeBufferAndRunAlg(long ptr, long buffer, int format,
                                                          int width, int height, int flipHorizontal, int flipVertical, int rotation, int pts);

    /**
     * Native end of the byte-array input chain; scaled and cropped arrive as false unless the
     * ten-argument overload is called directly.
     */
    private native void nUpdateInputDataAndRunAlg(long ptr, byte[] data,
                                                  int format, int width, int height, int flipHorizontal, int flipVertical, int rotation, int pts, boolean scaled,
                                                  boolean cropped);

    /**
     * Returns an int that processBufferData passes back unchanged.
     */
    private native int nProcessBufferAndRunAlg(long ptr,
                                               byte[] inDataBuffer,
                                               byte[] outDataBuffer,
                                               int format,
                                               int width,
                                               int height,
                                               int flipHorizontal,
                                               int flipVertical,
                                               int rotation,
                                               int pts
    );

    /**
     * Extract face feature of image
     * @param ptr  Engine handler
     * @param data Image data
     *
     * @return Feature of input image
     */
    private native float[] nExtractFaceFeature(long ptr, byte[] data, int width, int height);

    /**
     * Update OES texture matrix
     */
    private native void nUpdateOesTextureMatrix(long ptr, float[] matrix);

    /**
     * Draw a frame
     */
    private native int nRender(long ptr);

    /**
     * Reset all GL state for rendering
     */
    private native void nResetAllGLState(long ptr);

    /**
     * Get out texture id from native engine
     */
    private native int nGetOutTextureId(long ptr);

    /**
     * Get out size from native engine
     */
    private native void nGetOutSize(long ptr, int[] outSizes);

    /**
     * Pass input texture
     * @param ptr       Engine handler
     * @param textureId Input texture
     * @param width     Texture width info
     * @param height    Texture height info
     * @param isOES     Texture type info
     */
    private native void nSetInputTexture(long ptr, int textureId, int width, int height, boolean isOES);

    /**
     * Update input texture id
     */
    private native void nUpdateInputTextureId(long ptr, int textureId);

    /**
     * Set filter
     */
    private native void nSetFilter(long ptr, String filterPath, boolean needBuiltInMaterial);

    /**
     * Receives faceLimit from setGreenScreen, which defaults it to 2.
     */
    private native void nSetGreenScreen(long ptr,
                                        String materialPath,
                                        boolean isCompositionMode,
                                        float similarity,
                                        boolean needSmooth,
                                        int faceLimit
    );

    private native void nCleanScreen4ArWriting(long ptr);

    /**
     * Takes the flip code from setInputFlip, including the 0 used by setInputBitMap.
     */
    private native void nSetInputFlip(long ptr, int flipType);

    private native void nSetOutputRect(long ptr, int x, int y, int w, int h);

    private native void nSetScreenViewport(long ptr, int x, int y, int w, int h);

    /**
     * Takes render and face codes from setRenderAndFaceFlip, including the (0, 2) pair used by
     * setInputBitMap.
     */
    private native void nSetRenderAndFaceFlip(long ptr, int render, int face);

    /**
     * Enable detect point debug
     * @param ptr  Engine handler
     */
    private native void nEnableDetectPointDebug(long ptr, int type, boolean b);

    /**
     * Enable beauty type
     */
    private native void nEnableBeautyType(long ptr, int isEnable, boolean disableFilter, boolean enable, int faceIndex);

    /**
     * Set beauty param
     */
    private native void nSetBeautyParams(long ptr, int beautyType, float paramValue);

    /**
     * Get beauty param
     */
    private native float nGetBeautyParams(long ptr, int beautyType);

    /**
     * Set update out texture
     */
    private native void nUpdateOutTexture(long ptr, int textureId, int width, int height, boolean oes);

    private native void nSetHairColor(long ptr, float r, float g, float b);

    private native void nSetMakeupImage(long ptr, int type, String[] imagePaths, int offsetX, int offsetY);

    private native void nSetMakeupAlpha(long ptr, int imageId, float alpha, float time);

    private native void nSetPureColorToBackground(long ptr, String materialPath, int color, float alpha);

    /**
     * Returns a long that getLicenseExpirationTime passes back unchanged.
     */
    private native long nGetLicenseExpirationTime(long engine);

    private native void nSetCurrentPts(long ptr, long pts);

    private native void nSetPowerSaving(long ptr, boolean enablePowerSaving);

    private native void nSetBodyPoseDetectType(long ptr, int type);

    /**
     * Called only from resetBodySportPoseDetectCount, and only when its flag is true.
     */
    private native void nResetBodySportPoseDetectCount(long ptr);

    private native void nSetSegmentBackgroundProcessType(long ptr, int bgType);

    private native void nSetAISegmentForegroundPadding(long ptr, int paddingType);

    private native void nSetSegmentInfoFlipY(long ptr, boolean flipY);

    private native void nEnableEffect(long engineHandler, int type, boolean enable);

    private native void nSetEffect(long engineHandler, int effect);

    private native boolean nIsEffectExit(long engine, int type);

    private native boolean nIsEffectEnable(long engine, int type);

    private native void nUpdateFaceShape(long engine, int shapeType, float shapeStrength);

    private native void nUpdateBodyShape(long engine, int shapeType, float shapeStrength);

    private native void nEnableFacePointDebug(long engine, boolean enable);

    private native void nSetSegmentPerformanceMode(long engine, int useHighPerformanceMode);

    private native void nSetAlgResourcePath(long engine, int alg, String path);

    private native void nSetAlgAsych(long engine, int alg, boolean useAsych);

    private native void nSetAlgFrameInterval(long engine, int alg, int frameInterval);

    /**
     * render and extract receive the two booleans from setAISegmentBackgroundImage.
     */
    private native void nSetAISegmentBackgroundImage(long engine, String path, boolean render, boolean extract);

    private native float nCalFaceSimilarity(long engine, float[] a, float[] b);

    private native void nSetArWriting(long engine, boolean render, int faceIndex);

    /**
     * Returns the success flag that addMaterial reports and returns.
     */
    private native boolean nAddMaterial(long enginePtr, String materialPath, int offset);

    /**
     * Returns the generated texture id; autoGenOutTexture treats values of zero or less as
     * failure.
     */
    private native int nAutoGenOutTexture(long engine, boolean flip);
}
