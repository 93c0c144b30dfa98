/*
 * Holds typed references to every view of the order-creation screen, so screen code never has to
 * look views up itself. The static inflate methods build the view tree and hand it to bind. bind
 * looks up each required id in a fixed order and either builds the object through the private
 * constructor or throws, naming the first id it could not find. Once built, the object only stores
 * references, and getRoot gives back the top-level LinearLayout, which is the view a screen shows.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;

public final class ActivityOrderCreateBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * root element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null, because bind reaches the constructor only after
   * all of its lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout clBuyCardInfoParent;

  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWechatPaySelect;

  @NonNull
  public final LinearLayout llAccountTime;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llAvailableTimeParent;

  @NonNull
  public final LinearLayout llBottomMoneyParent;

  @NonNull
  public final LinearLayout llBuyParent;

  @NonNull
  public final LinearLayout llChoosePaymentMethodParent;

  @NonNull
  public final LinearLayout llContentParent;

  @NonNull
  public final LinearLayout llDeductionMoneyParent;

  @NonNull
  public final LinearLayout llEnsurePaymentParent;

  @NonNull
  public final LinearLayout llMicrophoneEquityPaymentParent;

  /**
   * Unlike the other linear containers, this field is typed as the AppCompat LinearLayoutCompat,
   * which does not extend LinearLayout. The layout element with this id must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llTimeCardPaymentParent;

  @NonNull
  public final LinearLayout llWechatPay;

  /**
   * The element with this id must be a RelativeLayout or a subclass of it, for the same casting
   * reason.
   */
  @NonNull
  public final RelativeLayout rlTimeInsufficientParent;

  @NonNull
  public final TextView tvBuyCardTitle;

  @NonNull
  public final TextView tvCardBuyPrice;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardOriginalPrice;

  @NonNull
  public final TextView tvCardUnit;

  @NonNull
  public final TextView tvDeductionMoney;

  @NonNull
  public final TextView tvEnsurePay;

  @NonNull
  public final TextView tvMicrophoneEquityAvailableTime;

  @NonNull
  public final TextView tvMicrophoneEquityDeductionTime;

  @NonNull
  public final TextView tvNeedPayMoney;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvRecommendCardInstructions;

  @NonNull
  public final TextView tvTimeCardAvailableTime;

  @NonNull
  public final TextView tvTimeCardDeductionTime;

  @NonNull
  public final TextView tvTimeCardName;

  @NonNull
  public final TextView tvTransliterationLanguage;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoName;

  /**
   * This field and viewStatus are typed as plain View, so a widget of any class carrying these ids
   * satisfies bind.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so every instance comes from bind, which never passes null. The arguments are matched
   * by position only. Many neighbouring parameters share a type, so swapping two TextViews in the
   * call from bind would still compile and quietly wire the wrong views.
   */
  private ActivityOrderCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBuyCardInfoParent, @NonNull ImageView ivAlipaySelect,
      @NonNull ImageView ivBack, @NonNull ImageView ivWechatPaySelect,
      @NonNull LinearLayout llAccountTime, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llAvailableTimeParent, @NonNull LinearLayout llBottomMoneyParent,
      @NonNull LinearLayout llBuyParent, @NonNull LinearLayout llChoosePaymentMethodParent,
      @NonNull LinearLayout llContentParent, @NonNull LinearLayout llDeductionMoneyParent,
      @NonNull LinearLayout llEnsurePaymentParent, @NonNull LinearLayout llMicrophoneEquityPaymentParent,
      @NonNull LinearLayoutCompat llTimeCardPaymentParent, @NonNull LinearLayout llWechatPay,
      @NonNull RelativeLayout rlTimeInsufficientParent, @NonNull TextView tvBuyCardTitle,
      @NonNull TextView tvCardBuyPrice, @NonNull TextView tvCardName,
      @NonNull TextView tvCardOriginalPrice, @NonNull TextView tvCardUnit,
      @NonNull TextView tvDeductionMoney, @NonNull TextView tvEnsurePay,
      @NonNull TextView tvMicrophoneEquityAvailableTime,
      @NonNull TextView tvMicrophoneEquityDeductionTime, @NonNull TextView tvNeedPayMoney,
      @NonNull TextView tvOrderMoney, @NonNull TextView tvRecommendCardInstructions,
      @NonNull TextView tvTimeCardAvailableTime, @NonNull TextView tvTimeCardDeductionTime,
      @NonNull TextView tvTimeCardName, @NonNull TextView tvTransliterationLanguage,
      @NonNull TextView tvUnitPrice, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoName, @NonNull View viewMask, @NonNull View viewStatus) {
    // Only stores references; no view is changed here and no listener is attached.
    this.rootView = rootView;
    this.clBuyCardInfoParent = clBuyCardInfoParent;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivBack = ivBack;
    this.ivWechatPaySelect = ivWechatPaySelect;
    this.llAccountTime = llAccountTime;
    this.llAlipay = llAlipay;
    this.llAvailableTimeParent = llAvailableTimeParent;
    this.llBottomMoneyParent = llBottomMoneyParent;
    this.llBuyParent = llBuyParent;
    this.llChoosePaymentMethodParent = llChoosePaymentMethodParent;
    this.llContentParent = llContentParent;
    this.llDeductionMoneyParent = llDeductionMoneyParent;
    this.llEnsurePaymentParent = llEnsurePaymentParent;
    this.llMicrophoneEquityPaymentParent = llMicrophoneEquityPaymentParent;
    this.llTimeCardPaymentParent = llTimeCardPaymentParent;
    this.llWechatPay = llWechatPay;
    this.rlTimeInsufficientParent = rlTimeInsufficientParent;
    this.tvBuyCardTitle = tvBuyCardTitle;
    this.tvCardBuyPrice = tvCardBuyPrice;
    this.tvCardName = tvCardName;
    this.tvCardOriginalPrice = tvCardOriginalPrice;
    this.tvCardUnit = tvCardUnit;
    this.tvDeductionMoney = tvDeductionMoney;
    this.tvEnsurePay = tvEnsurePay;
    this.tvMicrophoneEquityAvailableTime = tvMicrophoneEquityAvailableTime;
    this.tvMicrophoneEquityDeductionTime = tvMicrophoneEquityDeductionTime;
    this.tvNeedPayMoney = tvNeedPayMoney;
    this.tvOrderMoney = tvOrderMoney;
    this.tvRecommendCardInstructions = tvRecommendCardInstructions;
    this.tvTimeCardAvailableTime = tvTimeCardAvailableTime;
    this.tvTimeCardDeductionTime = tvTimeCardDeductionTime;
    this.tvTimeCardName = tvTimeCardName;
    this.tvTransliterationLanguage = tvTransliterationLanguage;
    this.tvUnitPrice = tvUnitPrice;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
    this.viewMask = viewMask;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed more narrowly than the View that the
    // interface requires.
    return rootView;
  }

  @NonNull
  public static ActivityOrderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not resolved against any
    // container. Use the three-argument form when a parent's layout parameters matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent build layout parameters for
    // the root. The call still returns the inflated view itself and not the parent, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_order_create, parent, false);
    // When attachToParent is true, parent must not be null; with a null parent the addView call
    // below throws NullPointerException.
    if (attachToParent) {
      // The view is added only after inflation is done, so it joins the parent with the layout
      // parameters worked out during inflation.
      parent.addView(root);
    }
    // This can still throw if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCreateBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing id is reported below.
    int id;
    // The labeled block has one exit for failure. Any lookup that returns null breaks out to the
    // code after the block, while full success returns from inside it. The lines after the block
    // therefore run only when a view is missing.
    missingId: {
      // findViewById searches rootView and all of its descendants. If several views share an id,
      // the first one found in the tree is used.
      id = R.id.cl_buy_card_info_parent;
      ConstraintLayout clBuyCardInfoParent = rootView.findViewById(id);
      if (clBuyCardInfoParent == null) {
        break missingId;
      }

      id = R.id.iv_alipay_select;
      ImageView ivAlipaySelect = rootView.findViewById(id);
      if (ivAlipaySelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_select;
      ImageView ivWechatPaySelect = rootView.findViewById(id);
      if (ivWechatPaySelect == null) {
        break missingId;
      }

      id = R.id.ll_account_time;
      LinearLayout llAccountTime = rootView.findViewById(id);
      if (llAccountTime == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_available_time_parent;
      LinearLayout llAvailableTimeParent = rootView.findViewById(id);
      if (llAvailableTimeParent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_money_parent;
      LinearLayout llBottomMoneyParent = rootView.findViewById(id);
      if (llBottomMoneyParent == null) {
        break missingId;
      }

      id = R.id.ll_buy_parent;
      LinearLayout llBuyParent = rootView.findViewById(id);
      if (llBuyParent == null) {
        break missingId;
      }

      id = R.id.ll_choose_payment_method_parent;
      LinearLayout llChoosePaymentMethodParent = rootView.findViewById(id);
      if (llChoosePaymentMethodParent == null) {
        break missingId;
      }

      id = R.id.ll_content_parent;
      LinearLayout llContentParent = rootView.findViewById(id);
      if (llContentParent == null) {
        break missingId;
      }

      id = R.id.ll_deduction_money_parent;
      LinearLayout llDeductionMoneyParent = rootView.findViewById(id);
      if (llDeductionMoneyParent == null) {
        break missingId;
      }

      id = R.id.ll_ensure_payment_parent;
      LinearLayout llEnsurePaymentParent = rootView.findViewById(id);
      if (llEnsurePaymentParent == null) {
        break missingId;
      }

      // As with the other fields, a view that exists but has a different class makes the
      // assignment throw ClassCastException instead of breaking out to the missing-id report.
      id = R.id.ll_microphone_equity_payment_parent;
      LinearLayout llMicrophoneEquityPaymentParent = rootView.findViewById(id);
      if (llMicrophoneEquityPaymentParent == null) {
        break missingId;
      }

      // Declared as LinearLayoutCompat, so a plain LinearLayout carrying this id fails with
      // ClassCastException here rather than being reported as missing.
      id = R.id.ll_time_card_payment_parent;
      LinearLayoutCompat llTimeCardPaymentParent = rootView.findViewById(id);
      if (llTimeCardPaymentParent == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayout llWechatPay = rootView.findViewById(id);
      if (llWechatPay == null) {
        break missingId;
      }

      // Any RelativeLayout subclass carrying this id passes; a LinearLayout with the same id would
      // throw on the cast.
      id = R.id.rl_time_insufficient_parent;
      RelativeLayout rlTimeInsufficientParent = rootView.findViewById(id);
      if (rlTimeInsufficientParent == null) {
        break missingId;
      }

      id = R.id.tv_buy_card_title;
      TextView tvBuyCardTitle = rootView.findViewById(id);
      if (tvBuyCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_buy_price;
      TextView tvCardBuyPrice = rootView.findViewById(id);
      if (tvCardBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_original_price;
      TextView tvCardOriginalPrice = rootView.findViewById(id);
      if (tvCardOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_card_unit;
      TextView tvCardUnit = rootView.findViewById(id);
      if (tvCardUnit == null) {
        break missingId;
      }

      id = R.id.tv_deduction_money;
      TextView tvDeductionMoney = rootView.findViewById(id);
      if (tvDeductionMoney == null) {
        break missingId;
      }

      id = R.id.tv_ensure_pay;
      TextView tvEnsurePay = rootView.findViewById(id);
      if (tvEnsurePay == null) {
        break missingId;
      }

      id = R.id.tv_microphone_equity_available_time;
      TextView tvMicrophoneEquityAvailableTime = rootView.findViewById(id);
      if (tvMicrophoneEquityAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_microphone_equity_deduction_time;
      TextView tvMicrophoneEquityDeductionTime = rootView.findViewById(id);
      if (tvMicrophoneEquityDeductionTime == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_money;
      TextView tvNeedPayMoney = rootView.findViewById(id);
      if (tvNeedPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = rootView.findViewById(id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_recommend_card_instructions;
      TextView tvRecommendCardInstructions = rootView.findViewById(id);
      if (tvRecommendCardInstructions == null) {
        break missingId;
      }

      id = R.id.tv_time_card_available_time;
      TextView tvTimeCardAvailableTime = rootView.findViewById(id);
      if (tvTimeCardAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_time_card_deduction_time;
      TextView tvTimeCardDeductionTime = rootView.findViewById(id);
      if (tvTimeCardDeductionTime == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView tvTimeCardName = rootView.findViewById(id);
      if (tvTimeCardName == null) {
        break missingId;
      }

      id = R.id.tv_transliteration_language;
      TextView tvTransliterationLanguage = rootView.findViewById(id);
      if (tvTransliterationLanguage == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = rootView.findViewById(id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = rootView.findViewById(id);
      if (tvVideoName == null) {
        break missingId;
      }

      // A lookup typed as View accepts any class, so here only absence, not type, can fail.
      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // This is the last check. Because the order of the checks decides which id gets reported, if
      // both iv_back and view_status are absent, only iv_back is named.
      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all 38 lookups have succeeded. The cast of rootView happens only here,
      // so a non-LinearLayout root that carries every id throws ClassCastException at this point
      // rather than the missing-view error.
      return new ActivityOrderCreateBinding((LinearLayout) rootView, clBuyCardInfoParent,
          ivAlipaySelect, ivBack, ivWechatPaySelect, llAccountTime, llAlipay,
          llAvailableTimeParent, llBottomMoneyParent, llBuyParent, llChoosePaymentMethodParent,
          llContentParent, llDeductionMoneyParent, llEnsurePaymentParent,
          llMicrophoneEquityPaymentParent, llTimeCardPaymentParent, llWechatPay,
          rlTimeInsufficientParent, tvBuyCardTitle, tvCardBuyPrice, tvCardName, tvCardOriginalPrice,
          tvCardUnit, tvDeductionMoney, tvEnsurePay, tvMicrophoneEquityAvailableTime,
          tvMicrophoneEquityDeductionTime, tvNeedPayMoney, tvOrderMoney,
          tvRecommendCardInstructions, tvTimeCardAvailableTime, tvTimeCardDeductionTime,
          tvTimeCardName, tvTransliterationLanguage, tvUnitPrice, tvVideoDuration, tvVideoName,
          viewMask, viewStatus);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message names the
    // view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, so callers that want to handle it
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
