/*
 * Binds a time card choice row: a LinearLayout root holding a selection ImageView and two
 * TextViews for the card name and the available time. inflate inflates the row layout, optionally
 * adds it to the given parent, and hands the root to bind. bind looks the three children up by ID
 * and throws on the first one missing, so a returned binding's fields are never null.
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

public final class ItemAccountTimeCardChooseAdapterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAvailableTime;

  @NonNull
  public final TextView tvCardName;

  private ItemAccountTimeCardChooseAdapterListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvAvailableTime,
      @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvAvailableTime = tvAvailableTime;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountTimeCardChooseAdapterListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountTimeCardChooseAdapterListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added explicitly
    // afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_time_card_choose_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountTimeCardChooseAdapterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, iv_select then tv_available_time then tv_card_name, and id
      // tracks the current one, so a failure reports only the first missing child even if later
      // ones are absent too.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_available_time;
      TextView tvAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      return new ItemAccountTimeCardChooseAdapterListBinding((LinearLayout) rootView, ivSelect,
          tvAvailableTime, tvCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
