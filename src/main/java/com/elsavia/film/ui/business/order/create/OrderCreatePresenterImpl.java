/*
 * Drives the order-creation screen: it checks how a video's length is covered, loads products to
 * buy, and starts payments, handing results to OrderCreateView. loadEquityInfo fetches the
 * enterprise equity info and then branches to either a price estimate (payment type 0) or a list
 * of the user's time cards (type 1). loadRecommendProducts fetches products, adds validity times
 * to them, and retries through RetryFunction. Both chains switch to the main thread before
 * touching the view. Payments go through a single ProductPaymentProxy created on first use, whose
 * callbacks pass the returned available card to the view.
 */
package com.elsavia.film.ui.business.order.create;

import androidx.annotation.NonNull;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.R;
import com.elsavia.film.base.data.response.BaseHttpResponse;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.EnterpriceEstimatePriceResponse;
import com.elsavia.film.data.response.EnterpriseEquityInfoResponse;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.data.response.RechargeDetailResp;
import com.elsavia.film.data.response.SubscriptionMonthlyStatusResp;
import com.elsavia.film.data.response.VirtualProductRecommendResp;
import com.elsavia.film.data.response.VirtualProductValidityListResp;
import com.elsavia.film.ui.business.payment.PayType;
import com.elsavia.film.ui.business.payment.ProductPaymentProxy;
import com.elsavia.film.ui.business.payment.VirtualProductInfo;

import app.data.equity.EnterpriseEquityUtils;
import app.error.TaggedErrorHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import app.util.ResourceUtils2;
import v4.RetryFunction;
import collection.CollectionUtils;
import app.common.DateFormatUtil;
import util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

class OrderCreatePresenterImpl extends BasePresenterImpl<OrderCreateView> implements OrderCreatePresenter {
    public final AppHttpSource httpSource;

    public ProductPaymentProxy paymentProxy;

    public OrderCreatePresenterImpl() {
        this.httpSource = AppHttpSource.getInstance();
    }

    @Override
    public void loadEquityInfo(long videoDuration) {
        // Paired with doFinally below, which hides the loader after success or error, so each call
        // shows and hides it exactly once.
        view.showLoading();
        addDisposable(httpSource.queryEnterprisEquityInfo(new int[]{1, 2, 3})
                .flatMap(it -> OrderCreatePresenterImpl.this.chooseEquityQuery(videoDuration, it))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> OrderCreatePresenterImpl.this.hideLoading())
                .subscribe(
                        info -> OrderCreatePresenterImpl.this.onPaymentResult(info),
                        (TaggedErrorHandler) (throwable, tag) -> OrderCreatePresenterImpl.this.onEquityError(throwable, tag)
                ));
    }

    @Override
    public void loadRecommendProducts() {
        addDisposable(httpSource.queryRecommendVirtualProducts()
                .flatMap(this::loadValidityInfo)
                .retryWhen(new RetryFunction(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        it -> OrderCreatePresenterImpl.this.showRecommendProducts(it),
                        (TaggedErrorHandler) (throwable, tag) -> OrderCreatePresenterImpl.this.onRecommendError(throwable, tag)
                ));
    }

    @Override
    public void payProduct(BaseActivity<?, ?> activity, VirtualProductRecommendResp.ProductInfo product, PayType payType) {
        VirtualProductInfo virtualProduct = new VirtualProductInfo();
        virtualProduct.setProductId(product.getName());
        virtualProduct.setQuantity(product.getId());
        virtualProduct.setPrice(product.getFinalSellPrice());

        // The callback shows the available card returned by the recharge.
        getPaymentProxy(activity).purchaseVirtualProduct(virtualProduct, payType, OrderCreatePresenterImpl.this::showRechargeCard);
    }

    @Override
    public void payCardProduct(BaseActivity<?, ?> activity, VirtualProductRecommendResp.ProductInfo product, PayType payType) {
        getPaymentProxy(activity).subscribeMonthly(product.getId(), payType, this::showSubscriptionCard);
    }

    @NonNull
    private Observable<OrderPaymentInfo> chooseEquityQuery(long videoDuration, @NonNull EnterpriseEquityInfoResponse equityInfo) throws Throwable {
        final String org = equityInfo.getOrg();
        final String paymentMode = equityInfo.getPaymentMode();
        // Only when both org and paymentMode are "0" does the flow use the enterprise price
        // estimate. Any other combination, including a null value, falls through to the user's own
        // time cards.
        if ("0".equalsIgnoreCase(org)
                && String.valueOf(0).equalsIgnoreCase(paymentMode)) {
            return queryEquityEstimate(equityInfo, videoDuration);
        }
        return queryAvailableCards(videoDuration);
    }

    @NonNull
    public final Observable<OrderPaymentInfo> queryEquityEstimate(EnterpriseEquityInfoResponse equityInfo, long videoDuration) {
        return httpSource.priceEnterpriceEstimate(videoDuration)
                .map(it -> OrderCreatePresenterImpl.buildEstimateResult(equityInfo, it));
    }

    @NonNull
    public static OrderPaymentInfo buildEstimateResult(EnterpriseEquityInfoResponse equityInfo,
                                                       EnterpriceEstimatePriceResponse estimateInfo) throws Throwable {
        final OrderPaymentInfo result = new OrderPaymentInfo(0);

        // This flag decides both whether deduction is allowed and which text is shown. Admin users
        // always see their formatted duration. For others, isAllow "0" with timeAllotType "0"
        // shows the duration, isAllow "0" with any other allot type shows the shared-accounts
        // text, and any other isAllow shows the generic deduction text.
        boolean isAdminEquityUser = EnterpriseEquityUtils.hasZeroMaster(equityInfo);
        result.setEnoughDeduct(estimateInfo.isEnoughDeduct());
        result.setDeductionAllowed(isAdminEquityUser);
        String duration = equityInfo.getUserDuration();
        String deductionText;
        if (isAdminEquityUser) {
            deductionText = DateFormatUtil.formatUserDuration(duration);
        } else {
            String timeAllotType = equityInfo.getTimeAllotType();
            if ("0".equalsIgnoreCase(equityInfo.getIsAllow())) {
                if ("0".equalsIgnoreCase(timeAllotType)) {
                    deductionText = DateFormatUtil.formatUserDuration(duration);
                } else {
                    deductionText = ResourceUtils2.getString2(R.string.film_text_shared_accounts);
                }
            } else {
                deductionText = ResourceUtils2.getString2(R.string.film_text_deductionText);
            }
        }
        result.setDeductionTime(deductionText);

        return result;
    }

    @NonNull
    public final Observable<OrderPaymentInfo> queryAvailableCards(long videoDuration) {
        return httpSource.queryOrderAvailableCards(videoDuration)
                .map(it -> parseAvailableCards(videoDuration, it));
    }

    @NonNull
    public static OrderPaymentInfo parseAvailableCards(long videoDuration,
                                                       BaseHttpResponse<OrderAvailableCardResp> resp)
            throws Throwable {
        // Turns an unsuccessful response into an error, so it reaches onEquityError instead of
        // showing an empty card list.
        if (!resp.isSuccess()) {
            throw resp.generateErrorException();
        }

        final OrderPaymentInfo result = new OrderPaymentInfo(1);
        final OrderAvailableCardResp dataResp = resp.getBiz();
        // Preselects cards in list order until VirtualProductChecks.hasSufficientQuota reports the running
        // total is enough; later cards keep their received flag. remainDuration is read as seconds
        // and scaled to ms, and an unparsable value counts as 0. Example: "30.5" adds 30500.
        if (dataResp != null) {
            List<OrderAvailableCardResp.CardBean> cardList = dataResp.getCards();
            if (CollectionUtils.isNotEmpty(cardList)) {
                long cardTotalDuration = 0;
                for (OrderAvailableCardResp.CardBean value : cardList) {
                    value.setSelected(true);
                    cardTotalDuration += (long) (NumberUtils.parseDoubleOrDefault(value.getRemainDuration(), 0.0) * 1000.0);
                    if (VirtualProductChecks.hasSufficientQuota(cardTotalDuration, videoDuration)) {
                        break;
                    }
                }
            }
        }
        // Set even when dataResp is null, so the view receives a type-1 result with no card data.
        result.setAvailableCard(dataResp);

        return result;
    }

    @NonNull
    private Observable<VirtualProductRecommendResp> loadValidityInfo(VirtualProductRecommendResp resp) throws Throwable {
        List<VirtualProductRecommendResp.ProductInfo> products = resp.getProductInfoView();
        List<String> ids = new ArrayList<>();
        // Product ids go to the validity query as strings.
        if (CollectionUtils.isNotEmpty(products)) {
            for (VirtualProductRecommendResp.ProductInfo it : products) {
                ids.add(it.getId() + "");
            }
        }

        if (CollectionUtils.isEmpty(products)) {
            // With no products there is nothing to look up, so the response is emitted unchanged
            // and skips the validity request.
            return Observable.fromCallable(() -> identityResponse(resp));
        }

        return httpSource.queryVirtualProductValidityList(ids)
                .map(it -> mergeValidity(resp, products, it));
    }

    public static VirtualProductRecommendResp identityResponse(VirtualProductRecommendResp resp) throws Exception {
        return resp;
    }

    public static VirtualProductRecommendResp mergeValidity(VirtualProductRecommendResp resp,
                                                            List<VirtualProductRecommendResp.ProductInfo> products,
                                                            List<VirtualProductValidityListResp.CardValidityTime> validityList)
            throws Throwable {
        // An empty validity list leaves the products as they were.
        if (CollectionUtils.isEmpty(validityList)) {
            return resp;
        }

        // Fills start and end times in place on the response's own ProductInfo objects, taking the
        // first validity entry whose productId matches. Products with no match keep their existing
        // times.
        for (VirtualProductRecommendResp.ProductInfo it : products) {
            for (VirtualProductValidityListResp.CardValidityTime validity : validityList) {
                if (it.getId() == validity.getProductId()) {
                    it.setStartTime(validity.getStartTime());
                    it.setEndTime(validity.getEndTime());
                    break;
                }
            }
        }
        return resp;
    }

    private void showRecommendProducts(VirtualProductRecommendResp resp) throws Throwable {
        view.showRecommendList(resp);
    }

    private void onRecommendError(Throwable error, String msg) {
        view.showMessage(msg);
    }

    private void showRechargeCard(RechargeDetailResp resp) {
        view.showAvailableCard(resp.getAvailableCard());
    }

    private void showSubscriptionCard(SubscriptionMonthlyStatusResp resp) {
        view.showAvailableCard(resp.getAvailableCard());
    }

    private void hideLoading() throws Throwable {
        view.hideLoading();
    }

    private void onEquityError(Throwable error, String msg) {
        view.showMessage(msg);
    }

    private void onPaymentResult(OrderPaymentInfo paymentInfo) throws Throwable {
        view.showPaymentInfo(paymentInfo);
    }

    /**
     * Creates the proxy once, bound to the first activity passed in. Later calls return the same
     * proxy even if given a different activity.
     */
    public final synchronized ProductPaymentProxy getPaymentProxy(BaseActivity<?, ?> activity) {
        if (paymentProxy == null) {
            paymentProxy = new ProductPaymentProxy(activity);
        }
        return paymentProxy;
    }
}
