/*
 * Holds typed references to the frame, subtitle and time ruler views and the preview line of
 * layout_video_frame_preview. inflate adds the layout into the given parent and binds that parent,
 * so the parent serves as the root. bind looks up the four ids in order and either throws naming
 * the first absent one or builds the holder.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.frame.FrameRulerRecyclerView;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.subtitle.SubtitleRulerRecyclerView;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.time.TimeRulerView;

public final class LayoutVideoFramePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameRulerRecyclerView frameRulerView;

  @NonNull
  public final SubtitleRulerRecyclerView subtitleRulerView;

  @NonNull
  public final TimeRulerView timeRulerView;

  @NonNull
  public final View viewPreviewLine;

  private LayoutVideoFramePreviewBinding(@NonNull View rootView,
      @NonNull FrameRulerRecyclerView frameRulerView,
      @NonNull SubtitleRulerRecyclerView subtitleRulerView, @NonNull TimeRulerView timeRulerView,
      @NonNull View viewPreviewLine) {
    this.rootView = rootView;
    this.frameRulerView = frameRulerView;
    this.subtitleRulerView = subtitleRulerView;
    this.timeRulerView = timeRulerView;
    this.viewPreviewLine = viewPreviewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent.
    // That is why parent, and not the view returned here, goes to bind.
    inflater.inflate(R.layout.layout_video_frame_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoFramePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking from this block carries id, set to the view just missed, down to the throw. A
    // layout lacking timeRulerView reports that id even though the two ruler lookups before it
    // succeeded.
    missingId: {
      id = R.id.frameRulerView;
      FrameRulerRecyclerView frameRulerView = (FrameRulerRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (frameRulerView == null) {
        break missingId;
      }

      id = R.id.subtitleRulerView;
      SubtitleRulerRecyclerView subtitleRulerView = (SubtitleRulerRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleRulerView == null) {
        break missingId;
      }

      id = R.id.timeRulerView;
      TimeRulerView timeRulerView = (TimeRulerView) ViewBindings.findChildViewById(rootView, id);
      if (timeRulerView == null) {
        break missingId;
      }

      id = R.id.viewPreviewLine;
      // Kept as a plain View, so no cast can fail for this id; any view class under
      // viewPreviewLine is accepted.
      View viewPreviewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviewLine == null) {
        break missingId;
      }

      return new LayoutVideoFramePreviewBinding(rootView, frameRulerView, subtitleRulerView,
          timeRulerView, viewPreviewLine);
    }
    // Only reached through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
