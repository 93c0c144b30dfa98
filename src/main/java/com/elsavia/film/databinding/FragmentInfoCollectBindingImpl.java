/*
 * Resolves the info collect layout's TextView and ListView into slots 1 and 2 and its root
 * RelativeLayout into slot 0, then hands the two views to the superclass. Unlike the other
 * bindings here, its ids come from com.elsavia.gpuv.R, and the file imports no R class. The bind
 * cycle only sets, checks and clears one dirty flag under the instance lock.
 */
package com.elsavia.film.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentInfoCollectBindingImpl extends FragmentInfoCollectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        // The key comes from com.elsavia.gpuv.R rather than a literal. It still lands in slot 1,
        // the TextView info.
        viewsWithIds.put(com.elsavia.gpuv.R.id.info, 1);
        // list_view also comes from com.elsavia.gpuv.R and maps to slot 2, which the private
        // constructor casts to ListView.
        viewsWithIds.put(com.elsavia.gpuv.R.id.list_view, 2);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentInfoCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: the two ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInfoCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared before setRootTag, which records this binding on the root view.
        this.mboundView0.setTag(null);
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
        // Any variable id is accepted, but nothing is stored or bound.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
