/*
 * Binds a layout that is inflated directly into a parent that the caller supplies, and exposes its
 * RedImageView and TextView by id. The single inflate method adds the layout's views to parent and
 * then binds parent itself, so getRoot returns the caller's parent, not a new view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.RedImageView;

public final class LayoutWidgetSensorBtnBinding implements ViewBinding {
  /**
   * Either the view given to bind or, when built by inflate, the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RedImageView btnImg;

  @NonNull
  public final TextView btnTxt;

  private LayoutWidgetSensorBtnBinding(@NonNull View rootView, @NonNull RedImageView btnImg,
      @NonNull TextView btnTxt) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.btnTxt = btnTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSensorBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation isn't enforced at run time, so a null parent is rejected here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately; this class has
    // no detached variant.
    inflater.inflate(R.layout.layout_widget_sensor_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetSensorBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_img;
      RedImageView btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.btn_txt;
      TextView btnTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnTxt == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, since it can be any ViewGroup the caller
      // passes.
      return new LayoutWidgetSensorBtnBinding(rootView, btnImg, btnTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
