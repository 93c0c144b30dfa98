/*
 * Declares the data-binding class for the fragment_film_edit layout, exposing its one
 * IRecVideoView child as a final field. The static factories either inflate that layout or bind a
 * view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * FragmentLanraVexBindingImpl extends this class and does the view mapping.
 */
package com.elsavia.film.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.video.edit.IRecVideoView;

public abstract class FragmentLanraVexBinding extends ViewDataBinding {
  @NonNull
  public final IRecVideoView recVideoView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  public FragmentLanraVexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IRecVideoView recVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recVideoView = recVideoView;
  }

  @NonNull
  public static FragmentLanraVexBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component argument pass DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanraVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentLanraVexBinding>inflateInternal(inflater, R.layout.fragment_film_edit, null, false, component);
  }

  @NonNull
  public static FragmentLanraVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanraVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLanraVexBinding>inflateInternal(inflater, R.layout.fragment_film_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanraVexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanraVexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from fragment_film_edit, because the layout id
    // passed here decides which binding is built.
    return (FragmentLanraVexBinding)bind(component, view, R.layout.fragment_film_edit);
  }
}
