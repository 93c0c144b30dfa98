/*
 * Wraps the nine child views of one film list item layout, whose root is a RelativeLayout, behind
 * typed final fields. bind resolves each child by id in a fixed order. It either returns a fully
 * populated holder or throws, naming the first absent id. The inflate overloads only produce a
 * root view and hand it to bind. The holder never changes after construction, so callers change
 * state on the referenced widgets, not on this object.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.CircleImageView;
import com.elsavia.film.ui.widget.RingProgress;

public final class FilmItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox filmCbSelect;

  @NonNull
  public final CircleImageView filmIvImage;

  @NonNull
  public final ImageView filmIvMore;

  @NonNull
  public final LinearLayout filmProgressContainer;

  @NonNull
  public final RingProgress filmProgressSave;

  @NonNull
  public final TextView filmProgressTvMsg;

  @NonNull
  public final TextView filmTvDuration;

  @NonNull
  public final TextView filmTvTitle;

  @NonNull
  public final RelativeLayout rlFilms;

  /**
   * Reached only from bind, after every lookup returned a non-null view.
   */
  private FilmItemImageBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox filmCbSelect,
      @NonNull CircleImageView filmIvImage, @NonNull ImageView filmIvMore,
      @NonNull LinearLayout filmProgressContainer, @NonNull RingProgress filmProgressSave,
      @NonNull TextView filmProgressTvMsg, @NonNull TextView filmTvDuration,
      @NonNull TextView filmTvTitle, @NonNull RelativeLayout rlFilms) {
    this.rootView = rootView;
    this.filmCbSelect = filmCbSelect;
    this.filmIvImage = filmIvImage;
    this.filmIvMore = filmIvMore;
    this.filmProgressContainer = filmProgressContainer;
    this.filmProgressSave = filmProgressSave;
    this.filmProgressTvMsg = filmProgressTvMsg;
    this.filmTvDuration = filmTvDuration;
    this.filmTvTitle = filmTvTitle;
    this.rlFilms = rlFilms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself; adding it to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.film_item_image, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmItemImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any missing view breaks out here with id still set to the failed lookup.
    missingId: {
      id = R.id.film_cb_select;
      CheckBox filmCbSelect = rootView.findViewById(id);
      if (filmCbSelect == null) {
        break missingId;
      }

      id = R.id.film_iv_image;
      CircleImageView filmIvImage = rootView.findViewById(id);
      if (filmIvImage == null) {
        break missingId;
      }

      id = R.id.film_iv_more;
      ImageView filmIvMore = rootView.findViewById(id);
      if (filmIvMore == null) {
        break missingId;
      }

      id = R.id.film_progress_container;
      LinearLayout filmProgressContainer = rootView.findViewById(id);
      if (filmProgressContainer == null) {
        break missingId;
      }

      id = R.id.film_progress_save;
      // The result is assigned as a RingProgress, so a view of another type under this id throws
      // ClassCastException rather than breaking to the missing-id path.
      RingProgress filmProgressSave = rootView.findViewById(id);
      if (filmProgressSave == null) {
        break missingId;
      }

      id = R.id.film_progress_tv_msg;
      TextView filmProgressTvMsg = rootView.findViewById(id);
      if (filmProgressTvMsg == null) {
        break missingId;
      }

      id = R.id.film_tv_duration;
      TextView filmTvDuration = rootView.findViewById(id);
      if (filmTvDuration == null) {
        break missingId;
      }

      id = R.id.film_tv_title;
      TextView filmTvTitle = rootView.findViewById(id);
      if (filmTvTitle == null) {
        break missingId;
      }

      // rlFilms is looked up separately from the root, even though both are RelativeLayouts; the
      // root is the argument passed in.
      id = R.id.rl_films;
      RelativeLayout rlFilms = rootView.findViewById(id);
      if (rlFilms == null) {
        break missingId;
      }

      return new FilmItemImageBinding((RelativeLayout) rootView, filmCbSelect, filmIvImage,
          filmIvMore, filmProgressContainer, filmProgressSave, filmProgressTvMsg, filmTvDuration,
          filmTvTitle, rlFilms);
    }
    // Only the break path gets here. The name comes from the app resources, so a missing
    // film_tv_title, for example, yields its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
