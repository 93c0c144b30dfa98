/*
 * Binds film_activity_personal_info_export, exposing its LinearLayout root, a nested LinearLayout
 * llData and five TextViews as public final fields. inflate builds the view tree and hands it to
 * bind. bind resolves the six children in a fixed order and calls the private constructor only
 * when all of them exist. A missing child ends binding with a NullPointerException instead of
 * producing a partly filled object.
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

import com.elsavia.film.R;

public final class FilmActivityPersonalInfoExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCopyInfo;

  @NonNull
  public final TextView tvExportInfo;

  @NonNull
  public final TextView tvNoLoginTips;

  @NonNull
  public final TextView tvRegisterTime;

  private FilmActivityPersonalInfoExportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llData, @NonNull TextView tvAccount, @NonNull TextView tvCopyInfo,
      @NonNull TextView tvExportInfo, @NonNull TextView tvNoLoginTips,
      @NonNull TextView tvRegisterTime) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvAccount = tvAccount;
    this.tvCopyInfo = tvCopyInfo;
    this.tvExportInfo = tvExportInfo;
    this.tvNoLoginTips = tvNoLoginTips;
    this.tvRegisterTime = tvRegisterTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivityPersonalInfoExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent supplies LayoutParams and getRoot() must still be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivityPersonalInfoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root rather than parent.
    // Otherwise bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.film_activity_personal_info_export, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivityPersonalInfoExportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The six lookups run in declaration order. If tv_copy_info is absent, ll_data and
      // tv_account are found, id becomes R.id.tv_copy_info, and the three later ids are never
      // checked.
      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_copy_info;
      TextView tvCopyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyInfo == null) {
        break missingId;
      }

      id = R.id.tv_export_info;
      TextView tvExportInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExportInfo == null) {
        break missingId;
      }

      id = R.id.tv_no_login_tips;
      TextView tvNoLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what backs the @NonNull on
      // every field. The root cast needs a LinearLayout at the top of the layout.
      return new FilmActivityPersonalInfoExportBinding((LinearLayout) rootView, llData, tvAccount,
          tvCopyInfo, tvExportInfo, tvNoLoginTips, tvRegisterTime);
    }
    // Runs only after a break, with id set to the resource id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
