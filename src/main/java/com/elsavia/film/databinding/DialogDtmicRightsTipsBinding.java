/*
 * Abstract data-binding class for the dialog_dtmic_rights_tips layout, exposing its eight named
 * child views as final fields. The inflate and bind factories that take no component fetch
 * DataBindingUtil's default component. They pass it to the deprecated overloads, which hand the
 * layout ID to ViewDataBinding so the library creates the concrete binding.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.elsavia.film.R;

public abstract class DialogDtmicRightsTipsBinding extends ViewDataBinding {
    public final ImageView actionBack;
    public final Button btnKnow;
    public final TextView desText;
    public final LinearLayout rights2Layout;
    public final TextView rightsTitle1;
    public final TextView rightsTitle1Tips;
    public final TextView rightsTitle2;
    public final TextView rightsTitle2Tips;

    /**
     * Called by the concrete subclass with the views already looked up; _localFieldCount is the
     * number of observable fields the subclass tracks.
     */
    public DialogDtmicRightsTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionBack, Button btnKnow, TextView desText, LinearLayout rights2Layout,
            TextView rightsTitle1, TextView rightsTitle1Tips, TextView rightsTitle2,
            TextView rightsTitle2Tips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBack = actionBack;
        this.btnKnow = btnKnow;
        this.desText = desText;
        this.rights2Layout = rights2Layout;
        this.rightsTitle1 = rightsTitle1;
        this.rightsTitle1Tips = rightsTitle1Tips;
        this.rightsTitle2 = rightsTitle2;
        this.rightsTitle2Tips = rightsTitle2Tips;
    }

    public static DialogDtmicRightsTipsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDtmicRightsTipsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.<DialogDtmicRightsTipsBinding>inflateInternal(inflater, R.layout.dialog_dtmic_rights_tips, parent, attachToParent, component);
    }

    public static DialogDtmicRightsTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDtmicRightsTipsBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a parent.
        return ViewDataBinding.<DialogDtmicRightsTipsBinding>inflateInternal(inflater, R.layout.dialog_dtmic_rights_tips, null, false, component);
    }

    public static DialogDtmicRightsTipsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDtmicRightsTipsBinding bind(View view,
            Object component) {
        // The cast assumes the view was inflated from dialog_dtmic_rights_tips;
        // ViewDataBinding.bind resolves the binding for that layout ID.
        return (DialogDtmicRightsTipsBinding)bind(component, view, R.layout.dialog_dtmic_rights_tips);
    }
}
