/*
 * Declares the binding type for the account off-line dialog layout, holding its cancel image and
 * confirm text. The static bind and inflate overloads either use DataBindingUtil's default
 * component or take one explicitly. All of them end in ViewDataBinding helpers keyed by this
 * dialog's layout id, and each result is cast to this type. A subclass constructor supplies the
 * located views.
 */
package com.elsavia.film.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DialogAccountOffLineBinding extends ViewDataBinding {

	public final ImageView dialogAccOffLineCancel;
	public final TextView dialogAccOffLineConfirm;
	
	public static DialogAccountOffLineBinding bind(android.view.View root) {
		// Passes the app-wide default component, which may be null if none has been set.
		return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static DialogAccountOffLineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static DialogAccountOffLineBinding bind(android.view.View root, Object component) {
		// The layout id selects which binding object the helper creates; the cast requires that
		// object to be of this type.
		return (DialogAccountOffLineBinding)bind(component, root, R.layout.dialog_account_off_line);
	}
	@Deprecated
	public static DialogAccountOffLineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
		return (DialogAccountOffLineBinding)inflateInternal(inflater, R.layout.dialog_account_off_line, root, attachToRoot, component);
	}
	public static DialogAccountOffLineBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static DialogAccountOffLineBinding inflate(android.view.LayoutInflater inflater, Object component) {
		// A null parent and false mean the dialog root is created detached, with no layout params
		// from a container.
		return (DialogAccountOffLineBinding)inflateInternal(inflater, R.layout.dialog_account_off_line, null, false, component);
	}

	/**
	 * Subclasses pass in the views they located plus their number of observed fields; the view
	 * fields are final and set only here.
	 */
	public DialogAccountOffLineBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, android.widget.ImageView dialogAccOffLineCancel
		, android.widget.TextView dialogAccOffLineConfirm
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dialogAccOffLineCancel = dialogAccOffLineCancel;
		this.dialogAccOffLineConfirm = dialogAccOffLineConfirm;
	}

}
