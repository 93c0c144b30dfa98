/*
 * Holds four views of a title bar whose layout is inflated into a caller's parent: a LinearLayout
 * container, two image views and a title text. inflate attaches the layout to the parent and then
 * binds the parent itself. bind looks up each view by id in a fixed order and throws with the name
 * of the first missing id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomTitleBarBinding implements ViewBinding {
  /**
   * Typed as View because it is whichever view, usually the parent, was handed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout customServicePhone;

  @NonNull
  public final ImageView imgMyRightHistory;

  @NonNull
  public final ImageView navImgBack;

  @NonNull
  public final TextView navTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private CustomTitleBarBinding(@NonNull View rootView,
      @NonNull LinearLayout customServicePhone, @NonNull ImageView imgMyRightHistory,
      @NonNull ImageView navImgBack, @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.customServicePhone = customServicePhone;
    this.imgMyRightHistory = imgMyRightHistory;
    this.navImgBack = navImgBack;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the layout can only be placed into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so parent, not a newly returned
    // view, becomes the binding's root.
    inflater.inflate(R.layout.custom_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If img_my_rightHistory is missing, the block breaks with
    // id still holding it, nav_img_back and nav_title are not searched, and the message names
    // img_my_rightHistory.
    missingId: {
      id = R.id.customServicePhone;
      LinearLayout customServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (customServicePhone == null) {
        break missingId;
      }

      id = R.id.img_my_rightHistory;
      ImageView imgMyRightHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgMyRightHistory == null) {
        break missingId;
      }

      id = R.id.nav_img_back;
      ImageView navImgBack = ViewBindings.findChildViewById(rootView, id);
      if (navImgBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      return new CustomTitleBarBinding(rootView, customServicePhone, imgMyRightHistory, navImgBack,
          navTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
