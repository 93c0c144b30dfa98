/*
 * Binds item_translation_language_adapter_list, giving typed access to a check box, a text view
 * and a plain View. The inflate overloads create the tree, and bind resolves cb_select,
 * tv_translate_lan and view_rec_split_line in turn. The binding is built only when all three
 * exist; otherwise bind throws a NullPointerException that names the first absent id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemTranslationLanguageAdapterListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final TextView tvTranslateLan;

  /**
   * Held as a plain View, so bind accepts any view type under view_rec_split_line.
   */
  public final View viewRecSplitLine;

  private ItemTranslationLanguageAdapterListBinding(LinearLayout rootView,
      CheckBox cbSelect, TextView tvTranslateLan,
      View viewRecSplitLine) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvTranslateLan = tvTranslateLan;
    this.viewRecSplitLine = viewRecSplitLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTranslationLanguageAdapterListBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTranslationLanguageAdapterListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters even when the view is not attached. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_translation_language_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTranslationLanguageAdapterListBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Any null lookup breaks out of this block with id still naming that view. For example, a
    // missing tv_translate_lan leaves id at R.id.tv_translate_lan, after cb_select was already
    // found.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_translate_lan;
      TextView tvTranslateLan = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLan == null) {
        break missingId;
      }

      id = R.id.view_rec_split_line;
      View viewRecSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecSplitLine == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three views were found.
      return new ItemTranslationLanguageAdapterListBinding((LinearLayout) rootView, cbSelect,
          tvTranslateLan, viewRecSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
