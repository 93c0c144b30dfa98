/*
 * Runs the order-creation screen, which pays for a video's duration either by deducting from
 * equity or time cards or by buying a recommended package. After the view is initialized the
 * presenter loads equity info and answers through showPaymentInfo. That method branches on the
 * payment method type, and its time-card branch runs updateCardList, which may ask the presenter
 * for recommended products that arrive in showRecommendList. Picking a product in the adapter
 * calls onProductSelected, which fills the bottom sheet. onPayClick then reads the shared fields
 * recommendResp, productInfo and cards: it buys the chosen product, or, when recommendResp is
 * null, returns the selected cards to the caller.
 */
package com.elsavia.film.ui.business.order.create;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TimeUtils;
import collection.CollectionUtils;
import util.NumberUtils;
import lifecycle.LifecycleLoginFailureListener;
import app.provider.MallProviderImpl;
import theme.DialogTheme;
import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;
import app.util.ActivityUtils2;
import app.util.Logger;
import app.util.ResourceUtils2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.data.response.VirtualProductRecommendResp;
import com.elsavia.film.databinding.FilmActivityOrderCreateBinding;
import com.elsavia.film.tool.login.LoginFailureManager;
import com.elsavia.film.ui.business.films.language.FilmLanguage;
import com.elsavia.film.ui.business.payment.PayType;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Business:
 * 订单创建
 * </p>
 */
public class OrderCreateActivity extends BaseActivity<OrderCreateView, OrderCreatePresenter> implements OrderCreateView {
    public FilmActivityOrderCreateBinding binding;
    /**
     * Created by setupBottomSheet on the first recommend list and null until then, so the click
     * handlers check it before use.
     */
    public BottomSheetBehavior<?> bottomSheet;
    /**
     * Non-null only while a product list is offered; onPayClick treats null as the card-return
     * path, and updateCardList clears it once the selected cards need no purchase.
     */
    public VirtualProductRecommendResp recommendResp;
    public ProductPriceAdapter cardAdapter;
    public FilmDbData videoData;
    public FilmLanguage language;
    public boolean isTraditional;
    /**
     * Remaining card time parsed in showPaymentInfo, in the same unit formatDuration is given
     * elsewhere (the video's milliseconds divided by 1000); updateCardList multiplies it by 1000
     * before comparing with the video duration.
     */
    public long remainDuration;
    /**
     * Sum of the selected cards' remaining time in milliseconds, written by updateCardList and
     * subtracted from the video duration in setBuyCardTitle's deduction line.
     */
    public long selectedDuration;
    /**
     * Message onPayClick shows when the pay button is not in selected state; only updateCardList
     * assigns it.
     */
    public String payTip;
    public VirtualProductRecommendResp.ProductInfo productInfo;
    /**
     * Set by updateSheetRatio and used as the content's bottom padding while the sheet is half
     * expanded, so the last content rows stay reachable above the sheet.
     */
    public int peekHeight;
    /**
     * Last value passed to showPaymentInfo; returnSelectedCards sends its type back, or -1 when it
     * is null.
     */
    public OrderPaymentInfo paymentMethod;
    /**
     * Cards available for deduction; each bean's selected flag records the user's choice and is
     * carried through TimeCardChooseDialog and back into updateCardList.
     */
    public List<OrderAvailableCardResp.CardBean> cards;
    /**
     * The initial value matches the check icon state that initData sets through selectPaymentType.
     */
    public PayType paymentType = PayType.ALIPAY;

    /**
     * The result goes to handleActivityResult, which reloads equity info only on RESULT_OK.
     */
    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(
            new MallProviderImpl.MallWebContract(),
            this::handleActivityResult);

    /**
     * Does nothing for a null activity. The extra keys must match those read in initData; the
     * language and traditional flag are echoed back under the same keys by returnSelectedCards.
     */
    public static void startForResult(Activity activity, FilmDbData videoData,
                              FilmLanguage language,
                              boolean isTraditional, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OrderCreateActivity.class);
        intent.putExtra("videoInfoDataExtras", videoData);
        intent.putExtra("translateLanExtras", language);
        intent.putExtra("isTraditionalExtras", isTraditional);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils2.initWindow(this);
        binding = FilmActivityOrderCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public OrderCreatePresenter createPresenter() {
        return new OrderCreatePresenterImpl();
    }

    @Override
    public void initView() {
        // Sizes the spacer view to the status bar height so the header starts below the status
        // bar.
        binding.viewStatus.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight()));
        cardAdapter = new ProductPriceAdapter(this);
        // Horizontal list of product price cards; selection changes come back through the listener
        // set in initListeners.
        binding.recyclerViewCard.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerViewCard.setAdapter(cardAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoData = intent.getParcelableExtra("videoInfoDataExtras");
            language = intent.getParcelableExtra("translateLanExtras");
            isTraditional = intent.getBooleanExtra("isTraditionalExtras", false);
        }
        if (videoData != null) {
            ViewUtils.setText(binding.tvVideoName, videoData.getTitle());
            // The label is the prefix plus, with a target language, the first character of the
            // source and target names (source "Abc", target "Xyz" gives "AX"), or else the full
            // source name; a null language leaves only the prefix.
            StringBuilder languageText = new StringBuilder("AI字幕-");
            if (language != null) {
                if (language.getTranslateLanguage() != null) {
                    String originalName = language.getOriginalName();
                    languageText.append(!TextUtils.isEmpty(originalName) ? originalName.substring(0, 1) : "");
                    String translateName = language.getTranslateLanguage().getName();
                    languageText.append(!TextUtils.isEmpty(translateName) ? translateName.substring(0, 1) : "");
                } else {
                    languageText.append(TextUtils.isEmpty(language.getOriginalName()) ? "" : language.getOriginalName());
                }
            }
            ViewUtils.setText(binding.tvTransliterationLanguage, languageText);
            long duration = videoData.getDuration();
            // Durations are in milliseconds and formatDuration is given whole seconds here, as at
            // its other calls in this class.
            ViewUtils.setText(binding.tvVideoDuration, TimeUtils.formatDuration(duration / 1000L));
        }
        // Brings the two check icons in line with paymentType before any data arrives.
        selectPaymentType(PayType.ALIPAY);
    }

    @Override
    public DialogTheme getThemeType() {
        return DialogTheme.DARK;
    }

    @Override
    public void onViewInitialized() {
        // Depends on videoData read in initData; without it no equity info is requested and the
        // payment sections stay as laid out.
        if (presenter != null && videoData != null) {
            presenter.loadEquityInfo(videoData.getDuration());
        }
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(binding.ivBack, this::onBackClick);
        ViewUtils.setOnClick(binding.llAccountTime, this::onAccountTimeClick);
        ViewUtils.setOnClick(binding.viewMask, this::onMaskClick);
        ViewUtils.setOnClick(binding.llBuyCardTitleParent, this::onBuyCardTitleClick);
        // The static handler only flips the check state; onPayClick reads that state before paying
        // for a subscription product.
        ViewUtils.setOnClickWithInterval(binding.ivSubscriptionMonthlyAgreementSelect, 10L, OrderCreateActivity::onSubscriptionSelectClick);
        ViewUtils.setOnClick(binding.ivSubscriptionMonthlyAgreementHelp, this::onSubscriptionHelpClick);
        ViewUtils.setOnClick(binding.tvEnjoyPacksPaymentAgreement, this::onEnjoyPacksAgreementClick);
        ViewUtils.setOnClick(binding.tvRefuelingPacksPaymentAgreement, this::onRefuelingAgreementClick);
        if (cardAdapter != null) {
            // The adapter reports selection changes to onProductSelected, which rebuilds the
            // title, rights, payment block and sheet state.
            cardAdapter.setOnAfterSelectListener(this::onProductSelected);
        }
        ViewUtils.setOnClickWithInterval(binding.llAlipay, 10L, this::onAlipayClick);
        ViewUtils.setOnClickWithInterval(binding.llWechatPay, 10L, this::onWechatPayClick);
        ViewUtils.setOnClick(binding.tvEnterpriseBuyCard, this::onEnterpriseBuyCardClick);
        ViewUtils.setOnClick(binding.tvEnsurePay, this::onEnsurePayClick);
        // The listener is bound to this activity's lifecycle and closes the screen on login
        // failure, so no order continues without a session.
        LoginFailureManager.getInstance().addOnLoginFailureListener(new LifecycleLoginFailureListener(this) {
            @Override
            public void onLoginFailure() {
                OrderCreateActivity.this.finish();
            }
        });
    }

    private void handleActivityResult(ActivityResult result) {
        // Any other result, or a missing presenter or video, leaves the screen unchanged.
        if (result != null && result.getResultCode() == Activity.RESULT_OK && presenter != null && videoData != null) {
            presenter.loadEquityInfo(videoData.getDuration());
        }
    }

    private void collapseBottomSheet() {
        // Half expanded is the resting state used after setup; it is posted from setupBottomSheet
        // so it runs after layout.
        bottomSheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    /**
     * Computes how much of the sheet stays visible when half expanded. Example: sheet 1000 px,
     * description 80 px plus 20 dp (say 60 px) gives 140; with a product and a 300 px payment
     * block, 440 is hidden, remainder 560, ratio 0.56. With no product the ratio is 0.86. The max
     * with 1 avoids dividing by zero before the first measure, and the ratio is clamped to at
     * least 0.1.
     */
    private void updateSheetRatio() {
        int totalHeight = Math.max(binding.llBuyParent.getMeasuredHeight(), 1);
        int minRatioHeight = binding.tvBuyCardDescription.getMeasuredHeight() + DensityUtils.dp2px(20.0F);
        int expandedRatioHeight = productInfo != null
                ? minRatioHeight + binding.llPaymentParent.getMeasuredHeight() : minRatioHeight;
        int remainderHeight = totalHeight - expandedRatioHeight;
        // peekHeight never falls below the behaviour's current peek height, so the padding applied
        // in half-expanded state is at least the peek.
        peekHeight = Math.max(remainderHeight, bottomSheet.getPeekHeight());
        float ratio = remainderHeight * 1f / totalHeight;
        float halfExpandedRatio = Math.min(Math.max(ratio, 0.1f), 1f);
        bottomSheet.setHalfExpandedRatio(halfExpandedRatio);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onWechatPayClick(View v) {
        if (paymentType != PayType.WECHAT_PAY) {
            selectPaymentType(PayType.WECHAT_PAY);
        }
    }

    private void onEnterpriseBuyCardClick(View v) {
        // Opens the web flow; a successful return reloads equity info through
        // handleActivityResult.
        resultLauncher.launch("2");
    }

    private void onEnsurePayClick(View v) {
        onPayClick();
    }

    private void onAccountTimeClick(View v) {
        // Falls back to 0 when there is no video; the dialog gets the current card list and its
        // confirmed list goes straight to updateCardList.
        long totalDuration = videoData == null ? 0L : videoData.getDuration();
        TimeCardChooseDialog.newInstance(totalDuration, cards)
                .setOnConfirmListener(this::updateCardList)
                .showInActivity(this);
    }

    /**
     * The mask is visible only in expanded state, so tapping it drops the sheet back to half
     * expanded.
     */
    private void onMaskClick(View clickView) {
        if (bottomSheet == null) return;
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        }
    }

    /**
     * Toggles between expanded and half expanded; a collapsed sheet is expanded.
     */
    private void onBuyCardTitleClick(View clickView) {
        if (bottomSheet == null) return;
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        }
    }

    public static void onSubscriptionSelectClick(View clickView) {
        boolean selected = !clickView.isSelected();
        ViewUtils.setSelected(clickView, selected);
    }

    private void onSubscriptionHelpClick(View v) {
        openWebPage(ResourceUtils2.getString2(R.string.film_subscription_monthly), WebUrlConstants.SUBSCRIPTION_MONTHLY_HELP_URL);
    }

    private void onEnjoyPacksAgreementClick(View v) {
        openWebPage(ResourceUtils2.getString2(R.string.film_refueling_packs_agreement), WebUrlConstants.ENJOY_PACKS_PAYMENT_AGREEMENT_URL);
    }

    private void onRefuelingAgreementClick(View v) {
        openWebPage(ResourceUtils2.getString2(R.string.film_purchase_agreement), WebUrlConstants.REFUELING_PACKS_PAYMENT_AGREEMENT_URL);
    }

    private void onAlipayClick(View v) {
        if (paymentType != PayType.ALIPAY) {
            selectPaymentType(PayType.ALIPAY);
        }
    }

    @Override
    public void showRecommendList(VirtualProductRecommendResp recommendResp) {
        if (recommendResp == null) {
            return;
        }

        // Type 1 selects the three tags and shows the use-on-purchase text, any other type shows
        // the text about extended validity for multiple purchases; type 2 also drives titles and
        // colours elsewhere.
        int recommendType = recommendResp.getRecommendType();
        boolean isBuyCardNow = recommendType == 1;
        ViewUtils.setSelected(binding.ivBuyCardRightsTag, isBuyCardNow);
        ViewUtils.setSelected(binding.ivBuyCardUseEnableTag, isBuyCardNow);
        ViewUtils.setSelected(binding.ivBuyCardTimeTag, isBuyCardNow);
        String descriptionText = isBuyCardNow ? "即买即用" : "购买多张有效期顺延";
        ViewUtils.setText(binding.tvBuyCardTimeDescription, descriptionText);

        // Must be stored before onProductSelected, which returns early while recommendResp is
        // null.
        this.recommendResp = recommendResp;
        // Shows the time-insufficient notice and the purchase sheet while hiding the
        // confirm-payment row until a product is picked.
        binding.rlTimeInsufficientParent.setVisibility(View.VISIBLE);
        binding.llEnsurePaymentParent.setVisibility(View.GONE);
        binding.llBuyParent.setVisibility(View.VISIBLE);
        if (cardAdapter != null) {
            cardAdapter.setData(recommendResp.getProductInfoView(), recommendType);
        }
        // Starts with no product chosen, so the title and rights show defaults and the payment
        // block is hidden.
        onProductSelected(null);
        // Creates the sheet on the first call only; later calls just recompute the ratio and
        // return the sheet to half expanded.
        setupBottomSheet();
    }

    public final void onProductSelected(VirtualProductRecommendResp.ProductInfo info) {
        if (recommendResp == null) {
            return;
        }
        this.productInfo = info;
        int recommendType = recommendResp.getRecommendType();
        setBuyCardTitle(info, recommendType);
        // With no product the payment block is hidden and the rights line shows a placeholder
        // count chosen by recommend type.
        if (info == null) {
            ViewUtils.setVisibility(binding.llPaymentParent, View.GONE);
            binding.rlTimeInsufficientParent.setVisibility(View.VISIBLE);
            binding.llEnsurePaymentParent.setVisibility(View.GONE);
            int rights = recommendType == 1 ? 10 : 30;
            setBuyCardRightsTime(recommendType, rights);
        } else {
            setBuyCardRightsTime(recommendType, info.getRights());
            ViewUtils.setVisibility(binding.llPaymentParent, View.VISIBLE);

            // For type 2, subscription products hide WeChat Pay and force Alipay, while other type
            // 2 products show WeChat Pay again; other types leave WeChat Pay's visibility as it
            // was.
            if (recommendType == 2) {
                ViewUtils.setVisibility(binding.tvRefuelingPacksPaymentAgreement, View.GONE);
                if (VirtualProductChecks.isSubscriptionProduct(info)) {
                    ViewUtils.setVisibility(binding.llSubscriptionMonthlyAgreementParent, View.VISIBLE);
                    ViewUtils.setVisibility(binding.tvEnjoyPacksPaymentAgreement, View.GONE);
                    setSubscriptionAgreement(info.getFinalSellPrice());

                    ViewUtils.setVisibility(binding.llWechatPay, View.GONE);
                    selectPaymentType(PayType.ALIPAY);
                } else {
                    ViewUtils.setVisibility(binding.llSubscriptionMonthlyAgreementParent, View.GONE);
                    ViewUtils.setVisibility(binding.tvEnjoyPacksPaymentAgreement, View.VISIBLE);
                    ViewUtils.setVisibility(binding.llWechatPay, View.VISIBLE);
                }
            } else {
                ViewUtils.setVisibility(binding.tvRefuelingPacksPaymentAgreement, View.VISIBLE);
                //加油包权益
                ViewUtils.setVisibility(binding.llSubscriptionMonthlyAgreementParent, View.GONE);
                ViewUtils.setVisibility(binding.tvEnjoyPacksPaymentAgreement, View.GONE);
            }
            // Type 2 in setPayAmountText means a money amount, formatted here to two decimals.
            setPayAmountText(2, NumberUtils.formatDecimal(info.getFinalSellPrice(), 2, false));
            binding.rlTimeInsufficientParent.setVisibility(View.GONE);
            binding.llEnsurePaymentParent.setVisibility(View.VISIBLE);
        }
        // Visibility changes above alter the sheet's content heights, so the ratio is recomputed
        // after the next layout pass.
        updateSheetLayout();
        //选择商品时，自动展开
        if (bottomSheet != null && bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Embeds the link text in the formatted agreement sentence with the price. The clickable span
     * and movement method are added only if the link text is found, so without a match the
     * sentence is shown as plain text.
     */
    public final void setSubscriptionAgreement(String finalSellPrice) {
        String rangeText = ResourceUtils2.getString2(R.string.film_subscription_monthly_payment_agreement);
        String paymentText = ResourceUtils2.getStringWithArgs(R.string.film_subscription_monthly_payment_describe,
                rangeText, NumberUtils.formatDecimal(finalSellPrice, 2, false));
        SpannableString spanAgreement = new SpannableString(paymentText);
        int index = paymentText.indexOf(rangeText);
        if (index >= 0) {
            spanAgreement.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openWebPage(ResourceUtils2.getString2(R.string.film_subscription_monthly_auto_payment_agreement),
                                    WebUrlConstants.SUBSCRIPTION_MONTHLY_PAYMENT_AGREEMENT_URL);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // super is not called, so the link keeps the text's colour and only
                            // gains an underline.
                            ds.setUnderlineText(true);
                        }
                    }, index, index + rangeText.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.tvSubscriptionMonthlyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }
        ViewUtils.setText(binding.tvSubscriptionMonthlyAgreement, spanAgreement);
    }

    /**
     * Any type other than the two handled clears both check icons while still storing the type.
     */
    public final void selectPaymentType(PayType selectType) {
        paymentType = selectType;
        if (selectType == PayType.ALIPAY) {
            binding.ivAlipaySelect.setSelected(true);
            binding.ivWechatPaySelect.setSelected(false);
        } else if (selectType == PayType.WECHAT_PAY) {
            binding.ivAlipaySelect.setSelected(false);
            binding.ivWechatPaySelect.setSelected(true);
        } else {
            binding.ivAlipaySelect.setSelected(false);
            binding.ivWechatPaySelect.setSelected(false);
        }
    }

    /**
     * The pay button's selected state gates everything: unselected shows payTip. With a product
     * list, nothing happens until a product is chosen, and subscription products also need the
     * agreement checked; without a list the selected cards go back to the caller.
     */
    public final void onPayClick() {
        if (!binding.tvEnsurePay.isSelected()) {
            showMessage(payTip);
            return;
        }
        if (recommendResp != null) {
            if (productInfo == null) {
                return;
            }
            if (presenter != null) {
                //购买
                if (VirtualProductChecks.isSubscriptionProduct(productInfo)) {
                    if (!binding.ivSubscriptionMonthlyAgreementSelect.isSelected()) {
                        showMessage("请勾选自动续费协议");
                    } else {
                        presenter.payCardProduct(this, productInfo, paymentType);
                    }
                } else {
                    presenter.payProduct(this, productInfo, paymentType);
                }
            }
        } else {
            //截取已选择的时长
            returnSelectedCards();
        }
    }

    /**
     * Returns the cards whose selected flag is set, an empty list when there are none, together
     * with the language, traditional flag and payment method type, then closes the screen.
     */
    public final void returnSelectedCards() {
        ArrayList<OrderAvailableCardResp.CardBean> selectList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(cards)) {
            for (OrderAvailableCardResp.CardBean bean : cards) {
                if (bean.isSelected()) {
                    selectList.add(bean);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("selectCardListExtras", selectList);
        intent.putExtra("translateLanExtras", language);
        intent.putExtra("isTraditionalExtras", isTraditional);
        intent.putExtra("paymentMethodTypeExtras", paymentMethod == null ? -1 : paymentMethod.getPaymentMethodType());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the behaviour once. Fit-to-contents off enables the half-expanded state, the sheet
     * cannot be hidden, and the peek is 90 dp. If BottomSheetBehavior.from throws, the error is
     * logged, bottomSheet stays null and every later sheet step is skipped.
     */
    public final void setupBottomSheet() {
        try {
            if (bottomSheet == null) {
                bottomSheet = BottomSheetBehavior.from(binding.llBuyParent);
                bottomSheet.setFitToContents(false);
                bottomSheet.setHideable(false);
                bottomSheet.setHalfExpandedRatio(0.7f);
                int collapsedPeek = DensityUtils.dp2px(90.0F);
                binding.viewMask.setVisibility(View.GONE);
                binding.ivBuyCardArrow.setSelected(false);
                bottomSheet.setPeekHeight(collapsedPeek, true);
                bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_EXPANDED:
                                binding.viewMask.setVisibility(View.VISIBLE);
                                binding.ivBuyCardArrow.setSelected(true);
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                            case BottomSheetBehavior.STATE_HIDDEN:
                                binding.viewMask.setVisibility(View.GONE);
                                binding.ivBuyCardArrow.setSelected(false);
                                // In collapsed or hidden state the content is padded by the fixed
                                // peek plus 24 dp.
                                binding.llContentParent.setPadding(0, 0, 0, collapsedPeek + DensityUtils.dp2px(24.0F));
                                break;
                            case BottomSheetBehavior.STATE_HALF_EXPANDED: {
                                binding.viewMask.setVisibility(View.GONE);
                                binding.ivBuyCardArrow.setSelected(false);
                                // In half-expanded state the padding uses peekHeight from
                                // updateSheetRatio, and after 100 ms the content is scrolled to
                                // its end so the newly padded bottom is visible.
                                binding.llContentParent.setPadding(0, 0, 0, OrderCreateActivity.this.peekHeight + DensityUtils.dp2px(24.0F));
                                binding.llContentParent.postDelayed(this::scrollToTop, 100L);
                            }
                            break;
                            default:
                                break;
                        }
                    }

                    private void scrollToTop() {
                        binding.svContentParent.fullScroll(View.FOCUS_DOWN);
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Posted after any expand from onProductSelected in showRecommendList, so the sheet ends
        // up half expanded once new data arrives.
        if (bottomSheet != null) {
            updateSheetLayout();
            binding.llBuyParent.post(this::collapseBottomSheet);
        }
    }

    /**
     * With no product it shows a 14 sp default title chosen by recommend type. With a product it
     * shows a 12 sp, two-line text with a highlighted deduction and the validity range. Example: a
     * 3,600,000 ms video with 1,200,000 ms selected shows the formatted 2,400,000 ms with a
     * leading minus.
     */
    public final void setBuyCardTitle(VirtualProductRecommendResp.ProductInfo info, int recommendType) {
        if (info == null) {
            ViewUtils.setTextSize(binding.tvBuyCardTitle, 14.0F);
            String title = ResourceUtils2.getString2(recommendType == 2 ?
                    R.string.film_pay_continue_play_use_package : R.string.film_pay_one_time_use_package);
            ViewUtils.setText(binding.tvBuyCardTitle, title);
        } else {
            ViewUtils.setTextSize(binding.tvBuyCardTitle, 12.0F);
            long newStartTime = info.getStartTime();
            long newEndTime = info.getEndTime();
            StringBuilder builder = new StringBuilder();
            builder.append(recommendType == 2 ?
                    "购买畅享包后" :
                    "购买加油包后")
                    .append("，可抵扣本次订单时长：");
            int highlightStart = builder.length();
            long videoDuration = videoData == null ? 0L : videoData.getDuration();
            builder.append("-" + TimeUtils.formatMillisAsDuration(videoDuration - selectedDuration));
            int highlightEnd = builder.length();
            builder.append("\n")
                    .append("有效期：")
                    .append(TimeUtils.dateFormat.format(newStartTime))
                    .append("-")
                    .append(TimeUtils.dateFormat.format(newEndTime));

            SpannableString spannableString = new SpannableString(builder);
            int highlightColor = ResourceUtils2.getColor2(recommendType == 2 ?
                    R.color.global_yellow : R.color.doc_orange);
            // Three spans cover the whole text: translucent white before and after the deduction,
            // and the type colour on the deduction itself.
            spannableString.setSpan(new ForegroundColorSpan(0xDBFFFFFF), 0, highlightStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), highlightStart, highlightEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xDBFFFFFF), highlightEnd, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvBuyCardTitle.setText(spannableString);
        }
    }

    /**
     * 设置购买卡片包含权益时间，对应数字颜色随推荐类型不同
     */
    public final void setBuyCardRightsTime(int recommendType, int rights) {
        // Colours only the digits: rights 30 builds "30" plus two spaces and the validity label,
        // and the highlight spans indices 0 to 2.
        StringBuilder builder = new StringBuilder();
        builder.append(rights);
        int endRightsNumIndex = builder.length();

        builder.append("  ").append(ResourceUtils2.getString2(R.string.global_card_validity));
        SpannableString spannableString = new SpannableString(builder);
        int highlightColor = ResourceUtils2.getColor2(recommendType == 2 ?
                R.color.global_yellow : R.color.doc_orange);
        spannableString.setSpan(new ForegroundColorSpan(highlightColor), 0, endRightsNumIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewUtils.setText(binding.tvBuyCardRightsTime, spannableString);
    }

    /**
     * Posted so that heights are measured after the latest visibility changes take effect.
     */
    public final void updateSheetLayout() {
        if (bottomSheet != null) {
            binding.llBuyParent.post(this::updateSheetRatio);
        }
    }

    /**
     * paymentInfo is dereferenced at once, so it must not be null. Type 0 is enterprise equity;
     * every other type goes to the card branches.
     */
    @Override
    public void showPaymentInfo(OrderPaymentInfo paymentInfo) {
        this.paymentMethod = paymentInfo;
        if (paymentInfo.getPaymentMethodType() == 0) {
            binding.llEnterpriseEquityPaymentParent.setVisibility(View.VISIBLE);
            binding.llTimeCardPaymentParent.setVisibility(View.GONE);
            binding.llMicrophoneEquityPaymentParent.setVisibility(View.GONE);
            binding.llBuyParent.setVisibility(View.GONE);
            long duration = videoData == null ? 0L : videoData.getDuration();
            ViewUtils.setText(binding.tvEnterpriseEquityAvailableTime, paymentInfo.getDeductionTime());
            ViewUtils.setText(binding.tvEnterpriseEquityDeductionTime, "-" + TimeUtils.formatDuration(duration / 1000L));
            // Enough equity enables paying the full duration. Otherwise the notice appears and
            // either the enterprise buy-card row (deduction allowed) or the time-insufficient row
            // is shown, with the pay button disabled.
            if (paymentInfo.isEnoughDeduct()) {
                binding.tvEnterpriseEquityPaymentInsufficientDescription.setVisibility(View.GONE);
                binding.tvEnsurePay.setSelected(true);
                binding.llEnsurePaymentParent.setVisibility(View.VISIBLE);
                binding.rlTimeInsufficientParent.setVisibility(View.GONE);
                binding.rlEnterpriseBuyCardParent.setVisibility(View.GONE);
                setPayAmountText(1, TimeUtils.formatDuration(duration / 1000L));
            } else {
                binding.tvEnterpriseEquityPaymentInsufficientDescription.setVisibility(View.VISIBLE);
                if (paymentInfo.isDeductionAllowed()) {
                    binding.rlEnterpriseBuyCardParent.setVisibility(View.VISIBLE);
                    binding.rlTimeInsufficientParent.setVisibility(View.GONE);
                    ViewUtils.setText(binding.tvEnterpriseEquityPaymentInsufficientDescription,
                            ResourceUtils2.getString2(R.string.film_enterprise_equity_division_time_number_unsatisfied));
                } else {
                    binding.rlEnterpriseBuyCardParent.setVisibility(View.GONE);
                    binding.rlTimeInsufficientParent.setVisibility(View.VISIBLE);
                    ViewUtils.setText(binding.tvEnterpriseEquityPaymentInsufficientDescription,
                            ResourceUtils2.getString2(R.string.film_enterprise_equity_do_not_have_time_package));
                }
                binding.tvEnsurePay.setSelected(false);
                binding.llEnsurePaymentParent.setVisibility(View.GONE);
            }
        } else {
            binding.llEnterpriseEquityPaymentParent.setVisibility(View.GONE);
            OrderAvailableCardResp cardInfo = paymentInfo.getAvailableCard();
            // Card type 0 deducts the full video duration with no card choice; its cards are kept
            // so returnSelectedCards can send back whichever are flagged.
            if (cardInfo != null && cardInfo.getCardType() == 0) {
                binding.llTimeCardPaymentParent.setVisibility(View.GONE);
                binding.llMicrophoneEquityPaymentParent.setVisibility(View.VISIBLE);

                long duration = videoData == null ? 0L : videoData.getDuration();
                ViewUtils.setText(binding.tvMicrophoneEquityDeductionTime, "-" + TimeUtils.formatDuration(duration / 1000L));
                ViewUtils.setText(binding.tvMicrophoneEquityAvailableTime, TimeUtils.formatDurationString(cardInfo.getTotalRemainDuration()));
                binding.rlTimeInsufficientParent.setVisibility(View.GONE);
                binding.tvEnsurePay.setSelected(true);
                binding.llEnsurePaymentParent.setVisibility(View.VISIBLE);
                binding.llBuyParent.setVisibility(View.GONE);
                cards = cardInfo.getCards();
                setPayAmountText(1, TimeUtils.formatDuration(duration / 1000L));
            } else {
                // Any other card info, or none, shows the time-card block; remainDuration is reset
                // to 0 first so a missing card info cannot leave a stale value, and updateCardList
                // decides whether a purchase is needed.
                binding.llTimeCardPaymentParent.setVisibility(View.VISIBLE);
                binding.llMicrophoneEquityPaymentParent.setVisibility(View.GONE);
                List<OrderAvailableCardResp.CardBean> cardList = null;
                remainDuration = 0L;
                if (cardInfo != null) {
                    remainDuration = (long) NumberUtils.parseNumber(cardInfo.getTotalRemainDuration());
                    cardList = cardInfo.getCards();
                }
                ViewUtils.setText(binding.tvTimeCardAvailableTime, TimeUtils.formatDuration(remainDuration));
                updateCardList(cardList);
            }
        }
    }

    @Override
    public void showAvailableCard(OrderAvailableCardResp.CardBean card) {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        if (card != null) {
            card.setSelected(true);
        }
        cards.add(card);
        returnSelectedCards();
    }

    /**
     * Works out the selected time, enables or disables paying, and decides whether a purchase is
     * needed. Example: a 3,600,000 ms video and two selected cards with remaining "1800" and
     * "1200" give selectedDuration 3,000,000 ms and a displayed deduction of 3000 seconds. Whether
     * that suffices is decided by hasSufficientQuota, and the total remaining time decides whether
     * buying is offered.
     */
    @SuppressLint("SetTextI18n")
    public final void updateCardList(List<OrderAvailableCardResp.CardBean> cardList) {
        cards = cardList;
        long duration = 0;
        long selectTotalDuration = 0;
        int selectNum = 0;
        boolean needBuyCard = false;
        String selectCardName = "";
        if (!CollectionUtils.isEmpty(cardList)) {
            duration = videoData == null ? 0L : videoData.getDuration();
            for (OrderAvailableCardResp.CardBean cardBean : cardList) {
                if (cardBean.isSelected()) {
                    ++selectNum;
                    if (TextUtils.isEmpty(selectCardName)) {
                        selectCardName = cardBean.getName();
                    }
                    //计算总时长并换成毫秒
                    selectTotalDuration += (long) (NumberUtils.parseDouble(cardBean.getRemainDuration(), 0.0) * 1000.0);
                }
            }
            // The displayed deduction is capped at the video duration, even when the selected
            // cards hold more.
            long availableTotalDuration = Math.min(selectTotalDuration, duration);
            binding.tvTimeCardDeductionTime.setText("-" + TimeUtils.formatDuration(availableTotalDuration / 1000L));
            selectedDuration = selectTotalDuration;
            // With nothing selected the pay button is off; a purchase is needed only when all
            // remaining time is below the video duration, otherwise the user is asked to choose.
            if (selectedDuration == 0) {
                binding.llAvailableTimeParent.setVisibility(View.GONE);
                binding.tvEnsurePay.setSelected(false);
                binding.llBottomPayInfoParent.setVisibility(View.INVISIBLE);
                payTip = "请选择时长卡后支付";
                if (remainDuration * 1000L < duration) {
                    needBuyCard = true;
                    binding.tvTimeCardName.setTextColor(0xFFFF525E);
                    binding.tvTimeCardName.setText("剩余时长不足以支付");
                } else {
                    binding.tvTimeCardName.setTextColor(0xE0FFFFFF);
                    binding.tvTimeCardName.setText("请选择");
                }
            } else {
                // Shows the first selected card's name, with a suffix when more than one is
                // selected.
                if (selectNum > 1) {
                    selectCardName += "等";
                }
                binding.llAvailableTimeParent.setVisibility(View.VISIBLE);
                binding.tvTimeCardName.setTextColor(0xE0FFFFFF);
                binding.tvTimeCardName.setText(selectCardName);
                if (VirtualProductChecks.hasSufficientQuota(selectedDuration, duration)) {
                    //可以支付
                    binding.tvEnsurePay.setSelected(true);
                    binding.llBottomPayInfoParent.setVisibility(View.VISIBLE);
                } else {
                    // Total remaining time is enough while the selection is not, so the user must
                    // select more cards rather than buy.
                    if (VirtualProductChecks.hasSufficientQuota(remainDuration * 1000L, duration)) {
                        binding.tvEnsurePay.setSelected(false);
                        binding.llBottomPayInfoParent.setVisibility(View.INVISIBLE);
                        payTip = "所选时长不足以支付";
                    } else {
                        //剩余时长不足以支付
                        needBuyCard = true;
                        binding.tvEnsurePay.setSelected(false);
                        binding.llBottomPayInfoParent.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            binding.llAvailableTimeParent.setVisibility(View.GONE);
            needBuyCard = true;
            binding.tvTimeCardName.setTextColor(0xFFFF525E);
            binding.tvTimeCardName.setText(R.string.film_payment_insufficient_available_time_number);
            selectedDuration = 0;
            binding.tvEnsurePay.setSelected(false);
            binding.llBottomPayInfoParent.setVisibility(View.INVISIBLE);
        }
        // A needed purchase re-enables the pay button, which onPayClick then routes to buying. An
        // existing list only gets its title refreshed; otherwise the presenter loads one, which
        // arrives in showRecommendList. With no purchase, recommendResp is cleared so paying
        // returns the cards.
        if (needBuyCard) {
            binding.tvEnsurePay.setSelected(true);
            binding.llBottomPayInfoParent.setVisibility(View.VISIBLE);
            if (recommendResp != null) {
                setBuyCardTitle(productInfo, recommendResp.getRecommendType());
            } else {
                if (presenter != null) {
                    presenter.loadRecommendProducts();
                }
            }
        } else {
            recommendResp = null;
            binding.llBuyParent.setVisibility(View.GONE);
            binding.rlTimeInsufficientParent.setVisibility(View.GONE);
            binding.llEnsurePaymentParent.setVisibility(View.VISIBLE);
            setPayAmountText(1, TimeUtils.formatDuration(duration / 1000L));
        }
    }

    /**
     * Type 1 shows a duration to deduct. Any other type shows a price with the currency sign and
     * decimals at 13 sp and the integer part at 16 sp: "12.90" becomes "¥12.90", with the dot at
     * index 3, so 16 sp covers indices 1 to 3.
     */
    public final void setPayAmountText(int type, String payAmount) {
        if (type == 1) {
            ViewUtils.setText(binding.tvNeedPayName, "应扣时长：");
            ViewUtils.setText(binding.tvNeedPayValue, "-" + payAmount);
        } else {
            String priceText = "¥" + payAmount;
            int index = priceText.indexOf(".");
            SpannableString spannableString = new SpannableString(priceText);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(13.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (index > 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(16.0F)), 1, index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(13.0F)), index,
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(16.0F)), 1,
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ViewUtils.setText(binding.tvNeedPayName, "应付金额：");
            ViewUtils.setText(binding.tvNeedPayValue, spannableString);
        }
    }

    /**
     * Opens the given URL with a title in the app's own web view screen.
     */
    public final void openWebPage(String title, String url) {
        NormalWebViewActivity.start(this, WebViewParam.builder()
                .url(url)
                .title(title)
                .build());
    }
}
