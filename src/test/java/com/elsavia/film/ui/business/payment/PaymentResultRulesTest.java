/*
 * Exercises what happens after a payment, in three independent tests. WeChat answer codes are
 * passed by hand to the pay-result screen and must reach the listener given to the pay manager. A
 * purchase and a monthly subscription are polled through ProductPaymentProxy until marking them
 * paid on the server yields a card. Each test builds its own host activity, and the polling tests
 * remove their products at the end so the server's product list is left unchanged.
 */
package com.elsavia.film.ui.business.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.ui.business.order.OrderScreens;
import com.elsavia.film.ui.business.order.create.OrderCreateActivity;
import com.elsavia.tjpay.TJPayListener;
import com.elsavia.tjpay.TJPayManager;
import com.elsavia.tjpay.TjPayActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.OrderEndpoints;

/**
 * The payment results: WeChat's answer codes reach the pay listener through the pay-result screen;
 * after a payment the recharge details are polled until the server has dispatched the card; a
 * monthly subscription is signed in the Alipay app and then polled the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultRulesTest {
    private static OrderEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = OrderScreens.server();
    }

    @Test
    public void weChatAnswerCodesReachThePayListener() {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // Each pair is a WeChat errCode and the listener call it should cause: 0 paid, -1 failed,
        // -2 cancelled, -5 error.
        String[][] answers = {{"0", "paid"}, {"-1", "failed"}, {"-2", "cancelled"}, {"-5", "error"}};
        for (String[] answer : answers) {
            // A fresh list each round, so the outcomes come only from that round's gotoPay.
            List<String> outcomes = new ArrayList<>();
            TJPayManager.gotoPay(shop, "{\"channel\":\"wxpay\",\"channel_result\":{\"prepay_id\":\"p1\"}}", new TJPayListener() {
                public void onSuc() { outcomes.add("paid"); }
                public void onCancel() { outcomes.add("cancelled"); }
                public void onFail() { outcomes.add("failed"); }
                public void onError() { outcomes.add("error"); }
            });
            ActivityController<TjPayActivity> pay = Robolectric.buildActivity(TjPayActivity.class,
                    Shadows.shadowOf(shop).getNextStartedActivity()).setup();
            // Without the WeChat app, the pay screen reports an error at once, before any answer
            // is relayed.
            assertEquals("WeChat isn't installed", List.of("error"), outcomes);

            PayResp resp = new PayResp();
            resp.errCode = Integer.parseInt(answer[0]);
            WechatPayResultActivity relay = Robolectric.buildActivity(WechatPayResultActivity.class).setup().get();
            // The relay hands the answer to the pay screen's listener, so the second outcome
            // depends on errCode alone.
            relay.onResp(resp);
            assertEquals(List.of("error", answer[1]), outcomes);
            assertTrue(pay.get().isFinishing() && relay.isFinishing());
            // Torn down each round so no pay screen from this round stays alive into the next.
            pay.pause().stop().destroy();
        }
    }

    @Test
    public void rechargeIsPolledUntilTheServerDispatchesTheCard() {
        OrderScreens.logIn("k-recharge");
        JsonObject product = server.addProduct(21, "畅享包", "19.90", 2, 7200);
        // The purchase starts unpaid on the server and counts its status queries; processId is the
        // id the poll uses.
        JsonObject purchase = server.createPurchase("k-recharge", product);
        String processId = purchase.get("processId").getAsString();
        OrderCreateActivity host = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        List<OrderAvailableCardResp.CardBean> cards = new ArrayList<>();

        new ProductPaymentProxy(host).startRechargePolling(Long.parseLong(processId), detail -> cards.add(detail.getAvailableCard()));
        // At least one unpaid answer must come back before the purchase is marked paid, so the
        // empty check below shows that unpaid answers give no card.
        OrderScreens.waitUntil("an unpaid answer", () -> purchase.get("queries").getAsInt() >= 1);
        assertTrue("unpaid gives no card", cards.isEmpty());

        // Once the server marks it paid, the next poll returns the card: its id is "card-" plus
        // the process id, and its remaining time is the product's 7200.
        server.paid.add(processId);
        OrderScreens.waitUntil("the card", () -> !cards.isEmpty());
        assertEquals("card-" + processId, cards.get(0).getId());
        assertEquals("7200", cards.get(0).getRemainDuration());
        assertEquals("购买成功", OrderScreens.toast());
        // Removed so later tests that list products see only their own.
        server.products.remove(product);
    }

    @Test
    public void monthlySubscriptionIsSignedInAlipayThenPolled() {
        OrderScreens.logIn("k-subscribe");
        JsonObject product = server.addProduct(31, "连续包月", "15.00", 3, 36000);
        OrderCreateActivity host = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        ProductPaymentProxy proxy = new ProductPaymentProxy(host);
        List<OrderAvailableCardResp.CardBean> cards = new ArrayList<>();

        proxy.subscribeMonthly(31, PayType.WECHAT_PAY, status -> cards.add(status.getAvailableCard()));
        // A WeChat subscription is refused with a toast before any request, so nothing is added to
        // cards.
        assertEquals("暂不支持微信订阅包月", OrderScreens.toast());

        proxy.subscribeMonthly(31, PayType.ALIPAY, status -> cards.add(status.getAvailableCard()));
        // The contract is signed in the Alipay app through an alipays: link; its order parameter
        // is the id the poll then uses.
        OrderScreens.waitUntil("the contract page", () -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Uri contract = Shadows.shadowOf(host).getNextStartedActivity().getData();
        assertEquals("alipays", contract.getScheme());
        String orderId = contract.getQueryParameter("order");

        // The app's return link carries the same order id, and the result screen finishes straight
        // away.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://tcapp/alipayResult?order=" + orderId));
        assertTrue(Robolectric.buildActivity(AlipaySubscribeResultActivity.class, back).setup().get().isFinishing());
        // The poll returns the subscription card only after the server marks this order paid.
        server.paid.add(orderId);
        OrderScreens.waitUntil("the subscription", () -> !cards.isEmpty());
        assertEquals("card-" + orderId, cards.get(0).getId());
        assertEquals("订阅成功", OrderScreens.toast());
        server.products.remove(product);
    }
}
