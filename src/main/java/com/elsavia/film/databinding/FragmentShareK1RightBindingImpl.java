/*
 * Data-binding implementation for a share screen layout with no variables and no observable
 * fields: it only resolves eight child views by ID plus the root LinearLayout, and tracks a single
 * dirty flag. The static table maps each view ID to a slot in the array that mapBindings fills,
 * and the private constructor hands those slots to the superclass in its parameter order. Because
 * nothing is bound, executeBindings only clears the flag.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public class FragmentShareK1RightBindingImpl extends FragmentShareK1RightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings; slot 0 is the root, so the size
        // passed is 9, the root plus eight IDs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_current_bind_phone, 1);
        sViewsWithIds.put(R.id.label_current_max_share_num, 2);
        sViewsWithIds.put(R.id.list_already_shared, 3);
        sViewsWithIds.put(R.id.view_add_new_share, 4);
        sViewsWithIds.put(R.id.img_add_new_share, 5);
        sViewsWithIds.put(R.id.label_add_new_share, 6);
        sViewsWithIds.put(R.id.list_add_shared, 7);
        sViewsWithIds.put(R.id.btn_submit_new_shared_phone, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShareK1RightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShareK1RightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // No variables exist here, yet every variable ID is reported as accepted by returning
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Synchronized like invalidateAll and hasPendingBindings, so flag writes and reads on
        // different threads see one another.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
