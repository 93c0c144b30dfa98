/*
 * Binds the five text buttons of the film_si_dialog_subtitle_type layout: four choices and a close
 * button. inflate loads the layout and passes its root to bind. bind looks up each view once, in
 * order, and either builds the binding or throws naming the first id not found. Callers attach
 * click listeners to the fields and show getRoot in a dialog.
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
 * Binding of the transcript type choice (film_si_dialog_subtitle_type).
 */
public final class SubtitleTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnOriginal;

    @NonNull
    public final TextView btnTranslation;

    @NonNull
    public final TextView btnBilingual;

    @NonNull
    public final TextView btnNormalBilingual;

    @NonNull
    public final TextView btnClose;

    /**
     * Public, so a caller can assemble a binding from views it already has, skipping the id checks
     * in bind.
     */
    public SubtitleTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOriginal, @NonNull TextView btnTranslation, @NonNull TextView btnBilingual, @NonNull TextView btnNormalBilingual, @NonNull TextView btnClose) {
        this.rootView = rootView;
        this.btnOriginal = btnOriginal;
        this.btnTranslation = btnTranslation;
        this.btnBilingual = btnBilingual;
        this.btnNormalBilingual = btnNormalBilingual;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubtitleTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). No container means the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubtitleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout's own root, which is what bind requires. The
        // parent only supplies layout params, and it must be non-null when attachToParent is true,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.film_si_dialog_subtitle_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitleTypeBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each absent view breaks out with id holding the id just searched, so the
        // code after the block can name it. For example, if tv_original, tv_translation and
        // tv_bilingual are found but tv_normal_bilingual is not, the message names
        // tv_normal_bilingual and tv_close is never searched.
        missingId: {
            id = R.id.tv_original;
            TextView btnOriginal = ViewBindings.findChildViewById(rootView, id);
            if (btnOriginal == null) {
                break missingId;
            }
            id = R.id.tv_translation;
            TextView btnTranslation = ViewBindings.findChildViewById(rootView, id);
            if (btnTranslation == null) {
                break missingId;
            }
            id = R.id.tv_bilingual;
            TextView btnBilingual = ViewBindings.findChildViewById(rootView, id);
            if (btnBilingual == null) {
                break missingId;
            }
            id = R.id.tv_normal_bilingual;
            TextView btnNormalBilingual = ViewBindings.findChildViewById(rootView, id);
            if (btnNormalBilingual == null) {
                break missingId;
            }
            id = R.id.tv_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            return new SubtitleTypeBinding((LinearLayout) rootView, btnOriginal, btnTranslation, btnBilingual, btnNormalBilingual, btnClose);
        }
        // getResourceName gives the full name of the id in the form package:type/entry, which goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
