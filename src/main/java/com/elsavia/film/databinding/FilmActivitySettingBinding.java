/*
 * Gives typed access to the film_activity_setting layout: an ImageView, three switch widgets, two
 * ListFunctionLayout rows and the LinearLayout and LinearLayoutCompat containers named as their
 * parents. Creation always flows from inflate to bind to the private constructor, and bind checks
 * nine ids one after another before anything is built. The first id that resolves to no child
 * stops binding with a NullPointerException carrying that id's resource name. As a result, a
 * layout lacking any one of these views cannot be bound by this class.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.NotClickableSwitchCompat;
import com.elsavia.film.ui.widget.ListFunctionLayout;

public final class FilmActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSensitiveWordsDescription;

  @NonNull
  public final LinearLayout llNotifyParent;

  @NonNull
  public final ListFunctionLayout llPaymentMethodsForOrders;

  @NonNull
  public final LinearLayoutCompat llPaymentMethodsParent;

  @NonNull
  public final LinearLayout llSmsReminderParent;

  @NonNull
  public final ListFunctionLayout llSystemPermissionSettings;

  /**
   * Typed as NotClickableSwitchCompat, not plain SwitchCompat, so the view under switch_notify
   * must be that class or a subclass of it for bind to succeed.
   */
  @NonNull
  public final NotClickableSwitchCompat switchNotify;

  @NonNull
  public final SwitchCompat switchSensitiveWordFiltering;

  @NonNull
  public final SwitchCompat switchSmsReminder;

  private FilmActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSensitiveWordsDescription, @NonNull LinearLayout llNotifyParent,
      @NonNull ListFunctionLayout llPaymentMethodsForOrders,
      @NonNull LinearLayoutCompat llPaymentMethodsParent, @NonNull LinearLayout llSmsReminderParent,
      @NonNull ListFunctionLayout llSystemPermissionSettings,
      @NonNull NotClickableSwitchCompat switchNotify,
      @NonNull SwitchCompat switchSensitiveWordFiltering, @NonNull SwitchCompat switchSmsReminder) {
    this.rootView = rootView;
    this.ivSensitiveWordsDescription = ivSensitiveWordsDescription;
    this.llNotifyParent = llNotifyParent;
    this.llPaymentMethodsForOrders = llPaymentMethodsForOrders;
    this.llPaymentMethodsParent = llPaymentMethodsParent;
    this.llSmsReminderParent = llSmsReminderParent;
    this.llSystemPermissionSettings = llSystemPermissionSettings;
    this.switchNotify = switchNotify;
    this.switchSensitiveWordFiltering = switchSensitiveWordFiltering;
    this.switchSmsReminder = switchSmsReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived LayoutParams, which matters if the caller
    // later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With true, the inflater would return parent
    // instead of the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.film_activity_setting, parent, false);
    // A true flag with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups search beneath rootView only, so an id that exists elsewhere in the app but not in
      // this inflated tree still counts as missing.
      id = R.id.ivSensitiveWordsDescription;
      ImageView ivSensitiveWordsDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivSensitiveWordsDescription == null) {
        break missingId;
      }

      id = R.id.ll_notify_parent;
      LinearLayout llNotifyParent = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyParent == null) {
        break missingId;
      }

      id = R.id.llPaymentMethodsForOrders;
      ListFunctionLayout llPaymentMethodsForOrders = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethodsForOrders == null) {
        break missingId;
      }

      id = R.id.llPaymentMethodsParent;
      LinearLayoutCompat llPaymentMethodsParent = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethodsParent == null) {
        break missingId;
      }

      // The id here is spelled ll_SmsReminderParent, with mixed case, unlike the field name, and
      // the layout must declare exactly that id.
      id = R.id.ll_SmsReminderParent;
      LinearLayout llSmsReminderParent = ViewBindings.findChildViewById(rootView, id);
      if (llSmsReminderParent == null) {
        break missingId;
      }

      id = R.id.llSystemPermissionSettings;
      ListFunctionLayout llSystemPermissionSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSystemPermissionSettings == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      // The assignment casts to NotClickableSwitchCompat, so a plain SwitchCompat under
      // switch_notify throws ClassCastException rather than being reported as missing.
      NotClickableSwitchCompat switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.switch_sensitive_word_filtering;
      SwitchCompat switchSensitiveWordFiltering = ViewBindings.findChildViewById(rootView, id);
      if (switchSensitiveWordFiltering == null) {
        break missingId;
      }

      // Worked case: if only switch_smsReminder is absent, the first eight views are found and id
      // ends as R.id.switch_smsReminder. The exception then names that id, and nothing is
      // constructed.
      id = R.id.switch_smsReminder;
      SwitchCompat switchSmsReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchSmsReminder == null) {
        break missingId;
      }

      // All nine children are non-null here, and the root cast requires the layout's top view to
      // be a LinearLayout.
      return new FilmActivitySettingBinding((LinearLayout) rootView, ivSensitiveWordsDescription,
          llNotifyParent, llPaymentMethodsForOrders, llPaymentMethodsParent, llSmsReminderParent,
          llSystemPermissionSettings, switchNotify, switchSensitiveWordFiltering, switchSmsReminder);
    }
    // getResourceName gives the full package:type/name string for the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
