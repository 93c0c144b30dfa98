/*
 * Typed view holder for layout unified_activity_forgot_password, with three CustomEditTextNew
 * fields and three nested bindings of the same types as in the bind_wx binding. Its static inflate
 * and bind factories route into DataBindingUtil with this layout id. The overloads without a
 * component fall back to the default one.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;

public abstract class UnifiedActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditTextNew containerPassword;

  @NonNull
  public final CustomEditTextNew containerPhone;

  @NonNull
  public final CustomEditTextNew containerVerifyCode;

  @NonNull
  public final UnifiedCpnLoginBtnBinding includeLoginBtn;

  @NonNull
  public final UnifiedCpnPrivacyBinding includePrivacy;

  @NonNull
  public final UnifiedCpnTitleBarBackBinding includeTitleBar;

  /**
   * Parameters follow field-name order, so containerPassword comes first. The three edit texts
   * share one type, so a caller that swapped them would still compile but would mix up the views.
   */
  public UnifiedActivityForgotPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomEditTextNew containerPassword, CustomEditTextNew containerPhone,
      CustomEditTextNew containerVerifyCode, UnifiedCpnLoginBtnBinding includeLoginBtn,
      UnifiedCpnPrivacyBinding includePrivacy, UnifiedCpnTitleBarBackBinding includeTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPassword = containerPassword;
    this.containerPhone = containerPhone;
    this.containerVerifyCode = containerVerifyCode;
    this.includeLoginBtn = includeLoginBtn;
    // Registers each nested binding as contained by this one, in the order login button, privacy,
    // title bar; each argument must be non-null here.
    setContainedBinding(this.includeLoginBtn);
    this.includePrivacy = includePrivacy;
    setContainedBinding(this.includePrivacy);
    this.includeTitleBar = includeTitleBar;
    setContainedBinding(this.includeTitleBar);
  }

  @NonNull
  public static UnifiedActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<UnifiedActivityForgotPasswordBinding>inflate(inflater, R.layout.unified_activity_forgot_password, null, false, component);
  }

  @NonNull
  public static UnifiedActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The parent, if given, supplies layout params, and attachToRoot decides whether the new view
    // is added to it.
    return DataBindingUtil.<UnifiedActivityForgotPasswordBinding>inflate(inflater, R.layout.unified_activity_forgot_password, root, attachToRoot, component);
  }

  public static UnifiedActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UnifiedActivityForgotPasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view inflated from this layout and casts the result to this type.
    return (UnifiedActivityForgotPasswordBinding)bind(component, view, R.layout.unified_activity_forgot_password);
  }
}
