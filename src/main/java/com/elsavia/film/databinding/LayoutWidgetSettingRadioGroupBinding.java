/*
 * Binds a layout that holds a RadioGroup and a title TextView and is inflated straight into a
 * parent the caller owns. inflate adds the views to parent and then calls bind on parent, so the
 * binding wraps that parent. Calling bind alone also works on any tree that already contains both
 * ids. Because the root is whatever view was passed, it stays a plain View and is never cast.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutWidgetSettingRadioGroupBinding implements ViewBinding {
  /**
   * Not a view created by this class when inflate is used; it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup settingRadioGroupContainer;

  @NonNull
  public final TextView settingRadioGroupTitle;

  private LayoutWidgetSettingRadioGroupBinding(@NonNull View rootView,
      @NonNull RadioGroup settingRadioGroupContainer, @NonNull TextView settingRadioGroupTitle) {
    this.rootView = rootView;
    this.settingRadioGroupContainer = settingRadioGroupContainer;
    this.settingRadioGroupTitle = settingRadioGroupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout can only be placed inside an existing
   * ViewGroup.
   */
  @NonNull
  public static LayoutWidgetSettingRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does nothing at run time, which gives a clear
    // message instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent right
    // away.
    inflater.inflate(R.layout.layout_widget_setting_radio_group, parent);
    // Binding parent rather than the inflate result means lookups search everything under parent,
    // including views that were there before.
    return bind(parent);
  }

  /**
   * Looks up the container first, then the title; if both are absent, only the container's id is
   * reported.
   */
  @NonNull
  public static LayoutWidgetSettingRadioGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.setting_radio_group_container;
      RadioGroup settingRadioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioGroupContainer == null) {
        break missingId;
      }

      id = R.id.setting_radio_group_title;
      TextView settingRadioGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioGroupTitle == null) {
        break missingId;
      }

      return new LayoutWidgetSettingRadioGroupBinding(rootView, settingRadioGroupContainer,
          settingRadioGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
