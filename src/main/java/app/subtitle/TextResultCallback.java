package app.subtitle;

/**
 * isDisplay tells the receiver whether the text should be shown.
 */
public interface TextResultCallback {
    void onResult(boolean isDisplay, CharSequence charSequence);
}
