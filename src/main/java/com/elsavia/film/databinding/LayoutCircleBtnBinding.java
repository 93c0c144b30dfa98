/*
 * Binds a layout that is inflated straight into a required parent and exposes a FrameLayout and a
 * TextView found under it. inflate attaches the inflated views to the parent and then binds the
 * parent itself. So the binding's root is the caller's ViewGroup, not a new view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutCircleBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final TextView btnTxt;

  private LayoutCircleBtnBinding(@NonNull View rootView, @NonNull FrameLayout bg,
      @NonNull TextView btnTxt) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnTxt = btnTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are added to it and it becomes the root; a
    // null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and its return value is ignored. Views with
    // these ids that were already in parent come earlier in child order, so bind finds them first.
    inflater.inflate(R.layout.layout_circle_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCircleBtnBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, the lookup returns null, so bind fails at this first id.
      id = R.id.bg;
      FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_txt;
      TextView btnTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnTxt == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can be the root here.
      return new LayoutCircleBtnBinding(rootView, bg, btnTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
