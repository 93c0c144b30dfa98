/*
 * Holds typed references to the views of a web page screen: a back button, a title, a loading
 * overlay, an error panel with its message text and a web view of type BridgeWebView. The inflate
 * methods produce the tree and pass it to bind, which resolves each id in order and either builds
 * the binding or throws, naming the first id it could not find.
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

import com.elsavia.film.R;
import com.elsavia.web.jsbridge.BridgeWebView;

public final class FilmActivityWebViewBinding implements ViewBinding {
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

  /**
   * The element with this id must be a BridgeWebView or a subclass of it. A plain WebView there
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BridgeWebView webView;

  private FilmActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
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
  public static FilmActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps produce layout parameters here; attaching to it, if asked for, happens
    // on the next lines.
    View root = inflater.inflate(R.layout.film_activity_web_view, parent, false);
    // Asking to attach requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivityWebViewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing id is reported below.
    int id;
    // Success returns from inside this block, and any missing view breaks out to the name lookup
    // after it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so this id is reported as missing only when the five views before it are all
      // present.
      id = R.id.web_view;
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has passed.
      return new FilmActivityWebViewBinding((LinearLayout) rootView, ivBack, llError, rlLoading,
          tvErrorMessage, tvTitle, webView);
    }
    // The resource name of the last id tried goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
