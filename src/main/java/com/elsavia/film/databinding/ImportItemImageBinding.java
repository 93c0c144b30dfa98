/*
 * Binds the import_item_image layout: inflating builds the view tree, and bind finds a check box,
 * a circular image view and a duration text view under the root. It wraps them with the root in
 * one object whose fields never change. Callers either inflate fresh or bind an already inflated
 * root, and both paths end in bind.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.e0.a;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.CircleImageView;

public final class ImportItemImageBinding implements a {
  private final RelativeLayout rootView;

  public final CheckBox filmCbSelect;

  public final CircleImageView filmIvImage;

  public final TextView filmTvDuration;

  private ImportItemImageBinding(RelativeLayout rootView, CheckBox filmCbSelect,
      CircleImageView filmIvImage, TextView filmTvDuration) {
    this.rootView = rootView;
    this.filmCbSelect = filmCbSelect;
    this.filmIvImage = filmIvImage;
    this.filmTvDuration = filmTvDuration;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImportItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImportItemImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and addView does the attaching, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.import_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImportItemImageBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null check, so a break leaves the first missing view's
    // id for the error message below.
    missingId: {
      id = R.id.film_cb_select;
      CheckBox filmCbSelect = rootView.findViewById(id);
      if (filmCbSelect == null) {
        break missingId;
      }

      id = R.id.film_iv_image;
      CircleImageView filmIvImage = rootView.findViewById(id);
      if (filmIvImage == null) {
        break missingId;
      }

      id = R.id.film_tv_duration;
      TextView filmTvDuration = rootView.findViewById(id);
      if (filmTvDuration == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ImportItemImageBinding((RelativeLayout) rootView, filmCbSelect, filmIvImage,
          filmTvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
