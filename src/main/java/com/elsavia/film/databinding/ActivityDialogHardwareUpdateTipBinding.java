/*
 * Binds the activity_dialog_hardware_update_tip layout, whose FrameLayout root holds four buttons,
 * two LinearLayout containers and two TextViews. inflate builds the tree, and bind looks up each
 * view in field order, mixing ids from this module's R with one from another module's R. All eight
 * must be found for a binding to be returned. The first one that is absent ends the lookups with a
 * NullPointerException naming it.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ActivityDialogHardwareUpdateTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnQuitUpdate;

  @NonNull
  public final Button btnUpdate1;

  @NonNull
  public final Button btnUpdate2;

  @NonNull
  public final LinearLayout forceUpdateLayout;

  @NonNull
  public final LinearLayout suggestUpdateLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateDesc;

  /**
   * Private, so instances only come from bind with every view already found.
   */
  private ActivityDialogHardwareUpdateTipBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnQuit, @NonNull Button btnQuitUpdate, @NonNull Button btnUpdate1,
      @NonNull Button btnUpdate2, @NonNull LinearLayout forceUpdateLayout,
      @NonNull LinearLayout suggestUpdateLayout, @NonNull TextView title,
      @NonNull TextView updateDesc) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.btnQuitUpdate = btnQuitUpdate;
    this.btnUpdate1 = btnUpdate1;
    this.btnUpdate2 = btnUpdate2;
    this.forceUpdateLayout = forceUpdateLayout;
    this.suggestUpdateLayout = suggestUpdateLayout;
    this.title = title;
    this.updateDesc = updateDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogHardwareUpdateTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogHardwareUpdateTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; a non-null parent is needed when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_dialog_hardware_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogHardwareUpdateTipBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnQuit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btnQuitUpdate;
      Button btnQuitUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitUpdate == null) {
        break missingId;
      }

      id = R.id.btnUpdate1;
      Button btnUpdate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate1 == null) {
        break missingId;
      }

      id = R.id.btnUpdate2;
      Button btnUpdate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate2 == null) {
        break missingId;
      }

      // Both force_update_layout and suggest_update_layout are required, so the layout must
      // contain each of them. findChildViewById matches a view whatever its visibility.
      id = R.id.force_update_layout;
      LinearLayout forceUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateLayout == null) {
        break missingId;
      }

      id = R.id.suggest_update_layout;
      LinearLayout suggestUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestUpdateLayout == null) {
        break missingId;
      }

      // This id comes from com.elsavia.gpuv.R rather than this module's R. The lookup depends on
      // that class still declaring title, and on the layout using that same id.
      id = com.elsavia.gpuv.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_desc;
      TextView updateDesc = ViewBindings.findChildViewById(rootView, id);
      if (updateDesc == null) {
        break missingId;
      }

      // The cast makes FrameLayout the only root type this binding accepts.
      return new ActivityDialogHardwareUpdateTipBinding((FrameLayout) rootView, btnQuit,
          btnQuitUpdate, btnUpdate1, btnUpdate2, forceUpdateLayout, suggestUpdateLayout, title,
          updateDesc);
    }
    // id is whichever lookup broke out. If btnUpdate2 is missing, the message names btnUpdate2,
    // and the containers, title and description are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
