/*
 * Gives typed access to the 29 views of layout unified_custom_edit_text: five EditText fields plus
 * image views, text views, grouping layouts and two plain Views. The constructor stores each view
 * handed in by the concrete subclass in a public final field, so callers read views directly
 * instead of searching the tree. The static bind and inflate overloads funnel into the three that
 * take a DataBindingComponent; the default component is used when none is given.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;

public abstract class UnifiedCustomEditTextBinding extends ViewDataBinding {

    /**
     * Comes from slot 28, the highest slot the subclass fills. It is passed first because the
     * parameters follow field-name order, not slot order.
     */
    public final TextView adapterText;

    public final ImageView btnClear;

    public final ImageView btnHidePswd;

    public final ImageView btnShowPswd;

    public final LinearLayout btnShowPswdGroup;

    public final TextView errorTip;

    public final TextView forgotPassword;

    public final RelativeLayout functionGroup;

    public final LinearLayout graphicCodeGroup;

    public final LinearLayout iconGroup;

    public final ImageView imgGraphicCode;

    public final ImageView imgGraphicCodeFailed;

    public final ImageView imgGraphicCodeLoading;

    /**
     * The five EditText fields come from slots 9, 10, 7, 6 and 8, in the order they are declared
     * here. That order differs from their order in the layout's id table.
     */
    public final EditText iptGraphicCode;

    public final LinearLayout iptGroup;

    public final EditText iptNormal;

    public final EditText iptPassword;

    public final EditText iptPhone;

    public final EditText iptVerifyCode;

    public final LinearLayout llRegionGroup;

    public final TextView resendVerifyCode;

    public final LinearLayout rightBlockGroup;

    public final TextView sendVerifyCode;

    /**
     * Declared as a plain View, like underline, so callers need their own cast to use any
     * widget-specific methods.
     */
    public final View splitClearPswd;

    public final LinearLayout textGroup;

    public final TextView tvRegion;

    public final View underline;

    public final LinearLayout verifyCodeGroup;

    /**
     * The last parameter, filled from slot 2; slot 1 holds underline.
     */
    public final RelativeLayout wrapEditText;

    /**
     * Each argument is stored unchanged in the field of the same name. localFieldCount goes to
     * ViewDataBinding, and the subclass shown passes 0.
     */
    public UnifiedCustomEditTextBinding(DataBindingComponent bindingComponent,
                                        View root,
                                        int localFieldCount
            , TextView adapterText
            , ImageView btnClear
            , ImageView btnHidePswd
            , ImageView btnShowPswd
            , LinearLayout btnShowPswdGroup
            , TextView errorTip
            , TextView forgotPassword
            , RelativeLayout functionGroup
            , LinearLayout graphicCodeGroup
            , LinearLayout iconGroup
            , ImageView imgGraphicCode
            , ImageView imgGraphicCodeFailed
            , ImageView imgGraphicCodeLoading
            , EditText iptGraphicCode
            , LinearLayout iptGroup
            , EditText iptNormal
            , EditText iptPassword
            , EditText iptPhone
            , EditText iptVerifyCode
            , LinearLayout llRegionGroup
            , TextView resendVerifyCode
            , LinearLayout rightBlockGroup
            , TextView sendVerifyCode
            , View splitClearPswd
            , LinearLayout textGroup
            , TextView tvRegion
            , View underline
            , LinearLayout verifyCodeGroup
            , RelativeLayout wrapEditText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adapterText = adapterText;
        this.btnClear = btnClear;
        this.btnHidePswd = btnHidePswd;
        this.btnShowPswd = btnShowPswd;
        this.btnShowPswdGroup = btnShowPswdGroup;
        this.errorTip = errorTip;
        this.forgotPassword = forgotPassword;
        this.functionGroup = functionGroup;
        this.graphicCodeGroup = graphicCodeGroup;
        this.iconGroup = iconGroup;
        this.imgGraphicCode = imgGraphicCode;
        this.imgGraphicCodeFailed = imgGraphicCodeFailed;
        this.imgGraphicCodeLoading = imgGraphicCodeLoading;
        this.iptGraphicCode = iptGraphicCode;
        this.iptGroup = iptGroup;
        this.iptNormal = iptNormal;
        this.iptPassword = iptPassword;
        this.iptPhone = iptPhone;
        this.iptVerifyCode = iptVerifyCode;
        this.llRegionGroup = llRegionGroup;
        this.resendVerifyCode = resendVerifyCode;
        this.rightBlockGroup = rightBlockGroup;
        this.sendVerifyCode = sendVerifyCode;
        this.splitClearPswd = splitClearPswd;
        this.textGroup = textGroup;
        this.tvRegion = tvRegion;
        this.underline = underline;
        this.verifyCodeGroup = verifyCodeGroup;
        this.wrapEditText = wrapEditText;
    }

    /**
     * Uses the default component; the work of finding the binding is done in bind(View,
     * DataBindingComponent).
     */
    public static UnifiedCustomEditTextBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCustomEditTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCustomEditTextBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCustomEditTextBinding bind(View root, DataBindingComponent bindingComponent) {
        // The result is cast to this type, so root must be the top of a tree inflated from
        // unified_custom_edit_text.
        return (UnifiedCustomEditTextBinding) bind(bindingComponent, root, R.layout.unified_custom_edit_text);
    }

    public static UnifiedCustomEditTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // parent.
        return (UnifiedCustomEditTextBinding) DataBindingUtil.inflate(inflater, R.layout.unified_custom_edit_text, null, false, bindingComponent);
    }

    public static UnifiedCustomEditTextBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        // If attachToParent is true, the root joins parent; if it is false, parent only supplies
        // layout params for the root.
        return (UnifiedCustomEditTextBinding) DataBindingUtil.inflate(inflater, R.layout.unified_custom_edit_text, parent, attachToParent, bindingComponent);
    }

}
