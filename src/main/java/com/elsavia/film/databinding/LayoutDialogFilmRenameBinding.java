/*
 * Wraps the inflated layout_dialog_film_rename tree: a LinearLayout holding a RenameEditText and
 * two TextViews. inflate always routes through bind. bind looks up the three children by ID, fails
 * with the first missing one, and only then builds the binding through the private constructor.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.RenameEditText;

public final class LayoutDialogFilmRenameBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as the app's RenameEditText, so the lookup in bind is cast to that class rather than
     * to a plain EditText.
     */
    public final RenameEditText filmRenameDialogEt;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    private LayoutDialogFilmRenameBinding(@NonNull LinearLayout rootView, @NonNull RenameEditText filmRenameDialogEt, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.filmRenameDialogEt = filmRenameDialogEt;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogFilmRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is left to the next step so bind
        // receives the inflated root, not parent.
        View view = inflater.inflate(R.layout.layout_dialog_film_rename, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogFilmRenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogFilmRenameBinding bind(@NonNull View view) {
        // Tracks the current lookup so the exception below reports exactly which child was absent.
        int id;
        id = R.id.film_rename_dialog_et;
        RenameEditText filmRenameDialogEt = ViewBindings.<RenameEditText>findChildViewById(view, R.id.film_rename_dialog_et);
        if (filmRenameDialogEt != null) {
            // tv_cancel and tv_confirm also appear in the policy layouts. Lookups search only
            // below the given root, so the shared names cannot pick up another dialog's views.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.<TextView>findChildViewById(view, R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = ViewBindings.<TextView>findChildViewById(view, R.id.tv_confirm);
                // Reached only when all three lookups succeeded; a root that is not a LinearLayout
                // throws ClassCastException in the cast.
                if (tvConfirm != null)
                    return new LayoutDialogFilmRenameBinding((LinearLayout)view, filmRenameDialogEt, tvCancel, tvConfirm);
            }
        }
        // For example, if the edit text resolves but tv_cancel does not, id still holds
        // R.id.tv_cancel and the message ends with that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
