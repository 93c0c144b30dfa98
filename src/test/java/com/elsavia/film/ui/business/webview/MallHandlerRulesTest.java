/*
 * Calls the mall page's bridge handlers directly through MallJobTest.call with hand-written
 * argument strings, then checks their JSON answers, toasts and started screens. The mall helper
 * logs a session in and builds the mall screen so its handlers run for that session. Records and
 * products added to the server give the HTTP handler data to answer with. The last test uses a
 * normal web screen and resets its service flag before each case, so each case shows whether that
 * one call stopped the service.
 */
package com.elsavia.film.ui.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.order.OrderScreens;
import com.elsavia.film.ui.business.webview.mall.MallWebActivity;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;
import com.elsavia.web.jsbridge.BridgeWebView;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stub.AccountEndpoints;
import stub.OrderEndpoints;
import stub.StubServer;

/**
 * How the mall's handlers read the page's arguments: missing or empty values answer an error (or
 * a message) and start nothing; the HTTP handler sends the page's parameters and hands an HTTP
 * error back as a code; a name that no handler has goes to the default handler, which answers
 * nothing. A normal page's background playback flag is JSON or plain "true"; off stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHandlerRulesTest {
    private static OrderEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = OrderScreens.server();
    }

    private static MallWebActivity mall(String session) {
        OrderScreens.logIn(session);
        return Robolectric.buildActivity(MallWebActivity.class,
                MallWebActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "1")).setup().get();
    }

    @Test
    public void missingArgumentsAnswerErrorsAndStartNothing() throws Exception {
        MallWebActivity mall = mall("k-mall-args");
        BridgeWebView page = mall.findViewById(R.id.webView);

        // Each of these answers with a message and starts nothing: no phone, an empty text, no
        // image URL, and a body that is not JSON at all.
        assertEquals("Invalid phone number", new JSONObject(MallJobTest.call(page, "elsavia_makePhoneCall", "{}")).getString("message"));
        assertEquals("text is empty", new JSONObject(MallJobTest.call(page, "elsavia_copyToClipboard", "{\"text\":\"\"}")).getString("message"));
        assertEquals("imageURL is empty", new JSONObject(MallJobTest.call(page, "elsavia_downloadImage", "{}")).getString("message"));
        assertEquals("Make phone call failed", new JSONObject(MallJobTest.call(page, "elsavia_makePhoneCall", "not json")).getString("message"));

        // With pay type zfb and no product, the handler reports a failed data request; with a card
        // but no payment method, it asks for one. Both answer only with toasts.
        MallJobTest.call(page, "elsavia_buyVirtualProduct", "{\"payType\":\"zfb\"}");
        assertEquals("数据请求失败，请重试", OrderScreens.toast());
        MallJobTest.call(page, "elsavia_buyVirtualProduct", "{\"payType\":\"card\",\"selectedCard\":{\"id\":1}}");
        assertEquals("请选择支付方式", OrderScreens.toast());
        // An unknown handler name falls through to the default handler, which answers an empty
        // string.
        assertEquals("", MallJobTest.call(page, "elsavia_noSuchAction", "{}"));
        // Null here shows that none of the calls above launched a screen.
        assertNull(Shadows.shadowOf(mall).getNextStartedActivity());
    }

    @Test
    public void httpRequestsSendThePageParametersAndAnswerHttpErrorsAsCodes() throws Exception {
        server.addRecord("k-mall-http", "9101", "Film P", "md5-p", 2, "1");
        server.addRecord("k-mall-http", "9102", "Film Q", "md5-q", -1, "1");
        BridgeWebView page = mall("k-mall-http").findViewById(R.id.webView);

        // The url is relative to the service and params go as the body; statusList [-1] filters
        // the two records down to the one with status -1, 9102.
        JSONObject records = new JSONObject(MallJobTest.call(page, "elsavia_httpRequest",
                "{\"method\":\"POST\",\"url\":\"KNAppService/v2/order/queryRecords\",\"params\":{\"condition\":{\"statusList\":[-1]}}}"));
        assertEquals(1, records.getJSONObject("biz").getInt("total"));
        assertEquals("9102", records.getJSONObject("biz").getJSONArray("list").getJSONObject(0).getString("orderId"));

        // A lower-case method name is accepted, and an unknown path answers with the HTTP status
        // 404 in the code field rather than failing the call.
        JSONObject missing = new JSONObject(MallJobTest.call(page, "elsavia_httpRequest", "{\"method\":\"get\",\"url\":\"KNAppService/v9/none\"}"));
        assertEquals("404", missing.getString("code"));
    }

    @Test
    public void getRequestsSendStringParametersAsTheyAre() throws Exception {
        JsonObject product = server.addProduct(51, "加油包2小时", "19.90", 1, 7200);
        // The finally block removes the product and the session even when an assertion fails, so
        // they do not leak into other tests.
        try {
            BridgeWebView page = mall("k-mall-get").findViewById(R.id.webView);
            // productIds goes as the string "51" unchanged, and the answer carries the matching
            // product with a numeric productId of 51.
            JSONObject info = new JSONObject(MallJobTest.call(page, "elsavia_httpRequest",
                    "{\"method\":\"get\",\"url\":\"KNAppService/v2/card/getPreRechargeInfo\",\"params\":{\"productIds\":\"51\"}}"));
            assertEquals(51, info.getJSONObject("biz").getJSONArray("cards").getJSONObject(0).getLong("productId"));
        } finally {
            server.products.remove(product);
            StubServer.start().endpoints(AccountEndpoints.class).sessions.remove("k-mall-get");
        }
    }

    @Test
    public void backgroundPlaybackIsReadFromJsonOrPlainTextAndOffStopsTheService() throws Exception {
        NormalWebViewActivity screen = Robolectric.buildActivity(NormalWebViewActivity.class, NormalWebViewActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), WebViewParam.builder().url("https://www.example.com/a.html").build())).setup().get();
        BridgeWebView page = screen.binding.webView;
        // Each pair is the raw argument and the flag it should set: plain true is read ignoring
        // spaces and case, JSON is read from its enable field, and anything else, blank included,
        // means off.
        String[][] cases = {{" TRUE ", "true"}, {"{\"enable\":false}", "false"}, {"{\"enable\":true}", "true"}, {"yes", "false"}, {"", "false"}};
        for (String[] c : cases) {
            // Set to true before each call so a stop can be seen: off must stop the service, and
            // on must not.
            screen.mIsServiceStarted = true;
            // Every case answers success, even when the argument is not recognised.
            assertEquals("{\"success\":true}", MallJobTest.call(page, "elsavia_enableBackgroundPlayback", c[0]));
            assertEquals(c[0], Boolean.parseBoolean(c[1]), screen.mNeedBackgroundPlayback);
            // getNextStoppedService takes the stop off the queue, so each case sees only its own
            // call's effect.
            assertEquals(c[0], !screen.mNeedBackgroundPlayback, Shadows.shadowOf(screen.getApplication()).getNextStoppedService() != null);
        }
    }
}
