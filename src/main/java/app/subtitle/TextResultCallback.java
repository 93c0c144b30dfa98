package app.subtitle;

/**
 * isTranslation tells the receiver whether the text is the translation or the original.
 */
public interface TextResultCallback {
    void onResult(boolean isTranslation, CharSequence text);
}
