package app.dialog3;

import androidx.fragment.app.c_2;

/**
 * One-method callback. onShow receives the dialog interface argument.
 */
public interface ShowCallback {
    void onShow(c_2 dialogInterface);
}
