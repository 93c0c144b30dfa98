/*
 * Data-binding implementation for a dialog with a RelativeLayout root and five child views found
 * by id and passed to the parent binding class. The public constructor scans the inflated tree
 * once, stores the views, tags the root and marks the binding dirty. No variables or observed
 * fields are bound, so executeBindings only clears the dirty flag. mDirtyFlags is the only mutable
 * state and is read and written under the object's lock.
 */
package com.elsavia.film.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elsavia.film.R;

public class DialogBlueDevicesStateBindingImpl extends DialogBlueDevicesStateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot in the bindings array. Slot 0 is the root, so the five ids take
        // slots 1 to 5.
        sViewsWithIds.put(R.id.dialog_blue_device_state_cancel, 1);
        sViewsWithIds.put(R.id.dialog_blue_device_state_title, 2);
        sViewsWithIds.put(R.id.dialog_blue_device_state_tip, 3);
        sViewsWithIds.put(R.id.dialog_blue_device_state_desc, 4);
        sViewsWithIds.put(R.id.dialog_blue_device_state_confirm, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogBlueDevicesStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root plus five mapped ids. For example, the view with id
        // dialog_blue_device_state_confirm lands in bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBlueDevicesStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange can return
        // false. The casts must follow the slot numbers in sViewsWithIds, and a view of another
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets flag bit 0 and schedules a rebind, so hasPendingBindings reports true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only bit 0, the single flag in the mapping
                // below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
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
            // No expressions depend on the flags, so clearing them is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
