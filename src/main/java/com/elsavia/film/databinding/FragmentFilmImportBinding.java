/*
 * Exposes typed references to five views of the fragment_film_import layout: a back button and a
 * top bar, a RecyclerView list, and a confirm button in a bottom bar. The constructor stores the
 * views a subclass passes in, after giving the component, root and field count to ViewDataBinding.
 * The static inflate and bind overloads build or wrap the view tree, and the overloads without a
 * component forward with DataBindingUtil's default component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elsavia.film.R;

public abstract class FragmentFilmImportBinding extends ViewDataBinding {
    @NonNull
    public final ImageView filmImportBack;
    @NonNull
    public final RelativeLayout filmImportBottomContainer;
    @NonNull
    public final TextView filmImportConfirm;
    @NonNull
    public final RecyclerView filmImportListContainer;
    @NonNull
    public final RelativeLayout filmImportTopContainer;

    /**
     * Parameters follow alphabetical field order, and a subclass must pass views in that order.
     * The two RelativeLayout parameters are not adjacent, but a mix-up between them would still
     * compile.
     */
    public FragmentFilmImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView filmImportBack, RelativeLayout filmImportBottomContainer, TextView filmImportConfirm,
            RecyclerView filmImportListContainer, RelativeLayout filmImportTopContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filmImportBack = filmImportBack;
        this.filmImportBottomContainer = filmImportBottomContainer;
        this.filmImportConfirm = filmImportConfirm;
        this.filmImportListContainer = filmImportListContainer;
        this.filmImportTopContainer = filmImportTopContainer;
    }

    @NonNull
    public static FragmentFilmImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root and takes root's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilmImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFilmImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both component-taking overloads end in inflateInternal, which inflates
        // R.layout.fragment_film_import and returns the binding created for it.
        return ViewDataBinding.<FragmentFilmImportBinding>inflateInternal(inflater, R.layout.fragment_film_import, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFilmImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.<FragmentFilmImportBinding>inflateInternal(inflater, R.layout.fragment_film_import, null, false, component);
    }

    public static FragmentFilmImportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilmImportBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing root view by this layout id; the cast narrows the
        // general binding type.
        return (FragmentFilmImportBinding)bind(component, view, R.layout.fragment_film_import);
    }
}
