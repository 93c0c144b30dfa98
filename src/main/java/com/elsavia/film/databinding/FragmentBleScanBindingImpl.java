/*
 * Concrete binding for fragment_ble_scan. One mapBindings pass over the inflated tree fills a
 * fifteen-slot array. The constructor casts slots 1 to 14 to the parent's view fields and keeps
 * slot 0 as the root FrameLayout. No expressions are bound, so the only per-instance state is a
 * dirty flag that marks whether a rebind is pending. invalidateAll sets the flag and
 * executeBindings clears it.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.R;

public class FragmentBleScanBindingImpl extends FragmentBleScanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot, and the root takes slot 0. R.id.fail_retry_btn takes slot 14,
        // the highest, which is why the array passed to mapBindings has 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 1);
        sViewsWithIds.put(R.id.scan_anim, 2);
        sViewsWithIds.put(R.id.lottie_anim, 3);
        sViewsWithIds.put(R.id.title1, 4);
        sViewsWithIds.put(R.id.device_recycleview, 5);
        sViewsWithIds.put(R.id.bottom_ui, 6);
        sViewsWithIds.put(R.id.scan_help, 7);
        sViewsWithIds.put(R.id.retry_scan, 8);
        sViewsWithIds.put(R.id.scan_fail_layout, 9);
        sViewsWithIds.put(R.id.fail_img, 10);
        sViewsWithIds.put(R.id.fail_title, 11);
        sViewsWithIds.put(R.id.fail_title1, 12);
        sViewsWithIds.put(R.id.fail_more, 13);
        sViewsWithIds.put(R.id.fail_retry_btn, 14);
    }
    private final FrameLayout mboundView0;

    public FragmentBleScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBleScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[13]
            , (Button) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (LottieAnimationView) bindings[3]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            );
        // The root here is a FrameLayout, and this cast must match the layout's top element or
        // construction fails with a ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a check from another thread sees a consistent value.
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
