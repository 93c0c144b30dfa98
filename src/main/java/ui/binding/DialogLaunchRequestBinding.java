/*
 * Binds the cancel and request text buttons of the film_si_dialog_launch_request layout. inflate
 * loads the layout and passes its root to bind. bind first checks that both ids exist, then looks
 * them up again to build the binding. The constructor is private, so bind is the only way to get
 * one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.simultaneous.interpretation.R;

/** View binding of layout film_si_dialog_launch_request (enterprise master account time used up: app/dialog2/LaunchRequestDialog). */
public final class DialogLaunchRequestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView requestButton;

    private DialogLaunchRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull TextView requestButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.requestButton = requestButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLaunchRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root for bind, and the parent only
        // supplies layout params. When attachToParent is true the parent must be non-null, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.film_si_dialog_launch_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DialogLaunchRequestBinding bind(@NonNull View rootView) {
        // The ids are checked in this order. A layout that holds tv_request but not tv_cancel
        // fails with tv_cancel named, and tv_request is never checked.
        int[] ids = {R.id.tv_cancel, R.id.tv_request};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // These lookups repeat the searches above. The target types come from the constructor
        // parameters, so a view of another class under either id fails here with
        // ClassCastException. The root must be a LinearLayout.
        return new DialogLaunchRequestBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.tv_cancel),
                ViewBindings.findChildViewById(rootView, R.id.tv_request));
    }
}
