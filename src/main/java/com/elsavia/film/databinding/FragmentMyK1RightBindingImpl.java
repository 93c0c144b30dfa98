/*
 * Concrete binding for the rights layout. It gathers four slots through mapBindings, casts three
 * of them into the base fields and keeps slot 0 as the root LinearLayout. With no variables or
 * observed fields, rebinding only sets and clears mDirtyFlags.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;

public class FragmentMyK1RightBindingImpl extends FragmentMyK1RightBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, and these three ids fill slots 1 to 3, which gives the count of 4 passed
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_my_rights, 1);
    sViewsWithIds.put(R.id.view_no_right_data, 2);
    sViewsWithIds.put(R.id.txt_no_right_data, 3);
  }

  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMyK1RightBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentMyK1RightBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot table: txt_no_right_data is slot 3 but is the second parameter, and
    // view_no_right_data is slot 2 but the third.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the root's tag so setRootTag can record this binding there; invalidateAll then
    // schedules the first pass.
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
    // Accepts any variable id, stores nothing and reports true.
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
      // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
      // invalidateAll sets it again.
      mDirtyFlags = 0;
    }
  }
}
