/*
 * Binds the forgot-password layout by filling eight slots and handing them to the superclass. The
 * static tables tell mapBindings which slots receive the three included sub-bindings and which
 * receive the three CustomEditTextNew fields found by id. A long of dirty bits records whether the
 * whole layout or one include needs refreshing. invalidateAll, the onChange handlers and
 * executeBindings set and clear these bits under the instance lock, and each pass is forwarded to
 * the three includes because setVariable stores nothing here.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elsavia.ztapp.unified.BR;
import com.elsavia.ztapp.unified.R;

public class UnifiedActivityForgotPasswordBindingImpl extends UnifiedActivityForgotPasswordBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 and 1 hold the two LinearLayouts, 2 to 4 hold the included layouts, and 5
        // to 7 hold the views located by id.
        sIncludes = new IncludedLayouts(8);
        // Inside the view in slot 0, the title bar include lands in slot 2 and the privacy include
        // in slot 4; the name, slot and layout arrays must list entries in the same order.
        sIncludes.setIncludes(0,
            new String[] {"unified_cpn_title_bar_back", "unified_cpn_privacy"},
            new int[] {2, 4},
            new int[] {R.layout.unified_cpn_title_bar_back,
                R.layout.unified_cpn_privacy});
        // The login button include sits inside the view in slot 1 and lands in slot 3.
        sIncludes.setIncludes(1,
            new String[] {"unified_cpn_login_btn"},
            new int[] {3},
            new int[] {R.layout.unified_cpn_login_btn});
        // The superclass call below reads slot 7 as the password field, 5 as phone and 6 as verify
        // code, so a slot number changed here must also change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_phone, 5);
        sViewsWithIds.put(R.id.container_verify_code, 6);
        sViewsWithIds.put(R.id.container_password, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public UnifiedActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 8-entry Object array using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UnifiedActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per include, matching ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[7]
            , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[5]
            , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[6]
            , (com.elsavia.ztapp.unified.databinding.UnifiedCpnLoginBtnBinding) bindings[3]
            , (com.elsavia.ztapp.unified.databinding.UnifiedCpnPrivacyBinding) bindings[4]
            , (com.elsavia.ztapp.unified.databinding.UnifiedCpnTitleBarBackBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag used to locate this view during mapping is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit just above the include bits 0x1, 0x2 and 0x4, so a full refresh
                // stays distinct from an include change.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so a full refresh also reaches their views.
        includeTitleBar.invalidateAll();
        includeLoginBtn.invalidateAll();
        includePrivacy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the lock first; the include checks run after the lock
            // is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        if (includeLoginBtn.hasPendingBindings()) {
            return true;
        }
        if (includePrivacy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
        includeLoginBtn.setLifecycleOwner(lifecycleOwner);
        includePrivacy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result lets the base class schedule a rebind; ids other than 0 to 2 fall through
        // to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitleBar((com.elsavia.ztapp.unified.databinding.UnifiedCpnTitleBarBackBinding) object, fieldId);
            case 1 :
                return onChangeIncludePrivacy((com.elsavia.ztapp.unified.databinding.UnifiedCpnPrivacyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLoginBtn((com.elsavia.ztapp.unified.databinding.UnifiedCpnLoginBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.elsavia.ztapp.unified.databinding.UnifiedCpnTitleBarBackBinding IncludeTitleBar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; any other fieldId
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePrivacy(com.elsavia.ztapp.unified.databinding.UnifiedCpnPrivacyBinding IncludePrivacy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLoginBtn(com.elsavia.ztapp.unified.databinding.UnifiedCpnLoginBtnBinding IncludeLoginBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include passes run, so a change reported during those
            // passes sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeTitleBar);
        ViewDataBinding.executeBindingsOn(includeLoginBtn);
        ViewDataBinding.executeBindingsOn(includePrivacy);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
