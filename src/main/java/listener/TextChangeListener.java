package listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only listens for the text after a change, so it can be written as a lambda.
 */
public interface TextChangeListener extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
