/*
 * Robolectric test for a face-to-face task opened from the home list. The stub gets two turns for
 * one media id and a stopped task of media type FACE_TO_FACE. The home row must then open
 * CSFaceTaskDetailActivity, which lists both turns. Sharing must open a chooser and write a Word
 * file containing text from both turns.
 */
package com.elsavia.simultaneous.interpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsavia.film.conversation.ui.face.detail.CSFaceTaskDetailActivity;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

import stub.SITaskEndpoints;

/**
 * Job: open a face-to-face conversation from the home list: its turns are shown by speaker, and
 * its bilingual Word transcript is downloaded and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceTaskDetailTest {
    @BeforeClass
    public static void startServer() {
        // Prepares the shared task stub once before any test.
        SITasks.server();
    }

    @Test
    public void theTurnsAreShownAndTheTranscriptShared() throws Exception {
        SITaskEndpoints server = SITasks.server();
        String session = "session-h-face";
        // Two turns stored under the media id the task points at: speaker 1 speaks Chinese with an
        // English translation, and speaker 2 the other way round.
        server.faceModes.put("media-h-face", List.of(turn(1, "你好。", "Hello. "), turn(2, "Nice to meet you.", "很高兴认识你。")));
        // The task is stored as stopped with title 问路, and its mediaType is set to FACE_TO_FACE,
        // which is why the row opens the face-to-face detail screen below.
        server.stopped(session, "media-h-face", "问路", 1_700_000_000_000L).addProperty("mediaType", "FACE_TO_FACE");
        SITasks.login(session);
        ActivityController<MainPagerActivity> screen = SITasks.home();
        HomeFragment home = SITasks.siList(screen, 1);
        SITaskMenuTest.row(home).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(CSFaceTaskDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CSFaceTaskDetailActivity> controller = Robolectric.buildActivity(CSFaceTaskDetailActivity.class, intent).setup();
        CSFaceTaskDetailActivity detail = controller.get();
        // Turns load asynchronously, so the test waits until both are in the adapter.
        FilmTestMedia.waitFor(() -> detail.adapter.getData().size() == 2);
        assertEquals("Nice to meet you.", detail.adapter.getData().get(1).getOriginalText());

        // The transcript is fetched and written before the chooser is started, so the test waits
        // for the started activity.
        detail.binding.ivShare.performClick();
        FilmTestMedia.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        // The file is opened as a zip because a Word OOXML document is a zip package. Its name is
        // the task title followed by -双语.doc, inside a folder named after the media id.
        try (ZipFile word = new ZipFile(new File(storage.StoragePaths.getSharePath(), "si/media-h-face/问路-双语.doc"))) {
            String document = new String(word.getInputStream(word.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            // Speaker 1's original and speaker 2's translation must both be in document.xml, so
            // the file holds text from both turns.
            assertTrue(document, document.contains("你好。") && document.contains("很高兴认识你。"));
        }
        controller.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /**
     * createTime is the base time plus the speaker number, so speaker 1's turn is 1 ms earlier
     * than speaker 2's.
     */
    private static JsonObject turn(int speaker, String original, String translation) {
        JsonObject row = new JsonObject();
        row.addProperty("speakerNum", speaker);
        row.addProperty("originalText", original);
        row.addProperty("translateText", translation);
        row.addProperty("createTime", 1_700_000_000_000L + speaker);
        return row;
    }
}
