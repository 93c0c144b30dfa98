/*
 * Binds the layout_audio_beautity_item layout, a LinearLayout root holding two RecyclerViews, a
 * Button, a Switch, two plain Views and a TextView. Both inflate overloads route through bind,
 * which looks up the seven children by id in declaration order. It stops at the first one that is
 * absent and throws with that child's resource name, so only a complete set yields a binding. The
 * fields are final and public, so callers read the views directly and the set never changes after
 * construction.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b2.ViewBinding;
import b2.ViewBindings;

import com.elsavia.film.R;

public final class LayoutAudioBeautityItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView beautityListView;

  public final View clikView;

  public final Button noneBtn;

  public final Switch switchBtn;

  public final RecyclerView titleListView;

  public final View txIndicate;

  public final TextView txName;

  public static LayoutAudioBeautityItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAudioBeautityItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_beautity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutAudioBeautityItemBinding(LinearLayout rootView,
      RecyclerView beautityListView, View clikView, Button noneBtn,
      Switch switchBtn, RecyclerView titleListView, View txIndicate,
      TextView txName) {
    this.rootView = rootView;
    this.beautityListView = beautityListView;
    this.clikView = clikView;
    this.noneBtn = noneBtn;
    this.switchBtn = switchBtn;
    this.titleListView = titleListView;
    this.txIndicate = txIndicate;
    this.txName = txName;
  }

  /**
   * Seven lookups share one id variable and one failure exit. If beautityListView, clikView and
   * noneBtn are present but switchBtn is missing, id holds R.id.switchBtn when the break runs, and
   * the last three ids are never searched.
   */
  public static LayoutAudioBeautityItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.beautityListView;
      RecyclerView beautityListView = ViewBindings.findChildViewById(rootView, id);
      if (beautityListView == null) {
        break missingId;
      }

      // clikView and txIndicate are typed as View, so any widget class placed under these ids
      // passes the lookup.
      id = R.id.clikView;
      View clikView = ViewBindings.findChildViewById(rootView, id);
      if (clikView == null) {
        break missingId;
      }

      id = R.id.noneBtn;
      Button noneBtn = ViewBindings.findChildViewById(rootView, id);
      if (noneBtn == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.titleListView;
      RecyclerView titleListView = ViewBindings.findChildViewById(rootView, id);
      if (titleListView == null) {
        break missingId;
      }

      id = R.id.txIndicate;
      View txIndicate = ViewBindings.findChildViewById(rootView, id);
      if (txIndicate == null) {
        break missingId;
      }

      id = R.id.txName;
      TextView txName = ViewBindings.findChildViewById(rootView, id);
      if (txName == null) {
        break missingId;
      }

      // The root cast happens after the child lookups, so a wrong root type surfaces as
      // ClassCastException only when all seven children exist.
      return new LayoutAudioBeautityItemBinding((LinearLayout) rootView, beautityListView, clikView,
          noneBtn, switchBtn, titleListView, txIndicate, txName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
