/*
 * Implements the battery-view binding. The public constructor maps the root's tagged views into a
 * four-slot array, hands slots 1 to 3 to the parent as the two images and the text, and keeps slot
 * 0 as the root LinearLayout. The layout has no bindable variables, so mDirtyFlags only records
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.elsavia.film.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elsavia.film.R;

public class DtmicBatteryViewBindingImpl extends DtmicBatteryViewBinding  {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
		// slots 1 to 3.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.battery_amount_view, 1);
		sViewsWithIds.put(R.id.charging_img, 2);
		sViewsWithIds.put(R.id.battery_text, 3);
	}
	// views
	@NonNull
	private final LinearLayout mboundView0;

	public DtmicBatteryViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The array size of 4 covers the root plus the three id'd views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private DtmicBatteryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in the parent's parameter order rather than slot order: text is slot 3
		// and the charging image is slot 2, matching the ids above.
		super(bindingComponent, root, 0
				, (ImageView) bindings[1]
				, (TextView) bindings[3]
				, (ImageView) bindings[2]
				);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the tag the inflated root carried, then setRootTag associates this binding with
		// the root view.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks everything dirty so the first rebind is scheduled as soon as the binding exists.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x1L is the only flag bit used, since there are no variables.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so no field change ever asks for a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// There is nothing to bind, so only the flags are reset, which makes
			// hasPendingBindings return false.
			mDirtyFlags = 0;
		}
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
