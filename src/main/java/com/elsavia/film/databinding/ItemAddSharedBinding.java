/*
 * Binds the row used to add a shared phone: a LinearLayout root holding an EditText for the phone
 * number, a clear-input image, an add image, an error label, a name label and a plain View used as
 * a split line. inflate turns the layout into views and defers to bind, which resolves all six
 * children by ID in declaration order and throws NullPointerException naming the first that is
 * missing. Each field is final and set once in the private constructor, so the binding keeps fixed
 * references for the life of the row.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemAddSharedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCleanShareInput;

  @NonNull
  public final ImageView imgAddNewSharedPhone;

  @NonNull
  public final EditText inputNewSharedPhone;

  @NonNull
  public final TextView labelErrorMsg;

  @NonNull
  public final TextView labelSharedName;

  /**
   * Typed as plain View, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View viewSplitLine;

  private ItemAddSharedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCleanShareInput, @NonNull ImageView imgAddNewSharedPhone,
      @NonNull EditText inputNewSharedPhone, @NonNull TextView labelErrorMsg,
      @NonNull TextView labelSharedName, @NonNull View viewSplitLine) {
    this.rootView = rootView;
    this.btnCleanShareInput = btnCleanShareInput;
    this.imgAddNewSharedPhone = imgAddNewSharedPhone;
    this.inputNewSharedPhone = inputNewSharedPhone;
    this.labelErrorMsg = labelErrorMsg;
    this.labelSharedName = labelSharedName;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided below rather than by inflate; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_add_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSharedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_clean_share_input;
      ImageView btnCleanShareInput = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanShareInput == null) {
        break missingId;
      }

      id = R.id.img_add_new_shared_phone;
      ImageView imgAddNewSharedPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgAddNewSharedPhone == null) {
        break missingId;
      }

      // The generic helper's result is assigned to EditText, so if the view with this ID is not an
      // EditText the assignment throws ClassCastException.
      id = R.id.input_new_shared_phone;
      EditText inputNewSharedPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputNewSharedPhone == null) {
        break missingId;
      }

      id = R.id.label_error_msg;
      TextView labelErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorMsg == null) {
        break missingId;
      }

      id = R.id.label_shared_name;
      TextView labelSharedName = ViewBindings.findChildViewById(rootView, id);
      if (labelSharedName == null) {
        break missingId;
      }

      id = R.id.view_split_line;
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      return new ItemAddSharedBinding((LinearLayout) rootView, btnCleanShareInput,
          imgAddNewSharedPhone, inputNewSharedPhone, labelErrorMsg, labelSharedName, viewSplitLine);
    }
    // Reached only through a break; getResourceName converts the last tried ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
