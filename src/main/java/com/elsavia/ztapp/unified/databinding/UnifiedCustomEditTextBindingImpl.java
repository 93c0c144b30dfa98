/*
 * Supplies the 29 views of UnifiedCustomEditTextBinding from a RelativeLayout root. It maps the
 * tree once through a static id-to-slot table and passes the slots up in the superclass parameter
 * order. A single dirty flag tracks whether a rebind is pending: it starts fully set,
 * invalidateAll sets it to 0x1 and schedules a rebind, and executeBindings clears it without
 * setting any view property.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;

public class UnifiedCustomEditTextBindingImpl extends UnifiedCustomEditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 1 to 29 follow the order of the put calls; slot 0 is the root, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootView;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // For example, R.id.adapter_text maps to slot 28, so bindings[28] becomes the adapterText
        // field, the first superclass argument.
        sViewsWithIds.put(R.id.underline, 1);
        sViewsWithIds.put(R.id.wrap_edit_text, 2);
        sViewsWithIds.put(R.id.ll_region_group, 3);
        sViewsWithIds.put(R.id.tv_region, 4);
        sViewsWithIds.put(R.id.ipt_group, 5);
        sViewsWithIds.put(R.id.ipt_phone, 6);
        sViewsWithIds.put(R.id.ipt_password, 7);
        sViewsWithIds.put(R.id.ipt_verify_code, 8);
        sViewsWithIds.put(R.id.ipt_graphic_code, 9);
        sViewsWithIds.put(R.id.ipt_normal, 10);
        sViewsWithIds.put(R.id.function_group, 11);
        sViewsWithIds.put(R.id.icon_group, 12);
        sViewsWithIds.put(R.id.btn_clear, 13);
        sViewsWithIds.put(R.id.split_clear_pswd, 14);
        sViewsWithIds.put(R.id.btn_show_pswd_group, 15);
        sViewsWithIds.put(R.id.btn_show_pswd, 16);
        sViewsWithIds.put(R.id.btn_hide_pswd, 17);
        sViewsWithIds.put(R.id.right_block_group, 18);
        sViewsWithIds.put(R.id.text_group, 19);
        sViewsWithIds.put(R.id.verify_code_group, 20);
        sViewsWithIds.put(R.id.send_verify_code, 21);
        sViewsWithIds.put(R.id.resend_verify_code, 22);
        sViewsWithIds.put(R.id.forgot_password, 23);
        sViewsWithIds.put(R.id.graphic_code_group, 24);
        sViewsWithIds.put(R.id.img_graphic_code, 25);
        sViewsWithIds.put(R.id.img_graphic_code_failed, 26);
        sViewsWithIds.put(R.id.img_graphic_code_loading, 27);
        sViewsWithIds.put(R.id.adapter_text, 28);
        sViewsWithIds.put(R.id.error_tip, 29);
    }

    public UnifiedCustomEditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 slots: the 29 ids plus the root, one more than the highest slot number in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private UnifiedCustomEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 28 goes first and
        // slot 2 last. If a slot holds a view whose type differs from its cast, a
        // ClassCastException is thrown while the binding is built.
        super(bindingComponent, root, 0
                , (TextView) bindings[28]
                , (ImageView) bindings[13]
                , (ImageView) bindings[17]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[29]
                , (TextView) bindings[23]
                , (RelativeLayout) bindings[11]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[25]
                , (ImageView) bindings[26]
                , (ImageView) bindings[27]
                , (EditText) bindings[9]
                , (LinearLayout) bindings[5]
                , (EditText) bindings[10]
                , (EditText) bindings[7]
                , (EditText) bindings[6]
                , (EditText) bindings[8]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[22]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[21]
                , (View) bindings[14]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[4]
                , (View) bindings[1]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[2]
        );
        // Slot 0 must be a RelativeLayout. Its tag is cleared before setRootTag registers this
        // binding on root.
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Raising the flag here makes the first rebind run once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so there is no observable field to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags; the views keep whatever the inflated layout gave them.
            mDirtyFlags = 0;
        }
    }

}
