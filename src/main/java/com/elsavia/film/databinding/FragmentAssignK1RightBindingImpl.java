/*
 * Concrete binding for fragment_assign_k1_right. One pass over the inflated tree finds the root
 * LinearLayout and seven id-tagged views, and the constructor hands those views to the abstract
 * parent. A single dirty bit records whether a rebind is pending. The layout binds no expressions,
 * so a rebind only clears that bit. Construction ends with invalidateAll, so the first
 * pending-bindings check reports work until executeBindings runs.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public class FragmentAssignK1RightBindingImpl extends FragmentAssignK1RightBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
        // 1 to 7. For example, R.id.btn_assign_right_submit maps to 7, and the constructor casts
        // bindings[7] to TextView and passes it as btnAssignRightSubmit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_current_bind_phone, 1);
        sViewsWithIds.put(R.id.label_current_max_assign, 2);
        sViewsWithIds.put(R.id.input_to_assign_phone, 3);
        sViewsWithIds.put(R.id.btn_clean_assign_input, 4);
        sViewsWithIds.put(R.id.view_assign_right_split_line, 5);
        sViewsWithIds.put(R.id.label_assign_right_error_message, 6);
        sViewsWithIds.put(R.id.btn_assign_right_submit, 7);
    }
    private final LinearLayout mboundView0;

    public FragmentAssignK1RightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 8 is the root plus the seven ids above, and it must cover the highest slot
        // index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAssignK1RightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (EditText) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
