/*
 * Builds the concrete binding for the dialog_multi_dtmic_connect_bottom layout. Its constructor
 * maps the view tree into an array indexed by slot, casts each slot into the parent's fields, tags
 * the root with this binding and then marks itself dirty. With no variables or observed fields, a
 * dirty flag is the only state: invalidateAll sets it and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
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

public class DialogMultiDtmicConnectBottomBindingImpl extends DialogMultiDtmicConnectBottomBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each child id its slot in the bindings array; slot 0 is the root, hence the size of 8
   * passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sigle_layout, 1);
    sViewsWithIds.put(R.id.single_title, 2);
    sViewsWithIds.put(R.id.btnJoin, 3);
    sViewsWithIds.put(R.id.btnJoining, 4);
    sViewsWithIds.put(R.id.multiLayout, 5);
    sViewsWithIds.put(R.id.deviceRecycleview, 6);
    sViewsWithIds.put(R.id.action_back, 7);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public DialogMultiDtmicConnectBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogMultiDtmicConnectBottomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow this map, not the parameter order: action_back is slot 7, so bindings[7]
    // becomes actionBack.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces whatever bits were set, including the all-ones start value, with the
        // single bit 0x1.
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
      // Accepts any id without storing anything; no variable fields exist here to hold a value.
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
