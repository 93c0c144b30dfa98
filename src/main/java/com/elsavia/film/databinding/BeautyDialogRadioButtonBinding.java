/*
 * Wraps a layout whose root is itself a single RadioButton. There are no children to look up, so
 * bind only checks the root for null and casts it.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;

public final class BeautyDialogRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public static BeautyDialogRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyDialogRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beauty_dialog_radio_button, parent, false);
    // The button is inflated detached and then added, so bind gets the button, not the parent. A
    // null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  private BeautyDialogRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static BeautyDialogRadioButtonBinding bind(@NonNull View rootView) {
    // The explicit check gives a named exception before the cast. A non-null root that is not a
    // RadioButton throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BeautyDialogRadioButtonBinding((RadioButton) rootView);
  }
}
