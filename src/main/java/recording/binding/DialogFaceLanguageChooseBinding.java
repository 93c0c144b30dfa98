/*
 * Holds typed references to the language choose dialog's close image, recycler view and empty
 * view. Only the inflate taking a parent and an attach flag exists here; it passes the root to
 * bind, which finds the three children by id in order and throws NullPointerException naming the
 * first missing id.
 */
package recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.conversation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFaceLanguageChooseBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final RecyclerView recyclerView;

  public final View viewEmpty;

  public DialogFaceLanguageChooseBinding(LinearLayout rootView,
      ImageView ivClose, RecyclerView recyclerView, View viewEmpty) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFaceLanguageChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root gets layout parameters from parent when one is given;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.film_cs_dialog_face_language_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFaceLanguageChooseBinding bind(View rootView) {
    // id holds the first view id that was not found when the block is left early
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing the close image is reported
      // first.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Typed as plain View, so any view class with this id passes.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all three children were found.
      return new DialogFaceLanguageChooseBinding((LinearLayout) rootView, ivClose, recyclerView,
          viewEmpty);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
