/*
 * Drives the register screen end to end against the stub account server from AccountScreens. It
 * seeds a taken phone, opens registration from the login screen reached from home, and checks both
 * the refusal and a fresh registration. The refusal round hands the register screen's result back
 * to the login screen by calling onActivityResult directly, since no framework delivers it here.
 * The test ends by closing home and removing the remembered phone, so later login screens do not
 * start with it filled in.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.error;
import static com.elsavia.ztapp.unified.AccountScreens.next;
import static com.elsavia.ztapp.unified.AccountScreens.sendCodeLink;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityRegisterBinding;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.register.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.account.AccountManager2;
import stub.AccountEndpoints;

/**
 * Job: register from the login screen. A phone that is already registered is refused with a link
 * that takes it back to the login screen; a new one registers and is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    /**
     * Stub server shared through AccountScreens; the test seeds and reads its accounts and codes
     * maps directly.
     */
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void registerANewPhoneAfterATakenOne() throws Exception {
        // Seeds an existing account, so the send-code request for this phone is refused as already
        // registered.
        server.addAccount("13600000005", "Abcdef12");
        NormalLoginNewActivity login = AccountScreens.loginFromHome(AccountScreens.home());
        tap(login.binding.includeSimpleLoginWayItems.itemRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        UnifiedActivityRegisterBinding screen = register.binding;
        screen.includePrivacy.agreePrivacyCheckbox.setChecked(true);

        type(screen.containerPhone, "13600000005");
        tap(sendCodeLink(screen.containerVerifyCode));
        // The refusal arrives asynchronously, so the test polls until the phone field shows an
        // error instead of asserting right after the tap.
        waitFor(() -> !error(screen.containerPhone).isEmpty());
        assertTrue(error(screen.containerPhone).startsWith("该手机号已注册"));
        TextView tip = screen.containerPhone.findViewById(R.id.error_tip);
        Spanned text = (Spanned) tip.getText();
        // Clicks the first clickable span in the error tip, which is the link back to login;
        // indexing [0] makes a tip without a link fail with an exception.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        assertTrue(register.isFinishing());
        // Forwards the finishing register screen's result code and intent to the login screen with
        // request code 1, in place of the framework; the login screen should then prefill the
        // refused phone.
        login.onActivityResult(1, Shadows.shadowOf(register).getResultCode(), Shadows.shadowOf(register).getResultIntent());
        assertEquals("13600000005", login.binding.containerPhone.getPhoneNumber());

        // Second round: a new register screen is opened, and its binding is used instead of the
        // finishing one.
        tap(login.binding.includeSimpleLoginWayItems.itemRegister);
        register = next(login, RegisterActivity.class);
        UnifiedActivityRegisterBinding fresh = register.binding;
        fresh.includePrivacy.agreePrivacyCheckbox.setChecked(true);
        type(fresh.containerPhone, "13600000006");
        tap(sendCodeLink(fresh.containerVerifyCode));
        // Codes are keyed by purpose and phone, here "regist:" plus the number; waiting on the key
        // makes sure the stub has issued a code before it is read.
        waitFor(() -> server.codes.containsKey("regist:13600000006"));
        type(fresh.containerVerifyCode, server.codes.get("regist:13600000006"));
        type(fresh.containerPassword, "Abcdef34");
        tap(fresh.includeLoginBtn.doLogin);
        waitFor(() -> AccountManager2.getInstance().isLoggedIn());
        // Checks that the server stored the chosen password and that the login info marks this
        // session as a new registration with isReg 1.
        assertEquals("Abcdef34", server.accounts.get("13600000006").password);
        assertEquals(1, AccountManager2.getInstance().getLoginInfo().getIsReg());
        assertTrue(register.isFinishing());
        AccountScreens.closeHome();
        // Removes the remembered phone so the next test's login screen does not start prefilled.
        SharePreferencesUtils.remove("unified_account_phone");
    }
}
