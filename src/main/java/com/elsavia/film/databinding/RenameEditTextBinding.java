/*
 * Binds an edit layout made of an EditText, an ImageView and two TextViews, which is inflated
 * straight into a parent the caller supplies. inflate adds these views to parent and then calls
 * bind on parent, so getRoot returns that parent instead of a view owned by this class. bind finds
 * the four children in field order and creates the binding only once every lookup has succeeded.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class RenameEditTextBinding implements ViewBinding {
  /**
   * Kept as a plain View because, through inflate, it is the caller's parent, which can be any
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText itemEditTxt;

  @NonNull
  public final ImageView itemTxtDel;

  @NonNull
  public final TextView txtErrorTip;

  @NonNull
  public final TextView txtNumTip;

  private RenameEditTextBinding(@NonNull View rootView, @NonNull EditText itemEditTxt,
      @NonNull ImageView itemTxtDel, @NonNull TextView txtErrorTip,
      @NonNull TextView txtNumTip) {
    this.rootView = rootView;
    this.itemEditTxt = itemEditTxt;
    this.itemTxtDel = itemTxtDel;
    this.txtErrorTip = txtErrorTip;
    this.txtNumTip = txtNumTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form, and it needs a real parent to receive the layout's views.
   */
  @NonNull
  public static RenameEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time, so null is caught here with the message "parent"
    // before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent immediately.
    inflater.inflate(R.layout.rename_edit_text, parent);
    // bind receives parent rather than the inflate result, so the lookups search everything under
    // parent.
    return bind(parent);
  }

  /**
   * If item_editTxt is present but item_txt_del is absent, the exception names item_txt_del, and
   * the two tip TextViews are never looked up.
   */
  @NonNull
  public static RenameEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_editTxt;
      EditText itemEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemEditTxt == null) {
        break missingId;
      }

      id = R.id.item_txt_del;
      ImageView itemTxtDel = ViewBindings.findChildViewById(rootView, id);
      if (itemTxtDel == null) {
        break missingId;
      }

      id = R.id.txt_error_tip;
      TextView txtErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorTip == null) {
        break missingId;
      }

      id = R.id.txt_num_tip;
      TextView txtNumTip = ViewBindings.findChildViewById(rootView, id);
      if (txtNumTip == null) {
        break missingId;
      }

      // No cast, so any root view type is accepted as long as all four ids are found below it.
      return new RenameEditTextBinding(rootView, itemEditTxt, itemTxtDel, txtErrorTip, txtNumTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
