/*
 * Walks one paid order from the product list to the pay screen. The order screen loads the single
 * product added to the server, and a tap on its card selects it with Alipay preselected. The
 * confirm tap then makes the screen start the pay screen with a JSON payment credential. The test
 * builds the pay screen from that same intent and waits for it to finish, expecting a failure
 * toast and no bought cards.
 */
package com.elsavia.film.ui.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.ui.business.films.language.FilmLanguage;
import com.elsavia.film.ui.business.order.create.OrderCreateActivity;
import com.elsavia.tjpay.TjPayActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stub.OrderEndpoints;

/**
 * Job 1: the editor orders AI subtitles for a film that no time card covers. The order screen
 * offers the server's products; paying one creates the order, gets the payment credential and hands
 * it to the pay screen, which runs the Alipay SDK. The Alipay app isn't installed here and the
 * billing stand-in takes no money, so the purchase fails and stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest {
    private static OrderEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = OrderScreens.server();
    }

    @Test
    public void orderWithoutCardsOffersProductsAndPaysThroughAlipay() throws Exception {
        // Product 11 costs 9.90; the same amount must later appear inside the Alipay sign string.
        server.addProduct(11, "加油包1小时", "9.90", 1, 3600);
        OrderScreens.logIn("k-pay-job");
        FilmDbData film = new FilmDbData();
        film.setRealName("film-k-1");
        film.setTitle("Harbour walk");
        film.setDuration(90_000);

        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        OrderCreateActivity.startForResult(editor, film, new FilmLanguage("cn", "中文", null), false, 100);
        OrderCreateActivity order = OrderScreens.next(editor, OrderCreateActivity.class);
        OrderScreens.waitUntil("products", () -> order.cardAdapter.getData().size() == 1);
        assertEquals(View.VISIBLE, order.binding.llBuyParent.getVisibility());
        assertEquals("Harbour walk", order.binding.tvVideoName.getText().toString());

        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would return null without these two calls.
        order.binding.recyclerViewCard.measure(1080, 400);
        order.binding.recyclerViewCard.layout(0, 0, 1080, 400);
        order.binding.recyclerViewCard.getChildAt(0).performClick();
        assertEquals(11, order.productInfo.getId());
        assertTrue(order.binding.ivAlipaySelect.isSelected());
        order.binding.tvEnsurePay.performClick();

        // peek leaves the intent queued, so getNextStartedActivity can still take it below to
        // build the pay screen.
        OrderScreens.waitUntil("the pay screen", () -> Shadows.shadowOf(order).peekNextStartedActivity() != null);
        String credential = Shadows.shadowOf(order).peekNextStartedActivity().getStringExtra("tj_payInfo");
        JSONObject payInfo = new JSONObject(credential);
        assertEquals("alipay", payInfo.getString("channel"));
        // The pay_sign carries the product's amount, so finding 9.90 ties the credential to
        // product 11.
        assertTrue(payInfo.getJSONObject("channel_result").getString("pay_sign").contains("total_amount=9.90"));

        ActivityController<TjPayActivity> pay = Robolectric.buildActivity(TjPayActivity.class,
                Shadows.shadowOf(order).getNextStartedActivity()).setup();
        // Waits for the pay screen to finish itself after the SDK answers; the controller is then
        // torn down so the screen does not outlive the test.
        OrderScreens.waitUntil("the Alipay answer", pay.get()::isFinishing);
        pay.pause().stop().destroy();
        assertEquals("购买失败", OrderScreens.toast());
        // cards may stay null when none were ever loaded, so both null and empty count as nothing
        // bought.
        assertTrue("no card was bought", order.cards == null || order.cards.isEmpty());
    }
}
