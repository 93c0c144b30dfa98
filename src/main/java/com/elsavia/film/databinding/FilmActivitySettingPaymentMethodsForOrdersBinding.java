/*
 * Binds film_activity_setting_payment_methods_for_orders, whose LinearLayout root contains two
 * LinearLayout rows and two ImageViews named after the same two payment options. inflate produces
 * the view tree and always routes it through bind, which fetches the four children in order. The
 * object is built only when none of them is missing. The field name prefixes match each image to a
 * row, but nothing here links them beyond holding both references.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class FilmActivitySettingPaymentMethodsForOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBusinessBenefitPayment;

  @NonNull
  public final ImageView ivPersonalAccountPayment;

  @NonNull
  public final LinearLayout llBusinessBenefitPayment;

  @NonNull
  public final LinearLayout llPersonalAccountPayment;

  private FilmActivitySettingPaymentMethodsForOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBusinessBenefitPayment, @NonNull ImageView ivPersonalAccountPayment,
      @NonNull LinearLayout llBusinessBenefitPayment,
      @NonNull LinearLayout llPersonalAccountPayment) {
    this.rootView = rootView;
    this.ivBusinessBenefitPayment = ivBusinessBenefitPayment;
    this.ivPersonalAccountPayment = ivPersonalAccountPayment;
    this.llBusinessBenefitPayment = llBusinessBenefitPayment;
    this.llPersonalAccountPayment = llPersonalAccountPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivitySettingPaymentMethodsForOrdersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the caller receives a root with no parent and no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivitySettingPaymentMethodsForOrdersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root for bind. parent
    // only shapes LayoutParams unless the flag adds the root next.
    View root = inflater.inflate(R.layout.film_activity_setting_payment_methods_for_orders, parent, false);
    // attachToParent true assumes a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivitySettingPaymentMethodsForOrdersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Images are checked before rows. A layout lacking both ivBusinessBenefitPayment and
      // llBusinessBenefitPayment reports only ivBusinessBenefitPayment, because the first break
      // ends the block.
      id = R.id.ivBusinessBenefitPayment;
      ImageView ivBusinessBenefitPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessBenefitPayment == null) {
        break missingId;
      }

      id = R.id.ivPersonalAccountPayment;
      ImageView ivPersonalAccountPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAccountPayment == null) {
        break missingId;
      }

      id = R.id.llBusinessBenefitPayment;
      LinearLayout llBusinessBenefitPayment = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessBenefitPayment == null) {
        break missingId;
      }

      id = R.id.llPersonalAccountPayment;
      LinearLayout llPersonalAccountPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalAccountPayment == null) {
        break missingId;
      }

      // All four lookups succeeded, and the cast requires the inflated root to be a LinearLayout
      // or it throws ClassCastException.
      return new FilmActivitySettingPaymentMethodsForOrdersBinding((LinearLayout) rootView,
          ivBusinessBenefitPayment, ivPersonalAccountPayment, llBusinessBenefitPayment,
          llPersonalAccountPayment);
    }
    // id is the first lookup that returned null; with all four present, execution never reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
