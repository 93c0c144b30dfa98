/*
 * Binds the activity_apply_enterprise_experience layout, whose root is a LinearLayout. inflate
 * builds the view tree and passes it to bind. bind looks up six child views by id, in field order,
 * and either wraps them with the root in a new instance or throws, naming the first view it could
 * not find. Callers then reach the views through the public final fields and reach the root
 * through getRoot.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ActivityApplyEnterpriseExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInputEnterpriseName;

  @NonNull
  public final AppCompatEditText etInputReason;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMachineHelp;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final AppCompatTextView tvCustomer;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityApplyEnterpriseExperienceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInputEnterpriseName,
      @NonNull AppCompatEditText etInputReason, @NonNull ImageView ivBack,
      @NonNull ImageView ivMachineHelp, @NonNull TextView tvCommit,
      @NonNull AppCompatTextView tvCustomer) {
    this.rootView = rootView;
    this.etInputEnterpriseName = etInputEnterpriseName;
    this.etInputReason = etInputReason;
    this.ivBack = ivBack;
    this.ivMachineHelp = ivMachineHelp;
    this.tvCommit = tvCommit;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyEnterpriseExperienceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyEnterpriseExperienceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a parent only supplies layout params here. The
    // root is added by addView only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_apply_enterprise_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyEnterpriseExperienceBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_input_enterprise_name;
      AppCompatEditText etInputEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (etInputEnterpriseName == null) {
        break missingId;
      }

      id = R.id.et_input_reason;
      AppCompatEditText etInputReason = ViewBindings.findChildViewById(rootView, id);
      if (etInputReason == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_machine_help;
      ImageView ivMachineHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivMachineHelp == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      AppCompatTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A root of another type throws
      // ClassCastException here even when all six views were found.
      return new ActivityApplyEnterpriseExperienceBinding((LinearLayout) rootView,
          etInputEnterpriseName, etInputReason, ivBack, ivMachineHelp, tvCommit, tvCustomer);
    }
    // id still holds the last id tried. If et_input_reason is absent, for example, the message
    // names that view as package:id/et_input_reason, and the four views after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
