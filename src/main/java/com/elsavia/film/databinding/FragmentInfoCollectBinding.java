/*
 * Declares the two typed views of the info collect layout, a TextView named info and a ListView.
 * It also has static factories that inflate R.layout.fragment_info_collect or bind an existing
 * view, and the overloads without a component pass DataBindingUtil's default component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public abstract class FragmentInfoCollectBinding extends ViewDataBinding {
  public final TextView info;

  public final ListView listView;

  /**
   * Stores the views resolved by a subclass, which passes info first and listView second.
   */
  public FragmentInfoCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView info, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.info = info;
    this.listView = listView;
  }

  @NonNull
  public static FragmentInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoCollectBinding>inflateInternal(inflater, R.layout.fragment_info_collect, null, false, component);
  }

  @NonNull
  public static FragmentInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a parent end here: inflateInternal inflates the layout, attaches it
    // to root when attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<FragmentInfoCollectBinding>inflateInternal(inflater, R.layout.fragment_info_collect, root, attachToRoot, component);
  }

  public static FragmentInfoCollectBinding bind(@NonNull View view) {
    // Creates a binding for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoCollectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInfoCollectBinding)bind(component, view, R.layout.fragment_info_collect);
  }
}
