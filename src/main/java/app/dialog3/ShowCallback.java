package app.dialog3;

import androidx.fragment.app.DialogFragment;

/**
 * One-method callback. onShow receives the dialog interface argument.
 */
public interface ShowCallback {
    void onShow(DialogFragment dialogInterface);
}
