/*
 * Provides view binding for film_activity_account_info, a LinearLayout root with a ListView and
 * one TextView. inflate works as in the other bindings: it inflates detached, optionally adds the
 * root to a parent, then calls bind. bind finds the two children by id, list first, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class FilmActivityAccountInfoBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final ListView listView;
	@NonNull
	public final TextView txtLoginOff;

	private FilmActivityAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
			@NonNull TextView txtLoginOff) {
		this.rootView = rootView;
		this.listView = listView;
		this.txtLoginOff = txtLoginOff;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FilmActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FilmActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflater from attaching, so the attach is done only by the
		// explicit addView below, and only when requested.
		View root = inflater.inflate(R.layout.film_activity_account_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FilmActivityAccountInfoBinding bind(@NonNull View rootView) {
		int id;
		// When both views are missing, the message names listView, since it is checked first and
		// the block exits at once.
		missingId: {
			id = R.id.listView;
			ListView listView = ViewBindings.findChildViewById(rootView, id);
			if (listView == null) {
				break missingId;
			}

			id = R.id.txt_login_off;
			TextView txtLoginOff = ViewBindings.findChildViewById(rootView, id);
			if (txtLoginOff == null) {
				break missingId;
			}

			// The root must be a LinearLayout or this cast throws.
			return new FilmActivityAccountInfoBinding((LinearLayout) rootView, listView, txtLoginOff);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
