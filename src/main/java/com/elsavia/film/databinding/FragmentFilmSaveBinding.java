/*
 * Exposes typed references to the views of the fragment_film_save layout: a square progress bar,
 * title, message and suggestion texts, share icon and label, and a confirm button. The constructor
 * stores the views a subclass passes in, after giving the component, root and field count to
 * ViewDataBinding. The static inflate overloads build a new tree from R.layout.fragment_film_save,
 * bind wraps an existing one, and the overloads without a component forward with DataBindingUtil's
 * default component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.SquareProgressBar;

public abstract class FragmentFilmSaveBinding extends ViewDataBinding {
    @NonNull
    public final SquareProgressBar imageFilmSaveProgress;
    @NonNull
    public final ImageView ivFilmSaveShare;
    @NonNull
    public final TextView tvFilmSaveConfirm;
    @NonNull
    public final TextView tvFilmSaveMsg;
    @NonNull
    public final TextView tvFilmSaveShare;
    @NonNull
    public final TextView tvFilmSaveSuggestion;
    @NonNull
    public final TextView tvFilmSaveTitle;

    /**
     * The arguments follow alphabetical field order. Five parameters are TextView, four of them
     * adjacent, so a swapped argument would compile but put the wrong view in a field.
     */
    public FragmentFilmSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareProgressBar imageFilmSaveProgress, ImageView ivFilmSaveShare, TextView tvFilmSaveConfirm,
            TextView tvFilmSaveMsg, TextView tvFilmSaveShare, TextView tvFilmSaveSuggestion,
            TextView tvFilmSaveTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFilmSaveProgress = imageFilmSaveProgress;
        this.ivFilmSaveShare = ivFilmSaveShare;
        this.tvFilmSaveConfirm = tvFilmSaveConfirm;
        this.tvFilmSaveMsg = tvFilmSaveMsg;
        this.tvFilmSaveShare = tvFilmSaveShare;
        this.tvFilmSaveSuggestion = tvFilmSaveSuggestion;
        this.tvFilmSaveTitle = tvFilmSaveTitle;
    }

    @NonNull
    public static FragmentFilmSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root and takes root's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilmSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout root's layout_* attributes have nothing to
        // resolve against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilmSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the save layout and returns its binding, typed by the explicit
        // type argument.
        return ViewDataBinding.<FragmentFilmSaveBinding>inflateInternal(inflater, R.layout.fragment_film_save, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFilmSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentFilmSaveBinding>inflateInternal(inflater, R.layout.fragment_film_save, null, false, component);
    }

    public static FragmentFilmSaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilmSaveBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the view; the cast narrows
        // the general binding type.
        return (FragmentFilmSaveBinding)bind(component, view, R.layout.fragment_film_save);
    }
}
