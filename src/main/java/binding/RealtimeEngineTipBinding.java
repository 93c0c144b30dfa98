/*
 * Binds the close button, tip text and buy button of the enterprise-rights tip layout. bind checks
 * all three ids first, so either every field is filled or a NullPointerException names the first
 * id absent.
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

/** View binding of layout film_si_dialog_realtime_engine_tip (engine that needs enterprise rights: RealtimeEngineTipDialog). */
public final class RealtimeEngineTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView tipText;

    /**
     * Holds the view with id tv_buy.
     */
    @NonNull
    public final TextView buyButton;

    private RealtimeEngineTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView tipText, @NonNull TextView buyButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tipText = tipText;
        this.buyButton = buyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RealtimeEngineTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Created against parent for layout params but not attached by the inflater. The addView
        // below attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.film_si_dialog_realtime_engine_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static RealtimeEngineTipBinding bind(@NonNull View rootView) {
        // Order decides the error: with tv_tip and tv_buy both missing, tv_tip is named.
        int[] ids = {R.id.iv_close, R.id.tv_tip, R.id.tv_buy};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // ClassCastException if the root is not a LinearLayout or an id sits on a view of a
        // different type.
        return new RealtimeEngineTipBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.tv_tip),
                ViewBindings.findChildViewById(rootView, R.id.tv_buy));
    }
}
