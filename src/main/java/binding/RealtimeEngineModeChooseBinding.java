/*
 * Binds the one list of the recognition engine layout. bind confirms that recycler_view_engine
 * exists before casting the root and fetching the list, and inflate wraps creating the layout and
 * the optional attach.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.simultaneous.interpretation.R;

/** View binding of layout film_si_dialog_realtime_engine_mode_choose (recognition engine list: RealtimeEngineModeChooseDialog). */
public final class RealtimeEngineModeChooseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds recycler_view_engine. It gets no adapter here.
     */
    @NonNull
    public final RecyclerView engineList;

    private RealtimeEngineModeChooseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView engineList) {
        this.rootView = rootView;
        this.engineList = engineList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RealtimeEngineModeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is manual, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.film_si_dialog_realtime_engine_mode_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static RealtimeEngineModeChooseBinding bind(@NonNull View rootView) {
        // One id, so the loop either passes or names recycler_view_engine.
        int[] ids = {R.id.recycler_view_engine};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Throws ClassCastException if the root is not a LinearLayout or the id is not on a
        // RecyclerView.
        return new RealtimeEngineModeChooseBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.recycler_view_engine));
    }
}
