/*
 * Binds a warning dialog: a LinearLayout root with a close icon, an error-message TextView and an
 * acknowledge TextView. Its layout and two of its view ids are given as numeric literals, while
 * iv_close uses its R.id name. inflate hands the inflated root to bind. bind checks close, then
 * error message, then acknowledge. A binding is returned only when all three exist; otherwise an
 * exception names the first id not found.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.R;

public final class DialogEnterpriseEnperienceWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the error text area; callers set its text.
   */
  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvIKnow;

  private DialogEnterpriseEnperienceWarnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvErrorMessage, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvErrorMessage = tvErrorMessage;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterpriseEnperienceWarnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterpriseEnperienceWarnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced by a literal resource id. Attaching to the parent happens in the
    // next step.
    View root = inflater.inflate(2131558493, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterpriseEnperienceWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This literal id must resolve inside the inflated tree to a TextView, or the lookup returns
      // null or the assignment throws ClassCastException.
      id = 2131363219;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Checked last, so if several views are missing this one is reported only when the first two
      // were found.
      id = 2131363246;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      return new DialogEnterpriseEnperienceWarnBinding((LinearLayout) rootView, ivClose,
          tvErrorMessage, tvIKnow);
    }
    // For the literal ids, getResourceName still gives a readable name in the message, provided
    // the id exists in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
