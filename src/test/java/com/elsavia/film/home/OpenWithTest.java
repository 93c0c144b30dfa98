/*
 * Starts MainPagerActivity with an ACTION_VIEW intent for a content Uri, as another app's "open
 * with" does, and checks the import. A file with a video header is copied into the app's input
 * media folder and saved as a new film, with the duration read from the copy. A text file is
 * refused with a toast and saves nothing. Both files are served from the cache directory through
 * the app's FileProvider authority.
 */
package com.elsavia.film.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.log.PrefsUtils;
import storage.FileCounter;
import stub.StubServer;

/** Job 6: "open with" the app copies the media file in and saves it as a new film; a file it can't import is refused with its own message. */
@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void viewIntentImportsAVideoAndRefusesAnotherFileWithItsMessage() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.mp4");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The bytes begin an MP4 box: a size of 24 followed by the type "ftyp".
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        String copy = new File(AppCachePathConstants.getInputMediaPathDir(), "holiday.mp4").getAbsolutePath();
        // Robolectric's retriever answers only for registered paths, so the duration is keyed to
        // the copy's path, not the source's; "90000" comes back as getDuration() 90_000.
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.elsavia.film.fileprovider", source);

        // The consent is recorded first so the intent reaches the home rather than the
        // AgreementDialog.
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        Robolectric.buildActivity(MainPagerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        // The import finishes asynchronously, so the database is polled until the film titled
        // "holiday" appears.
        HomeScreens.waitUntil(() -> find("holiday") != null);

        FilmDbData film = find("holiday");
        assertEquals(90_000L, film.getDuration());
        // The imported film carries the new-add flag.
        assertTrue(film.getIsNewAdd());
        assertTrue(new File(copy).isFile());

        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write('x');
        }
        Uri text = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.elsavia.film.fileprovider", notes);
        Robolectric.buildActivity(MainPagerActivity.class, new Intent(Intent.ACTION_VIEW, text)).setup();
        // Waits for any toast at all; its text is compared next.
        HomeScreens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("导入失败，文件格式暂不支持", ShadowToast.getTextOfLatestToast());
        // The refused file leaves no film titled "notes".
        assertEquals(null, find("notes"));
    }

    /**
     * Scans every saved row for an exact title match and returns null when none matches.
     */
    private static FilmDbData find(String title) {
        List<FilmDbData> films = FileCounter.queryAll();
        for (FilmDbData film : films) {
            if (title.equals(film.getTitle())) {
                return film;
            }
        }
        return null;
    }
}
