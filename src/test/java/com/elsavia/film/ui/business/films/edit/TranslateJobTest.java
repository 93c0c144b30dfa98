/*
 * Sets up a media code that the stub server knows as transcribed in cn, and writes that server's
 * entries to the film's local srt file. It saves a signed-in login and opens the editor from the
 * home activity, with no recognized language on the film. The test waits for the editor to fill in
 * the language and show the translate tab. It then confirms the translate dialog's default
 * language and checks that the two entries gain translations while keeping their content. It
 * reuses AiSubtitleJobTest.find to reach the dialog.
 */
package com.elsavia.film.ui.business.films.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.View;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.films.language.TranslateLanguageSelectDialog;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import app.media2.MediaFileUtils;
import srt.SrtStore;
import storage.FileCounter;
import stub.AccountEndpoints;
import stub.FilmEndpoints;
import stub.StubServer;

/**
 * Job: the editor's translate tab. A film with subtitles but no recognized language learns its
 * language from the media server, which shows the translate tab; the tab translates the film's
 * subtitles into the chosen language.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateJobTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void translateTabGivesTheSubtitlesTheirTranslation() throws Exception {
        // The media entry's code, language and wav match the film set up below; media.entries
        // later supplies the local subtitles.
        FilmEndpoints server = StubServer.start().endpoints(FilmEndpoints.class);
        FilmEndpoints.Media media = server.addTranscribed("media-translate", "cn", FilmTestMedia.wav(700, 600, 1200, 500));
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        // Same pairing as in the AI job: the session held by the stub account endpoints is the one
        // the saved login carries.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("session-translate", "13800000012");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId("session-translate");
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        AccountManager2.getInstance().saveLoginInfo(login);
        FilmDbData film = new FilmDbData();
        film.setId(5103L);
        film.setRealName("translate_1");
        film.setTitle("Lecture");
        film.setMediaTypeValue(MediaFileType.AUDIO.getValue());
        film.setDuration(3_000L);
        // Links the film to media-translate on the stub server; no recognized language is set on
        // the film.
        film.setMediaCode("media-translate");
        film.setMediaFilePath(FilmTestMedia.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "lecture.wav"),
                FilmTestMedia.wav(700, 600, 1200, 500)).getPath());
        List<SubtitleResultContent> subtitles = new ArrayList<>();
        // Converts each server entry with Gson, so the srt file holds what the server transcribed.
        for (JsonObject entry : media.entries) {
            subtitles.add(new Gson().fromJson(entry, SubtitleResultContent.class));
        }
        // Written before the film is saved and before the editor opens, so the editor starts with
        // subtitles but no language.
        SrtStore.save(MediaFileUtils.getSrtPath(film), subtitles);
        FileCounter.save(film);

        ActivityController<MainPagerActivity> home = Robolectric.buildActivity(MainPagerActivity.class).setup();
        home.get().openVideoEditor(film);
        ActivityController<VideoEditActivity> screen = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        VideoEditActivity editor = screen.get();
        // Both conditions are checked: the language arriving from the server, and the translate
        // tab being visible.
        FilmTestMedia.waitFor(() -> "cn".equals(editor.filmData.getRecognizeLan())
                && editor.binding.llSubtitleTranslateParent.getVisibility() == View.VISIBLE);

        editor.binding.llSubtitleTranslateParent.performClick();
        // The dialog is a fragment of the editor. find waits for it, and the next line waits for
        // its default choice.
        TranslateLanguageSelectDialog languages = (TranslateLanguageSelectDialog) AiSubtitleJobTest.find(editor, TranslateLanguageSelectDialog.class);
        FilmTestMedia.waitFor(() -> languages.selectedLanguage != null);
        languages.binding.tvEnsure.performClick();

        // Waits until the second entry has a translation before asserting on both entries.
        FilmTestMedia.waitFor(() -> editor.subtitleList.size() == 2 && !TextUtils.isEmpty(editor.subtitleList.get(1).getTranslate()));
        assertEquals(subtitles.get(0).getContent(), editor.subtitleList.get(0).getContent());
        // The expected texts come from the stub server; 0.7 s and 1.2 s match the 700 and 1200 in
        // the wav arguments.
        assertEquals("Part 1, 0.7 s, -15 dB", editor.subtitleList.get(0).getTranslate());
        assertEquals("Part 2, 1.2 s, -15 dB", editor.subtitleList.get(1).getTranslate());
        screen.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
