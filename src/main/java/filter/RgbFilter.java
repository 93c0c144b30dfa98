/*
 * Multiplies the red, green and blue of each texel by separate factors and keeps alpha. Each
 * setter only stores its factor, and onDraw sends all three as uniforms before GlImageFilter.draw
 * renders the quad.
 */
package filter;

import android.opengl.GLES20;

/**
 * Scales each colour channel on its own; 1 leaves a channel as it is.
 */
public class RgbFilter extends GlImageFilter {
    /**
     * The shader does not clamp the result: red 1.5 turns a channel of 0.6 into 0.9, and 0 removes
     * the channel.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform highp float red;\n" +
            "uniform highp float green;\n" +
            "uniform highp float blue;\n" +
            "void main() {\n" +
            "highp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
            "gl_FragColor = vec4(textureColor.r * red, textureColor.g * green, textureColor.b * blue, textureColor.a);\n" +
            "}\n";

    private float red = 1f;
    private float green = 1f;
    private float blue = 1f;

    public RgbFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setRedScale(float red) {
        this.red = red;
    }

    public void setGreenScale(float green) {
        this.green = green;
    }

    public void setBlueScale(float blue) {
        this.blue = blue;
    }

    @Override
    protected void onDraw(long presentationTimeUs) {
        // getHandle looks each name up once and then serves it from its cache.
        GLES20.glUniform1f(getHandle("red"), red);
        GLES20.glUniform1f(getHandle("green"), green);
        GLES20.glUniform1f(getHandle("blue"), blue);
    }
}
