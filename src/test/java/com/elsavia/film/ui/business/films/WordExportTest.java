/*
 * Prepares everything the export needs before touching the UI. The stub server learns a transcript
 * for media-word made from a three-stretch WAV, the account stub maps a session to a phone, the
 * app saves that session as its login, and a film carrying that media code is stored with an SRT
 * file. The main screen is then built, the film's more-menu is opened from the home fragment and
 * the Word entry is clicked. The test waits for the next started activity, reads word/document.xml
 * from the saved file as a zip, and looks for each part's timed line.
 */
package com.elsavia.film.ui.business.films;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.fragment.app.Fragment;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import app.account.AccountManager2;
import app.media2.MediaFileUtils;
import lanravex.EditMoreDialog;
import storage.FileCounter;
import stub.AccountEndpoints;
import stub.FilmEndpoints;
import stub.StubServer;

/**
 * Job: export a film's subtitle document (Word) from the home screen's film menu; the file the
 * server makes from the film's transcript is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class WordExportTest {
    private static FilmEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start().endpoints(FilmEndpoints.class);
    }

    @Test
    public void wordDocumentOfTheTranscriptIsSaved() throws Exception {
        // The WAV has sound for 1200 ms, silence for 600 and sound for 800, so the parts span
        // 0.0–1.2 s and 1.8–2.6 s, which is what the document assertions expect.
        server.addTranscribed("media-word", "cn", FilmTestMedia.wav(1200, 600, 800));
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("session-word", "13800000013");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId("session-word");
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        AccountManager2.getInstance().saveLoginInfo(login);
        FilmDbData film = new FilmDbData();
        film.setRealName("word_film");
        film.setTitle("Talk");
        film.setMediaCode("media-word");
        FileCounter.save(film);
        FilmTestMedia.write(new File(MediaFileUtils.getSrtPath(film)), "1\n".getBytes());

        ActivityController<MainPagerActivity> screen = Robolectric.buildActivity(MainPagerActivity.class).setup();
        MainPagerActivity activity = screen.get();
        ShadowLooper.idleMainLooper();
        // The home fragment is looked up in the main container after the looper has run the
        // screen's pending work.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        home.showFilmMoreDialog(film, 0);
        ShadowLooper.idleMainLooper();
        // The loop keeps the last EditMoreDialog among the attached fragments.
        EditMoreDialog menu = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EditMoreDialog) {
                menu = (EditMoreDialog) fragment;
            }
        }
        menu.binding.tvShareWord.performClick();

        File word = new File(MediaFileUtils.getWordPath(film));
        // The test treats the next started activity as the sign that the export is complete before
        // it opens the file.
        FilmTestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        try (ZipFile zip = new ZipFile(word)) {
            String document = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            // The document text is the assertion message, so a failure shows exactly what was
            // written.
            assertTrue(document, document.contains("[0.0-1.2] 第1段 1.2秒"));
            assertTrue(document, document.contains("[1.8-2.6] 第2段 0.8秒"));
        }
        // Takes the main screen through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}
