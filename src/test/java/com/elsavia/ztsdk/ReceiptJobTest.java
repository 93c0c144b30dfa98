/*
 * Starts the shared stub server, logs in through UnifiedLoginManager with a JSON answer, and lets
 * ZtLauncher start the receipt screen from a bare Activity, whose started intent then builds
 * ReceiptWebActivity. The loaded page URL, the initData script pushed into the web view and the
 * sidInvalid event are each checked after idling the main looper.
 */
package com.elsavia.ztsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.ztsdk.activiy.ReceiptWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.launcher.ZtLauncher;
import stub.AccountEndpoints;
import stub.StubServer;

/**
 * Receipts from the mine page: ZtLauncher opens the invoice pages of the ZT base URL; the page asks
 * for its start data (the session goes to same-origin pages only), and an expired session is
 * reported and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptJobTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void receiptPagesGetTheSessionAndReportItsExpiry() {
        // Registers session-r1 with the stub's account endpoints before the app logs in with it.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("session-r1", "13700000071");
        UnifiedLoginManager.getInstance().onLoginSuc(
                "{\"sessionId\":\"session-r1\",\"userInfo\":{\"userId\":71,\"phone\":\"13700000071\"}}");
        // A plain Activity plays the mine page; only the intent it starts is used.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ZtLauncher.launch(mine);
        Intent started = shadowOf(mine).getNextStartedActivity();
        ReceiptWebActivity receipt = Robolectric.buildActivity(ReceiptWebActivity.class, started).setup().get();
        String page = NetworkUrlConstants.getZTBaseUrl() + "invoice/index.html#/orderList";
        // Checks that the ZT base URL points at the local stub server.
        assertTrue(page, page.startsWith("http://127.0.0.1:"));
        assertEquals(page, shadowOf(receipt.webView).getLastLoadedUrl());

        receipt.jsBridge.getInitData("");
        ShadowLooper.idleMainLooper();
        String js = shadowOf(receipt.webView).getLastLoadedUrl();
        // The data is a JSON string inside a quoted JS argument, so its quotes appear escaped as
        // \"; userId 71 is sent as the string "71".
        assertTrue(js, js.startsWith("javascript:initData(\"{") && js.contains("\\\"sessionId\\\":\\\"session-r1\\\"")
                && js.contains("\\\"userId\\\":\\\"71\\\"") && js.contains("\\\"bizId\\\":\\\"koneapp\\\""));

        List<String> errors = new ArrayList<>();
        // Collects the codes the receipt callback reports.
        ReceiptWebActivity.setReceiptCallback((code, msg) -> errors.add(code));
        // The page reports an invalid session; the callback should get code 100005 and the screen
        // should finish.
        receipt.jsBridge.onJsEvent("{\"type\":\"sidInvalid\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("100005"), errors);
        assertTrue(receipt.isFinishing());
    }
}
