/*
 * Builds a video capture and encoding configuration. The private constructor fixes the buffer
 * queue length, and build fills every other field from defaults. build then derives per-camera
 * direction flags and video orientations from each camera's sensor orientation and the screen
 * orientation, and finally lets compatibleSize replace the target video size with one the chosen
 * camera reports. DirectionMode flags are combined by bitwise OR, with rotation in bits 4 to 7 and
 * flips in bits 0 and 1, so one int holds both. After build returns, callers read values through
 * the getters and may still override any of them through the public setters.
 */
package com.elsavia.film.model;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import app.core.lib.common.camera.CameraFacing;
import app.core.lib.common.camera.CameraHelper;

import java.util.List;

/**
 * 视频编码参数配置类
 * 视频推流参数配置
 */
public class VideoConfig {

    /**
     * getDirection recognises only sensor orientations of exactly 90 or 270; any other value
     * yields orientation 0 there and falls into the non-90 branches in build.
     */
    private static final int SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
    private static final int SENSOR_ORIENTATION_INVERSE_DEGREES = 270;
    /**
     * Both tables map a Surface rotation constant to a video orientation in degrees: DEFAULT for
     * sensors mounted at 90, INVERSE for sensors at 270. getDirection only ever queries ROTATION_0
     * or ROTATION_90.
     */
    private static final SparseIntArray DEFAULT_ORIENTATIONS;
    private static final SparseIntArray INVERSE_ORIENTATIONS;
    private static final SparseIntArray OPEN_GL_ORIENTATIONS;


    public interface VideoHolder {
        int DEFAULT_VIDEO_WIDTH = 1920;
        int DEFAULT_VIDEO_HEIGHT = 1080;

        int DEFAULT_PREVIEW_WIDTH = 1920;
        int DEFAULT_PREVIEW_HEIGHT = 1080;

        /**
         * compatibleSize accepts a fallback size only if its shorter side is strictly above this
         * value, so 960x540 is rejected.
         */
        float DEFAULT_MIN_SIZE = 540;
        float DEFAULT_RATIO = 1f;

        int DEFAULT_VIDEO_BITRATE = 4147200;
        int DEFAULT_VIDEO_FPS = 25;
        int DEFAULT_VIDEO_GOP = 2;

        String DEFAULT_STREAM_URL = "";
    }

    public interface FilterMode {
        int HARD = 1;
        int SOFT = 2;
    }

    public interface DirectionMode {
        /**
         * Rotation flags start at bit 4 so they can be OR'd with the flip flags in bits 0 and 1
         * without overlap; build sets exactly one rotation flag per camera.
         */
        int FLAG_DIRECTION_ROTATION_0 = 1 << 4;
        int FLAG_DIRECTION_ROTATION_90 = 1 << 5;
        int FLAG_DIRECTION_ROTATION_180 = 1 << 6;
        int FLAG_DIRECTION_ROTATION_270 = 1 << 7;
        /**
         * 前置水平翻转
         */
        int FLAG_DIRECTION_FLIP_HORIZONTAL = 1;
        /**
         * 前置垂直翻转
         */
        int FLAG_DIRECTION_FLIP_VERTICAL = 1 << 1;
    }


    public interface RenderingMode {
        int NativeWindow = 1;
        int OpenGLES = 1 << 1;
    }


    static {
        DEFAULT_ORIENTATIONS = new SparseIntArray();
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 90);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 270);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    static {
        INVERSE_ORIENTATIONS = new SparseIntArray();
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
    }

    static {
        /*Open GL RenderMode*/
        OPEN_GL_ORIENTATIONS = new SparseIntArray();

        OPEN_GL_ORIENTATIONS.append(DirectionMode.FLAG_DIRECTION_ROTATION_0,
                0);
        OPEN_GL_ORIENTATIONS.append(DirectionMode.FLAG_DIRECTION_ROTATION_90,
                90);
        OPEN_GL_ORIENTATIONS.append(DirectionMode.FLAG_DIRECTION_ROTATION_180,
                180);
        OPEN_GL_ORIENTATIONS.append(DirectionMode.FLAG_DIRECTION_ROTATION_270,
                270);

    }

    /**
     * build does not set this, so it stays false unless a caller enables it.
     */
    private boolean printDetailMsg;
    private int videoFPS;
    private int videoGOP;
    /*Video Config*/
    private int videoBufferQueueNum;
    private int bitRate;
    private String rtmpAddr;
    private Size targetVideoSize;
    private Size targetPreviewSize;
    private CameraFacing cameraFacing;
    /**
     * Holds one rotation flag chosen in build; the front value always also carries
     * FLAG_DIRECTION_FLIP_HORIZONTAL and the back value never does.
     */
    private int frontCameraDirectionMode;
    private int backCameraDirectionMode;
    private int renderingMode;
    private int filterMode;
    /**
     * Degrees from getDirection, always one of 0, 90, 180 or 270.
     */
    private int backVideoOrientation;
    private int frontVideoOrientation;

    /**
     * Private, so build is the only way to obtain an instance; build does not touch the queue
     * length of 5.
     */
    private VideoConfig() {
        setVideoBufferQueueNum(5);
    }

    public static VideoConfig build(Context context) {
        VideoConfig conf = new VideoConfig();
        conf.setFilterMode(FilterMode.HARD);
        conf.setRenderingMode(RenderingMode.NativeWindow);
        conf.setTargetPreviewSize(new Size(VideoHolder.DEFAULT_PREVIEW_WIDTH, VideoHolder.DEFAULT_PREVIEW_HEIGHT));
        // Starting video size; it stays 1280x720 when the camera reports no sizes or none
        // qualifies in compatibleSize.
        conf.setTargetVideoSize(new Size(1280, 720));
        conf.setBitRate(VideoHolder.DEFAULT_VIDEO_BITRATE);
        conf.setVideoFPS(VideoHolder.DEFAULT_VIDEO_FPS);
        conf.setVideoGOP(VideoHolder.DEFAULT_VIDEO_GOP);
        // Must precede compatibleSize, which queries output sizes for the facing stored here.
        conf.setCameraFacing(CameraFacing.BACK);
        conf.setRtmpAddr(VideoHolder.DEFAULT_STREAM_URL);

        // Each camera's sensor orientation decides its rotation flag. In portrait, a front sensor
        // at 90 gives FLIP_HORIZONTAL | ROTATION_270, that is 1 | 128 = 129, while a back sensor
        // at 90 gets ROTATION_90. Any other sensor value takes the opposite rotation.
        int currentFrontOrientation = CameraHelper.getInstance().getSensorOrientation(context, CameraFacing.FRONT);
        int currentBackOrientation = CameraHelper.getInstance().getSensorOrientation(context, CameraFacing.BACK);
        int screenOrientation = context.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            conf.setFrontCameraDirectionMode(
                    DirectionMode.FLAG_DIRECTION_FLIP_HORIZONTAL
                            | (currentFrontOrientation == SENSOR_ORIENTATION_DEFAULT_DEGREES
                            ? DirectionMode.FLAG_DIRECTION_ROTATION_270
                            : DirectionMode.FLAG_DIRECTION_ROTATION_90)
            );
            conf.setBackCameraDirectionMode(
                            (currentBackOrientation == SENSOR_ORIENTATION_DEFAULT_DEGREES
                                    ? DirectionMode.FLAG_DIRECTION_ROTATION_90
                                    : DirectionMode.FLAG_DIRECTION_ROTATION_270)
            );
        } else {
            // Every non-portrait configuration takes this branch. A back sensor at 90 gives
            // ROTATION_0 (16) and a front one at 90 gives FLIP_HORIZONTAL | ROTATION_180 (65);
            // other sensor values use 180 and 0.
            conf.setBackCameraDirectionMode(
                            (currentBackOrientation == SENSOR_ORIENTATION_DEFAULT_DEGREES
                                    ? DirectionMode.FLAG_DIRECTION_ROTATION_0
                                    : DirectionMode.FLAG_DIRECTION_ROTATION_180)
            );
            conf.setFrontCameraDirectionMode(
                    DirectionMode.FLAG_DIRECTION_FLIP_HORIZONTAL
                            | (currentFrontOrientation == SENSOR_ORIENTATION_DEFAULT_DEGREES
                            ? DirectionMode.FLAG_DIRECTION_ROTATION_180
                            : DirectionMode.FLAG_DIRECTION_ROTATION_0)
            );
        }
        int currentFrontVideoOrientation = getDirection(currentFrontOrientation, screenOrientation);
        int currentBackVideoOrientation = getDirection(currentBackOrientation, screenOrientation);
        conf.setFrontVideoOrientation(currentFrontVideoOrientation);
        conf.setBackVideoOrientation(currentBackVideoOrientation);
        // Runs last so any size it picks overrides the 1280x720 set above.
        compatibleSize(context, conf);
        return conf;
    }


    /**
     * Leaves the size unchanged when the camera returns null. Otherwise it prefers an exact
     * 1920x1080 entry; failing that, it takes the first listed size whose integer quotient width /
     * height is 1 and whose shorter side exceeds 540.
     */
    private static void compatibleSize(Context context, VideoConfig mConf) {
        //查询相机支持的分辨率
        List<Size> sizes = CameraHelper.getInstance().getOutputSizes(context, mConf.getCameraFacing(), SurfaceTexture.class);
        if (sizes == null) {
            return;
        }
        Size target = new Size(VideoHolder.DEFAULT_VIDEO_WIDTH, VideoHolder.DEFAULT_VIDEO_HEIGHT);
        // Relies on Size.equals, so only an entry with width 1920 and height 1080 matches;
        // 1080x1920 does not.
        if (sizes.contains(target)) {
            mConf.setTargetVideoSize(new Size(target.getWidth(), target.getHeight()));
        } else {
            for (Size s : sizes) {
                //宽高比按整数相除计算
                float div = Math.abs(s.getWidth() / s.getHeight() - VideoHolder.DEFAULT_RATIO);
                if (div < 0.01f && Math.min(s.getWidth(), s.getHeight()) > VideoHolder.DEFAULT_MIN_SIZE) {
                    mConf.setTargetVideoSize(new Size(s.getWidth(), s.getHeight()));
                    // Stops at the first match, so the camera's list order decides among several
                    // qualifying sizes.
                    break;
                }
            }
        }
    }


    /**
     * Portrait maps to ROTATION_0 and every other screen orientation to ROTATION_90. So a sensor
     * at 90 yields 90 in portrait and 0 otherwise, a sensor at 270 yields 270 and 180, and any
     * other sensor value yields 0.
     */
    private static int getDirection(int orientation, int screenOrientation) {
        int rotation = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? Surface.ROTATION_0 : Surface.ROTATION_90;
        switch (orientation) {
            case SENSOR_ORIENTATION_DEFAULT_DEGREES:
                return DEFAULT_ORIENTATIONS.get(rotation);

            case SENSOR_ORIENTATION_INVERSE_DEGREES:
                return INVERSE_ORIENTATIONS.get(rotation);

            default:
                return 0;
        }
    }


    public int getBackCameraDirectionMode() {
        return backCameraDirectionMode;
    }

    public int getBackVideoOrientation() {
        return backVideoOrientation;
    }

    public int getBitRate() {
        return bitRate;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public int getFrontCameraDirectionMode() {
        return frontCameraDirectionMode;
    }

    public int getFrontVideoOrientation() {
        return frontVideoOrientation;
    }

    public int getRenderingMode() {
        return renderingMode;
    }

    public String getRtmpAddr() {
        return rtmpAddr;
    }

    public Size getTargetPreviewSize() {
        return targetPreviewSize;
    }

    public Size getTargetVideoSize() {
        return targetVideoSize;
    }

    public int getVideoBufferQueueNum() {
        return videoBufferQueueNum;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public int getVideoGOP() {
        return videoGOP;
    }

    public boolean isPrintDetailMsg() {
        return printDetailMsg;
    }

    public void setBackCameraDirectionMode(int backCameraDirectionMode) {
        this.backCameraDirectionMode = backCameraDirectionMode;
    }

    public void setBackVideoOrientation(int backVideoOrientation) {
        this.backVideoOrientation = backVideoOrientation;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setFrontCameraDirectionMode(int frontCameraDirectionMode) {
        this.frontCameraDirectionMode = frontCameraDirectionMode;
    }

    public void setFrontVideoOrientation(int frontVideoOrientation) {
        this.frontVideoOrientation = frontVideoOrientation;
    }

    public void setPrintDetailMsg(boolean printDetailMsg) {
        this.printDetailMsg = printDetailMsg;
    }

    public void setRenderingMode(int renderingMode) {
        this.renderingMode = renderingMode;
    }

    public void setRtmpAddr(String rtmpAddr) {
        this.rtmpAddr = rtmpAddr;
    }

    public void setTargetPreviewSize(Size previewSize) {
        this.targetPreviewSize = previewSize;
    }

    /**
     * compatibleSize also calls this during build, so a value a caller sets afterward replaces the
     * camera-derived size.
     */
    public void setTargetVideoSize(Size targetVideoSize) {
        this.targetVideoSize = targetVideoSize;
    }

    public void setVideoBufferQueueNum(int videoBufferQueueNum) {
        this.videoBufferQueueNum = videoBufferQueueNum;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public void setVideoGOP(int videoGOP) {
        this.videoGOP = videoGOP;
    }


}
