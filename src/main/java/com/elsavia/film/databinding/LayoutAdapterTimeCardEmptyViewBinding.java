/*
 * Binds the layout_adapter_time_card_empty_view layout: a LinearLayout root holding one required
 * TextView, tvGotoBuyCard, which is exposed as a public field. Both inflate overloads finish in
 * bind, which either builds the binding or throws, so every binding that exists holds a non-null
 * tvGotoBuyCard.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b2.ViewBinding;
import b2.ViewBindings;

import com.elsavia.film.R;

public final class LayoutAdapterTimeCardEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvGotoBuyCard;

  public static LayoutAdapterTimeCardEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterTimeCardEmptyViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_time_card_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutAdapterTimeCardEmptyViewBinding(LinearLayout rootView,
      TextView tvGotoBuyCard) {
    this.rootView = rootView;
    this.tvGotoBuyCard = tvGotoBuyCard;
  }

  public static LayoutAdapterTimeCardEmptyViewBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path. The
    // label and the String declared after it share a name, but Java keeps labels and variables
    // apart.
    missingId: {
      id = R.id.tvGotoBuyCard;
      TextView tvGotoBuyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuyCard == null) {
        break missingId;
      }

      return new LayoutAdapterTimeCardEmptyViewBinding((LinearLayout) rootView, tvGotoBuyCard);
    }
    // Only tvGotoBuyCard is looked up, so the error message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
