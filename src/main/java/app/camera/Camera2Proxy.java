/*
 * Drives a camera2 preview into a caller-supplied SurfaceTexture. openCamera starts a handler
 * thread and opens the device, and onOpened calls initPreviewRequest, which sizes the texture and
 * creates a single-surface session whose onConfigured starts the repeating request. Exposure, zoom
 * crop and tap-to-focus all edit the shared previewRequestBuilder, rebuild previewRequest and call
 * startPreview, so they take effect only once a session exists. The synchronized methods and the
 * focus callback share the instance monitor. releaseCamera tears down the session, device and
 * thread, and switchCamera runs release, reselection and reopen in that order.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.util.Collections;

import util.DebugLog;

public class Camera2Proxy extends BaseCamera {

    /**
     * Copies device orientation into deviceOrientation; enabled in openCamera and disabled in
     * releaseCamera.
     */
    public OrientationEventListener orientationListener;

    public final CameraManager cameraManager;
    public CameraDevice cameraDevice;
    public CameraCharacteristics cameraCharacteristics;
    public SurfaceTexture surfaceTexture;
    public CaptureRequest.Builder previewRequestBuilder;

    public CaptureRequest previewRequest;
    public Size outputSize = null;
    public int sensorOrientation = 0;
    public int deviceOrientation = 0;
    /**
     * True from onOpened until the first session is configured. While it is set, restartPreview
     * only clears it and returns, so a restart during the first setup leaves the session that
     * onOpened is building alone.
     */
    public volatile boolean opened = false;

    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public Surface previewSurface;
    public CameraCaptureSession captureSession;
    public ImageReader imageReader;

    /**
     * Current zoom step, kept between cameraZoomFactor / max zoom and cameraZoomFactor; reset to
     * the lower end each time a session is configured.
     */
    public float currentZoom;

    public Camera2Proxy(Context context) {
        super(context);
        DebugLog.logDebugTagged("Camera2Proxy", "Camera2Proxy");
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Needs both an opened device and a texture, and also returns quietly when configurePreview
     * has not set a preview size. The session is created asynchronously on backgroundHandler, so
     * the preview starts later in onConfigured, not when this method returns.
     */
    public final synchronized void initPreviewRequest() {
        if (cameraDevice == null || surfaceTexture == null) {
            DebugLog.logInfo(" initPreviewRequest or mSurfaceTexture is null!");
            return;
        }
        try {
            outputSize = getPreviewSize();
            if (outputSize == null) {
                return;
            }
            surfaceTexture.setDefaultBufferSize(outputSize.getWidth(), outputSize.getHeight());

            previewSurface = new Surface(surfaceTexture);
            DebugLog.logInfo(" initPreviewRequest previewSize=" + outputSize.toString());
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(previewSurface);

            cameraDevice.createCaptureSession(Collections.singletonList(previewSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    DebugLog.logWarning("Camera2Proxy", "Configure success");
                    captureSession = session;

                    // restartPreview may drop the builder between session creation and this
                    // callback; the session is then kept but nothing is started.
                    if (previewRequestBuilder == null) {
                        return;
                    }
                    previewRequest = previewRequestBuilder.build();
                    startPreview();
                    // Clearing this after the first configuration lets later restartPreview calls
                    // rebuild the session.
                    opened = false;
                    // Resets zoom to the default step: factor 16 with max 8 gives 2, the value
                    // handleZoom treats as the full sensor area.
                    currentZoom = cameraZoomFactor / getMaxZoom();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    DebugLog.logWarning("Camera2Proxy", "ConfigureFailed. session: mCaptureSession");
                }
            }, backgroundHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            DebugLog.logDebugTagged("Camera2Proxy", "onOpened");
            cameraDevice = camera;
            opened = true;
            initPreviewRequest();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            DebugLog.logDebugTagged("Camera2Proxy", "onDisconnected");
            // Disconnect and error both tear everything down, including the background thread, so
            // the camera has to be opened again through openCamera.
            releaseCamera();
            camera.close();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            DebugLog.logWarning("Camera2Proxy", "Camera Open failed, error: " + error);
            releaseCamera();
            camera.close();
        }
    };

    /**
     * Closes the session before the device, then the image reader, stops orientation updates and
     * quits the handler thread. Each field is nulled so openCamera and startPreview see the camera
     * as closed.
     */
    public void releaseCamera() {
        DebugLog.logNotice("Camera2Proxy", "camera releaseCamera");
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        stopBackgroundThread();

    }

    public float exposureAdjustment = 0;

    /**
     * Scales the upper end of the AE compensation range by exposureAdjustment and truncates to
     * int. With a range of -12..12, adjustment 0.5 gives 6 and -0.5 gives -6. A 0..0 range is
     * skipped, and nothing happens before a builder exists.
     */
    public void applyExposure()  {
        CameraCharacteristics cc = cameraInfo.getCharacteristics();

        if (cc != null) {
            Range<Integer> range = cc.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);

            if (range == null) {
                return;
            }

            int minExposure = range.getLower();
            int maxExposure = range.getUpper();

            if (minExposure != 0 || maxExposure != 0) {
                float newCalculatedValue = maxExposure * exposureAdjustment;
                DebugLog.logVerbose("setExposure newCalculatedValue= " + newCalculatedValue + ", exposureAdjustment=" + exposureAdjustment);

                if (previewRequestBuilder != null) {
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, (int) newCalculatedValue);

                    previewRequest = previewRequestBuilder.build();
                    startPreview();
                }
            }
        }
    }

    public void setExposureCompensation(float value) {

        // Centres value on 50 and scales by 50: 50 gives 0, 100 gives 1, 0 gives -1, 75 gives 0.5.
        this.exposureAdjustment = (value - 50) / (float) 50;

        applyExposure();
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }


    public final void startBackgroundThread() {

        // A thread is created only when the thread or handler is missing, so repeated openCamera
        // calls reuse one thread.
        if (backgroundThread == null || backgroundHandler == null) {
            DebugLog.logNotice("Camera2Proxy", "startBackgroundThread");

            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    /**
     * With a session, sends previewRequest again as the repeating request, replacing the previous
     * one. Callers must rebuild previewRequest first, because edits made only to the builder are
     * not sent. Without a session or builder it falls back to openCamera, which does nothing while
     * a device is open.
     */
    public synchronized void startPreview() {

        if (captureSession != null && previewRequestBuilder != null) {
            try {
                DebugLog.logNotice("Camera2Proxy", "startPreview");
                captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                DebugLog.logWarning("Camera2Proxy", "startPreview " + e.toString());
            }
        } else {
            DebugLog.logWarning("Camera2Proxy", "startPreview: mCaptureSession or mPreviewRequestBuilder is null");
            openCamera();
        }
    }

    /**
     * Requires the builder from initPreviewRequest. Also switches AF to continuous video along
     * with the new crop.
     */
    public final void applyCropRegion(Rect cropRect) {
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

        previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRect);
        previewRequest = previewRequestBuilder.build();
        startPreview();
    }

    public final void stopBackgroundThread() {
        DebugLog.logNotice("Camera2Proxy", "stopBackgroundThread");

        if (backgroundThread != null) {
            try {
                // quitSafely lets messages already due run before the looper stops. The fields are
                // dropped at once so the next startBackgroundThread makes a new thread.
                backgroundThread.quitSafely();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * zoom runs from the default level (cameraZoomFactor / max) up to cameraZoomFactor.
     */
    public final void handleZoom(float zoom) {

        CameraCharacteristics cc = cameraInfo.getCharacteristics();
        if (cc == null)
            {return;}

        Rect activeArray = cc.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (activeArray == null)
            {return;}

        // The default test uses the currentZoom field, not the zoom argument. At the default step
        // the whole active array becomes the crop region, undoing any earlier zoom.
        if (Math.abs((currentZoom - (cameraZoomFactor / getMaxZoom()))) < 0.001f) { //set to default zoom
            applyCropRegion(activeArray);
            return;
        }

        DebugLog.logDebugTagged("Camera2Proxy", "handleZoom:" + " mZoom= " + currentZoom + " ,rect: " + activeArray.toShortString());

        // Inset per zoom step. Width 4000, max 8, factor 16: (4000 - 500) / 32 = 109. At zoom 16
        // the inset is 1744 per side, leaving 512, close to width / max.
        int minW = (int) ((activeArray.width() - activeArray.width() / getMaxZoom()) / (cameraZoomFactor * 2));
        int minH = (int) ((activeArray.height() - activeArray.height() / getMaxZoom()) / (cameraZoomFactor * 2));

        // The zoom step multiplies the per-step inset, so larger steps cut deeper from every side.
        int cropW = (int) (minW * zoom);
        int cropH = (int) (minH * zoom);

        DebugLog.logDebugTagged("Camera2Proxy", "handleZoom:" + " cropW: " + cropW + ", cropH: " + cropH);

        // Equal insets on opposite sides keep the crop centred in the array.
        Rect zoomRect = new Rect(cropW, cropH, activeArray.width() - cropW, activeArray.height() - cropH);
        DebugLog.logDebugTagged("Camera2Proxy", "handleZoom: zoomRect: " + zoomRect.toShortString());

        applyCropRegion(zoomRect);
    }

    @Override
    public void switchCamera() {
        // Release comes first so the old session and device close before CameraInfo is replaced
        // and the new id chosen.
        releaseCamera();

        super.switchCamera();
        // Drops the cached characteristics so setFocusArea loads them again for the new camera id.
        cameraCharacteristics = null;

        openCamera();
    }

    public void setImageAvailableListener(ImageReader.OnImageAvailableListener onImageAvailableListener) {
        if (imageReader == null) {
            DebugLog.logFine("Camera2Proxy", "setImageAvailableListener: mImageReader is null");
            return;
        }
        imageReader.setOnImageAvailableListener(onImageAvailableListener, null);
    }

    public final int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Turns a touch at x,y on a view of surfaceWidth by surfaceHeight into a metering box on the
     * sensor and sends one autofocus and AE precapture trigger. captureCallback restores
     * continuous focus once AF locks. Does nothing until a device, builder and session exist.
     */
    public void setFocusArea(double x, double y, int surfaceWidth, int surfaceHeight) {
        if (cameraDevice == null || previewRequestBuilder == null || captureSession == null) {
            return;
        }
        // map the touch point from view coordinates to preview coordinates
        int previewWidth = outputSize.getWidth();
        int previewHeight = outputSize.getHeight();
        // A sensor mounted at 90 or 270 degrees gives landscape frames for a portrait view, so
        // width and height swap before fitting.
        if (sensorOrientation == 90 || sensorOrientation == 270) {
            previewWidth = outputSize.getHeight();
            previewHeight = outputSize.getWidth();
        }
        double dx = 0, dy = 0, ratio = 1.0;
        // The preview fills the view and is cropped on one axis: ratio scales view pixels to
        // preview pixels, and dx or dy adds back the cropped margin. For a 1080 by 2400 view and
        // 1920 by 1080 output at sensor 90, the preview is 1080 by 1920, ratio is 2400 / 1920 =
        // 1.25 and dx is (1080 - 864) / 2 = 108. The centre x of 540 therefore maps to 540 / 1.25
        // + 108 = 540.
        if (previewHeight * surfaceWidth > previewWidth * surfaceHeight) {
            ratio = 1.0 * surfaceWidth / previewWidth;
            dy = (previewHeight - surfaceHeight / ratio) / 2;
        } else {
            ratio = 1.0 * surfaceHeight / previewHeight;
            dx = (previewWidth - surfaceWidth / ratio) / 2;
        }
        x = x / ratio + dx;
        y = y / ratio + dy;
        // Rotates the point back into the unrotated output frame of the sensor.
        if (90 == sensorOrientation) {
            double t = x;
            x = y;
            y = outputSize.getHeight() - t;
        }
        if (270 == sensorOrientation) {
            double t = x;
            x = outputSize.getWidth() - y;
            y = t;
        }
        // map preview coordinates onto the sensor crop region
        Rect rect = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        // When no crop region is set on the builder yet, the full active array is used instead,
        // read from characteristics cached here after the first lookup.
        if (rect == null) {
            if (cameraCharacteristics == null) {
                try {
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(this.cameraId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DebugLog.logFine("Camera2Proxy", "can't get crop region");
            if (cameraCharacteristics == null) {
                return;
            }
            rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        }
        if (rect == null) {
            return;
        }
        int w = rect.width();
        int h = rect.height();
        dx = 0;
        dy = 0;
        // Fits the output frame inside the crop region along its tighter axis and centres it. A
        // 4000 by 3000 region with 1920 by 1080 output gives ratio 4000 / 1920 ≈ 2.083 and dy =
        // (3000 - 2250) / 2 = 375.
        if (outputSize.getHeight() * w > outputSize.getWidth() * h) {
            ratio = 1.0 * h / outputSize.getHeight();
            dx = (w - outputSize.getWidth() * ratio) / 2;
        } else {
            ratio = 1.0 * w / outputSize.getWidth();
            dy = (h - outputSize.getHeight() * ratio) / 2;
        }
        x = x * ratio + dx + rect.left;
        y = y * ratio + dy + rect.top;
        Rect valid = new Rect();
        // The metering box is 10% of the region's width and height, centred on the point and
        // clamped to the region's bounds.
        valid.left = clamp((int) (x - rect.width() * 0.05), rect.left, rect.right);
        valid.right = clamp((int) (x + rect.width() * 0.05), rect.left, rect.right);
        valid.top = clamp((int) (y - rect.height() * 0.05), rect.top, rect.bottom);
        valid.bottom = clamp((int) (y + rect.height() * 0.05), rect.top, rect.bottom);

        // AF and AE meter on the same box, both at full weight.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS,
                new MeteringRectangle[] { new MeteringRectangle(valid, MeteringRectangle.METERING_WEIGHT_MAX) });
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS,
                new MeteringRectangle[] { new MeteringRectangle(valid, MeteringRectangle.METERING_WEIGHT_MAX) });
        previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);

        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        try {
            // The trigger goes out as a single capture, not in the repeating request, so it fires
            // once. The builder keeps the START values until process resets them.
            captureSession.capture(previewRequestBuilder.build(), captureCallback,
                    backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives partial and final results for the trigger capture sent by setFocusArea.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        private void process(CaptureResult result) {
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            if (afState == null) {
                return;
            }
            DebugLog.logDebugTagged("Camera2Proxy", "process: CONTROL_AF_STATE: " + afState);
            // Either locked state ends the scan, focused or not. The triggers are set back to idle
            // and the repeating preview restarted, so the next tap can trigger again.
            if (afState == CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                synchronized (Camera2Proxy.this) {
                    if (previewRequestBuilder == null) {
                        return;
                    }
                    DebugLog.logDebugTagged("Camera2Proxy", "process: start normal preview");
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    previewRequest = previewRequestBuilder.build();
                    startPreview();
                }
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            process(result);
        }

    };

    public float getCurrentZoom() {
        return currentZoom;
    }

    /**
     * Moves currentZoom by one step between minZoom and cameraZoomFactor and applies it; with
     * factor 16 and max 8 the steps run from 2 to 16. Does nothing while the device or builder is
     * missing.
     */
    public void adjustZoom(boolean zoomIn) {
        if(cameraDevice!=null && previewRequestBuilder != null) {
            DebugLog.logDebugTagged("Camera2Proxy", "cameraZoomFactor:" + cameraZoomFactor + " getMaxZoom():" + getMaxZoom());

            float minZoom = (cameraZoomFactor / getMaxZoom());
            if (zoomIn) {
                if (currentZoom < cameraZoomFactor) {
                    currentZoom += 1;
                }
            } else if (currentZoom > minZoom) {
                currentZoom -= 1;
            }

            // Raises a value below the range, such as the initial 0 before any session has been
            // configured.
            if (currentZoom < minZoom) { //keep currentZoom at or above the minimum zoom
                currentZoom = minZoom;
            }
            handleZoom(currentZoom);
        }
    }

    @SuppressLint("MissingPermission")
    public final void openCamera() {
        if (cameraDevice != null) {
            return;
        }
        try {
            // The looked-up id is kept local; the cameraId field is not updated here.
            String cameraId = getCameraId();
            if (TextUtils.isEmpty(cameraId)) {
                return;
            }
            startBackgroundThread();
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(context) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        deviceOrientation = orientation;
                    }
                };
            }
            orientationListener.enable();

            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
            if (orientationListener != null) {
                orientationListener.disable();
            }
            stopBackgroundThread();
        }
    }

    /**
     * Rebuilds the preview session from scratch by dropping the builder, surface and session, then
     * calling initPreviewRequest. If a session exists but the device is gone, it returns without
     * rebuilding.
     */
    public synchronized void restartPreview() {

        DebugLog.logInfo(" reStartPreviewRequest");

        if (opened) {
            DebugLog.logInfo(" reStartPreviewRequest already opened!");
            opened = false;
            return;
        }

        try {
            if (previewRequestBuilder != null && previewSurface != null) {
                previewRequestBuilder.removeTarget(previewSurface);

                previewSurface = null;
                previewRequestBuilder = null;
            }

            if (captureSession != null) {
                if (cameraDevice == null) {
                    return;
                }
                captureSession.close();

                captureSession = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        initPreviewRequest();
    }
}
