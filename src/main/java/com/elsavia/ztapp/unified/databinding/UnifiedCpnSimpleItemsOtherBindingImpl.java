/*
 * Connects a RelativeLayout root and five child views to the fields of
 * UnifiedCpnSimpleItemsOtherBinding, with no variables or expressions to evaluate. The constructor
 * maps the view tree once into an array of slots, passes five of them to the superclass and keeps
 * slot 0 as the root. It then raises a dirty flag; executeBindings later clears that flag without
 * setting any view property.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;

public class UnifiedCpnSimpleItemsOtherBindingImpl extends UnifiedCpnSimpleItemsOtherBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is reserved for
     * the root, so the ids use slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootView;

    /**
     * Starts with every bit set, so the binding reads as pending even before invalidateAll
     * replaces the value with the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_simple_verify_code_login, 1);
        sViewsWithIds.put(R.id.item_simple_password_login, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.item_simple_one_key_login, 4);
        sViewsWithIds.put(R.id.item_register, 5);
    }

    public UnifiedCpnSimpleItemsOtherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UnifiedCpnSimpleItemsOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so each slot cast must line up with the superclass
        // parameter in the same place; slot 5 comes first here, not slot 1.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (View) bindings[3]
        );
        // Slot 0 is the root view; its plain tag is cleared and setRootTag then attaches this
        // binding to root.
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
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
            // Any nonzero flag, including the initial -1, counts as pending until executeBindings
            // resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as accepted and the value is not
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // A rebind here only clears the flags, since no view value depends on a variable.
            mDirtyFlags = 0;
        }
    }

}
