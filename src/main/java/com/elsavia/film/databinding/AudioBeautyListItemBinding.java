/*
 * Holds typed references to three child views of a row whose root is a RelativeLayout: a text
 * label, a check box and a second text view. inflate builds the row from its layout and passes the
 * root to bind. bind looks up each child by id and throws, naming the first id it cannot find.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioBeautyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView beautyAddLabel;

  @NonNull
  public final CheckBox beautyCheckBox;

  @NonNull
  public final TextView beautyName;

  @NonNull
  public static AudioBeautyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params, and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioBeautyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done in a separate step so that
    // bind always receives the row root and not the parent. If attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.audio_beauty_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private AudioBeautyListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView beautyAddLabel, @NonNull CheckBox beautyCheckBox,
      @NonNull TextView beautyName) {
    this.rootView = rootView;
    this.beautyAddLabel = beautyAddLabel;
    this.beautyCheckBox = beautyCheckBox;
    this.beautyName = beautyName;
  }

  @NonNull
  public static AudioBeautyListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing id. For example, a
    // row without beauty_check_box stops at that lookup, and beauty_name is never searched.
    missingId: {
      id = R.id.beauty_add_label;
      TextView beautyAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (beautyAddLabel == null) {
        break missingId;
      }

      id = R.id.beauty_check_box;
      CheckBox beautyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (beautyCheckBox == null) {
        break missingId;
      }

      id = R.id.beauty_name;
      TextView beautyName = ViewBindings.findChildViewById(rootView, id);
      if (beautyName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new AudioBeautyListItemBinding((RelativeLayout) rootView, beautyAddLabel,
          beautyCheckBox, beautyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into the resource's name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
