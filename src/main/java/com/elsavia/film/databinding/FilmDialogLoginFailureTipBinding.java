/*
 * Binds a small tip dialog layout, exposing its close image and confirm text view. inflate
 * inflates the layout and hands the root to bind, which requires both children and throws, naming
 * the first missing one.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.R;

public final class FilmDialogLoginFailureTipBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivClose;

    public final TextView tvEnsure;

    public static FilmDialogLoginFailureTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilmDialogLoginFailureTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is passed as a numeric resource ID rather than an R.layout constant; the
        // inflated root must still be a LinearLayout containing iv_close and tv_ensure for bind to
        // succeed.
        View view = inflater.inflate(2131558560, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; reached only from bind once both views are found.
     */
    private FilmDialogLoginFailureTipBinding(LinearLayout rootView, ImageView ivClose, TextView tvEnsure) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvEnsure = tvEnsure;
    }

    public static FilmDialogLoginFailureTipBinding bind(View view) {
        String missingId;
        // Reassigned before each lookup, so if a lookup fails, i names the missing view:
        // R.id.iv_close if the close image is absent, otherwise R.id.tv_ensure.
        int i = R.id.iv_close;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (imageView != null) {
            i = R.id.tv_ensure;
            TextView textView = ViewBindings.findChildViewById(view, R.id.tv_ensure);
            if (textView != null)
                return new FilmDialogLoginFailureTipBinding((LinearLayout)view, imageView, textView);
        }
        // The message carries the full resource name of whichever of the two IDs failed.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
