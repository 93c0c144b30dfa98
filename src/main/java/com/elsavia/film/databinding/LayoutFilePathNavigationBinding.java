/*
 * Binds the path navigation layout, a LinearLayout root that holds a single directory-name text
 * view. inflate creates the tree and calls bind, which requires that one child and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.ztapp.unified.R;

public final class LayoutFilePathNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDirectoryName;

  /**
   * Only bind creates instances, after the text view lookup has succeeded.
   */
  private LayoutFilePathNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDirectoryName) {
    this.rootView = rootView;
    this.tvDirectoryName = tvDirectoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilePathNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the resource are not applied until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilePathNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_file_path_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilePathNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_directory_name;
      TextView tvDirectoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast fails after the child was found.
      return new LayoutFilePathNavigationBinding((LinearLayout) rootView, tvDirectoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
