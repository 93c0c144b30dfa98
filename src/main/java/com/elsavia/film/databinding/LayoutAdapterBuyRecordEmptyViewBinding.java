/*
 * Binds layout_adapter_buy_record_empty_view, exposing its LinearLayout root and one text view,
 * tv_goto_buy_card. The inflate overloads create the tree, attach it to parent when asked, and
 * call bind. bind finds that text view or throws a NullPointerException naming its id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutAdapterBuyRecordEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvGotoBuyCard;

  private LayoutAdapterBuyRecordEmptyViewBinding(LinearLayout rootView,
      TextView tvGotoBuyCard) {
    this.rootView = rootView;
    this.tvGotoBuyCard = tvGotoBuyCard;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAdapterBuyRecordEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdapterBuyRecordEmptyViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters. It is attached below only if requested and must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_adapter_buy_record_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAdapterBuyRecordEmptyViewBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // There is a single lookup, so a break here always leaves id at R.id.tv_goto_buy_card.
    missingId: {
      id = R.id.tv_goto_buy_card;
      TextView tvGotoBuyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuyCard == null) {
        break missingId;
      }

      // The cast happens only after the text view was found.
      return new LayoutAdapterBuyRecordEmptyViewBinding((LinearLayout) rootView, tvGotoBuyCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
