/*
 * Ties the film_activity_personal_info_collect layout to six final fields: one LinearLayout, four
 * ListFunctionLayout rows and one TextView. inflate inflates the layout and hands the root to
 * bind. bind looks each id up in turn and builds the instance only when all six are found;
 * otherwise it throws with the first missing id's resource name.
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
import com.elsavia.film.ui.widget.ListFunctionLayout;

public final class FilmActivityPersonalInfoCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  /**
   * ListFunctionLayout comes from the app's ui.widget package. Each lookup assigns to that type,
   * so the views with these four ids must be ListFunctionLayout instances, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ListFunctionLayout rlAccountInfo;

  @NonNull
  public final ListFunctionLayout rlDeviceInfo;

  @NonNull
  public final ListFunctionLayout rlIdentityInfo;

  @NonNull
  public final ListFunctionLayout rlUseRecord;

  @NonNull
  public final TextView tvNoLoginTips;

  private FilmActivityPersonalInfoCollectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llData, @NonNull ListFunctionLayout rlAccountInfo,
      @NonNull ListFunctionLayout rlDeviceInfo, @NonNull ListFunctionLayout rlIdentityInfo,
      @NonNull ListFunctionLayout rlUseRecord, @NonNull TextView tvNoLoginTips) {
    this.rootView = rootView;
    this.llData = llData;
    this.rlAccountInfo = rlAccountInfo;
    this.rlDeviceInfo = rlDeviceInfo;
    this.rlIdentityInfo = rlIdentityInfo;
    this.rlUseRecord = rlUseRecord;
    this.tvNoLoginTips = tvNoLoginTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivityPersonalInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivityPersonalInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that root stays the inflated layout. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.film_activity_personal_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivityPersonalInfoCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are absent, the exception names the
      // earliest, for instance ll_data before tv_no_login_tips.
      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.rl_account_info;
      ListFunctionLayout rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInfo == null) {
        break missingId;
      }

      id = R.id.rl_device_info;
      ListFunctionLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_identity_info;
      ListFunctionLayout rlIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlIdentityInfo == null) {
        break missingId;
      }

      id = R.id.rl_use_record;
      ListFunctionLayout rlUseRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlUseRecord == null) {
        break missingId;
      }

      id = R.id.tv_no_login_tips;
      TextView tvNoLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginTips == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast runs only after all six lookups succeed.
      return new FilmActivityPersonalInfoCollectBinding((LinearLayout) rootView, llData,
          rlAccountInfo, rlDeviceInfo, rlIdentityInfo, rlUseRecord, tvNoLoginTips);
    }
    // Reached only by a break, with id holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
