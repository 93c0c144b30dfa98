/*
 * Binds four views of the film_si_dialog_recording_limit layout: an image, a text for the limit,
 * and confirm and cancel text buttons. inflate loads the layout and hands its root to bind. bind
 * checks each id in turn and then builds the binding from a fresh lookup of each one. The
 * constructor is private, so bind is the only way to get an instance.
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

/** View binding of layout film_si_dialog_recording_limit (one session reached its longest time: app/dialog2/RecordingLimitDialog). */
public final class DialogRecordingLimitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to the view with id iv_close, which must be an ImageView.
     */
    @NonNull
    public final ImageView confirmAltButton;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView cancelButton;

    private DialogRecordingLimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView confirmAltButton, @NonNull TextView limitText, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.confirmAltButton = confirmAltButton;
        this.limitText = limitText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecordingLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps bind working on the layout's own root, and the parent is used only for
        // layout params. When attachToParent is true the parent must be non-null.
        View root = inflater.inflate(R.layout.film_si_dialog_recording_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DialogRecordingLimitBinding bind(@NonNull View rootView) {
        // Four ids checked in this order. The first one not found is named in the exception, and
        // the rest are not checked. For example, without tv_limit the message names tv_limit.
        int[] ids = {R.id.iv_close, R.id.tv_limit, R.id.tv_confirm, R.id.tv_cancel};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Each id is searched a second time here, and the argument order must match the
        // constructor's parameters. A view of the wrong class under an id, or a non-LinearLayout
        // root, throws ClassCastException.
        return new DialogRecordingLimitBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_limit),
                ViewBindings.findChildViewById(rootView, R.id.tv_confirm),
                ViewBindings.findChildViewById(rootView, R.id.tv_cancel));
    }
}
