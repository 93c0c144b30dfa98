package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.error;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityNormalLoginNewBinding;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityRegisterBinding;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks the account screens make before anything is sent: the password rule (8 to 18
 * characters of at least three kinds), the phone check, the privacy consent, and the login button
 * that waits for every required input.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInputRulesTest {

    @Test
    public void passwordRuleWantsEightToEighteenCharactersOfThreeKinds() throws Exception {
        UnifiedActivityRegisterBinding screen = Robolectric.buildActivity(RegisterActivity.class).setup().get().binding;
        CustomEditTextNew password = screen.containerPassword;
        for (String good : new String[]{"Abcdef12", "abcdef1!", "ABCDEF1_", "Abcdefgh12345678!x"}) {
            password.setText(good);
            assertTrue(good, password.verify());
        }
        for (String bad : new String[]{"abcdef12", "ABCDEFG!", "12345678", "Abc12!", "Abcdefgh12345678!xy"}) {
            password.setText(bad);
            assertFalse(bad, password.verify());
        }

        // the register screen refuses a weak password under its input, before any request
        screen.includePrivacy.agreePrivacyCheckbox.setChecked(true);
        type(screen.containerPhone, "13700000001");
        type(screen.containerVerifyCode, "123456");
        type(password, "abcdef12");
        tap(screen.includeLoginBtn.doLogin);
        assertEquals(getString(R.string.unified_error_tip_password_register), error(password));
    }

    @Test
    public void loginWaitsForEveryInputThenForThePrivacyConsent() throws Exception {
        UnifiedActivityNormalLoginNewBinding screen =
                Robolectric.buildActivity(NormalLoginNewActivity.class).setup().get().binding;
        int disabled = color(R.color.unified_medium_gray);
        int enabled = color(R.color.unified_white);
        assertEquals(disabled, screen.includeLoginBtn.doLogin.getCurrentTextColor());
        assertFalse(screen.containerVerifyCode.isEnableSendVerifyCode());

        type(screen.containerPhone, "13700000002");
        assertTrue("a phone number allows sending a code", screen.containerVerifyCode.isEnableSendVerifyCode());
        assertEquals(disabled, screen.includeLoginBtn.doLogin.getCurrentTextColor());
        type(screen.containerVerifyCode, "123456");
        assertEquals(enabled, screen.includeLoginBtn.doLogin.getCurrentTextColor());

        // without the consent nothing is sent: the user is asked to agree first
        tap(screen.includeLoginBtn.doLogin);
        assertEquals(getString(R.string.unified_toast_please_agree_privacy), ShadowToast.getTextOfLatestToast());
        assertEquals(getString(R.string.unified_text_do_login), screen.includeLoginBtn.doLogin.getText().toString());

        // a phone number is cut to the region's longest (16 digits), and an empty one is refused
        type(screen.containerPhone, "12345678901234567");
        assertEquals("1234567890123456", screen.containerPhone.getPhoneNumber());
        type(screen.containerPhone, "");
        assertFalse(screen.containerPhone.verify());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    private static int color(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getColor(id);
    }
}
