/*
 * Binds the switch-payment dialog layout to a close icon, a content text and a confirm button.
 * inflate builds the tree and passes its root to bind, which verifies every required child before
 * constructing, so the private constructor only ever receives non-null views.
 */
package databinding;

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

/** View binding of layout film_si_dialog_switch_payment (engine not open to this enterprise account: SwitchPaymentDialog). */
public final class SwitchPaymentDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView btnConfirm;

    private SwitchPaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvContent, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvContent = tvContent;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchPaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and attaching is done by hand below so it never
        // happens twice.
        View root = inflater.inflate(R.layout.film_si_dialog_switch_payment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static SwitchPaymentDialogBinding bind(@NonNull View rootView) {
        // The order sets which id is reported: with both iv_close and tv_confirm missing, the
        // message names iv_close.
        int[] ids = {R.id.iv_close, R.id.tv_content, R.id.tv_confirm};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Lookups repeat after the check, so each view is searched for twice; a root that is not a
        // LinearLayout throws ClassCastException.
        return new SwitchPaymentDialogBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_content),
                ViewBindings.findChildViewById(rootView, R.id.tv_confirm));
    }
}
