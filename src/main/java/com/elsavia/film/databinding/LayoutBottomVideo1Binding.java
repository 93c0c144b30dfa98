/*
 * Binds the layout_bottom_video_1 layout, a LinearLayout root holding two SensorButtons and an
 * ImageView, through the androidx.viewbinding ViewBinding and ViewBindings types. Both inflate
 * overloads end in bind, which resolves the three children in order and returns a binding only
 * when all of them are present.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.SensorButton;

public final class LayoutBottomVideo1Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final SensorButton controlFilterBtn;

  public final SensorButton controlSubtextBtn;

  public final ImageView controlSubtextTipsFree;

  public static LayoutBottomVideo1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBottomVideo1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_video_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutBottomVideo1Binding(LinearLayout rootView,
      SensorButton controlFilterBtn, SensorButton controlSubtextBtn,
      ImageView controlSubtextTipsFree) {
    this.rootView = rootView;
    this.controlFilterBtn = controlFilterBtn;
    this.controlSubtextBtn = controlSubtextBtn;
    this.controlSubtextTipsFree = controlSubtextTipsFree;
  }

  public static LayoutBottomVideo1Binding bind(View rootView) {
    int id;
    // The androidx ViewBindings.findChildViewById searches the root's child views for the id and
    // returns null when none matches; the null checks below turn that null into a break to the
    // error path.
    missingId: {
      id = R.id.control_filter_btn;
      SensorButton controlFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlFilterBtn == null) {
        break missingId;
      }

      id = R.id.control_subtext_btn;
      SensorButton controlSubtextBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlSubtextBtn == null) {
        break missingId;
      }

      id = R.id.control_subtext_tips_free;
      ImageView controlSubtextTipsFree = ViewBindings.findChildViewById(rootView, id);
      if (controlSubtextTipsFree == null) {
        break missingId;
      }

      // If both SensorButtons are found but control_subtext_tips_free is absent, this line is not
      // reached: id holds R.id.control_subtext_tips_free and the message names that id.
      return new LayoutBottomVideo1Binding((LinearLayout) rootView, controlFilterBtn,
          controlSubtextBtn, controlSubtextTipsFree);
    }
    // The name comes from rootView's Resources, so the message shows the readable package:id/entry
    // form instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
