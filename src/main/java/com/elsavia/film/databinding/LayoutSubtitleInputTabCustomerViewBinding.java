package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a tab's custom view that holds a name label and a line view. Both children are
 * required.
 */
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

  public static LayoutSubtitleInputTabCustomerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(2131558732, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  /**
   * tvName is checked before viewLine, so if both are missing only tvName is reported. The root
   * must be a LinearLayout or the cast fails.
   */
  public static LayoutSubtitleInputTabCustomerViewBinding bind(View view) {
    // id of the view being looked up, reported if it is missing
    int id = 2131363274;
    TextView tvName = (TextView) ViewBindings.findChildViewById(view, 2131363274);
    if (tvName != null) {
      id = 2131363478;
      View viewLine = ViewBindings.findChildViewById(view, 2131363478);
      if (viewLine != null) {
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
