package app.dialog3;

import androidx.fragment.app.DialogFragment;

/**
 * One-method callback, told when the dialog fragment it was set on is dismissed.
 */
public interface ShowCallback {
    void onDismiss(DialogFragment dialog);
}
