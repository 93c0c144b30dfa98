/*
 * Declares the typed view handles for the firmware version screen and the static factories that
 * create or attach its binding. The twenty public final fields cover a notes view and a confirm
 * view plus four groups named charge, rx, txL and txR. Each group has a container, a title, a
 * value text and a RedTextView, and txL and txR also carry an image. The factories that take no
 * component fill in DataBindingUtil's default component and hand off to the deprecated overloads,
 * which reach ViewDataBinding with R.layout.fragment_firmware_version.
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
import com.elsavia.film.ui.widget.RedTextView;

public abstract class FragmentFirmwareVersionBinding extends ViewDataBinding {
  public final TextView deviceOtaCharge;

  public final LinearLayout deviceOtaChargeContainer;

  public final RedTextView deviceOtaChargeNew;

  public final TextView deviceOtaChargeTitle;

  public final TextView deviceOtaConfirm;

  public final TextView deviceOtaNotes;

  public final TextView deviceOtaRx;

  public final LinearLayout deviceOtaRxContainer;

  public final RedTextView deviceOtaRxNew;

  public final TextView deviceOtaRxTitle;

  public final TextView deviceOtaTxL;

  public final LinearLayout deviceOtaTxLContainer;

  public final ImageView deviceOtaTxLImg;

  public final RedTextView deviceOtaTxLNew;

  public final TextView deviceOtaTxLTitle;

  public final TextView deviceOtaTxR;

  public final LinearLayout deviceOtaTxRContainer;

  public final ImageView deviceOtaTxRImg;

  public final RedTextView deviceOtaTxRNew;

  public final TextView deviceOtaTxRTitle;

  /**
   * Stores views that a subclass has already found, and _localFieldCount tells ViewDataBinding how
   * many observable fields to track. The parameters run in alphabetical order of the field names.
   * Most of them share the type TextView, so a subclass that swaps two of them still compiles but
   * wires the wrong views.
   */
  public FragmentFirmwareVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceOtaCharge, LinearLayout deviceOtaChargeContainer,
      RedTextView deviceOtaChargeNew, TextView deviceOtaChargeTitle, TextView deviceOtaConfirm,
      TextView deviceOtaNotes, TextView deviceOtaRx, LinearLayout deviceOtaRxContainer,
      RedTextView deviceOtaRxNew, TextView deviceOtaRxTitle, TextView deviceOtaTxL,
      LinearLayout deviceOtaTxLContainer, ImageView deviceOtaTxLImg, RedTextView deviceOtaTxLNew,
      TextView deviceOtaTxLTitle, TextView deviceOtaTxR, LinearLayout deviceOtaTxRContainer,
      ImageView deviceOtaTxRImg, RedTextView deviceOtaTxRNew, TextView deviceOtaTxRTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceOtaCharge = deviceOtaCharge;
    this.deviceOtaChargeContainer = deviceOtaChargeContainer;
    this.deviceOtaChargeNew = deviceOtaChargeNew;
    this.deviceOtaChargeTitle = deviceOtaChargeTitle;
    this.deviceOtaConfirm = deviceOtaConfirm;
    this.deviceOtaNotes = deviceOtaNotes;
    this.deviceOtaRx = deviceOtaRx;
    this.deviceOtaRxContainer = deviceOtaRxContainer;
    this.deviceOtaRxNew = deviceOtaRxNew;
    this.deviceOtaRxTitle = deviceOtaRxTitle;
    this.deviceOtaTxL = deviceOtaTxL;
    this.deviceOtaTxLContainer = deviceOtaTxLContainer;
    this.deviceOtaTxLImg = deviceOtaTxLImg;
    this.deviceOtaTxLNew = deviceOtaTxLNew;
    this.deviceOtaTxLTitle = deviceOtaTxLTitle;
    this.deviceOtaTxR = deviceOtaTxR;
    this.deviceOtaTxRContainer = deviceOtaTxRContainer;
    this.deviceOtaTxRImg = deviceOtaTxRImg;
    this.deviceOtaTxRNew = deviceOtaTxRNew;
    this.deviceOtaTxRTitle = deviceOtaTxRTitle;
  }

  @NonNull
  public static FragmentFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFirmwareVersionBinding>inflateInternal(inflater, R.layout.fragment_firmware_version, null, false, component);
  }

  @NonNull
  public static FragmentFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets its layout params apply to the inflated root, and attachToRoot true also
    // adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed here by
    // the explicit type argument.
    return ViewDataBinding.<FragmentFirmwareVersionBinding>inflateInternal(inflater, R.layout.fragment_firmware_version, root, attachToRoot, component);
  }

  public static FragmentFirmwareVersionBinding bind(@NonNull View view) {
    // Builds a binding over a view tree that already holds this layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirmwareVersionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is narrowed to this class for the
    // layout named by the id.
    return (FragmentFirmwareVersionBinding)bind(component, view, R.layout.fragment_firmware_version);
  }
}
