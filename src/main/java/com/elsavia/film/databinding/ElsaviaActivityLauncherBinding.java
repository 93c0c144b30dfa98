/*
 * Gives typed access to the root RelativeLayout of elsavia_activity_launcher, which exposes no
 * child views by id. Both inflate methods inflate unattached, attach by hand if asked, and hand
 * the root to bind.
 */
package com.elsavia.film.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

public final class ElsaviaActivityLauncherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ElsaviaActivityLauncherBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElsaviaActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElsaviaActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is not attached here, so the root handed to bind is the layout's own view.
        View root = inflater.inflate(R.layout.elsavia_activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElsaviaActivityLauncherBinding bind(@NonNull View rootView) {
        // No child lookup would touch rootView before the cast, and casting null succeeds in Java,
        // so without this check a binding with a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ElsaviaActivityLauncherBinding((RelativeLayout) rootView);
    }
}
