/*
 * Checks how time limits pause a live session and which tip each account type gets. The first test
 * only maps quota codes and socket values to account types. The others shape the stub account
 * through SIScreen.openWith and wait for the dialog or pause each case produces. One test changes
 * the stub's session time limit and restores it afterwards.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.LaunchPromptDialog;
import app.dialog2.LaunchRequestDialog;
import app.dialog2.MultiActionDialog;
import app.dialog2.RecordingLimitDialog;
import app.dialog2.SimpleConfirmDialog;
import app.dialog2.TipMessageDialog;
import app.interpretation3.AccountType;
import stub.StubServer;

/**
 * The time limits of a live session: the limit actions of the speech socket and the quota codes
 * 400005-400010 of the HTTP calls, by account type, each pausing the session with its tip.
 */
@RunWith(RobolectricTestRunner.class)
public class SILimitRulesTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void quotaCodesAndSocketAccountTypesMapToTheirTips() {
        String[] codes = {"400005", "400006", "400007", "400008", "400009", "400010"};
        AccountType[] types = {AccountType.PERSONAL, AccountType.ENTERPRISE_MASTER, AccountType.ENTERPRISE_SUB};
        for (int i = 0; i < codes.length; i++) {
            // The types cycle through i % 3: 400005→PERSONAL, 400006→ENTERPRISE_MASTER,
            // 400007→ENTERPRISE_SUB, then 400008 starts the cycle again. The code is the failure
            // message, so a failed assertion names the code.
            assertEquals(codes[i], types[i % 3], AccountType.parseHttp(codes[i]));
        }
        // Codes outside the range and null both give NONE rather than throwing.
        assertEquals(AccountType.NONE, AccountType.parseHttp("400011"));
        assertEquals(AccountType.NONE, AccountType.parseHttp(null));
        // The socket form takes the account type string and a second int: "3" with 0 gives
        // ENTERPRISE_SUB, and "1" with 1 gives ENTERPRISE_TRIAL.
        assertEquals(AccountType.ENTERPRISE_SUB, AccountType.parseWebSocket("3", 0));
        assertEquals(AccountType.ENTERPRISE_TRIAL, AccountType.parseWebSocket("1", 1));
    }

    @Test
    public void personalTimeRunningOutPausesWithTheBuyTip() {
        // Two seconds of account time: the launch prompt appears, the screen is not recording, and
        // the stub records a pauseSession action.
        SIScreen screen = SIScreen.open(2);
        screen.dialog(LaunchPromptDialog.class);
        assertFalse(screen.activity.recording);
        screen.waitFor(() -> screen.server.transcriptActions.contains("pauseSession"));
        assertTrue(screen.activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SimpleConfirmDialog));
        screen.close();
    }

    @Test
    public void sessionReachingItsLongestTimeOffersToEndIt() {
        SIScreen screen = SIScreen.open(3600);
        // Lowered after the screen has opened to 2000 ms, so the limit dialog follows within the
        // wait.
        screen.server.rttTimeLimitMs = 2000;
        try {
            RecordingLimitDialog limit = screen.dialog(RecordingLimitDialog.class);
            assertEquals("已达3小时使用时长上限", screen.text(limit.binding.limitText));
            limit.binding.confirmButton.performClick();
            screen.waitFor(() -> screen.session().stopped && screen.activity.isFinishing());
        } finally {
            // The finally block restores 3 h (10,800,000 ms) even when the wait fails, so later
            // tests on the same stub see the three-hour limit that the dialog text names.
            screen.server.rttTimeLimitMs = 3 * 3600 * 1000L;
        }
        screen.close();
    }

    @Test
    public void enterpriseSubAccountWithoutTimeIsRefusedAtInit() {
        // Account type "3" with no time: the init is refused with the sub-account tip, and the
        // stub's session map stays empty.
        SIScreen screen = SIScreen.openWith(account -> {
            account.remainingSeconds = 0;
            account.accountType = "3";
        });
        TipMessageDialog tip = screen.dialog(TipMessageDialog.class);
        assertEquals(AccountType.ENTERPRISE_SUB.tipMessage, screen.text(tip.binding.messageText));
        assertTrue(screen.server.sessions.isEmpty());
        screen.close();
    }

    @Test
    public void masterAccountResumesOnlyOnceTimeIsBought() {
        // Account type "2" with two seconds; the launch request dialog is dismissed so the start
        // button can be clicked.
        SIScreen screen = SIScreen.openWith(account -> {
            account.remainingSeconds = 2;
            account.accountType = "2";
        });
        screen.dialog(LaunchRequestDialog.class).dismiss();
        screen.account().remainingSeconds = 0;
        screen.activity.binding.recordingStartOrPauseIcon.performClick();
        // the reset is refused with 400009: paused again with the master account's tip
        screen.waitFor(() -> !screen.activity.recording);
        assertEquals(AccountType.ENTERPRISE_MASTER, screen.presenter().errorType);

        // With time bought, the same click must clear errorType, leave the session's limitsSent
        // empty, and record again.
        screen.account().remainingSeconds = 3600;
        screen.activity.binding.recordingStartOrPauseIcon.performClick();
        screen.waitFor(() -> screen.presenter().errorType == AccountType.NONE && screen.session().limitsSent.isEmpty()
                && screen.activity.recording);
        screen.close();
    }

    @Test
    public void expiringEnterpriseTrialShowsItsTips() {
        // Trial expiry flag 1 with two seconds. The second wait starts only after the first dialog
        // is found, so both dialogs must be shown in that order.
        SIScreen screen = SIScreen.openWith(account -> {
            account.remainingSeconds = 2;
            account.enterpriseExpFlag = 1;
        });
        screen.dialog(SimpleConfirmDialog.class);
        screen.dialog(MultiActionDialog.class);
        screen.close();
    }
}
