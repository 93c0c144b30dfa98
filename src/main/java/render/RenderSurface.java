/*
 * Abstract render target: set up with a size, check readiness, draw frames into a framebuffer with
 * a timestamp, then release.
 */
package render;

import android.opengl.GLException;

public abstract class RenderSurface {

    public abstract void setup(int width, int height) throws GLException;

    public abstract boolean isReady();

    public abstract void drawFrame(int frameBuffer, int width, long timestamp);

    public abstract void release();
}
