/*
 * Completes the dtmic connect bottom dialog's abstract binding: mapBindings gathers the layout's
 * views into a five-slot array, the constructor passes them to the parent in its parameter order,
 * and a dirty flag marks whether a binding pass is pending. With no variables or observable
 * fields, setVariable stores nothing and executeBindings only clears the flag.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class DialogSingleDtmicConnectBottomBindingImpl extends DialogSingleDtmicConnectBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so these four ids take slots 1 to 4, giving an array
        // size of 5.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_join, 2);
        sViewsWithIds.put(R.id.btn_joining, 3);
        sViewsWithIds.put(R.id.action_back, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogSingleDtmicConnectBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSingleDtmicConnectBottomBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 4, action_back, is passed first to match the parent's order of actionBack, btnJoin,
        // btnJoining, title; 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag of the root FrameLayout before setRootTag links the binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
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
        // Always reports no change, as no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
