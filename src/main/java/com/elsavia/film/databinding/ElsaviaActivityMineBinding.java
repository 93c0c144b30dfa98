/*
 * Binds elsavia_activity_mine, whose root FrameLayout also serves as the fragment container. The
 * one view is stored twice, as the root and as fragmentContainer.
 */
package com.elsavia.film.databinding;

import a.b0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

public final class ElsaviaActivityMineBinding implements a_2 {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ElsaviaActivityMineBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElsaviaActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElsaviaActivityMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so bind receives its root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.elsavia_activity_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElsaviaActivityMineBinding bind(@NonNull View rootView) {
        // The explicit check is needed because the casts below would let a null through silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is done: the container is the root itself, so both fields refer to one object,
        // and a root of any other type throws ClassCastException.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new ElsaviaActivityMineBinding((FrameLayout) rootView, fragmentContainer);
    }
}
