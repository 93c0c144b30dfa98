/*
 * Holds typed references to the views of layout unified_activity_change_password: one public final
 * field per id'd view, plus the root RelativeLayout. Unlike the bind_wx binding, it has no nested
 * bindings and no observed fields, so it acts as a plain view holder. Instances come only from the
 * static inflate and bind factories, which route into DataBindingUtil with this layout id.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.view.bar.TitleBar;
import com.elsavia.ztapp.unified.common.view.edittext.ResetPwCustomEditText;

public abstract class UnifiedActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCodeClear;

  @NonNull
  public final ImageView btnPhoneClear;

  @NonNull
  public final ImageView btnPhoneShow;

  @NonNull
  public final ImageView btnPsdClear;

  @NonNull
  public final ImageView btnRpsdClear;

  @NonNull
  public final TextView changePwdBtn;

  @NonNull
  public final TextView changePwdErrorHitTxt;

  @NonNull
  public final TextView changePwdGetCode;

  @NonNull
  public final ResetPwCustomEditText changePwdPasswordFirst;

  @NonNull
  public final ResetPwCustomEditText changePwdPasswordTwo;

  @NonNull
  public final LinearLayout changePwdPasswordTwoLine;

  @NonNull
  public final ResetPwCustomEditText changePwdPhoneNumber;

  @NonNull
  public final TextView changePwdTime;

  @NonNull
  public final ResetPwCustomEditText changePwdVerifyCode;

  @NonNull
  public final LinearLayout getCodeLine;

  @NonNull
  public final LinearLayout lastLine;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llRegionGroup;

  @NonNull
  public final LinearLayout loginAll;

  @NonNull
  public final LinearLayout resetLine;

  /**
   * This field is the layout's own root view (slot 0 in the subclass), not the parent ViewGroup
   * that the inflate overloads also call root. Inside the subclass constructor, a View parameter
   * of the same name shadows it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout sectionInput;

  @NonNull
  public final LinearLayout sectionLogin;

  /**
   * TitleBar is a custom view held directly, not an included binding, so nothing in this class is
   * registered with setContainedBinding.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout topLine;

  @NonNull
  public final TextView tvRegion;

  /**
   * Parameters run in alphabetical order of field name and must match the argument order of the
   * subclass's super call exactly. Several parameters share a type, so swapping two of them would
   * still compile but would mix up the views.
   */
  public UnifiedActivityChangePasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCodeClear, ImageView btnPhoneClear, ImageView btnPhoneShow,
      ImageView btnPsdClear, ImageView btnRpsdClear, TextView changePwdBtn,
      TextView changePwdErrorHitTxt, TextView changePwdGetCode,
      ResetPwCustomEditText changePwdPasswordFirst, ResetPwCustomEditText changePwdPasswordTwo,
      LinearLayout changePwdPasswordTwoLine, ResetPwCustomEditText changePwdPhoneNumber,
      TextView changePwdTime, ResetPwCustomEditText changePwdVerifyCode, LinearLayout getCodeLine,
      LinearLayout lastLine, RelativeLayout layoutTitle, LinearLayout llRegionGroup,
      LinearLayout loginAll, LinearLayout resetLine, RelativeLayout root, LinearLayout sectionInput,
      LinearLayout sectionLogin, TitleBar titleBar, LinearLayout topLine, TextView tvRegion) {
    // The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCodeClear = btnCodeClear;
    this.btnPhoneClear = btnPhoneClear;
    this.btnPhoneShow = btnPhoneShow;
    this.btnPsdClear = btnPsdClear;
    this.btnRpsdClear = btnRpsdClear;
    this.changePwdBtn = changePwdBtn;
    this.changePwdErrorHitTxt = changePwdErrorHitTxt;
    this.changePwdGetCode = changePwdGetCode;
    this.changePwdPasswordFirst = changePwdPasswordFirst;
    this.changePwdPasswordTwo = changePwdPasswordTwo;
    this.changePwdPasswordTwoLine = changePwdPasswordTwoLine;
    this.changePwdPhoneNumber = changePwdPhoneNumber;
    this.changePwdTime = changePwdTime;
    this.changePwdVerifyCode = changePwdVerifyCode;
    this.getCodeLine = getCodeLine;
    this.lastLine = lastLine;
    this.layoutTitle = layoutTitle;
    this.llRegionGroup = llRegionGroup;
    this.loginAll = loginAll;
    this.resetLine = resetLine;
    this.root = root;
    this.sectionInput = sectionInput;
    this.sectionLogin = sectionLogin;
    this.titleBar = titleBar;
    this.topLine = topLine;
    this.tvRegion = tvRegion;
  }

  @NonNull
  public static UnifiedActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload. The parent supplies layout params, and when attachToRoot is true
    // it also receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnifiedActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and no attach: the returned root is detached, and its layout_ attributes that
    // need a parent are not applied.
    return DataBindingUtil.<UnifiedActivityChangePasswordBinding>inflate(inflater, R.layout.unified_activity_change_password, null, false, component);
  }

  @NonNull
  public static UnifiedActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<UnifiedActivityChangePasswordBinding>inflate(inflater, R.layout.unified_activity_change_password, root, attachToRoot, component);
  }

  public static UnifiedActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UnifiedActivityChangePasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from this layout and casts the result to this type.
    return (UnifiedActivityChangePasswordBinding)bind(component, view, R.layout.unified_activity_change_password);
  }
}
