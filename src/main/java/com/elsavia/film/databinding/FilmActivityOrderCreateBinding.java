/*
 * Connects the views of the film_activity_order_create layout to typed final fields so callers can
 * reach each one without their own lookups. An instance comes either from one of the inflate
 * methods, which inflate that layout, or from bind given an already inflated root. Both paths end
 * in bind, which looks up every listed id under the root and passes the results to the private
 * constructor. The object keeps no state beyond these references and the root. If any id is
 * absent, bind throws a NullPointerException naming the first missing id by resource name instead
 * of returning a partly filled object.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

/**
 * Implements ViewBinding so code that handles any binding can call getRoot. Every field refers to
 * a view inside the tree that getRoot returns, so they appear on screen only once that root is
 * placed in a window or a parent.
 */
public final class FilmActivityOrderCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
   * view it receives to that class before building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and set once in the constructor from the matching lookup in bind, so none
   * is null on a constructed instance. If code later removes one of these views and adds a new one
   * with the same id, the field still points to the old view.
   */
  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBuyCardArrow;

  @NonNull
  public final ImageView ivBuyCardRightsTag;

  @NonNull
  public final ImageView ivBuyCardTimeTag;

  @NonNull
  public final ImageView ivBuyCardUseEnableTag;

  @NonNull
  public final ImageView ivSubscriptionMonthlyAgreementHelp;

  @NonNull
  public final ImageView ivSubscriptionMonthlyAgreementSelect;

  @NonNull
  public final ImageView ivWechatPaySelect;

  @NonNull
  public final LinearLayout llAccountTime;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llAvailableTimeParent;

  @NonNull
  public final LinearLayout llBottomPayInfoParent;

  @NonNull
  public final LinearLayout llBuyCardTitleParent;

  @NonNull
  public final LinearLayout llBuyParent;

  @NonNull
  public final LinearLayout llContentParent;

  @NonNull
  public final LinearLayout llEnsurePaymentParent;

  @NonNull
  public final LinearLayout llEnterpriseEquityAvailableTimeParent;

  @NonNull
  public final LinearLayout llEnterpriseEquityPaymentParent;

  @NonNull
  public final LinearLayout llMicrophoneEquityPaymentParent;

  @NonNull
  public final LinearLayout llPaymentParent;

  @NonNull
  public final LinearLayout llSubscriptionMonthlyAgreementParent;

  /**
   * Typed as LinearLayoutCompat, unlike the other ll fields. bind assigns its lookup to that type,
   * so the view with id ll_time_card_payment_parent must be a LinearLayoutCompat or a subclass.
   * Otherwise bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayoutCompat llTimeCardPaymentParent;

  @NonNull
  public final LinearLayout llWechatPay;

  /**
   * bind only finds this RecyclerView and sets nothing on it. Any adapter has to be attached
   * through this field by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewCard;

  @NonNull
  public final RelativeLayout rlEnterpriseBuyCardParent;

  @NonNull
  public final RelativeLayout rlTimeInsufficientParent;

  @NonNull
  public final NestedScrollView svContentParent;

  /**
   * The binding sets no text on any TextView field. Each one shows whatever the layout gave it
   * until the caller changes it.
   */
  @NonNull
  public final TextView tvBuyCardDescription;

  @NonNull
  public final TextView tvBuyCardRightsTime;

  @NonNull
  public final TextView tvBuyCardTimeDescription;

  @NonNull
  public final TextView tvBuyCardTitle;

  @NonNull
  public final TextView tvEnjoyPacksPaymentAgreement;

  @NonNull
  public final TextView tvEnsurePay;

  @NonNull
  public final TextView tvEnterpriseBuyCard;

  @NonNull
  public final TextView tvEnterpriseEquityAvailableTime;

  @NonNull
  public final TextView tvEnterpriseEquityDeductionTime;

  @NonNull
  public final TextView tvEnterpriseEquityPaymentInsufficientDescription;

  @NonNull
  public final TextView tvMicrophoneEquityAvailableTime;

  @NonNull
  public final TextView tvMicrophoneEquityDeductionTime;

  @NonNull
  public final TextView tvNeedPayName;

  @NonNull
  public final TextView tvNeedPayValue;

  @NonNull
  public final TextView tvRefuelingPacksPaymentAgreement;

  @NonNull
  public final TextView tvSubscriptionMonthlyAgreement;

  @NonNull
  public final TextView tvTimeCardAvailableTime;

  @NonNull
  public final TextView tvTimeCardDeductionTime;

  @NonNull
  public final TextView tvTimeCardName;

  @NonNull
  public final TextView tvTransliterationLanguage;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Plain View fields, so code using them gets only View methods without a cast.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewStatus;

  /**
   * Private so that bind is the only way to create an instance. The parameter order must match the
   * argument list in bind exactly. Many parameters share a type, so a swap would still compile
   * while wiring a field to the wrong view.
   */
  private FilmActivityOrderCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlipaySelect, @NonNull ImageView ivBack,
      @NonNull ImageView ivBuyCardArrow, @NonNull ImageView ivBuyCardRightsTag,
      @NonNull ImageView ivBuyCardTimeTag, @NonNull ImageView ivBuyCardUseEnableTag,
      @NonNull ImageView ivSubscriptionMonthlyAgreementHelp,
      @NonNull ImageView ivSubscriptionMonthlyAgreementSelect,
      @NonNull ImageView ivWechatPaySelect, @NonNull LinearLayout llAccountTime,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llAvailableTimeParent,
      @NonNull LinearLayout llBottomPayInfoParent, @NonNull LinearLayout llBuyCardTitleParent,
      @NonNull LinearLayout llBuyParent, @NonNull LinearLayout llContentParent,
      @NonNull LinearLayout llEnsurePaymentParent,
      @NonNull LinearLayout llEnterpriseEquityAvailableTimeParent,
      @NonNull LinearLayout llEnterpriseEquityPaymentParent,
      @NonNull LinearLayout llMicrophoneEquityPaymentParent,
      @NonNull LinearLayout llPaymentParent,
      @NonNull LinearLayout llSubscriptionMonthlyAgreementParent,
      @NonNull LinearLayoutCompat llTimeCardPaymentParent, @NonNull LinearLayout llWechatPay,
      @NonNull RecyclerView recyclerViewCard, @NonNull RelativeLayout rlEnterpriseBuyCardParent,
      @NonNull RelativeLayout rlTimeInsufficientParent, @NonNull NestedScrollView svContentParent,
      @NonNull TextView tvBuyCardDescription, @NonNull TextView tvBuyCardRightsTime,
      @NonNull TextView tvBuyCardTimeDescription, @NonNull TextView tvBuyCardTitle,
      @NonNull TextView tvEnjoyPacksPaymentAgreement, @NonNull TextView tvEnsurePay,
      @NonNull TextView tvEnterpriseBuyCard, @NonNull TextView tvEnterpriseEquityAvailableTime,
      @NonNull TextView tvEnterpriseEquityDeductionTime,
      @NonNull TextView tvEnterpriseEquityPaymentInsufficientDescription,
      @NonNull TextView tvMicrophoneEquityAvailableTime,
      @NonNull TextView tvMicrophoneEquityDeductionTime, @NonNull TextView tvNeedPayName,
      @NonNull TextView tvNeedPayValue, @NonNull TextView tvRefuelingPacksPaymentAgreement,
      @NonNull TextView tvSubscriptionMonthlyAgreement, @NonNull TextView tvTimeCardAvailableTime,
      @NonNull TextView tvTimeCardDeductionTime, @NonNull TextView tvTimeCardName,
      @NonNull TextView tvTransliterationLanguage, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoName, @NonNull View viewMask, @NonNull View viewStatus) {
    // Pure assignments with no checks. The non-null guarantee comes from bind, which returns only
    // after each lookup has succeeded.
    this.rootView = rootView;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivBack = ivBack;
    this.ivBuyCardArrow = ivBuyCardArrow;
    this.ivBuyCardRightsTag = ivBuyCardRightsTag;
    this.ivBuyCardTimeTag = ivBuyCardTimeTag;
    this.ivBuyCardUseEnableTag = ivBuyCardUseEnableTag;
    this.ivSubscriptionMonthlyAgreementHelp = ivSubscriptionMonthlyAgreementHelp;
    this.ivSubscriptionMonthlyAgreementSelect = ivSubscriptionMonthlyAgreementSelect;
    this.ivWechatPaySelect = ivWechatPaySelect;
    this.llAccountTime = llAccountTime;
    this.llAlipay = llAlipay;
    this.llAvailableTimeParent = llAvailableTimeParent;
    this.llBottomPayInfoParent = llBottomPayInfoParent;
    this.llBuyCardTitleParent = llBuyCardTitleParent;
    this.llBuyParent = llBuyParent;
    this.llContentParent = llContentParent;
    this.llEnsurePaymentParent = llEnsurePaymentParent;
    this.llEnterpriseEquityAvailableTimeParent = llEnterpriseEquityAvailableTimeParent;
    this.llEnterpriseEquityPaymentParent = llEnterpriseEquityPaymentParent;
    this.llMicrophoneEquityPaymentParent = llMicrophoneEquityPaymentParent;
    this.llPaymentParent = llPaymentParent;
    this.llSubscriptionMonthlyAgreementParent = llSubscriptionMonthlyAgreementParent;
    this.llTimeCardPaymentParent = llTimeCardPaymentParent;
    this.llWechatPay = llWechatPay;
    this.recyclerViewCard = recyclerViewCard;
    this.rlEnterpriseBuyCardParent = rlEnterpriseBuyCardParent;
    this.rlTimeInsufficientParent = rlTimeInsufficientParent;
    this.svContentParent = svContentParent;
    this.tvBuyCardDescription = tvBuyCardDescription;
    this.tvBuyCardRightsTime = tvBuyCardRightsTime;
    this.tvBuyCardTimeDescription = tvBuyCardTimeDescription;
    this.tvBuyCardTitle = tvBuyCardTitle;
    this.tvEnjoyPacksPaymentAgreement = tvEnjoyPacksPaymentAgreement;
    this.tvEnsurePay = tvEnsurePay;
    this.tvEnterpriseBuyCard = tvEnterpriseBuyCard;
    this.tvEnterpriseEquityAvailableTime = tvEnterpriseEquityAvailableTime;
    this.tvEnterpriseEquityDeductionTime = tvEnterpriseEquityDeductionTime;
    this.tvEnterpriseEquityPaymentInsufficientDescription = tvEnterpriseEquityPaymentInsufficientDescription;
    this.tvMicrophoneEquityAvailableTime = tvMicrophoneEquityAvailableTime;
    this.tvMicrophoneEquityDeductionTime = tvMicrophoneEquityDeductionTime;
    this.tvNeedPayName = tvNeedPayName;
    this.tvNeedPayValue = tvNeedPayValue;
    this.tvRefuelingPacksPaymentAgreement = tvRefuelingPacksPaymentAgreement;
    this.tvSubscriptionMonthlyAgreement = tvSubscriptionMonthlyAgreement;
    this.tvTimeCardAvailableTime = tvTimeCardAvailableTime;
    this.tvTimeCardDeductionTime = tvTimeCardDeductionTime;
    this.tvTimeCardName = tvTimeCardName;
    this.tvTransliterationLanguage = tvTransliterationLanguage;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
    this.viewMask = viewMask;
    this.viewStatus = viewStatus;
  }

  /**
   * Returns the very LinearLayout that bind received, not a copy. For a binding made by inflate,
   * that is the newly inflated layout, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent is known. With a null parent, the inflater ignores the
   * layout params declared on the root element of the layout.
   */
  @NonNull
  public static FilmActivityOrderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FilmActivityOrderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested. The parent is still
    // given so the inflater can build layout params for the root that suit it. Attaching by hand
    // below keeps root as the inflated layout; with true, the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.film_activity_order_create, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws, the root is already attached to parent.
      parent.addView(root);
    }
    // All lookups live in bind, so both inflate paths and a direct bind call give identical
    // results for the same tree.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the listed ids, not only one from inflate. rootView
   * itself must also be a LinearLayout for the final step to succeed.
   */
  @NonNull
  public static FilmActivityOrderCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the return with break, leaving
    // id holding the id that failed. Reaching the code after the block therefore always means a
    // view was missing.
    missingId: {
      // Storing the id before each lookup is what keeps id correct at the throw below. Moving an
      // assignment after its lookup would report the previous view's id instead.
      id = R.id.iv_alipay_select;
      // findChildViewById is generic in its return type, so the cast to the declared type happens
      // at this assignment. A view of an unrelated class with this id throws ClassCastException
      // here rather than being reported as missing.
      ImageView ivAlipaySelect = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView. Only the first absent id
      // is reported, so check order matters. For example, if both iv_back and view_status were
      // absent, the exception would name iv_back, and view_status would never be looked up.
      if (ivAlipaySelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_buy_card_arrow;
      ImageView ivBuyCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCardArrow == null) {
        break missingId;
      }

      id = R.id.iv_buy_card_rights_tag;
      ImageView ivBuyCardRightsTag = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCardRightsTag == null) {
        break missingId;
      }

      id = R.id.iv_buy_card_time_tag;
      ImageView ivBuyCardTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCardTimeTag == null) {
        break missingId;
      }

      id = R.id.iv_buy_card_use_enable_tag;
      ImageView ivBuyCardUseEnableTag = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCardUseEnableTag == null) {
        break missingId;
      }

      id = R.id.iv_subscription_monthly_agreement_help;
      ImageView ivSubscriptionMonthlyAgreementHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionMonthlyAgreementHelp == null) {
        break missingId;
      }

      id = R.id.iv_subscription_monthly_agreement_select;
      ImageView ivSubscriptionMonthlyAgreementSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionMonthlyAgreementSelect == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_select;
      ImageView ivWechatPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPaySelect == null) {
        break missingId;
      }

      id = R.id.ll_account_time;
      LinearLayout llAccountTime = ViewBindings.findChildViewById(rootView, id);
      if (llAccountTime == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_available_time_parent;
      LinearLayout llAvailableTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llAvailableTimeParent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_pay_info_parent;
      LinearLayout llBottomPayInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPayInfoParent == null) {
        break missingId;
      }

      id = R.id.ll_buy_card_title_parent;
      LinearLayout llBuyCardTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCardTitleParent == null) {
        break missingId;
      }

      id = R.id.ll_buy_parent;
      LinearLayout llBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (llBuyParent == null) {
        break missingId;
      }

      id = R.id.ll_content_parent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      id = R.id.ll_ensure_payment_parent;
      LinearLayout llEnsurePaymentParent = ViewBindings.findChildViewById(rootView, id);
      if (llEnsurePaymentParent == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_equity_available_time_parent;
      LinearLayout llEnterpriseEquityAvailableTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseEquityAvailableTimeParent == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_equity_payment_parent;
      LinearLayout llEnterpriseEquityPaymentParent = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseEquityPaymentParent == null) {
        break missingId;
      }

      id = R.id.ll_microphone_equity_payment_parent;
      LinearLayout llMicrophoneEquityPaymentParent = ViewBindings.findChildViewById(rootView, id);
      if (llMicrophoneEquityPaymentParent == null) {
        break missingId;
      }

      id = R.id.ll_payment_parent;
      LinearLayout llPaymentParent = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentParent == null) {
        break missingId;
      }

      id = R.id.ll_subscription_monthly_agreement_parent;
      LinearLayout llSubscriptionMonthlyAgreementParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubscriptionMonthlyAgreementParent == null) {
        break missingId;
      }

      id = R.id.ll_time_card_payment_parent;
      LinearLayoutCompat llTimeCardPaymentParent = ViewBindings.findChildViewById(rootView, id);
      if (llTimeCardPaymentParent == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      // This is the only id in the list with an upper-case letter, recyclerView_card, so it must
      // be matched with that exact case in the layout.
      id = R.id.recyclerView_card;
      RecyclerView recyclerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCard == null) {
        break missingId;
      }

      id = R.id.rl_enterprise_buy_card_parent;
      RelativeLayout rlEnterpriseBuyCardParent = ViewBindings.findChildViewById(rootView, id);
      if (rlEnterpriseBuyCardParent == null) {
        break missingId;
      }

      id = R.id.rl_time_insufficient_parent;
      RelativeLayout rlTimeInsufficientParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeInsufficientParent == null) {
        break missingId;
      }

      id = R.id.sv_content_parent;
      NestedScrollView svContentParent = ViewBindings.findChildViewById(rootView, id);
      if (svContentParent == null) {
        break missingId;
      }

      id = R.id.tv_buy_card_description;
      TextView tvBuyCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCardDescription == null) {
        break missingId;
      }

      id = R.id.tv_buy_card_rights_time;
      TextView tvBuyCardRightsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCardRightsTime == null) {
        break missingId;
      }

      id = R.id.tv_buy_card_time_description;
      TextView tvBuyCardTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCardTimeDescription == null) {
        break missingId;
      }

      id = R.id.tv_buy_card_title;
      TextView tvBuyCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_enjoy_packs_payment_agreement;
      TextView tvEnjoyPacksPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyPacksPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.tv_ensure_pay;
      TextView tvEnsurePay = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsurePay == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_buy_card;
      TextView tvEnterpriseBuyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseBuyCard == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_equity_available_time;
      TextView tvEnterpriseEquityAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseEquityAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_equity_deduction_time;
      TextView tvEnterpriseEquityDeductionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseEquityDeductionTime == null) {
        break missingId;
      }

      // Like every id here, it is resolved through R. Renaming it in the layout without updating
      // this reference stops compilation instead of failing at runtime.
      id = R.id.tv_enterprise_equity_payment_insufficient_description;
      TextView tvEnterpriseEquityPaymentInsufficientDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseEquityPaymentInsufficientDescription == null) {
        break missingId;
      }

      id = R.id.tv_microphone_equity_available_time;
      TextView tvMicrophoneEquityAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneEquityAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_microphone_equity_deduction_time;
      TextView tvMicrophoneEquityDeductionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneEquityDeductionTime == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_name;
      TextView tvNeedPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPayName == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_value;
      TextView tvNeedPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPayValue == null) {
        break missingId;
      }

      id = R.id.tv_refueling_packs_payment_agreement;
      TextView tvRefuelingPacksPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingPacksPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.tv_subscription_monthly_agreement;
      TextView tvSubscriptionMonthlyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionMonthlyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_time_card_available_time;
      TextView tvTimeCardAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_time_card_deduction_time;
      TextView tvTimeCardDeductionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardDeductionTime == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView tvTimeCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardName == null) {
        break missingId;
      }

      id = R.id.tv_transliteration_language;
      TextView tvTransliterationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTransliterationLanguage == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // viewMask and viewStatus are looked up as plain View, so a view of any class with these ids
      // passes. They are checked for presence only.
      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all 52 views have been found.
      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. So a root of the wrong class
      // fails with ClassCastException, and only when all ids are present.
      return new FilmActivityOrderCreateBinding((LinearLayout) rootView, ivAlipaySelect, ivBack,
          ivBuyCardArrow, ivBuyCardRightsTag, ivBuyCardTimeTag, ivBuyCardUseEnableTag,
          ivSubscriptionMonthlyAgreementHelp, ivSubscriptionMonthlyAgreementSelect, ivWechatPaySelect,
          llAccountTime, llAlipay, llAvailableTimeParent, llBottomPayInfoParent,
          llBuyCardTitleParent, llBuyParent, llContentParent, llEnsurePaymentParent,
          llEnterpriseEquityAvailableTimeParent, llEnterpriseEquityPaymentParent,
          llMicrophoneEquityPaymentParent, llPaymentParent, llSubscriptionMonthlyAgreementParent,
          llTimeCardPaymentParent, llWechatPay, recyclerViewCard, rlEnterpriseBuyCardParent,
          rlTimeInsufficientParent, svContentParent, tvBuyCardDescription, tvBuyCardRightsTime,
          tvBuyCardTimeDescription, tvBuyCardTitle, tvEnjoyPacksPaymentAgreement, tvEnsurePay,
          tvEnterpriseBuyCard, tvEnterpriseEquityAvailableTime, tvEnterpriseEquityDeductionTime,
          tvEnterpriseEquityPaymentInsufficientDescription, tvMicrophoneEquityAvailableTime,
          tvMicrophoneEquityDeductionTime, tvNeedPayName, tvNeedPayValue,
          tvRefuelingPacksPaymentAgreement, tvSubscriptionMonthlyAgreement, tvTimeCardAvailableTime,
          tvTimeCardDeductionTime, tvTimeCardName, tvTransliterationLanguage, tvVideoDuration,
          tvVideoName, viewMask, viewStatus);
    }
    // Reached only through a break. The raw int id is turned into its resource name in
    // package:type/entry form, so the message names the view by its id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with missing views. The
    // message is a fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
