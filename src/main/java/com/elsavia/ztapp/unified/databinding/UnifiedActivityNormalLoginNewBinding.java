/*
 * Declares the views and included sub-bindings of the normal login layout as final fields and
 * offers static factories to reach them. The factories either inflate that layout or bind a view
 * that is already inflated. Each overload without a DataBindingComponent supplies
 * DataBindingUtil's default component and delegates to the full overload. Every path therefore
 * ends in DataBindingUtil.inflate or ViewDataBinding.bind with the same layout resource, followed
 * by a cast to this type.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;

/**
 * A subclass supplies every field from a mapped view tree, and the fields cannot change after the
 * constructor runs.
 */
public abstract class UnifiedActivityNormalLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditTextNew containerGraphicCode;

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
  public final UnifiedCpnSimpleItemsOtherBinding includeSimpleLoginWayItems;

  @NonNull
  public final UnifiedCpnItemsOtherLoginBinding includeThirdPartLogin;

  @NonNull
  public final View logoWrap;

  @NonNull
  public final TextView pageTitleNew;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
   * subclass tracks; the other arguments are stored as given.
   */
  public UnifiedActivityNormalLoginNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomEditTextNew containerGraphicCode, CustomEditTextNew containerPassword,
      CustomEditTextNew containerPhone, CustomEditTextNew containerVerifyCode,
      UnifiedCpnLoginBtnBinding includeLoginBtn, UnifiedCpnPrivacyBinding includePrivacy,
      UnifiedCpnSimpleItemsOtherBinding includeSimpleLoginWayItems,
      UnifiedCpnItemsOtherLoginBinding includeThirdPartLogin, View logoWrap, TextView pageTitleNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerGraphicCode = containerGraphicCode;
    this.containerPassword = containerPassword;
    this.containerPhone = containerPhone;
    this.containerVerifyCode = containerVerifyCode;
    this.includeLoginBtn = includeLoginBtn;
    // Each include is registered as contained right after its field is set, which links the
    // included binding to this one; the plain views need no such call.
    setContainedBinding(this.includeLoginBtn);
    this.includePrivacy = includePrivacy;
    setContainedBinding(this.includePrivacy);
    this.includeSimpleLoginWayItems = includeSimpleLoginWayItems;
    setContainedBinding(this.includeSimpleLoginWayItems);
    this.includeThirdPartLogin = includeThirdPartLogin;
    setContainedBinding(this.includeThirdPartLogin);
    this.logoWrap = logoWrap;
    this.pageTitleNew = pageTitleNew;
  }

  @NonNull
  public static UnifiedActivityNormalLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityNormalLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToParent false, the inflated root is returned without being
    // attached to any ViewGroup.
    return DataBindingUtil.<UnifiedActivityNormalLoginNewBinding>inflate(inflater, com.elsavia.ztapp.unified.R.layout.unified_activity_normal_login_new, null, false, component);
  }

  @NonNull
  public static UnifiedActivityNormalLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null, and attachToParent has an effect only when a parent is given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityNormalLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<UnifiedActivityNormalLoginNewBinding>inflate(inflater, com.elsavia.ztapp.unified.R.layout.unified_activity_normal_login_new, parent, attachToParent, component);
  }

  public static UnifiedActivityNormalLoginNewBinding bind(@NonNull View view) {
    // Uses the default component, like the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UnifiedActivityNormalLoginNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind resolves the binding for this layout resource on the given view, and
    // the result is cast to this type.
    return (UnifiedActivityNormalLoginNewBinding)bind(component, view, com.elsavia.ztapp.unified.R.layout.unified_activity_normal_login_new);
  }
}
