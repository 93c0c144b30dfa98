/*
 * Deprecated callback that hands a DialogFragment to its receiver.
 */
package dialog;

import androidx.fragment.app.DialogFragment;

@Deprecated
public interface FragmentCallback {
    void onFragment(DialogFragment fragment);
}
