/*
 * Interface for a camera video engine. It covers preparation from CameraParams, preview and
 * surface sizing, filter and renderer, mirroring, rotation, frame rate, the recording state, and a
 * VideoConnection listener.
 */
package media.client2;

import android.graphics.SurfaceTexture;

import camera.CameraParams;
import filter.GlImageFilter;
import effect.VideoEffect;
import media.record.VideoConnection;

public interface MediaEngine {

    void setPreviewSize(int width, int height);

    void setFilter(GlImageFilter filter);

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
