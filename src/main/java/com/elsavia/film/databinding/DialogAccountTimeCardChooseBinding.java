/*
 * Holds five views of a dialog whose root is a LinearLayout: a close image, a nested LinearLayout,
 * a RecyclerView and two text views. inflate creates the content detached from any parent unless
 * asked to attach, then hands the root to bind. bind looks up each child by id in a fixed order
 * and throws, naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAccountTimeCardChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDeductionTimeParent;

  /**
   * Only looked up here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeductionTime;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public static DialogAccountTimeCardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountTimeCardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the dialog root. Attaching separately below lets
    // bind receive that root and not the parent. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_account_time_card_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DialogAccountTimeCardChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDeductionTimeParent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDeductionTime,
      @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDeductionTimeParent = llDeductionTimeParent;
    this.recyclerView = recyclerView;
    this.tvDeductionTime = tvDeductionTime;
    this.tvEnsure = tvEnsure;
  }

  @NonNull
  public static DialogAccountTimeCardChooseBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If recycler_view is missing, the block breaks with id
    // still set to it, tv_deduction_time and tv_ensure go unsearched, and the message names
    // recycler_view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_deduction_time_parent;
      LinearLayout llDeductionTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llDeductionTimeParent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_deduction_time;
      TextView tvDeductionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionTime == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException instead
      // of the missing-view error.
      return new DialogAccountTimeCardChooseBinding((LinearLayout) rootView, ivClose,
          llDeductionTimeParent, recyclerView, tvDeductionTime, tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown carrying the missing id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
