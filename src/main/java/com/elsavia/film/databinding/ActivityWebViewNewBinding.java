/*
 * Gives typed access to the views of the activity_web_view_new layout: a back icon, a title, an
 * error panel with message text, a loading panel and a BridgeWebView, all under a LinearLayout
 * root. The inflate overloads build the tree and pass its root to bind, which is the only caller
 * of the private constructor, so every returned instance has all fields set and they never change.
 */
package com.elsavia.film.databinding;

import a.b0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;
import com.elsavia.web.jsbridge.BridgeWebView;

public final class ActivityWebViewNewBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BridgeWebView webView;

  private ActivityWebViewNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llError, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvTitle, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llError = llError;
    this.rlLoading = rlLoading;
    this.tvErrorMessage = tvErrorMessage;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, while a
    // non-null parent still supplies layout params. Attaching is done by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the first missing view in lookup
    // order. For example, with only tv_title absent, the first four lookups pass and the message
    // names tv_title.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = (LinearLayout) rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = (TextView) rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = (BridgeWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWebViewNewBinding((LinearLayout) rootView, ivBack, llError, rlLoading,
          tvErrorMessage, tvTitle, webView);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
