/*
 * Gives typed access to a layout with a LinearLayout root and a single TextView with the id
 * toast_text_content. The inflate methods create the views from toast_custom_grey and pass the
 * root to bind, which finds the TextView and builds the binding. Callers set the text through the
 * field and use getRoot as the view to show.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ToastCustomGreyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastTextContent;

  private ToastCustomGreyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toastTextContent) {
    this.rootView = rootView;
    this.toastTextContent = toastTextContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent; this is the form to use when no container is at hand.
   */
  @NonNull
  public static ToastCustomGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView, so parent is needed whenever
   * attaching is requested.
   */
  @NonNull
  public static ToastCustomGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.toast_custom_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomGreyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.toast_text_content;
      TextView toastTextContent = ViewBindings.findChildViewById(rootView, id);
      if (toastTextContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the TextView
      // was found.
      return new ToastCustomGreyBinding((LinearLayout) rootView, toastTextContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
