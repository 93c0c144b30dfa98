/*
 * Robolectric tests for the mall web screen. The first test walks from the home screen's mall
 * banner into MallWebActivity, then plays the page's side of the JS bridge through call(): it
 * sends one JSON message per handler and checks each handler's answer or visible effect, such as
 * the clipboard, a dial intent, the pay screen, logout, the login screen and finishing. The other
 * two tests skip the bridge and drive the screen's WebViewClient directly for the error page and
 * for links. call() and its static counter are also used by WebPagesJobTest, so callback ids keep
 * counting up across both classes.
 */
package com.elsavia.film.ui.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.film.ui.business.order.OrderScreens;
import com.elsavia.film.ui.business.webview.mall.MallWebActivity;
import com.elsavia.tjpay.TjPayActivity;
import com.elsavia.web.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import home.banner.BannerAdapter;
import stub.AppEndpoints;
import stub.OrderEndpoints;
import stub.StubServer;

/**
 * Job 3: the home screen's mall banner opens the mall page on the JS bridge; the page calls the
 * app's elsavia_* handlers by name (login info, HTTP through the app, copy, phone, buying a product,
 * logout, login, close) and gets their answers back through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobTest {
    /**
     * Order stub shared by every test here; it is set once in startServer and read again when the
     * test product is added and removed.
     */
    private static OrderEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = OrderScreens.server();
    }

    @Test
    public void mallBannerOpensThePageWhoseCallsReachTheHandlers() throws Exception {
        // Product 41 is removed again at the end of the test. Its price of 39.90 is what the pay
        // signature is checked against further down.
        server.addProduct(41, "加油包5小时", "39.90", 1, 18000);
        AppEndpoints app = StubServer.start().endpoints(AppEndpoints.class);
        // Any banner already stored under the homepage key is dropped first, so the mall banner
        // added next is the one the adapter's first item holds.
        app.banners.remove("REC-TJHZ-KONEAPP-HOMEPAGE");
        app.addBanner("REC-TJHZ-KONEAPP-HOMEPAGE", "Mall", "mall");
        OrderScreens.logIn("k-mall");
        // Set before the main screen is built, because the screen reads its prefs during setup.
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        ActivityController<MainPagerActivity> screen = Robolectric.buildActivity(MainPagerActivity.class).setup();
        MainPagerActivity main = screen.get();
        RecyclerView banners = main.findViewById(R.id.recycler_view_banner);
        // Banners arrive from the stub asynchronously, so the click below must wait until the
        // adapter has items.
        OrderScreens.waitUntil("the banners", () -> banners.getAdapter().getItemCount() > 0);
        // Activities started while the main screen was being set up are cleared, so the next
        // started activity is the one opened by the banner click.
        Shadows.shadowOf(main).clearNextStartedActivities();
        BannerAdapter adapter = (BannerAdapter) banners.getAdapter();
        // The adapter's listener is called directly with the first banner rather than by tapping a
        // row view.
        adapter.listener.onBannerClick(adapter.getData().get(0));
        // Runs the main-thread work posted by the click before the started activity is read.
        ShadowLooper.idleMainLooper();
        MallWebActivity mall = OrderScreens.next(main, MallWebActivity.class);
        BridgeWebView page = mall.findViewById(R.id.webView);
        assertEquals(WebUrlConstants.MALL_URL, Shadows.shadowOf(page).getLastLoadedUrl());

        // The login-info answer must carry the session key used by logIn above.
        assertTrue(call(page, "elsavia_getLoginInfo", "").contains("k-mall"));
        // The request is answered only after the app's own HTTP call returns, which is why call()
        // waits for this handler. If the assertion fails, its message shows the whole answer.
        String products = call(page, "elsavia_httpRequest",
                "{\"method\":\"get\",\"url\":\"KNAppService/v2/card/recommend/getVirtualProductInfo\"}");
        assertTrue(products, products.contains("加油包5小时"));

        call(page, "elsavia_copyToClipboard", "{\"text\":\"KF-2026\"}");
        ClipboardManager clipboard = (ClipboardManager) mall.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KF-2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Dialling must give ACTION_DIAL with a tel: URI built from phoneNumber, not a direct
        // call.
        call(page, "elsavia_makePhoneCall", "{\"phoneNumber\":\"4000000000\"}");
        Intent dial = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The order is made asynchronously, so the test waits for the pay screen. The payType zfb
        // must turn up as channel alipay, and the card's finalSellPrice 39.90 as
        // total_amount=39.90 inside pay_sign.
        call(page, "elsavia_buyVirtualProduct",
                "{\"payType\":\"zfb\",\"selectedCard\":{\"id\":41,\"name\":\"加油包5小时\",\"finalSellPrice\":\"39.90\"}}");
        OrderScreens.waitUntil("the pay screen", () -> Shadows.shadowOf(mall).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(TjPayActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject payInfo = new JSONObject(pay.getStringExtra("tj_payInfo"));
        assertEquals("alipay", payInfo.getString("channel"));
        assertTrue(payInfo.getJSONObject("channel_result").getString("pay_sign").contains("total_amount=39.90"));

        // Logout is checked on the shared account manager. Login is checked only by the started
        // screen's class name, and either of two login screens passes.
        call(page, "elsavia_logout", "");
        assertFalse(AccountManager2.getInstance().isLoggedIn());
        call(page, "elsavia_login", "");
        String login = Shadows.shadowOf(mall).getNextStartedActivity().getComponent().getClassName();
        assertTrue(login, login.endsWith("LoginActivity") || login.endsWith("LoginNewActivity"));
        call(page, "elsavia_closePage", "");
        assertTrue(mall.isFinishing());
        // Takes product 41 out of the shared stub so other tests do not see it.
        server.products.removeIf(product -> product.get("id").getAsLong() == 41);
        screen.pause().stop().destroy();
    }

    @Test
    public void backOnTheErrorPageClosesTheMall() {
        MallWebActivity mall = Robolectric.buildActivity(MallWebActivity.class,
                MallWebActivity.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        BridgeWebView page = mall.findViewById(R.id.webView);
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "offline", WebUrlConstants.MALL_URL);
        client.onPageFinished(page, WebUrlConstants.MALL_URL);
        assertEquals(View.VISIBLE, mall.findViewById(R.id.ll_error).getVisibility());

        // With the error layout shown, back must finish the screen rather than go back in the
        // page's history.
        mall.onBackPressed();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void aLinkToAnotherHostOpensOutsideTheMall() {
        MallWebActivity mall = Robolectric.buildActivity(MallWebActivity.class,
                MallWebActivity.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        BridgeWebView page = mall.findViewById(R.id.webView);
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, WebUrlConstants.MALL_ENTERPRISE_URL));

        assertTrue(client.shouldOverrideUrlLoading(page, "https://shop.example.com/item"));
        Intent view = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example.com/item", view.getDataString());
    }

    /**
     * Static counter that makes each call's callback id unique (cb_1, cb_2, …), so an answer left
     * over from an earlier call is never matched.
     */
    private static int calls;

    /** Sends one call the way the page's bridge script does and returns the answer sent back ("" if none). */
    static String call(BridgeWebView page, String handler, String data) throws Exception {
        String callbackId = "cb_" + (++calls);
        // The message carries handlerName, data and callbackId. data is sent as a string even when
        // it holds JSON.
        page.send(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId).toString());
        ShadowLooper.idleMainLooper();
        // This handler answers only after a network round trip, so the test waits until the
        // WebView has loaded a URL containing this call's id. The other handlers answer during the
        // idle above.
        if (handler.equals("elsavia_httpRequest")) {
            OrderScreens.waitUntil("the answer", () -> String.valueOf(Shadows.shadowOf(page).getLastLoadedUrl()).contains(callbackId));
        }
        // Answers reach the page as a loaded URL, and the shadow keeps only the last one. If that
        // URL has no responseId equal to this call's id, the handler sent no answer and "" is
        // returned.
        String url = String.valueOf(Shadows.shadowOf(page).getLastLoadedUrl());
        if (!url.contains("\"responseId\":\"" + callbackId + "\"")) {
            return "";
        }
        // The JSON between the first '(' and the last ')' is parsed, and its responseData is
        // returned. For example, a URL ending in ({"responseId":"cb_3","responseData":"ok"}) gives
        // "ok".
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')'))).optString("responseData");
    }
}
