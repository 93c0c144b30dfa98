/*
 * Binds the subtitle display layout. inflate creates the view tree and optionally attaches it,
 * then bind looks up fifteen required children by id and stores them, with the RelativeLayout
 * root, in public final fields. The lookups run in a fixed order, each nested inside the previous
 * null check, so the first missing view ends the chain. At that point the id variable still names
 * that view and becomes part of the exception message.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.edit.layout.display.InfiniteSizeView;
import com.elsavia.film.ui.business.films.edit.layout.display.SubtitleTextView;

public final class LayoutSubtitleDisplayBinding implements ViewBinding {
  public final ConstraintLayout clContent;

  public final InfiniteSizeView infiniteSizeView;

  public final ImageView ivRotation;

  public final ImageView ivSubtitleEdit;

  public final ImageView ivVideoPalyOrPause;

  public final LinearLayout llSubtitleParent;

  public final ConstraintLayout rlArea;

  public final RelativeLayout rlSubtitleParent;

  /**
   * Private, so the root is read only through getRoot, which narrows ViewBinding's View return
   * type to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final SubtitleTextView tvOriginal;

  public final TextView tvRotationDegree;

  public final SubtitleTextView tvTranslation;

  public final View viewPositioningLineBottom;

  public final View viewPositioningLineLeft;

  public final View viewPositioningLineRight;

  public final View viewPositioningLineTop;

  /**
   * Private: instances come only from bind, which has already checked every argument for null, so
   * none of these fields is ever null.
   */
  private LayoutSubtitleDisplayBinding(RelativeLayout rootView, ConstraintLayout clContent, InfiniteSizeView infiniteSizeView, ImageView ivRotation, ImageView ivSubtitleEdit, ImageView ivVideoPalyOrPause, LinearLayout llSubtitleParent, ConstraintLayout rlArea, RelativeLayout rlSubtitleParent, SubtitleTextView tvOriginal, TextView tvRotationDegree, SubtitleTextView tvTranslation, View viewPositioningLineBottom, View viewPositioningLineLeft, View viewPositioningLineRight, View viewPositioningLineTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.infiniteSizeView = infiniteSizeView;
    this.ivRotation = ivRotation;
    this.ivSubtitleEdit = ivSubtitleEdit;
    this.ivVideoPalyOrPause = ivVideoPalyOrPause;
    this.llSubtitleParent = llSubtitleParent;
    this.rlArea = rlArea;
    this.rlSubtitleParent = rlSubtitleParent;
    this.tvOriginal = tvOriginal;
    this.tvRotationDegree = tvRotationDegree;
    this.tvTranslation = tvTranslation;
    this.viewPositioningLineBottom = viewPositioningLineBottom;
    this.viewPositioningLineLeft = viewPositioningLineLeft;
    this.viewPositioningLineRight = viewPositioningLineRight;
    this.viewPositioningLineTop = viewPositioningLineTop;
  }

  public static LayoutSubtitleDisplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view by hand, so bind always receives the
   * layout's own root whatever attachToParent is. If attachToParent is true, parent must not be
   * null or addView throws.
   */
  public static LayoutSubtitleDisplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_subtitle_display, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  /**
   * Every lookup uses ViewBindings.findChildViewById, which searches beneath the root's direct
   * children. The root's own id never matches, and a root that is not a ViewGroup makes the first
   * lookup return null.
   */
  public static LayoutSubtitleDisplayBinding bind(View view) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.cl_content;
    // Each cast assumes the layout uses the stated class. A view of another class under the same
    // id throws ClassCastException here, not the missing-view exception at the end.
    ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_content);
    if (clContent != null) {
      // id is updated before each lookup, so it always holds the last id searched for.
      id = R.id.infinite_size_view;
      InfiniteSizeView infiniteSizeView = (InfiniteSizeView) ViewBindings.findChildViewById(view, R.id.infinite_size_view);
      if (infiniteSizeView != null) {
        id = R.id.iv_rotation;
        ImageView ivRotation = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_rotation);
        if (ivRotation != null) {
          id = R.id.iv_subtitle_edit;
          ImageView ivSubtitleEdit = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_subtitle_edit);
          if (ivSubtitleEdit != null) {
            id = R.id.iv_video_paly_or_pause;
            ImageView ivVideoPalyOrPause = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_video_paly_or_pause);
            if (ivVideoPalyOrPause != null) {
              id = R.id.ll_subtitle_parent;
              LinearLayout llSubtitleParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_subtitle_parent);
              if (llSubtitleParent != null) {
                id = R.id.rl_area;
                ConstraintLayout rlArea = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rl_area);
                if (rlArea != null) {
                  id = R.id.rl_subtitle_parent;
                  RelativeLayout rlSubtitleParent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_subtitle_parent);
                  if (rlSubtitleParent != null) {
                    id = R.id.tv_original;
                    SubtitleTextView tvOriginal = (SubtitleTextView) ViewBindings.findChildViewById(view, R.id.tv_original);
                    if (tvOriginal != null) {
                      id = R.id.tv_rotation_degree;
                      TextView tvRotationDegree = (TextView) ViewBindings.findChildViewById(view, R.id.tv_rotation_degree);
                      if (tvRotationDegree != null) {
                        id = R.id.tv_translation;
                        SubtitleTextView tvTranslation = (SubtitleTextView) ViewBindings.findChildViewById(view, R.id.tv_translation);
                        if (tvTranslation != null) {
                          id = R.id.view_positioning_line_bottom;
                          // The four positioning lines are kept as plain Views, so they need no
                          // cast.
                          View viewPositioningLineBottom = ViewBindings.findChildViewById(view, R.id.view_positioning_line_bottom);
                          if (viewPositioningLineBottom != null) {
                            id = R.id.view_positioning_line_left;
                            View viewPositioningLineLeft = ViewBindings.findChildViewById(view, R.id.view_positioning_line_left);
                            if (viewPositioningLineLeft != null) {
                              id = R.id.view_positioning_line_right;
                              View viewPositioningLineRight = ViewBindings.findChildViewById(view, R.id.view_positioning_line_right);
                              if (viewPositioningLineRight != null) {
                                id = R.id.view_positioning_line_top;
                                View viewPositioningLineTop = ViewBindings.findChildViewById(view, R.id.view_positioning_line_top);
                                // Reaching this point means all fifteen lookups returned non-null.
                                // The root is then cast to RelativeLayout, so a tree with a root
                                // of another class throws ClassCastException.
                                if (viewPositioningLineTop != null) {
                                  return new LayoutSubtitleDisplayBinding((RelativeLayout) view,
                                      clContent, infiniteSizeView, ivRotation, ivSubtitleEdit, ivVideoPalyOrPause,
                                      llSubtitleParent, rlArea, rlSubtitleParent, tvOriginal, tvRotationDegree,
                                      tvTranslation, viewPositioningLineBottom, viewPositioningLineLeft,
                                      viewPositioningLineRight, viewPositioningLineTop);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if cl_content and infinite_size_view
    // are found but iv_rotation is not, id is R.id.iv_rotation and the message ends with that id's
    // full resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Returns the same view that was given to bind.
   */
  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
