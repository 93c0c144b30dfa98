package media.client2;

import android.graphics.SurfaceTexture;

import app.bitmap.ImageFilter;
import camera.CameraParams;
import media.effect.VideoEffect;
import media.record.VideoConnection;

/**
 * Preview and recording engine contract. prepare and destroy report a boolean; the other calls
 * return nothing.
 */
public interface MediaEngine {

    void setPreviewSize(int width, int height);

    void setFilter(ImageFilter filter);

    void setRenderer(VideoEffect renderer);

    void setMirror(boolean mirror);

    boolean destroy();

    void setSurfaceSize(SurfaceTexture surface, int width, int height);

    void setSurface(SurfaceTexture surface);

    boolean prepare(CameraParams cameraParams);

    void setListener(VideoConnection videoConnection);

    void setRecording(boolean recording);

    void setRotation(int rotation);

    void setFrameRate(int frameRate);

    void release();
}
