/*
 * Binds film_activity_web_mall, exposing a BridgeWebView along with the rlLoading, llError and
 * tvErrorMessage views in the same LinearLayout root. Each inflate overload builds the tree and
 * passes it to bind, which checks the four ids in order. Only bind calls the private constructor,
 * and only when every id was found; otherwise it throws NullPointerException with the first
 * missing id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.web.jsbridge.BridgeWebView;

public final class FilmActivityWebMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * This field is filled from the id tvErrormessage, whose lowercase m differs from the field
   * name.
   */
  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final BridgeWebView webView;

  private FilmActivityWebMallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llError, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvErrorMessage, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.llError = llError;
    this.rlLoading = rlLoading;
    this.tvErrorMessage = tvErrorMessage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivityWebMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivityWebMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value for bind, even when parent is given
    // for LayoutParams.
    View root = inflater.inflate(R.layout.film_activity_web_mall, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivityWebMallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tvErrormessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view under the webView id must be a BridgeWebView or a subclass, or this assignment
      // throws ClassCastException instead of reaching the missing-id path.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All four lookups succeeded, and the root is cast to LinearLayout, which the layout's top
      // view must be.
      return new FilmActivityWebMallBinding((LinearLayout) rootView, llError, rlLoading,
          tvErrorMessage, webView);
    }
    // id holds the first failed lookup; getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
