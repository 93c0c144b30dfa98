/*
 * Binds a list item layout whose only child reference is a LottieAnimationView; inflate inflates
 * the layout and calls bind, which requires that one view and throws, naming its resource, when it
 * is absent.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class FilmItemHomeBannerListAdapterBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LottieAnimationView ivBanner;

    public static FilmItemHomeBannerListAdapterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilmItemHomeBannerListAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is given as a numeric resource ID; its root must be a LinearLayout for the
        // cast in bind to succeed.
        View view = inflater.inflate(2131558563, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; bind calls it only after the animation view is found.
     */
    private FilmItemHomeBannerListAdapterBinding(LinearLayout rootView, LottieAnimationView ivBanner) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
    }

    public static FilmItemHomeBannerListAdapterBinding bind(View view) {
        // The same numeric value is used for i and for the lookup; with a single child there is no
        // chain, so a null result goes straight to the throw carrying that ID's name.
        int i = 2131362384;
        LottieAnimationView lottieAnimationView = ViewBindings.<LottieAnimationView>findChildViewById(view, 2131362384);
        if (lottieAnimationView != null)
            return new FilmItemHomeBannerListAdapterBinding((LinearLayout)view, lottieAnimationView);
        // Reached only when the lookup returned null; getResourceName turns the ID into the name
        // shown in the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
