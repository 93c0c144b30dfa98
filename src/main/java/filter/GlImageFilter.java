package filter;

import android.opengl.GLES20;

import java.util.HashMap;

import render.GlUtil;

/**
 * A GL filter that draws a 2D texture over the whole current framebuffer through its fragment
 * shader. The shader reads the texture as sTexture at vTextureCoord; subclasses set their own
 * uniforms in onDraw. setup, draw and release run on the thread whose GL context is current.
 */
public class GlImageFilter {
    public static final String DEFAULT_VERTEX_SHADER =
            "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n";
    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";
    /**
     * x, y, s, t of a triangle strip over the whole viewport.
     */
    private static final float[] VERTICES = {
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f
    };

    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    private final HashMap<String, Integer> handles = new HashMap<>();
    private int program;
    private int vertexShader;
    private int fragmentShader;
    private int vertexBuffer;

    public GlImageFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public GlImageFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public void setup() {
        vertexShader = GlUtil.compileShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        fragmentShader = GlUtil.compileShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        program = GlUtil.createProgram(vertexShader, fragmentShader);
        vertexBuffer = GlUtil.createVbo(VERTICES);
    }

    public void setFrameSize(int width, int height) {
    }

    /**
     * Draws texName into the current framebuffer. The time lets a filter change over the film.
     */
    public void draw(int texName, long presentationTimeUs) {
        GLES20.glUseProgram(program);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        int position = getHandle("aPosition");
        int textureCoord = getHandle("aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, 0);
        GLES20.glEnableVertexAttribArray(textureCoord);
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 16, 8);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName);
        GLES20.glUniform1i(getHandle("sTexture"), 0);
        onDraw(presentationTimeUs);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(textureCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    protected void onDraw(long presentationTimeUs) {
    }

    /**
     * An attribute or uniform location of the program, looked up once.
     */
    protected final int getHandle(String name) {
        Integer cached = handles.get(name);
        if (cached != null) {
            return cached;
        }
        int location = GLES20.glGetAttribLocation(program, name);
        if (location == -1) {
            location = GLES20.glGetUniformLocation(program, name);
        }
        handles.put(name, location);
        return location;
    }

    public void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
        GLES20.glDeleteShader(vertexShader);
        vertexShader = 0;
        GLES20.glDeleteShader(fragmentShader);
        fragmentShader = 0;
        GLES20.glDeleteBuffers(1, new int[]{vertexBuffer}, 0);
        vertexBuffer = 0;
        handles.clear();
    }
}
