/*
 * Starts either a one-off virtual product purchase or a monthly subscription from the page's
 * request, then reports success back to the page. handle parses the JSON and picks the flow from
 * selectedCard.isSubscription; each flow passes a success lambda to the lazily created payment
 * proxy. On success the proxy's response becomes a ResultSuccessInfo, which is serialized and
 * pushed to the page through elsavia_virtualProductBuySuccess, and then the host's
 * BuySuccessCallback runs. Parse problems show a retry toast instead of answering the JS callback.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import androidx.annotation.Keep;

import app.account.AccountManager2;
import bridge.BridgeCallback;
import app.util.Logger;

import json.JsonUtils2;

import com.google.gson.annotations.SerializedName;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.data.response.RechargeDetailResp;
import com.elsavia.film.data.response.SubscriptionMonthlyStatusResp;
import com.elsavia.film.ui.business.payment.PayType;
import com.elsavia.film.ui.business.payment.ProductPaymentProxy;
import com.elsavia.film.ui.business.payment.VirtualProductInfo;
import com.elsavia.web.jsbridge.BridgeWebView;

import org.json.JSONObject;

/**
 * 虚拟商品购买处理器
 * 对应 JS 动作：elsavia_buyVirtualProduct
 * <p>
 * JS 传递参数：
 * - payType: String 支付类型
 * - selectedCard: JSONObject 选中的套餐信息
 * - selectedCard.isSubscription: boolean 是否为包月套餐
 *
 */
public class BuyVirtualProductHandler implements BridgeHandler {

    public static final String TAG = "BuyVirtualProductHandler";

    public final BaseActivity<?, ?> activity;
    public final BridgeWebView webView;
    /**
     * May be null, in which case only the page is told about a purchase.
     */
    public final BuySuccessCallback callback;
    /**
     * Created on first use by getPaymentProxy and reused for later purchases from the same
     * handler.
     */
    public ProductPaymentProxy paymentProxy;


    public interface BuySuccessCallback {
        void onSuccess();
    }

    public BuyVirtualProductHandler(BaseActivity<?, ?> activity, BridgeWebView webView, BuySuccessCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * 根据付费类型触发充值
     */
    @Override
    public void handle(String paymentData, BridgeCallback responseCallback) {
        try {
            // Null or non-JSON data lands in the catch, which only shows a toast; this handler
            // never calls responseCallback.
            JSONObject dataObj = new JSONObject(paymentData);
            JSONObject cardJsonObject = dataObj.optJSONObject("selectedCard");
            if (cardJsonObject != null) {
                // A missing isSubscription flag defaults to the one-off product flow.
                boolean subscription = cardJsonObject.optBoolean("isSubscription", false);
                String payTypeStr = dataObj.optString("payType");
                // A missing payType field reaches parseType as "", because optString returns ""
                // for an absent key.
                PayType payType = PayType.parseType(payTypeStr);

                if (subscription) {
                    purchaseSubscription(cardJsonObject, payType);
                } else {
                    purchaseProduct(cardJsonObject, payType);
                }
            } else {
                Logger.error(TAG, "json解析异常：cardJsonObject为null");
                activity.showMessage("数据请求失败，请重试");
            }
        } catch (Exception e) {
            Logger.error(TAG, "json解析异常：" + e.getMessage());
            activity.showMessage("数据请求失败，请重试");
        }
    }


    /**
     * 付费 - 虚拟商品
     *
     * @param selectedCard 商品信息
     */
    public final void purchaseProduct(JSONObject selectedCard, PayType payType) {
        // Absent fields fall back to "" from optString and 0 from optLong; id and name are
        // captured for the success report.
        String name = selectedCard.optString("name");
        String finalSellPrice = selectedCard.optString("finalSellPrice");
        long id = selectedCard.optLong("id");
        VirtualProductInfo product = new VirtualProductInfo();
        product.setProductId(name);
        product.setPrice(finalSellPrice);
        product.setQuantity(id);
        // Only success is wired here, so the page hears nothing from this handler when a purchase
        // does not complete.
        getPaymentProxy().purchaseVirtualProduct(product, payType, resp -> sendRechargeSuccess(id, name, resp));
    }


    /**
     * Synchronized so that concurrent callers get the same single proxy instance.
     */
    public final synchronized ProductPaymentProxy getPaymentProxy() {
        if (paymentProxy == null) {
            paymentProxy = new ProductPaymentProxy(activity);
        }
        return paymentProxy;
    }

    @Keep
    public static class ResultSuccessInfo {
        /**
         * The private constructor limits creation to the enclosing handler's report methods.
         */
        private ResultSuccessInfo() {
        }

        @SerializedName("productId")
        private long productId;
        @SerializedName("productName")
        private String productName;
        @SerializedName("phoneNumber")
        private String phoneNumber;
        private long startTime;
        private long endTime;

        /**
         * Stays false for one-off products; only the subscription report sets it.
         */
        private boolean isSubscription;


        public long getEndTime() {
            return endTime;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }


        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isSubscription() {
            return isSubscription;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }


        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubscription(boolean subscription) {
            isSubscription = subscription;
        }
    }


    /**
     * 将最新有效期通知页面
     */
    private void sendRechargeSuccess(long productId, String productName, RechargeDetailResp resp) {
        // Start and end times come straight from the recharge response, and isSubscription stays
        // false.
        ResultSuccessInfo info = new ResultSuccessInfo();
        info.setProductId(productId);
        info.setPhoneNumber(AccountManager2.getInstance().getDisplayPhone(false));
        info.setProductName(productName);
        info.setStartTime(resp.getStartTime());
        info.setEndTime(resp.getEndTime());
        notifyBuySuccess(info);
    }

    /**
     * 将最新有效期通知页面
     */
    private void sendSubscriptionSuccess(long productId, String productName, SubscriptionMonthlyStatusResp resp) {
        ResultSuccessInfo info = new ResultSuccessInfo();
        info.setPhoneNumber(AccountManager2.getInstance().getDisplayPhone(false));
        info.setProductId(productId);
        info.setProductName(productName);
        info.setSubscription(true);
        // When the response has no available card, start and end time stay 0 in the report.
        OrderAvailableCardResp.CardBean card = resp.getAvailableCard();
        if (card != null) {
            info.setStartTime(card.getStartTime());
            info.setEndTime(card.getEndTime());
        }
        notifyBuySuccess(info);
    }


    /**
     * 付费 - 包月
     * 更新套餐有效期并通知页面
     *
     * @param cardBean 套餐
     */
    public final void purchaseSubscription(JSONObject cardBean, PayType payType) {
        long id = cardBean.optLong("id");
        String name = cardBean.optString("name");
        // The subscription is requested by id alone; name is carried only into the success report.
        getPaymentProxy().subscribeMonthly(id, payType, resp -> sendSubscriptionSuccess(id, name, resp));
    }


    /**
     * 通知购买成功
     */
    public final void notifyBuySuccess(ResultSuccessInfo info) {
        // The page is told first and the host second; in MallWebActivity the host callback sets
        // purchased, so closing then returns RESULT_OK.
        sendSuccessToJs(info);

        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 发送套餐充值成功
     */
    public final void sendSuccessToJs(ResultSuccessInfo info) {
        // With a null WebView the page is not told, but notifyBuySuccess still runs the host
        // callback; the null argument means no reply from the page is expected.
        if (webView != null) {
            String res = JsonUtils2.toJson(info);
            Logger.info(TAG, "sendSuccessToJs:" + res);
            webView.callHandler("elsavia_virtualProductBuySuccess", res, null);
        }
    }


}
