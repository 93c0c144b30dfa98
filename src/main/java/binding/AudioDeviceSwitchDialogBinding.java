/*
 * Binds the views of the audio-device dialog layout to typed final fields. inflate creates the
 * layout and hands its root to bind. bind first checks that all four child ids exist and then
 * looks each one up again to fill the constructor. A binding is therefore either complete or never
 * made.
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

/** View binding of layout film_si_dialog_audio_device_switch (an audio device was disconnected: AudioDeviceSwitchDialog). */
public final class AudioDeviceSwitchDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView confirmButton;

    /**
     * Holds the view with id tv_cancel.
     */
    @NonNull
    public final TextView negativeButton;

    private AudioDeviceSwitchDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView messageText, @NonNull TextView confirmButton, @NonNull TextView negativeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioDeviceSwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply only the layout params. The root is added by hand
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.film_si_dialog_audio_device_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static AudioDeviceSwitchDialogBinding bind(@NonNull View rootView) {
        // The ids are checked in this order, so the error names the first one missing. With both
        // tv_message and tv_cancel absent, the message names tv_message.
        int[] ids = {R.id.iv_close, R.id.tv_message, R.id.tv_confirm, R.id.tv_cancel};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The root must be a LinearLayout or the cast throws ClassCastException. Each lookup is
        // cast to its constructor parameter's type, so an id that sits on a view of another type
        // throws as well.
        return new AudioDeviceSwitchDialogBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_message),
                ViewBindings.findChildViewById(rootView, R.id.tv_confirm),
                ViewBindings.findChildViewById(rootView, R.id.tv_cancel));
    }
}
