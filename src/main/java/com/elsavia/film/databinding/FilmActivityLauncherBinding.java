/*
 * Provides view binding for film_activity_launcher, whose only bound view is its LinearLayout
 * root. There are no id'd children, so bind only checks for null and casts the root.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class FilmActivityLauncherBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	private FilmActivityLauncherBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FilmActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FilmActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// As in the other bindings, inflation is detached and attaching is left to addView below.
		View root = inflater.inflate(R.layout.film_activity_launcher, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FilmActivityLauncherBinding bind(@NonNull View rootView) {
		// This null check is the only validation, since there are no child lookups that could
		// fail.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root of any other type throws ClassCastException here.
		return new FilmActivityLauncherBinding((LinearLayout) rootView);
	}
}
