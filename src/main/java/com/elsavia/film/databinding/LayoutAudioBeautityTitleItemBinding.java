/*
 * Binds the layout_audio_beautity_title_item layout: a RelativeLayout root with an indicate View
 * and a title TextView. bind resolves indicate first and title second and returns the binding only
 * when both are present. The inflate overloads create the view, add it to the parent only on
 * request, and hand it to bind.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b2.ViewBinding;
import b2.ViewBindings;

import com.elsavia.gpuv.R;

public final class LayoutAudioBeautityTitleItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View indicate;

  public final TextView title;

  public static LayoutAudioBeautityTitleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout id is qualified with com.elsavia.film.R because the imported R is
   * com.elsavia.gpuv.R. Attaching requires a non-null parent.
   */
  public static LayoutAudioBeautityTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.elsavia.film.R.layout.layout_audio_beautity_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutAudioBeautityTitleItemBinding(RelativeLayout rootView,
      View indicate, TextView title) {
    this.rootView = rootView;
    this.indicate = indicate;
    this.title = title;
  }

  public static LayoutAudioBeautityTitleItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.elsavia.film.R.id.indicate;
      View indicate = ViewBindings.findChildViewById(rootView, id);
      if (indicate == null) {
        break missingId;
      }

      // title resolves through the imported com.elsavia.gpuv.R, unlike indicate above, which uses
      // com.elsavia.film.R.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which lets the two public fields be used
      // without null checks.
      return new LayoutAudioBeautityTitleItemBinding((RelativeLayout) rootView, indicate, title);
    }
    // If indicate is missing, id still holds com.elsavia.film.R.id.indicate and title is never
    // searched. If only title is missing, the message names the id from com.elsavia.gpuv.R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
