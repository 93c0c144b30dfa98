/*
 * Wraps the inflated layout_dialog_film_more tree, a LinearLayout with six TextViews, and exposes
 * each child as a final field so callers skip repeated lookups. Both inflate overloads end in
 * bind. bind resolves every child by ID and is the only caller of the private constructor, so a
 * binding exists only when all six views were found. Instances hold view references and do no
 * other work.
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

public final class LayoutDialogFilmMoreBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout. getRoot hands this reference out as is.
     */
    private final LinearLayout rootView;

    public final TextView filmLlMoreCancel;

    public final TextView filmLlMoreDel;

    public final TextView filmLlMoreRename;

    public final TextView filmLlMoreSave;

    public final TextView tvDialogFilmMoreShare;

    public final TextView tvDialogFilmMoreShareWord;

    /**
     * Private so that instances come only from bind, after every argument has passed its null
     * check.
     */
    private LayoutDialogFilmMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView filmLlMoreCancel, @NonNull TextView filmLlMoreDel, @NonNull TextView filmLlMoreRename, @NonNull TextView filmLlMoreSave, @NonNull TextView tvDialogFilmMoreShare, @NonNull TextView tvDialogFilmMoreShareWord) {
        this.rootView = rootView;
        this.filmLlMoreCancel = filmLlMoreCancel;
        this.filmLlMoreDel = filmLlMoreDel;
        this.filmLlMoreRename = filmLlMoreRename;
        this.filmLlMoreSave = filmLlMoreSave;
        this.tvDialogFilmMoreShare = tvDialogFilmMoreShare;
        this.tvDialogFilmMoreShareWord = tvDialogFilmMoreShareWord;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers using this class get the
     * concrete type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDialogFilmMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build the root's layout
        // params from parent while still returning the inflated root. With attachToRoot true it
        // would return parent, and bind would search the wrong tree.
        View view = inflater.inflate(R.layout.layout_dialog_film_more, parent, false);
        // Attachment happens only here, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutDialogFilmMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogFilmMoreBinding bind(@NonNull View view) {
        // Holds the ID of the most recent lookup. When control falls out of the nested checks, it
        // names the first view that came back null.
        int id;
        id = R.id.film_ll_more_cancel;
        // Lookups run in alphabetical order of ID name and stop at the first miss. If cancel and
        // del resolve but rename does not, id is left as R.id.film_ll_more_rename and the message
        // names that resource.
        TextView filmLlMoreCancel = ViewBindings.<TextView>findChildViewById(view, R.id.film_ll_more_cancel);
        if (filmLlMoreCancel != null) {
            id = R.id.film_ll_more_del;
            TextView filmLlMoreDel = ViewBindings.<TextView>findChildViewById(view, R.id.film_ll_more_del);
            if (filmLlMoreDel != null) {
                id = R.id.film_ll_more_rename;
                TextView filmLlMoreRename = ViewBindings.<TextView>findChildViewById(view, R.id.film_ll_more_rename);
                if (filmLlMoreRename != null) {
                    id = R.id.film_ll_more_save;
                    TextView filmLlMoreSave = ViewBindings.<TextView>findChildViewById(view, R.id.film_ll_more_save);
                    if (filmLlMoreSave != null) {
                        id = R.id.tv_dialog_film_more_share;
                        TextView tvDialogFilmMoreShare = ViewBindings.<TextView>findChildViewById(view, R.id.tv_dialog_film_more_share);
                        if (tvDialogFilmMoreShare != null) {
                            id = R.id.tv_dialog_film_more_share_word;
                            TextView tvDialogFilmMoreShareWord = ViewBindings.<TextView>findChildViewById(view, R.id.tv_dialog_film_more_share_word);
                            // All six were found; the cast throws ClassCastException if the
                            // layout's root is not a LinearLayout.
                            if (tvDialogFilmMoreShareWord != null)
                                return new LayoutDialogFilmMoreBinding((LinearLayout)view, filmLlMoreCancel, filmLlMoreDel, filmLlMoreRename, filmLlMoreSave, tvDialogFilmMoreShare, tvDialogFilmMoreShareWord);
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name, which is easier to read in a
        // crash log than the raw integer ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
