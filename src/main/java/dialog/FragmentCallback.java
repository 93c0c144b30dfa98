package dialog;

import androidx.fragment.app.c_2;

/**
 * Deprecated single-method interface, so a lambda can implement it.
 */
@Deprecated
public interface FragmentCallback {
    void onFragment(c_2 fragment);
}
