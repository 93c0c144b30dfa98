/*
 * Declares the data-binding base type for the dtmic_battery_view layout: it holds three final view
 * references and offers static factories that either inflate that layout or bind a view already
 * inflated from it. Each convenience factory fetches the default binding component and forwards to
 * a deprecated overload. That overload hands R.layout.dtmic_battery_view to the ViewDataBinding
 * helpers, which create the concrete binding.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;

public abstract class DtmicBatteryViewBinding extends ViewDataBinding {

	public final ImageView batteryAmountView;
	public final TextView batteryText;
	public final ImageView chargingImg;

	/**
	 * A subclass passes in views it has already found, along with the local field count for the
	 * base class.
	 */
	public DtmicBatteryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
									   ImageView batteryAmountView, TextView batteryText, ImageView chargingImg) {
		super(_bindingComponent, _root, _localFieldCount);
		this.batteryAmountView = batteryAmountView;
		this.batteryText = batteryText;
		this.chargingImg = chargingImg;
	}

	public static DtmicBatteryViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * With no parent, the root is inflated detached, as the deprecated overload below passes null
	 * and false.
	 */
	public static DtmicBatteryViewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static DtmicBatteryViewBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static DtmicBatteryViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return inflateInternal(inflater, R.layout.dtmic_battery_view, root, attachToRoot, bindingComponent);
	}
	@Deprecated
	public static DtmicBatteryViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return inflateInternal(inflater, R.layout.dtmic_battery_view, null, false, bindingComponent);
	}
	@Deprecated
	public static DtmicBatteryViewBinding bind(View view, Object bindingComponent) {
		// The base helper looks up the binding registered for this layout id, and the cast relies
		// on that binding being of this type.
		return (DtmicBatteryViewBinding) bind(bindingComponent, view, R.layout.dtmic_battery_view);
	}
}
