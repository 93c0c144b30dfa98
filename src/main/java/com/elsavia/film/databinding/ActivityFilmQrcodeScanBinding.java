/*
 * Exposes the activity_film_qrcode_scan layout through a binding whose only view field,
 * rootViewQrcode, is the root ConstraintLayout itself, so getRoot and that field return the same
 * object. Inflation follows the inflate, optional addView, then bind path.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class ActivityFilmQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootViewQrcode;

  private ActivityFilmQrcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootViewQrcode) {
    this.rootView = rootView;
    this.rootViewQrcode = rootViewQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_film_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmQrcodeScanBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView even though the parameter
    // is marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the field is the root view cast again, and a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout rootViewQrcode = (ConstraintLayout) rootView;

    return new ActivityFilmQrcodeScanBinding((ConstraintLayout) rootView, rootViewQrcode);
  }
}
