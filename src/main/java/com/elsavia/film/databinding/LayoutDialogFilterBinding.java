/*
 * Wraps the inflated layout_dialog_filter tree, a LinearLayout holding a RecyclerView and an
 * ImageView, and exposes both as fields. inflate hands the new root to bind. bind resolves the two
 * children in order and builds the binding only when both exist, otherwise it throws naming the
 * missing one.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class LayoutDialogFilterBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Only located here; adapter and layout manager are not set by this class.
     */
    public final RecyclerView filterContainerImg;

    public final ImageView topTriangle;

    private LayoutDialogFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterContainerImg, @NonNull ImageView topTriangle) {
        this.rootView = rootView;
        this.filterContainerImg = filterContainerImg;
        this.topTriangle = topTriangle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_dialog_filter, parent, false);
        // With attachToParent true, parent must be non-null because it receives the view here.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogFilterBinding bind(@NonNull View view) {
        // Updated before each lookup, so after a miss it names the child that failed.
        int id;
        id = R.id.filter_container_img;
        RecyclerView filterContainerImg = ViewBindings.<RecyclerView>findChildViewById(view, R.id.filter_container_img);
        if (filterContainerImg != null) {
            // The camelCase ID topTriangle is also used by the setting layout; the search is
            // limited to this root, so the two do not collide.
            id = R.id.topTriangle;
            ImageView topTriangle = ViewBindings.<ImageView>findChildViewById(view, R.id.topTriangle);
            // filterContainerImg is already known non-null here, so one check completes the set.
            if (topTriangle != null)
                return new LayoutDialogFilterBinding((LinearLayout)view, filterContainerImg, topTriangle);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
