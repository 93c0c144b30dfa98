/*
 * Binds item_subtitle_line_adapter_list and exposes its RelativeLayout root twice, once as the
 * private root and once as llContentParent, plus one SubtitleViewGroup child. The inflate
 * overloads build the tree, and bind resolves rectView. If rectView is absent, bind throws a
 * NullPointerException naming its id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.subtitle.SubtitleViewGroup;

public final class ItemSubtitleLineAdapterListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not to a child.
   */
  public final RelativeLayout llContentParent;

  public final SubtitleViewGroup rectView;

  private ItemSubtitleLineAdapterListBinding(RelativeLayout rootView,
      RelativeLayout llContentParent, SubtitleViewGroup rectView) {
    this.rootView = rootView;
    this.llContentParent = llContentParent;
    this.rectView = rectView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSubtitleLineAdapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSubtitleLineAdapterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subtitle_line_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSubtitleLineAdapterListBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // No lookup is needed because llContentParent is the root. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout llContentParent = (RelativeLayout) rootView;

      id = R.id.rectView;
      // The found view is assigned to a SubtitleViewGroup, so the view under this id must be of
      // that type.
      SubtitleViewGroup rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      return new ItemSubtitleLineAdapterListBinding((RelativeLayout) rootView, llContentParent,
          rectView);
    }
    // Reached only through the single break above, so id here is always R.id.rectView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
