/*
 * Holds one process-wide set of capture, encoding and camera settings, reached through
 * getInstance, plus static helpers that map resolution, ratio and frame-rate labels to numbers and
 * back. Callers set videoResolution, videoRatio and isPortrait, then call calculateVideoParam,
 * which derives previewSize and videoSize from them. The setters store values without recomputing
 * anything. Most other settings are public mutable fields read and written directly, with no
 * locking. toString dumps the instance fields through reflection for logging.
 */
package com.elsavia.film.model;

import android.text.TextUtils;
import android.util.Size;

import com.film.app.core.camera.CameraFacing;
import com.film.app.core.util.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MediaParameters {

    public final static int FILTER_MODE_HARD = 1;
    public final static int FILTER_MODE_SOFT = 2;

    /**
     * Each flag is a separate bit, flips in the low nibble and rotations in the high one, so a
     * flip and a rotation can be combined with bitwise OR.
     */
    public final static int FLAG_DIRECTION_FLIP_HORIZONTAL = 0x01;
    public final static int FLAG_DIRECTION_FLIP_VERTICAL = 0x02;
    public final static int FLAG_DIRECTION_ROATATION_0 = 0x10;
    public final static int FLAG_DIRECTION_ROATATION_90 = 0x20;
    public final static int FLAG_DIRECTION_ROATATION_180 = 0x40;
    public final static int FLAG_DIRECTION_ROATATION_270 = 0x80;

    public final static int RENDERING_MODE_NATIVE_WINDOW = 1;
    public final static int RENDERING_MODE_OPENGLES = 2;

    // 缩放系数
    // zoom factor
    public final static int ZOOM_FACTOR = 5;

    /**
     * Stored landscape, width first; getVideoSize(Size) compares a size's shorter side against
     * their heights 1080, 720 and 540.
     */
    private static final Size SIZE_1080P = new Size(1920, 1080);
    private static final Size SIZE_720P = new Size(1280, 720);
    private static final Size SIZE_540P = new Size(960, 540);

    /**
     * Width divided by height, rounded to four decimals; isSameRatio's 0.003 tolerance absorbs
     * that rounding.
     */
    private static final float RATIO_16_9 = 1.7778f;
    private static final float RATIO_4_3 = 1.3333f;
    private static final float RATIO_3_4 = 0.75f;
    private static final float RATIO_9_16 = 0.5625f;
    private static final float RATIO_1_1 = 1.0f;

    private static final int FPS_25 = 25;
    private static final int FPS_30 = 30;

    /**
     * Defaults that calculateVideoParam uses when no setter has run: 9:16 at 1080P.
     */
    private String videoRatio = VideoRatioEnum.RATIO_9_16;
    private String videoResolution = VideoSizeEnum.SIZE_1080P;

    /**
     * Start as 1x1 and change only through calculateVideoParam or the setters.
     */
    private Size videoSize = new Size(1, 1);
    private Size previewSize = new Size(1, 1);

    private Size camPreviewSize;
    private int previewMaxFps;

    public boolean done = false;

    public String rtmpAddr;
    public boolean isPortrait;
    public boolean printDetailMsg = false;
    public int renderingMode;

    /**
     * 视屏录制帧率
     */
    public int videoFPS = 25;

    public int videoGOP = 1;


    public int previewBufferSize;
    public int previewColorFormat = -1;
    public int backCameraDirectionMode;
    public int frontCameraDirectionMode;

    public int mediacodecAVCColorFormat = -1;
    public int mediacdoecAVCBitRate = -1;
    public int videoBufferQueueNum = -1;
    public int audioBufferQueueNum = -1;
    public int senderQueueLength;
    public int mediacodecAVCFrameRate = -1;
    public int mediacodecAVCIFrameInterval = -1;
    /**
     * Profile 描述 画质档次，即视频采样算法的优化。
     * 设置不同的Profile，会使用不同的算法进行运动估计和运算，产生不同的效果。
     * Level 设置了level，就确定了码流解码时最高和最低的压缩质量，限定了处理的图像帧数等在内的性能，
     * 从而将该等级的解码性能和硬件设备的解码性能进行匹配
     */
    public int mediacodecAVCProfile = -1;
    public int mediacodecAVClevel = -1;

    public int mediacodecAACProfile = -1;
    public int mediacodecAACSampleRate = -1;
    public int mediacodecAACChannelCount = -1;
    public int mediacodecAACBitRate = -1;
    public int mediacodecAACMaxInputSize = -1;

    public int audioRecoderSource;
    public int audioRecoderSampleRate;
    public int audioRecoderChannelConfig;
    public int audioRecoderFormat;
    public int audioRecoderBufferSize;
    public int audioRecoderSliceSize;

    public int filterMode = -1;

    /**
     * 相机设定
     **/
    public CameraFacing cameraFacing = CameraFacing.BACK;
    public float cameraZoom = 1;
    public float maxZoom = 1;
    public int frontOrientation = 0;
    public int backOrientation = 0;

    /**
     * Holder class: the JVM initializes Inner once, on first use, so every getInstance call
     * returns the same object even with concurrent first callers.
     */
    public static class Inner {
        private final static MediaParameters instance = new MediaParameters();

        private Inner() {
        }
    }

    private MediaParameters() {

    }

    public static MediaParameters getInstance() {
        return Inner.instance;
    }

    /**
     * Picks a label from the shorter side, so orientation does not matter: 1280x720 and 720x1280
     * both give 720P. A null size, or one whose shorter side is below 540 such as 640x480, falls
     * back to 1080P.
     */
    public static String getVideoSize(Size size) {
        if (size == null) {
            return VideoSizeEnum.SIZE_1080P;
        }
        int minWidth = Math.min(size.getWidth(), size.getHeight());
        if (minWidth >= SIZE_1080P.getHeight()) {
            return VideoSizeEnum.SIZE_1080P;
        }
        if (minWidth >= SIZE_720P.getHeight()) {
            return VideoSizeEnum.SIZE_720P;
        }
        if (minWidth >= SIZE_540P.getHeight()) {
            return VideoSizeEnum.SIZE_540P;
        }
        return VideoSizeEnum.SIZE_1080P;
    }

    /**
     * Only "30fps" maps to 30 and any other label maps to 25; a null label makes the String switch
     * throw NullPointerException.
     */
    public static int getVideoFps(String videoFps) {
        switch (videoFps) {
            case VideoFpsEnum.FPS_30:
                return FPS_30;
        }
        return FPS_25;
    }

    /**
     * Inverse of the method above: 30 gives "30fps", and any other number, such as 60, gives
     * "25fps".
     */
    public static String getVideoFps(int videoFps) {
        switch (videoFps) {
            case FPS_30:
                return VideoFpsEnum.FPS_30;
        }
        return VideoFpsEnum.FPS_25;
    }

    /**
     * Returns the shared static Size for a label; unknown labels give 1080P, and null throws
     * NullPointerException.
     */
    public static Size getVideoSize(String videoSize) {
        switch (videoSize) {
            case VideoSizeEnum.SIZE_540P:
                return SIZE_540P;
            case VideoSizeEnum.SIZE_720P:
                return SIZE_720P;
            case VideoSizeEnum.SIZE_1080P:
                return SIZE_1080P;
        }
        return SIZE_1080P;
    }

    /**
     * Unknown labels map to the 9:16 value 0.5625; null throws NullPointerException.
     */
    public static float getVideoRatioValue(String ratio) {
        switch (ratio) {
            case VideoRatioEnum.RATIO_9_16:
                return RATIO_9_16;
            case VideoRatioEnum.RATIO_16_9:
                return RATIO_16_9;
            case VideoRatioEnum.RATIO_4_3:
                return RATIO_4_3;
            case VideoRatioEnum.RATIO_3_4:
                return RATIO_3_4;
            case VideoRatioEnum.RATIO_1_1:
                return RATIO_1_1;
        }
        return RATIO_9_16;
    }

    public static boolean isSameRatio(String ratio, float cameraRatio) {
        // Example: a 1920x1080 camera gives 1.77778, within 0.003 of 1.7778, so "16:9" matches;
        // 1440x1080 gives 1.3333, which matches "4:3" but not "16:9".
        return Math.abs(cameraRatio - getVideoRatioValue(ratio)) < 0.003f;
    }

    private void setPreviewSize(Size previewSize) {
        this.previewSize = previewSize;
    }

    /**
     * 根据视频分辨率及比例计算预览size和视频size
     */
    public void calculateVideoParam() {
        // An empty or null resolution returns before either size is touched.
        if (TextUtils.isEmpty(videoResolution)) {
            return;
        }
        Size resolution = getVideoSize(videoResolution);

        // previewSize is always the landscape resolution Size, whatever isPortrait is.
        this.previewSize = resolution;

        // flexSize is the long side in landscape and the short side in portrait, and fixSize is
        // the other; in portrait at 1080P, flexSize=1080 and fixSize=1920.
        int flexSize = isPortrait ? resolution.getHeight() : resolution.getWidth();
        int fixSize = isPortrait ? resolution.getWidth() : resolution.getHeight();
        float ratio = getVideoRatioValue(videoRatio);
        // Portrait at 1080P: 9:16 gives 1080x1920, 16:9 gives 1920x1080, 4:3 gives
        // (int)(1920/1.3333)=1440 by 1080, 3:4 gives 1080 by (int)(1080/0.75)=1440, and 1:1 gives
        // 1080x1080. A label outside these five cases leaves videoSize as it was.
        switch (videoRatio) {
            case VideoRatioEnum.RATIO_9_16:
                this.videoSize = new Size(flexSize, fixSize);
                break;
            case VideoRatioEnum.RATIO_16_9:
                this.videoSize = new Size(fixSize, flexSize);
                break;
            case VideoRatioEnum.RATIO_4_3:
                this.videoSize = new Size((int) (fixSize / ratio), flexSize);
                break;
            case VideoRatioEnum.RATIO_3_4:
                this.videoSize = new Size(flexSize, (int) (flexSize / ratio));
                break;
            case VideoRatioEnum.RATIO_1_1:
                this.videoSize = new Size(flexSize, flexSize);
                break;
        }
        LogUtil.d("calculateVideoParam after previewSize=" + previewSize.toString() + ", videoSize= " + videoSize.toString());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Parameter:");
        // getDeclaredFields lists only fields declared in this class, and the static filter keeps
        // the constants out of the dump.
        Field[] aryFields = this.getClass().getDeclaredFields();
        for (Field aryField : aryFields) {
            if (!Modifier.isStatic(aryField.getModifiers())) {
                // Lets private fields such as videoSize and videoRatio be read.
                aryField.setAccessible(true); //使用反射机制可以打破封装性，导致了java对象的属性不安全。
                try {
                    sb.append(aryField.getName()).append('=').append(aryField.get(this)).append(';');
                } catch (IllegalAccessException e) {
                }
            }
        }
        return sb.toString();
    }

    public Size getVideoSize() {
        return videoSize;
    }

    public void setCamPreviewSize(Size camPreviewSize) {
        // Stored as given; calculateVideoParam does not read it.
        this.camPreviewSize = camPreviewSize;
    }

    public Size getCamPreviewSize() {
        return camPreviewSize;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public void setCameraZoom(float cameraZoom) {
        this.cameraZoom = cameraZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int getPreviewMaxFps() {
        return previewMaxFps;
    }

    public void setPreviewMaxFps(int previewMaxFps) {
        this.previewMaxFps = previewMaxFps;
    }

    public String getVideoRatio() {
        return videoRatio;
    }

    public void setVideoRatio(String videoRatio) {
        // videoSize keeps its old value until calculateVideoParam runs again.
        this.videoRatio = videoRatio;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoSize(Size videoSize) {
        // Overrides the computed size only until the next calculateVideoParam call replaces it.
        this.videoSize = videoSize;
    }

    /**
     * Source-retention annotation types used only as holders for the label strings that the switch
     * statements match.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSizeEnum {
        String SIZE_540P = "540P";
        String SIZE_720P = "720P";
        String SIZE_1080P = "1080P";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoRatioEnum {
        String RATIO_9_16 = "9:16";
        String RATIO_16_9 = "16:9";
        String RATIO_1_1 = "1:1";
        String RATIO_4_3 = "4:3";
        String RATIO_3_4 = "3:4";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoFpsEnum {
        String FPS_25 = "25fps";
        String FPS_30 = "30fps";
    }
}
