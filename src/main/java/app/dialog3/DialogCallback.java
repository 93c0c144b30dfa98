package app.dialog3;

import androidx.appcompat.app.i_2;

/**
 * Typed to the dialog class, so onResult receives it without a cast.
 */
public interface DialogCallback<T extends i_2> {
    void onResult(T dialog);
}
