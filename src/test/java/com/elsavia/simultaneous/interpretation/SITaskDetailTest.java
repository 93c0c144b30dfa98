/*
 * Opens a task's detail from the home list while its audio is still unprocessed, then processes it
 * and checks the player. The server holds back processing only while the session is created, so
 * the first play tap shows the processing toast. The explicit transcode call later makes the
 * duration known, after which tapping a sentence seeks to it and plays.
 */
package com.elsavia.simultaneous.interpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;
import com.elsavia.simultaneous.interpretation.ui.detail.SITaskDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.SITaskEndpoints;

/**
 * Job: open a finished SI task from the home list and read its transcript by paragraph; its audio,
 * still being processed when the screen opens, plays once done, and tapping a sentence plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class SITaskDetailTest {
    @BeforeClass
    public static void startServer() {
        SITasks.server();
    }

    @Test
    public void theTranscriptIsShownAndASentencePlays() throws Exception {
        SITaskEndpoints server = SITasks.server();
        // One hour of delay keeps this task's audio unprocessed for the whole test. It is zeroed
        // again once the session exists, so the shared server does not carry the delay into other
        // sessions.
        server.transcodeDelayMs = 3_600_000;
        String session = "session-h-detail";
        // Four seconds of audio, with the third one silent; the detail below is expected to hold
        // two paragraphs, the first made of seconds one and two.
        SITasks.liveSession(session, "media-h-detail", "访谈", true, true, false, true);
        server.transcodeDelayMs = 0;
        SITasks.login(session);
        ActivityController<MainPagerActivity> screen = SITasks.home();
        HomeFragment home = SITasks.siList(screen, 1);
        SITaskMenuTest.row(home).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<SITaskDetailActivity> controller = Robolectric.buildActivity(SITaskDetailActivity.class, intent).setup();
        SITaskDetailActivity detail = controller.get();
        FilmTestMedia.waitFor(() -> detail.detailResult != null);

        assertEquals(2, detail.subtitleAdapter.getData().size());
        assertEquals("第1秒有声。第2秒有声。", detail.subtitleAdapter.getData().get(0).getParagraphContent());
        // Playing is refused while the audio is unprocessed, and the refusal shows only as a
        // toast.
        detail.binding.playStartOrPauseIcon.performClick();
        assertEquals("音频处理中，请稍后再试", SITasks.toast());

        server.transcode(server.medias.get("media-h-detail"));

        // A duration of 4000 ms over a seek bar max of 40 gives one step per 100 ms.
        FilmTestMedia.waitFor(() -> detail.durationMs == 4000);
        assertEquals(40, detail.binding.seekBar.getMax());
        // The second paragraph's first sentence is the third second, which starts at 2000 ms, so
        // the click below must leave the bar at 2000 / 100 = 20.
        SITaskSubtitleParagraph.SubtitleLattices third = detail.subtitleAdapter.getData().get(1).getLatticesList().get(0);
        detail.subtitleAdapter.clickListener.onTextClick(third);
        assertSame(third, detail.pendingLattices);
        assertTrue(detail.playing);
        assertEquals(20, detail.binding.seekBar.getProgress());
        controller.pause().stop().destroy();
        screen.pause().stop().destroy();
    }
}
