package subtitleedit;

/**
 * The subtitle style chosen in the input panel, applied to the subtitle on the video; isSave is
 * false while the user is still choosing and true for the chosen value.
 */
public interface SettingSubtitleListener {
    void onRotationChanged(boolean isSave, float rotationAngle);

    void onFontBackgroundAlphaChanged(boolean isSave, int alphaPercentage);

    void onFontStyleTypeChanged(boolean isSave, int fontStyleType);

    void onFontColorChanged(boolean isSave, String fontColorHex);

    void onTypefaceChanged(boolean isSave, String typefaceName);

    void onTranslationChanged(boolean isSave, float translationX, float translationY);

    void onFontSizeChanged(boolean isSave, int fontSizePercentage);
}
