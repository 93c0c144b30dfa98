/*
 * Binds the close image, the message text and the dismiss button of the film_si_dialog_tip_message
 * layout. inflate loads the layout and hands its root to bind. bind checks the three ids in order,
 * then builds the binding with a second lookup of each. The constructor is private, so bind is the
 * only source of instances.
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

/** View binding of layout film_si_dialog_tip_message (a tip text: app/dialog2/TipMessageDialog). */
public final class DialogTipMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView dismissButton;

    private DialogTipMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView messageText, @NonNull TextView dismissButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root, and the parent only gives layout
        // params. With attachToParent true, the parent must not be null, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.film_si_dialog_tip_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DialogTipMessageBinding bind(@NonNull View rootView) {
        // Checked in the order iv_close, tv_message, tv_dismiss. For example, a layout without
        // tv_message fails naming tv_message, and tv_dismiss is then not checked.
        int[] ids = {R.id.iv_close, R.id.tv_message, R.id.tv_dismiss};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Each id is searched again, and the arguments must follow the constructor's order. A view
        // of another class under an id, or a root that is not a LinearLayout, throws
        // ClassCastException.
        return new DialogTipMessageBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_message),
                ViewBindings.findChildViewById(rootView, R.id.tv_dismiss));
    }
}
