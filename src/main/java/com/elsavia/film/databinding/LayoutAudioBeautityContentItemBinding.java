/*
 * Binds the layout_audio_beautity_content_item layout, whose RelativeLayout root holds a TextView,
 * a FrameLayout, a LottieAnimationView and a plain View as public final fields. The inflate
 * overloads hand the view to bind, which resolves the four children one at a time. It builds the
 * binding only when every lookup succeeds and otherwise reports the first id not found.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b2.ViewBinding;
import b2.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.gpuv.R;

public final class LayoutAudioBeautityContentItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView content;

  public final FrameLayout contentBg;

  public final LottieAnimationView loadingView;

  public final View space;

  public static LayoutAudioBeautityContentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout comes from com.elsavia.film.R, while the imported R is com.elsavia.gpuv.R. A null
   * parent is allowed only with attachToParent false.
   */
  public static LayoutAudioBeautityContentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.elsavia.film.R.layout.layout_audio_beautity_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutAudioBeautityContentItemBinding(RelativeLayout rootView,
      TextView content, FrameLayout contentBg,
      LottieAnimationView loadingView, View space) {
    this.rootView = rootView;
    this.content = content;
    this.contentBg = contentBg;
    this.loadingView = loadingView;
    this.space = space;
  }

  /**
   * Lookups run in the order content, contentBg, loadingView, space, and id holds the last id
   * tried, so the exception names the first child that is missing. For example, if content is
   * found but contentBg is absent, id equals com.elsavia.film.R.id.contentBg when the break runs.
   */
  public static LayoutAudioBeautityContentItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Unqualified R here is the imported com.elsavia.gpuv.R; the other three ids come from
      // com.elsavia.film.R. Changing the import changes which id is searched.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.elsavia.film.R.id.contentBg;
      FrameLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = com.elsavia.film.R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.elsavia.film.R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four children were found. A root
      // of another type throws ClassCastException instead of the missing-view error.
      return new LayoutAudioBeautityContentItemBinding((RelativeLayout) rootView, content,
          contentBg, loadingView, space);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
