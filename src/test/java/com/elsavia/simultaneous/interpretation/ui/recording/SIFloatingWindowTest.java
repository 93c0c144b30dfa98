package com.elsavia.simultaneous.interpretation.ui.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import stub.StubServer;

/** J6: the floating window while recording: its sound switch drives the spoken translation, its button brings the screen back. */
@RunWith(RobolectricTestRunner.class)
public class SIFloatingWindowTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void floatingWindowTogglesSpeechAndReopensTheScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        SIScreen screen = SIScreen.open(3600);
        SIRecordingActivity activity = screen.activity;
        screen.waitFor(() -> screen.text(activity.binding.subtitleOriginalText).contains("第1秒"));

        activity.binding.floatingIcon.performClick();
        screen.waitFor(() -> activity.floatingConnection.isBound && screen.floating.get().openAppListener != null);
        assertTrue(screen.floating.get().attached);

        screen.floating.get().floatingViews.soundControlIcon.performClick();
        screen.waitFor(() -> screen.floating.get().floatingViews.soundControlIcon.isSelected());
        assertTrue(activity.ttsEnabled);

        screen.floating.get().floatingViews.showAppIcon.performClick();
        assertEquals(SIRecordingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.floatingConnection.isBound);
        screen.close();
    }
}
