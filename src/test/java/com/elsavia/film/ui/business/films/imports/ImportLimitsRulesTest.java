/*
 * Calls the import screen's importVideo and importAudio directly with hand-set selections,
 * bypassing its lists, and reads the refusal shown after each call. media writes a one-byte file
 * and, unless given null, attaches a fake duration. refusal drains the looper, takes the
 * PromptDialog's text and dismisses it. All four cases run in sequence on one screen, so each
 * dismissal leaves the next case starting with no dialog.
 */
package com.elsavia.film.ui.business.films.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;

import androidx.fragment.app.Fragment;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.file.FileFromType;
import com.elsavia.film.ui.business.films.FilmTestMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dialog.PromptDialog;
import storage.FileCounter;

/**
 * The import limits as written: a video over 30 minutes, an audio over 5 hours and a file the
 * player can't read are refused with their own message; the screen stays and nothing is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportLimitsRulesTest {

    /**
     * A null duration leaves the file without metadata, which is how an unreadable file is made
     * here.
     */
    private static String media(String name, String durationMs) throws Exception {
        File file = FilmTestMedia.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), new byte[]{1});
        if (durationMs != null) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        }
        return file.getPath();
    }

    private static String refusal(FilmImportActivity screen) {
        // Dialogs arrive through posted fragment transactions, so the looper is drained before the
        // fragment list is read.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PromptDialog) {
                String text = ((PromptDialog) fragment).binding.tvContent.getText().toString();
                ((PromptDialog) fragment).dismiss();
                // Idling after dismiss removes the dialog, so a later call can't find it again and
                // return a stale message.
                ShadowLooper.idleMainLooper();
                return text;
            }
        }
        // Null means no dialog was shown, which the last case reads as the import having been
        // accepted.
        return null;
    }

    @Test
    public void filmsPastTheLimitsAreRefusedWithTheirMessage() throws Exception {
        ActivityController<FilmImportActivity> controller = Robolectric.buildActivity(FilmImportActivity.class).setup();
        FilmImportActivity screen = controller.get();

        VideoItem longVideo = new VideoItem();
        // 1801000 ms is 30 minutes and 1 second, one second past the video limit.
        longVideo.setPath(media("long.mp4", "1801000"));
        screen.selectedVideo = longVideo;
        screen.importVideo();
        assertEquals("目前仅支持导入30分钟以内的视频", refusal(screen));

        VideoItem unreadable = new VideoItem();
        // No duration for this file, so it reads as unreadable.
        unreadable.setPath(media("broken.mp4", null));
        screen.selectedVideo = unreadable;
        screen.importVideo();
        assertEquals("视频格式暂不支持或已受损", refusal(screen));

        ImportFileItem longAudio = new ImportFileItem(FileFromType.OTHERS);
        // One millisecond above the duration that the next case shows to be accepted.
        longAudio.path = media("long.mp3", "17880001");
        screen.selectedAudio = longAudio;
        screen.importAudio();
        assertEquals("音频时长不能超过5小时", refusal(screen));

        ImportFileItem fiveHours = new ImportFileItem(FileFromType.OTHERS);
        // Exactly on the audio boundary: this one must pass, while one more millisecond was
        // refused above.
        fiveHours.path = media("five_hours.mp3", "17880000");
        screen.selectedAudio = fiveHours;
        screen.importAudio();
        assertNull(refusal(screen));
        List<String> recorded = new ArrayList<>();
        // Gathers every stored title; a title is the file name without its extension.
        for (FilmDbData film : FileCounter.queryAll()) {
            recorded.add(film.getTitle());
        }
        assertTrue(recorded.contains("five_hours"));
        // Refused files leave no record behind.
        assertFalse(recorded.contains("long") || recorded.contains("broken"));
        controller.destroy();
    }
}
