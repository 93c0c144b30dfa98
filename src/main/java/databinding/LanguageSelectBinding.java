/*
 * Maps the speaker-select dialog layout to typed fields. inflate creates the view tree and hands
 * it to bind, which checks that both required children exist before building, so a binding never
 * holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.simultaneous.interpretation.R;

/** View binding of layout film_si_dialog_speaker_select (speaker voices by language: app/speaker/LanguageSelectDialog). */
public final class LanguageSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView btnCancel;

    private LanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView btnCancel) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the inflater its layout params, while false defers attaching so
        // that it happens at most once, below.
        View root = inflater.inflate(R.layout.film_si_dialog_speaker_select, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static LanguageSelectBinding bind(@NonNull View rootView) {
        // Checked in this order, so when both are absent the error names recycler_view.
        int[] ids = {R.id.recycler_view, R.id.tv_cancel};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Each view is looked up a second time here, and the cast throws ClassCastException if the
        // root is not a LinearLayout.
        return new LanguageSelectBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.recycler_view),
                ViewBindings.findChildViewById(rootView, R.id.tv_cancel));
    }
}
