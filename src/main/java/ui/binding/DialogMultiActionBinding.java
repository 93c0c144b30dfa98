/*
 * Binds a close image and two text buttons of the film_si_dialog_multi_action layout. inflate
 * loads the layout and hands its root to bind. bind verifies all three ids in a fixed order, then
 * builds the binding with a second lookup per id. The constructor is private, so each instance
 * passes those checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.simultaneous.interpretation.R;

/** View binding of layout film_si_dialog_multi_action (enterprise trial time used up: app/dialog2/MultiActionDialog). */
public final class DialogMultiActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView dismissButton;

    @NonNull
    public final TextView requestButton;

    private DialogMultiActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView dismissButton, @NonNull TextView requestButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.dismissButton = dismissButton;
        this.requestButton = requestButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultiActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Using false makes the inflater return the layout's root, not the parent, for bind. The
        // parent only contributes layout params, and it must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.film_si_dialog_multi_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DialogMultiActionBinding bind(@NonNull View rootView) {
        // Checked in the order iv_close, tv_dismiss, tv_request, and the first one not found stops
        // the check. For example, a layout lacking tv_dismiss fails naming tv_dismiss even if
        // tv_request is absent too.
        int[] ids = {R.id.iv_close, R.id.tv_dismiss, R.id.tv_request};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The view under iv_close must be an ImageView, and the root a LinearLayout, or a
        // ClassCastException is thrown here. The argument order must follow the constructor's.
        return new DialogMultiActionBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_dismiss),
                ViewBindings.findChildViewById(rootView, R.id.tv_request));
    }
}
