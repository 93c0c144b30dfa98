/*
 * Binds the video export choice dialog layout to four TextView fields, for cancel, export video,
 * share srt and share word, plus its LinearLayout root. Both inflate overloads inflate the layout
 * and hand the root to bind, which can also take a root the caller has already inflated. bind
 * looks up the four views in order and builds the binding only when all are found; otherwise it
 * throws, naming the first missing id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoExportChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExportVideo;

  @NonNull
  public final TextView tvShareSrt;

  @NonNull
  public final TextView tvShareWord;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private DialogVideoExportChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvExportVideo, @NonNull TextView tvShareSrt,
      @NonNull TextView tvShareWord) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvExportVideo = tvExportVideo;
    this.tvShareSrt = tvShareSrt;
    this.tvShareWord = tvShareWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoExportChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoExportChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that the layout root itself, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.dialog_video_export_choose, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoExportChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // A failed lookup breaks out of this block with id still holding the id of the view that was
    // not found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_export_video;
      TextView tvExportVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvExportVideo == null) {
        break missingId;
      }

      id = R.id.tv_share_srt;
      TextView tvShareSrt = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSrt == null) {
        break missingId;
      }

      id = R.id.tv_share_word;
      TextView tvShareWord = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogVideoExportChooseBinding((LinearLayout) rootView, tvCancel, tvExportVideo,
          tvShareSrt, tvShareWord);
    }
    // Reached only through a break; getResourceName gives the readable name of the id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind and both inflate overloads when any of the four views is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
