package com.elsavia.ztapp.unified.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of unified_activity_wxentry: the WeChat callback screen, which binds no views.
 */
public abstract class UnifiedActivityWxentryBinding extends ViewDataBinding {
    public UnifiedActivityWxentryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
