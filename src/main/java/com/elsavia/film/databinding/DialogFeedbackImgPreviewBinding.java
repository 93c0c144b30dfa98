/*
 * Declares the binding for the dialog_feedback_img_preview layout, which exposes one ImageView for
 * showing a preview image. An implementation subclass passes in the view; the static factories
 * only choose a data binding component and delegate to ViewDataBinding. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public abstract class DialogFeedbackImgPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPreviewContent;

  /**
   * The subclass supplies the already-cast ImageView and its own count of observed fields.
   */
  public DialogFeedbackImgPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgPreviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPreviewContent = imgPreviewContent;
  }

  @NonNull
  public static DialogFeedbackImgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFeedbackImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for this layout id, which is a subclass of this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_feedback_img_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_feedback_img_preview, null, false, component);
  }

  public static DialogFeedbackImgPreviewBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFeedbackImgPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed is this class's own layout.
    return (DialogFeedbackImgPreviewBinding)bind(component, view, R.layout.dialog_feedback_img_preview);
  }
}
