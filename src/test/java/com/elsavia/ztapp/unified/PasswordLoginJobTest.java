/*
 * Opens the normal login screen through the home screen, switches to password login and types a
 * known account's phone. It sends two wrong passwords, one at a time, and waits for the server to
 * issue exactly one captcha. The captcha's text, taken from the server's map, and the right
 * password then log in. The test checks the stored phone and that the login screen is finishing,
 * then closes home and clears the stored phone.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.error;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * Job: log in with a password from the home screen. After the wrong passwords that ask for it the
 * graphic captcha appears; the right password with the captcha's text logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginJobTest {
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void logInWithAPasswordAndTheCaptchaItAsksFor() throws Exception {
        server.addAccount("13600000002", "Abcdef12");
        NormalLoginNewActivity login = AccountScreens.loginFromHome(AccountScreens.home());
        UnifiedActivityNormalLoginNewBinding screen = login.binding;
        tap(screen.includeSimpleLoginWayItems.itemSimplePasswordLogin);
        type(screen.containerPhone, "13600000002");
        for (String wrong : new String[]{"Wrong1234", "Wrong5678"}) {
            type(screen.containerPassword, wrong);
            tap(screen.includeLoginBtn.doLogin);
            // On the second pass the error may still be the one from the first answer, so the
            // captcha wait below is what confirms the second answer.
            waitFor(() -> !error(screen.containerPassword).isEmpty());
        }
        waitFor(() -> server.captchas.size() == 1);
        assertEquals(View.VISIBLE, screen.containerGraphicCode.getVisibility());

        // The map holds one captcha here, so its only value is the text to type.
        type(screen.containerGraphicCode, server.captchas.values().iterator().next());
        type(screen.containerPassword, "Abcdef12");
        tap(screen.includeLoginBtn.doLogin);
        waitFor(() -> AccountManager2.getInstance().isLoggedIn());
        // The logged-in phone must be the one that was typed.
        assertEquals("13600000002", AccountManager2.getInstance().getPhone2());
        assertTrue(login.isFinishing());
        AccountScreens.closeHome();
        SharePreferencesUtils.remove("unified_account_phone");
    }
}
