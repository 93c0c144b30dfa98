/*
 * Holds the thirteen views of the activity_mine_card_packs layout, plus its LinearLayout root, as
 * final fields. Both inflate overloads inflate the layout and hand the view to bind. bind looks up
 * each view in a fixed order, nesting each check inside the one before, and builds the holder only
 * if all of them are present. The first absent view ends the search and its resource name goes
 * into a NullPointerException, so getRoot and the public fields are never null on a constructed
 * instance.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMineCardPacksBinding implements ViewBinding {

  /**
   * This is the view that bind received; getRoot returns it.
   */
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout llInvalidParent;

  public final LoadingView loadingView;

  public final RadioButton rbMicrophoneEquity;

  public final RadioButton rbTimeCard;

  public final RecyclerView recyclerView;

  public final RadioGroup rgType;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvBuyCard;

  public final TextView tvBuyRecord;

  public final TextView tvInstructions;

  public final TextView tvInvalidName;

  public final TextView tvTitle;

  /**
   * Private, because bind is the only caller; it passes non-null views in field order.
   */
  private ActivityMineCardPacksBinding(LinearLayout rootView, ImageView ivBack,
      LinearLayout llInvalidParent, LoadingView loadingView, RadioButton rbMicrophoneEquity,
      RadioButton rbTimeCard, RecyclerView recyclerView, RadioGroup rgType,
      SmartRefreshLayout smartRefreshLayout, TextView tvBuyCard, TextView tvBuyRecord,
      TextView tvInstructions, TextView tvInvalidName, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llInvalidParent = llInvalidParent;
    this.loadingView = loadingView;
    this.rbMicrophoneEquity = rbMicrophoneEquity;
    this.rbTimeCard = rbTimeCard;
    this.recyclerView = recyclerView;
    this.rgType = rgType;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBuyCard = tvBuyCard;
    this.tvBuyRecord = tvBuyRecord;
    this.tvInstructions = tvInstructions;
    this.tvInvalidName = tvInvalidName;
    this.tvTitle = tvTitle;
  }

  public static ActivityMineCardPacksBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent to resolve layout params against and
    // is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityMineCardPacksBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
      boolean attachToViewGroup) {
    // The parent is passed for layout params but attach is false, so the inflater returns the
    // layout's own root, which is what bind expects.
    View view = inflater.inflate(R.layout.activity_mine_card_packs, viewGroup, false);
    if (attachToViewGroup) {
      // viewGroup must be non-null when attachToViewGroup is true.
      viewGroup.addView(view);
    }
    return bind(view);
  }

  public static ActivityMineCardPacksBinding bind(View view) {
    // Tracks the id of the lookup in progress. It is updated before each find, so a failed find
    // leaves it pointing at the missing view.
    int id;

    // The thirteen lookups run in alphabetical field order, and only the first missing view is
    // reported. Example: if rgType and tvTitle are both absent, the lookups stop at rgType, the
    // seventh, and tvTitle is never searched.
    missingId: {
      id = R.id.ivBack;
      // findChildViewById searches among the children of view, not view itself; a view that is not
      // a ViewGroup yields null.
      ImageView ivBack = ViewBindings.findChildViewById(view, R.id.ivBack);
      if (ivBack != null) {
        id = R.id.llInvalidParent;
        LinearLayout llInvalidParent = ViewBindings.findChildViewById(view, R.id.llInvalidParent);
        if (llInvalidParent != null) {
          id = R.id.loadingView;
          LoadingView loadingView = ViewBindings.findChildViewById(view, R.id.loadingView);
          if (loadingView != null) {
            id = R.id.rbMicrophoneEquity;
            RadioButton rbMicrophoneEquity = ViewBindings.findChildViewById(view, R.id.rbMicrophoneEquity);
            if (rbMicrophoneEquity != null) {
              id = R.id.rbTimeCard;
              RadioButton rbTimeCard = ViewBindings.findChildViewById(view, R.id.rbTimeCard);
              if (rbTimeCard != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                  id = R.id.rgType;
                  RadioGroup rgType = ViewBindings.findChildViewById(view, R.id.rgType);
                  if (rgType != null) {
                    id = R.id.smartRefreshLayout;
                    SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view, R.id.smartRefreshLayout);
                    if (smartRefreshLayout != null) {
                      id = R.id.tvBuyCard;
                      TextView tvBuyCard = ViewBindings.findChildViewById(view, R.id.tvBuyCard);
                      if (tvBuyCard != null) {
                        id = R.id.tvBuyRecord;
                        TextView tvBuyRecord = ViewBindings.findChildViewById(view, R.id.tvBuyRecord);
                        if (tvBuyRecord != null) {
                          id = R.id.tvInstructions;
                          TextView tvInstructions = ViewBindings.findChildViewById(view, R.id.tvInstructions);
                          if (tvInstructions != null) {
                            id = R.id.tvInvalidName;
                            TextView tvInvalidName = ViewBindings.findChildViewById(view, R.id.tvInvalidName);
                            if (tvInvalidName != null) {
                              id = R.id.tvTitle;
                              TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
                              if (tvTitle != null) {
                                // Reached only when all thirteen views are found. The cast throws
                                // ClassCastException if view is not a LinearLayout.
                                return new ActivityMineCardPacksBinding((LinearLayout) view, ivBack, llInvalidParent, loadingView, rbMicrophoneEquity, rbTimeCard, recyclerView, rgType, smartRefreshLayout, tvBuyCard, tvBuyRecord, tvInstructions, tvInvalidName, tvTitle);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after some lookup returned null.
      break missingId;
    }

    String missingId = view.getResources().getResourceName(id);
    // Message carries the full resource name, e.g. "com.elsavia.film:id/tvTitle" when only tvTitle
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
