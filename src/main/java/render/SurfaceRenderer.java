package render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import app.edit.EditConfig;
import app.edit.Rotation;
import filter.GlImageFilter;

/**
 * The surface a video decoder renders into, and the drawing of each decoded frame into the current
 * EGL surface: turned by the config's rotation, fitted into the output size with black bars, then
 * drawn through the config's filter. It must be built while the target context is current.
 */
public class SurfaceRenderer implements SurfaceTexture.OnFrameAvailableListener {
    private static final long FRAME_TIMEOUT_MS = 2500;
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = uMVPMatrix * aPosition;\n" +
            "vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";
    private static final float[] VERTICES = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f
    };

    private final Object frameLock = new Object();
    private boolean frameAvailable;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;
    private final GlImageFilter filter;
    private final int outputWidth;
    private final int outputHeight;
    private final float[] mvpMatrix = new float[16];
    private final float[] stMatrix = new float[16];
    private final int program;
    private final int vertexBuffer;
    private final int oesTexture;
    private final int frameTexture;
    private final int frameBuffer;

    public SurfaceRenderer(Size inputSize, EditConfig editConfig) {
        Size outputSize = editConfig.getSize() != null ? editConfig.getSize() : inputSize;
        outputWidth = outputSize.getWidth();
        outputHeight = outputSize.getHeight();

        int[] textures = new int[2];
        GLES20.glGenTextures(2, textures, 0);
        oesTexture = textures[0];
        frameTexture = textures[1];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GlUtil.setTexParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        surfaceTexture = new SurfaceTexture(oesTexture);
        surfaceTexture.setDefaultBufferSize(inputSize.getWidth(), inputSize.getHeight());
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);

        // The turned frame goes to a texture first, which the filter then reads as a 2D texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
        GlUtil.setTexParameters(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] frameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        frameBuffer = frameBuffers[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        program = GlUtil.createProgram(GlUtil.compileShader(VERTEX_SHADER, GLES20.GL_VERTEX_SHADER),
                GlUtil.compileShader(FRAGMENT_SHADER, GLES20.GL_FRAGMENT_SHADER));
        vertexBuffer = GlUtil.createVbo(VERTICES);

        // A quarter turn swaps the sides of the picture before it is fitted.
        Rotation rotation = editConfig.getRotation();
        boolean quarterTurn = rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270;
        float pictureWidth = quarterTurn ? inputSize.getHeight() : inputSize.getWidth();
        float pictureHeight = quarterTurn ? inputSize.getWidth() : inputSize.getHeight();
        float scale = Math.min(outputWidth / pictureWidth, outputHeight / pictureHeight);
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.scaleM(mvpMatrix, 0, pictureWidth * scale / outputWidth, pictureHeight * scale / outputHeight, 1f);
        Matrix.rotateM(mvpMatrix, 0, -rotation.getRotationValue(), 0f, 0f, 1f);
        Matrix.setIdentityM(stMatrix, 0);

        GlImageFilter renderFilter = editConfig.getRenderFilter();
        filter = renderFilter == null ? new GlImageFilter() : renderFilter;
        filter.setup();
        filter.setFrameSize(outputWidth, outputHeight);
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /**
     * Waits for the frame the decoder released to this surface and latches it.
     */
    public void awaitNewImage() throws InterruptedException {
        synchronized (frameLock) {
            long deadline = System.currentTimeMillis() + FRAME_TIMEOUT_MS;
            while (!frameAvailable) {
                long wait = deadline - System.currentTimeMillis();
                if (wait <= 0) {
                    throw new RuntimeException("frame wait timed out");
                }
                frameLock.wait(wait);
            }
            frameAvailable = false;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(stMatrix);
    }

    public void drawImage(long presentationTimeUs) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int textureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, 0);
        GLES20.glEnableVertexAttribArray(textureCoord);
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 16, 8);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(textureCoord);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.draw(frameTexture, presentationTimeUs);
    }

    public void release() {
        filter.release();
        GLES20.glDeleteProgram(program);
        GLES20.glDeleteBuffers(1, new int[]{vertexBuffer}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
        GLES20.glDeleteTextures(2, new int[]{oesTexture, frameTexture}, 0);
        surface.release();
        surfaceTexture.release();
    }
}
