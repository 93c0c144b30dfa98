/*
 * Binds the root of the layout_adapter_local_audio_list_empty layout, a LinearLayout with no
 * id-bound children. inflate creates the view and adds it to a parent only on request, bind wraps
 * it, and getRoot returns it to the caller.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b2.ViewBinding;

import com.elsavia.film.R;

public final class LayoutAdapterLocalAudioListEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public static LayoutAdapterLocalAudioListEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterLocalAudioListEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without adding the view, so the
    // view is added at most once, by addView below.
    View root = inflater.inflate(R.layout.layout_adapter_local_audio_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutAdapterLocalAudioListEmptyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static LayoutAdapterLocalAudioListEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdapterLocalAudioListEmptyBinding((LinearLayout) rootView);
  }
}
