/*
 * Wraps an already inflated tab view so callers reach its title text and underline view directly.
 * bind is the only way to build one, and it fails at once when the layout lacks either child.
 */
package com.elsavia.film.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

/**
 * Binds film_layout_order_tab_customer_view inflated into a tab's own view: the title and the
 * underline of the selected tab.
 */
public final class FilmLayoutOrderTabCustomerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private FilmLayoutOrderTabCustomerViewBinding(@NonNull View rootView, @NonNull TextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up tv_name first, then view_line, and id always holds the last id tried. The exception
   * therefore names the first child not found: tv_name present but view_line absent reports
   * view_line.
   */
  @NonNull
  public static FilmLayoutOrderTabCustomerViewBinding bind(@NonNull View rootView) {
    int id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName != null) {
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine != null) {
        return new FilmLayoutOrderTabCustomerViewBinding(rootView, tvName, viewLine);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
