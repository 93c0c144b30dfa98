/*
 * Finds every id'd view of unified_activity_change_password in one tree walk and passes them to
 * the superclass by slot index. The layout has no includes, no variables and no observed fields.
 * The dirty flag therefore only records whether a bind is pending, and executeBindings has nothing
 * to apply beyond clearing it.
 */
package com.elsavia.ztapp.unified.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.R;

public class UnifiedActivityChangePasswordBindingImpl extends UnifiedActivityChangePasswordBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings receives null for the include table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 25 come from view ids; slot 0 holds the root RelativeLayout, which needs no id
    // entry.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.layout_title, 2);
    sViewsWithIds.put(R.id.login_all, 3);
    sViewsWithIds.put(R.id.section_input, 4);
    sViewsWithIds.put(R.id.ll_region_group, 5);
    sViewsWithIds.put(R.id.tv_region, 6);
    sViewsWithIds.put(R.id.change_pwd_phone_number, 7);
    sViewsWithIds.put(R.id.btn_phone_clear, 8);
    sViewsWithIds.put(R.id.btn_phone_show, 9);
    sViewsWithIds.put(R.id.top_line, 10);
    sViewsWithIds.put(R.id.change_pwd_verify_code, 11);
    sViewsWithIds.put(R.id.btn_code_clear, 12);
    sViewsWithIds.put(R.id.change_pwd_get_code, 13);
    sViewsWithIds.put(R.id.change_pwd_time, 14);
    sViewsWithIds.put(R.id.getCodeLine, 15);
    sViewsWithIds.put(R.id.change_pwd_password_first, 16);
    sViewsWithIds.put(R.id.btn_psd_clear, 17);
    sViewsWithIds.put(R.id.lastLine, 18);
    sViewsWithIds.put(R.id.change_pwd_password_two_line, 19);
    sViewsWithIds.put(R.id.change_pwd_password_two, 20);
    sViewsWithIds.put(R.id.btn_rpsd_clear, 21);
    sViewsWithIds.put(R.id.reset_line, 22);
    sViewsWithIds.put(R.id.change_pwd_error_hit_txt, 23);
    sViewsWithIds.put(R.id.section_login, 24);
    sViewsWithIds.put(R.id.change_pwd_btn, 25);
  }

  @SuppressWarnings("unchecked")
  public UnifiedActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 slots, one more than the highest id index, which matches the 26 view fields of the
    // superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private UnifiedActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because no field is observed. The slot indices are reordered to
    // follow the superclass's alphabetical parameter list; for example, btnCodeClear takes slot 12
    // and btnPhoneClear slot 8.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[13]
        , (com.elsavia.ztapp.unified.common.view.edittext.ResetPwCustomEditText) bindings[16]
        , (com.elsavia.ztapp.unified.common.view.edittext.ResetPwCustomEditText) bindings[20]
        , (android.widget.LinearLayout) bindings[19]
        , (com.elsavia.ztapp.unified.common.view.edittext.ResetPwCustomEditText) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (com.elsavia.ztapp.unified.common.view.edittext.ResetPwCustomEditText) bindings[11]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[24]
        , (com.elsavia.ztapp.unified.common.view.bar.TitleBar) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[6]
        );
    // this.root is the RelativeLayout field from slot 0, while the unqualified root on the next
    // line is this constructor's View parameter.
    this.root.setTag(null);
    setRootTag(root);
    // Narrows the flags to 0x1 and schedules a rebind, so executeBindings runs once after
    // construction.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change notification is declined.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and ignored.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind; after this, hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
