/*
 * Rejects a whole inserted chunk unless every character matches the one-character regex.
 */
package com.elsavia.ztapp.unified.common.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤特殊字符
 */
public class CharsFilter implements InputFilter {
    //正则表达式
    public String regex="^[a-zA-Z0-9,_\u4e00-\u9fa5]";
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Scans all of source, not just start..end; one failing char drops the whole insertion,
        // e.g. "ab!" inserts nothing.
        for (int i = 0; i < source.length(); i++) {
            if (!isSpecialCharacter(source.charAt(i))) {
                return "";
            }
        }
        return source;
    }

    private boolean isSpecialCharacter(char c) {
        // Returns true for an allowed char: ASCII letters, digits, comma, underscore or CJK
        // unified ideographs; matches() requires the one-char string to match as a whole.
        Pattern pattern = Pattern.compile(regex);
        StringBuffer stringBuffer = new StringBuffer().append(c);
        Matcher matcher = pattern.matcher(stringBuffer);
        return matcher.matches();
    }
}
