/*
 * Concrete binding for the device management layout. A static table maps each view id to a slot
 * number, mapBindings fills a 60-slot array by walking the inflated tree, and the private
 * constructor casts each slot and passes it up in the parent's argument order. No variable or
 * expression is bound here, so the rebind cycle is minimal: invalidateAll marks the binding dirty
 * and asks for a rebind, executeBindings only clears the mark, and hasPendingBindings reports
 * whether it is still set. mDirtyFlags is the only mutable state, and each method that touches it
 * holds the instance's own lock.
 */
package com.elsavia.film.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elsavia.gpuv.R;

public class FragmentDeviceManagementBindingImpl extends FragmentDeviceManagementBinding {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View ids mapped to their binding indices
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is not in this table; it holds the root LinearLayout. The id'd views take slots 1
        // to 59. For example, cancel_button maps to 58, so bindings[58] is cast to TextView and
        // passed as the second constructor argument, cancelButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_activity, 1);
        sViewsWithIds.put(R.id.ll_tx1_parent, 2);
        sViewsWithIds.put(R.id.tx1_indicate, 3);
        sViewsWithIds.put(R.id.tx1_name, 4);
        sViewsWithIds.put(R.id.tx1_sn, 5);
        sViewsWithIds.put(R.id.tx1_battery_view, 6);
        sViewsWithIds.put(R.id.tx1_link_text, 7);
        sViewsWithIds.put(R.id.rx_layout, 8);
        sViewsWithIds.put(R.id.rx_name, 9);
        sViewsWithIds.put(R.id.rx_sn, 10);
        sViewsWithIds.put(R.id.rx_battery_view, 11);
        sViewsWithIds.put(R.id.rx_link_text, 12);
        sViewsWithIds.put(R.id.ll_tx2_parent, 13);
        sViewsWithIds.put(R.id.tx2_indicate, 14);
        sViewsWithIds.put(R.id.tx2_name, 15);
        sViewsWithIds.put(R.id.tx2_sn, 16);
        sViewsWithIds.put(R.id.tx2_battery_view, 17);
        sViewsWithIds.put(R.id.tx2_link_text, 18);
        sViewsWithIds.put(R.id.myrights, 19);
        sViewsWithIds.put(R.id.hardware_update_container, 20);
        sViewsWithIds.put(R.id.hardware_update_tips, 21);
        sViewsWithIds.put(R.id.hardware_update_indicate, 22);
        sViewsWithIds.put(R.id.weaken_beauty_container, 23);
        sViewsWithIds.put(R.id.weaken_title_text, 24);
        sViewsWithIds.put(R.id.weaken_click_layout, 25);
        sViewsWithIds.put(R.id.weaken_indicate_img, 26);
        sViewsWithIds.put(R.id.tx1_backup, 27);
        sViewsWithIds.put(R.id.tx1_backup_indicate, 28);
        sViewsWithIds.put(R.id.tx1_backup_name, 29);
        sViewsWithIds.put(R.id.tx1_backup_tip, 30);
        sViewsWithIds.put(R.id.tx1_audio_backup_switch, 31);
        sViewsWithIds.put(R.id.tx2_backup, 32);
        sViewsWithIds.put(R.id.tx2_backup_indicate, 33);
        sViewsWithIds.put(R.id.tx2_backup_name, 34);
        sViewsWithIds.put(R.id.tx2_backup_tip, 35);
        sViewsWithIds.put(R.id.tx2_audio_backup_switch, 36);
        sViewsWithIds.put(R.id.tx1_space, 37);
        sViewsWithIds.put(R.id.tx1_space_indicate, 38);
        sViewsWithIds.put(R.id.tx1_space_name, 39);
        sViewsWithIds.put(R.id.tx1_space_left, 40);
        sViewsWithIds.put(R.id.tx1_space_clear, 41);
        sViewsWithIds.put(R.id.tx2_space, 42);
        sViewsWithIds.put(R.id.tx2_space_indicate, 43);
        sViewsWithIds.put(R.id.tx2_space_name, 44);
        sViewsWithIds.put(R.id.tx2_space_left, 45);
        sViewsWithIds.put(R.id.tx2_space_clear, 46);
        sViewsWithIds.put(R.id.tx1_enhance, 47);
        sViewsWithIds.put(R.id.tx1_enhance_indicate, 48);
        sViewsWithIds.put(R.id.tx1_enhance_name, 49);
        sViewsWithIds.put(R.id.tx1_enhance_seekbar, 50);
        sViewsWithIds.put(R.id.tx1_enhance_lik_tip, 51);
        sViewsWithIds.put(R.id.tx2_enhance, 52);
        sViewsWithIds.put(R.id.tx2_enhance_indicate, 53);
        sViewsWithIds.put(R.id.tx2_enhance_name, 54);
        sViewsWithIds.put(R.id.tx2_enhance_seekbar, 55);
        sViewsWithIds.put(R.id.tx2_enhance_lik_tip, 56);
        sViewsWithIds.put(R.id.help, 57);
        sViewsWithIds.put(R.id.cancel_button, 58);
        // The highest slot is 59, so the array needs 60 entries. Adding an id here means raising
        // the count passed to mapBindings and adding the matching cast below.
        sViewsWithIds.put(R.id.sn, 59);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root and stores every view whose id appears in sViewsWithIds at its mapped
     * slot, with the root at slot 0. The filled array then goes to the private constructor.
     */
    public FragmentDeviceManagementBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is cast by its slot number, not by its position: backActivity comes from slot
     * 1, cancelButton from slot 58, hardwareUpdateContainer from slot 20. Each cast must therefore
     * agree with both the id table and the parent's parameter order. The local field count is 0
     * because no observable object is watched.
     */
    private FragmentDeviceManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[58]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (com.elsavia.film.ui.widget.BatteryView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[59]
            , (android.widget.Switch) bindings[31]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.elsavia.film.ui.widget.BatteryView) bindings[6]
            , (android.widget.LinearLayout) bindings[47]
            , (android.view.View) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[49]
            , (com.elsavia.film.ui.widget.IndicatedSeekBar) bindings[50]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.Switch) bindings[36]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.elsavia.film.ui.widget.BatteryView) bindings[17]
            , (android.widget.LinearLayout) bindings[52]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[54]
            , (com.elsavia.film.ui.widget.IndicatedSeekBar) bindings[55]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag after mapping. setRootTag then attaches this binding to
        // the root so the library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must stay last, because it schedules executeBindings, which should run only after every
        // field above is assigned. The field initializer has already set mDirtyFlags to all ones;
        // this call narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long field is not guaranteed to be written atomically. Taking the same lock here, in
        // hasPendingBindings and in executeBindings keeps every read of the flag consistent.
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value means a bind is pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings on a later frame rather than immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 1, so this returns true. Once executeBindings
            // has run, the flag is 0 and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is no change to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to update, so clearing the flag is the whole bind step;
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
