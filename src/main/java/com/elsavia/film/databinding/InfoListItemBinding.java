/*
 * Binds an info list row layout: a LinearLayout root with a logo ImageView, a second ImageView
 * named next and a title TextView. Callers get an instance from inflate, which inflates the row
 * and delegates to bind, or from bind on an existing root. bind checks each child in turn and
 * fails with NullPointerException naming the missing ID, so all three fields are non-null on
 * success.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class InfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final ImageView itemNext;

  @NonNull
  public final TextView itemTitle;

  private InfoListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemLogo,
      @NonNull ImageView itemNext, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
    this.itemNext = itemNext;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and reaches the shared error path, where id still holds the
    // failing lookup's ID and getResourceName turns it into the readable name used in the message.
    missingId: {
      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_next;
      ImageView itemNext = ViewBindings.findChildViewById(rootView, id);
      if (itemNext == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new InfoListItemBinding((LinearLayout) rootView, itemLogo, itemNext, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
