/*
 * Gives typed references to the dialog_film_rename layout: a RenameEditText and two TextViews
 * under a LinearLayout root. inflate creates the view tree, attaches it only on request and passes
 * the root to bind, which resolves each view by id and builds an instance only when all three are
 * found.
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
import com.elsavia.film.ui.widget.RenameEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 重命名弹窗
 */
public final class DialogFilmRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RenameEditText, so the view with id etInputName in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final RenameEditText etInputName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogFilmRenameBinding(@NonNull LinearLayout rootView,
      @NonNull RenameEditText etInputName, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etInputName = etInputName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilmRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilmRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the add happens in the next step
    // so it is done once.
    View root = inflater.inflate(R.layout.dialog_film_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilmRenameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = R.id.etInputName;
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class with this id throws ClassCastException instead of taking the missing-id
      // path.
      RenameEditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all three lookups were non-null; the root cast requires a LinearLayout
      // root.
      return new DialogFilmRenameBinding((LinearLayout) rootView, etInputName, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The order of the checks above decides the message: if etInputName and tvConfirm are both
    // absent, only etInputName is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
