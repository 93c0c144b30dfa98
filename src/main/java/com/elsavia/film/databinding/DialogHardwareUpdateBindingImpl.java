/*
 * Binds the dialog_hardware_update layout, whose root is a FrameLayout, to eight views and
 * evaluates no expressions. The constructor lets mapBindings fill a nine-slot array, hands slots 1
 * to 8 to the parent class reordered to its parameter list, keeps slot 0 as the root and marks the
 * binding dirty. mDirtyFlags is the only state, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class DialogHardwareUpdateBindingImpl extends DialogHardwareUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order listed here, 1 through 8; slot 0 holds the root, so the array has
        // 9 entries.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.updateDesc, 2);
        sViewsWithIds.put(R.id.suggestUpdateLayout, 3);
        sViewsWithIds.put(R.id.btnQuitUpdate, 4);
        sViewsWithIds.put(R.id.btnUpdate1, 5);
        sViewsWithIds.put(R.id.forceUpdateLayout, 6);
        sViewsWithIds.put(R.id.btnQuit, 7);
        sViewsWithIds.put(R.id.btnUpdate2, 8);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public DialogHardwareUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogHardwareUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 7, the view with id btnQuit, goes
        // first to btnQuit, then slot 4 to btnQuitUpdate, and slot 1, title, comes second to last.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root must be a FrameLayout; any other root type throws ClassCastException here.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so clearing the flags is all this does;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
