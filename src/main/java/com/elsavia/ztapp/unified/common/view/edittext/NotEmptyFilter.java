/*
 * Blocks inserted chunks that are only whitespace.
 */
package com.elsavia.ztapp.unified.common.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;

import com.elsavia.ztapp.unified.common.utils.StringUtils;

public class NotEmptyFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A single typed space trims to empty and is dropped, while a pasted "a b" passes because
        // it trims to non-empty.
        if(StringUtils.isEmpty(source.toString().trim())){
            return "";
        }
        return source;
    }
}
