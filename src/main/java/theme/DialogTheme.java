package theme;

import com.elsavia.film.R;

/**
 * Light or dark look of a dialog or screen; colorBackground is the colour resource of its
 * background, which the screens also give the system bars.
 */
public enum DialogTheme {
    LIGHT(R.color.dialog_theme_light_background),
    DARK(R.color.dialog_theme_dark_background);

    public final int colorBackground;

    DialogTheme(int colorBackground) {
        this.colorBackground = colorBackground;
    }
}
