/*
 * Keeps direct references to the child views of the item_films_adapter_list layout so callers skip
 * repeated ID lookups. Both inflate overloads build the layout and hand its root to bind. bind
 * resolves ten child views by ID and passes them to the private constructor; it can also be called
 * alone on a tree that is already inflated. All fields are final and set once, so one instance
 * stays tied to one view tree, and bind throws rather than return a binding with any view absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.RoundImageView;
import com.elsavia.film.ui.widget.RingProgress;

public final class ItemFilmsAdapterListBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to LinearLayout, and getRoot returns it with that type.
   */
  private final LinearLayout rootView;

  public final RingProgress filmProgressSave;

  public final ImageView ivAudioCornerMarker;

  public final ImageView ivMore;

  public final ImageView ivSelect;

  public final RoundImageView ivThumbnail;

  public final LinearLayout llLoadingParent;

  public final TextView tvDurationTime;

  public final TextView tvFilmName;

  public final TextView tvLoadingMessage;

  public final View viewNewTag;

  /**
   * Private, so instances come only from bind, after each of the ten views has been found
   * non-null.
   */
  private ItemFilmsAdapterListBinding(LinearLayout rootView,
      RingProgress filmProgressSave, ImageView ivAudioCornerMarker,
      ImageView ivMore, ImageView ivSelect, RoundImageView ivThumbnail,
      LinearLayout llLoadingParent, TextView tvDurationTime,
      TextView tvFilmName, TextView tvLoadingMessage, View viewNewTag) {
    this.rootView = rootView;
    this.filmProgressSave = filmProgressSave;
    this.ivAudioCornerMarker = ivAudioCornerMarker;
    this.ivMore = ivMore;
    this.ivSelect = ivSelect;
    this.ivThumbnail = ivThumbnail;
    this.llLoadingParent = llLoadingParent;
    this.tvDurationTime = tvDurationTime;
    this.tvFilmName = tvFilmName;
    this.tvLoadingMessage = tvLoadingMessage;
    this.viewNewTag = viewNewTag;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no container, so it gets no layout params from a parent; same as
   * inflate(inflater, null, false).
   */
  public static ItemFilmsAdapterListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilmsAdapterListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by addView below, so passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_films_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilmsAdapterListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a break leaves the block, id therefore
    // names the first missing view in this fixed order, from film_progress_save through
    // view_new_tag, even if later views are also absent.
    missingId: {
      id = R.id.film_progress_save;
      RingProgress filmProgressSave = ViewBindings.findChildViewById(rootView, id);
      if (filmProgressSave == null) {
        break missingId;
      }

      id = R.id.iv_audio_corner_marker;
      ImageView ivAudioCornerMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCornerMarker == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      RoundImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_loading_parent;
      LinearLayout llLoadingParent = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingParent == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_film_name;
      TextView tvFilmName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmName == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.view_new_tag;
      View viewNewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewNewTag == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example a root from
      // another layout that still holds all ten IDs.
      return new ItemFilmsAdapterListBinding((LinearLayout) rootView, filmProgressSave,
          ivAudioCornerMarker, ivMore, ivSelect, ivThumbnail, llLoadingParent, tvDurationTime,
          tvFilmName, tvLoadingMessage, viewNewTag);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message; if only iv_more is missing, the name ends in id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
