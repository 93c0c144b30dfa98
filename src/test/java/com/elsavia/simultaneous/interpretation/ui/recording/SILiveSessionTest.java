package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elsavia.simultaneous.interpretation.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import recording.ui.ConfirmDialog;
import stub.StubServer;

/** J1: a live SI session from the home screen's "start SI" button: init, audio, results, pause, stop. */
@RunWith(RobolectricTestRunner.class)
public class SILiveSessionTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void audioIsTranscribedAndTranslatedThenPausedAndStoppedWithTheTimeUsed() {
        SIScreen screen = SIScreen.open(3600);
        SIRecordingActivity activity = screen.activity;
        screen.waitFor(() -> screen.text(activity.binding.subtitleOriginalText).contains("第2秒音量")
                && screen.text(activity.binding.subtitleTranslateText).contains("Second 2: level"));

        activity.binding.recordingStartOrPauseIcon.performClick();
        screen.waitFor(() -> screen.server.transcriptActions.contains("pauseSession"));

        activity.binding.closeIcon.performClick();
        screen.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        ConfirmDialog confirm = (ConfirmDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get();
        confirm.binding.confirmButton.performClick();
        screen.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertTrue(String.valueOf(toast.getText()), String.valueOf(toast.getText()).startsWith("本次使用消耗时长："));
        assertTrue(screen.account().remainingSeconds < 3600);
        screen.close();
    }
}
