/*
 * Drops an inserted chunk if any single UTF-16 char lies outside the listed code ranges.
 */
package com.elsavia.ztapp.unified.common.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Chars are tested one at a time, so an emoji arrives as two surrogate halves, e.g.
        // U+1F600 as 0xD83D then 0xDE00.
        for (int i = 0; i < source.length(); i++) {
            if (isEmojiCharacter(source.charAt(i))) {
                return "";
            }
        }
        return source;
    }

    /**
     * Surrogates 0xD800-0xDFFF fall in no range and return true, as do control chars other than
     * tab, LF and CR; a char never reaches the third range.
     */
    private boolean isEmojiCharacter(int codePoint) {
        return !(codePoint == 0x0
                || codePoint == 0x9
                || codePoint == 0xa
                || codePoint == 0xd
                || ((codePoint >= 0x20) && (codePoint <= 0xd7ff))
                || ((codePoint >= 0xe000) && (codePoint <= 0xfffd))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10ffff)));
    }

    public static void main(String[] args) {
        System.out.println("\u0080");
    }
}
