/*
 * Concrete binding for the film preview layout. A static table gives each view that has an id a
 * slot number. The constructor asks mapBindings to fill an array by those slots and passes the
 * views to FragmentFilmPreviewBinding in its parameter order. The layout has no variables or
 * observable fields, so binding does nothing but manage one dirty flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.elsavia.film.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class FragmentFilmPreviewBindingImpl extends FragmentFilmPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts need mapping.
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array. Slot 0 belongs to the root,
        // which is why the numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_movie_wrapper, 1);
        sViewsWithIds.put(R.id.film_import_top_container, 2);
        sViewsWithIds.put(R.id.film_preview_back, 3);
        sViewsWithIds.put(R.id.film_preview_check, 4);
        sViewsWithIds.put(R.id.video_ll_time, 5);
        sViewsWithIds.put(R.id.video_tv_pos, 6);
        sViewsWithIds.put(R.id.video_seek_bar_pos, 7);
        sViewsWithIds.put(R.id.video_tv_duration, 8);
        sViewsWithIds.put(R.id.video_tv_play, 9);
        sViewsWithIds.put(R.id.film_import_bottom_container, 10);
        sViewsWithIds.put(R.id.film_import_confirm, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFilmPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root at index 0 plus the 11 mapped views at indexes 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFilmPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot that sViewsWithIds gives that view. For example,
        // film_import_bottom_container was given 10, so bindings[10] fills the first view
        // parameter. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that data-binding inflation leaves on the root. setRootTag then records
        // this binding on root, so later lookups on the same view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this class defines, because there are no variables to add
                // flags of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that the writers use, so an invalidation made on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work, since no view property is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
