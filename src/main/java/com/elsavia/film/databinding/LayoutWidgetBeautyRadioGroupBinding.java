/*
 * Binds the two RadioGroups of layout_widget_beauty_radio_group. inflate adds the layout's views
 * into the required parent and binds that parent, so the parent is the root that getRoot returns.
 * bind looks up both ids in order and throws with the resource name of the first absent one.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutWidgetBeautyRadioGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup beautyImgLineContainer;

  @NonNull
  public final RadioGroup beautyRadioGroupContainer;

  private LayoutWidgetBeautyRadioGroupBinding(@NonNull View rootView,
      @NonNull RadioGroup beautyImgLineContainer,
      @NonNull RadioGroup beautyRadioGroupContainer) {
    this.rootView = rootView;
    this.beautyImgLineContainer = beautyImgLineContainer;
    this.beautyRadioGroupContainer = beautyRadioGroupContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetBeautyRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because this overload can only inflate into a container; a null parent ends
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the inflated views to it, and the view it returns
    // is not used.
    inflater.inflate(R.layout.layout_widget_beauty_radio_group, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetBeautyRadioGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the RadioGroup that was not found, so the throw names it. With
    // beauty_img_line_container absent, the second lookup never runs.
    missingId: {
      id = R.id.beauty_img_line_container;
      RadioGroup beautyImgLineContainer = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (beautyImgLineContainer == null) {
        break missingId;
      }

      id = R.id.beauty_radio_group_container;
      RadioGroup beautyRadioGroupContainer = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioGroupContainer == null) {
        break missingId;
      }

      return new LayoutWidgetBeautyRadioGroupBinding(rootView, beautyImgLineContainer,
          beautyRadioGroupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
