/*
 * Declares typed fields for the eight views of the info about layout, among them a ListView, a
 * RelativeLayout named update and the logo, title and version views. It also has static factories
 * that inflate R.layout.fragment_info_about or bind an existing view. Every overload without a
 * component argument forwards DataBindingUtil's default component to its deprecated twin.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public abstract class FragmentInfoAboutBinding extends ViewDataBinding {
  public final ImageView itemNext;

  public final TextView itemTitle;

  public final ListView listView;

  public final TextView rightsTxt2;

  public final ImageView titleImgLogo;

  public final TextView titleTxt;

  public final TextView txtVersion;

  public final RelativeLayout update;

  /**
   * Fields are assigned straight from the arguments, in alphabetical order of their names. A
   * subclass must match that order, because the compiler cannot tell apart arguments of the same
   * TextView or ImageView type.
   */
  public FragmentInfoAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemNext, TextView itemTitle, ListView listView, TextView rightsTxt2,
      ImageView titleImgLogo, TextView titleTxt, TextView txtVersion, RelativeLayout update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNext = itemNext;
    this.itemTitle = itemTitle;
    this.listView = listView;
    this.rightsTxt2 = rightsTxt2;
    this.titleImgLogo = titleImgLogo;
    this.titleTxt = titleTxt;
    this.txtVersion = txtVersion;
    this.update = update;
  }

  @NonNull
  public static FragmentInfoAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree with no parent layout params.
    return ViewDataBinding.<FragmentInfoAboutBinding>inflateInternal(inflater, R.layout.fragment_info_about, null, false, component);
  }

  @NonNull
  public static FragmentInfoAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoAboutBinding>inflateInternal(inflater, R.layout.fragment_info_about, root, attachToRoot, component);
  }

  public static FragmentInfoAboutBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument goes first, as the base bind expects, and the result is narrowed to
    // this type.
    return (FragmentInfoAboutBinding)bind(component, view, R.layout.fragment_info_about);
  }
}
