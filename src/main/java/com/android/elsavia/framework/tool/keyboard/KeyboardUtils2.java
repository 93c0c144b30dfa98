/*
 * Opens or closes the soft keyboard for one view through the system InputMethodManager. Both
 * methods return at once for a null view.
 */
package com.android.elsavia.framework.tool.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for one input view.
 */
public final class KeyboardUtils2 {
    private KeyboardUtils2() {
    }

    /** Focuses the view and asks for the keyboard. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // showSoftInput works on the view that has focus, so focus is requested first.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closing goes by the view's window token, so the view need not have focus, but it must be
        // attached to the window whose keyboard should close.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
