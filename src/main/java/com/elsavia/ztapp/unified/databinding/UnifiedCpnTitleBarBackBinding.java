/*
 * Exposes the back-button image and two title text views of layout unified_cpn_title_bar_back as
 * public final fields, and provides static methods that either inflate that layout or bind a view
 * tree already inflated from it. The overloads without a DataBindingComponent pass the default
 * component from DataBindingUtil to the overloads that take one. Those overloads do the work and
 * cast the result to this type.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;

public abstract class UnifiedCpnTitleBarBackBinding extends ViewDataBinding {

    public final ImageView btnBack;

    public final TextView pageTitle;

    public final TextView pageTitleSmall;

    /**
     * Called by the concrete subclass with views it has already located; localFieldCount is the
     * number of observable fields the subclass watches.
     */
    public UnifiedCpnTitleBarBackBinding(DataBindingComponent bindingComponent,
                                         View root,
                                         int localFieldCount
            , ImageView btnBack
            , TextView pageTitle
            , TextView pageTitleSmall
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.pageTitle = pageTitle;
        this.pageTitleSmall = pageTitleSmall;
    }

    public static UnifiedCpnTitleBarBackBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCpnTitleBarBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCpnTitleBarBackBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a tree already inflated from unified_cpn_title_bar_back; the result is cast to this
     * type, so root must come from that layout.
     */
    public static UnifiedCpnTitleBarBackBinding bind(View root, DataBindingComponent bindingComponent) {
        return (UnifiedCpnTitleBarBackBinding) bind(bindingComponent, root, R.layout.unified_cpn_title_bar_back);
    }

    /**
     * With a null parent and attachToParent false, the new root stays detached and gets no layout
     * params from a parent.
     */
    public static UnifiedCpnTitleBarBackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (UnifiedCpnTitleBarBackBinding) DataBindingUtil.inflate(inflater, R.layout.unified_cpn_title_bar_back, null, false, bindingComponent);
    }

    public static UnifiedCpnTitleBarBackBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        // If attachToParent is true, the inflated root is added to parent; if it is false, parent
        // only supplies layout params for the root.
        return (UnifiedCpnTitleBarBackBinding) DataBindingUtil.inflate(inflater, R.layout.unified_cpn_title_bar_back, parent, attachToParent, bindingComponent);
    }

}
