/*
 * Base of the generated binding for a layout whose one view with an id is a TextView; the subclass
 * finds it and passes it in, and it stays reachable as doLogin.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of unified_cpn_login_btn: the login button of the account screens.
 */
public abstract class UnifiedCpnLoginBtnBinding extends ViewDataBinding {
    public final TextView doLogin;

    public UnifiedCpnLoginBtnBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView doLogin) {
        super(bindingComponent, root, localFieldCount);
        this.doLogin = doLogin;
    }
}
