/*
 * Provides view binding for the feedback_edit_text layout, whose views are inflated straight into
 * a caller-supplied parent, so that parent becomes the binding's root. bind resolves five child
 * views by id in a fixed order. The first lookup that fails raises a NullPointerException naming
 * that id. The binding therefore either has all five views or is never created.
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

public final class FeedbackEditTextBinding implements ViewBinding {
	@NonNull
	private final View rootView;
	@NonNull
	public final EditText itemEditTxt;
	@NonNull
	public final ImageView itemTxtDel;
	@NonNull
	public final View itemUnderline;
	@NonNull
	public final TextView txtErrorTip;
	@NonNull
	public final TextView txtNumTip;

	private FeedbackEditTextBinding(@NonNull View rootView, @NonNull EditText itemEditTxt,
			@NonNull ImageView itemTxtDel, @NonNull View itemUnderline, @NonNull TextView txtErrorTip,
			@NonNull TextView txtNumTip) {
		this.rootView = rootView;
		this.itemEditTxt = itemEditTxt;
		this.itemTxtDel = itemTxtDel;
		this.itemUnderline = itemUnderline;
		this.txtErrorTip = txtErrorTip;
		this.txtNumTip = txtNumTip;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static FeedbackEditTextBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// The parent is required because it is both where the views go and the root that bind
		// searches.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// With a non-null root and no attach flag, LayoutInflater adds the inflated views to
		// parent, so the return value is not needed.
		inflater.inflate(R.layout.feedback_edit_text, parent);
		return bind(parent);
	}

	@NonNull
	public static FeedbackEditTextBinding bind(@NonNull View view) {
		// Holds the id currently being looked up, so after a failed lookup it names the missing
		// view.
		int id;
		// Each successful lookup nests one level deeper; any null drops out of the block. For
		// example, if item_underline is absent, id is still R.id.item_underline when the block
		// ends.
		missingId: {
			id = R.id.item_edit_txt;
			EditText itemEditTxt = ViewBindings.findChildViewById(view, id);
			if (itemEditTxt != null) {
				id = R.id.item_txt_del;
				ImageView itemTxtDel = ViewBindings.findChildViewById(view, id);
				if (itemTxtDel != null) {
					id = R.id.item_underline;
					View itemUnderline = ViewBindings.findChildViewById(view, id);
					if (itemUnderline != null) {
						id = R.id.txt_error_tip;
						TextView txtErrorTip = ViewBindings.findChildViewById(view, id);
						if (txtErrorTip != null) {
							id = R.id.txt_num_tip;
							TextView txtNumTip = ViewBindings.findChildViewById(view, id);
							if (txtNumTip != null) {
								// Reached only when all five lookups succeeded, so no field is
								// ever null.
								return new FeedbackEditTextBinding((View) view, itemEditTxt, itemTxtDel,
										itemUnderline, txtErrorTip, txtNumTip);
							}
						}
					}
				}
			}
		}
		// getResourceName gives the package:id/entry form, such as
		// com.elsavia.film:id/item_underline, for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
