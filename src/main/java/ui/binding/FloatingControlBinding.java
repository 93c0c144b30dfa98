/*
 * Binds the views of a floating control layout: a frame parent, close, show-app and sound-control
 * icons, a GIF-capable image view and a LinearLayout holding the controls. There is no inflate
 * method, so the caller inflates the layout itself and passes the resulting root to bind. bind
 * resolves the six children by ID in a fixed order and throws a NullPointerException naming the
 * first one that is absent. The root is kept as a plain View and is never cast, so any root class
 * is accepted.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.simultaneous.interpretation.R;

import pl.droidsonroids.gif.GifImageView;

/** 悬浮窗控件的视图绑定 */
@SuppressWarnings("all")
public final class FloatingControlBinding implements ViewBinding {
    /**
     * Stored exactly as given to bind; getRoot returns it with the View type that ViewBinding
     * declares.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout floatingParent;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView showAppIcon;

    @NonNull
    public final ImageView soundControlIcon;

    /**
     * A GifImageView, so the layout must declare that class or a subclass under
     * iv_synthesized_sound.
     */
    @NonNull
    public final GifImageView synthesizedSoundView;

    @NonNull
    public final LinearLayout controlParent;

    public FloatingControlBinding(@NonNull View rootView, @NonNull FrameLayout floatingParent,
                                  @NonNull ImageView closeIcon, @NonNull ImageView showAppIcon,
                                  @NonNull ImageView soundControlIcon,
                                  @NonNull GifImageView synthesizedSoundView,
                                  @NonNull LinearLayout controlParent) {
        this.rootView = rootView;
        this.floatingParent = floatingParent;
        this.closeIcon = closeIcon;
        this.showAppIcon = showAppIcon;
        this.soundControlIcon = soundControlIcon;
        this.synthesizedSoundView = synthesizedSoundView;
        this.controlParent = controlParent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only factory here. The caller must inflate the layout first and pass its top view,
     * because the lookups search only below rootView.
     */
    @NonNull
    public static FloatingControlBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order, which is also the order of failure: if several IDs
            // are absent, only the first one reached is reported.
            id = R.id.fl_floating_parent;
            // findChildViewById searches rootView's children and their subtrees, not rootView
            // itself, so the root can never satisfy one of these IDs.
            FrameLayout floatingParent = ViewBindings.findChildViewById(rootView, id);
            if (floatingParent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            // iv_close also appears in the other bindings' layouts; each bind searches only its
            // own root, so the shared name does not cause a collision.
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_show_app;
            ImageView showAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (showAppIcon == null) {
                break missingId;
            }

            id = R.id.iv_sound_control;
            ImageView soundControlIcon = ViewBindings.findChildViewById(rootView, id);
            if (soundControlIcon == null) {
                break missingId;
            }

            id = R.id.iv_synthesized_sound;
            // The generic result is cast to GifImageView at this assignment. A plain ImageView
            // under this ID therefore throws ClassCastException rather than producing the
            // missing-view message.
            GifImageView synthesizedSoundView = ViewBindings.findChildViewById(rootView, id);
            if (synthesizedSoundView == null) {
                break missingId;
            }

            id = R.id.ll_control_parent;
            LinearLayout controlParent = ViewBindings.findChildViewById(rootView, id);
            if (controlParent == null) {
                break missingId;
            }

            // The arguments are positional, and the three ImageView arguments sit side by side.
            // Swapping two of them still compiles but wires each field to the other view, so this
            // order must match the constructor.
            return new FloatingControlBinding(rootView, floatingParent, closeIcon, showAppIcon,
                    soundControlIcon, synthesizedSoundView, controlParent);
        }
        // For example, if every view up to iv_show_app exists but iv_sound_control does not, id
        // holds R.id.iv_sound_control and the message ends in "id/iv_sound_control".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
