/*
 * Binds the record-video layout, a RelativeLayout root with a FocusMarkerLayout and a
 * Camera2GLSurfaceView. This Camera2GLSurfaceView is the com.elsavia.film.core.opengl class, a
 * different type from the one in the record frame binding despite the shared simple name. bind
 * resolves both ids or throws naming the missing one; inflate feeds it a freshly inflated root.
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
import com.elsavia.film.ui.widget.FocusMarkerLayout;
import com.elsavia.film.core.opengl.Camera2GLSurfaceView;

public final class LayoutRecordVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FocusMarkerLayout cameraFocusMarker;

  @NonNull
  public final Camera2GLSurfaceView cameraGlSurfaceView;

  @NonNull
  public static LayoutRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation. Attaching, if asked, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordVideoBinding bind(@NonNull View rootView) {
    int id;
    // camera_focus_marker is checked before camera_gl_surface_view, so when both are absent only
    // camera_focus_marker is reported.
    missingId: {
      id = R.id.camera_focus_marker;
      FocusMarkerLayout cameraFocusMarker = ViewBindings.findChildViewById(rootView, id);
      if (cameraFocusMarker == null) {
        break missingId;
      }

      id = R.id.camera_gl_surface_view;
      Camera2GLSurfaceView cameraGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraGlSurfaceView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new LayoutRecordVideoBinding((RelativeLayout) rootView, cameraFocusMarker,
          cameraGlSurfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LayoutRecordVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FocusMarkerLayout cameraFocusMarker,
      @NonNull Camera2GLSurfaceView cameraGlSurfaceView) {
    this.rootView = rootView;
    this.cameraFocusMarker = cameraFocusMarker;
    this.cameraGlSurfaceView = cameraGlSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
