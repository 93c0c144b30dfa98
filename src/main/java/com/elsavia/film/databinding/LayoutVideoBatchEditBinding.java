/*
 * Holds typed references to ten views of layout_video_batch_edit. Its only inflate adds the
 * layout's views straight into the given parent and then binds the parent itself, so the parent
 * becomes the root and the views are looked up among its children. bind checks each id in a fixed
 * order and throws naming the first one absent; otherwise it fills the fields through the private
 * constructor.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutVideoBatchEditBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view was passed to bind; it is typed as a plain
   * View because it is that container, not a view taken from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDeleteParent;

  @NonNull
  public final RecyclerView rvSubtitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectOpen;

  @NonNull
  public final TextView tvSubtitleNumber;

  @NonNull
  public final TextView tvSubtitleTitle;

  private LayoutVideoBatchEditBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clDeleteParent, @NonNull RecyclerView rvSubtitle,
      @NonNull TextView tvCancel, @NonNull TextView tvChooseAll, @NonNull TextView tvDelete,
      @NonNull TextView tvDismiss, @NonNull TextView tvEmpty, @NonNull TextView tvSelectOpen,
      @NonNull TextView tvSubtitleNumber, @NonNull TextView tvSubtitleTitle) {
    this.rootView = rootView;
    this.clDeleteParent = clDeleteParent;
    this.rvSubtitle = rvSubtitle;
    this.tvCancel = tvCancel;
    this.tvChooseAll = tvChooseAll;
    this.tvDelete = tvDelete;
    this.tvDismiss = tvDismiss;
    this.tvEmpty = tvEmpty;
    this.tvSelectOpen = tvSelectOpen;
    this.tvSubtitleNumber = tvSubtitleNumber;
    this.tvSubtitleTitle = tvSubtitleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBatchEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws with the message "parent" before any inflation, since this
    // overload cannot build the views without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views inside parent,
    // so the view it returns is not needed and is ignored.
    inflater.inflate(R.layout.layout_video_batch_edit, parent);
    // Binding the parent means the lookups search the whole parent, including any children it
    // already held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoBatchEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out of the block with id still naming that
    // view, so the throw below reports it. If tv_cancel were absent, cl_delete_parent and
    // rv_subtitle would already have been found and the message would name tv_cancel.
    missingId: {
      id = R.id.cl_delete_parent;
      // A view found under this id but of another class fails with ClassCastException at this
      // cast, not with the missing-view message; the same holds for every cast lookup below.
      ConstraintLayout clDeleteParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDeleteParent == null) {
        break missingId;
      }

      id = R.id.rv_subtitle;
      RecyclerView rvSubtitle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_all;
      TextView tvChooseAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_open;
      TextView tvSelectOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOpen == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_number;
      TextView tvSubtitleNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleNumber == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_title;
      TextView tvSubtitleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new LayoutVideoBatchEditBinding(rootView, clDeleteParent, rvSubtitle, tvCancel,
          tvChooseAll, tvDelete, tvDismiss, tvEmpty, tvSelectOpen, tvSubtitleNumber,
          tvSubtitleTitle);
    }
    // id here is always the one whose lookup just returned null, because every path to this line
    // comes through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
