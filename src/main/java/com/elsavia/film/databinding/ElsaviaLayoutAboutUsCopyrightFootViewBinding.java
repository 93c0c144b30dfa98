/*
 * Exposes the root LinearLayout and the tv_icp_record_number TextView of
 * elsavia_layout_about_us_copyright_foot_view. Either inflate method inflates unattached, attaches
 * by hand if asked, then calls bind. bind checks that the TextView exists and casts the root
 * before building the instance, and it throws with the missing view's resource name otherwise.
 */
package com.elsavia.film.databinding;

import a.b0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.R;

public final class ElsaviaLayoutAboutUsCopyrightFootViewBinding implements a_2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvIcpRecordNumber;

    private ElsaviaLayoutAboutUsCopyrightFootViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvIcpRecordNumber) {
        this.rootView = rootView;
        this.tvIcpRecordNumber = tvIcpRecordNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElsaviaLayoutAboutUsCopyrightFootViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes get no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElsaviaLayoutAboutUsCopyrightFootViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below, not by the inflater, so bind works on the layout root itself;
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.elsavia_layout_about_us_copyright_foot_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElsaviaLayoutAboutUsCopyrightFootViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            // findViewById searches rootView and its descendants, so the TextView may sit at any
            // depth.
            id = R.id.tv_icp_record_number;
            TextView tvIcpRecordNumber = rootView.findViewById(id);
            if (tvIcpRecordNumber == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ElsaviaLayoutAboutUsCopyrightFootViewBinding((LinearLayout) rootView,
                    tvIcpRecordNumber);
        }
        // id still holds the id that failed, and getResourceName gives its readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
