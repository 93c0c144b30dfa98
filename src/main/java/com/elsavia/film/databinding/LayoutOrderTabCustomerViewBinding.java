/*
 * Holds the two child views of layout_order_tab_customer_view, a TextView and a line view, under a
 * LinearLayout root; inflate goes through bind, which throws if either is missing.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.e0.ViewBinding;

import com.elsavia.film.R;

public final class LayoutOrderTabCustomerViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvName;

    /**
     * Typed as plain View, so the line element can be any view type without failing the lookup.
     */
    public final View viewLine;

    private LayoutOrderTabCustomerViewBinding(LinearLayout rootView,
            TextView tvName, View viewLine) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.viewLine = viewLine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutOrderTabCustomerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutOrderTabCustomerViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true, addView attaches it and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_order_tab_customer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutOrderTabCustomerViewBinding bind(View rootView) {
        // Each missing view breaks out to the error below, reporting its ID.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only after tv_name was found; if both are missing, the error names tv_name.
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new LayoutOrderTabCustomerViewBinding((LinearLayout) rootView, tvName, viewLine);
        }
        // id holds the failed lookup, resolved to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
