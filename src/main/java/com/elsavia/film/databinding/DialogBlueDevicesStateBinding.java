/*
 * Declares the binding type for a dialog layout with one image view and four text views. The
 * static bind and inflate overloads resolve the layout by its id through ViewDataBinding helpers.
 * They use either DataBindingUtil's default component or one passed in, and cast the result to
 * this type. A subclass constructor supplies the located views, which are stored once in final
 * fields.
 */
package com.elsavia.film.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DialogBlueDevicesStateBinding extends ViewDataBinding {

	/**
	 * All five view fields are set only by the constructor and are never reassigned.
	 */
	public final ImageView dialogBlueDeviceStateCancel;
	public final TextView dialogBlueDeviceStateConfirm;
	public final TextView dialogBlueDeviceStateDesc;
	public final TextView dialogBlueDeviceStateTip;
	public final TextView dialogBlueDeviceStateTitle;
	
	public static DialogBlueDevicesStateBinding bind(android.view.View root) {
		// Uses whatever default component DataBindingUtil currently holds, which may be null.
		return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static DialogBlueDevicesStateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		// Keeps the caller's attach choice; the layout id is fixed to this dialog.
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static DialogBlueDevicesStateBinding bind(android.view.View root, Object component) {
		// The layout id decides which binding object the helper returns; the cast requires it to
		// be this type.
		return (DialogBlueDevicesStateBinding)bind(component, root, R.layout.dialog_blue_devices_state);
	}
	@Deprecated
	public static DialogBlueDevicesStateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
		// inflateInternal inflates the layout and binds it in one step.
		return (DialogBlueDevicesStateBinding)inflateInternal(inflater, R.layout.dialog_blue_devices_state, root, attachToRoot, component);
	}
	public static DialogBlueDevicesStateBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static DialogBlueDevicesStateBinding inflate(android.view.LayoutInflater inflater, Object component) {
		// Creates the dialog views detached: no parent and no attaching.
		return (DialogBlueDevicesStateBinding)inflateInternal(inflater, R.layout.dialog_blue_devices_state, null, false, component);
	}

	/**
	 * The views arrive in alphabetical order of field name. A subclass must keep this exact order,
	 * because the four TextView parameters can be swapped without a type error.
	 */
	public DialogBlueDevicesStateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, android.widget.ImageView dialogBlueDeviceStateCancel
		, android.widget.TextView dialogBlueDeviceStateConfirm
		, android.widget.TextView dialogBlueDeviceStateDesc
		, android.widget.TextView dialogBlueDeviceStateTip
		, android.widget.TextView dialogBlueDeviceStateTitle
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dialogBlueDeviceStateCancel = dialogBlueDeviceStateCancel;
		this.dialogBlueDeviceStateConfirm = dialogBlueDeviceStateConfirm;
		this.dialogBlueDeviceStateDesc = dialogBlueDeviceStateDesc;
		this.dialogBlueDeviceStateTip = dialogBlueDeviceStateTip;
		this.dialogBlueDeviceStateTitle = dialogBlueDeviceStateTitle;
	}

}
