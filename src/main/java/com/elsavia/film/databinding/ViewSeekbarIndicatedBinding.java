/*
 * Holds direct references to the six views of the indicated-seekbar layout, so callers can reach
 * them without repeated lookups. inflate adds the layout's views into a required parent and then
 * binds against that same parent. bind looks up each child ID in turn and builds an instance only
 * when every view is found. Otherwise it throws a NullPointerException that names the first
 * missing ID. All fields are final and are set once in the private constructor.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ViewSeekbarIndicatedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgSeekbarIndicator;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView txtSeekbarIndicatedProgress;

  @NonNull
  public final View viewIndicate;

  @NonNull
  public final RelativeLayout wrapperSeekbar;

  @NonNull
  public final RelativeLayout wrapperSeekbarIndicator;

  /**
   * Private, so an instance can only come from bind, after every lookup has succeeded.
   */
  private ViewSeekbarIndicatedBinding(@NonNull View rootView, @NonNull ImageView imgSeekbarIndicator,
      @NonNull SeekBar seekbar, @NonNull TextView txtSeekbarIndicatedProgress,
      @NonNull View viewIndicate, @NonNull RelativeLayout wrapperSeekbar,
      @NonNull RelativeLayout wrapperSeekbarIndicator) {
    this.rootView = rootView;
    this.imgSeekbarIndicator = imgSeekbarIndicator;
    this.seekbar = seekbar;
    this.txtSeekbarIndicatedProgress = txtSeekbarIndicatedProgress;
    this.viewIndicate = viewIndicate;
    this.wrapperSeekbar = wrapperSeekbar;
    this.wrapperSeekbarIndicator = wrapperSeekbarIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that was handed to bind. After inflate, this is the caller's parent, not a
    // view created from the layout.
    return rootView;
  }

  @NonNull
  public static ViewSeekbarIndicatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front, because the inflated views are attached to it and the
    // parent then becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root without an attach flag attaches the inflated views to that root.
    inflater.inflate(R.layout.view_seekbar_indicated, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSeekbarIndicatedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that failed, so the
    // message below names exactly that view. Success returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.img_seekbar_indicator;
      ImageView imgSeekbarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekbarIndicator == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.txt_seekbar_indicated_progress;
      TextView txtSeekbarIndicatedProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtSeekbarIndicatedProgress == null) {
        break missingId;
      }

      id = R.id.view_indicate;
      View viewIndicate = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate == null) {
        break missingId;
      }

      id = R.id.wrapper_seekbar;
      RelativeLayout wrapperSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (wrapperSeekbar == null) {
        break missingId;
      }

      id = R.id.wrapper_seekbar_indicator;
      RelativeLayout wrapperSeekbarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wrapperSeekbarIndicator == null) {
        break missingId;
      }

      return new ViewSeekbarIndicatedBinding(rootView, imgSeekbarIndicator, seekbar,
          txtSeekbarIndicatedProgress, viewIndicate, wrapperSeekbar, wrapperSeekbarIndicator);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.elsavia.film:id/seekbar" when the seekbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
