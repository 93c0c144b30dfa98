/*
 * Gives typed access to nineteen views of the fragment_home layout under a LinearLayout root: four
 * ImageViews, six LinearLayout containers, two RadioButtons, a RadioGroup, a RecyclerView, a
 * SmartRefreshLayout, three TextViews and a DeviceBatteryView. inflate builds the tree and passes
 * its root to bind, which looks up each view in a fixed order and alone calls the private
 * constructor. As a result, every instance returned has all nineteen fields set, and they never
 * change.
 */
package com.elsavia.film.databinding;

import a.b0.a_2;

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

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.DeviceBatteryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements a_2 {
  /**
   * Kept private and exposed only through getRoot, unlike the child views, which are public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHardwareConnect;

  @NonNull
  public final ImageView ivOpenSelectMode;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final LinearLayout llEditParent;

  @NonNull
  public final LinearLayout llNoLoginParent;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llSi;

  @NonNull
  public final LinearLayout llVideoImport;

  @NonNull
  public final LinearLayout llVideoTake;

  @NonNull
  public final RadioButton rbFilm;

  @NonNull
  public final RadioButton rbSi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgRecordType;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final DeviceBatteryView viewDeviceBattery;

  /**
   * Private, with twenty parameters: the root first, then the views in the same order as bind's
   * lookups. bind is its only caller.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHardwareConnect, @NonNull ImageView ivOpenSelectMode,
      @NonNull ImageView ivSelectAll, @NonNull ImageView ivUserHead,
      @NonNull LinearLayout llEditParent, @NonNull LinearLayout llNoLoginParent,
      @NonNull LinearLayout llSelectAll, @NonNull LinearLayout llSi,
      @NonNull LinearLayout llVideoImport, @NonNull LinearLayout llVideoTake,
      @NonNull RadioButton rbFilm, @NonNull RadioButton rbSi, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgRecordType, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvLogin,
      @NonNull DeviceBatteryView viewDeviceBattery) {
    this.rootView = rootView;
    this.ivHardwareConnect = ivHardwareConnect;
    this.ivOpenSelectMode = ivOpenSelectMode;
    this.ivSelectAll = ivSelectAll;
    this.ivUserHead = ivUserHead;
    this.llEditParent = llEditParent;
    this.llNoLoginParent = llNoLoginParent;
    this.llSelectAll = llSelectAll;
    this.llSi = llSi;
    this.llVideoImport = llVideoImport;
    this.llVideoTake = llVideoTake;
    this.rbFilm = rbFilm;
    this.rbSi = rbSi;
    this.recyclerView = recyclerView;
    this.rgRecordType = rgRecordType;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvLogin = tvLogin;
    this.viewDeviceBattery = viewDeviceBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the fragment_home root itself, and a non-null parent
    // still provides layout params. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before findViewById, which searches the root and every descendant; a
    // null result breaks out with id naming that view. Lookup order decides which ID is reported
    // when several are missing: if both rb_si and tv_login are absent, the error names rb_si
    // because its lookup comes first.
    missingId: {
      id = R.id.iv_hardware_connect;
      ImageView ivHardwareConnect = (ImageView) rootView.findViewById(id);
      if (ivHardwareConnect == null) {
        break missingId;
      }

      id = R.id.iv_open_select_mode;
      ImageView ivOpenSelectMode = (ImageView) rootView.findViewById(id);
      if (ivOpenSelectMode == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = (ImageView) rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ImageView ivUserHead = (ImageView) rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ll_edit_parent;
      LinearLayout llEditParent = (LinearLayout) rootView.findViewById(id);
      if (llEditParent == null) {
        break missingId;
      }

      id = R.id.ll_no_login_parent;
      LinearLayout llNoLoginParent = (LinearLayout) rootView.findViewById(id);
      if (llNoLoginParent == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = (LinearLayout) rootView.findViewById(id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_si;
      LinearLayout llSi = (LinearLayout) rootView.findViewById(id);
      if (llSi == null) {
        break missingId;
      }

      id = R.id.ll_video_import;
      LinearLayout llVideoImport = (LinearLayout) rootView.findViewById(id);
      if (llVideoImport == null) {
        break missingId;
      }

      id = R.id.ll_video_take;
      LinearLayout llVideoTake = (LinearLayout) rootView.findViewById(id);
      if (llVideoTake == null) {
        break missingId;
      }

      id = R.id.rb_film;
      // A view found under rb_film must be a RadioButton, or this cast throws ClassCastException.
      // The same holds for every cast in this block.
      RadioButton rbFilm = (RadioButton) rootView.findViewById(id);
      if (rbFilm == null) {
        break missingId;
      }

      id = R.id.rb_si;
      RadioButton rbSi = (RadioButton) rootView.findViewById(id);
      if (rbSi == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_record_type;
      RadioGroup rgRecordType = (RadioGroup) rootView.findViewById(id);
      if (rgRecordType == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from the scwang smart refresh library; only its presence and type
      // are checked here.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // tvCancel and tvDelete use R.id entries that DialogLanraVexMoreBinding also looks up. IDs
      // only need to be unique within the searched tree, and if one occurs twice here,
      // findViewById returns the first match it meets.
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all nineteen views were found.
      id = R.id.viewDeviceBattery;
      DeviceBatteryView viewDeviceBattery = (DeviceBatteryView) rootView.findViewById(id);
      if (viewDeviceBattery == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. The arguments must
      // follow the constructor's parameter order exactly, since many share a type and a swap would
      // still compile.
      return new FragmentHomeBinding((LinearLayout) rootView, ivHardwareConnect, ivOpenSelectMode,
          ivSelectAll, ivUserHead, llEditParent, llNoLoginParent, llSelectAll, llSi, llVideoImport,
          llVideoTake, rbFilm, rbSi, recyclerView, rgRecordType, smartRefreshLayout, tvCancel,
          tvDelete, tvLogin, viewDeviceBattery);
    }
    // getResourceName converts the numeric ID into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
