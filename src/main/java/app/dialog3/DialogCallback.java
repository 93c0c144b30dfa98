/*
 * Callback that receives the finished dialog fragment, typed to its own subclass.
 */
package app.dialog3;

import androidx.appcompat.app.AppCompatDialogFragment;

public interface DialogCallback<T extends AppCompatDialogFragment> {
    void onResult(T dialog);
}
