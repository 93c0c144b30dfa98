/*
 * Concrete binding for the settings layout. A static table maps five view ids to slot numbers,
 * mapBindings fills a six-slot array from the inflated tree, and the constructor hands those slots
 * to the parent's fields. No variables or observed fields are declared, so the dirty flag only
 * records whether a rebind was requested, and executeBindings simply clears it.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.NotClickableSwitchCompat;

public class LayoutSettingFragmentBindingImpl extends LayoutSettingFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    // The slot numbers are indexes into the bindings array. Slot 0 is read separately as
    // mboundView0, which is why the ids start at 1.
    sViewsWithIds.put(R.id.ll_filter_container, 1);
    sViewsWithIds.put(R.id.msg_switch, 2);
    sViewsWithIds.put(R.id.ll_notify_parent, 3);
    sViewsWithIds.put(R.id.switch_notify, 4);
    sViewsWithIds.put(R.id.list_view, 5);
  }

  public LayoutSettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are six slots: index 0 plus the five ids registered above. This count must grow if
    // another id is added to the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutSettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The pairing of indexes to fields must match the static table. For example, slot 5 was
    // registered for R.id.list_view and is cast to ListView; a mismatch would assign the wrong
    // view or throw ClassCastException.
    super(bindingComponent, root, 0, (ListView)bindings[5], (LinearLayout)bindings[1], (LinearLayout)bindings[3], (SwitchCompat)bindings[2], (NotClickableSwitchCompat)bindings[4]);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given a local field count of 0, so no field change is ever reported.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }
}
