/*
 * Holds a LinearLayout, a Lottie animation view and a text view from layout
 * unified_custom_loading, and offers static bind and inflate methods for that layout. The
 * overloads that omit a DataBindingComponent pass the default component from DataBindingUtil to
 * the overloads that take one. Those overloads cast the result to this type.
 */
package com.elsavia.ztapp.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.ztapp.unified.R;

public abstract class UnifiedCustomLoadingBinding extends ViewDataBinding {

    public final LinearLayout dialogLoading;

    public final LottieAnimationView lottieLoading;

    public final TextView tips;

    /**
     * Stores the three views passed up by the subclass; the subclass shown takes them from slots
     * 1, 2 and 3 and passes 0 observable fields.
     */
    public UnifiedCustomLoadingBinding(DataBindingComponent bindingComponent,
                                       View root,
                                       int localFieldCount
            , LinearLayout dialogLoading
            , LottieAnimationView lottieLoading
            , TextView tips
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dialogLoading = dialogLoading;
        this.lottieLoading = lottieLoading;
        this.tips = tips;
    }

    public static UnifiedCustomLoadingBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCustomLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCustomLoadingBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedCustomLoadingBinding bind(View root, DataBindingComponent bindingComponent) {
        // The result is cast to this type, so root must come from unified_custom_loading.
        return (UnifiedCustomLoadingBinding) bind(bindingComponent, root, R.layout.unified_custom_loading);
    }

    public static UnifiedCustomLoadingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToParent false, the root comes back detached and gets no
        // layout params from a parent.
        return (UnifiedCustomLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.unified_custom_loading, null, false, bindingComponent);
    }

    public static UnifiedCustomLoadingBinding inflate(LayoutInflater inflater, ViewGroup
            parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        // If attachToParent is true, the root is added to parent; if it is false, parent only
        // supplies layout params for the root.
        return (UnifiedCustomLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.unified_custom_loading, parent, attachToParent, bindingComponent);
    }

}
