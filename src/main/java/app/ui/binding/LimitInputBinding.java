/*
 * Gives typed access to an input field, a delete icon and a length text found under a given root
 * view. Only bind is offered, so the caller supplies a view that is already built. The root may be
 * of any View type, since it is never cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.base.R;

public final class LimitInputBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvLimitLength;

  public LimitInputBinding(@NonNull View rootView, @NonNull EditText etInput,
      @NonNull ImageView ivDelete, @NonNull TextView tvLimitLength) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.tvLimitLength = tvLimitLength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitInputBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup. A missing view breaks out with id still naming it, and the
    // exception reports that resource name.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_limit_lenght;
      TextView tvLimitLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitLength == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, unlike the two bindings that also inflate
      // their own layout.
      return new LimitInputBinding(rootView, etInput, ivDelete, tvLimitLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
