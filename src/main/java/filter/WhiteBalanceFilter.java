/*
 * Applies a temperature and a tint to a texture drawn by GlImageFilter. The setters turn kelvin
 * and tint values into shader factors, and onDraw uploads them before the quad is drawn. In the
 * shader, the tint shifts one component of the converted colour, and the temperature mixes the
 * result toward its overlay blend with warmFilter.
 */
package filter;

import android.opengl.GLES20;

/**
 * Shifts the colour temperature (in kelvin, 5000 is neutral; higher is warmer) and the green-magenta
 * tint (-200 to 200, 0 is neutral).
 */
public class WhiteBalanceFilter extends GlImageFilter {
    /**
     * The tint shift is tint * 0.05226, clamped to ±0.5226: setTint(200) gives a tint of 2 and a
     * shift of 0.10452.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp float temperature;\n" +
            "uniform lowp float tint;\n" +
            "const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
            "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
            "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
            "void main() {\n" +
            "lowp vec4 source = texture2D(sTexture, vTextureCoord);\n" +
            "mediump vec3 yiq = RGBtoYIQ * source.rgb;\n" +
            "yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n" +
            "lowp vec3 rgb = YIQtoRGB * yiq;\n" +
            "lowp vec3 processed = vec3(\n" +
            "(rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))),\n" +
            "(rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))),\n" +
            "(rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n" +
            "gl_FragColor = vec4(mix(rgb, processed, temperature), source.a);\n" +
            "}\n";

    private float temperature = 0f;
    private float tint = 0f;

    public WhiteBalanceFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setTemperature(float kelvin) {
        // Uses two slopes around 5000: 4000 gives -0.4, and 7000 gives 0.12. A negative factor
        // makes mix move away from the warm blend.
        temperature = kelvin < 5000 ? 0.0004f * (kelvin - 5000f) : 0.00006f * (kelvin - 5000f);
    }

    public void setTint(float tint) {
        this.tint = tint / 100f;
    }

    @Override
    protected void onDraw(long presentationTimeUs) {
        GLES20.glUniform1f(getHandle("temperature"), temperature);
        GLES20.glUniform1f(getHandle("tint"), tint);
    }
}
