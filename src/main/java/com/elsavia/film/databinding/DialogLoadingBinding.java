/*
 * Gives typed access to the single LoadingView of the dialog_loading layout, whose root is a
 * RelativeLayout. inflate builds the tree, and bind resolves the view before the private
 * constructor stores both.
 */
package com.elsavia.film.databinding;

import a.b0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.LoadingView;

public final class DialogLoadingBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView llLoadingView;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView llLoadingView) {
    this.rootView = rootView;
    this.llLoadingView = llLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. With attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only mean ll_loading_view is absent, and its resource name
    // goes into the NullPointerException.
    missingId: {
      id = R.id.ll_loading_view;
      LoadingView llLoadingView = (LoadingView) rootView.findViewById(id);
      if (llLoadingView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DialogLoadingBinding((RelativeLayout) rootView, llLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
