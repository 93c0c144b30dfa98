/*
 * Base of the generated binding for a layout whose one view with an id is a CheckBox; the subclass
 * finds it and passes it in, and callers reach it through agreePrivacyCheckbox.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of unified_cpn_privacy: the privacy consent line of the account screens.
 */
public abstract class UnifiedCpnPrivacyBinding extends ViewDataBinding {
    public final CheckBox agreePrivacyCheckbox;

    public UnifiedCpnPrivacyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckBox agreePrivacyCheckbox) {
        super(bindingComponent, root, localFieldCount);
        this.agreePrivacyCheckbox = agreePrivacyCheckbox;
    }
}
