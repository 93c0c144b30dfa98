/*
 * Gives typed access to the language choice dialog: two image views, two LinearLayout containers,
 * a RecyclerView and four text views. Callers either go through an inflate overload, which
 * inflates against the optional parent without attaching, attaches only when asked, and then calls
 * bind; or they call bind directly on a view that already holds this layout. bind searches the
 * nine IDs in a fixed order and stops at the first one not found, throwing with its resource name,
 * so every field of a returned binding is set.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.R;

public final class FilmDialogLanguageChooseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivTraditional;

    public final ImageView ivTranslate;

    public final LinearLayout llTraditionalParent;

    public final LinearLayout llTranslateParent;

    public final RecyclerView recyclerView;

    public final TextView tvCancel;

    public final TextView tvEnsure;

    public final TextView tvTitle;

    public final TextView tvTraditional;

    public static FilmDialogLanguageChooseBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes have no parent to build parameters
        // from, so they are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    public static FilmDialogLanguageChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root instead of the parent, so bind
        // receives the view whose children it must search.
        View view = inflater.inflate(R.layout.film_dialog_language_choose, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind.
        return this.rootView;
    }

    /**
     * Private; bind passes the found views in field order after all nine lookups succeed.
     */
    private FilmDialogLanguageChooseBinding(LinearLayout rootView, ImageView ivTraditional, ImageView ivTranslate, LinearLayout llTraditionalParent, LinearLayout llTranslateParent, RecyclerView recyclerView, TextView tvCancel, TextView tvEnsure, TextView tvTitle, TextView tvTraditional) {
        this.rootView = rootView;
        this.ivTraditional = ivTraditional;
        this.ivTranslate = ivTranslate;
        this.llTraditionalParent = llTraditionalParent;
        this.llTranslateParent = llTranslateParent;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvEnsure = tvEnsure;
        this.tvTitle = tvTitle;
        this.tvTraditional = tvTraditional;
    }

    public static FilmDialogLanguageChooseBinding bind(View view) {
        String missingId;
        // i records which ID is being searched and is updated before each lookup. If
        // ll_translate_parent is missing, the nested ifs fall through with i equal to
        // R.id.ll_translate_parent, and the thrown message names it.
        int i = R.id.iv_traditional;
        ImageView imageView1 = ViewBindings.findChildViewById(view, R.id.iv_traditional);
        if (imageView1 != null) {
            i = R.id.iv_translate;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.iv_translate);
            if (imageView2 != null) {
                i = R.id.ll_traditional_parent;
                LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, R.id.ll_traditional_parent);
                if (linearLayout1 != null) {
                    i = R.id.ll_translate_parent;
                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.ll_translate_parent);
                    if (linearLayout2 != null) {
                        i = R.id.recycler_view;
                        // Explicit type argument; findChildViewById returns the child cast to the
                        // requested view type.
                        RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(view, R.id.recycler_view);
                        if (recyclerView != null) {
                            i = R.id.tv_cancel;
                            TextView textView1 = ViewBindings.findChildViewById(view, R.id.tv_cancel);
                            if (textView1 != null) {
                                i = R.id.tv_ensure;
                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_ensure);
                                if (textView2 != null) {
                                    i = R.id.tv_title;
                                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (textView3 != null) {
                                        i = R.id.tv_traditional;
                                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.tv_traditional);
                                        // Only when all nine views are found does control reach
                                        // the constructor; the root must be a LinearLayout, or the
                                        // cast throws ClassCastException.
                                        if (textView4 != null)
                                            return new FilmDialogLanguageChooseBinding((LinearLayout)view, imageView1, imageView2, linearLayout1, linearLayout2, recyclerView, textView1, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing numeric ID into its resource name for the
        // NullPointerException message.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
