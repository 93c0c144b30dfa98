/*
 * Concrete binding for fragment_info_account with no variables or expressions: it maps the root
 * and two child views, then only tracks a dirty flag. The constructor maps the views, marks
 * everything dirty and requests a rebind. executeBindings later clears the flag, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.elsavia.film.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class FragmentInfoAccountBindingImpl extends FragmentInfoAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set and is set to 1 by invalidateAll in the constructor; 0 means no
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Assigns slot 1 to list_view and slot 2 to txt_login_off. Slot 0 holds the root, which
        // gives the three slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.txt_login_off, 2);
    }

    public FragmentInfoAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInfoAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used during mapping. setRootTag then ties this binding to the root view
        // so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // With no expressions, executing only clears the flag. It shares the lock with
        // invalidateAll and hasPendingBindings so flag reads and writes do not interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
