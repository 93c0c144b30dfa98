/*
 * Binds the dialog_non_real_time_translation_language_select layout, whose LinearLayout root
 * contains a RecyclerView, a nested LinearLayout and three TextViews. inflate creates the tree
 * without attaching it, adds it to the parent on request and passes it to bind. bind looks up the
 * five ids in a fixed order and returns a holder of them all, or throws on the first one it cannot
 * find.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class DialogNonRealTimeTranslationLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTranslate2Other;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTranslate2Chinese;

  /**
   * Only bind calls this, with the five views already found and typed.
   */
  private DialogNonRealTimeTranslationLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTranslate2Other, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvEnsure,
      @NonNull TextView tvTranslate2Chinese) {
    this.rootView = rootView;
    this.llTranslate2Other = llTranslate2Other;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvTranslate2Chinese = tvTranslate2Chinese;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNonRealTimeTranslationLanguageSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNonRealTimeTranslationLanguageSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that layout_ attributes in the XML become
    // LayoutParams of the parent's kind.
    View root = inflater.inflate(R.layout.dialog_non_real_time_translation_language_select, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonRealTimeTranslationLanguageSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order matters for the error: with both ll_translate2_other and tv_ensure absent, only
      // ll_translate2_other is named, because its check comes first.
      id = R.id.ll_translate2_other;
      LinearLayout llTranslate2Other = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate2Other == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_translate2_chinese;
      TextView tvTranslate2Chinese = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate2Chinese == null) {
        break missingId;
      }

      // The root itself is not looked up by id; rootView is cast, so it must be a LinearLayout.
      return new DialogNonRealTimeTranslationLanguageSelectBinding((LinearLayout) rootView,
          llTranslate2Other, recyclerView, tvCancel, tvEnsure, tvTranslate2Chinese);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
