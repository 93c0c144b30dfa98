package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji and other pictographs out of a text input: they are dropped from what is typed or
 * pasted, and the rest goes in.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            boolean pictograph = Character.isSupplementaryCodePoint(codePoint)
                    || Character.getType(codePoint) == Character.OTHER_SYMBOL;
            if (pictograph && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!pictograph && kept != null) {
                kept.append(source, i, i + length);
            }
            i += length;
        }
        // null keeps the source as it is.
        return kept;
    }
}
