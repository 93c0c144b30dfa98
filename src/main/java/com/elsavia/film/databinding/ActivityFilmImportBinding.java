/*
 * Binds the activity_film_import layout, whose LinearLayout root holds two ImageViews, a
 * RadioGroup with two RadioButtons, a RecyclerView inside a SmartRefreshLayout, and two TextViews.
 * inflate builds the tree and bind looks up the nine views in field order. All nine must exist for
 * a binding to be returned. Otherwise the first one absent is named in a thrown
 * NullPointerException.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFilmImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFileDirectory;

  @NonNull
  public final RadioButton rbAudio;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgMediaType;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvImportDescription;

  @NonNull
  public final TextView tvImportEnsure;

  /**
   * Private, so every instance is built by bind with all nine views already found.
   */
  private ActivityFilmImportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFileDirectory, @NonNull RadioButton rbAudio,
      @NonNull RadioButton rbVideo, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgMediaType, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvImportDescription, @NonNull TextView tvImportEnsure) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFileDirectory = ivFileDirectory;
    this.rbAudio = rbAudio;
    this.rbVideo = rbVideo;
    this.recyclerView = recyclerView;
    this.rgMediaType = rgMediaType;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvImportDescription = tvImportDescription;
    this.tvImportEnsure = tvImportEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only affects layout params. addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_film_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmImportBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_file_directory;
      ImageView ivFileDirectory = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDirectory == null) {
        break missingId;
      }

      // rbAudio and rbVideo are looked up from the root like every other view, not from
      // rgMediaType, so finding them does not show that they sit in that group.
      id = R.id.rb_audio;
      RadioButton rbAudio = ViewBindings.findChildViewById(rootView, id);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_media_type;
      RadioGroup rgMediaType = ViewBindings.findChildViewById(rootView, id);
      if (rgMediaType == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_import_description;
      TextView tvImportDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvImportDescription == null) {
        break missingId;
      }

      id = R.id.tv_import_ensure;
      TextView tvImportEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvImportEnsure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast without a check.
      return new ActivityFilmImportBinding((LinearLayout) rootView, ivClose, ivFileDirectory,
          rbAudio, rbVideo, recyclerView, rgMediaType, smartRefreshLayout, tvImportDescription,
          tvImportEnsure);
    }
    // id is the lookup that failed. If smartRefreshLayout is absent, the six lookups before it
    // succeed, the seventh breaks out, and the message names smartRefreshLayout, so the two
    // TextViews after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
