/*
 * Binds an info list row whose LinearLayout root holds a logo image, an image named next and a
 * title text. bind resolves the three children by ID in that order and throws on the first missing
 * one. It also exposes the root itself as llItem, so the same LinearLayout is reachable both
 * through getRoot and through that field.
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

public final class InfoListItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final ImageView itemNext;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llItem;

  private InfoListItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView itemLogo,
      @NonNull ImageView itemNext, @NonNull TextView itemTitle, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
    this.itemNext = itemNext;
    this.itemTitle = itemTitle;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflate call; the root is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.info_list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the error path can name, for example, item_next when
      // item_logo was found but item_next was not.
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

      // llItem is not looked up among the children; it is the root view itself, so llItem and
      // getRoot() return the same object.
      LinearLayout llItem = (LinearLayout) rootView;

      return new InfoListItem2Binding((LinearLayout) rootView, itemLogo, itemNext, itemTitle,
          llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
