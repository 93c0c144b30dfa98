/*
 * Runs the whole import from the home screen with a seeded media store, the stub server and a
 * three-byte video whose duration is set through the metadata shadow. Each screen is built from
 * the intent the previous one started, so the test follows the app's own hand-offs: home tap,
 * import grid, selection, confirm, editor. The new film is checked twice, once in the editor's
 * extra and once among the stored rows.
 */
package com.elsavia.film.ui.business.films.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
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

import app.log.PrefsUtils;
import storage.FileCounter;
import stub.StubServer;

/**
 * Job: import a film from the home screen. The import screen lists the media store's videos; the
 * one picked is recorded as a new film and opens in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmImportJobTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void pickedVideoIsRecordedAndOpensInTheEditor() throws Exception {
        // Both storage permissions are granted before any screen is built, so the import screen
        // can read the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = FilmTestMedia.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.mp4"), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "42000");
        // Binds the provider from ImportQueryRulesTest to the "media" authority so the import
        // screen's video query reaches it; its ROWS list is static and shared, hence the clear
        // before adding this test's single row.
        Robolectric.setupContentProvider(ImportQueryRulesTest.MediaStoreVideos.class, "media");
        ImportQueryRulesTest.MediaStoreVideos.ROWS.clear();
        // Row layout is path then duration in ms, the order MediaStoreVideos maps to its _data and
        // duration columns.
        ImportQueryRulesTest.MediaStoreVideos.ROWS.add(new Object[]{video.getPath(), 42_000L});

        StubServer.start();
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        ActivityController<MainPagerActivity> main = Robolectric.buildActivity(MainPagerActivity.class).setup();
        // Draining the main looper lets the fragment attach and bind before findFragmentById looks
        // it up.
        ShadowLooper.idleMainLooper();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        home.binding.llVideoImport.performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric records the started intent instead of launching it, so the import screen is
        // built from it next.
        Intent importIntent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FilmImportActivity.class.getName(), importIntent.getComponent().getClassName());

        ActivityController<FilmImportActivity> importScreen = Robolectric.buildActivity(FilmImportActivity.class, importIntent).setup();
        FilmImportActivity screen = importScreen.get();
        // Loading is asynchronous; a count of 1 means the single media store row passed the import
        // filters.
        FilmTestMedia.waitFor(() -> screen.videoAdapter.getItemCount() == 1);
        RecyclerView grid = screen.binding.recyclerView;
        // Without a measure and layout the grid binds no view holder, and position 0 could not be
        // found.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The click goes to the iv_selected mark inside the cell, which selects the video.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected).performClick();
        screen.binding.tvImportEnsure.performClick();

        assertTrue(screen.isFinishing());
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), editor.getComponent().getClassName());
        FilmDbData film = editor.getParcelableExtra("filmDataExtras");
        // The title is the file name without .mp4, and the duration is the 42000 ms seeded above.
        assertEquals("beach", film.getTitle());
        assertEquals(42_000L, film.getDuration());
        FilmDbData saved = null;
        // Scans every stored film for the one whose real name matches the editor's film; with
        // several matches the last one is kept.
        for (FilmDbData row : FileCounter.queryAll()) {
            if (row.getRealName().equals(film.getRealName())) {
                saved = row;
            }
        }
        // The stored row points at the original file path.
        assertEquals(video.getPath(), saved.getMediaFilePath());
        // Both screens are taken through pause, stop and destroy so nothing they hold stays alive
        // into the next test.
        importScreen.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
