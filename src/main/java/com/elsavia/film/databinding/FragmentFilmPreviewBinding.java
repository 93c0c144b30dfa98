/*
 * Abstract data-binding base for the film preview fragment layout. It keeps final references to
 * the layout's containers, its check box and its playback controls. Its static methods send
 * inflation and binding through ViewDataBinding, using the default binding component when the
 * caller gives none. The object returned is the library's binding instance for
 * R.layout.fragment_film_preview, handed back typed as this class.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class FragmentFilmPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout filmImportBottomContainer;

  @NonNull
  public final TextView filmImportConfirm;

  @NonNull
  public final RelativeLayout filmImportTopContainer;

  @NonNull
  public final ImageView filmPreviewBack;

  @NonNull
  public final CheckBox filmPreviewCheck;

  @NonNull
  public final LinearLayout videoLlTime;

  @NonNull
  public final RelativeLayout videoMovieWrapper;

  @NonNull
  public final SeekBar videoSeekBarPos;

  @NonNull
  public final TextView videoTvDuration;

  @NonNull
  public final ImageView videoTvPlay;

  @NonNull
  public final TextView videoTvPos;

  /**
   * Public so that a subclass can pass in the views it has mapped from the layout.
   * _localFieldCount is the number of observable local fields the subclass tracks, and it is
   * passed unchanged to ViewDataBinding.
   */
  public FragmentFilmPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout filmImportBottomContainer, TextView filmImportConfirm,
      RelativeLayout filmImportTopContainer, ImageView filmPreviewBack, CheckBox filmPreviewCheck,
      LinearLayout videoLlTime, RelativeLayout videoMovieWrapper, SeekBar videoSeekBarPos,
      TextView videoTvDuration, ImageView videoTvPlay, TextView videoTvPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filmImportBottomContainer = filmImportBottomContainer;
    this.filmImportConfirm = filmImportConfirm;
    this.filmImportTopContainer = filmImportTopContainer;
    this.filmPreviewBack = filmPreviewBack;
    this.filmPreviewCheck = filmPreviewCheck;
    this.videoLlTime = videoLlTime;
    this.videoMovieWrapper = videoMovieWrapper;
    this.videoSeekBarPos = videoSeekBarPos;
    this.videoTvDuration = videoTvDuration;
    this.videoTvPlay = videoTvPlay;
    this.videoTvPos = videoTvPos;
  }

  @NonNull
  public static FragmentFilmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() is null unless the app has installed a default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the parent and attach flag work as in a plain
    // layout inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and binds it. The explicit type argument fixes the
    // return type, so no cast is needed here.
    return ViewDataBinding.<FragmentFilmPreviewBinding>inflateInternal(inflater, R.layout.fragment_film_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFilmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view is not attached and no parent layout
    // parameters are applied.
    return ViewDataBinding.<FragmentFilmPreviewBinding>inflateInternal(inflater, R.layout.fragment_film_preview, null, false, component);
  }

  public static FragmentFilmPreviewBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilmPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding for the given layout id. The cast holds only
    // if the view was inflated from this layout.
    return (FragmentFilmPreviewBinding)bind(component, view, R.layout.fragment_film_preview);
  }
}
