/*
 * Binds film_custom_view_rect_scale_text, which holds two parallel groups of views. Each group has
 * top and bottom divider views and left and right ImageViews, one unprefixed and one up-prefixed,
 * alongside two RelativeLayouts and two TextViews for original and translated subtitle text.
 * inflate builds the tree and passes it to bind, the only place the private constructor is called.
 * bind requires all twelve children, and the first absent one stops it with a
 * NullPointerException. The View-typed dividers accept any widget under their ids, while the other
 * fields require their declared class or a subclass.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class FilmCustomViewRectScaleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so whatever widget the layout uses under divided_bottom is accepted
   * without a cast failure.
   */
  @NonNull
  public final View dividedBottom;

  @NonNull
  public final View dividedTop;

  @NonNull
  public final ImageView leftSubtitleEditBlock;

  @NonNull
  public final ImageView rightSubtitleEditBlock;

  @NonNull
  public final RelativeLayout rlOrigin;

  @NonNull
  public final RelativeLayout rlTranslate;

  @NonNull
  public final TextView tvSubtitleOriginal;

  @NonNull
  public final TextView tvSubtitleTranslate;

  /**
   * The up-prefixed fields mirror dividedBottom, dividedTop and the two edit-block images, each
   * bound from its own up_ id.
   */
  @NonNull
  public final View upDividedBottom;

  @NonNull
  public final View upDividedTop;

  @NonNull
  public final ImageView upLeftSubtitleEditBlock;

  @NonNull
  public final ImageView upRightSubtitleEditBlock;

  private FilmCustomViewRectScaleTextBinding(@NonNull LinearLayout rootView,
      @NonNull View dividedBottom, @NonNull View dividedTop,
      @NonNull ImageView leftSubtitleEditBlock, @NonNull ImageView rightSubtitleEditBlock,
      @NonNull RelativeLayout rlOrigin, @NonNull RelativeLayout rlTranslate,
      @NonNull TextView tvSubtitleOriginal, @NonNull TextView tvSubtitleTranslate,
      @NonNull View upDividedBottom, @NonNull View upDividedTop,
      @NonNull ImageView upLeftSubtitleEditBlock, @NonNull ImageView upRightSubtitleEditBlock) {
    this.rootView = rootView;
    this.dividedBottom = dividedBottom;
    this.dividedTop = dividedTop;
    this.leftSubtitleEditBlock = leftSubtitleEditBlock;
    this.rightSubtitleEditBlock = rightSubtitleEditBlock;
    this.rlOrigin = rlOrigin;
    this.rlTranslate = rlTranslate;
    this.tvSubtitleOriginal = tvSubtitleOriginal;
    this.tvSubtitleTranslate = tvSubtitleTranslate;
    this.upDividedBottom = upDividedBottom;
    this.upDividedTop = upDividedTop;
    this.upLeftSubtitleEditBlock = upLeftSubtitleEditBlock;
    this.upRightSubtitleEditBlock = upRightSubtitleEditBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmCustomViewRectScaleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no parent-derived LayoutParams, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmCustomViewRectScaleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is kept false so that the inflater returns this layout's root, which
    // bind needs, rather than parent.
    View root = inflater.inflate(R.layout.film_custom_view_rect_scale_text, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmCustomViewRectScaleTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Twelve lookups run from divided_bottom to up_right_subtitle_edit_block. If rl_translate is
      // absent, the first five succeed, the message names rl_translate, and the six after it are
      // never checked.
      id = R.id.divided_bottom;
      View dividedBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividedBottom == null) {
        break missingId;
      }

      id = R.id.divided_top;
      View dividedTop = ViewBindings.findChildViewById(rootView, id);
      if (dividedTop == null) {
        break missingId;
      }

      id = R.id.left_subtitle_edit_block;
      // ImageView ids must hold an ImageView or a subclass; a different type throws
      // ClassCastException here rather than reaching the missing-id path.
      ImageView leftSubtitleEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftSubtitleEditBlock == null) {
        break missingId;
      }

      id = R.id.right_subtitle_edit_block;
      ImageView rightSubtitleEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (rightSubtitleEditBlock == null) {
        break missingId;
      }

      id = R.id.rl_origin;
      RelativeLayout rlOrigin = ViewBindings.findChildViewById(rootView, id);
      if (rlOrigin == null) {
        break missingId;
      }

      id = R.id.rl_translate;
      RelativeLayout rlTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rlTranslate == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_original;
      TextView tvSubtitleOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleOriginal == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_translate;
      TextView tvSubtitleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTranslate == null) {
        break missingId;
      }

      id = R.id.up_divided_bottom;
      View upDividedBottom = ViewBindings.findChildViewById(rootView, id);
      if (upDividedBottom == null) {
        break missingId;
      }

      id = R.id.up_divided_top;
      View upDividedTop = ViewBindings.findChildViewById(rootView, id);
      if (upDividedTop == null) {
        break missingId;
      }

      id = R.id.up_left_subtitle_edit_block;
      ImageView upLeftSubtitleEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (upLeftSubtitleEditBlock == null) {
        break missingId;
      }

      id = R.id.up_right_subtitle_edit_block;
      ImageView upRightSubtitleEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (upRightSubtitleEditBlock == null) {
        break missingId;
      }

      // Reached only with all twelve children found, and the root cast requires the layout's top
      // view to be a LinearLayout.
      return new FilmCustomViewRectScaleTextBinding((LinearLayout) rootView, dividedBottom,
          dividedTop, leftSubtitleEditBlock, rightSubtitleEditBlock, rlOrigin, rlTranslate,
          tvSubtitleOriginal, tvSubtitleTranslate, upDividedBottom, upDividedTop,
          upLeftSubtitleEditBlock, upRightSubtitleEditBlock);
    }
    // id is left at the first failed lookup, and getResourceName turns it into the
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
