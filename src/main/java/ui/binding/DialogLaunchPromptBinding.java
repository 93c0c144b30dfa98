/*
 * Binds the two text buttons of the film_si_dialog_launch_prompt layout. inflate loads the layout
 * and passes its root to bind. bind checks that both ids exist, then looks them up again to build
 * the binding. The constructor is private, so bind is the only way to obtain an instance.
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

/** View binding of layout film_si_dialog_launch_prompt (personal time used up: app/dialog2/LaunchPromptDialog). */
public final class DialogLaunchPromptBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView requestButton;

    private DialogLaunchPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull TextView requestButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.requestButton = requestButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLaunchPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root rather than the parent. The parent
        // still supplies layout params, and it must not be null when attachToParent is true, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.film_si_dialog_launch_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DialogLaunchPromptBinding bind(@NonNull View rootView) {
        // The order of this list decides which absent view is reported: if both are absent, the
        // message names tv_confirm. The ids are searched again below, so this list and the
        // constructor arguments must be kept in step.
        int[] ids = {R.id.tv_confirm, R.id.tv_request};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new DialogLaunchPromptBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.tv_confirm),
                ViewBindings.findChildViewById(rootView, R.id.tv_request));
    }
}
