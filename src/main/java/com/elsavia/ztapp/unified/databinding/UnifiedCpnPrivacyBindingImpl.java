/*
 * Binds a layout with one CheckBox that has an id and no variables: the static table sends
 * agree_privacy_checkbox to slot 1, the constructor casts that slot to CheckBox for the base
 * class, and invalidateAll plus executeBindings only move the dirty flag between 1 and 0.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import com.elsavia.ztapp.unified.R;

/**
 * Binding of unified_cpn_privacy: no variables, so a rebind only clears the dirty flag.
 */
public class UnifiedCpnPrivacyBindingImpl extends UnifiedCpnPrivacyBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agree_privacy_checkbox, 1);
    }

    private long mDirtyFlags = -1L;

    public UnifiedCpnPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private UnifiedCpnPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast of slot 1 expects the view with agree_privacy_checkbox to be a CheckBox; any
        // other type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, which only clears it; until then
        // hasPendingBindings is true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
