/*
 * Exposes ten typed views from the dialog_need_update layout, plus static factories for getting an
 * instance. The overloads without a component argument look up DataBindingUtil's default component
 * and forward to deprecated variants. Those variants give the layout id to ViewDataBinding, which
 * inflates the layout or binds an existing view and chooses the concrete class. The values of
 * every final field come from the subclass constructor, which calls the constructor here.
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

import com.elsavia.film.R;

public abstract class DialogNeedUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final TextView btnQuitApp;

  @NonNull
  public final TextView btnQuitUpdate;

  @NonNull
  public final TextView btnUpdate1;

  @NonNull
  public final TextView btnUpdate2;

  @NonNull
  public final LinearLayout forceUpdateLayout;

  @NonNull
  public final LinearLayout suggestUpdateLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView updateDesc;

  /**
   * Stores each view exactly once; all ten fields are final, and the caller must pass them in this
   * parameter order, which differs from the slot order used to find them.
   */
  public DialogNeedUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBack, TextView btnQuitApp, TextView btnQuitUpdate, TextView btnUpdate1,
      TextView btnUpdate2, LinearLayout forceUpdateLayout, LinearLayout suggestUpdateLayout,
      TextView title1, TextView title2, TextView updateDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.btnQuitApp = btnQuitApp;
    this.btnQuitUpdate = btnQuitUpdate;
    this.btnUpdate1 = btnUpdate1;
    this.btnUpdate2 = btnUpdate2;
    this.forceUpdateLayout = forceUpdateLayout;
    this.suggestUpdateLayout = suggestUpdateLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.updateDesc = updateDesc;
  }

  @NonNull
  public static DialogNeedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, its LayoutParams type shapes the inflated root even if attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNeedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNeedUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNeedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNeedUpdateBinding>inflateInternal(inflater, R.layout.dialog_need_update, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNeedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNeedUpdateBinding>inflateInternal(inflater, R.layout.dialog_need_update, null, false, component);
  }

  @Deprecated
  public static DialogNeedUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_need_update; the cast trusts ViewDataBinding to
    // return this type for that layout id.
    return (DialogNeedUpdateBinding)bind(component, view, R.layout.dialog_need_update);
  }
}
