/*
 * Rejects a whole inserted chunk that contains '/' or '、'.
 */
package com.elsavia.ztapp.unified.common.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤特殊字符
 */
public class SpecialNameFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Any match empties the entire insertion, so pasting "a/b" inserts nothing.
        for (int i = 0; i < source.length(); i++) {
            if (isSpecialCharacter(source.charAt(i))) {
                return "";
            }
        }
        return source;
    }

    private boolean isSpecialCharacter(char c) {
        return c == '/' ||
                c == '、' ;
    }
}
