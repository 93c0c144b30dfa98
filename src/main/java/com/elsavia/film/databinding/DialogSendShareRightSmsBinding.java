/*
 * Declares the data binding for the share-right SMS dialog layout, exposing an EditText for the
 * verification code and five TextViews as final fields. Every static inflate and bind method ends
 * in ViewDataBinding's inflateInternal or bind with this layout's id, and the concrete binding
 * returned comes from the data binding library. The overloads without a component supply
 * DataBindingUtil's default component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DialogSendShareRightSmsBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputShareVerifySms;

  @NonNull
  public final TextView labelCancelShareSms;

  @NonNull
  public final TextView labelConfirmShareSms;

  @NonNull
  public final TextView labelSendShareSmsTargetPhone;

  @NonNull
  public final TextView labelShareSmsTimeCount;

  @NonNull
  public final TextView linkGetShareSmsCode;

  public DialogSendShareRightSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputShareVerifySms, TextView labelCancelShareSms, TextView labelConfirmShareSms,
      TextView labelSendShareSmsTargetPhone, TextView labelShareSmsTimeCount,
      TextView linkGetShareSmsCode) {
    // _localFieldCount is the number of observable fields the subclass tracks and is passed on
    // unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputShareVerifySms = inputShareVerifySms;
    this.labelCancelShareSms = labelCancelShareSms;
    this.labelConfirmShareSms = labelConfirmShareSms;
    this.labelSendShareSmsTargetPhone = labelSendShareSmsTargetPhone;
    this.labelShareSmsTimeCount = labelShareSmsTimeCount;
    this.linkGetShareSmsCode = linkGetShareSmsCode;
  }

  @NonNull
  public static DialogSendShareRightSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload matches the four-argument one except that no
    // component is given explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendShareRightSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root, which must then be non-null.
    return ViewDataBinding.<DialogSendShareRightSmsBinding>inflateInternal(inflater, R.layout.dialog_send_share_right_sms, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendShareRightSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendShareRightSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view, to be added to a dialog by the
    // caller.
    return ViewDataBinding.<DialogSendShareRightSmsBinding>inflateInternal(inflater, R.layout.dialog_send_share_right_sms, null, false, component);
  }

  public static DialogSendShareRightSmsBinding bind(@NonNull View view) {
    // The view must come from dialog_send_share_right_sms, because the lookup is keyed by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendShareRightSmsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup by this layout id returns this dialog's binding type.
    return (DialogSendShareRightSmsBinding)bind(component, view, R.layout.dialog_send_share_right_sms);
  }
}
