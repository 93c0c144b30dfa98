/*
 * Declares the data-binding type for the activity_fragment_proxy layout and exposes its
 * FrameLayout fragmentContainer and its CustomTitleBar itemCustomTitle. Each inflate or bind
 * overload reaches ViewDataBinding's inflateInternal or bind with this layout's id. The
 * component-free overloads pass DataBindingUtil's default component, and the concrete subclass
 * supplies both views.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.CustomTitleBar;

public abstract class ActivityFragmentProxyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CustomTitleBar itemCustomTitle;

  /**
   * Takes fragmentContainer before itemCustomTitle; a subclass must pass the views in this order
   * whatever their slots in the bindings array.
   */
  public ActivityFragmentProxyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, CustomTitleBar itemCustomTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.itemCustomTitle = itemCustomTitle;
  }

  @NonNull
  public static ActivityFragmentProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; attachToRoot true adds the
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFragmentProxyBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and bind.
    return ViewDataBinding.<ActivityFragmentProxyBinding>inflateInternal(inflater, R.layout.activity_fragment_proxy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityFragmentProxyBinding>inflateInternal(inflater, R.layout.activity_fragment_proxy, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentProxyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (ActivityFragmentProxyBinding)bind(component, view, R.layout.activity_fragment_proxy);
  }
}
