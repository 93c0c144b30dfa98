/*
 * Drives two payment flows for an activity and ties their lifetime to it. A virtual-product
 * purchase creates an order and requests payment for it. It then hands the credential to
 * TJPayManager and, on success, polls the recharge detail until dispatch status 2. A monthly
 * subscription creates a subscription product and opens its contract page through
 * SubscribeMonthlyTool, and once a result arrives it polls the subscription status until a final
 * value. Every request and poll goes into one CompositeDisposable that onDestroy disposes, and
 * each poll also keeps its own handle so that starting it again replaces the previous loop.
 */
package com.elsavia.film.ui.business.payment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.request.VirtualProductPaymentReq;
import com.elsavia.film.data.response.RechargeDetailResp;
import com.elsavia.film.data.response.SubscriptionMonthlyProductResp;
import com.elsavia.film.data.response.SubscriptionMonthlyStatusResp;
import com.elsavia.film.data.response.VirtualProductCreateResp;
import com.elsavia.film.data.response.VirtualProductPaymentResp;
import com.elsavia.tjpay.TJPayListener;
import com.elsavia.tjpay.TJPayManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import exception.PollTimeoutException;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.error.TaggedErrorHandler;
import app.util.Logger;
import app.log.NetworkUtils;
import v4.RetryFunction;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductPaymentProxy implements DefaultLifecycleObserver {

    public static final String TAG = "ProductPaymentProxy";
    public final BaseActivity<?, ?> activity;
    public final AppHttpSource httpSource = AppHttpSource.getInstance();
    public CompositeDisposable compositeDisposable;
    /**
     * Handle of the current subscription-status poll, kept apart from the composite so it can be
     * stopped on a final status or replaced by a new poll.
     */
    public Disposable statusPollDisposable;
    /**
     * Same role for the recharge-detail poll.
     */
    public Disposable rechargePollDisposable;
    /**
     * Strong reference to the callback given to SubscribeMonthlyTool, which keeps only a
     * WeakReference; without this field the lambda could be collected before the contract result
     * arrives.
     */
    public ResultCallback resultCallback;

    public ProductPaymentProxy(BaseActivity<?, ?> activity) {
        this.activity = activity;
        // Registering here is what makes onDestroy dispose all pending work when the activity is
        // destroyed.
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Asks the WeChat SDK first and, if it reports no install, looks the package up by name; a
     * NameNotFoundException means not installed.
     */
    public static boolean isWechatInstalled(Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (wxApi.isWXAppInstalled()) {
            return true;
        } else {
            PackageManager manager = context.getPackageManager();
            try {
                manager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * Copies the process ID from the order-create response onto the payment response so that
     * launchTjPay's success handler can start recharge polling with it.
     */
    public static VirtualProductPaymentResp attachProcessId(long processId, VirtualProductPaymentResp paymentResp) throws Throwable {
        paymentResp.setProcessId(processId);
        return paymentResp;
    }

    /**
     * Only ALIPAY proceeds: WECHAT_PAY and NONE_PAY show a message and return before any request.
     * The created product goes to onSubscriptionProduct on the main thread; a request error shows
     * a retry message, and doFinally hides the loading indicator in both cases.
     */
    public void subscribeMonthly(long subscribeProductId, PayType payType, SubscribeStatusCallback callback) {
        if (payType == PayType.WECHAT_PAY) {
            activity.showMessage("暂不支持微信订阅包月");
            return;
        } else if (payType == PayType.NONE_PAY) {
            activity.showMessage("请选择支付方式");
            return;
        }
        activity.showLoading();
        Disposable disposable = httpSource.subscriptionMonthlyProductCreate(subscribeProductId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::hideLoading)
                .subscribe(
                        resp -> onSubscriptionProduct(payType, callback, resp),
                        (TaggedErrorHandler) (e, s) -> showSubscribeRetryError(e, s)
                );
        addDisposable(disposable);
    }

    private void onVirtualPaymentResponse(RechargeCallback callback, VirtualProductPaymentResp paymentResp) throws Throwable {
        launchTjPay(paymentResp, callback);
    }

    /**
     * Second step of a purchase: builds the payment request from the created order's ID and
     * process ID, the caller's price string and the channel number of payType (3 for ALIPAY, 4 for
     * WECHAT_PAY), then tags the response with the same process ID.
     */
    private Observable<VirtualProductPaymentResp> requestVirtualProductPayment(String productPrice, PayType payType, VirtualProductCreateResp createResp) throws Throwable {
        VirtualProductPaymentReq paymentReq = new VirtualProductPaymentReq();
        paymentReq.setOrderId(createResp.getOrderId());
        paymentReq.setOrderPrice(productPrice);
        paymentReq.setClientIp(NetworkUtils.getClientIp(activity));
        long processId = createResp.getProcessId();
        paymentReq.setProcessId(processId);
        paymentReq.setPayChannel(payType.payChannel);
        return httpSource.virtualProductPayment(paymentReq).map(resp -> attachProcessId(processId, resp));
    }

    private void showDataRequestError(Throwable e, String s) {
        activity.showMessage("数据请求失败，请重试");
    }

    /**
     * Validates the pay type, then chains order creation into the payment request with flatMap, so
     * the payment call starts only after the order exists; a failure in either call ends in
     * showDataRequestError. On success the credential goes to launchTjPay on the main thread.
     */
    public void purchaseVirtualProduct(VirtualProductInfo productInfo, PayType payType, RechargeCallback callback) {
        if (payType == PayType.NONE_PAY) {
            activity.showMessage("请选择支付方式");
            return;
        }
        if (payType == PayType.WECHAT_PAY && !ProductPaymentProxy.isWechatInstalled(activity)) {
            activity.showMessage("未安装微信或版本太低");
            return;
        }
        String productId = productInfo.getProductId();
        String productPrice = productInfo.getPrice();
        long productQuantity = productInfo.getQuantity();
        activity.showLoading();
        Disposable disposable = httpSource.virtualProductCreate(productId, productQuantity)
                .flatMap(resp -> requestVirtualProductPayment(productPrice, payType, resp))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::hideLoading)
                .subscribe(
                        resp -> onVirtualPaymentResponse(callback, resp),
                        (TaggedErrorHandler) this::showDataRequestError
                );
        addDisposable(disposable);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Disposes every request and poll added so far, which also ends both polling loops and
        // runs their doFinally steps; dropping resultCallback leaves SubscribeMonthlyTool's weak
        // reference free to be cleared.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        resultCallback = null;
    }

    /**
     * Null disposables are ignored, and the composite is created on first use, so callers need no
     * checks.
     */
    public final void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Reached through resultCallback; success starts polling by the subscription order ID, while a
     * failed result only shows a message.
     */
    private void onSubscribeCheckResult(String address, SubscribeStatusCallback callback, boolean isSuc) {
        if (isSuc) {
            startSubscriptionPolling(address, callback);
        } else {
            activity.showMessage("订阅失败");
        }
    }

    private void showSubscribeError(Throwable e, String s) {
        activity.showMessage("订阅失败");
    }

    private void showSubscribeRetryError(Throwable e, String s) {
        activity.showMessage("订阅失败，请重试！");
    }

    /**
     * Runs on each interval tick, and the tick value is not used. The counter reaches 1 on the
     * first tick, so ticks 1 to 30 query the server and tick 31 throws. At a 2000 ms period that
     * ends polling after about a minute, through startSubscriptionPolling's error handler.
     */
    private Observable<SubscriptionMonthlyStatusResp> pollSubscriptionStatus(AtomicInteger counter, String orderId, Long time) throws Throwable {
        // Give up after 30 polls
        counter.getAndIncrement();
        if (counter.get() > 30) {
            throw new PollTimeoutException("");
        } else {
            return httpSource.querySubscriptionMontylyStatus(orderId);
        }
    }

    private void onSubscriptionStatus(SubscribeStatusCallback callback, SubscriptionMonthlyStatusResp statusResp) throws Throwable {
        int subscribeStatus = statusResp.getSubscribeStatus();
        // 3 means subscribed; 4, 5 and -3 mean the subscription failed; other values keep polling
        if (subscribeStatus == 3) {
            if (callback != null) {
                callback.onStatus(statusResp);
            }
            activity.showMessage("订阅成功");
            // Disposing stops further ticks, and doFinally then hides the loading indicator.
            disposeStatusPolling();
        } else if (subscribeStatus == 4 || subscribeStatus == 5 || subscribeStatus == -3) {
            activity.showMessage("订阅失败");
            disposeStatusPolling();
        }
    }

    /**
     * An empty order ID returns without starting anything. Any running status poll is disposed
     * first so only one loop queries at a time. The new loop queries at once (initial delay 0),
     * then every 2000 ms, each time with a fresh counter.
     */
    public final void startSubscriptionPolling(String orderId, SubscribeStatusCallback callback) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        activity.showLoading();
        disposeStatusPolling();
        AtomicInteger counter = new AtomicInteger();
        Disposable pollDisposable = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .flatMap(times -> pollSubscriptionStatus(counter, orderId, times))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::hideLoading)
                .subscribe(
                        resp -> onSubscriptionStatus(callback, resp),
                        (TaggedErrorHandler) (e, s) -> showSubscribeError(e, s)
                );
        // Kept separately so that onSubscriptionStatus and the next start can stop this loop; also
        // added to the composite so that onDestroy stops it.
        statusPollDisposable = pollDisposable;
        addDisposable(pollDisposable);
    }

    /**
     * Same 30-query limit as pollSubscriptionStatus; in addition, each query goes through
     * retryWhen with RetryFunction(3) before an error can reach the polling stream.
     */
    private Observable<RechargeDetailResp> pollRechargeDetail(AtomicInteger counter, long processId, Long time) throws Throwable {
        // Give up after 30 polls
        counter.getAndIncrement();
        if (counter.get() > 30) {
            throw new PollTimeoutException("");
        }
        return httpSource.queryRechargeDetail(processId).retryWhen(new RetryFunction(3));
    }

    /**
     * Any other dispatch status does nothing, leaving the next tick to query again; the poll is
     * disposed before the callback runs, so no later tick reports the same purchase again.
     */
    private void onRechargeDetail(RechargeCallback callback, RechargeDetailResp detailResp) throws Throwable {
        // Dispatch status 2 ends the polling as a successful purchase
        if (detailResp.getDispatchStatus() == 2) {
            disposeRechargePolling();
            if (callback != null) {
                callback.onRecharge(detailResp);
            }
            activity.showMessage("购买成功");
        }
    }

    private void showRechargeCardError(Throwable e, String s) {
        activity.showMessage("获取充值卡信息失败");
    }

    /**
     * Same structure as startSubscriptionPolling but without the empty check. Any previous
     * recharge poll is disposed, then the detail is queried at once and every 2000 ms with a fresh
     * counter. Polling ends when onRechargeDetail sees status 2, when the counter runs out, or on
     * an error, which shows a message.
     */
    public final void startRechargePolling(long processId, RechargeCallback callback) {
        activity.showLoading();
        disposeRechargePolling();
        AtomicInteger counter = new AtomicInteger();
        Disposable pollDisposable = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .flatMap(times -> pollRechargeDetail(counter, processId, times))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::hideLoading)
                .subscribe(
                        resp -> onRechargeDetail(callback, resp),
                        (TaggedErrorHandler) (e, s) -> showRechargeCardError(e, s)
                );
        rechargePollDisposable = pollDisposable;
        addDisposable(pollDisposable);
    }

    /**
     * Leaves the field set; disposing an already disposed handle again has no further effect.
     */
    public final void disposeStatusPolling() {
        if (statusPollDisposable != null) {
            statusPollDisposable.dispose();
        }
    }

    public final void disposeRechargePolling() {
        if (rechargePollDisposable != null) {
            rechargePollDisposable.dispose();
        }
    }

    /**
     * Sets the WeChat app and partner IDs on TJPayManager's static fields before gotoPay, then
     * starts payment with the server's credential. Success begins recharge polling with the
     * process ID that attachProcessId stored. Failure and error show the same message, and a
     * cancel is only logged.
     */
    public final void launchTjPay(VirtualProductPaymentResp paymentResp, RechargeCallback callback) {
        String credentials = paymentResp.getCredential();
        com.elsavia.tjpay.TJPayManager.TJ_PAY_WX_ID = "YOUR_WECHAT_APP_ID";
        com.elsavia.tjpay.TJPayManager.TJ_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
        TJPayManager.gotoPay(activity, credentials, new TJPayListener() {

            @Override
            public void onSuc() {
                ProductPaymentProxy.beginRechargePolling(ProductPaymentProxy.this, paymentResp.getProcessId(), callback);
            }

            @Override
            public void onFail() {
                ProductPaymentProxy.getActivity(ProductPaymentProxy.this).showMessage("购买失败");
            }

            @Override
            public void onCancel() {
                Logger.info(ProductPaymentProxy.getTag(), "支付取消->charge=" + "");
            }

            @Override
            public void onError() {
                ProductPaymentProxy.getActivity(ProductPaymentProxy.this).showMessage("购买失败");
            }
        });

    }

    /**
     * Static accessors that the anonymous TJPayListener uses to reach this proxy's members.
     */
    public static void beginRechargePolling(ProductPaymentProxy proxy, long processId, RechargeCallback callback) {
        proxy.startRechargePolling(processId, callback);
    }

    public static BaseActivity<?, ?> getActivity(ProductPaymentProxy proxy) {
        return proxy.activity;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * A missing subscription info object ends the flow without any message; otherwise the contract
     * URL and the subscription order ID go to openSubscriptionContract.
     */
    private void onSubscriptionProduct(PayType payType, SubscribeStatusCallback callback, SubscriptionMonthlyProductResp resp) throws Throwable {
        SubscriptionMonthlyProductResp.SubscriptionInfo subscribeInfo = resp.getSubscriptionInfo();
        if (subscribeInfo != null) {
            String signatureUrl = subscribeInfo.getContract_web_url();
            openSubscriptionContract(payType, resp.getSubscriptionOrderId(), signatureUrl, callback);
        }
    }

    /**
     * Needs both a contract URL and an order ID. The callback is stored in resultCallback before
     * the call so that it outlives SubscribeMonthlyTool's weak reference. An exception from
     * startSubscribe, such as no app handling the URL, shows an install message chosen by payType.
     */
    public final void openSubscriptionContract(PayType payType, String address, String contractUrl, SubscribeStatusCallback callback) {
        if (TextUtils.isEmpty(contractUrl) || TextUtils.isEmpty(address)) {
            activity.showMessage("订阅失败，请重试！");
            return;
        }
        resultCallback = isSuc -> onSubscribeCheckResult(address, callback, isSuc);
        try {
            SubscribeMonthlyTool.startSubscribe(this.activity, contractUrl, resultCallback);
        } catch (Exception e) {
            if (payType == PayType.WECHAT_PAY) {
                activity.showMessage("未安装微信或版本太低");
            } else if (payType == PayType.ALIPAY) {
                activity.showMessage("未安装支付宝或版本太低");
            } else {
                activity.showMessage("订阅失败");
            }
        }
    }

}
