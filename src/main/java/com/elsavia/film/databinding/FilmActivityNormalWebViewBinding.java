/*
 * Holds direct references to the views of one inflated layout: the title bar, back button, error
 * panel, loading overlay and bridge web view. Callers either inflate the layout through inflate,
 * which delegates to bind, or pass an already inflated root to bind directly. bind resolves each
 * child by ID in a fixed order and builds the object only once every lookup succeeds. As a result,
 * every public field is non-null and never changes afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.web.jsbridge.MediaPlaybackBridgeWebView;

public final class FilmActivityNormalWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clTitleParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Kept private and exposed through getRoot; llRootView refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvRightShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLoadingMaskLayer;

  @NonNull
  public final MediaPlaybackBridgeWebView webView;

  private FilmActivityNormalWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitleParent, @NonNull ImageView ivBack,
      @NonNull LinearLayout llError, @NonNull LinearLayout llRootView,
      @NonNull RelativeLayout rlLoading, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvRightShare, @NonNull TextView tvTitle, @NonNull View viewLoadingMaskLayer,
      @NonNull MediaPlaybackBridgeWebView webView) {
    this.rootView = rootView;
    this.clTitleParent = clTitleParent;
    this.ivBack = ivBack;
    this.llError = llError;
    this.llRootView = llRootView;
    this.rlLoading = rlLoading;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRightShare = tvRightShare;
    this.tvTitle = tvTitle;
    this.viewLoadingMaskLayer = viewLoadingMaskLayer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, while attaching happens in the check below. That step calls parent.addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.film_activity_normal_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivityNormalWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID being searched, so
    // the code after the block can report exactly which view is absent. Lookups run in the order
    // shown, so only the first missing view is named.
    missingId: {
      id = R.id.cl_title_parent;
      ConstraintLayout clTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (clTitleParent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      // The root itself serves as llRootView instead of being searched among its children; a root
      // that is not a LinearLayout fails this cast with a ClassCastException.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_right_share;
      TextView tvRightShare = ViewBindings.findChildViewById(rootView, id);
      if (tvRightShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_loading_mask_layer;
      View viewLoadingMaskLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingMaskLayer == null) {
        break missingId;
      }

      id = R.id.web_view;
      MediaPlaybackBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all nine child lookups returned views.
      return new FilmActivityNormalWebViewBinding((LinearLayout) rootView, clTitleParent, ivBack,
          llError, llRootView, rlLoading, tvErrorMessage, tvRightShare, tvTitle,
          viewLoadingMaskLayer, webView);
    }
    // Turns the failing ID into its resource name, so a missing title view gives a message ending
    // in a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
