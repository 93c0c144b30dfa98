package render;

import android.view.Surface;

/**
 * What a preview asks of its player: the surface to draw the video on, then the start.
 */
public interface SurfaceCallback {
    void setSurface(Surface surface);

    void start();
}
