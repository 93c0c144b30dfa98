/*
 * Replaces each pixel's colour with its weighted luminance and keeps its alpha; the vertex shader
 * and the draw path come from GlImageFilter.
 */
package filter;

/**
 * Black and white by luminance.
 */
public class GrayScaleFilter extends GlImageFilter {
    /**
     * The weights add up to 1, so white stays at 1.0, while pure red falls to 0.2125.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "const highp vec3 weight = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main() {\n" +
            "lowp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
            "float luminance = dot(textureColor.rgb, weight);\n" +
            "gl_FragColor = vec4(vec3(luminance), textureColor.a);\n" +
            "}\n";

    public GrayScaleFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
