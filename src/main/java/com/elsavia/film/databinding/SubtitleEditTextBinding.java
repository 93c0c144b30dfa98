/*
 * Binds a layout whose only required child is the RelativeLayout with id video_subtitle_container,
 * inflated directly into a parent the caller owns. inflate adds the views to parent and then binds
 * parent, so the binding's root is the caller's parent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class SubtitleEditTextBinding implements ViewBinding {
  /**
   * Through inflate, this is the caller's parent, so it is kept as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout videoSubtitleContainer;

  private SubtitleEditTextBinding(@NonNull View rootView,
      @NonNull RelativeLayout videoSubtitleContainer) {
    this.rootView = rootView;
    this.videoSubtitleContainer = videoSubtitleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with an explicit exception, since the annotation alone doesn't
    // prevent it at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent during inflation; nothing here removes them again.
    inflater.inflate(R.layout.subtitle_edit_text, parent);
    return bind(parent);
  }

  /**
   * With a single lookup, the exception, when thrown, always names video_subtitle_container.
   */
  @NonNull
  public static SubtitleEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.video_subtitle_container;
      RelativeLayout videoSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitleContainer == null) {
        break missingId;
      }

      return new SubtitleEditTextBinding(rootView, videoSubtitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
