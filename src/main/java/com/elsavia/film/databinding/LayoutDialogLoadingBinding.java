/*
 * Wraps the inflated layout_dialog_loading tree, a LinearLayout whose one required child is a
 * Lottie LottieAnimationView. Both inflate overloads end in bind, which looks that child up and
 * either builds the binding or throws naming the missing ID.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.R;

public final class LayoutDialogLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Only the reference is stored; no animation is loaded or started by this class.
     */
    public final LottieAnimationView dialogLoadingView;

    private LayoutDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView dialogLoadingView) {
        this.rootView = rootView;
        this.dialogLoadingView = dialogLoadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params, then attaches separately, so bind
        // receives the loading layout's own root.
        View view = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogLoadingBinding bind(@NonNull View view) {
        // With one lookup the variable is only ever this ID, but it keeps the same error path as
        // the multi-view bindings.
        int id;
        id = R.id.dialog_loading_view;
        LottieAnimationView dialogLoadingView = ViewBindings.<LottieAnimationView>findChildViewById(view, R.id.dialog_loading_view);
        // A found view with a non-LinearLayout root throws ClassCastException in the cast.
        if (dialogLoadingView != null)
            return new LayoutDialogLoadingBinding((LinearLayout)view, dialogLoadingView);
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
