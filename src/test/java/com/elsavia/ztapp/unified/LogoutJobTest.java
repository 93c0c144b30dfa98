/*
 * Logs in by SMS code through the home screen's login path, then returns home to confirm the
 * logged-in state, and then calls logout directly. After the logout, the account manager reports
 * no session and an empty session id. The home screen's logged-out group is visible without
 * another resume, and the application's sent broadcasts include the log-out action.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.sendCodeLink;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import app.account.AccountManager2;
import stub.AccountEndpoints;

/**
 * Job: log out, as the account screen's log-out button does (AccountManager2.logout; the screen
 * itself: AccountInfoJobTest). The stored login and session go, the log-out broadcasts go out, and
 * the home screen's login listener shows the logged-out SI tab at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void logOutDropsTheSessionAndTheHomeScreenFollows() throws Exception {
        HomeFragment home = AccountScreens.home();
        NormalLoginNewActivity login = AccountScreens.loginFromHome(home);
        type(login.binding.containerPhone, "13600000051");
        tap(sendCodeLink(login.binding.containerVerifyCode));
        // Login codes are stored under the login purpose and the phone.
        waitFor(() -> server.codes.containsKey("login:13600000051"));
        type(login.binding.containerVerifyCode, server.codes.get("login:13600000051"));
        tap(login.binding.includeLoginBtn.doLogin);
        waitFor(() -> AccountManager2.getInstance().isLoggedIn());
        // Resuming the home screen lets it read the new login state, so the logged-out group is
        // hidden by the check below.
        AccountScreens.returnHome();
        assertEquals(View.GONE, home.binding.llNoLoginParent.getVisibility());

        AccountManager2.getInstance().logout();
        assertFalse(AccountManager2.getInstance().isLoggedIn());
        assertEquals("", AccountManager2.getInstance().getLocalSessionId());
        // This is checked with no resume and no looper idle in between, so the change comes
        // straight from the logout call.
        assertEquals(View.VISIBLE, home.binding.llNoLoginParent.getVisibility());
        // Robolectric records the broadcasts the application sent; the check passes if any one of
        // them carries the log-out action.
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "com.elsavia.bsaccount.exitlogin".equals(i.getAction())));
        AccountScreens.closeHome();
        // Clears this key so that later tests do not start with this account's phone stored.
        SharePreferencesUtils.remove("unified_account_phone");
    }
}
