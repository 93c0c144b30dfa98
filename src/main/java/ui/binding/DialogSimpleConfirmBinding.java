/*
 * Binds the close image and the dismiss text button of the film_si_dialog_simple_confirm layout.
 * inflate loads the layout and gives its root to bind. bind checks both ids, then looks them up
 * again to build the binding. The constructor is private, so every instance comes through bind.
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

/** View binding of layout film_si_dialog_simple_confirm (enterprise rights run out soon: app/dialog2/SimpleConfirmDialog). */
public final class DialogSimpleConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView dismissButton;

    private DialogSimpleConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView dismissButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimpleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind receives the layout's root rather than the
        // parent. Attaching is done by hand, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.film_si_dialog_simple_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DialogSimpleConfirmBinding bind(@NonNull View rootView) {
        // Checked in this order. If both views are absent, only iv_close is named.
        int[] ids = {R.id.iv_close, R.id.tv_dismiss};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Second lookup of each id. The view under iv_close must be an ImageView, the one under
        // tv_dismiss a TextView, and the root a LinearLayout.
        return new DialogSimpleConfirmBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_dismiss));
    }
}
