package render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import filter.GlImageFilter;

/**
 * Draws one bitmap as every frame, through a filter, into the current surface at the bitmap's
 * size.
 */
public class BitmapRenderer {
    private final Bitmap bitmap;
    private final GlImageFilter filter;
    private int texture;

    public BitmapRenderer(Bitmap bitmap, GlImageFilter filter) {
        this.bitmap = bitmap;
        this.filter = filter == null ? new GlImageFilter() : filter;
    }

    /**
     * Uploads the bitmap turned upside down, because GL reads texture rows from the bottom.
     */
    public void start() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GlUtil.setTexParameters(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
        Matrix flip = new Matrix();
        flip.preScale(1, -1);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, flipped, 0);
        if (flipped != bitmap) {
            flipped.recycle();
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        filter.setup();
        filter.setFrameSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public void renderFrame(long presentationTimeUs) {
        GLES20.glViewport(0, 0, bitmap.getWidth(), bitmap.getHeight());
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.draw(texture, presentationTimeUs);
    }

    public void release() {
        filter.release();
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        texture = 0;
    }
}
