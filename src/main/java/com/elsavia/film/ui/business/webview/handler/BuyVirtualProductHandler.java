/*
 * Handles a web page's request to buy a virtual product. It reads the selected card and pay type
 * from JSON, creates an order, creates a payment for that order, and launches payment with a
 * PaymentCallback. The success callback starts polling the recharge detail every two seconds until
 * its dispatch status is 2. It then sends the filled-in detail to the page through the web view.
 * Every subscription goes into one shared container that onDestroy clears, and the polling
 * subscription is also kept on its own so a new poll or a finished one can stop it.
 */
package com.elsavia.film.ui.business.webview.handler;

import b.s.d_2;
import b.s.m;

import c.h.c.e_2;

import com.elsavia.film.account.AccountManager;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.common.exception.ApiException;
import com.elsavia.film.common.rx.ErrorConsumer;
import com.elsavia.film.common.rx.RetryFunction;
import com.elsavia.film.common.util.IpUtils;
import com.elsavia.film.core.log.LogUtils;
import com.elsavia.film.data.http.HttpSource;
import com.elsavia.film.data.request.VirtualProductPaymentReq;
import com.elsavia.film.data.response.RechargeDetailResp;
import com.elsavia.film.data.response.VirtualProductCreateResp;
import com.elsavia.film.data.response.VirtualProductPaymentResp;
import com.elsavia.web.bridge.BridgeCallback;
import com.elsavia.web.jsbridge.BridgeWebView;

import d.a.a.b.o;
import d.a.a.c.a;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 购买虚拟产品接口
 *
 */
public class BuyVirtualProductHandler implements WebBridgeHandler, d_2 {
    public final static String TAG = BuyVirtualProductHandler.class.getSimpleName();
    public final BaseActivity<?, ?> activity;
    public final BridgeWebView webView;

    public final HttpSource httpSource = HttpSource.getInstance();

    /**
     * Replaced by launchPayment on each launch and cleared in onDestroy, so it refers only to the
     * latest payment's callback.
     */
    public BuyVirtualProductHandler.PaymentCallback paymentListener;

    /**
     * Created on first use by addDisposable; it holds every request and polling subscription so
     * onDestroy can end them together.
     */
    public a disposables;

    /**
     * The current polling subscription, which is also stored in disposables; disposeQuery stops it
     * without touching other requests.
     */
    public d.a.a.c.b_2 queryDisposable;

    public BuyVirtualProductHandler(BaseActivity<?, ?> activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.activity.getLifecycle().a(this);
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject cardJsonObject = json.optJSONObject("selectedCard");
            String payType = json.optString("payType");

            // A wx pay type whose check fails gets only a toast, and no order is created.
            if ("wx".equalsIgnoreCase(payType) && !c.k.a.a.h(activity)) {
                activity.showToast("未安装微信或版本太低");
                return;
            }

            // Without selectedCard no request is made; a missing name or price becomes an empty
            // string and a missing id becomes 0, and these are sent as they are.
            if (cardJsonObject != null) {
                String productName = cardJsonObject.optString("name");
                String price = cardJsonObject.optString("finalSellPrice");
                long productId = cardJsonObject.optLong("id");

                activity.showLoading();
                // Order creation and payment creation run in sequence, since the payment request
                // is built from the create response; loading is dismissed when the chain ends,
                // whether it succeeded or failed.
                addDisposable(
                        httpSource.virtualProductCreate(productName, productId)
                                .flatMap(virtualProductCreateResp -> createPayment(price, payType, virtualProductCreateResp))
                                .observeOn(d.a.a.a.b.b_2.b())
                                .doFinally(activity::dismissLoading)
                                .subscribe(virtualProductPaymentResp -> startPayment(productName, productId, virtualProductPaymentResp), (ErrorConsumer.Callback) this::showRequestError));
            } else {
                c.d.a.a.k.d_2.f(TAG, "json解析异常：cardJsonObject为null");
                activity.showToast("数据请求失败，请重试");
            }

        } catch (Exception e) {
            LogUtils.error(TAG, "json解析异常：" + e.getMessage());
            activity.showToast("数据请求失败，请重试");
        }
    }

    /**
     * 创建交易
     */
    private o createPayment(String price, String payType, VirtualProductCreateResp createResp) throws Throwable {
        VirtualProductPaymentReq req = new VirtualProductPaymentReq();
        req.setOrderId(createResp.getOrderId());
        req.setOrderPrice(price);
        req.setClientIp(IpUtils.getIpAddress(activity));
        // processId comes only from the create response. It is copied onto the payment response
        // below because launchPayment reads it from there to build the PaymentCallback that later
        // polls.
        long processId = createResp.getProcessId();
        req.setProcessId(processId);
        // Matching ignores case, so "ZFB" gives 3 and "WX" gives 4; any other value, including an
        // empty one, gives -1 and is still sent.
        req.setPayChannel("wx".equalsIgnoreCase(payType) ? 4 : "zfb".equalsIgnoreCase(payType) ? 3 : -1);

        return httpSource.virtualProductPayment(req).map(resp -> attachProcessId(processId, resp));
    }

    /**
     * Mutates and returns the same response object, so the chain carries processId on to
     * startPayment.
     */
    private static VirtualProductPaymentResp attachProcessId(long processId, VirtualProductPaymentResp resp) throws Throwable {
        resp.setProcessId(processId);
        return resp;
    }

    /**
     * 调起支付
     */
    private void startPayment(String productName, long productId, VirtualProductPaymentResp paymentResp) throws Throwable {
        launchPayment(paymentResp, productName, productId);
    }

    private void showRequestError(Throwable throwable) {
        activity.showToast("数据请求失败，请重试");
    }

    /**
     * 支付回调
     */
    public class PaymentCallback implements c.k.a.i.a {
        /**
         * Values carried from the purchase so the success path can poll for this exact order and
         * describe it to the page.
         */
        public final long processId;
        public final String productName;
        public final long productId;

        public PaymentCallback(long processId, String productName, long productId) {
            this.processId = processId;
            this.productName = productName;
            this.productId = productId;
        }

        @Override
        public void a(c.k.a.g.a charge, String s) {
            // The failure path logs the charge as JSON and shows a toast; no polling or web
            // notification follows.
            LogUtils.info(TAG, "支付失败->charge=" + new e_2().s(charge) + ",s=" + s);
            activity.showToast("购买失败");
        }

        @Override
        public void b(c.k.a.g.a charge) {
            LogUtils.info(TAG, "支付成功->charge=" + new e_2().s(charge));
            // Only this success path starts polling; the page learns of the purchase later, from
            // the recharge detail, not here.
            pollRechargeDetail(processId, productName, productId);
        }

        @Override
        public void c(c.k.a.g.a charge) {
            // Cancellation is only logged, with no toast.
            LogUtils.info(TAG, "支付取消->charge=" + new e_2().s(charge));
        }
    }

    /**
     * 唤起支付
     */
    public final void launchPayment(VirtualProductPaymentResp createResp, String productName, long productId) throws c.k.a.h.a {
        String charge = createResp.getCredential();

        paymentListener = new PaymentCallback(createResp.getProcessId(), productName, productId);

        c.k.a.a.a(activity, c.k.a.g.a.b(charge), paymentListener);
    }

    /**
     * 轮询充值情况
     */
    public final void pollRechargeDetail(long processId, String productName, long productId) {
        // Loading stays shown for the whole poll and is dismissed when the polling chain ends.
        activity.showLoading();
        // Stops any earlier poll first, so repeated success callbacks don't leave two pollers, and
        // queryDisposable always names the live one.
        disposeQuery();

        // Created once per poll outside the chain, so the count is not reset if retryWhen
        // resubscribes the interval.
        AtomicInteger integer = new AtomicInteger();
        // The first tick comes after 2000 ms, so queries go out about every two seconds.
        addDisposable(queryDisposable = o.interval(2000, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> queryRechargeWithLimit(integer, processId, aLong))
                .retryWhen(new RetryFunction(3))
                .observeOn(d.a.a.a.b.b_2.b())
                .doFinally(activity::dismissLoading)
                .subscribe(detailResp -> onRechargeResult(productName, productId, detailResp), (ErrorConsumer.Callback) this::showQueryError));
    }

    private o queryRechargeWithLimit(AtomicInteger integer, long processId, Long aLong) throws Throwable {
        integer.getAndIncrement();

        // The 51st tick throws instead of querying. Polling therefore sends at most 50 requests,
        // roughly 100 seconds at the two-second interval.
        if (integer.get() > 50) {
            throw new ApiException("", "");
        }

        return httpSource.queryRechargeDetail(processId);
    }

    private void onRechargeResult(String productName, long productId, RechargeDetailResp detailResp) throws Throwable {
        int status = detailResp.getDispatchStatus();

        // Before serialising, the detail sent to the page is filled with the account phone number
        // and with the product name and id from the purchase.
        String phone = AccountManager.getInstance().getPhoneNumber(false);
        detailResp.setPhoneNumber(phone);
        detailResp.setProductName(productName);
        detailResp.setProductId(productId);

        // Any status other than 2 leaves polling running, so the next tick queries again.
        if (status == 2) {
            // Polling is stopped before notifying so that no later tick produces a second success
            // message.
            disposeQuery();
            notifyBuySuccess(new e_2().s(detailResp));
            activity.showToast("购买成功");
        }
    }

    /**
     * 通知购买成功
     */
    public final void notifyBuySuccess(String data) {
        // With no web view, the success is shown only as a toast.
        if (webView != null) {
            webView.callHandler("elsavia_virtualProductBuySuccess", data, null);
        }
    }

    private void showQueryError(Throwable throwable) {
        activity.showToast("数据请求失败，请重试");
    }

    public final void disposeQuery() {
        // Does nothing if no poll has started yet.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
    }

    public final void addDisposable(d.a.a.c.b_2 disposable) {
        // Null subscriptions are ignored, and the container is created on first use.
        if (disposable == null) {
            return;
        }

        if (disposables == null) {
            disposables = new a();
        }

        disposables.c(disposable);
    }

    @Override
    public void onDestroy(m owner) {
        if (disposables != null) {
            // Covers every request and poll this handler added, including the current query.
            disposables.f();
        }

        // Drops the reference to the last payment callback.
        paymentListener = null;
    }
}
