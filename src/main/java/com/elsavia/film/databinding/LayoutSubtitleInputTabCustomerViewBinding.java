/*
 * Binds the custom tab view layout: a LinearLayout root with a required text label and a separate
 * line view. inflate builds the tree and hands it to bind, which looks up tv_name first and
 * view_line second. If either is missing, the first missing one is named in a
 * NullPointerException; otherwise both are stored in public final fields along with the root.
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

public final class LayoutSubtitleInputTabCustomerViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvName;

  public final View viewLine;

  private LayoutSubtitleInputTabCustomerViewBinding(LinearLayout rootView, TextView tvName, View viewLine) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  public static LayoutSubtitleInputTabCustomerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached and attached afterwards when requested, so bind always receives the layout's
   * own root.
   */
  public static LayoutSubtitleInputTabCustomerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_subtitle_input_tab_customer_view, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public static LayoutSubtitleInputTabCustomerViewBinding bind(View view) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.tv_name;
    TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
    if (tvName != null) {
      // id is switched before the second lookup, so if tv_name is present and view_line is
      // missing, view_line is the one reported.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
      if (viewLine != null) {
        // The root is cast to LinearLayout, while view_line is kept as a plain View with no cast.
        return new LayoutSubtitleInputTabCustomerViewBinding((LinearLayout) view, tvName, viewLine);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
