/*
 * Fills the share-right SMS dialog's abstract binding: mapBindings collects the layout's views
 * into an array by index, the constructor hands them to the parent's fields, and a dirty flag
 * records whether a binding pass is pending. With no variables or observable fields, setVariable
 * stores nothing, onFieldChange reports no change and executeBindings only clears the flag.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class DialogSendShareRightSmsBindingImpl extends DialogSendShareRightSmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so slots 1 to 6
        // follow, which gives the size 7 passed to mapBindings.
        sViewsWithIds.put(R.id.label_send_share_sms_target_phone, 1);
        sViewsWithIds.put(R.id.input_share_verify_sms, 2);
        sViewsWithIds.put(R.id.link_get_share_sms_code, 3);
        sViewsWithIds.put(R.id.label_share_sms_time_count, 4);
        sViewsWithIds.put(R.id.label_cancel_share_sms, 5);
        sViewsWithIds.put(R.id.label_confirm_share_sms, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSendShareRightSmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and places each view listed in sViewsWithIds in its slot of a
        // 7-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogSendShareRightSmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order: slot 2, input_share_verify_sms,
        // becomes the first widget argument. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of the root LinearLayout before setRootTag links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use and stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing them.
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
            // Clearing the flag is the only work, since no view has a bound expression.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reads as pending before the constructor runs
     * invalidateAll, which narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
