/*
 * Binds two switches and a done button of the film_si_dialog_switch layout. inflate loads the
 * layout and passes its root to bind. bind looks up each view once, in order, and either builds
 * the binding or throws naming the first id it did not find. Callers read the switch states and
 * listen on the done button through the fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.simultaneous.interpretation.R;

/**
 * Binding of the display switches of the accurate transcript (film_si_dialog_switch): speakers and times.
 */
public final class DialogSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to the view with id switch_speaker.
     */
    @NonNull
    public final SwitchCompat switch1;

    /**
     * Bound to the view with id switch_time.
     */
    @NonNull
    public final SwitchCompat switch2;

    /**
     * Bound to the view with id tv_done.
     */
    @NonNull
    public final TextView dismissButton;

    /**
     * Public, so a binding can be built directly from views, without the id checks that bind
     * makes.
     */
    public DialogSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switch1, @NonNull SwitchCompat switch2, @NonNull TextView dismissButton) {
        this.rootView = rootView;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Equal to inflate(inflater, null, false). With no parent, the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout's own root for bind. The parent, if any, only
        // supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.film_si_dialog_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSwitchBinding bind(@NonNull View rootView) {
        int id;
        // Each absent view breaks out of this block with id still holding the id just searched.
        // For example, if switch_speaker is found but switch_time is not, the exception names
        // switch_time and tv_done is never searched.
        missingId: {
            id = R.id.switch_speaker;
            SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }
            id = R.id.switch_time;
            SwitchCompat switch2 = ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }
            id = R.id.tv_done;
            TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout, and the two switch ids
            // must name SwitchCompat views.
            return new DialogSwitchBinding((LinearLayout) rootView, switch1, switch2, dismissButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
