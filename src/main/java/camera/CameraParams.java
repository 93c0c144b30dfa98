/*
 * Holds the capture and encoding settings for one camera session in public fields with setters and
 * getters. createDefault fills in 1080p video, 25 fps, a bit rate and the back lens. It then reads
 * both sensor orientations through CameraUtils, together with the activity orientation, to set the
 * rotation flags and the per-lens rotations. Last, it calls chooseVideoSize, which may replace the
 * 1280x720 preview size with one the lens supports. The static tables turn rotation keys and flag
 * bits into degrees.
 */
package camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import java.util.List;

import app.camera.CameraFacing;
import app.camera.CameraUtils;

public class CameraParams {
    /**
     * Tables keyed by Surface.ROTATION_* constants with degree values: getDisplayRotation reads
     * rotations90 for sensors mounted at 90 degrees and rotations270 for those at 270, and
     * facingFlagRotations gives the degrees for each single flag bit.
     */
    public static final SparseIntArray rotations90;
    public static final SparseIntArray rotations270;
    public static final SparseIntArray facingFlagRotations;

    static {
        rotations90 = new SparseIntArray();
        rotations90.append(Surface.ROTATION_0, 90);
        rotations90.append(Surface.ROTATION_90, 0);
        rotations90.append(Surface.ROTATION_180, 270);
        rotations90.append(Surface.ROTATION_270, 180);

        rotations270 = new SparseIntArray();
        rotations270.append(Surface.ROTATION_0, 270);
        rotations270.append(Surface.ROTATION_90, 180);
        rotations270.append(Surface.ROTATION_180, 90);
        rotations270.append(Surface.ROTATION_270, 0);

        facingFlagRotations = new SparseIntArray();
        facingFlagRotations.append(16, 0);
        facingFlagRotations.append(32, 90);
        facingFlagRotations.append(64, 180);
        facingFlagRotations.append(128, 270);
    }

    public int cameraId;
    public int backRotation;
    public int frontRotation;
    public int previewRotation;
    public int rotationFlags;
    public int bufferCount;
    public int bitRate;
    public int fps;
    public int keyFrameInterval;
    public String filePrefix;
    public int videoSource;
    public boolean stabilized;
    public Size videoSize;
    public Size previewSize;
    public CameraFacing lensFacing;

    /**
     * Only bufferCount gets a default here (5); every other field stays zero, false or null until
     * a setter runs, and createDefault sets most of them.
     */
    public CameraParams() {
        setBufferCount(5);
    }

    /**
     * The rotation section must read the raw sensor orientations before they are overwritten with
     * display rotations, and chooseVideoSize runs last so that it sees the lens facing already
     * set.
     */
    public static CameraParams createDefault(final Context context) {
        CameraParams params = new CameraParams();
        params.setCameraId(1);
        params.setVideoSource(1);
        params.setVideoSize(new Size(1920, 1080));
        params.setPreviewSize(new Size(1280, 720));
        // 1920 * 1080 * 2 = 4,147,200.
        params.setBitRate(1920 * 1080 * 2);
        params.setFps(25);
        params.setKeyFrameInterval(2);
        params.setLensFacing(CameraFacing.BACK);
        params.setFilePrefix("");
        int frontRotation = CameraUtils.getInstance().getSensorOrientation(context, CameraFacing.FRONT);
        int backRotation = CameraUtils.getInstance().getSensorOrientation(context, CameraFacing.BACK);
        int orientation = context.getResources().getConfiguration().orientation;
        // 16, 32, 64 and 128 are the rotation flags that facingFlagRotations maps to degrees
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, a front sensor at 90 gives flag 128 (270 degrees), and any other value
            // gives 32 (90 degrees); the back preview flag is 32 for a 90-degree back sensor,
            // otherwise 128. Bit 1 is OR-ed into rotationFlags only.
            params.setRotationFlags(1 | (frontRotation == 90 ? 128 : 32));
            params.setPreviewRotation(backRotation == 90 ? 32 : 128);
        } else {
            // In landscape the same choices use 16 (0 degrees) and 64 (180 degrees).
            params.setPreviewRotation(backRotation == 90 ? 16 : 64);
            params.setRotationFlags(1 | (frontRotation == 90 ? 64 : 16));
        }
        // From here on, frontRotation and backRotation hold display degrees rather than sensor
        // degrees.
        frontRotation = getDisplayRotation(frontRotation, orientation);
        backRotation = getDisplayRotation(backRotation, orientation);
        params.setFrontRotation(frontRotation);
        params.setBackRotation(backRotation);
        chooseVideoSize(context, params);
        return params;
    }

    /**
     * Sensor orientations other than 90 and 270 return 0. Otherwise activityOrientation is the key
     * into the matching table, and a key missing from that table also yields SparseIntArray's
     * default of 0. Example: 270 with key Surface.ROTATION_180 returns 90.
     */
    public static int getDisplayRotation(int displayOrientation, int activityOrientation) {
        int rotation = 0;
        switch (displayOrientation) {
            case 90:
                rotation = rotations90.get(activityOrientation);
                break;
            case 270:
                rotation = rotations270.get(activityOrientation);
                break;
        }
        return rotation;
    }

    /**
     * Only previewSize changes. A null list leaves it as it is, an exact 1920x1080 entry wins, and
     * otherwise the first entry in list order within 0.01 of 16:9 whose shorter side is above 540
     * is taken; if no entry qualifies, nothing changes.
     */
    public static void chooseVideoSize(final Context context, final CameraParams params) {
        List<Size> sizes = CameraUtils.getInstance().getOutputSizes(context, params.getLensFacing(), SurfaceTexture.class);
        if (null == sizes) {
            return;
        }
        final Size preferredSize = new Size(1920, 1080);
        if (sizes.contains(preferredSize)) {
            params.setPreviewSize(new Size(preferredSize.getWidth(), preferredSize.getHeight()));
            return;
        }
        for (final Size size : sizes) {
            // Example: 1280x720 gives 1.7778, matching 16/9, and 720 > 540, so it is picked;
            // 960x540 matches the ratio but fails because 540 is not above 540.
            if (Math.abs(1.0f * size.getWidth() / size.getHeight() - 16.0f / 9.0f) < 0.01f && Math.min(size.getWidth(), size.getHeight()) > 540) {
                params.setPreviewSize(new Size(size.getWidth(), size.getHeight()));
                return;
            }
        }
    }

    public void setLensFacing(CameraFacing lensFacing) {
        this.lensFacing = lensFacing;
    }

    public void setPreviewSize(Size size) {
        this.previewSize = size;
    }

    public void setVideoSize(Size size) {
        this.videoSize = size;
    }

    public void setFilePrefix(String prefix) {
        this.filePrefix = prefix;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setBitRate(int rate) {
        this.bitRate = rate;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        this.keyFrameInterval = keyFrameInterval;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setBackRotation(int backRotation) {
        this.backRotation = backRotation;
    }

    public void setFrontRotation(int frontRotation) {
        this.frontRotation = frontRotation;
    }

    public void setPreviewRotation(int rotation) {
        this.previewRotation = rotation;
    }

    public void setRotationFlags(int rotationFlags) {
        this.rotationFlags = rotationFlags;
    }

    public CameraFacing getLensFacing() {
        return lensFacing;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getFrontRotation() {
        return frontRotation;
    }

    public int getBackRotation() {
        return backRotation;
    }

    public int getPreviewRotation() {
        return previewRotation;
    }

    public int getRotationFlags() {
        return rotationFlags;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFps() {
        return fps;
    }

    public int getKeyFrameInterval() {
        return keyFrameInterval;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public boolean isStabilized() {
        return stabilized;
    }
}
