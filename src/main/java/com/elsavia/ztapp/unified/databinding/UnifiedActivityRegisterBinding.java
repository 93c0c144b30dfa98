/*
 * Declares the four CustomEditTextNew fields and the three included sub-bindings of the register
 * layout. The constructor stores each of them and registers every include as contained in this
 * binding. Static factories inflate the layout or bind an existing view; overloads without a
 * component use DataBindingUtil's default component. Every path ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with the same layout resource and a cast to this type.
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

import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;

/**
 * A subclass supplies every field from a mapped view tree, and none of them can change after
 * construction.
 */
public abstract class UnifiedActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditTextNew containerPassword;

  @NonNull
  public final CustomEditTextNew containerPhone;

  @NonNull
  public final CustomEditTextNew containerReference;

  @NonNull
  public final CustomEditTextNew containerVerifyCode;

  @NonNull
  public final UnifiedCpnLoginBtnBinding includeLoginBtn;

  @NonNull
  public final UnifiedCpnPrivacyBinding includePrivacy;

  @NonNull
  public final UnifiedCpnTitleBarBackBinding includeTitleBar;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the remaining arguments are stored in the
   * order of their parameters.
   */
  public UnifiedActivityRegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomEditTextNew containerPassword, CustomEditTextNew containerPhone,
      CustomEditTextNew containerReference, CustomEditTextNew containerVerifyCode,
      UnifiedCpnLoginBtnBinding includeLoginBtn, UnifiedCpnPrivacyBinding includePrivacy,
      UnifiedCpnTitleBarBackBinding includeTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPassword = containerPassword;
    this.containerPhone = containerPhone;
    this.containerReference = containerReference;
    this.containerVerifyCode = containerVerifyCode;
    this.includeLoginBtn = includeLoginBtn;
    // setContainedBinding follows each include assignment and links that child binding to this
    // one; the edit-text fields need no such call.
    setContainedBinding(this.includeLoginBtn);
    this.includePrivacy = includePrivacy;
    setContainedBinding(this.includePrivacy);
    this.includeTitleBar = includeTitleBar;
    setContainedBinding(this.includeTitleBar);
  }

  @NonNull
  public static UnifiedActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToParent false returns an unattached root.
    return DataBindingUtil.<UnifiedActivityRegisterBinding>inflate(inflater, com.elsavia.ztapp.unified.R.layout.unified_activity_register, null, false, component);
  }

  @NonNull
  public static UnifiedActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component and passes parent and attach flag through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<UnifiedActivityRegisterBinding>inflate(inflater, com.elsavia.ztapp.unified.R.layout.unified_activity_register, parent, attachToParent, component);
  }

  public static UnifiedActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UnifiedActivityRegisterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves the binding for this layout resource on the view and casts the result to this type.
    return (UnifiedActivityRegisterBinding)bind(component, view, com.elsavia.ztapp.unified.R.layout.unified_activity_register);
  }
}
