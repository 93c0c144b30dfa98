/*
 * Binds the layout_top_info layout, whose root is a ConstraintLayout, to typed fields for an
 * ImageView, a LinearLayout and a TextView. The inflate overloads create the view and call bind,
 * which looks up each child by ID and builds the binding only when all three are found.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class LayoutTopInfoBinding implements ViewBinding {
    public final ImageView recordImgHeartbea1;
    public final LinearLayout recordTopTitle1;
    public final TextView recordTxtTime1;
    private final ConstraintLayout rootView;

    private LayoutTopInfoBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.recordImgHeartbea1 = imageView;
        this.recordTopTitle1 = linearLayout;
        this.recordTxtTime1 = textView;
    }

    public static LayoutTopInfoBinding bind(View view) {
        // i always holds the ID currently being looked up, so on failure the message names the
        // first missing view. For example, if the image is found but record_top_title1 is not, the
        // error names record_top_title1 and the text view is never searched.
        int i = R.id.record_img_heartbea1;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.record_top_title1;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
            if (linearLayout != null) {
                i = R.id.record_txt_time1;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    // The root cast throws ClassCastException if the view is not a
                    // ConstraintLayout.
                    return new LayoutTopInfoBinding((ConstraintLayout) view, imageView, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutTopInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutTopInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_top_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
