/*
 * Declares the data binding for the single image dialog layout, exposing a back ImageView, a
 * btnKnow button, two ImageViews and a title TextView as final fields. All static inflate and bind
 * methods reach ViewDataBinding's inflateInternal or bind with this layout's id. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DialogSingleImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView title;

  public DialogSingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBack, Button btnKnow, ImageView image, ImageView image2, TextView title) {
    // _localFieldCount is the number of observable fields the subclass tracks and is passed on
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.btnKnow = btnKnow;
    this.image = image;
    this.image2 = image2;
    this.title = title;
  }

  @NonNull
  public static DialogSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and is otherwise the same as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null.
    return ViewDataBinding.<DialogSingleImageBinding>inflateInternal(inflater, R.layout.dialog_single_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent for layout params.
    return ViewDataBinding.<DialogSingleImageBinding>inflateInternal(inflater, R.layout.dialog_single_image, null, false, component);
  }

  public static DialogSingleImageBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_single_image, since the lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSingleImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning this binding type.
    return (DialogSingleImageBinding)bind(component, view, R.layout.dialog_single_image);
  }
}
