/*
 * Implements the dialog_need_update binding with eleven slots: the root FrameLayout at 0 and ten
 * child views. The constructor resolves all slots in one mapBindings pass, hands them to the
 * parent in the parent's parameter order, then tags the root and marks the binding dirty.
 * Rebinding does no view work: the dirty flag is the only state, raised by invalidateAll and
 * cleared by executeBindings.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public class DialogNeedUpdateBindingImpl extends DialogNeedUpdateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title1, 1);
    sViewsWithIds.put(R.id.title2, 2);
    sViewsWithIds.put(R.id.update_desc, 3);
    sViewsWithIds.put(R.id.suggest_update_layout, 4);
    sViewsWithIds.put(R.id.btnQuitUpdate, 5);
    sViewsWithIds.put(R.id.btnUpdate1, 6);
    sViewsWithIds.put(R.id.force_update_layout, 7);
    sViewsWithIds.put(R.id.btnQuitApp, 8);
    sViewsWithIds.put(R.id.btnUpdate2, 9);
    sViewsWithIds.put(R.id.action_back, 10);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public DialogNeedUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count: ten ids from sViewsWithIds plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogNeedUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast takes its slot from sViewsWithIds; for example btnQuitApp is mapped to 8, so
    // bindings[8] is the second view argument.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared and then replaced with this binding, so a later lookup of the
    // binding for root finds this instance.
    this.mboundView0.setTag(null);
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
    // No views are updated; clearing the flag is all a rebind does, after which hasPendingBindings
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
