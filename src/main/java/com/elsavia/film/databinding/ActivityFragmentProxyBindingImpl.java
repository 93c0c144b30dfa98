/*
 * Binds a layout whose root is a LinearLayout holding a CustomTitleBar and a FrameLayout, and
 * hands those two views to the base class. The static id table tells mapBindings which slot of the
 * bindings array each id-tagged view goes into, and the root always takes slot 0. No variables or
 * observable fields are declared, so setVariable reports success for any id, onFieldChange never
 * asks for a rebind, and executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.CustomTitleBar;

public class ActivityFragmentProxyBindingImpl extends ActivityFragmentProxyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices cast in the private constructor: slot 1
        // becomes the title bar and slot 2 the container.
        sViewsWithIds.put(R.id.studio_title, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFragmentProxyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 is the root in slot 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFragmentProxyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (CustomTitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending at once; requestRebind schedules executeBindings, which resets
        // the flag.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
