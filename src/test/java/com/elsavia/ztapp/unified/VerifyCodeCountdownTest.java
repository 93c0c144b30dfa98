/*
 * Runs the countdown on a login screen built directly with Robolectric and advances time with the
 * main looper's clock instead of waiting. The seconds helper parses the resend label. The test
 * works relative to the first value it reads, since the label may already show 59 rather than 60
 * if a tick ran while polling.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.resendText;
import static com.elsavia.ztapp.unified.AccountScreens.sendCodeLink;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityNormalLoginNewBinding;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.AccountEndpoints;

/**
 * After a code is sent the link turns into a 60 second countdown ("重新发送（59s）"), which counts
 * down each second and gives the link back when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeCountdownTest {
    /**
     * Stub server whose codes map confirms that the send reached it.
     */
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void sentCodeCountsDownSixtySecondsThenOffersSendingAgain() throws Exception {
        // Logs out first, so no session from an earlier test is in place when the screen opens.
        UnifiedAccountManager.getInstance().logout();
        UnifiedActivityNormalLoginNewBinding screen =
                Robolectric.buildActivity(NormalLoginNewActivity.class).setup().get().binding;
        CustomEditTextNew code = screen.containerVerifyCode;
        screen.includePrivacy.agreePrivacyCheckbox.setChecked(true);
        type(screen.containerPhone, "13700000021");
        tap(sendCodeLink(code));
        // The resend label appears only after the send goes through, so it is polled.
        waitFor(() -> code.findViewById(R.id.resend_verify_code).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sendCodeLink(code).getVisibility());
        assertEquals(server.codes.containsKey("login:13700000021"), true);
        // The first reading may be 60 or 59, depending on whether one tick already ran while
        // waiting.
        int first = seconds(resendText(code));
        assertTrue("starts at a minute: " + first, first == 59 || first == 60);

        // Advances the looper clock 15 seconds; with a first reading of 59 the label must read
        // 重新发送（44s）.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("重新发送（" + (first - 15) + "s）", resendText(code));

        // Advances first - 14 more seconds, one past the remaining count: with a first reading of
        // 59 that is 45 seconds, 60 in all, enough for the countdown to end and bring the link
        // back.
        ShadowLooper.idleMainLooper(first - 14, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, sendCodeLink(code).getVisibility());
        assertEquals(View.GONE, code.findViewById(R.id.resend_verify_code).getVisibility());
    }

    /**
     * Checks the label against the full resend format, then strips every non-digit, so 重新发送（59s）
     * gives 59.
     */
    private static int seconds(String text) {
        assertTrue(text, text.matches("重新发送（\\d+s）"));
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }
}
