/*
 * View-binding holder for the item_invalid_time_card_adapter_list layout, a ConstraintLayout root
 * with seven TextViews. Both inflate overloads end in bind, which looks up each required view by
 * ID. bind either builds the holder or throws, naming the first missing view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.e0.ViewBinding;

import com.elsavia.film.R;

public final class ItemInvalidTimeCardAdapterListBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept private, so callers reach children only through the public fields.
     */
    private final ConstraintLayout rootView;

    public final TextView tvCardName;

    public final TextView tvEffectiveTime;

    public final TextView tvFreeTimeName;

    public final TextView tvFreeTimeValue;

    public final TextView tvRemainingTimeName;

    public final TextView tvRemainingTimeValue;

    public final TextView tvScopeOfApplication;

    private ItemInvalidTimeCardAdapterListBinding(ConstraintLayout rootView,
            TextView tvCardName, TextView tvEffectiveTime,
            TextView tvFreeTimeName, TextView tvFreeTimeValue,
            TextView tvRemainingTimeName, TextView tvRemainingTimeValue,
            TextView tvScopeOfApplication) {
        this.rootView = rootView;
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

    public static ItemInvalidTimeCardAdapterListBinding inflate(LayoutInflater inflater) {
        // Null parent with no attach: the root is inflated without layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ItemInvalidTimeCardAdapterListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, then adds the view by hand; with attachToParent true, a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_invalid_time_card_adapter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached.
        return bind(root);
    }

    public static ItemInvalidTimeCardAdapterListBinding bind(View rootView) {
        // Each missing view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // id is updated before each lookup so that, when a break happens, it holds the ID that
            // failed; for example, if tv_free_time_value is absent, the first three checks pass
            // and the error names tv_free_time_value.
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

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when every child is present.
            return new ItemInvalidTimeCardAdapterListBinding((ConstraintLayout) rootView, tvCardName,
                    tvEffectiveTime, tvFreeTimeName, tvFreeTimeValue, tvRemainingTimeName,
                    tvRemainingTimeValue, tvScopeOfApplication);
        }
        // getResourceName returns the full package:type/entry name, so the message ends with id/
        // followed by the view's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
