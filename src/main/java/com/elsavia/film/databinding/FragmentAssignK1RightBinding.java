/*
 * Holds typed references to the seven id-bound views of the fragment_assign_k1_right layout and
 * offers static factories that inflate that layout or bind a view tree already built from it. Each
 * factory without a component argument passes DataBindingUtil's default component to its
 * deprecated overload, and that overload does the work through ViewDataBinding with this layout's
 * id. The constructor only stores the views it is given. FragmentAssignK1RightBindingImpl finds
 * them in the inflated tree and passes them in, so callers reach the views through these final
 * fields instead of looking them up by id.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public abstract class FragmentAssignK1RightBinding extends ViewDataBinding  {

    public final TextView btnAssignRightSubmit;

    public final ImageView btnCleanAssignInput;

    public final EditText inputToAssignPhone;

    public final TextView labelAssignRightErrorMessage;

    public final TextView labelCurrentBindPhone;

    public final TextView labelCurrentMaxAssign;

    public final View viewAssignRightSplitLine;

    /**
     * The views arrive already found and cast by the subclass. _localFieldCount sizes the base
     * class's tracking of observable fields, and FragmentAssignK1RightBindingImpl passes 0.
     */
    public FragmentAssignK1RightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnAssignRightSubmit, ImageView btnCleanAssignInput, EditText inputToAssignPhone
        , TextView labelAssignRightErrorMessage, TextView labelCurrentBindPhone
        , TextView labelCurrentMaxAssign, View viewAssignRightSplitLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAssignRightSubmit = btnAssignRightSubmit;
        this.btnCleanAssignInput = btnCleanAssignInput;
        this.inputToAssignPhone = inputToAssignPhone;
        this.labelAssignRightErrorMessage = labelAssignRightErrorMessage;
        this.labelCurrentBindPhone = labelCurrentBindPhone;
        this.labelCurrentMaxAssign = labelCurrentMaxAssign;
        this.viewAssignRightSplitLine = viewAssignRightSplitLine;
    }

    public static FragmentAssignK1RightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAssignK1RightBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated root is not attached to anything and gets no layout
        // params from a parent.
        return (FragmentAssignK1RightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_assign_k1_right, null, false, component);
    }

    /**
     * Same as the single-argument form but with a parent. When attachToRoot is true the new tree
     * is also added to root.
     */
    public static FragmentAssignK1RightBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAssignK1RightBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentAssignK1RightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_assign_k1_right, root, attachToRoot, component);
    }

    public static FragmentAssignK1RightBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAssignK1RightBinding bind(View view, Object component) {
        // Wraps a view tree that was already inflated from this layout instead of inflating a new
        // one. The cast relies on this layout id resolving to this binding type.
        return (FragmentAssignK1RightBinding)bind(component, view, R.layout.fragment_assign_k1_right);
    }
}
