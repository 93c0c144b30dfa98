/*
 * Binds the rename dialog layout. inflate creates the views and passes the root to bind, which
 * finds the input field and two buttons and fails on the first one missing. Unlike the other
 * bindings, its constructor is public, so callers can also assemble one from views they already
 * have.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.base.widget.RenameInputLayout;
import com.elsavia.simultaneous.interpretation.R;

/**
 * Binding of the SI task rename dialog (film_si_dialog_rename).
 */
public final class RenameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RenameInputLayout nameInput;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    public RenameBinding(@NonNull LinearLayout rootView, @NonNull RenameInputLayout nameInput, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenameBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.film_si_dialog_rename, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenameBinding bind(@NonNull View rootView) {
        // Holds the id last tried, so after a break it is the missing one: with rename_input
        // present and tv_cancel absent, the error names tv_cancel.
        int id;
        missingId: {
            id = R.id.rename_input;
            RenameInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                // Leaving the labelled block skips the return and falls through to the throw
                // below.
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; the cast fails if the root is not a
            // LinearLayout.
            return new RenameBinding((LinearLayout) rootView, nameInput, cancelButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
