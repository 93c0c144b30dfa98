/*
 * Binds the dialog_film_save_and_share layout, whose root is a LinearLayout holding four
 * TextViews, and evaluates no expressions. The constructor lets mapBindings fill a five-slot
 * array, passes slots 4, 1, 2 and 3 to the parent class in its parameter order, keeps slot 0 as
 * the root and marks the binding dirty; executeBindings only clears that mark.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class DialogFilmSaveAndShareBindingImpl extends DialogFilmSaveAndShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 4; slot 0 is read as the root, giving the array size
        // of 5 below.
        sViewsWithIds.put(R.id.tvDialogFilmSave, 1);
        sViewsWithIds.put(R.id.tvDialogFilmShare, 2);
        sViewsWithIds.put(R.id.tvDialogFilmShareWord, 3);
        sViewsWithIds.put(R.id.tvDialogFilmCancle, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public DialogFilmSaveAndShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFilmSaveAndShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order: slot 4, the view with id
        // tvDialogFilmCancle, fills the first parameter, tvDialogFilmCancle, and slot 1 comes
        // second.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the root layout's tag and then calling setRootTag leaves root associated with
        // this binding.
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
        // With a local field count of 0 nothing is observed, so no field change calls for a
        // rebind.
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
