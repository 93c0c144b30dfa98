/*
 * Holds the list, empty-state container and empty-state text of the fragment_my_k1_right layout,
 * with static factories that inflate that layout or bind to an existing view of it. Each factory
 * passes the layout id to ViewDataBinding, which constructs the concrete subclass with the located
 * views. Overloads without a component fill in DataBindingUtil.getDefaultComponent(), and the
 * deprecated overloads let a caller pass one explicitly.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;

public abstract class FragmentMyK1RightBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView listMyRights;

  @NonNull
  public final TextView txtNoRightData;

  /**
   * Typed as LinearLayout; the subclass casts the view found for view_no_right_data to that type.
   */
  @NonNull
  public final LinearLayout viewNoRightData;

  /**
   * All three views come from the subclass's slot array and are fixed for the life of the binding.
   */
  public FragmentMyK1RightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listMyRights, TextView txtNoRightData, LinearLayout viewNoRightData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listMyRights = listMyRights;
    this.txtNoRightData = txtNoRightData;
    this.viewNoRightData = viewNoRightData;
  }

  @NonNull
  public static FragmentMyK1RightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyK1RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this path always inflates fragment_my_k1_right whatever component
    // is supplied.
    return ViewDataBinding.<FragmentMyK1RightBinding>inflateInternal(inflater, R.layout.fragment_my_k1_right, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyK1RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyK1RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the root gets no parent layout parameters.
    return ViewDataBinding.<FragmentMyK1RightBinding>inflateInternal(inflater, R.layout.fragment_my_k1_right, null, false, component);
  }

  @NonNull
  public static FragmentMyK1RightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentMyK1RightBinding bind(@NonNull View view, @Nullable Object component) {
    // Declared nullable, unlike the bind(View) overload that wraps it.
    return (FragmentMyK1RightBinding)bind(component, view, R.layout.fragment_my_k1_right);
  }
}
