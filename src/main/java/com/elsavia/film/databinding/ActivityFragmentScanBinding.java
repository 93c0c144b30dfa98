/*
 * Declares the typed view holder for the activity_fragment_scan layout: three public views set
 * once in the constructor, plus static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_fragment_scan, and the overloads without
 * a component argument fill in DataBindingUtil's default component. bind wraps a view already
 * inflated from that layout.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class ActivityFragmentScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final RelativeLayout filmImportTopContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Subclasses pass in the views they located; _localFieldCount is the number of observable fields
   * the base class tracks.
   */
  public ActivityFragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBack, RelativeLayout filmImportTopContainer, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.filmImportTopContainer = filmImportTopContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityFragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attach set to false, the inflated root stands alone, and the caller adds
    // it to a view tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fragment_scan, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root lets the inflater build layout params for the new view; attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fragment_scan, root, attachToRoot, bindingComponent);
  }

  public static ActivityFragmentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFragmentScanBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with this layout's id. The cast assumes the returned
    // binding is of this type, so the view should come from this layout.
    return (ActivityFragmentScanBinding)bind(bindingComponent, view, R.layout.activity_fragment_scan);
  }
}
