/*
 * Binds the loading animation layout, whose RelativeLayout root holds a progress wheel and a
 * nested RelativeLayout with id root. The inflate overloads create the tree and pass it to bind.
 * bind takes the root view itself as the all field without a lookup, then finds the two children
 * by id and throws a NullPointerException naming the first one that is missing.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.transformers.loadanim.ProgressWheel;
import com.elsavia.ztapp.unified.R;

public final class LayoutLoadingAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout all;

  @NonNull
  public final ProgressWheel progressWheel;

  /**
   * A descendant with id root, separate from rootView; it is found by id search and is never the
   * top view itself.
   */
  @NonNull
  public final RelativeLayout root;

  private LayoutLoadingAnimBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout all,
      @NonNull ProgressWheel progressWheel, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.all = all;
    this.progressWheel = progressWheel;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Refers to the same R class as the import, written out in full.
    View root = inflater.inflate(com.elsavia.ztapp.unified.R.layout.layout_loading_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup, so only progress_wheel and root can cause the missing-id error; a
      // non-RelativeLayout root fails on this cast before any lookup runs.
      RelativeLayout all = (RelativeLayout) rootView;

      id = com.elsavia.ztapp.unified.R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // findChildViewById never matches rootView, so this must be an inner view carrying that id.
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new LayoutLoadingAnimBinding((RelativeLayout) rootView, all, progressWheel, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
