/*
 * Binds a layout with one TextView that has an id and no variables: mapBindings fills a two-slot
 * array (root at 0, do_login at 1), the constructor passes slot 1 up as doLogin, and since nothing
 * is bound, executeBindings only resets the dirty flag.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elsavia.ztapp.unified.R;

/**
 * Binding of unified_cpn_login_btn: no variables, so a rebind only clears the dirty flag.
 */
public class UnifiedCpnLoginBtnBindingImpl extends UnifiedCpnLoginBtnBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.do_login, 1);
    }

    private long mDirtyFlags = -1L;

    public UnifiedCpnLoginBtnBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private UnifiedCpnLoginBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared; it links this binding to the root view so
        // the binding can be looked up from that view.
        setRootTag(root);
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
        // Any variable id is accepted and ignored, as the layout has none.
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
