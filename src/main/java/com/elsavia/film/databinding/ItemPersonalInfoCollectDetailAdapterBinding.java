/*
 * Binds the item_personal_info_collect_detail_adapter layout and exposes its five text views as
 * final fields. The inflate overloads create the view tree and pass it to bind. bind resolves
 * tv_collection, tv_content, tv_purpose, tv_scenarios and tv_title in that order and builds the
 * binding only if all five exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class ItemPersonalInfoCollectDetailAdapterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvCollection;

  public final TextView tvContent;

  public final TextView tvPurpose;

  public final TextView tvScenarios;

  public final TextView tvTitle;

  private ItemPersonalInfoCollectDetailAdapterBinding(LinearLayout rootView,
      TextView tvCollection, TextView tvContent, TextView tvPurpose,
      TextView tvScenarios, TextView tvTitle) {
    this.rootView = rootView;
    this.tvCollection = tvCollection;
    this.tvContent = tvContent;
    this.tvPurpose = tvPurpose;
    this.tvScenarios = tvScenarios;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPersonalInfoCollectDetailAdapterBinding inflate(
      LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ItemPersonalInfoCollectDetailAdapterBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. It is attached below when requested and must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_personal_info_collect_detail_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPersonalInfoCollectDetailAdapterBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Breaking from this labeled block skips the return and leads to the error path, with id
    // naming the view just looked up.
    missingId: {
      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_scenarios;
      TextView tvScenarios = ViewBindings.findChildViewById(rootView, id);
      if (tvScenarios == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the five lookups succeed; a root of a
      // different type throws ClassCastException.
      return new ItemPersonalInfoCollectDetailAdapterBinding((LinearLayout) rootView, tvCollection,
          tvContent, tvPurpose, tvScenarios, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
