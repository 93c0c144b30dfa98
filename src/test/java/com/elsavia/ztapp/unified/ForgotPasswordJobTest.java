/*
 * Reaches the forgot-password screen the way a user does: from home, through the login link, the
 * switch to password login and the link inside the password input. There it types the phone, asks
 * for a code, reads the code the server recorded for that phone and submits a new password. It
 * then waits for the login, checks the password the server stores and that the screen is
 * finishing, and clears what the test left behind.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.next;
import static com.elsavia.ztapp.unified.AccountScreens.sendCodeLink;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityForgotPasswordBinding;
import com.elsavia.ztapp.unified.ui.forgotpassword.ForgotPasswordActivity;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager2;
import stub.AccountEndpoints;

/**
 * Job: forgot password, from the password login. An SMS code to the account's phone sets a new
 * password, and the user is logged in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void setANewPasswordWithAnSmsCode() throws Exception {
        server.addAccount("13600000007", "Abcdef12");
        NormalLoginNewActivity login = AccountScreens.loginFromHome(AccountScreens.home());
        // The forgot link sits inside the password input, so the screen is switched to password
        // login first.
        tap(login.binding.includeSimpleLoginWayItems.itemSimplePasswordLogin);
        tap(login.binding.containerPassword.findViewById(R.id.forgot_password));
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        UnifiedActivityForgotPasswordBinding screen = forgot.binding;
        // The forgot screen has its own consent box, which is checked separately from the one on
        // the login screen.
        screen.includePrivacy.agreePrivacyCheckbox.setChecked(true);

        type(screen.containerPhone, "13600000007");
        tap(sendCodeLink(screen.containerVerifyCode));
        // Codes for this screen are stored under the changePassword purpose, the same key that the
        // change-password screen's codes use.
        waitFor(() -> server.codes.containsKey("changePassword:13600000007"));
        type(screen.containerVerifyCode, server.codes.get("changePassword:13600000007"));
        type(screen.containerPassword, "Newpass99");
        tap(screen.includeLoginBtn.doLogin);
        waitFor(() -> AccountManager2.getInstance().isLoggedIn());
        assertEquals("Newpass99", server.accounts.get("13600000007").password);
        assertTrue(forgot.isFinishing());
        AccountScreens.closeHome();
        SharePreferencesUtils.remove("unified_account_phone");
    }
}
