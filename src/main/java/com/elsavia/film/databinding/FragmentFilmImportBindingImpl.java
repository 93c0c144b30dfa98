/*
 * Concrete binding for the film import layout. The static table gives each of the five id'd views
 * a slot from 1 to 5, mapBindings fills a six-slot array with the root at slot 0, and the private
 * constructor casts the slots into the parent's argument order. No variable or expression is
 * bound, so the dirty flag is only set by invalidateAll and cleared by executeBindings, always
 * under the instance lock.
 */
package com.elsavia.film.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public class FragmentFilmImportBindingImpl extends FragmentFilmImportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids mapped to their binding indices
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, film_import_back maps to slot 2, and bindings[2] becomes the first
        // constructor argument.
        sViewsWithIds.put(R.id.film_import_top_container, 1);
        sViewsWithIds.put(R.id.film_import_back, 2);
        sViewsWithIds.put(R.id.film_import_list_container, 3);
        sViewsWithIds.put(R.id.film_import_bottom_container, 4);
        sViewsWithIds.put(R.id.film_import_confirm, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFilmImportBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count of 6 is the highest slot, 5, plus one. It must grow if an id is added to the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFilmImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the scheduled bind sees every field assigned; it narrows the all-ones
        // initial flag to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long write is not guaranteed to be atomic, so the readers and writers of the flag
        // share this lock.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Stores nothing and returns true for any id.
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
            // There are no views to update, so clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
