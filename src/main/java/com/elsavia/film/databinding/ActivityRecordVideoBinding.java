/*
 * Binds the activity_record_video layout, whose root RelativeLayout holds one RecordView exposed
 * as recCameraView. Both inflate overloads route through bind, which throws a NullPointerException
 * naming rec_cameraView when that view is absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.record.RecordView;

public final class ActivityRecordVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecordView recCameraView;

  private ActivityRecordVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecordView recCameraView) {
    this.rootView = rootView;
    this.recCameraView = recCameraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordVideoBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other bindings here, id is assigned only on the failure path, so it is set before
    // the code after this block reads it; the success path returns from inside the block.
    missingId: {
      RecordView recCameraView = ViewBindings.findChildViewById(rootView, R.id.rec_cameraView);
      if (recCameraView == null) {
        id = R.id.rec_cameraView;
        break missingId;
      }
      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityRecordVideoBinding((RelativeLayout) rootView, recCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
