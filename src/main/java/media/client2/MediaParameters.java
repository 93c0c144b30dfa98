/*
 * Holds capture and encoding settings in one shared instance, plus converters between the UI
 * strings for frame rate, ratio and resolution and their numeric values. MediaClient.prepare
 * writes the camera fields into this instance. calculateVideoParam derives previewSize and
 * videoSize from resolution, ratio and landscape. All fields are public and unsynchronized.
 * toString lists every instance field by reflection, for logging.
 */
package media.client2;

import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;

import app.camera.CameraFacing;
import util.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MediaParameters {
    /**
     * The holder class is initialized on first access, and the JVM runs that only once, so every
     * getInstance caller gets the same object.
     */
    public static class InstanceHolder {
        public static final MediaParameters instance = new MediaParameters();

        public static MediaParameters getInstance() {
            return instance;
        }
    }

    public static MediaParameters getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Objects made here are separate from the shared instance and start from the defaults below.
     */
    public MediaParameters() {

    }

    // 默认视频比例
    public String ratio = "9:16";
    // 默认视频分辨率
    public String resolution = "1080P";

    public boolean prepared = false;
    public boolean stabilized = false;
    public int bitRate;
    public int encoderLevel;
    public int encoderProfile;
    public int previewFormat = -1;
    public int previewWidth;
    public int previewHeight;
    public int cameraId = -1;
    public int bufferCount = 1;
    public int rotation;
    public int incr;
    public int sensorOrientation = -1;
    public int zoomStep;
    public int cameraFacing;
    public int orientation;
    public int exposureMode = 0;
    public int focusMode = 0;
    public int maxFrameRate = -1;
    public int minFrameRate = -1;
    public int iFrameInterval = -1;
    public int bitRateMode = -1;
    public int audioSource = -1;
    public int audioBitRate = -1;
    public int audioChannels = -1;
    public int audioSampleRate = -1;
    public int audioEncoding = -1;
    public int rotationDegrees = -1;

    public CameraFacing cameraType = CameraFacing.BACK;
    public int colorFormat = -1;
    public int muxerFormat = -1;
    public int videoWidth;
    public int videoHeight;
    public int fps = 25;
    public float zoom = 1.0f;
    public float scale = 1.0f;
    /**
     * Stays 1x1 until calculateVideoParam assigns a real size.
     */
    public Size videoSize = new Size(1, 1);
    /**
     * Independent of videoSize; getVideoSize fills it with 1920x1080 when it is null.
     */
    public Size videoSize2;
    public Size previewSize = new Size(1, 1);


    public boolean landscape;

    /**
     * Each constant is stored with width greater than height; calculateVideoParam swaps them for
     * portrait.
     */
    public static final Size SIZE_1080P = new Size(1920, 1080);
    public static final Size SIZE_720P = new Size(1280, 720);
    public static final Size SIZE_540P = new Size(960, 540);

    /**
     * Only "30fps" gives 30; any other string gives 25, and null throws NullPointerException from
     * the string switch.
     */
    public static int parseFrameRate(@NonNull String frameRate) {
        switch (frameRate) {
            case "30fps":
                return 30;
            case "25fps":
            default:
                return 25;
        }
    }

    /**
     * 30 and 25 round-trip; any other rate, such as 60, becomes "25fps".
     */
    public static String formatFrameRate(int frameRate) {
        switch (frameRate) {
            case 30:
                return "30fps";
            case 25:
            default:
                return "25fps";
        }
    }

    /**
     * Width divided by height, so "4:3" gives 1.3333. Unknown strings get the 9:16 value, 0.5625.
     */
    public static float parseRatio(@NonNull String ratioValue) {
        switch (ratioValue) {
            case "1:1":
                return 1.0f;
            case "4:3":
                return 1.3333f;
            case "3:4":
                return 0.75f;
            case "16:9":
                return 1.7778f;
            case "9:16":
            default:
                return 0.5625f;
        }
    }

    /**
     * An unknown string falls back to 1080P.
     */
    public static Size parseResolution(@NonNull String resolutionValue) {
        switch (resolutionValue) {
            case "1080P":
                return SIZE_1080P;
            case "720P":
                return SIZE_720P;
            case "540P":
                return SIZE_540P;
            default:
                return SIZE_1080P;
        }
    }

    /**
     * Uses the shorter side, so 1280x720 and 720x1280 both give "720P". Below 540, for example
     * 640x480, and null both give "1080P".
     */
    public static String formatResolution(Size size) {
        if (size == null) return "1080P";

        int min = Math.min(size.getWidth(), size.getHeight());
        if (min >= 1080) {
            return "1080P";
        } else if (min >= 720) {
            return "720P";
        } else if (min >= 540) {
            return "540P";
        } else {
            return "1080P";
        }
    }

    public void calculateVideoParam() {
        // An empty or null resolution returns at once, so previewSize and videoSize keep their
        // current values.
        if (TextUtils.isEmpty(resolution)) return;

        Size videoResolution = MediaParameters.SIZE_1080P;
        // An unknown resolution leaves the 1080P default in place.
        switch (resolution) {
            case "1080P":
                break;
            case "720P":
                videoResolution = MediaParameters.SIZE_720P;
                break;
            case "540P":
                videoResolution = MediaParameters.SIZE_540P;
                break;
            default:
        }
        // previewSize always gets the landscape-shaped constant, whatever the orientation.
        previewSize = videoResolution;

        int width;
        int height;
        // In portrait the sides swap; for example, 720P gives width 720 and height 1280.
        if (landscape) {
            width = videoResolution.getWidth();
            height = videoResolution.getHeight();
        } else {
            width = videoResolution.getHeight();
            height = videoResolution.getWidth();
        }

        // ratio must not be null: parseRatio and the switch below both throw NullPointerException
        // on a null string.
        float ratioValue = parseRatio(ratio);
        // an unknown ratio leaves videoSize unchanged
        switch (ratio) {
            // With portrait 720P, "9:16" gives Size(1280, 720) and "16:9" gives Size(720, 1280).
            case "9:16":
                videoSize = new Size(height, width);
                break;
            case "16:9":
                videoSize = new Size(width, height);
                break;
            case "4:3":
                // Portrait 720P: 720 / 1.3333 gives 540, so Size(540, 1280). Landscape 720P: 1280
                // / 1.3333 gives 960, so Size(960, 720).
                videoSize = new Size((int) (width / ratioValue), height);
                break;
            case "3:4":
                // Portrait 720P: 1280 / 0.75 = 1706.67, truncated to 1706, so Size(1280, 1706).
                videoSize = new Size(height, (int) (height / ratioValue));
                break;
            case "1:1":
                // Square from height; portrait 720P gives Size(1280, 1280).
                videoSize = new Size(height, height);
                break;
            default:
                break;
        }

        DebugLog.logVerbose("calculateVideoParam after previewSize=" + previewSize.toString() + ", videoSize= " + videoSize.toString());
    }

    /**
     * Returns videoSize2, not the videoSize from calculateVideoParam. After setVideoSize(null),
     * the next call restores 1920x1080.
     */
    public Size getVideoSize() {
        if (videoSize2 == null) {
            videoSize2 = new Size(1920, 1080);
        }
        return videoSize2;
    }

    public float getScale() {
        return scale;
    }

    public int getRotation() {
        return rotation;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public String getRatio() {
        return ratio;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * This is the value calculateVideoParam computes.
     */
    public Size getVideoSizeValue() {
        return videoSize;
    }

    public void setVideoSize(Size videoSize2) {
        this.videoSize2 = videoSize2;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRotationValue(int rotation) {
        this.rotation = rotation;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * Produces text like "Parameter:ratio=9:16;resolution=1080P;…". Static fields such as the size
     * constants are skipped, and the field order follows getDeclaredFields, which is not
     * specified.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Parameter:");
        Class<?> aClass = this.getClass();
        for (Field field : aClass.getDeclaredFields()) {
            {
                //静态不参与
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }

                field.setAccessible(true);
                try {
                    // If reading a field fails, the name and '=' are already appended, so that
                    // entry has no value and no ';'.
                    stringBuilder.append(field.getName()).append('=').append(field.get(this)).append(';');
                } catch (IllegalAccessException e) {

                }

            }
        }
        return stringBuilder.toString();
    }

}
