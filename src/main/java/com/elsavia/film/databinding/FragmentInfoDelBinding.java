/*
 * Declares the title and content TextViews of the info del layout and static factories that
 * inflate R.layout.fragment_info_del or bind an existing view. Overloads without a component fill
 * in DataBindingUtil's default one and forward to the deprecated forms.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public abstract class FragmentInfoDelBinding extends ViewDataBinding {
  public final TextView accountTxtContent;

  public final TextView accountTxtTitle;

  /**
   * Content comes before title in the parameter list, so a subclass must pass the content view
   * first even though its slot number is higher.
   */
  public FragmentInfoDelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTxtContent, TextView accountTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTxtContent = accountTxtContent;
    this.accountTxtTitle = accountTxtTitle;
  }

  @NonNull
  public static FragmentInfoDelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoDelBinding>inflateInternal(inflater, R.layout.fragment_info_del, null, false, component);
  }

  @NonNull
  public static FragmentInfoDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a parent end here; root supplies layout params and, if attachToRoot
    // is true, receives the tree.
    return ViewDataBinding.<FragmentInfoDelBinding>inflateInternal(inflater, R.layout.fragment_info_del, root, attachToRoot, component);
  }

  public static FragmentInfoDelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoDelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInfoDelBinding)bind(component, view, R.layout.fragment_info_del);
  }
}
