/*
 * Provides view binding for film_activity_mine, whose root is a FrameLayout. inflate creates the
 * layout detached, adds it to a parent only on request and then calls bind. bind looks up
 * twenty-eight child views by id in a fixed order, typed to plain views, framework layouts and the
 * app's ListFunctionLayout and LightDeviceBatteryView widgets. It stops at the first id it cannot
 * find and throws a NullPointerException naming it, so a binding is only created once every lookup
 * has succeeded. Callers then reach each view through the public final fields.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.LightDeviceBatteryView;
import com.elsavia.film.ui.widget.ListFunctionLayout;

public final class FilmActivityMineBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;
	/**
	 * Each field below holds the view found by bind under the id whose name matches the field. The
	 * declared type must fit the layout's view, because the generic lookup casts on assignment.
	 */
	@NonNull
	public final ConstraintLayout clHearingImpairedAuthenticationParent;
	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final ImageView ivHardwareConnect;
	@NonNull
	public final ImageView ivHearingImpairedAuthentication;
	@NonNull
	public final ImageView ivHearingImpairedAuthenticationStatus;
	@NonNull
	public final ImageView ivSetting;
	/**
	 * llAbout, llHelpFeedback, llMineCardPacks, llMineOrder and llReceipt use the app's
	 * ListFunctionLayout, so their ids must be declared with that class in the layout.
	 */
	@NonNull
	public final ListFunctionLayout llAbout;
	@NonNull
	public final LinearLayout llBenefitEnjoyBagParent;
	@NonNull
	public final LinearLayout llBenefitUpgradesParent;
	@NonNull
	public final LinearLayout llEnterpriseExperienceParent;
	@NonNull
	public final ListFunctionLayout llHelpFeedback;
	@NonNull
	public final LinearLayout llLoginSuccessParent;
	@NonNull
	public final LinearLayout llMicrophoneEquity;
	@NonNull
	public final ListFunctionLayout llMineCardPacks;
	@NonNull
	public final ListFunctionLayout llMineOrder;
	@NonNull
	public final LinearLayout llNoLoginParent;
	@NonNull
	public final ListFunctionLayout llReceipt;
	@NonNull
	public final TextView tvBenefitDescription1;
	@NonNull
	public final TextView tvBenefitDescription2;
	@NonNull
	public final TextView tvBenefitDescription3;
	@NonNull
	public final TextView tvBusinessBenefitAvailable;
	@NonNull
	public final TextView tvBuyEnjoyBag;
	@NonNull
	public final TextView tvEnterpriseEditionTag;
	@NonNull
	public final TextView tvHearingImpairedAuthentication;
	@NonNull
	public final TextView tvPersonalAccountAvailable;
	@NonNull
	public final TextView tvUserName;
	/**
	 * Typed to the app's own battery widget, so the view with id view_device_battery must be of
	 * that class.
	 */
	@NonNull
	public final LightDeviceBatteryView viewDeviceBattery;
	/**
	 * Typed as plain View, so any view class with this id satisfies the lookup.
	 */
	@NonNull
	public final View viewStatus;

	/**
	 * Private, so instances come only from bind, after all twenty-eight lookups succeeded, and no
	 * field holds null.
	 */
	private FilmActivityMineBinding(@NonNull FrameLayout rootView,
			@NonNull ConstraintLayout clHearingImpairedAuthenticationParent,
			@NonNull ImageView ivBack, @NonNull ImageView ivHardwareConnect,
			@NonNull ImageView ivHearingImpairedAuthentication,
			@NonNull ImageView ivHearingImpairedAuthenticationStatus, @NonNull ImageView ivSetting,
			@NonNull ListFunctionLayout llAbout, @NonNull LinearLayout llBenefitEnjoyBagParent,
			@NonNull LinearLayout llBenefitUpgradesParent,
			@NonNull LinearLayout llEnterpriseExperienceParent,
			@NonNull ListFunctionLayout llHelpFeedback, @NonNull LinearLayout llLoginSuccessParent,
			@NonNull LinearLayout llMicrophoneEquity, @NonNull ListFunctionLayout llMineCardPacks,
			@NonNull ListFunctionLayout llMineOrder, @NonNull LinearLayout llNoLoginParent,
			@NonNull ListFunctionLayout llReceipt, @NonNull TextView tvBenefitDescription1,
			@NonNull TextView tvBenefitDescription2, @NonNull TextView tvBenefitDescription3,
			@NonNull TextView tvBusinessBenefitAvailable, @NonNull TextView tvBuyEnjoyBag,
			@NonNull TextView tvEnterpriseEditionTag,
			@NonNull TextView tvHearingImpairedAuthentication,
			@NonNull TextView tvPersonalAccountAvailable, @NonNull TextView tvUserName,
			@NonNull LightDeviceBatteryView viewDeviceBattery, @NonNull View viewStatus) {
		this.rootView = rootView;
		this.clHearingImpairedAuthenticationParent = clHearingImpairedAuthenticationParent;
		this.ivBack = ivBack;
		this.ivHardwareConnect = ivHardwareConnect;
		this.ivHearingImpairedAuthentication = ivHearingImpairedAuthentication;
		this.ivHearingImpairedAuthenticationStatus = ivHearingImpairedAuthenticationStatus;
		this.ivSetting = ivSetting;
		this.llAbout = llAbout;
		this.llBenefitEnjoyBagParent = llBenefitEnjoyBagParent;
		this.llBenefitUpgradesParent = llBenefitUpgradesParent;
		this.llEnterpriseExperienceParent = llEnterpriseExperienceParent;
		this.llHelpFeedback = llHelpFeedback;
		this.llLoginSuccessParent = llLoginSuccessParent;
		this.llMicrophoneEquity = llMicrophoneEquity;
		this.llMineCardPacks = llMineCardPacks;
		this.llMineOrder = llMineOrder;
		this.llNoLoginParent = llNoLoginParent;
		this.llReceipt = llReceipt;
		this.tvBenefitDescription1 = tvBenefitDescription1;
		this.tvBenefitDescription2 = tvBenefitDescription2;
		this.tvBenefitDescription3 = tvBenefitDescription3;
		this.tvBusinessBenefitAvailable = tvBusinessBenefitAvailable;
		this.tvBuyEnjoyBag = tvBuyEnjoyBag;
		this.tvEnterpriseEditionTag = tvEnterpriseEditionTag;
		this.tvHearingImpairedAuthentication = tvHearingImpairedAuthentication;
		this.tvPersonalAccountAvailable = tvPersonalAccountAvailable;
		this.tvUserName = tvUserName;
		this.viewDeviceBattery = viewDeviceBattery;
		this.viewStatus = viewStatus;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FilmActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent and leaves the root detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FilmActivityMineBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so a parent here only supplies layout params to the inflated
		// root.
		View root = inflater.inflate(R.layout.film_activity_mine, parent, false);
		if (attachToParent) {
			// attachToParent set to true requires a non-null parent, since addView is called on it
			// directly.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FilmActivityMineBinding bind(@NonNull View rootView) {
		// Tracks the id being looked up, so the throw after the block can name the one that
		// failed.
		int id;
		// A lookup that returns null breaks out of this block, skipping every later lookup and the
		// return.
		missingId: {
			id = R.id.cl_hearing_impaired_authentication_parent;
			// Searches the views under rootView; if the view found is not a ConstraintLayout, the
			// assignment throws ClassCastException rather than breaking.
			ConstraintLayout clHearingImpairedAuthenticationParent = ViewBindings.findChildViewById(rootView, id);
			if (clHearingImpairedAuthenticationParent == null) {
				// Only the first failure is reported. If both iv_back and iv_setting were missing,
				// the message would name iv_back because it is checked earlier.
				break missingId;
			}

			id = R.id.iv_back;
			ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.iv_hardware_connect;
			ImageView ivHardwareConnect = ViewBindings.findChildViewById(rootView, id);
			if (ivHardwareConnect == null) {
				break missingId;
			}

			id = R.id.iv_hearing_impaired_authentication;
			ImageView ivHearingImpairedAuthentication = ViewBindings.findChildViewById(rootView, id);
			if (ivHearingImpairedAuthentication == null) {
				break missingId;
			}

			id = R.id.iv_hearing_impaired_authentication_status;
			ImageView ivHearingImpairedAuthenticationStatus = ViewBindings.findChildViewById(rootView, id);
			if (ivHearingImpairedAuthenticationStatus == null) {
				break missingId;
			}

			id = R.id.iv_setting;
			ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
			if (ivSetting == null) {
				break missingId;
			}

			// The first of five lookups typed to ListFunctionLayout; a plain layout under this id
			// fails the cast instead of being reported as missing.
			id = R.id.ll_about;
			ListFunctionLayout llAbout = ViewBindings.findChildViewById(rootView, id);
			if (llAbout == null) {
				break missingId;
			}

			id = R.id.ll_benefit_enjoy_bag_parent;
			LinearLayout llBenefitEnjoyBagParent = ViewBindings.findChildViewById(rootView, id);
			if (llBenefitEnjoyBagParent == null) {
				break missingId;
			}

			id = R.id.ll_benefit_upgrades_parent;
			LinearLayout llBenefitUpgradesParent = ViewBindings.findChildViewById(rootView, id);
			if (llBenefitUpgradesParent == null) {
				break missingId;
			}

			id = R.id.ll_enterprise_experience_parent;
			LinearLayout llEnterpriseExperienceParent = ViewBindings.findChildViewById(rootView, id);
			if (llEnterpriseExperienceParent == null) {
				break missingId;
			}

			id = R.id.ll_help_feedback;
			ListFunctionLayout llHelpFeedback = ViewBindings.findChildViewById(rootView, id);
			if (llHelpFeedback == null) {
				break missingId;
			}

			// The login-success and no-login containers are looked up separately, and both must be
			// present even though they are distinct views.
			id = R.id.ll_login_success_parent;
			LinearLayout llLoginSuccessParent = ViewBindings.findChildViewById(rootView, id);
			if (llLoginSuccessParent == null) {
				break missingId;
			}

			id = R.id.ll_microphone_equity;
			LinearLayout llMicrophoneEquity = ViewBindings.findChildViewById(rootView, id);
			if (llMicrophoneEquity == null) {
				break missingId;
			}

			id = R.id.ll_mine_card_packs;
			ListFunctionLayout llMineCardPacks = ViewBindings.findChildViewById(rootView, id);
			if (llMineCardPacks == null) {
				break missingId;
			}

			id = R.id.ll_mine_order;
			ListFunctionLayout llMineOrder = ViewBindings.findChildViewById(rootView, id);
			if (llMineOrder == null) {
				break missingId;
			}

			id = R.id.ll_no_login_parent;
			LinearLayout llNoLoginParent = ViewBindings.findChildViewById(rootView, id);
			if (llNoLoginParent == null) {
				break missingId;
			}

			id = R.id.ll_receipt;
			ListFunctionLayout llReceipt = ViewBindings.findChildViewById(rootView, id);
			if (llReceipt == null) {
				break missingId;
			}

			// The three benefit description texts are checked in numeric order, 1 then 2 then 3.
			id = R.id.tv_benefit_description1;
			TextView tvBenefitDescription1 = ViewBindings.findChildViewById(rootView, id);
			if (tvBenefitDescription1 == null) {
				break missingId;
			}

			id = R.id.tv_benefit_description2;
			TextView tvBenefitDescription2 = ViewBindings.findChildViewById(rootView, id);
			if (tvBenefitDescription2 == null) {
				break missingId;
			}

			id = R.id.tv_benefit_description3;
			TextView tvBenefitDescription3 = ViewBindings.findChildViewById(rootView, id);
			if (tvBenefitDescription3 == null) {
				break missingId;
			}

			id = R.id.tv_business_benefit_available;
			TextView tvBusinessBenefitAvailable = ViewBindings.findChildViewById(rootView, id);
			if (tvBusinessBenefitAvailable == null) {
				break missingId;
			}

			id = R.id.tv_buy_enjoy_bag;
			TextView tvBuyEnjoyBag = ViewBindings.findChildViewById(rootView, id);
			if (tvBuyEnjoyBag == null) {
				break missingId;
			}

			id = R.id.tv_enterprise_edition_tag;
			TextView tvEnterpriseEditionTag = ViewBindings.findChildViewById(rootView, id);
			if (tvEnterpriseEditionTag == null) {
				break missingId;
			}

			id = R.id.tv_hearing_impaired_authentication;
			TextView tvHearingImpairedAuthentication = ViewBindings.findChildViewById(rootView, id);
			if (tvHearingImpairedAuthentication == null) {
				break missingId;
			}

			id = R.id.tv_personal_account_available;
			TextView tvPersonalAccountAvailable = ViewBindings.findChildViewById(rootView, id);
			if (tvPersonalAccountAvailable == null) {
				break missingId;
			}

			id = R.id.tv_user_name;
			TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
			if (tvUserName == null) {
				break missingId;
			}

			// Typed to LightDeviceBatteryView, so the layout must declare this id with that widget
			// class.
			id = R.id.view_device_battery;
			LightDeviceBatteryView viewDeviceBattery = ViewBindings.findChildViewById(rootView, id);
			if (viewDeviceBattery == null) {
				break missingId;
			}

			// The last lookup; because it is typed View, only a missing id can fail here.
			id = R.id.view_status;
			View viewStatus = ViewBindings.findChildViewById(rootView, id);
			if (viewStatus == null) {
				break missingId;
			}

			// Arguments must follow the constructor's parameter order exactly. Many share a type,
			// such as the nine TextViews, so swapping two of them would still compile but bind the
			// wrong views.
			return new FilmActivityMineBinding((FrameLayout) rootView,
					clHearingImpairedAuthenticationParent, ivBack, ivHardwareConnect,
					ivHearingImpairedAuthentication, ivHearingImpairedAuthenticationStatus,
					ivSetting, llAbout, llBenefitEnjoyBagParent, llBenefitUpgradesParent,
					llEnterpriseExperienceParent, llHelpFeedback, llLoginSuccessParent,
					llMicrophoneEquity, llMineCardPacks, llMineOrder, llNoLoginParent, llReceipt,
					tvBenefitDescription1, tvBenefitDescription2, tvBenefitDescription3,
					tvBusinessBenefitAvailable, tvBuyEnjoyBag, tvEnterpriseEditionTag,
					tvHearingImpairedAuthentication, tvPersonalAccountAvailable, tvUserName,
					viewDeviceBattery, viewStatus);
		}
		// id still holds the lookup that broke out of the block, so the message names exactly the
		// first missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
