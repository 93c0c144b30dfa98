/*
 * Declares the data-binding type for the settings fragment layout, holding five of that layout's
 * views as public final fields and offering static factories that either inflate the layout or
 * bind a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to the matching overload that takes one. Those overloads
 * pass the settings layout id to ViewDataBinding and cast the result to this type.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.NotClickableSwitchCompat;

public abstract class LayoutSettingFragmentBinding extends ViewDataBinding {
  public final ListView listView;

  public final LinearLayout llFilterContainer;

  public final LinearLayout llNotifyParent;

  public final SwitchCompat msgSwitch;

  public final NotClickableSwitchCompat switchNotify;

  /**
   * The fields are assigned once here and never changed. Subclasses pass the views they looked up
   * in this parameter order, together with their count of observed local fields.
   */
  public LayoutSettingFragmentBinding(Object bindingComponent, View root, int localFieldCount, ListView listView, LinearLayout llFilterContainer, LinearLayout llNotifyParent, SwitchCompat msgSwitch, NotClickableSwitchCompat switchNotify) {
    super(bindingComponent, root, localFieldCount);
    this.listView = listView;
    this.llFilterContainer = llFilterContainer;
    this.llNotifyParent = llNotifyParent;
    this.msgSwitch = msgSwitch;
    this.switchNotify = switchNotify;
  }

  public static LayoutSettingFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component. When attachToParent is true the inflated root is added to parent,
   * so parent must not be null in that case.
   */
  public static LayoutSettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingFragmentBinding bind(View view, Object component) {
    return (LayoutSettingFragmentBinding) ViewDataBinding.bind(component, view, R.layout.layout_setting_fragment);
  }

  @Deprecated
  public static LayoutSettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    return (LayoutSettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_setting_fragment, parent, attachToParent, component);
  }

  /**
   * Same as the two-argument overload below but with the default component, so the returned root
   * is not attached to any parent.
   */
  public static LayoutSettingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attach set to false, the root receives no layout params from a parent
    // and comes back detached.
    return (LayoutSettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_setting_fragment, null, false, component);
  }
}
