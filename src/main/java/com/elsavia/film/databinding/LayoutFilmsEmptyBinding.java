/*
 * Binds the root LinearLayout of the layout_films_empty layout as a ViewBinding. Both inflate
 * overloads create the view and pass it to bind, which only null-checks and casts it, since no
 * child views are looked up.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

import java.util.Objects;

public final class LayoutFilmsEmptyBinding implements ViewBinding {
    private final LinearLayout rootView;

    private LayoutFilmsEmptyBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static LayoutFilmsEmptyBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the given root is not a LinearLayout.
        return new LayoutFilmsEmptyBinding((LinearLayout) view);
    }

    public static LayoutFilmsEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutFilmsEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflated view as the return value while still taking layout
        // parameters from the parent; when z is true the view is then attached by hand.
        View inflate = layoutInflater.inflate(R.layout.layout_films_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
