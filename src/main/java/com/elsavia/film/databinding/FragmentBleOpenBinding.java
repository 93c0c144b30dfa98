/*
 * Binding type for fragment_ble_open, a layout with no views bound by id, so it holds no view
 * fields. Its static factories either inflate the layout or bind an existing view tree. Each
 * overload without a component argument fills in DataBindingUtil's default component before
 * delegating to the deprecated overload.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elsavia.film.R;

public abstract class FragmentBleOpenBinding extends ViewDataBinding  {

    /**
     * Only passes the component, root and field count through; with no id-bound views there is
     * nothing else to store.
     */
    public FragmentBleOpenBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static FragmentBleOpenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBleOpenBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentBleOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ble_open, null, false, component);
    }

    public static FragmentBleOpenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBleOpenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentBleOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ble_open, root, attachToRoot, component);
    }

    public static FragmentBleOpenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBleOpenBinding bind(View view, Object component) {
        // The cast holds only when the binding found for this layout id is of this type.
        return (FragmentBleOpenBinding)bind(component, view, R.layout.fragment_ble_open);
    }
}
