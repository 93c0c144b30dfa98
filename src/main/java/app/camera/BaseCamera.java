/*
 * Holds camera selection, preview size and zoom limits that Camera2Proxy uses. A CameraInfo looks
 * up the camera id for the lens facing set in MediaParameters and caches that camera's
 * characteristics. configurePreview must run before the subclass builds a preview, because it
 * fills previewSize and copies it into MediaParameters. updateMaxZoom sets the zoom range the
 * subclass steps through, and switchCamera replaces the CameraInfo and picks the id again from the
 * current facing setting.
 */
package app.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;

import media.client2.MediaParameters;
import util.DebugLog;

public class BaseCamera {

    public static final String TAG = "a";
    public FrameListener listener;
    public Context context;
    public CameraInfo cameraInfo;
    public Size previewSize;
    public Size targetSize;
    public float defaultZoom = 1.0f;
    public float cameraZoomFactor = 0.0f;
    /**
     * Stays at 10 when there are no cached characteristics or they report no max digital zoom.
     */
    public float cameraMaxZoom = 10.0f;

    public String cameraId;

    public BaseCamera(Context context) {
        this(context, MediaParameters.getInstance().cameraType);
    }

    public BaseCamera(Context context, CameraFacing cameraFacing) {
        this.context = context;

        DebugLog.logVerbose(" BaseCamera cameraFacing= " + cameraFacing);

        cameraInfo = new CameraInfo(this.context);
        cameraId = cameraInfo.findCameraId(cameraFacing);
    }

    public String getCameraId() {
        DebugLog.logVerbose("getCameraId cameraFacing=" + MediaParameters.getInstance().cameraType);
        return cameraInfo.findCameraId(MediaParameters.getInstance().cameraType);
    }

    public float getMaxZoom() {
        return cameraMaxZoom;
    }

    /**
     * Reads the sensor's max digital zoom into cameraMaxZoom, then sets cameraZoomFactor to max
     * times zoomLevel. Max 8 and zoomLevel 2 give 16, which Camera2Proxy later divides by max
     * again to get a default zoom step of 2.
     */
    public float updateMaxZoom(int zoomLevel) {
        CameraCharacteristics cc = cameraInfo.getCharacteristics();

        if (cc != null) {
            Float maxZoom = cc.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

            if (maxZoom != null) {
                cameraMaxZoom = maxZoom;
            }
        }

        cameraZoomFactor = cameraMaxZoom * zoomLevel;
        DebugLog.logDebugTagged(TAG, "getMaxZoom " + " cameraMaxZoom= " + cameraMaxZoom + ", cameraZoomFactor=" + cameraZoomFactor);
        return cameraMaxZoom;
    }

    public int[] getOutputFormats() {
        return cameraInfo.getOutputFormats();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public CameraInfo.FpsRange getFpsRange() {
        return cameraInfo.getBestFpsRange();
    }

    public void setCallback(FrameListener listener) {
        this.listener = listener;
    }

    public interface FrameListener {
    }

    public void setFpsRange(CameraInfo.FpsRange fpsRange) {

    }

    public void configurePreview(Size screenSize, Size previewSize) {

        this.targetSize = previewSize;
        // The chosen size becomes previewSize, which Camera2Proxy reads to size the SurfaceTexture
        // buffer, and also the video size in MediaParameters. getOutputSizes returns null when no
        // characteristics are cached.
        this.previewSize = CameraUtils.pickPreviewSize(cameraInfo.getOutputSizes(SurfaceTexture.class),
                1920,
                1080, this.targetSize);
        MediaParameters.getInstance().setVideoSize(this.previewSize);
    }


    public void setOrientation(int orientation) {

    }

    public void switchCamera() {
        // A fresh CameraInfo has no cached characteristics until getCameraId runs findCameraId,
        // which fills them for the facing now set in MediaParameters.
        cameraInfo.release();
        cameraInfo = new CameraInfo(this.context);
        cameraId = getCameraId();
        DebugLog.logVerbose("camera switchCamera id=" + cameraId);
    }
}
