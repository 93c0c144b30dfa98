/*
 * Drives one film through the home screen's dialogs in a single test. A film row is saved straight
 * into the local database beside a one-byte media file, and the test waits until the grid lists
 * it. The more menu then renames it, the same menu shares a subtitle file written beside it, and
 * select mode deletes every film. After each click the main looper is idled so fragment
 * transactions finish before find looks for the next dialog. The rename must come first, because
 * the shared file name is built from the new title.
 */
package com.elsavia.film.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.RenameInputLayout;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.home.film.rename.FilmRenameDialog;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.dialog3.ConfirmDialog;
import app.media2.MediaFileUtils;
import lanravex.EditMoreDialog;
import storage.FileCounter;
import stub.StubServer;

/** Job 4: a film's more menu renames it, shares its subtitle file and deletes it; select mode deletes several. */
@RunWith(RobolectricTestRunner.class)
public class FilmManagementTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void moreMenuRenamesSharesAndSelectModeDeletes() throws Exception {
        // The file only has to exist so that the delete can later be checked through
        // media.exists(); its one byte is never read.
        File media = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.mp4");
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(1);
        }
        FilmDbData film = new FilmDbData();
        film.setRealName("beach_1");
        film.setTitle("Beach");
        film.setMediaFilePath(media.getAbsolutePath());
        film.setCreateTime(System.currentTimeMillis());
        // Saving through FileCounter before the activity starts means the home screen's first
        // query already returns this film.
        FileCounter.save(film);
        MainPagerActivity main = HomeScreens.home().get();
        HomeFragment home = HomeScreens.fragment(main);
        // The grid fills asynchronously, so reading index 0 before this wait could hit an empty
        // list.
        HomeScreens.waitUntil(() -> !home.filmAdapter.getData().isEmpty());
        FilmDbData shown = home.filmAdapter.getData().get(0);

        home.showFilmMoreDialog(shown, 1);
        // Idling lets the fragment manager commit the dialog; without it find would not see the
        // dialog among the activity's fragments.
        ShadowLooper.idleMainLooper();
        EditMoreDialog more = find(main, EditMoreDialog.class);
        more.getView().findViewById(R.id.tv_rename).performClick();
        ShadowLooper.idleMainLooper();
        FilmRenameDialog rename = find(main, FilmRenameDialog.class);
        ((RenameInputLayout) rename.getView().findViewById(R.id.rename_layout)).setText("Beach trip");
        rename.getView().findViewById(R.id.tv_ensure).performClick();
        ShadowLooper.idleMainLooper();
        // The title is read back from the database rather than the adapter, so the rename is shown
        // to be stored and not only displayed.
        assertEquals("Beach trip", FileCounter.queryAll().get(0).getTitle());

        // The subtitle goes at the path MediaFileUtils derives for the film, so the share entry
        // has a file to offer; its parent folder may not exist yet, hence mkdirs.
        File srt = new File(MediaFileUtils.getSrtPath(shown));
        srt.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(srt)) {
            out.write("1\n00:00:00,000 --> 00:00:01,000\nHello\n".getBytes(StandardCharsets.UTF_8));
        }
        home.showFilmMoreDialog(shown, 1);
        ShadowLooper.idleMainLooper();
        find(main, EditMoreDialog.class).getView().findViewById(R.id.tv_share_srt).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the file's Uri sits in that
        // inner intent's EXTRA_STREAM.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The name is the renamed title plus ".srt", so "Beach trip" gives "Beach trip.srt".
        assertEquals("Beach trip.srt", shared.getLastPathSegment());
        // The Uri's path is the file system path behind a leading "/root", so "/root/a/b.srt"
        // becomes "/a/b.srt", which is then read back.
        File sharedFile = new File(shared.getPath().substring("/root".length()));
        assertTrue(new String(Files.readAllBytes(sharedFile.toPath()), StandardCharsets.UTF_8).endsWith("Hello\n"));

        // Select mode is switched on directly and then every row is selected, so the delete covers
        // all films.
        home.updateSelectMode(true, true);
        home.filmAdapter.selectAll(true);
        home.binding.tvDelete.performClick();
        ShadowLooper.idleMainLooper();
        // The delete only runs once the confirm dialog's button is pressed, and the list empties
        // later, hence the wait.
        find(main, ConfirmDialog.class).ensureButton.performClick();
        HomeScreens.waitUntil(() -> home.filmAdapter.getData().isEmpty());
        assertTrue(home.filmAdapter.getData().isEmpty());
        // The media file is gone too, so deleting a film removes its file as well as its row.
        assertFalse(media.exists());
        assertTrue(FileCounter.queryAll().isEmpty());
    }

    /**
     * Returns the first attached fragment of the given type in the fragment manager's list order,
     * and fails the test with the type's simple name when none is attached.
     */
    private static <T extends Fragment> T find(MainPagerActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
