/*
 * Gives typed access to the subtitle fragment layout: a LinearLayout root with eleven required
 * children. These are one image, five LinearLayouts, a RecyclerView, three TextViews and a
 * DeviceBatteryView. Creation goes one way: inflate builds or receives a root view, and bind
 * checks all eleven ids before the private constructor runs. Removing or renaming any of these ids
 * in the layout makes bind throw at runtime instead of returning a partial holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.DeviceBatteryView;

public final class FragmentSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llAddHardware;

  @NonNull
  public final LinearLayout llEditParent;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llVideoImport;

  @NonNull
  public final LinearLayout llVideoTake;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectMore;

  @NonNull
  public final DeviceBatteryView viewDeviceBattery;

  /**
   * Stores the root and the eleven children exactly as bind found them; no view is created here.
   */
  private FragmentSubtitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelectAll,
      @NonNull LinearLayout llAddHardware, @NonNull LinearLayout llEditParent,
      @NonNull LinearLayout llSelectAll, @NonNull LinearLayout llVideoImport,
      @NonNull LinearLayout llVideoTake, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvSelectMore,
      @NonNull DeviceBatteryView viewDeviceBattery) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llAddHardware = llAddHardware;
    this.llEditParent = llEditParent;
    this.llSelectAll = llSelectAll;
    this.llVideoImport = llVideoImport;
    this.llVideoTake = llVideoTake;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvSelectMore = tvSelectMore;
    this.viewDeviceBattery = viewDeviceBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, so its parent is whatever inflate attached it
    // to, if anything.
    return rootView;
  }

  @NonNull
  public static FragmentSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but the view is attached only by the
    // explicit addView.
    View root = inflater.inflate(R.layout.fragment_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup follows the same steps: set id, find, break on null. The order decides which
    // missing id is reported when several are absent.
    missingId: {
      id = R.id.iv_select_all;
      ImageView ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_add_hardware;
      LinearLayout llAddHardware = rootView.findViewById(id);
      if (llAddHardware == null) {
        break missingId;
      }

      id = R.id.ll_edit_parent;
      LinearLayout llEditParent = rootView.findViewById(id);
      if (llEditParent == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = rootView.findViewById(id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_video_import;
      LinearLayout llVideoImport = rootView.findViewById(id);
      if (llVideoImport == null) {
        break missingId;
      }

      id = R.id.ll_video_take;
      LinearLayout llVideoTake = rootView.findViewById(id);
      if (llVideoTake == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select_more;
      TextView tvSelectMore = rootView.findViewById(id);
      if (tvSelectMore == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eleven children exist.
      id = R.id.view_device_battery;
      DeviceBatteryView viewDeviceBattery = rootView.findViewById(id);
      if (viewDeviceBattery == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind on a view of another type fails here even when
      // every child id is present.
      return new FragmentSubtitleBinding((LinearLayout) rootView, ivSelectAll, llAddHardware,
          llEditParent, llSelectAll, llVideoImport, llVideoTake, recyclerView, tvCancel, tvDelete,
          tvSelectMore, viewDeviceBattery);
    }
    // Example: if tv_delete is missing, ivSelectAll through tvCancel were found, id equals
    // R.id.tv_delete, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull return of bind always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
