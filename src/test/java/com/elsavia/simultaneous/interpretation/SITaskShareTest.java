/*
 * Opens a finished task's detail from the home list and shares it three ways through the detail's
 * share dialog. Each share goes through share to pick an entry, then through shared to wait for
 * the chooser the activity starts and take the intent it wraps. The transcript and audio shares
 * are also checked through the files they leave under the share path. The task waits for
 * audioStatus 2 before login, as the download test does before downloading.
 */
package com.elsavia.simultaneous.interpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import share.ShareDialog;
import wordshare.WordShareDialog;

/**
 * Job: share a task from its detail's share menu: its listening link, its bilingual Word
 * transcript and its original audio, each handed to the system's share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SITaskShareTest {
    @BeforeClass
    public static void startServer() {
        SITasks.server();
    }

    @Test
    public void theLinkTheTranscriptAndTheAudioAreShared() throws Exception {
        String session = "session-h-share";
        JsonObject task = SITasks.liveSession(session, "media-h-share", "访客", true, true);
        FilmTestMedia.waitFor(() -> task.get("audioStatus").getAsInt() == 2);
        SITasks.login(session);
        ActivityController<MainPagerActivity> screen = SITasks.home();
        HomeFragment home = SITasks.siList(screen, 1);
        SITaskMenuTest.row(home).performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        ActivityController<SITaskDetailActivity> controller = Robolectric.buildActivity(SITaskDetailActivity.class, intent).setup();
        SITaskDetailActivity detail = controller.get();
        FilmTestMedia.waitFor(() -> detail.detailResult != null);

        share(detail).binding.tvShareLink.performClick();
        Intent link = shared(detail);
        // Only the link's ending path, which carries the media id, is checked.
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith("/KNAppService/v1/accurate/shares/share-media-h-share"));

        share(detail).binding.tvExportTranscript.performClick();
        ShadowLooper.idleMainLooper();
        // The transcript entry opens a second dialog for the language choice, found after idling
        // the looper.
        SITasks.dialog(detail, WordShareDialog.class).binding.btnBilingual.performClick();
        // Only waited for here; the shared Word file is then checked on disk.
        shared(detail);
        // The file name joins the task name with the bilingual choice, and the document must hold
        // both a Chinese sentence and its English translation.
        try (ZipFile word = new ZipFile(new File(storage.StoragePaths.getSharePath(), "si/media-h-share/访客-双语.doc"))) {
            String document = new String(word.getInputStream(word.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(document, document.contains("第2秒有声。") && document.contains("Second 2."));
        }

        share(detail).binding.tvOriginalAudio.performClick();
        shared(detail);
        File audio = new File(storage.StoragePaths.getSharePath(), "si/media-h-share/访客-原始音频.mp3");
        // The file is named .mp3 but holds the server's audio bytes as sent, which begin with
        // RIFF.
        assertEquals("RIFF", new String(Files.readAllBytes(audio.toPath()), 0, 4, "US-ASCII"));
        controller.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    private static ShareDialog share(SITaskDetailActivity detail) {
        detail.binding.shareIcon.performClick();
        // Idles the main looper so the dialog shown by the icon's click is attached before the
        // lookup.
        ShadowLooper.idleMainLooper();
        return SITasks.dialog(detail, ShareDialog.class);
    }

    /** The share sheet the screen opened next, and what it shares. */
    private static Intent shared(SITaskDetailActivity detail) throws InterruptedException {
        // Polls until a start is recorded; getNextStartedActivity then consumes it, so each call
        // sees only the next share.
        FilmTestMedia.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and callers check its text
        // and target there.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
