/*
 * Binds the close and confirm views of the internal recording explanation layout. bind verifies
 * both ids before fetching them, so a partly matching layout fails with one named id rather than
 * yielding a binding with missing views.
 */
package binding;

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

/** View binding of layout film_si_dialog_internal_recording (what internal recording is, shown the first time: InternalRecordingDialog). */
public final class InternalRecordingDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView confirmButton;

    private InternalRecordingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InternalRecordingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. The root is attached manually when asked,
        // so a null parent must come with attachToParent false.
        View root = inflater.inflate(R.layout.film_si_dialog_internal_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static InternalRecordingDialogBinding bind(@NonNull View rootView) {
        // Checked in this order, so a layout lacking both views reports iv_close.
        int[] ids = {R.id.iv_close, R.id.tv_confirm};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // ClassCastException follows if the root is not a LinearLayout, or if iv_close or
        // tv_confirm sits on a view of an unexpected type.
        return new InternalRecordingDialogBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_confirm));
    }
}
