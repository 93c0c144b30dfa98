/*
 * Binds the activity_file_directory layout, whose LinearLayout root holds a HorizontalScrollView,
 * a LinearLayout, a RecyclerView and two TextViews. inflate creates the tree and hands it to bind.
 * bind resolves the five views by id in field order and returns a binding only if all are present.
 * The first missing one makes it throw with that view's resource name, and callers use the public
 * fields afterwards.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ActivityFileDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout llPathParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeviceDirectory;

  @NonNull
  public final TextView tvImportEnsure;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityFileDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout llPathParent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDeviceDirectory,
      @NonNull TextView tvImportEnsure) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.llPathParent = llPathParent;
    this.recyclerView = recyclerView;
    this.tvDeviceDirectory = tvDeviceDirectory;
    this.tvImportEnsure = tvImportEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDirectoryBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.llPathParent;
      LinearLayout llPathParent = ViewBindings.findChildViewById(rootView, id);
      if (llPathParent == null) {
        break missingId;
      }

      // Uses R.id.recyclerView, the same id the buy-record binding looks up, so each layout must
      // give its list this exact id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDeviceDirectory;
      TextView tvDeviceDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDirectory == null) {
        break missingId;
      }

      id = R.id.tv_import_ensure;
      TextView tvImportEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvImportEnsure == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's top view must be one.
      return new ActivityFileDirectoryBinding((LinearLayout) rootView, horizontalScrollView,
          llPathParent, recyclerView, tvDeviceDirectory, tvImportEnsure);
    }
    // id is the last lookup tried. With the first three views present but tvDeviceDirectory
    // missing, the message names tvDeviceDirectory and tv_import_ensure is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
