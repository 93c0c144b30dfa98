/*
 * Exercises the account screen's three actions, each on its own logged-in phone so their server
 * state stays apart. open launches the screen from a bare activity. Log out is checked through
 * AccountManager2 and the screen finishing. The password change goes through an SMS code read back
 * from the account endpoints. Unbinding drives the deletion web page by calling its JavaScript
 * bridge directly, as the page would.
 */
package com.elsavia.film.ui.business.mine.account;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.elsavia.film.ui.business.login.password.PasswordUpdateActivity;
import com.elsavia.film.ui.business.mine.MineScreens;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.ui.h5.AccountCancelationActivity;
import com.elsavia.ztapp.unified.ui.h5.ZTCommonJS;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager2;
import stub.AccountEndpoints;
import stub.StubServer;

/**
 * Job: the mine page's account screen. Log out ends the session and closes the screen; the change
 * password row sets a new password with an SMS code (the fields go encrypted); the unbind
 * row opens the account deletion page, and once it reports the data deleted the account is logged
 * out and the screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoJobTest {

    @BeforeClass
    public static void startServer() {
        // The return value is unused; the call is made for the server's start, which has to come
        // before any screen is opened.
        MineScreens.server();
    }

    /**
     * Builds a plain launcher activity, lets AccountInfoActivity.start queue its intent there, and
     * returns the account screen built from that intent.
     */
    private static AccountInfoActivity open() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AccountInfoActivity.start(mine);
        return next(mine, AccountInfoActivity.class);
    }

    @Test
    public void logOutEndsTheSession() {
        MineScreens.logIn("13900000701");
        AccountInfoActivity account = open();
        tap(account.binding.txtLoginOff);
        assertFalse(AccountManager2.getInstance().isLoggedIn());
        assertTrue(account.isFinishing());
    }

    @Test
    public void theChangePasswordRowSetsANewPassword() {
        MineScreens.logIn("13900000703");
        AccountEndpoints server = StubServer.start().endpoints(AccountEndpoints.class);
        // The server needs an existing account with an old password before the change can be
        // checked against it.
        server.addAccount("13900000703", "Oldpass11");
        AccountInfoActivity account = open();
        ListView rows = account.binding.listView;
        // performItemClick needs a row view, so one is built from the adapter for position 0, the
        // change-password row.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        PasswordUpdateActivity screen = next(account, PasswordUpdateActivity.class);
        tap(screen.binding.containerVerifyCode.findViewById(com.elsavia.film.R.id.send_verify_code));
        // The code is stored under the key changePassword: plus the phone once the send request
        // arrives. Polling for it proves the request reached the server.
        waitUntil(() -> server.codes.containsKey("changePassword:13900000703"));
        screen.binding.containerVerifyCode.setText(server.codes.get("changePassword:13900000703"));
        screen.binding.containerPassword.setText("Newpass77!");
        screen.binding.containerPasswordRepeat.setText("Newpass77!");
        tap(screen.binding.doLogin);
        // The password screen finishes only after the server accepts the change.
        waitUntil(screen::isFinishing);
        assertEquals("Newpass77!", server.accounts.get("13900000703").password);
        // Logs out both account managers and removes the saved phone so later tests in this class
        // do not start with this account.
        AccountManager2.getInstance().logout();
        UnifiedAccountManager.getInstance().logout();
        SharePreferencesUtils.remove("unified_account_phone");
    }

    @Test
    public void theUnbindRowDeletesTheAccount() {
        MineScreens.logIn("13900000702");
        AccountInfoActivity account = open();
        ListView rows = account.binding.listView;
        // Position 1 is the unbind row.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        AccountCancelationActivity page = next(account, AccountCancelationActivity.class);
        WebView web = page.findViewById(R.id.unified_accountCancelation_webview);
        // The deletion page loads its URL asynchronously, so the test waits until a URL has been
        // recorded.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The URL ends with sid=passport_ followed by the session mine-13900000702 that logIn
        // created.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("sid=passport_mine-13900000702"));

        // The bridge is taken from the WebView by its registered name, so the test can send the
        // event the page would send.
        ZTCommonJS bridge = (ZTCommonJS) shadowOf(web).getJavascriptInterface("ifly_account_js_bridge");
        // A sidInvalid event with case delDataSuc reports the data deleted. It should log the
        // account out and close the account screen.
        bridge.onJsEvent("{\"type\":\"sidInvalid\",\"extra\":{\"case\":\"delDataSuc\"}}");
        ShadowLooper.idleMainLooper();
        assertFalse(AccountManager2.getInstance().isLoggedIn());
        assertTrue(account.isFinishing());
        // The account screen ends with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }
}
