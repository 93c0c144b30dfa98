/*
 * Binds the item_invalid_microphone_equity_adapter_list layout, whose seven bound children are all
 * TextViews under a ConstraintLayout root. inflate produces the tree and passes the root to bind.
 * bind looks up each TextView by ID in declaration order and builds the holder only when all seven
 * are present. Any missing one ends binding with a NullPointerException naming it. The holder is
 * immutable and refers to one tree for its lifetime.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemInvalidMicrophoneEquityAdapterListBinding implements ViewBinding {
  /**
   * The inflated root, stored after bind has cast it to ConstraintLayout. getRoot hands it back
   * unchanged.
   */
  private final ConstraintLayout rootView;

  public final TextView tvMonthQuotaName;

  public final TextView tvMonthQuotaNameTips;

  public final TextView tvMonthRemainQuantity;

  public final TextView tvQuotaName;

  public final TextView tvQuotaNameTips;

  public final TextView tvSnNumber;

  public final TextView tvTotalRemainQuantity;

  private ItemInvalidMicrophoneEquityAdapterListBinding(ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no container. The root is created without parent layout params and
   * is not attached anywhere.
   */
  public static ItemInvalidMicrophoneEquityAdapterListBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInvalidMicrophoneEquityAdapterListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which always returns the root itself. The
    // root is then added to parent manually if requested, and that dereferences parent.
    View root = inflater.inflate(R.layout.item_invalid_microphone_equity_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInvalidMicrophoneEquityAdapterListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups share one exit. Each assigns id first, so a break leaves id on the first
    // absent view in the order tv_month_quota_name through tv_total_remain_quantity. For example,
    // if tv_sn_number and tv_quota_name are both missing, the message names tv_quota_name, since
    // it is searched earlier.
    missingId: {
      id = R.id.tv_month_quota_name;
      TextView tvMonthQuotaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthQuotaName == null) {
        break missingId;
      }

      id = R.id.tv_month_quota_name_tips;
      TextView tvMonthQuotaNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthQuotaNameTips == null) {
        break missingId;
      }

      id = R.id.tv_month_remain_quantity;
      TextView tvMonthRemainQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRemainQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quota_name;
      TextView tvQuotaName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaName == null) {
        break missingId;
      }

      id = R.id.tv_quota_name_tips;
      TextView tvQuotaNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaNameTips == null) {
        break missingId;
      }

      id = R.id.tv_sn_number;
      TextView tvSnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSnNumber == null) {
        break missingId;
      }

      id = R.id.tv_total_remain_quantity;
      TextView tvTotalRemainQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemainQuantity == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ItemInvalidMicrophoneEquityAdapterListBinding((ConstraintLayout) rootView,
          tvMonthQuotaName, tvMonthQuotaNameTips, tvMonthRemainQuantity, tvQuotaName,
          tvQuotaNameTips, tvSnNumber, tvTotalRemainQuantity);
    }
    // Maps the numeric id to its resource name so the message identifies which required TextView
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
