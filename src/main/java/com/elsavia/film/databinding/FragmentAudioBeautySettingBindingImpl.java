/*
 * Builds the concrete binding for fragment_audio_beauty_setting. It maps the inflated tree once
 * into a four-slot array, casts the slots to the parent's fields and keeps the root LinearLayout.
 * With no variables or observable fields, the only state is a dirty flag. invalidateAll sets the
 * flag and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public class FragmentAudioBeautySettingBindingImpl extends FragmentAudioBeautySettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_btn, 1);
        sViewsWithIds.put(R.id.manage_btn, 2);
        sViewsWithIds.put(R.id.beauty_list_view, 3);
    }
    private final LinearLayout mboundView0;

    public FragmentAudioBeautySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 for the root and 1 to 3 from sViewsWithIds. For example,
        // R.id.beauty_list_view lands in slot 3, which becomes beautyListView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAudioBeautySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ListView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value is written before the constructor body runs, so the
                // constructor's call here replaces it with this single bit.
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
