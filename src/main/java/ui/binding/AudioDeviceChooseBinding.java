/*
 * Holds typed references to the views of the audio device choice dialog: a close icon, one
 * RecyclerView named for input and one for output, and an empty-state view, all under a
 * LinearLayout root. inflate builds the layout and hands its root to bind. bind looks up each
 * child by ID in a fixed order, then either returns a binding holding all four or throws an
 * exception that names the first ID it could not find. Callers use the views through the public
 * final fields and reach the whole tree through getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.simultaneous.interpretation.R;

/** 音频设备选择弹窗的视图绑定 */
@SuppressWarnings("all")
public final class AudioDeviceChooseBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView inputRecyclerView;

    @NonNull
    public final RecyclerView outputRecyclerView;

    /**
     * Typed only as View, so a view of any class under this ID satisfies the lookup.
     */
    @NonNull
    public final View emptyView;

    public AudioDeviceChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
                                    @NonNull RecyclerView inputRecyclerView,
                                    @NonNull RecyclerView outputRecyclerView,
                                    @NonNull View emptyView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.inputRecyclerView = inputRecyclerView;
        this.outputRecyclerView = outputRecyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioDeviceChooseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, so bind
        // always receives that root; parent, when given, only supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.film_si_dialog_audio_device_choose, parent, false);
        // A true attachToParent requires a non-null parent, because parent is dereferenced on the
        // next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioDeviceChooseBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            // findChildViewById searches rootView's descendants and never matches rootView itself.
            // Its generic result is cast to ImageView at this assignment, so a view with the right
            // ID but the wrong class throws ClassCastException instead of reaching the missing-ID
            // report.
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.recycler_view_input;
            RecyclerView inputRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (inputRecyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_output;
            RecyclerView outputRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (outputRecyclerView == null) {
                break missingId;
            }

            id = R.id.view_empty;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The cast runs only after all four children were found, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new AudioDeviceChooseBinding((LinearLayout) rootView, closeIcon,
                    inputRecyclerView, outputRecyclerView, emptyView);
        }
        // Reached only through a break, with id still holding the lookup that failed. For example,
        // if iv_close and recycler_view_input exist but recycler_view_output does not,
        // getResourceName gives the package:type/entry form and the message ends in
        // "id/recycler_view_output".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
