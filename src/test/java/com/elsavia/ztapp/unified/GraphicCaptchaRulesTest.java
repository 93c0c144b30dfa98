/*
 * Walks one account through a series of password logins on login screens built directly, not
 * reached through the home screen. The server's failure counter and captcha map decide each
 * answer. Two wrong passwords bring the captcha, and a wrong captcha replaces it. A second screen
 * is asked for the captcha at once, and raising the counter to one below the lock limit makes the
 * next wrong password end in the SMS-login dialog. Each step waits on server state or on the
 * screen, because the answers are not handled before the looper runs.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.error;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elsavia.ztapp.unified.databinding.UnifiedActivityNormalLoginNewBinding;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.AccountEndpoints;

/**
 * Password login and the graphic captcha: the server's answers 102002 (wrong password), 304002
 * (wrong, captcha from now on), 101001 (captcha needed), 300001 (wrong captcha) and 304003 (too
 * many tries: a dialog offers SMS code login) each lead the screen to its own state.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphicCaptchaRulesTest {
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void errorCodesBringTheCaptchaItsErrorAndTheSmsOffer() throws Exception {
        AccountEndpoints.Account account = server.addAccount("13700000011", "Abcdef12");
        // The test logs out first, so the screen starts without a session.
        UnifiedAccountManager.getInstance().logout();
        UnifiedActivityNormalLoginNewBinding screen = passwordLogin();
        String passwordError = text(R.string.unified_error_tip_password_login);

        type(screen.containerPassword, "Wrong1234");
        tap(screen.includeLoginBtn.doLogin);
        // The counter changes on the server before the screen shows the error, so the test waits
        // for both.
        waitFor(() -> account.failures == 1 && !error(screen.containerPassword).isEmpty());
        assertEquals(passwordError, error(screen.containerPassword));
        // One failure alone does not bring the captcha.
        assertEquals(View.GONE, screen.containerGraphicCode.getVisibility());

        type(screen.containerPassword, "Wrong5678");
        tap(screen.includeLoginBtn.doLogin);
        // A visible captcha with a loaded bitmap marks the answer to the second failure; the error
        // text alone may still be the one from the first.
        waitFor(() -> image(screen) != null);
        assertEquals(passwordError, error(screen.containerPassword));
        assertEquals(View.VISIBLE, screen.containerGraphicCode.getVisibility());
        assertEquals(1, server.captchas.size());

        // the right password with a wrong captcha: the captcha's error, and a new captcha
        String first = server.captchas.keySet().iterator().next();
        type(screen.containerPassword, "Abcdef12");
        type(screen.containerGraphicCode, "x");
        tap(screen.includeLoginBtn.doLogin);
        // The old key is gone and the map is not empty, which shows that the server replaced the
        // captcha.
        waitFor(() -> !server.captchas.isEmpty() && !server.captchas.containsKey(first));
        waitFor(() -> !error(screen.containerGraphicCode).isEmpty());
        assertEquals(text(R.string.unified_error_tip_verify_code), error(screen.containerGraphicCode));
        assertTrue(!UnifiedAccountManager.getInstance().isLogin());

        // a new screen for the same account is told that a captcha is needed, without an error
        UnifiedActivityNormalLoginNewBinding again = passwordLogin();
        // Emptied so that afterwards the map holds only the captcha issued to this screen, which
        // the later step reads.
        server.captchas.clear();
        type(again.containerPassword, "Abcdef12");
        tap(again.includeLoginBtn.doLogin);
        waitFor(() -> again.containerGraphicCode.getVisibility() == View.VISIBLE && image(again) != null);
        // An empty error tells the captcha-required answer apart from a wrong password.
        assertEquals("", error(again.containerPassword));

        // too many wrong passwords: the screen offers SMS code login, and its button switches to it
        account.failures = AccountEndpoints.LOCK_AFTER_FAILURES - 1;
        // The correct captcha text, so that the answer depends on the password alone.
        type(again.containerGraphicCode, server.captchas.values().iterator().next());
        type(again.containerPassword, "Wrong0000");
        tap(again.includeLoginBtn.doLogin);
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        tap(offer.findViewById(R.id.dialog_btn_quick_login));
        assertEquals(View.VISIBLE, again.containerVerifyCode.getVisibility());
        assertEquals(View.GONE, again.containerPassword.getVisibility());
    }

    /**
     * Builds a login screen with the consent given, switched to password login, with the account's
     * phone typed; the callers type the password.
     */
    private static UnifiedActivityNormalLoginNewBinding passwordLogin() throws Exception {
        UnifiedActivityNormalLoginNewBinding screen =
                Robolectric.buildActivity(NormalLoginNewActivity.class).setup().get().binding;
        screen.includePrivacy.agreePrivacyCheckbox.setChecked(true);
        tap(screen.includeSimpleLoginWayItems.itemSimplePasswordLogin);
        type(screen.containerPhone, "13700000011");
        return screen;
    }

    /**
     * Returns the captcha bitmap only when the image is visible and holds a BitmapDrawable, and
     * null otherwise, so that waits can poll it.
     */
    private static Object image(UnifiedActivityNormalLoginNewBinding screen) {
        ImageView image = screen.containerGraphicCode.findViewById(R.id.img_graphic_code);
        return image.getVisibility() == View.VISIBLE && image.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
