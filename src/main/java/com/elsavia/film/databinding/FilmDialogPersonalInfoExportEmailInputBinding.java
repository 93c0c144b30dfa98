/*
 * Binds the dialog that collects an email address, exposing the input EditText, a delete image and
 * cancel/ensure text views. The inflate overloads inflate without attaching, attach on request,
 * then defer to bind. bind checks the four children in order and throws NullPointerException
 * naming the first absent one, so a returned binding has all four fields set.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsavia.film.R;

public final class FilmDialogPersonalInfoExportEmailInputBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etInputEmail;

    public final ImageView ivDelete;

    public final TextView tvCancel;

    public final TextView tvEnsure;

    public static FilmDialogPersonalInfoExportEmailInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilmDialogPersonalInfoExportEmailInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; the parent only contributes
        // layout parameters until addView is called below.
        View view = inflater.inflate(R.layout.film_dialog_personal_info_export_email_input, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so a binding cannot exist with any of the four views unset.
     */
    private FilmDialogPersonalInfoExportEmailInputBinding(LinearLayout rootView, EditText etInputEmail, ImageView ivDelete, TextView tvCancel, TextView tvEnsure) {
        this.rootView = rootView;
        this.etInputEmail = etInputEmail;
        this.ivDelete = ivDelete;
        this.tvCancel = tvCancel;
        this.tvEnsure = tvEnsure;
    }

    public static FilmDialogPersonalInfoExportEmailInputBinding bind(View view) {
        String missingId;
        // i follows the lookup order et_input_email, iv_delete, tv_cancel, tv_ensure and is set
        // before each search, so it always holds the ID of the lookup that stopped the chain.
        int i = R.id.et_input_email;
        EditText editText = ViewBindings.findChildViewById(view, R.id.et_input_email);
        if (editText != null) {
            i = R.id.iv_delete;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_delete);
            if (imageView != null) {
                i = R.id.tv_cancel;
                TextView textView1 = ViewBindings.findChildViewById(view, R.id.tv_cancel);
                if (textView1 != null) {
                    i = R.id.tv_ensure;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_ensure);
                    // All four found; the root is cast to LinearLayout, so a layout with a
                    // different root type throws ClassCastException here.
                    if (textView2 != null)
                        return new FilmDialogPersonalInfoExportEmailInputBinding((LinearLayout)view, editText, imageView, textView1, textView2);
                }
            }
        }
        // For example, when the EditText is absent, i is still R.id.et_input_email, and its
        // resource name is appended to the message.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
