/*
 * Finds the views of unified_activity_bind_wx in one tree walk and keeps its three nested bindings
 * in step with this one. The static tables tell ViewDataBinding.mapBindings where each included
 * layout and each id'd view lands in a seven-slot array, which the constructor hands to the
 * superclass by index. A long of dirty bits records what needs rebinding: 0x8 for a full
 * invalidation, and one bit per nested binding when it reports a change. executeBindings has no
 * expressions of its own, so it clears the bits and runs each nested binding.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elsavia.ztapp.unified.BR;
import com.elsavia.ztapp.unified.R;

public class UnifiedActivityBindWxBindingImpl extends UnifiedActivityBindWxBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 and 1 are the two LinearLayouts, 2 to 4 the included layouts, and 5 and 6 the
    // id'd edit texts. The view in slot 1 holds the login button include at slot 3, and the root
    // in slot 0 holds the title bar at 2 and the privacy layout at 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"unified_cpn_login_btn"},
            new int[] {3},
            new int[] {R.layout.unified_cpn_login_btn});
    sIncludes.setIncludes(0, 
            new String[] {"unified_cpn_title_bar_back", "unified_cpn_privacy"},
            new int[] {2, 4},
            new int[] {R.layout.unified_cpn_title_bar_back, R.layout.unified_cpn_privacy});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_phone, 5);
    sViewsWithIds.put(R.id.container_verify_code, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;


  @SuppressWarnings("unchecked")
  public UnifiedActivityBindWxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns the slot array that the private constructor
    // unpacks; the 7 must match the slot indices used in the tables above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UnifiedActivityBindWxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[5]
        , (com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew) bindings[6]
        , (com.elsavia.ztapp.unified.databinding.UnifiedCpnLoginBtnBinding) bindings[3]
        , (com.elsavia.ztapp.unified.databinding.UnifiedCpnPrivacyBinding) bindings[4]
        , (com.elsavia.ztapp.unified.databinding.UnifiedCpnTitleBarBackBinding) bindings[2]
        );
    // The two LinearLayouts have no public field; they are held here so their marker tags, which
    // mapping relied on, can be cleared.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags rather than OR-ing into them, which reduces any earlier bits to
        // just the full-refresh bit; the nested bindings are invalidated outside the lock.
        mDirtyFlags = 0x8L;
    }
    includeTitleBar.invalidateAll();
    includeLoginBtn.invalidateAll();
    includePrivacy.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any nested binding counts as pending here, checked in the order title bar,
    // login button, privacy.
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitleBar.setLifecycleOwner(lifecycleOwner);
    includeLoginBtn.setLifecycleOwner(lifecycleOwner);
    includePrivacy.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0, 1 and 2 map to the title bar, privacy and login button bindings and set bits
    // 0x1, 0x2 and 0x4; any other id is ignored and returns false.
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
    // Only a change to all properties (BR._all) marks the bit; a change to any single property id
    // returns false and leaves the flags as they were.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing anything.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the nested bindings run, so an invalidation that arrives
      // during that work sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeTitleBar);
    ViewDataBinding.executeBindingsOn(includeLoginBtn);
    ViewDataBinding.executeBindingsOn(includePrivacy);
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the flags to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
