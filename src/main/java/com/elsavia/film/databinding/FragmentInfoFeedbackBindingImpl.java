/*
 * Concrete binding for the feedback layout. It maps each view id to a slot in the array that
 * mapBindings fills, then casts those slots into the base class fields. The layout declares no
 * variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags and write nothing to any view.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.FeedbackEditText;

public class FragmentInfoFeedbackBindingImpl extends FragmentInfoFeedbackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each number is a slot in the array that mapBindings returns. Slot 0 holds the root, so the
    // count passed below is 9: eight ids plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radio_group_container, 1);
    sViewsWithIds.put(R.id.radio_type_suggestion, 2);
    sViewsWithIds.put(R.id.radio_type_exception, 3);
    sViewsWithIds.put(R.id.radio_type_other, 4);
    sViewsWithIds.put(R.id.container_suggestion, 5);
    sViewsWithIds.put(R.id.container_img, 6);
    sViewsWithIds.put(R.id.container_phone, 7);
    sViewsWithIds.put(R.id.do_login, 8);
  }

  /**
   * Any nonzero value means a rebind is pending; the constructor's invalidateAll replaces the
   * initial -1 with 1. Reads and writes hold the lock on this.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentInfoFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentInfoFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot table, not the parameter order: container_img is slot 6, so
    // bindings[6] becomes containerImg, and radio_type_suggestion is slot 2 but is passed last.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[6]
        , (EditText) bindings[7]
        , (FeedbackEditText) bindings[5]
        , (TextView) bindings[8]
        , (RadioGroup) bindings[1]
        , (RadioButton) bindings[3]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view; invalidateAll
    // then schedules the first pass.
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
      mDirtyFlags = 0;
    }
  }
}
