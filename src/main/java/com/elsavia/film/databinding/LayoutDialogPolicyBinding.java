/*
 * Wraps the inflated layout_dialog_policy tree, whose root is a RelativeLayout, and exposes five
 * TextViews: cancel, confirm and three tips views. Both inflate overloads pass the new root to
 * bind. bind resolves the five IDs in a fixed order, stops at the first miss, and throws naming
 * it. Only a complete set reaches the private constructor.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutDialogPolicyBinding implements ViewBinding {
    /**
     * A RelativeLayout, so getRoot's covariant return type and the cast in bind both use that
     * class.
     */
    private final RelativeLayout rootView;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvTips;

    public final TextView tvTips1;

    public final TextView tvTips2;

    /**
     * The three tips parameters share a type, so swapping any two arguments still compiles but
     * wires fields to the wrong views.
     */
    private LayoutDialogPolicyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTips, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params. The root is attached afterward if requested,
        // so bind gets it rather than parent.
        View view = inflater.inflate(R.layout.layout_dialog_policy, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogPolicyBinding bind(@NonNull View view) {
        // Records the current lookup's ID so the thrown message identifies which of the five was
        // absent.
        int id;
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.<TextView>findChildViewById(view, R.id.tv_cancel);
        if (tvCancel != null) {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.<TextView>findChildViewById(view, R.id.tv_confirm);
            if (tvConfirm != null) {
                id = R.id.tv_tips;
                TextView tvTips = ViewBindings.<TextView>findChildViewById(view, R.id.tv_tips);
                if (tvTips != null) {
                    // tv_tips1 is checked only after tv_tips succeeds. If tv_tips is missing, the
                    // later two are never looked up and the message names tv_tips.
                    id = R.id.tv_tips1;
                    TextView tvTips1 = ViewBindings.<TextView>findChildViewById(view, R.id.tv_tips1);
                    if (tvTips1 != null) {
                        id = R.id.tv_tips2;
                        TextView tvTips2 = ViewBindings.<TextView>findChildViewById(view, R.id.tv_tips2);
                        // All five found; a root that is not a RelativeLayout throws
                        // ClassCastException at the cast.
                        if (tvTips2 != null)
                            return new LayoutDialogPolicyBinding((RelativeLayout)view, tvCancel, tvConfirm, tvTips, tvTips1, tvTips2);
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
