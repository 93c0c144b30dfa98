/*
 * Exposes the root LinearLayout and the tv_ensure TextView of the inflated
 * elsavia_activity_important_update_remind layout as fields, so callers need no lookups of their
 * own. Both inflate methods end in bind, and bind can also be called on a view that was inflated
 * elsewhere; bind looks up the required child, casts the root and only then builds the instance.
 */
package com.elsavia.film.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

/**
 * Binding for elsavia_activity_important_update_remind. Its root must be a LinearLayout that holds
 * a TextView with id tv_ensure.
 */
public final class ElsaviaActivityImportantUpdateRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEnsure;

    private ElsaviaActivityImportantUpdateRemindBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvEnsure) {
        this.rootView = rootView;
        this.tvEnsure = tvEnsure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElsaviaActivityImportantUpdateRemindBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the layout's root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElsaviaActivityImportantUpdateRemindBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the view passed to bind is the
        // layout's own root and not the parent. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.elsavia_activity_important_update_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElsaviaActivityImportantUpdateRemindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.tv_ensure;
            TextView tvEnsure = rootView.findViewById(id);
            if (tvEnsure == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ElsaviaActivityImportantUpdateRemindBinding((LinearLayout) rootView,
                    tvEnsure);
        }
        // Turns the numeric id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
