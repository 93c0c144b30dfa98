/*
 * Runs a whole session started the way the home screen starts it. The test logs in, grants the
 * microphone, and builds the home activity. It clicks the start button and takes the intent that
 * click started for result, then opens SIScreen with that intent. It then waits for transcript and
 * translation of the second second of audio, pauses, closes through the confirm dialog, and checks
 * the usage toast and the account time charged.
 */
package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import com.elsavia.simultaneous.interpretation.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.log.PrefsUtils;
import recording.ui.ConfirmDialog;
import stub.StubServer;

/** J1: a live SI session from the home screen's "start SI" button: init, audio, results, pause, stop. */
@RunWith(RobolectricTestRunner.class)
public class SILiveSessionTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Set by startSiFromHome and destroyed at the end of the test, after the SI screen is closed.
     */
    private static ActivityController<MainPagerActivity> homeScreen;

    /** What a logged-in user's tap on the home screen's "start SI" button starts, the microphone allowed. */
    private static Intent startSiFromHome() {
        SIScreen.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Stored before the home activity is built so the value is in place during its setup.
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        homeScreen = Robolectric.buildActivity(MainPagerActivity.class).setup();
        MainPagerActivity main = homeScreen.get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(com.elsavia.film.R.id.fragmentContainerView);
        home.binding.clStartSi.performClick();
        // Runs the click's posted work so that the start has been recorded before it is read.
        ShadowLooper.idleMainLooper();
        // Robolectric only records this start; SIScreen builds the recording activity from the
        // returned intent.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void audioIsTranscribedAndTranslatedThenPausedAndStoppedWithTheTimeUsed() {
        SIScreen screen = SIScreen.openWith(account -> account.remainingSeconds = 3600, startSiFromHome());
        SIRecordingActivity activity = screen.activity;
        // Both lines must show the second-2 result, the transcript in Chinese and its English
        // translation.
        screen.waitFor(() -> screen.text(activity.binding.subtitleOriginalText).contains("第2秒音量")
                && screen.text(activity.binding.subtitleTranslateText).contains("Second 2: level"));

        activity.binding.recordingStartOrPauseIcon.performClick();
        screen.waitFor(() -> screen.server.transcriptActions.contains("pauseSession"));

        activity.binding.closeIcon.performClick();
        screen.dialog(ConfirmDialog.class).binding.confirmButton.performClick();
        // The toast appears only after the confirmed stop is processed, so the test polls for it.
        screen.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from the tv_content view inside it;
        // the text is also the assertion message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertTrue(String.valueOf(toast.getText()), String.valueOf(toast.getText()).startsWith("本次使用消耗时长："));
        // Less than the 3600 seconds set at open, meaning the stub charged the session's time.
        assertTrue(screen.account().remainingSeconds < 3600);
        screen.close();
        homeScreen.pause().stop().destroy();
    }
}
