/*
 * Tints a texture drawn by GlImageFilter. The shader takes the pixel's luminance, overlay-blends
 * it with filterColor, then mixes that result with the original by intensity; onDraw uploads both
 * uniforms just before the quad is drawn.
 */
package filter;

import android.opengl.GLES20;

/**
 * Tints the luminance with a warm colour by overlay blending; intensity 0 leaves the picture, 1
 * is fully tinted.
 */
public class MonochromeFilter extends GlImageFilter {
    /**
     * The overlay works per channel: with filterColor.r 0.6, a luminance of 0.25 gives 2 * 0.25 *
     * 0.6 = 0.3, and 0.75 gives 1 - 2 * 0.25 * 0.4 = 0.8. The source alpha is kept.
     */
    private static final String FRAGMENT_SHADER =
            "precision lowp float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform float intensity;\n" +
            "uniform vec3 filterColor;\n" +
            "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main() {\n" +
            "lowp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
            "float luminance = dot(textureColor.rgb, luminanceWeighting);\n" +
            "lowp vec4 desat = vec4(vec3(luminance), 1.0);\n" +
            "lowp vec4 outputColor = vec4(\n" +
            "(desat.r < 0.5 ? (2.0 * desat.r * filterColor.r) : (1.0 - 2.0 * (1.0 - desat.r) * (1.0 - filterColor.r))),\n" +
            "(desat.g < 0.5 ? (2.0 * desat.g * filterColor.g) : (1.0 - 2.0 * (1.0 - desat.g) * (1.0 - filterColor.g))),\n" +
            "(desat.b < 0.5 ? (2.0 * desat.b * filterColor.b) : (1.0 - 2.0 * (1.0 - desat.b) * (1.0 - filterColor.b))),\n" +
            "1.0);\n" +
            "gl_FragColor = vec4(mix(textureColor.rgb, outputColor.rgb, intensity), textureColor.a);\n" +
            "}\n";

    private float intensity = 1.0f;
    /**
     * A fixed colour with no setter; glUniform3fv sends it as one vec3, reading three floats from
     * offset 0.
     */
    private final float[] filterColor = {0.6f, 0.45f, 0.3f};

    public MonochromeFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * Only stored here; the shader gets the value on the next draw.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected void onDraw(long presentationTimeUs) {
        GLES20.glUniform1f(getHandle("intensity"), intensity);
        GLES20.glUniform3fv(getHandle("filterColor"), 1, filterColor, 0);
    }
}
