/*
 * Binds seven views of the film_si_dialog_share_qr layout: a close image, a card container, the
 * code image, a text for the address and three text buttons. inflate loads the layout and passes
 * its root to bind. bind checks every id in a fixed order, then builds the binding from a second
 * lookup of each. The constructor is private, so each instance has passed those checks.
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

/** View binding of layout film_si_dialog_share_qr (share the listening address: ShareQrDialog). */
public final class ShareQrBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * A LinearLayout, so the view under ll_qr_card must be a LinearLayout for bind to succeed.
     */
    @NonNull
    public final LinearLayout llQrCard;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvShareUrl;

    @NonNull
    public final TextView tvSaveQr;

    @NonNull
    public final TextView tvCopyUrl;

    @NonNull
    public final TextView tvShareUrlBy;

    private ShareQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llQrCard, @NonNull ImageView ivQrCode, @NonNull TextView tvShareUrl, @NonNull TextView tvSaveQr, @NonNull TextView tvCopyUrl, @NonNull TextView tvShareUrlBy) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llQrCard = llQrCard;
        this.ivQrCode = ivQrCode;
        this.tvShareUrl = tvShareUrl;
        this.tvSaveQr = tvSaveQr;
        this.tvCopyUrl = tvCopyUrl;
        this.tvShareUrlBy = tvShareUrlBy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false hands bind the layout's root instead of the parent. The parent is
        // used only for layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.film_si_dialog_share_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ShareQrBinding bind(@NonNull View rootView) {
        // Seven ids, checked in this order, with the first absent one named. For example, a layout
        // lacking tv_copy_url fails naming tv_copy_url even if tv_share_url_by is absent too.
        int[] ids = {R.id.iv_close, R.id.ll_qr_card, R.id.iv_qr_code, R.id.tv_share_url, R.id.tv_save_qr, R.id.tv_copy_url, R.id.tv_share_url_by};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // A successful bind makes fourteen searches, seven above and seven here. The arguments
        // must stay in the constructor's order ivClose, llQrCard, ivQrCode, tvShareUrl, tvSaveQr,
        // tvCopyUrl, tvShareUrlBy, because the target type of each lookup comes from the matching
        // parameter.
        return new ShareQrBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iv_close),
                ViewBindings.findChildViewById(rootView, R.id.ll_qr_card),
                ViewBindings.findChildViewById(rootView, R.id.iv_qr_code),
                ViewBindings.findChildViewById(rootView, R.id.tv_share_url),
                ViewBindings.findChildViewById(rootView, R.id.tv_save_qr),
                ViewBindings.findChildViewById(rootView, R.id.tv_copy_url),
                ViewBindings.findChildViewById(rootView, R.id.tv_share_url_by));
    }
}
