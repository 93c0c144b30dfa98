/*
 * Blends two ColorWidthState frames for an animator; each call builds a new state for the fraction
 * and only reads the start and end states.
 */
package anim;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

/** Interpolates every part of a ColorWidthState; colours go through ARGB, pairwise. */
public class ColorWidthEvaluator implements TypeEvaluator<ColorWidthState> {
    private final ArgbEvaluator argb = new ArgbEvaluator();

    @Override
    public ColorWidthState evaluate(float fraction, ColorWidthState start, ColorWidthState end) {
        // Only colour slots present in both states are blended, so the longer array's extra
        // colours are dropped.
        int count = Math.min(start.getColors().length, end.getColors().length);
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = (Integer) argb.evaluate(fraction, start.getColors()[i], end.getColors()[i]);
        }
        // Width is rounded to whole pixels, 100 to 300 at 0.25 giving 150; both alphas stay linear
        // floats.
        return new ColorWidthState(
                Math.round(start.getWidth() + (end.getWidth() - start.getWidth()) * fraction),
                start.getControlAlpha() + (end.getControlAlpha() - start.getControlAlpha()) * fraction,
                start.getSoundAlpha() + (end.getSoundAlpha() - start.getSoundAlpha()) * fraction,
                colors);
    }
}
