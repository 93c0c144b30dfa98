/*
 * Concrete binding for dialog_dtmic_rights_tips with no variables or observable fields, so binding
 * work reduces to dirty-flag bookkeeping. The public constructor collects the layout's views into
 * an array, and the private one casts its slots into the base class fields. executeBindings only
 * clears the pending flag.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.elsavia.film.R;

public class DialogDtmicRightsTipsBindingImpl extends DialogDtmicRightsTipsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child view ID to its slot in the bindings array; slot 0 is the root, so 9
        // slots cover the root plus these eight.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rights_title_1, 1);
        sViewsWithIds.put(R.id.rights_title_1_tips, 2);
        sViewsWithIds.put(R.id.rights_2_layout, 3);
        sViewsWithIds.put(R.id.rights_title_2, 4);
        sViewsWithIds.put(R.id.rights_title_2_tips, 5);
        sViewsWithIds.put(R.id.des_text, 6);
        sViewsWithIds.put(R.id.btn_know, 7);
        sViewsWithIds.put(R.id.action_back, 8);
    }

    private final android.widget.FrameLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public DialogDtmicRightsTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogDtmicRightsTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match sViewsWithIds: for example, slot 8 is action_back, passed as the
        // first view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag, where later bind lookups on the same view find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit marks a rebind as pending; hasPendingBindings stays true until
                // executeBindings clears the flags to 0.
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
    public boolean setVariable(int variableId, Object variable)  {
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
}
