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

import com.elsavia.film.ui.business.films.edit.layout.display.InfiniteSizeView;
import com.elsavia.film.ui.business.films.edit.layout.display.SubtitleTextView;

/**
 * Holds the subtitle display layout's views. Every listed child is required, so bind either
 * returns a full binding or throws.
 */
public final class LayoutSubtitleDisplayBinding implements ViewBinding {
  public final ConstraintLayout clContent;

  public final InfiniteSizeView infiniteSizeView;

  public final ImageView ivRotation;

  public final ImageView ivSubtitleEdit;

  public final ImageView ivVideoPalyOrPause;

  public final LinearLayout llSubtitleParent;

  public final ConstraintLayout rlArea;

  public final RelativeLayout rlSubtitleParent;

  private final RelativeLayout rootView;

  public final SubtitleTextView tvOriginal;

  public final TextView tvRotationDegree;

  public final SubtitleTextView tvTranslation;

  public final View viewPositioningLineBottom;

  public final View viewPositioningLineLeft;

  public final View viewPositioningLineRight;

  public final View viewPositioningLineTop;

  /**
   * Only bind creates instances, after checking that each view argument is non-null.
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

  public static LayoutSubtitleDisplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards so bind sees the inflated
    // RelativeLayout root. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View view = inflater.inflate(2131558730, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  /**
   * Looks up each child by id among the descendants of view, in a fixed order. The first child not
   * found stops the chain, and its resource name goes into the NullPointerException. The view
   * itself must be a RelativeLayout, or the final cast fails.
   */
  public static LayoutSubtitleDisplayBinding bind(View view) {
    // id of the view being looked up, reported if it is missing
    int id = 2131362001;
    // id is updated before each lookup so that, on a miss, it still names the view that failed.
    ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362001);
    if (clContent != null) {
      id = 2131362347;
      InfiniteSizeView infiniteSizeView = (InfiniteSizeView) ViewBindings.findChildViewById(view, 2131362347);
      if (infiniteSizeView != null) {
        id = 2131362451;
        ImageView ivRotation = (ImageView) ViewBindings.findChildViewById(view, 2131362451);
        if (ivRotation != null) {
          id = 2131362475;
          ImageView ivSubtitleEdit = (ImageView) ViewBindings.findChildViewById(view, 2131362475);
          if (ivSubtitleEdit != null) {
            id = 2131362491;
            ImageView ivVideoPalyOrPause = (ImageView) ViewBindings.findChildViewById(view, 2131362491);
            if (ivVideoPalyOrPause != null) {
              id = 2131362629;
              LinearLayout llSubtitleParent = (LinearLayout) ViewBindings.findChildViewById(view, 2131362629);
              if (llSubtitleParent != null) {
                id = 2131362880;
                ConstraintLayout rlArea = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362880);
                if (rlArea != null) {
                  id = 2131362893;
                  RelativeLayout rlSubtitleParent = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362893);
                  if (rlSubtitleParent != null) {
                    id = 2131363282;
                    SubtitleTextView tvOriginal = (SubtitleTextView) ViewBindings.findChildViewById(view, 2131363282);
                    if (tvOriginal != null) {
                      id = 2131363309;
                      TextView tvRotationDegree = (TextView) ViewBindings.findChildViewById(view, 2131363309);
                      if (tvRotationDegree != null) {
                        id = 2131363367;
                        SubtitleTextView tvTranslation = (SubtitleTextView) ViewBindings.findChildViewById(view, 2131363367);
                        if (tvTranslation != null) {
                          id = 2131363488;
                          View viewPositioningLineBottom = ViewBindings.findChildViewById(view, 2131363488);
                          if (viewPositioningLineBottom != null) {
                            id = 2131363489;
                            View viewPositioningLineLeft = ViewBindings.findChildViewById(view, 2131363489);
                            if (viewPositioningLineLeft != null) {
                              id = 2131363490;
                              View viewPositioningLineRight = ViewBindings.findChildViewById(view, 2131363490);
                              if (viewPositioningLineRight != null) {
                                id = 2131363491;
                                View viewPositioningLineTop = ViewBindings.findChildViewById(view, 2131363491);
                                if (viewPositioningLineTop != null) {
                                  // Reached only when all fifteen lookups succeeded. The argument
                                  // order must match the constructor parameters, because several
                                  // share a type and a swap would still compile.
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
    // Resolves the failing id to its resource name, so the message names the view instead of
    // showing a raw integer.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
