/*
 * Holds the share screen views of the fragment_share_k1_right layout: a submit button text, an add
 * icon and label, two labels, two RecyclerViews and a container for the add area. Static factories
 * inflate the layout or bind to an existing view of it, passing the layout id to ViewDataBinding,
 * which constructs the concrete subclass with the located views. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(), and the deprecated ones take a component
 * explicitly. All eight view fields are final and set once, so they keep the same views for the
 * life of the binding.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;

public abstract class FragmentShareK1RightBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnSubmitNewSharedPhone;

  @NonNull
  public final ImageView imgAddNewShare;

  @NonNull
  public final TextView labelAddNewShare;

  @NonNull
  public final TextView labelCurrentBindPhone;

  @NonNull
  public final TextView labelCurrentMaxShareNum;

  @NonNull
  public final RecyclerView listAddShared;

  @NonNull
  public final RecyclerView listAlreadyShared;

  @NonNull
  public final LinearLayout viewAddNewShare;

  /**
   * Stores each view exactly as passed; the subclass is responsible for casting each slot to the
   * declared type before this runs.
   */
  public FragmentShareK1RightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSubmitNewSharedPhone, ImageView imgAddNewShare,
      TextView labelAddNewShare, TextView labelCurrentBindPhone, TextView labelCurrentMaxShareNum,
      RecyclerView listAddShared, RecyclerView listAlreadyShared, LinearLayout viewAddNewShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitNewSharedPhone = btnSubmitNewSharedPhone;
    this.imgAddNewShare = imgAddNewShare;
    this.labelAddNewShare = labelAddNewShare;
    this.labelCurrentBindPhone = labelCurrentBindPhone;
    this.labelCurrentMaxShareNum = labelCurrentMaxShareNum;
    this.listAddShared = listAddShared;
    this.listAlreadyShared = listAlreadyShared;
    this.viewAddNewShare = viewAddNewShare;
  }

  @NonNull
  public static FragmentShareK1RightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareK1RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root parameter only supplies layout parameters, and the caller
    // must attach getRoot() itself.
    return ViewDataBinding.<FragmentShareK1RightBinding>inflateInternal(inflater, R.layout.fragment_share_k1_right, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareK1RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; only the deprecated overloads let a caller
    // choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareK1RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the inflated root gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentShareK1RightBinding>inflateInternal(inflater, R.layout.fragment_share_k1_right, null, false, component);
  }

  @NonNull
  public static FragmentShareK1RightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentShareK1RightBinding bind(@NonNull View view, @Nullable Object component) {
    // Declared nullable, unlike the bind(View) overload that calls it, so direct callers of this
    // overload should handle a null result.
    return (FragmentShareK1RightBinding)bind(component, view, R.layout.fragment_share_k1_right);
  }
}
