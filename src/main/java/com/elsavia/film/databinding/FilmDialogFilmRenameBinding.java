/*
 * Binds the rename dialog layout to typed fields: a RenameInputLayout and two text views. The
 * inflate overloads inflate without attaching, attach only on request, then delegate to bind. bind
 * looks up the three children in order and throws on the first one missing, so a constructed
 * binding never holds null views.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.RenameInputLayout;

public final class FilmDialogFilmRenameBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RenameInputLayout renameLayout;

    public final TextView tvCancel;

    public final TextView tvEnsure;

    public static FilmDialogFilmRenameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilmDialogFilmRenameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; with attachToRoot false, inflate returns the
        // layout root rather than the parent, which is what bind needs.
        View view = inflater.inflate(R.layout.film_dialog_film_rename, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind once every view has been found.
     */
    private FilmDialogFilmRenameBinding(LinearLayout rootView, RenameInputLayout renameLayout, TextView tvCancel, TextView tvEnsure) {
        this.rootView = rootView;
        this.renameLayout = renameLayout;
        this.tvCancel = tvCancel;
        this.tvEnsure = tvEnsure;
    }

    public static FilmDialogFilmRenameBinding bind(View view) {
        String missingId;
        // i tracks the ID under lookup and is updated before each search, so after a failed lookup
        // it names exactly the missing child; for example, it is R.id.tv_ensure when only that
        // view is absent.
        int i = R.id.rename_layout;
        RenameInputLayout renameInputLayout = ViewBindings.<RenameInputLayout>findChildViewById(view, R.id.rename_layout);
        if (renameInputLayout != null) {
            i = R.id.tv_cancel;
            TextView textView1 = ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (textView1 != null) {
                i = R.id.tv_ensure;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_ensure);
                if (textView2 != null)
                    return new FilmDialogFilmRenameBinding((LinearLayout)view, renameInputLayout, textView1, textView2);
            }
        }
        // Reached only when one of the three lookups failed; the exception message carries that
        // view's full resource name.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
