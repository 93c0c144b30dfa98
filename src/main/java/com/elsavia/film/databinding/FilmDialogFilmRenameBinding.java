package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.base.widget.RenameInputLayout;

/**
 * Binding for a rename dialog: one RenameInputLayout and two text views under a LinearLayout root.
 */
public final class FilmDialogFilmRenameBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RenameInputLayout renameLayout;

    public final TextView tvCancel;

    public final TextView tvEnsure;

    public static FilmDialogFilmRenameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same contract as the other inflate methods: the inflater itself never attaches. A null
     * parent is only allowed when attachToParent is false.
     */
    public static FilmDialogFilmRenameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558558, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private FilmDialogFilmRenameBinding(LinearLayout rootView, RenameInputLayout renameLayout, TextView tvCancel, TextView tvEnsure) {
        this.rootView = rootView;
        this.renameLayout = renameLayout;
        this.tvCancel = tvCancel;
        this.tvEnsure = tvEnsure;
    }

    public static FilmDialogFilmRenameBinding bind(View view) {
        String missingId;
        // Children are checked in constructor order. The first null ends the chain, and i names
        // that child in the error.
        int i = 2131362851;
        RenameInputLayout renameInputLayout = ViewBindings.<RenameInputLayout>findChildViewById(view, 2131362851);
        if (renameInputLayout != null) {
            i = 2131363158;
            TextView textView1 = ViewBindings.findChildViewById(view, 2131363158);
            if (textView1 != null) {
                i = 2131363211;
                TextView textView2 = ViewBindings.findChildViewById(view, 2131363211);
                if (textView2 != null)
                    return new FilmDialogFilmRenameBinding((LinearLayout)view, renameInputLayout, textView1, textView2);
            }
        }
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
