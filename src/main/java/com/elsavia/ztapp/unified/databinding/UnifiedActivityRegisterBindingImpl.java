/*
 * Maps the inflated register layout into nine binding slots and hands the four inputs and three
 * included bindings to the base binding. With no variables, the dirty flag only records that a
 * rebind is owed: invalidateAll sets it and cascades to the includes, hasPendingBindings checks it
 * and then them, and executeBindings clears it and runs each include.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;

/**
 * Binding of unified_activity_register: three included parts (title bar and privacy under the
 * root, the login button under slot 1) and four inputs found by id. It has no variables.
 */
public class UnifiedActivityRegisterBindingImpl extends UnifiedActivityRegisterBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 the view holding the login button include, 2 to 4 the
        // included bindings, 5 to 8 the inputs.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"unified_cpn_title_bar_back", "unified_cpn_privacy"},
                new int[]{2, 4},
                new int[]{R.layout.unified_cpn_title_bar_back, R.layout.unified_cpn_privacy});
        sIncludes.setIncludes(1,
                new String[]{"unified_cpn_login_btn"},
                new int[]{3},
                new int[]{R.layout.unified_cpn_login_btn});
        sViewsWithIds = new SparseIntArray();
        // Each id sends the view found with it to its slot, which the constructor then casts.
        sViewsWithIds.put(R.id.container_phone, 5);
        sViewsWithIds.put(R.id.container_verify_code, 6);
        sViewsWithIds.put(R.id.container_password, 7);
        sViewsWithIds.put(R.id.container_reference, 8);
    }

    /**
     * All bits set, so the binding counts as dirty until the constructor's invalidateAll narrows
     * it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public UnifiedActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UnifiedActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle; slots are passed in the base's parameter order, not in ascending order.
        super(bindingComponent, root, 0
                , (CustomEditTextNew) bindings[7]
                , (CustomEditTextNew) bindings[5]
                , (CustomEditTextNew) bindings[8]
                , (CustomEditTextNew) bindings[6]
                , (UnifiedCpnLoginBtnBinding) bindings[3]
                , (UnifiedCpnPrivacyBinding) bindings[4]
                , (UnifiedCpnTitleBarBackBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Tags the root with this binding, so a later lookup on the root finds this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        includeTitleBar.invalidateAll();
        includeLoginBtn.invalidateAll();
        includePrivacy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers take; the includes are asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeTitleBar.hasPendingBindings() || includeLoginBtn.hasPendingBindings()
                || includePrivacy.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
        includeLoginBtn.setLifecycleOwner(lifecycleOwner);
        includePrivacy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the includes run, so a rebind requested while they run marks this
            // binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitleBar);
        executeBindingsOn(includeLoginBtn);
        executeBindingsOn(includePrivacy);
    }
}
