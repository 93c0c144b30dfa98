/*
 * Drives the audio file browser under Robolectric against real files written below its root
 * folder. The test seeds a folder and starts the browser for a result from a bare activity. It
 * then reads the shown names from the adapter, taps rows after laying the list out by hand, and
 * checks the result, the editor intent and the film that intent carries. names and tap both use
 * the screen's adapter and binding, so they only work once setup has built the screen.
 */
package com.elsavia.film.ui.business.films.filedir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.PrefsUtils;

/**
 * Browsing for an audio file: a folder lists its supported audio (newest first) before its
 * subfolders and drops other files; a folder tapped is opened; the audio chosen is imported and
 * opens in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDirectoryRulesTest {

    /**
     * Collects the adapter's current names in list order, so one assertion checks both which
     * entries show and in what order.
     */
    private static List<String> names(FileDirectoryActivity screen) {
        List<String> names = new ArrayList<>();
        for (FileInformation file : screen.adapter.getData()) {
            names.add(file.getName());
        }
        return names;
    }

    private static void tap(FileDirectoryActivity screen, int position) {
        RecyclerView list = screen.binding.recyclerView;
        // Robolectric draws nothing on its own; measuring and laying out at a fixed 1080 by 1920
        // size makes the RecyclerView bind view holders, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void foldersOpenAndTheChosenAudioIsImported() throws Exception {
        File root = new File(FileDirectoryActivity.rootPath, "FilmE");
        // The stored path points the browser at the seeded folder, whose contents are what the
        // first listing shows.
        PrefsUtils.putString("choosePathCacheKey", root.getPath());
        File old = FilmTestMedia.write(new File(root, "old.mp3"), new byte[]{1});
        // An early modification time puts old.mp3 behind new.wav, written just after with the
        // current time, in the newest-first order.
        old.setLastModified(1_000_000L);
        FilmTestMedia.write(new File(root, "new.wav"), new byte[]{1});
        // A text file, which must not show in the list.
        FilmTestMedia.write(new File(root, "notes.txt"), new byte[]{1});
        File talk = FilmTestMedia.write(new File(root, "Records/talk.m4a"), new byte[]{1});
        // Only talk.m4a gets a duration; the 90000 ms here is what the imported film must carry at
        // the end.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(talk.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");

        Activity importScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent is recorded rather than launched, so the browser is built from it
        // below and receives the same extras.
        FileDirectoryActivity.startForResult(importScreen, 1001);
        ActivityController<FileDirectoryActivity> controller = Robolectric.buildActivity(FileDirectoryActivity.class,
                shadowOf(importScreen).getNextStartedActivity()).setup();
        FileDirectoryActivity screen = controller.get();
        // Listing finishes asynchronously, so waitFor polls until the three expected entries are
        // there; notes.txt makes no fourth.
        FilmTestMedia.waitFor(() -> screen.adapter.getData().size() == 3);
        assertEquals(Arrays.asList("new.wav", "old.mp3", "Records"), names(screen));

        // Position 2 is the Records folder; tapping it replaces the list with that folder's
        // contents.
        tap(screen, 2);
        FilmTestMedia.waitFor(() -> names(screen).equals(Arrays.asList("talk.m4a")));
        // Selects talk.m4a, the only row now, before the import is confirmed.
        tap(screen, 0);
        screen.binding.tvImportEnsure.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), editor.getComponent().getClassName());
        // The title is the file name without its extension, and the duration is the seeded
        // metadata value.
        FilmDbData film = editor.getParcelableExtra("filmDataExtras");
        assertEquals("talk", film.getTitle());
        assertEquals(90_000L, film.getDuration());
        controller.destroy();
    }
}
