/*
 * Completes the single image dialog's abstract binding: mapBindings gathers its views into a
 * six-slot array, the constructor hands them to the parent in parameter order, and a dirty flag
 * marks whether a binding pass is pending. With no variables or observable fields, setVariable
 * stores nothing, onFieldChange reports no change and executeBindings only resets the flag.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class DialogSingleImageBindingImpl extends DialogSingleImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Root takes slot 0, so the five ids fill slots 1 to 5 and the array needs 6 entries.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.image_2, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.btn_know, 4);
        sViewsWithIds.put(R.id.action_back, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogSingleImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSingleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, action_back, goes first and slot 1, image, third, to follow the parent's order
        // of actionBack, btnKnow, image, image2, title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag of the root FrameLayout before setRootTag links the binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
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
            // Pending from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without keeping them.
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
            // Resetting the flag is all that happens, as no view has a bound expression.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set, so a pass reads as pending until invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
