/*
 * Resolves the firmware version layout into its twenty typed views and runs the minimal bind cycle
 * of a layout without variables. The static table assigns slots 1 to 20, and mapBindings fills a
 * 21-element array whose slot 0 is the root LinearLayout. The private constructor hands the other
 * slots to the superclass in its parameter order. After that, only invalidateAll, executeBindings
 * and hasPendingBindings touch state, all through one dirty flag guarded by the instance lock.
 */
package com.elsavia.film.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elsavia.film.R;

public class FragmentFirmwareVersionBindingImpl extends FragmentFirmwareVersionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
        // Slots are handed out in table order, so inserting an id here shifts every later slot,
        // and each matching index in the private constructor must move with it.
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.device_ota_notes, 1);
        viewsWithIds.put(R.id.device_ota_charge_container, 2);
        viewsWithIds.put(R.id.device_ota_charge_title, 3);
        viewsWithIds.put(R.id.device_ota_charge, 4);
        viewsWithIds.put(R.id.device_ota_charge_new, 5);
        viewsWithIds.put(R.id.device_ota_rx_container, 6);
        viewsWithIds.put(R.id.device_ota_rx_title, 7);
        viewsWithIds.put(R.id.device_ota_rx, 8);
        viewsWithIds.put(R.id.device_ota_rx_new, 9);
        viewsWithIds.put(R.id.device_ota_tx_lcontainer, 10);
        viewsWithIds.put(R.id.device_ota_tx_limg, 11);
        viewsWithIds.put(R.id.device_ota_tx_ltitle, 12);
        viewsWithIds.put(R.id.device_ota_tx_l, 13);
        viewsWithIds.put(R.id.device_ota_tx_lnew, 14);
        viewsWithIds.put(R.id.device_ota_tx_rcontainer, 15);
        viewsWithIds.put(R.id.device_ota_tx_rimg, 16);
        viewsWithIds.put(R.id.device_ota_tx_rtitle, 17);
        viewsWithIds.put(R.id.device_ota_tx_r, 18);
        viewsWithIds.put(R.id.device_ota_tx_rnew, 19);
        viewsWithIds.put(R.id.device_ota_confirm, 20);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFirmwareVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 21 is the top slot, 20, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The order is the superclass parameter order: deviceOtaCharge comes from slot 4 and
        // deviceOtaChargeContainer from slot 2, so the indexes jump around the table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.elsavia.film.ui.widget.RedTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.elsavia.film.ui.widget.RedTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.elsavia.film.ui.widget.RedTextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.elsavia.film.ui.widget.RedTextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so the binding
        // can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind once all fields are assigned.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated here; a pass only resets the flag, so hasPendingBindings returns
        // false until invalidateAll sets it again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
