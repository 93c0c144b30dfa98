/*
 * Gives typed access to the twenty-two views of a composite input layout: five edit texts, several
 * image buttons and groups, some labels, an error tip and an underline. The layout is inflated
 * straight into a caller-supplied parent, so the parent itself becomes the root and bind searches
 * beneath it. bind looks up the views in a fixed order and throws, naming the first absent id, so
 * every listed id must exist in the hierarchy it is given. The layout and ids resolve through the
 * R class of the com.elsavia.gpuv package imported below.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.gpuv.R;

public final class CustomEditTextBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, usually the parent given
   * to inflate, and no layout class is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adapterText;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnHidePswd;

  @NonNull
  public final ImageView btnShowPswd;

  @NonNull
  public final LinearLayout btnShowPswdGroup;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final RelativeLayout functionGroup;

  @NonNull
  public final LinearLayout iconGroup;

  /**
   * One of the five EditText fields; bind needs all five present at the same time and fails on the
   * first missing one.
   */
  @NonNull
  public final EditText iptGraphicCode;

  @NonNull
  public final LinearLayout iptGroup;

  @NonNull
  public final EditText iptNormal;

  @NonNull
  public final EditText iptPassword;

  @NonNull
  public final EditText iptPhone;

  @NonNull
  public final EditText iptVerifyCode;

  @NonNull
  public final TextView resendVerifyCode;

  @NonNull
  public final LinearLayout rightBlockGroup;

  @NonNull
  public final TextView sendVerifyCode;

  /**
   * Declared as plain View, so any view class may carry this id; the same holds for the underline
   * below.
   */
  @NonNull
  public final View splitClearPswd;

  @NonNull
  public final LinearLayout textGroup;

  @NonNull
  public final View underline;

  @NonNull
  public final LinearLayout verifyCodeGroup;

  @NonNull
  public final RelativeLayout wrapEditText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CustomEditTextBinding(@NonNull View rootView, @NonNull TextView adapterText,
      @NonNull ImageView btnClear, @NonNull ImageView btnHidePswd, @NonNull ImageView btnShowPswd,
      @NonNull LinearLayout btnShowPswdGroup, @NonNull TextView errorTip,
      @NonNull RelativeLayout functionGroup, @NonNull LinearLayout iconGroup,
      @NonNull EditText iptGraphicCode, @NonNull LinearLayout iptGroup, @NonNull EditText iptNormal,
      @NonNull EditText iptPassword, @NonNull EditText iptPhone, @NonNull EditText iptVerifyCode,
      @NonNull TextView resendVerifyCode, @NonNull LinearLayout rightBlockGroup,
      @NonNull TextView sendVerifyCode, @NonNull View splitClearPswd,
      @NonNull LinearLayout textGroup, @NonNull View underline,
      @NonNull LinearLayout verifyCodeGroup, @NonNull RelativeLayout wrapEditText) {
    this.rootView = rootView;
    this.adapterText = adapterText;
    this.btnClear = btnClear;
    this.btnHidePswd = btnHidePswd;
    this.btnShowPswd = btnShowPswd;
    this.btnShowPswdGroup = btnShowPswdGroup;
    this.errorTip = errorTip;
    this.functionGroup = functionGroup;
    this.iconGroup = iconGroup;
    this.iptGraphicCode = iptGraphicCode;
    this.iptGroup = iptGroup;
    this.iptNormal = iptNormal;
    this.iptPassword = iptPassword;
    this.iptPhone = iptPhone;
    this.iptVerifyCode = iptVerifyCode;
    this.resendVerifyCode = resendVerifyCode;
    this.rightBlockGroup = rightBlockGroup;
    this.sendVerifyCode = sendVerifyCode;
    this.splitClearPswd = splitClearPswd;
    this.textGroup = textGroup;
    this.underline = underline;
    this.verifyCodeGroup = verifyCodeGroup;
    this.wrapEditText = wrapEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are placed directly into it. Null fails
    // here with a named exception, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null. The view
    // it returns is not kept; bind works on parent instead.
    inflater.inflate(R.layout.custom_edit_text, parent);
    // bind searches the whole parent. Calling this twice on one parent adds a second copy of the
    // views, and the lookups may match either copy.
    return bind(parent);
  }

  @NonNull
  public static CustomEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first missing
    // view. Lookups run in field order, and any after the missing one are skipped. For example, if
    // ipt_phone is absent, the thirteenth lookup breaks and the message names ipt_phone, whatever
    // else may also be missing after it.
    missingId: {
      id = R.id.adapter_text;
      TextView adapterText = ViewBindings.findChildViewById(rootView, id);
      if (adapterText == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_hide_pswd;
      ImageView btnHidePswd = ViewBindings.findChildViewById(rootView, id);
      if (btnHidePswd == null) {
        break missingId;
      }

      id = R.id.btn_show_pswd;
      ImageView btnShowPswd = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPswd == null) {
        break missingId;
      }

      id = R.id.btn_show_pswd_group;
      LinearLayout btnShowPswdGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPswdGroup == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.function_group;
      RelativeLayout functionGroup = ViewBindings.findChildViewById(rootView, id);
      if (functionGroup == null) {
        break missingId;
      }

      id = R.id.icon_group;
      LinearLayout iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.ipt_graphic_code;
      EditText iptGraphicCode = ViewBindings.findChildViewById(rootView, id);
      if (iptGraphicCode == null) {
        break missingId;
      }

      id = R.id.ipt_group;
      LinearLayout iptGroup = ViewBindings.findChildViewById(rootView, id);
      if (iptGroup == null) {
        break missingId;
      }

      id = R.id.ipt_normal;
      EditText iptNormal = ViewBindings.findChildViewById(rootView, id);
      if (iptNormal == null) {
        break missingId;
      }

      id = R.id.ipt_password;
      EditText iptPassword = ViewBindings.findChildViewById(rootView, id);
      if (iptPassword == null) {
        break missingId;
      }

      id = R.id.ipt_phone;
      EditText iptPhone = ViewBindings.findChildViewById(rootView, id);
      if (iptPhone == null) {
        break missingId;
      }

      id = R.id.ipt_verify_code;
      EditText iptVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (iptVerifyCode == null) {
        break missingId;
      }

      id = R.id.resend_verify_code;
      TextView resendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (resendVerifyCode == null) {
        break missingId;
      }

      id = R.id.right_block_group;
      LinearLayout rightBlockGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightBlockGroup == null) {
        break missingId;
      }

      id = R.id.send_verify_code;
      TextView sendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      id = R.id.split_clear_pswd;
      View splitClearPswd = ViewBindings.findChildViewById(rootView, id);
      if (splitClearPswd == null) {
        break missingId;
      }

      id = R.id.text_group;
      LinearLayout textGroup = ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.verify_code_group;
      LinearLayout verifyCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeGroup == null) {
        break missingId;
      }

      id = R.id.wrap_edit_text;
      RelativeLayout wrapEditText = ViewBindings.findChildViewById(rootView, id);
      if (wrapEditText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View root is accepted here, unlike bindings with
      // a fixed root type.
      return new CustomEditTextBinding(rootView, adapterText, btnClear, btnHidePswd, btnShowPswd,
          btnShowPswdGroup, errorTip, functionGroup, iconGroup, iptGraphicCode, iptGroup, iptNormal,
          iptPassword, iptPhone, iptVerifyCode, resendVerifyCode, rightBlockGroup, sendVerifyCode,
          splitClearPswd, textGroup, underline, verifyCodeGroup, wrapEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id into its resource name for the message. The failure surfaces as
    // a NullPointerException, not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
