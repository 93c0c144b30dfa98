/*
 * Binds a file directory list row: a LinearLayout root holding a directory ImageView, a selection
 * ImageView and a name TextView. Both inflate overloads end in bind, which looks up the three
 * children by ID. It either returns a binding holding all of them or throws NullPointerException
 * carrying the missing view's resource name.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemFileDirectoryListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDirectory;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  private ItemFileDirectoryListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDirectory, @NonNull ImageView ivSelect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDirectory = ivDirectory;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDirectoryListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDirectoryListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_file_directory_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDirectoryListAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so if tv_name is the first absent child the
    // message names tv_name.
    missingId: {
      id = R.id.iv_directory;
      ImageView ivDirectory = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectory == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the row's top-level view to be one; otherwise
      // the cast throws ClassCastException.
      return new ItemFileDirectoryListAdapterBinding((LinearLayout) rootView, ivDirectory, ivSelect,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
