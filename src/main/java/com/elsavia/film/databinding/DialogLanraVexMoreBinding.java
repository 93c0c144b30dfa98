/*
 * Gives typed access to six TextViews (cancel, delete, rename, save and two share entries) under a
 * LinearLayout root. Both inflate overloads end in bind, which checks each child in turn and alone
 * calls the private constructor, so any instance returned holds all six views.
 */
package com.elsavia.film.databinding;

import a.b0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

public final class DialogLanraVexMoreBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShareSrt;

  @NonNull
  public final TextView tvShareWord;

  private DialogLanraVexMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvRename, @NonNull TextView tvSave,
      @NonNull TextView tvShareSrt, @NonNull TextView tvShareWord) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
    this.tvSave = tvSave;
    this.tvShareSrt = tvShareSrt;
    this.tvShareWord = tvShareWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanraVexMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanraVexMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is dialog_film_edit_more. attachToRoot stays false so the returned view
    // is that layout's root. Because addView below is called by hand, a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_film_edit_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanraVexMoreBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so breaking out of the block leaves id at the first
    // view not found, and the message then names that view.
    missingId: {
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

      id = R.id.tvRename;
      TextView tvRename = (TextView) rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShareSrt;
      TextView tvShareSrt = (TextView) rootView.findViewById(id);
      if (tvShareSrt == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor means all six lookups found a view; a
      // view of another type under one of these IDs would instead throw ClassCastException at its
      // cast.
      id = R.id.tvShareWord;
      TextView tvShareWord = (TextView) rootView.findViewById(id);
      if (tvShareWord == null) {
        break missingId;
      }

      return new DialogLanraVexMoreBinding((LinearLayout) rootView, tvCancel, tvDelete, tvRename,
          tvSave, tvShareSrt, tvShareWord);
    }
    // Resolves the numeric ID to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
