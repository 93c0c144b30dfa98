/*
 * Binds a purchase record row: a LinearLayout root with an ImageView for copying the order number
 * and six TextViews for purchase time, card count, money, order number, source and time card name.
 * inflate inflates the row layout and passes its root to bind, which is the only path that builds
 * an instance, since the constructor is private. bind resolves the seven children one by one and
 * stops at the first missing ID with a NullPointerException, so a partial binding is never
 * returned.
 */
package com.elsavia.film.databinding;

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

import com.elsavia.film.R;

public final class ItemBuyRecordAdapterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopyOrderNumber;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvCardCount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimeCardName;

  private ItemBuyRecordAdapterListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCopyOrderNumber, @NonNull TextView tvBuyTime,
      @NonNull TextView tvCardCount, @NonNull TextView tvMoney, @NonNull TextView tvOrderNo,
      @NonNull TextView tvSource, @NonNull TextView tvTimeCardName) {
    this.rootView = rootView;
    this.ivCopyOrderNumber = ivCopyOrderNumber;
    this.tvBuyTime = tvBuyTime;
    this.tvCardCount = tvCardCount;
    this.tvMoney = tvMoney;
    this.tvOrderNo = tvOrderNo;
    this.tvSource = tvSource;
    this.tvTimeCardName = tvTimeCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyRecordAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyRecordAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root afterwards and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_buy_record_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyRecordAdapterListBinding bind(@NonNull View rootView) {
    int id;
    // One labelled block keeps the seven lookups flat: each null check breaks out to the single
    // error path instead of repeating the throw, and id records which lookup failed, e.g. tv_money
    // if the first three were found.
    missingId: {
      id = R.id.iv_copy_order_number;
      ImageView ivCopyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_buy_time;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_card_count;
      TextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView tvTimeCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardName == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the root cast throws ClassCastException if
      // the bound view is not a LinearLayout.
      return new ItemBuyRecordAdapterListBinding((LinearLayout) rootView, ivCopyOrderNumber,
          tvBuyTime, tvCardCount, tvMoney, tvOrderNo, tvSource, tvTimeCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
