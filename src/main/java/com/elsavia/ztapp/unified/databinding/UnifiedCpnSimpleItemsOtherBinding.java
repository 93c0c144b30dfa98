/*
 * Base of the generated binding for a row of four RelativeLayout items and one plain View, all
 * found by id in the subclass and passed in constructor order; the fields are final and stay fixed
 * for the binding's life.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of unified_cpn_simple_items_other: the row that switches between SMS code, password and
 * one-key login, and opens registration.
 */
public abstract class UnifiedCpnSimpleItemsOtherBinding extends ViewDataBinding {
    public final RelativeLayout itemRegister;

    public final RelativeLayout itemSimpleOneKeyLogin;

    public final RelativeLayout itemSimplePasswordLogin;

    public final RelativeLayout itemSimpleVerifyCodeLogin;

    public final View viewLine;

    /**
     * Arguments come in a fixed order after localFieldCount (register, one-key, password,
     * verify-code, line), and the generated subclass must pass the views from its bindings array
     * in this order or the fields would hold the wrong items.
     */
    public UnifiedCpnSimpleItemsOtherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                             RelativeLayout itemRegister, RelativeLayout itemSimpleOneKeyLogin,
                                             RelativeLayout itemSimplePasswordLogin,
                                             RelativeLayout itemSimpleVerifyCodeLogin, View viewLine) {
        super(bindingComponent, root, localFieldCount);
        this.itemRegister = itemRegister;
        this.itemSimpleOneKeyLogin = itemSimpleOneKeyLogin;
        this.itemSimplePasswordLogin = itemSimplePasswordLogin;
        this.itemSimpleVerifyCodeLogin = itemSimpleVerifyCodeLogin;
        this.viewLine = viewLine;
    }
}
