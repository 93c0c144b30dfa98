/*
 * Wraps the inflated layout_dialog_policy2 tree: a LinearLayout with cancel, confirm and tips
 * TextViews. inflate always delegates to bind. bind looks the three up in alphabetical order of ID
 * name and builds the binding through the private constructor only when none is null, otherwise it
 * throws with the first missing ID.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutDialogPolicy2Binding implements ViewBinding {
    /**
     * Typed LinearLayout, unlike the RelativeLayout root of the other policy layout, so the cast
     * in bind differs between the two.
     */
    private final LinearLayout rootView;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvTips;

    private LayoutDialogPolicy2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogPolicy2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment is handled by the next step so that bind
        // gets the inflated root.
        View view = inflater.inflate(R.layout.layout_dialog_policy2, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogPolicy2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogPolicy2Binding bind(@NonNull View view) {
        // Always holds the ID just looked up, so the message after the checks names the first
        // failure.
        int id;
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.<TextView>findChildViewById(view, R.id.tv_cancel);
        if (tvCancel != null) {
            // If tv_cancel resolves but tv_confirm does not, control skips the tips lookup and id
            // stays R.id.tv_confirm for the message.
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.<TextView>findChildViewById(view, R.id.tv_confirm);
            if (tvConfirm != null) {
                id = R.id.tv_tips;
                TextView tvTips = ViewBindings.<TextView>findChildViewById(view, R.id.tv_tips);
                // All three views exist; the root must be a LinearLayout or the cast throws
                // ClassCastException.
                if (tvTips != null)
                    return new LayoutDialogPolicy2Binding((LinearLayout)view, tvCancel, tvConfirm, tvTips);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
