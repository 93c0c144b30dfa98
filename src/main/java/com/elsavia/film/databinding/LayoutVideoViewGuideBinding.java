/*
 * Binds layout_video_view_guide, a RelativeLayout-rooted layout, to four typed view fields. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up the ids in
 * order, throws with the resource name of the first one absent, and otherwise builds the holder,
 * whose fields are final.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.StrokeTextView;

public final class LayoutVideoViewGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewGuide;

  @NonNull
  public final ImageView ivVideoViewGuide;

  @NonNull
  public final StrokeTextView stvVideoGuideBack;

  @NonNull
  public final TextView tvIKnow;

  private LayoutVideoViewGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewGuide, @NonNull ImageView ivVideoViewGuide,
      @NonNull StrokeTextView stvVideoGuideBack, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.flVideoViewGuide = flVideoViewGuide;
    this.ivVideoViewGuide = ivVideoViewGuide;
    this.stvVideoGuideBack = stvVideoGuideBack;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params. addView below attaches the root,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_view_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break ends this block early and jumps to the throw, with id left on the failed lookup. If
    // only tv_i_know were absent, the three earlier views would be found and the message would
    // name tv_i_know.
    missingId: {
      id = R.id.fl_video_view_guide;
      FrameLayout flVideoViewGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewGuide == null) {
        break missingId;
      }

      id = R.id.iv_video_view_guide;
      ImageView ivVideoViewGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoViewGuide == null) {
        break missingId;
      }

      id = R.id.stv_video_guide_back;
      // The cast requires the view under stv_video_guide_back to be a StrokeTextView; any other
      // class there throws ClassCastException instead of the missing-view message.
      StrokeTextView stvVideoGuideBack = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
      if (stvVideoGuideBack == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found.
      return new LayoutVideoViewGuideBinding((RelativeLayout) rootView, flVideoViewGuide,
          ivVideoViewGuide, stvVideoGuideBack, tvIKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
