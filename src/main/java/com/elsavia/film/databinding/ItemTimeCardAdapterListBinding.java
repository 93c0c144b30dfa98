/*
 * Binding holder for item_time_card_adapter_list, a ConstraintLayout root with a gift-tag
 * ImageView and seven TextViews. bind checks the ImageView first and then each TextView, returning
 * a holder only when all eight exist. inflate always routes through bind, attaching to the parent
 * afterwards when asked.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.e0.ViewBinding;

import com.elsavia.film.R;

public final class ItemTimeCardAdapterListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageView, so bind's assignment from findViewById throws ClassCastException if the
     * view with this ID is another type.
     */
    public final ImageView ivGiftTag;

    public final TextView tvCardName;

    public final TextView tvEffectiveTime;

    public final TextView tvFreeTimeName;

    public final TextView tvFreeTimeValue;

    public final TextView tvRemainingTimeName;

    public final TextView tvRemainingTimeValue;

    public final TextView tvScopeOfApplication;

    private ItemTimeCardAdapterListBinding(ConstraintLayout rootView,
            ImageView ivGiftTag, TextView tvCardName,
            TextView tvEffectiveTime, TextView tvFreeTimeName,
            TextView tvFreeTimeValue, TextView tvRemainingTimeName,
            TextView tvRemainingTimeValue, TextView tvScopeOfApplication) {
        this.rootView = rootView;
        this.ivGiftTag = ivGiftTag;
        this.tvCardName = tvCardName;
        this.tvEffectiveTime = tvEffectiveTime;
        this.tvFreeTimeName = tvFreeTimeName;
        this.tvFreeTimeValue = tvFreeTimeValue;
        this.tvRemainingTimeName = tvRemainingTimeName;
        this.tvRemainingTimeValue = tvRemainingTimeValue;
        this.tvScopeOfApplication = tvScopeOfApplication;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemTimeCardAdapterListBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment, so no layout
        // parameters from a parent apply.
        return inflate(inflater, null, false);
    }

    public static ItemTimeCardAdapterListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root itself reaches bind; the parent, if any, is used only
        // for layout parameters.
        View root = inflater.inflate(R.layout.item_time_card_adapter_list, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true; a null parent throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTimeCardAdapterListBinding bind(View rootView) {
        // Each missing view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // iv_gift_tag is checked first, so a root lacking it fails before any TextView lookup,
            // even if those are missing too.
            id = R.id.iv_gift_tag;
            ImageView ivGiftTag = rootView.findViewById(id);
            if (ivGiftTag == null) {
                break missingId;
            }

            id = R.id.tv_card_name;
            TextView tvCardName = rootView.findViewById(id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tv_effective_time;
            TextView tvEffectiveTime = rootView.findViewById(id);
            if (tvEffectiveTime == null) {
                break missingId;
            }

            id = R.id.tv_free_time_name;
            TextView tvFreeTimeName = rootView.findViewById(id);
            if (tvFreeTimeName == null) {
                break missingId;
            }

            id = R.id.tv_free_time_value;
            TextView tvFreeTimeValue = rootView.findViewById(id);
            if (tvFreeTimeValue == null) {
                break missingId;
            }

            id = R.id.tv_remaining_time_name;
            TextView tvRemainingTimeName = rootView.findViewById(id);
            if (tvRemainingTimeName == null) {
                break missingId;
            }

            id = R.id.tv_remaining_time_value;
            TextView tvRemainingTimeValue = rootView.findViewById(id);
            if (tvRemainingTimeValue == null) {
                break missingId;
            }

            id = R.id.tv_scope_of_application;
            TextView tvScopeOfApplication = rootView.findViewById(id);
            if (tvScopeOfApplication == null) {
                break missingId;
            }

            // All eight views were found; the constructor argument order must follow the field
            // order, ImageView first, and the root must be a ConstraintLayout or the cast throws.
            return new ItemTimeCardAdapterListBinding((ConstraintLayout) rootView, ivGiftTag,
                    tvCardName, tvEffectiveTime, tvFreeTimeName, tvFreeTimeValue,
                    tvRemainingTimeName, tvRemainingTimeValue, tvScopeOfApplication);
        }
        // For example, if tv_remaining_time_value is missing, id holds that ID and the message
        // ends with id/tv_remaining_time_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
