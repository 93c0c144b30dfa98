/*
 * Robolectric tests for making an accurate transcript from SITaskDetailActivity. Each test sets up
 * a live session in the stub, waits for its audio status, opens the task from the home list, taps
 * the float bar and confirms the dialog. In the first test the transcript succeeds: the bar hides,
 * a toast appears, the paragraphs are shown, and turning the speaker switch off is saved on the
 * stub's media. In the second test the silent audio ends on the no-speech tip, and the bar stays
 * clickable.
 */
package com.elsavia.simultaneous.interpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.simultaneous.interpretation.ui.detail.SITaskDetailActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import dialog2.ConfirmDialog;
import dialog2.SwitchDialog;
import stub.SITaskEndpoints;

/**
 * Job: from a task's detail, have its accurate transcript made (confirmed, polled until its text
 * and voice are done, then shown by speaker paragraph), and switch the speaker display off.
 */
@RunWith(RobolectricTestRunner.class)
public class SIAccurateTranscriptTest {
    /**
     * Prepares the shared task stub once before any test.
     */
    @BeforeClass
    public static void startServer() {
        SITasks.server();
    }

    @Test
    public void theAccurateTranscriptIsMadeShownAndItsSpeakersHidden() throws Exception {
        SITaskEndpoints server = SITasks.server();
        String session = "session-h-accurate";
        JsonObject task = SITasks.liveSession(session, "media-h-accurate", "讲座", true, true, false, true);
        // The stub task's audioStatus must reach 2 before logging in and opening the detail
        // screen.
        FilmTestMedia.waitFor(() -> task.get("audioStatus").getAsInt() == 2);
        SITasks.login(session);
        ActivityController<MainPagerActivity> screen = SITasks.home();
        HomeFragment home = SITasks.siList(screen, 1);
        SITaskMenuTest.row(home).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<SITaskDetailActivity> controller = Robolectric.buildActivity(SITaskDetailActivity.class, intent).setup();
        SITaskDetailActivity detail = controller.get();
        // The float bar is tapped only once the detail has loaded and the bar is shown.
        FilmTestMedia.waitFor(() -> detail.detailResult != null && detail.binding.floatBarLayout.getVisibility() == View.VISIBLE);

        detail.binding.floatBarLayout.performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the float bar opens a confirm dialog, and the transcript is requested only after
        // its ensure button is pressed.
        SITasks.dialog(detail, ConfirmDialog.class).binding.ensureButton.performClick();
        // The bar hides when the polling sees the transcript finished.
        FilmTestMedia.waitFor(() -> detail.binding.floatBarLayout.getVisibility() == View.GONE);
        assertEquals("精准转写完成", SITasks.toast());
        // After success subtitleType is 3, whereas the silent case stays at 1.
        assertEquals(3, detail.subtitleType);
        assertEquals(2, detail.subtitleAdapter.getData().size());
        // The stub's content yields two speaker paragraphs, and the first must begin with the
        // prefix 第1句，2.0秒，. The assertion message prints the paragraph text.
        assertTrue(detail.subtitleAdapter.getData().get(0).getParagraphContent(),
                detail.subtitleAdapter.getData().get(0).getParagraphContent().startsWith("第1句，2.0秒，"));

        detail.binding.moreIcon.performClick();
        ShadowLooper.idleMainLooper();
        SwitchDialog switches = SITasks.dialog(detail, SwitchDialog.class);
        // Only the first switch is turned off, and closing the dialog saves the choice. On the
        // stub's media, showSpeaker must become "0" while showTime stays "1".
        switches.binding.switch1.setChecked(false);
        switches.binding.dismissButton.performClick();
        SITaskEndpoints.Media media = server.medias.get("media-h-accurate");
        FilmTestMedia.waitFor(() -> "0".equals(media.showSpeaker) && "1".equals(media.showTime));
        controller.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** Audio with no speech fails the accurate transcript: the poll stops on the no-speech tip, which offers a retry. */
    @Test
    public void silentAudioEndsTheAccurateTranscriptWithTheNoSpeechTip() throws Exception {
        String session = "session-h-accurate-silent";
        JsonObject task = SITasks.liveSession(session, "media-h-accurate-silent", "静音", false, false);
        FilmTestMedia.waitFor(() -> task.get("audioStatus").getAsInt() == 2);
        SITasks.login(session);
        ActivityController<MainPagerActivity> screen = SITasks.home();
        HomeFragment home = SITasks.siList(screen, 1);
        SITaskMenuTest.row(home).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<SITaskDetailActivity> controller = Robolectric.buildActivity(SITaskDetailActivity.class, intent).setup();
        SITaskDetailActivity detail = controller.get();
        FilmTestMedia.waitFor(() -> detail.detailResult != null && detail.binding.floatBarLayout.getVisibility() == View.VISIBLE);

        detail.binding.floatBarLayout.performClick();
        ShadowLooper.idleMainLooper();
        SITasks.dialog(detail, ConfirmDialog.class).binding.ensureButton.performClick();
        // The poll ends when the tip text appears.
        FilmTestMedia.waitFor(() -> "未识别到有效语音，点击重试".contentEquals(detail.binding.startHighPrecisionText.getText()));
        // The stub's accurateStatus is 5 at that point, and the detail stays on subtitleType 1.
        assertEquals(5, task.get("accurateStatus").getAsInt());
        assertEquals(1, detail.subtitleType);
        // The bar stays clickable so the tip's retry can be tapped.
        assertTrue(detail.binding.floatBarLayout.isClickable());
        controller.pause().stop().destroy();
        screen.pause().stop().destroy();
    }
}
