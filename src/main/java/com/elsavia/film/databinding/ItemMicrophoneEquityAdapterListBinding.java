/*
 * Holder that binds the item_microphone_equity_adapter_list layout, a LinearLayout root carrying
 * seven TextViews. inflate always ends in bind. bind either returns a holder whose fields are all
 * non-null or throws, so callers never see a partly filled holder.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.e0.ViewBinding;

import com.elsavia.film.R;

public final class ItemMicrophoneEquityAdapterListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvMonthQuotaName;

    public final TextView tvMonthQuotaNameTips;

    public final TextView tvMonthRemainQuantity;

    public final TextView tvQuotaName;

    public final TextView tvQuotaNameTips;

    public final TextView tvSnNumber;

    public final TextView tvTotalRemainQuantity;

    private ItemMicrophoneEquityAdapterListBinding(LinearLayout rootView,
            TextView tvMonthQuotaName, TextView tvMonthQuotaNameTips,
            TextView tvMonthRemainQuantity, TextView tvQuotaName,
            TextView tvQuotaNameTips, TextView tvSnNumber,
            TextView tvTotalRemainQuantity) {
        this.rootView = rootView;
        this.tvMonthQuotaName = tvMonthQuotaName;
        this.tvMonthQuotaNameTips = tvMonthQuotaNameTips;
        this.tvMonthRemainQuantity = tvMonthRemainQuantity;
        this.tvQuotaName = tvQuotaName;
        this.tvQuotaNameTips = tvQuotaNameTips;
        this.tvSnNumber = tvSnNumber;
        this.tvTotalRemainQuantity = tvTotalRemainQuantity;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMicrophoneEquityAdapterListBinding inflate(LayoutInflater inflater) {
        // Convenience form: no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ItemMicrophoneEquityAdapterListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards lets bind work on the layout root
        // itself rather than on the parent, which inflate returns when attaching.
        View root = inflater.inflate(R.layout.item_microphone_equity_adapter_list, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's root; findViewById searches it and its descendants.
     */
    public static ItemMicrophoneEquityAdapterListBinding bind(View rootView) {
        // Each missing view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            // Views are checked in a fixed order, so when several are missing the error reports
            // the first one in that order, such as tv_month_quota_name before tv_sn_number.
            id = R.id.tv_month_quota_name;
            TextView tvMonthQuotaName = rootView.findViewById(id);
            if (tvMonthQuotaName == null) {
                break missingId;
            }

            id = R.id.tv_month_quota_name_tips;
            TextView tvMonthQuotaNameTips = rootView.findViewById(id);
            if (tvMonthQuotaNameTips == null) {
                break missingId;
            }

            id = R.id.tv_month_remain_quantity;
            TextView tvMonthRemainQuantity = rootView.findViewById(id);
            if (tvMonthRemainQuantity == null) {
                break missingId;
            }

            id = R.id.tv_quota_name;
            TextView tvQuotaName = rootView.findViewById(id);
            if (tvQuotaName == null) {
                break missingId;
            }

            id = R.id.tv_quota_name_tips;
            TextView tvQuotaNameTips = rootView.findViewById(id);
            if (tvQuotaNameTips == null) {
                break missingId;
            }

            id = R.id.tv_sn_number;
            TextView tvSnNumber = rootView.findViewById(id);
            if (tvSnNumber == null) {
                break missingId;
            }

            id = R.id.tv_total_remain_quantity;
            TextView tvTotalRemainQuantity = rootView.findViewById(id);
            if (tvTotalRemainQuantity == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; casting a root that is not a
            // LinearLayout throws ClassCastException.
            return new ItemMicrophoneEquityAdapterListBinding((LinearLayout) rootView, tvMonthQuotaName,
                    tvMonthQuotaNameTips, tvMonthRemainQuantity, tvQuotaName, tvQuotaNameTips,
                    tvSnNumber, tvTotalRemainQuantity);
        }
        // id still holds the lookup that failed, turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
