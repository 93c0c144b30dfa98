/*
 * Wraps a SurfaceTexture created on a given texture name and passes its calls straight through. It
 * registers itself as the frame-available listener once, in the constructor, and forwards each
 * event to whatever listener is set later. This lets the listener change without touching the
 * SurfaceTexture.
 */
package render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

public class SurfaceTextureHolder implements SurfaceTexture.OnFrameAvailableListener {

    public final SurfaceTexture surfaceTexture;
    public SurfaceTexture.OnFrameAvailableListener frameListener;

    public SurfaceTextureHolder(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getTextureTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    public void getTransformMatrix(float[] mtx) {
        surfaceTexture.getTransformMatrix(mtx);
    }

    public void release() {
        surfaceTexture.release();
    }

    public void updateTexImage() {
        surfaceTexture.updateTexImage();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames that arrive before any listener is set are dropped without notice.
        if (frameListener != null) {
            frameListener.onFrameAvailable(surfaceTexture);
        }
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        this.frameListener = listener;
    }
}
