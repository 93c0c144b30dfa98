/*
 * Binds the row listing an already shared entry: a LinearLayout root holding three TextViews, a
 * delete action label, a name label and a phone label. Instances come from inflate, which inflates
 * the row and calls bind, or from bind directly. bind requires all three children and throws
 * NullPointerException naming the first absent ID, so callers can use every field without null
 * checks.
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

public final class ItemDelSharedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelActionDel;

  @NonNull
  public final TextView labelSharedName;

  @NonNull
  public final TextView labelSharedPhone;

  private ItemDelSharedBinding(@NonNull LinearLayout rootView, @NonNull TextView labelActionDel,
      @NonNull TextView labelSharedName, @NonNull TextView labelSharedPhone) {
    this.rootView = rootView;
    this.labelActionDel = labelActionDel;
    this.labelSharedName = labelSharedName;
    this.labelSharedPhone = labelSharedPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only here; adding to it happens separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_del_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelSharedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // label_shared_name is also used by the add-shared row; that causes no clash, because
      // lookups search only the children of rootView.
      id = R.id.label_action_del;
      TextView labelActionDel = ViewBindings.findChildViewById(rootView, id);
      if (labelActionDel == null) {
        break missingId;
      }

      id = R.id.label_shared_name;
      TextView labelSharedName = ViewBindings.findChildViewById(rootView, id);
      if (labelSharedName == null) {
        break missingId;
      }

      id = R.id.label_shared_phone;
      TextView labelSharedPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelSharedPhone == null) {
        break missingId;
      }

      return new ItemDelSharedBinding((LinearLayout) rootView, labelActionDel, labelSharedName,
          labelSharedPhone);
    }
    // Only reached when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
