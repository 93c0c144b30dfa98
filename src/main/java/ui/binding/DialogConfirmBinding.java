/*
 * Ties the four views of the film_si_dialog_bottom_confirm layout to typed fields. inflate loads
 * the layout and hands its root to bind. bind looks up each view by id and builds the binding, or
 * throws if a view is absent. Callers then use the fields and getRoot to fill in the texts, listen
 * for clicks and put the layout in a dialog.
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

/**
 * Binding of the bottom confirm dialog (film_si_dialog_bottom_confirm): title, text, cancel and ensure.
 */
public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView ensureButton;

    /**
     * Public, so a caller can build a binding from views it already holds, skipping the id checks
     * that bind makes.
     */
    public DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView cancelButton, @NonNull TextView ensureButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.cancelButton = cancelButton;
        this.ensureButton = ensureButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root from;
        // the call is the same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root instead of the parent,
        // which is what bind needs. The parent still supplies layout params, and attaching is done
        // by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.film_si_dialog_bottom_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each absent view breaks out while id still holds the id just tried, so
        // the code after the block names that view. For example, if tv_title is found but
        // tv_content is not, the exception names tv_content, and tv_cancel and tv_ensure are never
        // searched.
        missingId: {
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.tv_ensure;
            TextView ensureButton = ViewBindings.findChildViewById(rootView, id);
            if (ensureButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout, otherwise a
            // ClassCastException is thrown here.
            return new DialogConfirmBinding((LinearLayout) rootView, titleText, contentText, cancelButton, ensureButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
