/*
 * Walks the SMS-code login from the home fragment's SI tab through the login screen, reading the
 * issued code from the shared stub server. It first submits a code that cannot be the real one,
 * then the real one, and finally returns home to check that the not-logged-in panel is gone.
 * Cleanup closes home and removes the remembered phone.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.error;
import static com.elsavia.ztapp.unified.AccountScreens.sendCodeLink;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityNormalLoginNewBinding;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager2;
import stub.AccountEndpoints;

/**
 * Job: log in with an SMS code from the home screen. A wrong code shows the code error; the right
 * one logs in, closes the login screen and the home screen shows the logged-in SI tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginJobTest {
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void logInWithAnSmsCodeFromTheHomeScreen() throws Exception {
        HomeFragment home = AccountScreens.home();
        tap(home.binding.rbSi);
        // Before login, the SI tab shows its not-logged-in panel.
        assertEquals(View.VISIBLE, home.binding.llNoLoginParent.getVisibility());
        NormalLoginNewActivity login = AccountScreens.loginFromHome(home);
        UnifiedActivityNormalLoginNewBinding screen = login.binding;

        type(screen.containerPhone, "13600000001");
        tap(sendCodeLink(screen.containerVerifyCode));
        // Codes are keyed "login:" plus the phone; polling waits for the asynchronous send to
        // reach the stub.
        waitFor(() -> server.codes.containsKey("login:13600000001"));
        String code = server.codes.get("login:13600000001");

        // Picks a wrong code that cannot collide with the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        type(screen.containerVerifyCode, code.equals("0000") ? "1111" : "0000");
        tap(screen.includeLoginBtn.doLogin);
        // Waits for the server's rejection to show up as the code field's error.
        waitFor(() -> !error(screen.containerVerifyCode).isEmpty());
        assertEquals("验证码错误", error(screen.containerVerifyCode));

        type(screen.containerVerifyCode, code);
        tap(screen.includeLoginBtn.doLogin);
        waitFor(() -> AccountManager2.getInstance().isLoggedIn());
        assertEquals("13600000001", AccountManager2.getInstance().getPhone2());
        assertTrue(login.isFinishing());
        // Brings home back to the foreground before its panel is checked.
        AccountScreens.returnHome();
        assertEquals(View.GONE, home.binding.llNoLoginParent.getVisibility());
        AccountScreens.closeHome();
        SharePreferencesUtils.remove("unified_account_phone");
    }
}
