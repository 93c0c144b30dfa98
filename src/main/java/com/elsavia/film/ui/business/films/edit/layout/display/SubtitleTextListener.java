package com.elsavia.film.ui.business.films.edit.layout.display;

/**
 * Called when subtitle text is updated, with both the source text and the text actually displayed.
 */
public interface SubtitleTextListener {
    void onTextUpdated(SubtitleTextPair textPair);

    class SubtitleTextPair {
        public final CharSequence sourceText;
        public final CharSequence displayText;

        public SubtitleTextPair(CharSequence sourceText, CharSequence displayText) {
            this.sourceText = sourceText;
            this.displayText = displayText;
        }

        public CharSequence getSourceText() {
            return sourceText;
        }

        public CharSequence getDisplayText() {
            return displayText;
        }
    }
}
