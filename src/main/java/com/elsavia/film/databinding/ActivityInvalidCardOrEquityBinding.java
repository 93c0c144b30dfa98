/*
 * Holds the views of the activity_invalid_card_or_equity layout as final fields, and only bind
 * builds the holder. The inflate overloads inflate the layout and pass the result to bind. bind
 * looks up the LoadingView, RecyclerView and SmartRefreshLayout in turn and throws
 * NullPointerException naming the first one that is absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInvalidCardOrEquityBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LoadingView loadingView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityInvalidCardOrEquityBinding(LinearLayout rootView, LoadingView loadingView,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public static ActivityInvalidCardOrEquityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInvalidCardOrEquityBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup) {
    // Passing the parent with attach set to false lets the inflater use the parent for layout
    // params while still returning the inflated view rather than the parent, which is what bind
    // needs.
    View view = inflater.inflate(R.layout.activity_invalid_card_or_equity, viewGroup, false);
    if (attachToViewGroup) {
      // viewGroup must be non-null whenever attachToViewGroup is true.
      viewGroup.addView(view);
    }
    return bind(view);
  }

  public static ActivityInvalidCardOrEquityBinding bind(View view) {
    int id;

    // id always holds the id being looked up, so when a lookup fails and control breaks out, id
    // names that view. Example: if loadingView and recyclerView are found but smartRefreshLayout
    // is absent, id is R.id.smartRefreshLayout at the break.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(view, R.id.loadingView);
      if (loadingView != null) {
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
          id = R.id.smartRefreshLayout;
          SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view, R.id.smartRefreshLayout);
          if (smartRefreshLayout != null) {
            // The cast requires the view passed in to be the LinearLayout root.
            return new ActivityInvalidCardOrEquityBinding((LinearLayout) view, loadingView, recyclerView, smartRefreshLayout);
          }
        }
      }
      break missingId;
    }

    String missingId = view.getResources().getResourceName(id);
    // Reported with the resource name, e.g. "com.elsavia.film:id/recyclerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
