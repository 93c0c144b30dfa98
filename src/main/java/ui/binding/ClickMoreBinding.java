/*
 * Holds typed references to the menu layout's root and its nine text views. Both inflate paths
 * build the view tree and hand it to bind, which looks each view up in turn and stops at the first
 * missing one, throwing with that view's resource name, so a binding that bind returns has every
 * field set.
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
 * Binding of the SI task menu (film_si_dialog_click_more): share link, transcript, original and synthesized audio, rename, delete, close.
 */
public final class ClickMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvSynthesisAudio;

    @NonNull
    public final TextView tvShareLink;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvOriginalAudio;

    @NonNull
    public final TextView tvSynthesisExpire;

    @NonNull
    public final TextView tvRename;

    @NonNull
    public final TextView tvShareExpireHint;

    @NonNull
    public final TextView tvExportTranscript;

    /**
     * Stores the views as given, without checks; bind is the path that makes sure none is missing.
     */
    public ClickMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSynthesisAudio, @NonNull TextView tvShareLink, @NonNull TextView tvClose, @NonNull TextView tvDelete, @NonNull TextView tvOriginalAudio, @NonNull TextView tvSynthesisExpire, @NonNull TextView tvRename, @NonNull TextView tvShareExpireHint, @NonNull TextView tvExportTranscript) {
        this.rootView = rootView;
        this.tvSynthesisAudio = tvSynthesisAudio;
        this.tvShareLink = tvShareLink;
        this.tvClose = tvClose;
        this.tvDelete = tvDelete;
        this.tvOriginalAudio = tvOriginalAudio;
        this.tvSynthesisExpire = tvSynthesisExpire;
        this.tvRename = tvRename;
        this.tvShareExpireHint = tvShareExpireHint;
        this.tvExportTranscript = tvExportTranscript;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and then added, so the result is the layout's root rather
        // than the parent. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.film_si_dialog_click_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickMoreBinding bind(@NonNull View rootView) {
        // Holds the id last looked up, so after a break it names the view that was missing.
        int id;
        // A labelled block: any break skips the return below and lands on the throw.
        missingId: {
            id = R.id.tv_synthesis_audio;
            // Searches the root's descendants for the id.
            TextView tvSynthesisAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvSynthesisAudio == null) {
                break missingId;
            }
            id = R.id.tv_share_link;
            TextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
            if (tvShareLink == null) {
                break missingId;
            }
            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }
            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }
            id = R.id.tv_original_audio;
            TextView tvOriginalAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalAudio == null) {
                break missingId;
            }
            id = R.id.tv_synthesis_expire;
            TextView tvSynthesisExpire = ViewBindings.findChildViewById(rootView, id);
            if (tvSynthesisExpire == null) {
                break missingId;
            }
            id = R.id.tv_rename;
            TextView tvRename = ViewBindings.findChildViewById(rootView, id);
            if (tvRename == null) {
                break missingId;
            }
            id = R.id.tv_share_expire_hint;
            TextView tvShareExpireHint = ViewBindings.findChildViewById(rootView, id);
            if (tvShareExpireHint == null) {
                break missingId;
            }
            id = R.id.tv_export_transcript;
            TextView tvExportTranscript = ViewBindings.findChildViewById(rootView, id);
            if (tvExportTranscript == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout whose root is another type fails here
            // with ClassCastException.
            return new ClickMoreBinding((LinearLayout) rootView, tvSynthesisAudio, tvShareLink, tvClose, tvDelete, tvOriginalAudio, tvSynthesisExpire, tvRename, tvShareExpireHint, tvExportTranscript);
        }
        // The full resource name, in the form package:id/tv_close, makes the error say which view
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
