/*
 * Defines a callback that receives a subtitle's original text and its translation together,
 * bundled in an immutable pair whose fields can also be read through getters.
 */
package com.elsavia.film.ui.business.films.edit.layout.display;

/**
 * Called when subtitle text is updated, with both the original text and its translation.
 */
public interface SubtitleTextListener {
    void onTextUpdated(SubtitleTextPair textPair);

    /**
     * Both fields are final and set only in the constructor, and either may be null because the
     * constructor does not check them.
     */
    class SubtitleTextPair {
        public final CharSequence originalText;
        public final CharSequence translationText;

        public SubtitleTextPair(CharSequence originalText, CharSequence translationText) {
            this.originalText = originalText;
            this.translationText = translationText;
        }

        public CharSequence getOriginalText() {
            return originalText;
        }

        public CharSequence getTranslationText() {
            return translationText;
        }
    }
}
