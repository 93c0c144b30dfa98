/*
 * Raises or lowers the contrast of the texture that GlImageFilter.draw renders. setContrast stores
 * a factor, and onDraw uploads it just before the quad is drawn.
 */
package filter;

import android.opengl.GLES20;

/**
 * Stretches colours away from mid grey: 1 leaves the picture as it is, higher values add contrast.
 */
public class ContrastFilter extends GlImageFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp float contrast;\n" +
            "void main() {\n" +
            "lowp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
            "gl_FragColor = vec4(((textureColor.rgb - vec3(0.5)) * contrast + vec3(0.5)), textureColor.w);\n" +
            "}\n";

    /**
     * Starts at 1.2, so a filter that is never set already adds contrast: a channel of 0.8 becomes
     * (0.8 - 0.5) * 1.2 + 0.5 = 0.86.
     */
    private float contrast = 1.2f;

    public ContrastFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void onDraw(long presentationTimeUs) {
        GLES20.glUniform1f(getHandle("contrast"), contrast);
    }
}
