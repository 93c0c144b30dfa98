/*
 * Gives typed access to eight views of layout unified_dialog_common_tips: two LinearLayouts, three
 * TextViews, two ImageViews and one plain View. The constructor copies the views it is handed into
 * public final fields. The static bind and inflate overloads without a DataBindingComponent pass
 * the default component to the overloads that take one, and those overloads cast the result to
 * this type.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;

public abstract class UnifiedDialogCommonTipsBinding extends ViewDataBinding {

    public final LinearLayout cancelBtn;

    public final LinearLayout contentLL;

    public final TextView dialogBtnCancel;

    public final TextView dialogBtnQuickLogin;

    public final ImageView dialogIvLeftLine;

    public final ImageView dialogIvLeftLineClick;

    public final TextView dialogTvTitle;

    /**
     * Typed as a plain View, so callers need a cast to use any widget-specific methods through
     * this field.
     */
    public final View dialogViewTitleSpace;

    /**
     * Stores each argument in the field of the same name; finding the views is left to whichever
     * subclass calls this constructor.
     */
    public UnifiedDialogCommonTipsBinding(DataBindingComponent bindingComponent,
                                          View root,
                                          int localFieldCount
            , LinearLayout cancelBtn
            , LinearLayout contentLL
            , TextView dialogBtnCancel
            , TextView dialogBtnQuickLogin
            , ImageView dialogIvLeftLine
            , ImageView dialogIvLeftLineClick
            , TextView dialogTvTitle
            , View dialogViewTitleSpace
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.contentLL = contentLL;
        this.dialogBtnCancel = dialogBtnCancel;
        this.dialogBtnQuickLogin = dialogBtnQuickLogin;
        this.dialogIvLeftLine = dialogIvLeftLine;
        this.dialogIvLeftLineClick = dialogIvLeftLineClick;
        this.dialogTvTitle = dialogTvTitle;
        this.dialogViewTitleSpace = dialogViewTitleSpace;
    }

    public static UnifiedDialogCommonTipsBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedDialogCommonTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedDialogCommonTipsBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedDialogCommonTipsBinding bind(View root, DataBindingComponent bindingComponent) {
        // The result is cast to this type, so root must come from unified_dialog_common_tips.
        return (UnifiedDialogCommonTipsBinding) bind(bindingComponent, root, R.layout.unified_dialog_common_tips);
    }

    public static UnifiedDialogCommonTipsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root comes back detached and gets no layout params from a parent.
        return (UnifiedDialogCommonTipsBinding) DataBindingUtil.inflate(inflater, R.layout.unified_dialog_common_tips, null, false, bindingComponent);
    }

    public static UnifiedDialogCommonTipsBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        // If attachToParent is true, the root is added to parent; if it is false, parent is only
        // used for the root's layout params.
        return (UnifiedDialogCommonTipsBinding) DataBindingUtil.inflate(inflater, R.layout.unified_dialog_common_tips, parent, attachToParent, bindingComponent);
    }

}
