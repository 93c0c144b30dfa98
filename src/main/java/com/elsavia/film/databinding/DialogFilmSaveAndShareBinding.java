/*
 * Declares the view fields for bindings of the dialog_film_save_and_share layout and the static
 * entry points that create them through the data binding library. Each inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil's default component when the caller gives none. A subclass passes the four
 * TextViews to the constructor, which stores them as final fields.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DialogFilmSaveAndShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDialogFilmCancle;

  @NonNull
  public final TextView tvDialogFilmSave;

  @NonNull
  public final TextView tvDialogFilmShare;

  @NonNull
  public final TextView tvDialogFilmShareWord;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * views are matched to fields by position.
   */
  public DialogFilmSaveAndShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDialogFilmCancle, TextView tvDialogFilmSave, TextView tvDialogFilmShare,
      TextView tvDialogFilmShareWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDialogFilmCancle = tvDialogFilmCancle;
    this.tvDialogFilmSave = tvDialogFilmSave;
    this.tvDialogFilmShare = tvDialogFilmShare;
    this.tvDialogFilmShareWord = tvDialogFilmShareWord;
  }

  @NonNull
  public static DialogFilmSaveAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both inflate paths without a component reach inflateInternal through the deprecated
    // overloads, filled with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilmSaveAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFilmSaveAndShareBinding>inflateInternal(inflater, R.layout.dialog_film_save_and_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFilmSaveAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilmSaveAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach, so the returned root is
    // unattached.
    return ViewDataBinding.<DialogFilmSaveAndShareBinding>inflateInternal(inflater, R.layout.dialog_film_save_and_share, null, false, component);
  }

  public static DialogFilmSaveAndShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFilmSaveAndShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the library to return a subclass of this type for this layout id; bind(View)
    // reaches here with the default component.
    return (DialogFilmSaveAndShareBinding)bind(component, view, R.layout.dialog_film_save_and_share);
  }
}
