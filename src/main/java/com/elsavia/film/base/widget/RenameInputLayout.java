/*
 * Wraps a single EditText for the rename dialog, limited to one line and 50 characters. It offers
 * only what the dialog needs: setting text with the cursor at its end, reading it, watching
 * changes, and opening or closing the keyboard. focusInput and reset act as the show and dismiss
 * pair of the input.
 */
package com.elsavia.film.base.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input of the rename dialog: one line of text, at most 50 characters.
 */
public class RenameInputLayout extends LinearLayout {
    /**
     * The LengthFilter cuts typed or pasted text beyond 50 characters. It also cuts text passed to
     * setText, since TextView applies its filters there too.
     */
    private static final int LENGTH_MAX = 50;

    private final EditText editText;

    public RenameInputLayout(Context context) {
        this(context, null);
    }

    public RenameInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH_MAX)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts the text in and the cursor after it. */
    public void setText(CharSequence text) {
        editText.setText(text);
        // The cursor goes to the input's own length rather than text.length(). The filter may have
        // shortened the text, so a 60-character argument leaves 50 characters and puts the cursor
        // at 50.
        editText.setSelection(editText.length());
    }

    public CharSequence getInputText() {
        // Returns the live Editable, so a caller that keeps it sees later edits; use toString for
        // a fixed value.
        return editText.getText();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /** Focuses the input and opens the keyboard. */
    public void focusInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the service, focus still moves but no keyboard opens.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Empties the input and closes the keyboard. */
    public void reset() {
        editText.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
