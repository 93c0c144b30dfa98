/*
 * Binds layout_webview_bottom, whose root is a LinearLayout, to its two TextView fields tvLxKf and
 * tvYhFk. inflate produces the root, and bind looks both ids up in turn, throwing with the
 * resource name of the first absent one.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutWebviewBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLxKf;

  @NonNull
  public final TextView tvYhFk;

  private LayoutWebviewBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLxKf,
      @NonNull TextView tvYhFk) {
    this.rootView = rootView;
    this.tvLxKf = tvLxKf;
    this.tvYhFk = tvYhFk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_webview_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If tv_lx_kf is found but tv_yh_fk is not, the break leaves id at tv_yh_fk, and that is the
    // name the exception reports.
    missingId: {
      id = R.id.tv_lx_kf;
      TextView tvLxKf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLxKf == null) {
        break missingId;
      }

      id = R.id.tv_yh_fk;
      TextView tvYhFk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYhFk == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a LinearLayout throws ClassCastException,
      // and only after both children have been found.
      return new LayoutWebviewBottomBinding((LinearLayout) rootView, tvLxKf, tvYhFk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
