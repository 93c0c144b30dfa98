/*
 * Inflates the focus marker views directly into a caller-supplied container and binds them, so the
 * container itself serves as the binding's root. Unlike the other layouts here, there is no
 * detached inflate: a parent is required, and the lookups for the vertical seek bar, location
 * image and marker container run over everything inside that parent. The root is kept as a plain
 * View with no cast, so any container type is accepted.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.ztapp.unified.R;
import com.elsavia.film.ui.widget.VerticalSeekBar;

public final class LayoutFocusMarkerBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final VerticalSeekBar focusLightAdjust;

  @NonNull
  public final ImageView focusLocation;

  @NonNull
  public final RelativeLayout focusMarkerContainer;

  private LayoutFocusMarkerBinding(@NonNull View rootView,
      @NonNull VerticalSeekBar focusLightAdjust, @NonNull ImageView focusLocation,
      @NonNull RelativeLayout focusMarkerContainer) {
    this.rootView = rootView;
    this.focusLightAdjust = focusLightAdjust;
    this.focusLocation = focusLocation;
    this.focusMarkerContainer = focusMarkerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a clear message, since inflating into a null parent would leave nothing for
    // bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they become children of
    // the caller's container.
    inflater.inflate(R.layout.layout_focus_marker, parent);
    // Binding against parent means that if the container already held views with the same ids, the
    // lookups may return those views instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutFocusMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.focus_light_adjust;
      VerticalSeekBar focusLightAdjust = ViewBindings.findChildViewById(rootView, id);
      if (focusLightAdjust == null) {
        break missingId;
      }

      id = R.id.focus_location;
      ImageView focusLocation = ViewBindings.findChildViewById(rootView, id);
      if (focusLocation == null) {
        break missingId;
      }

      // focus_marker_container must be a descendant of rootView; findChildViewById does not match
      // rootView itself.
      id = R.id.focus_marker_container;
      RelativeLayout focusMarkerContainer = ViewBindings.findChildViewById(rootView, id);
      if (focusMarkerContainer == null) {
        break missingId;
      }

      // rootView is stored without a cast, which is why getRoot returns a plain View.
      return new LayoutFocusMarkerBinding(rootView, focusLightAdjust, focusLocation,
          focusMarkerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
