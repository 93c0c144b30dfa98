/*
 * Drives the change-password screen directly, opening it with an intent and no login screen before
 * it. The first test registers a listener, opens the screen for a known account, asks for an SMS
 * code, reads the code the server recorded and enters the new password twice. It then checks the
 * password the server stores, the login state and the account the listener received. The second
 * test checks only the screen's comparison of the two password inputs.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityChangePasswordBinding;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.ui.resetpassword.ResetPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stub.AccountEndpoints;

/**
 * Job: change the password while logged in, on the account module's screen (it has no starter in
 * the app, so it is opened with the extras it reads: type 2, the account's phone). It shows the
 * phone masked, sends the code, sets the new password, logs in again and tells the account
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordScreenTest {
    /**
     * Shared by both tests; the first reads its recorded codes and its stored accounts.
     */
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void changeThePasswordWithAnSmsCode() throws Exception {
        server.addAccount("13600000031", "Abcdef12");
        AtomicReference<String> told = new AtomicReference<>();
        // The listener is set before the screen opens, so that the success call has a receiver
        // when the change completes. told keeps the account it reports and stays null until then.
        new LoginManager(Robolectric.buildActivity(android.app.Activity.class).get())
                .setAccountManagerListener(new LoginManager.AccountManagerListener() {
                    @Override
                    public void onXFAccountCancelSuccess() {
                    }

                    @Override
                    public void resetPasswordSuccess(String account) {
                        told.set(account);
                    }
                });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class);
        intent.putExtra(ResetPasswordActivity.TYPE, "2");
        intent.putExtra(ResetPasswordActivity.USER_NAME, "13600000031");
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        UnifiedActivityChangePasswordBinding view = screen.binding;
        // The 11-digit phone keeps its first three and last four digits: 13600000031 shows as 136,
        // then ****, then 0031.
        assertEquals("136****0031", view.changePwdPhoneNumber.getText().toString());

        tap(view.changePwdGetCode);
        // The server keys each code by purpose and phone, so this key appears only once the
        // screen's code request for this account has arrived.
        waitFor(() -> server.codes.containsKey("changePassword:13600000031"));
        view.changePwdVerifyCode.setText(server.codes.get("changePassword:13600000031"));
        view.changePwdPasswordFirst.setText("Newpass77");
        view.changePwdPasswordTwo.setText("Newpass77");
        tap(view.changePwdBtn);
        waitFor(() -> told.get() != null);
        // The new password is read back from the server's account record, which shows that the
        // request carried it.
        assertEquals("Newpass77", server.accounts.get("13600000031").password);
        assertTrue(UnifiedAccountManager.getInstance().isLogin());
        assertTrue(told.get(), told.get().contains("13600000031"));
        // Clears this key so that later tests do not start with this account's phone stored.
        SharePreferencesUtils.remove("unified_account_phone");
    }

    @Test
    public void aRepeatThatDiffersInLetterCaseIsRefused() throws Exception {
        // No account is added, and nothing is awaited after the tap, so the refusal is expected
        // from the screen's own check of its inputs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class);
        intent.putExtra(ResetPasswordActivity.TYPE, "2");
        intent.putExtra(ResetPasswordActivity.USER_NAME, "13600000032");
        UnifiedActivityChangePasswordBinding view =
                Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get().binding;
        view.changePwdVerifyCode.setText("123456");
        view.changePwdPasswordFirst.setText("Newpass77");
        // Only the case of the first letter differs, so the comparison of the two inputs must be
        // case-sensitive.
        view.changePwdPasswordTwo.setText("newpass77");
        tap(view.changePwdBtn);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unified_pwd_un_same),
                view.changePwdErrorHitTxt.getText().toString());
    }
}
