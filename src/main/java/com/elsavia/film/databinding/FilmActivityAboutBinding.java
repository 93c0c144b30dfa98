/*
 * Provides view binding for film_activity_about, whose root is a LinearLayout holding a
 * RecyclerView and three TextViews. inflate always inflates detached, adds the root to a parent
 * only on request, then calls bind. bind looks up the four children by id in order and stops at
 * the first one missing, throwing an exception that names it. A binding exists only when all four
 * were found.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class FilmActivityAboutBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView tvIcpRecordNumber;
	@NonNull
	public final TextView tvUpdateApp;
	@NonNull
	public final TextView tvVersion;

	private FilmActivityAboutBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView recyclerView, @NonNull TextView tvIcpRecordNumber,
			@NonNull TextView tvUpdateApp, @NonNull TextView tvVersion) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.tvIcpRecordNumber = tvIcpRecordNumber;
		this.tvUpdateApp = tvUpdateApp;
		this.tvVersion = tvVersion;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FilmActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent and leaves the root detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FilmActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here, so a parent only supplies layout params;
		// attachToParent set to true needs a non-null parent for addView.
		View root = inflater.inflate(R.layout.film_activity_about, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after any attach, so the returned binding wraps the same root that was added.
		return bind(root);
	}

	@NonNull
	public static FilmActivityAboutBinding bind(@NonNull View rootView) {
		int id;
		// Each break jumps past the return to the throw below, with id left on the lookup that
		// failed; the lookups are checked from top to bottom.
		missingId: {
			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.tv_icp_record_number;
			TextView tvIcpRecordNumber = ViewBindings.findChildViewById(rootView, id);
			if (tvIcpRecordNumber == null) {
				break missingId;
			}

			id = R.id.tv_update_app;
			TextView tvUpdateApp = ViewBindings.findChildViewById(rootView, id);
			if (tvUpdateApp == null) {
				break missingId;
			}

			id = R.id.tv_version;
			TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
			if (tvVersion == null) {
				break missingId;
			}

			// Reached only when every lookup succeeded.
			return new FilmActivityAboutBinding((LinearLayout) rootView, recyclerView,
					tvIcpRecordNumber, tvUpdateApp, tvVersion);
		}
		// For example, a missing tv_update_app yields a message ending in id/tv_update_app.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
