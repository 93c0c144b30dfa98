/*
 * Binds the layout_audio_beautity_dialog layout: a LinearLayout root with an ImageView indicator,
 * a soundtrack TextView and two AudioBeautityView children, tx1View and tx2View. Inflation goes
 * through bind, which fetches the four children in a fixed order and returns a binding only if
 * none is null. Holders of a binding can therefore use every field without null checks.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b2.ViewBinding;
import b2.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.AudioBeautityView;

public final class LayoutAudioBeautityDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView indicateImg;

  public final TextView soundtrack;

  public final AudioBeautityView tx1View;

  public final AudioBeautityView tx2View;

  public static LayoutAudioBeautityDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAudioBeautityDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_beautity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutAudioBeautityDialogBinding(LinearLayout rootView,
      ImageView indicateImg, TextView soundtrack,
      AudioBeautityView tx1View, AudioBeautityView tx2View) {
    this.rootView = rootView;
    this.indicateImg = indicateImg;
    this.soundtrack = soundtrack;
    this.tx1View = tx1View;
    this.tx2View = tx2View;
  }

  /**
   * id is set again before each lookup, so on failure it names exactly the child that was not
   * found. If indicateImg and soundtrack exist but tx1View does not, the message names tx1View,
   * and tx2View is never searched.
   */
  public static LayoutAudioBeautityDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.indicateImg;
      ImageView indicateImg = ViewBindings.findChildViewById(rootView, id);
      if (indicateImg == null) {
        break missingId;
      }

      id = R.id.soundtrack;
      TextView soundtrack = ViewBindings.findChildViewById(rootView, id);
      if (soundtrack == null) {
        break missingId;
      }

      id = R.id.tx1View;
      AudioBeautityView tx1View = ViewBindings.findChildViewById(rootView, id);
      if (tx1View == null) {
        break missingId;
      }

      id = R.id.tx2View;
      AudioBeautityView tx2View = ViewBindings.findChildViewById(rootView, id);
      if (tx2View == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the four lookups, so a wrong root type only shows up
      // once every child has been found.
      return new LayoutAudioBeautityDialogBinding((LinearLayout) rootView, indicateImg, soundtrack,
          tx1View, tx2View);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
