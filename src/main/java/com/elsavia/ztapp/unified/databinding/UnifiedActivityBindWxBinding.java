/*
 * Exposes typed handles to the views of layout unified_activity_bind_wx: two CustomEditTextNew
 * fields and three nested bindings for included layouts. Callers get an instance only through the
 * static inflate and bind factories. All of them route into DataBindingUtil with this layout id,
 * and the overloads without a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent().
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

public abstract class UnifiedActivityBindWxBinding extends ViewDataBinding {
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
   * Takes views that have already been located, in a fixed parameter order; the subclass supplies
   * them from its mapped slot array. _localFieldCount tells the base class how many observed
   * fields to track, and the subclass passes 3, one per nested binding.
   */
  public UnifiedActivityBindWxBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomEditTextNew containerPhone, CustomEditTextNew containerVerifyCode,
      UnifiedCpnLoginBtnBinding includeLoginBtn, UnifiedCpnPrivacyBinding includePrivacy,
      UnifiedCpnTitleBarBackBinding includeTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPhone = containerPhone;
    this.containerVerifyCode = containerVerifyCode;
    this.includeLoginBtn = includeLoginBtn;
    // Each nested binding is registered as contained by this one right after it is assigned, so
    // the argument has to be non-null at this point.
    setContainedBinding(this.includeLoginBtn);
    this.includePrivacy = includePrivacy;
    setContainedBinding(this.includePrivacy);
    this.includeTitleBar = includeTitleBar;
    setContainedBinding(this.includeTitleBar);
  }

  @NonNull
  public static UnifiedActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and
    // LayoutInflater does not apply the root's layout_ attributes that need a parent.
    return DataBindingUtil.<UnifiedActivityBindWxBinding>inflate(inflater, R.layout.unified_activity_bind_wx, null, false, component);
  }

  @NonNull
  public static UnifiedActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<UnifiedActivityBindWxBinding>inflate(inflater, R.layout.unified_activity_bind_wx, root, attachToRoot, component);
  }

  public static UnifiedActivityBindWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, and casts the
   * result to this type.
   */
  public static UnifiedActivityBindWxBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (UnifiedActivityBindWxBinding)bind(component, view, R.layout.unified_activity_bind_wx);
  }
}
