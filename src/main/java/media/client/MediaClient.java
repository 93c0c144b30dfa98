/*
 * Ties a camera preview on a GL surface view to a media engine. applyCameraParams writes lens
 * facing, rotations, fps, zoom scale and color format into the shared MediaParameters singleton
 * and configures the camera proxy. start then builds the engine picked by filterMode and prepares
 * it. startPreview routes frames to the engine, either through a camera callback in soft mode or
 * through GL texture frames, and starts the camera preview. setGLSurfaceView must come before
 * start, and start before startPreview, since those paths use cameraProxy, encoder and
 * cameraParams without null checks.
 */
package media.client;

import android.content.Context;
import android.graphics.SurfaceTexture;

import bitmap.BitmapFilter;

import camera.CameraParams;

import app.camera.BuildFlags;
import app.camera.Camera2Proxy;
import app.camera.CameraFacing;
import app.camera.CameraInfo;
import app.camera.ColorFormatChooser;

import com.elsavia.meida.recorder.opengl.Camera2GLSurfaceView;

import effect.GlEffectEngine;
import effect.VideoEffect;

import media.client2.MediaEngine;
import media.client2.MediaParameters;
import engine.SoftwareMediaEngine;

import listener.DataListener;

import util.DebugLog;

public class MediaClient {

    private static final String TAG = "VideoClient2_GLSurfaceView";

    /**
     * Guards creating, using and destroying the engine.
     */
    public final Object lock = new Object();

    /**
     * While false, startPreview rebuilds the frame source whenever it is not already previewing.
     */
    public boolean surfaceReady = false;

    public Camera2GLSurfaceView mGLSurfaceView;

    public VideoEffect mRecordRenderer;

    public MediaEngine encoder;

    public Context mContext;

    public Camera2Proxy cameraProxy;

    public SurfaceTexture surfaceTexture;

    public boolean previewing = false;

    public CameraParams cameraParams;

    public MediaClient(Context context) {
        mContext = context;
    }

    // Forwards a rendered texture frame to the GL effect engine.
    private void onFrame(int tex, long timestamp) {
        synchronized (lock) {
            if(encoder != null) {
                ((GlEffectEngine) encoder).pushFrame(tex, timestamp);
            }
        }

    }

    /**
     * Runs on the GL thread through onSurfaceChanged; the new size is set before the engine's
     * release is called.
     */
    private void resizeEncoder(int width, int height) {
        encoder.setPreviewSize(width, height);
        encoder.release();
    }

    /**
     * Holds the lock so that no frame push or settings call reaches the destroyed engine.
     */
    public boolean release() {
        synchronized (lock) {
            encoder.destroy();
            encoder = null;
            return true;
        }
    }


    public final void applyCameraParams(CameraParams cameraParams) {
        this.cameraParams = cameraParams;
        DebugLog.logVerbose("initCameraParams cameraFacing=" + cameraParams.getLensFacing());
        // cameraType must be set before calculateVideoParam so the computed preview size matches
        // the lens.
        MediaParameters.getInstance().cameraType = cameraParams.getLensFacing();
        MediaParameters.getInstance().calculateVideoParam();
        cameraProxy.configurePreview(MediaParameters.getInstance().getPreviewSize(), MediaParameters.getInstance().getVideoSizeValue());
        MediaParameters.getInstance().frontRotation = cameraParams.getFrontRotation();
        MediaParameters.getInstance().backRotation = cameraParams.getBackRotation();
        // The upper bound of the camera fps range is stored through setRotationValue and read back
        // by getRotation as the fps cap.
        CameraInfo.FpsRange fpsRange = cameraProxy.getFpsRange();
        if(fpsRange != null) {
            MediaParameters.getInstance().setRotationValue(fpsRange.getUpper());
        }

        MediaParameters.getInstance().setScale(cameraProxy.updateZoom(5));
        // For example, a requested 60 with a stored upper bound of 30 gives fps 30, and a
        // requested 24 gives 24.
        if (cameraParams.getFps() > MediaParameters.getInstance().getRotation()) {
            MediaParameters.getInstance().fps = MediaParameters.getInstance().getRotation();
        } else {
            MediaParameters.getInstance().fps = cameraParams.getFps();
        }

        // A failed color-format choice is only logged; setup goes on.
        if (!ColorFormatChooser.chooseColorFormat(cameraProxy.getOutputFormats(), MediaParameters.getInstance())) {
            DebugLog.logInfo("CameraHelper.selectCameraColorFormat,Failed");
        }

        cameraProxy.setOrientation(80);
        // The camera range runs from 25 up to the stored upper bound.
        cameraProxy.setFpsRange(new CameraInfo.FpsRange(25, MediaParameters.getInstance().getRotation()));
    }

    public boolean start(CameraParams cameraParams) {
        synchronized (lock) {
            applyCameraParams(cameraParams);

            // Value 1 builds the GL effect engine with the current renderer, and FILTER_MODE_SOFT
            // builds the software engine; any other value leaves encoder unchanged.
            switch (MediaParameters.getInstance().filterMode) {
                case 1:
                    encoder = new GlEffectEngine(mContext);
                    ((GlEffectEngine) encoder).setRenderer(mRecordRenderer);
                    break;
                case MediaParameters.FILTER_MODE_SOFT:
                    encoder = new SoftwareMediaEngine(MediaParameters.getInstance());
                    break;
            }

            if (!encoder.prepare(cameraParams)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Reads the fps upper bound and zoom scale again from the view's proxy; swapCamera2 calls it
     * after closing the camera.
     */
    public final void refreshCameraParams() {
        CameraInfo.FpsRange fpsRange = mGLSurfaceView.getCameraProxy().getFpsRange();
        if(fpsRange != null) {
            MediaParameters.getInstance().setRotationValue(fpsRange.getUpper());
        }
        MediaParameters.getInstance().setScale(mGLSurfaceView.getCameraProxy().updateZoom(5));
    }

    public void setFrameRate(int rotation) {
        synchronized (lock) {
            // The cap here is the stored upper bound. For example, a stored 30 limits
            // the request to 30.
            if (rotation > MediaParameters.getInstance().getRotation()) {
                rotation = MediaParameters.getInstance().getRotation();
            }
            DebugLog.logDebugTagged(TAG, "reSetVideoFPS:" + rotation);
            // With no engine the clamped value is dropped, not stored.
            if (encoder != null) {
                encoder.setRotation(rotation);
            }
        }
    }

    /**
     * The renderer is kept so that start can hand it to a GL engine built later.
     */
    public void setRecordListener(VideoEffect mRecordRenderer) {
        this.mRecordRenderer = mRecordRenderer;
        if (encoder != null) {
            encoder.setRenderer(mRecordRenderer);
        }
    }

    public void setGLSurfaceView(Camera2GLSurfaceView mGLSurfaceView) {
        this.mGLSurfaceView = mGLSurfaceView;
        cameraProxy = mGLSurfaceView.getCameraProxy();
    }

    /**
     * Needs the engine built by start, since there is no null check.
     */
    public void setMuted(boolean mute) {
        encoder.setMirror(mute);
    }

    public void setEncodeListener(BitmapFilter encodeListener) {
        synchronized (lock) {
            if (encoder != null) {
                encoder.setFilter(encodeListener);
            }
        }
    }

    /**
     * Unlike the renderer, the listener is not kept when no engine exists yet.
     */
    public void setDataListener(DataListener dataListener) {
        if (encoder != null) {
            encoder.setListener(dataListener);
        }
    }

    /**
     * The frame source is set up only on the first preview while surfaceReady is false. setSurface
     * gets the view's texture kept by setupFrameSource, while the argument goes to setSurfaceSize.
     * A back lens gives MODERN_FLAG to setFrameRate, and any other lens gives LEGACY_FLAG.
     */
    public boolean startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (lock) {
            if (!previewing) {
                if (!surfaceReady) {
                    setupFrameSource();
                }
            }
            encoder.setSurface(this.surfaceTexture);
            encoder.setSurfaceSize(surfaceTexture, width, height);
            int defaultRotation = cameraParams.getLensFacing() == CameraFacing.BACK ? BuildFlags.MODERN_FLAG : BuildFlags.LEGACY_FLAG;
            encoder.setFrameRate(defaultRotation);
            mGLSurfaceView.getCameraProxy().startPreview();
            previewing = true;
            return true;
        }
    }

    /**
     * In soft mode frames come through a camera callback; otherwise the GL view's frame listener
     * feeds onFrame.
     */
    public final void setupFrameSource() {
        surfaceTexture = mGLSurfaceView.getSurfaceTexture();
        if (MediaParameters.getInstance().filterMode == MediaParameters.getInstance().FILTER_MODE_SOFT) {
            DebugLog.logDebugTagged(TAG, "filterMode:FILTER_MODE_SOFT");
            mGLSurfaceView.getCameraProxy().setCallback(new CameraFrameCallback(this));
        } else {
            DebugLog.logDebugTagged(TAG, "filterMode:other");
            mGLSurfaceView.setFrameListener((int tex, long timestamp) -> onFrame(tex, timestamp));
        }
    }

    /**
     * finish reaches the engine only if a preview was running; the result is always true.
     */
    public boolean stopPreview(boolean finish) {
        synchronized (lock) {
            if (previewing) {
                encoder.setRecording(finish);
            }
            previewing = false;
            return true;
        }
    }

    public boolean swapCamera2() {
        synchronized (lock) {
            DebugLog.logVerbose("MediaClient,swapCamera()");
            // A FRONT type picks MODERN_FLAG and any other picks LEGACY_FLAG; the flag is turned
            // into the new cameraType and also passed to the engine.
            int defaultRotation = MediaParameters.getInstance().cameraType == CameraFacing.FRONT ? BuildFlags.MODERN_FLAG : BuildFlags.LEGACY_FLAG;

            MediaParameters.getInstance().cameraType = CameraFacing.fromInt(defaultRotation);
            this.mGLSurfaceView.closeCamera();
            encoder.setFrameRate(defaultRotation);
            refreshCameraParams();

            return true;
        }
    }

    public void onSurfaceChanged(int width, int height) {
        // Queued on the GL thread so the engine is resized on the renderer thread.
        mGLSurfaceView.queueEvent(() -> resizeEncoder(width, height));
    }

}
