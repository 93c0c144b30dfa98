/*
 * Binds the normal login layout by mapping twelve slots. Two LinearLayouts, four included
 * sub-bindings and six views found by id are passed to the superclass in its parameter order. Four
 * dirty bits track a whole-binding change in each include, and a fifth bit marks a full refresh.
 * invalidateAll sets the full bit, the onChange handlers OR in an include bit, hasPendingBindings
 * reads the bits, and executeBindings clears them and runs each include's pending bindings. The
 * lifecycle owner and invalidation are passed on to the same four includes.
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

public class UnifiedActivityNormalLoginNewBindingImpl extends UnifiedActivityNormalLoginNewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 and 1 hold the LinearLayouts, 3 to 6 hold the includes, and 2 plus 7 to
        // 11 hold views found by id.
        sIncludes = new IncludedLayouts(12);
        // Inside the view in slot 0, the third-party login include lands in slot 5 and the privacy
        // include in slot 6.
        sIncludes.setIncludes(0,
            new String[] {"unified_cpn_items_other_login_", "unified_cpn_privacy"},
            new int[] {5, 6},
            new int[] {R.layout.unified_cpn_items_other_login_,
                R.layout.unified_cpn_privacy});
        // Inside the view in slot 1, the login button include lands in slot 3 and the simple login
        // items include in slot 4.
        sIncludes.setIncludes(1,
            new String[] {"unified_cpn_login_btn", "unified_cpn_simple_items_other"},
            new int[] {3, 4},
            new int[] {R.layout.unified_cpn_login_btn,
                R.layout.unified_cpn_simple_items_other});
        // The superclass call reads these slots out of numeric order: 11, 9, 8 and 10 for graphic
        // code, password, phone and verify code, then 2 for the logo wrapper and 7 for the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_wrap, 2);
        sViewsWithIds.put(R.id.page_title_new, 7);
        sViewsWithIds.put(R.id.container_phone, 8);
        sViewsWithIds.put(R.id.container_password, 9);
        sViewsWithIds.put(R.id.container_verify_code, 10);
        sViewsWithIds.put(R.id.container_graphic_code, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public UnifiedActivityNormalLoginNewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-entry array from the root using the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UnifiedActivityNormalLoginNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields, numbered 0 to 3 as in onFieldChange; that numbering differs
        // from the slot order of the includes.
        super(bindingComponent, root, 4
            , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[11]
            , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[9]
            , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[8]
            , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[10]
            , (com.elsavia.ztapp.unified.databinding.UnifiedCpnLoginBtnBinding) bindings[3]
            , (com.elsavia.ztapp.unified.databinding.UnifiedCpnPrivacyBinding) bindings[6]
            , (com.elsavia.ztapp.unified.databinding.UnifiedCpnSimpleItemsOtherBinding) bindings[4]
            , (com.elsavia.ztapp.unified.databinding.UnifiedCpnItemsOtherLoginBinding) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits just above the four include bits 0x1, 0x2, 0x4 and 0x8.
                mDirtyFlags = 0x10L;
        }
        // Each of the four includes is invalidated so that the full refresh reaches its views.
        includeLoginBtn.invalidateAll();
        includeSimpleLoginWayItems.invalidateAll();
        includeThirdPartLogin.invalidateAll();
        includePrivacy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero own flag answers at once; otherwise each include is asked in turn, and the
            // first pending one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLoginBtn.hasPendingBindings()) {
            return true;
        }
        if (includeSimpleLoginWayItems.hasPendingBindings()) {
            return true;
        }
        if (includeThirdPartLogin.hasPendingBindings()) {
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
        // The owner is set on this binding first and then copied to each include.
        super.setLifecycleOwner(lifecycleOwner);
        includeLoginBtn.setLifecycleOwner(lifecycleOwner);
        includeSimpleLoginWayItems.setLifecycleOwner(lifecycleOwner);
        includeThirdPartLogin.setLifecycleOwner(lifecycleOwner);
        includePrivacy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: if the privacy include reports BR._all, id 1 routes to its handler, which ORs
        // 0x2 into the flags; from zero this gives 0x2, which stays pending until executeBindings
        // clears it.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeThirdPartLogin((com.elsavia.ztapp.unified.databinding.UnifiedCpnItemsOtherLoginBinding) object, fieldId);
            case 1 :
                return onChangeIncludePrivacy((com.elsavia.ztapp.unified.databinding.UnifiedCpnPrivacyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLoginBtn((com.elsavia.ztapp.unified.databinding.UnifiedCpnLoginBtnBinding) object, fieldId);
            case 3 :
                return onChangeIncludeSimpleLoginWayItems((com.elsavia.ztapp.unified.databinding.UnifiedCpnSimpleItemsOtherBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeThirdPartLogin(com.elsavia.ztapp.unified.databinding.UnifiedCpnItemsOtherLoginBinding IncludeThirdPartLogin, int fieldId) {
        // Only BR._all marks this include dirty; any other fieldId returns false.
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
    private boolean onChangeIncludeSimpleLoginWayItems(com.elsavia.ztapp.unified.databinding.UnifiedCpnSimpleItemsOtherBinding IncludeSimpleLoginWayItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the includes run, so a change reported meanwhile keeps
            // its new bit.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeLoginBtn);
        ViewDataBinding.executeBindingsOn(includeSimpleLoginWayItems);
        ViewDataBinding.executeBindingsOn(includeThirdPartLogin);
        ViewDataBinding.executeBindingsOn(includePrivacy);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
