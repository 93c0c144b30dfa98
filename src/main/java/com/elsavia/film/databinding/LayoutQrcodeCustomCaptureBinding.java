/*
 * Binds the custom QR capture screen: a FrameLayout root holding a camera PreviewView, a
 * ViewfinderView, a NormalTitleView and a flashlight ImageView. inflate creates the view tree and
 * passes it to bind. bind resolves the four ids in a fixed order and stops at the first missing
 * one with a NullPointerException, so the private constructor is reached only when all four were
 * found.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.child.NormalTitleView;
import com.elsavia.qrcode.ViewfinderView;

public final class LayoutQrcodeCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFlashlight;

  /**
   * CameraX's PreviewView, the surface a camera preview is drawn into.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final NormalTitleView titleView;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public static LayoutQrcodeCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrcodeCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_qrcode_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrcodeCustomCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in the order iv_flashlight, preview_view, title_view, viewfinder_view. id is
    // reassigned before each try, so the thrown message names whichever one failed first, for
    // example title_view when only it is absent.
    missingId: {
      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title_view;
      NormalTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws.
      return new LayoutQrcodeCustomCaptureBinding((FrameLayout) rootView, ivFlashlight, previewView,
          titleView, viewfinderView);
    }
    // getResourceName turns the int id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LayoutQrcodeCustomCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
      @NonNull NormalTitleView titleView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.titleView = titleView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
