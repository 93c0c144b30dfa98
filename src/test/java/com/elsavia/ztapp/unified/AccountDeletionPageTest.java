package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.next;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.ui.h5.AccountCancelationActivity;
import com.elsavia.ztapp.unified.ui.h5.ZTCommonJS;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import stub.AccountEndpoints;

/**
 * Job: delete the account on the passport's H5 page, opened through the module's entry
 * LoginManager.startXFAccountUnbind the way the account screen opens it (the screen
 * itself: AccountInfoJobTest). The page is fetched a passport session for the user's session and
 * is opened on this machine through the server setting; its JS events "logoutSuc", or "sidInvalid"
 * after the data was deleted, tell the account listener and close the page, and other events do nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionPageTest {
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void deletionPageEventsEndTheAccount() throws Exception {
        server.sessions.put("session-delete", "13600000041");
        AtomicInteger cancelled = new AtomicInteger();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager manager = new LoginManager(host);
        manager.setAccountManagerListener(cancelled::incrementAndGet);
        UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getHttpHeader().put("X-Session-Id", "session-delete");
        manager.startXFAccountUnbind(NetworkUrlConstants.getHttpBaseUrl(), "YOUR_APP_ID", "session-delete");

        AccountCancelationActivity page = next(host, AccountCancelationActivity.class);
        WebView web = page.findViewById(R.id.unified_accountCancelation_webview);
        waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(NetworkUrlConstants.local("https://passport.example/pass/mobile")
                + "/del?aid=YOUR_APP_ID&sid=passport_session-delete", Shadows.shadowOf(web).getLastLoadedUrl());

        ZTCommonJS bridge = (ZTCommonJS) Shadows.shadowOf(web).getJavascriptInterface("ifly_account_js_bridge");
        bridge.onJsEvent("{\"type\":\"sidInvalid\",\"extra\":{\"case\":\"other\"}}");
        bridge.onJsEvent("{\"type\":\"pageShown\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(0, cancelled.get());
        assertFalse(page.isFinishing());

        bridge.onJsEvent("{\"type\":\"sidInvalid\",\"extra\":{\"case\":\"delDataSuc\"}}");
        ShadowLooper.idleMainLooper();
        assertEquals(1, cancelled.get());
        assertTrue(page.isFinishing());
    }
}
