/*
 * Base of the generated binding for a layout with one view that has an id; the subclass finds that
 * view and passes it in, and it stays reachable as loginOtherBtn for the binding's whole life.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of unified_cpn_items_other_login_: the third-party login row of the login screen.
 */
public abstract class UnifiedCpnItemsOtherLoginBinding extends ViewDataBinding {
    public final View loginOtherBtn;

    public UnifiedCpnItemsOtherLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View loginOtherBtn) {
        super(bindingComponent, root, localFieldCount);
        this.loginOtherBtn = loginOtherBtn;
    }
}
