/*
 * Each test that needs a screen builds its editor through open. open saves an audio film with a
 * one-entry bilingual subtitle table, starts the editor from a plain host activity and waits for a
 * current subtitle. The screen field keeps that controller so close can tear it down after each
 * test. The clearing tests either go through the clear button and its confirm dialog, or call
 * clearSubtitleInfo and openSubtitleEditor directly; both read the deleted mark from the editor's
 * filmData. The hour test builds no activity and round-trips one entry through the subtitle file.
 */
package com.elsavia.film.ui.business.films.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.ui.business.films.FilmTestMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog3.ConfirmDialog;
import app.media2.MediaFileUtils;
import app.subtitle3.SubtitleFileHelper;
import sb.MediaSubtitleStore;
import storage.FileCounter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's rules on a film's subtitles: clearing them all asks first, drops the stored ones and
 * marks the film so the server's are not fetched again; the language button cycles bilingual,
 * original and translation on the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleEditRulesTest {
    /**
     * Set by open and destroyed in close; it stays null for the file test.
     */
    private ActivityController<VideoEditActivity> screen;

    /**
     * Creates everything an editor needs for one film named realName, and returns the editor once
     * it shows a subtitle. The film id is 5103 plus translateType, so films with different
     * translate types get different ids. The single entry spans the whole 2000 duration and holds
     * both content and translation.
     */
    private VideoEditActivity open(String realName, int translateType) throws Exception {
        File media = FilmTestMedia.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), realName + ".wav"),
                FilmTestMedia.wav(2000));
        FilmDbData film = new FilmDbData();
        film.setId(5103L + translateType);
        film.setRealName(realName);
        film.setTitle(realName);
        film.setMediaFilePath(media.getPath());
        film.setMediaTypeValue(MediaFileType.AUDIO.getValue());
        film.setDuration(2000);
        // Passed through from the caller: the cycle test uses 1 and the clearing tests use 0.
        film.setTranslateType(translateType);
        // cn, the same code the new recognition in newRecognitionAfterClearingLiftsTheMark passes.
        film.setRecognizeLan("cn");
        FileCounter.save(film);
        SubtitleEntity entity = new SubtitleEntity();
        entity.setSid("only");
        entity.setStartTime(0);
        entity.setEndTime(2000);
        entity.setContent("你好");
        entity.setTranslate("hello");
        SubtitleInfo info = new SubtitleInfo();
        info.setMediaRealName(realName);
        info.setSubtitleList(new ArrayList<>(Arrays.asList(entity)));
        SubtitleFileHelper.saveInfo(film, info, true);

        // A bare Activity is enough to call VideoEditActivity.start. The started intent is taken
        // from its shadow and used to build the editor.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoEditActivity.start(host, film);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Kept in the field so close can destroy it even when an assertion fails.
        screen = Robolectric.buildActivity(VideoEditActivity.class, intent).setup();
        VideoEditActivity editor = screen.get();
        FilmTestMedia.waitFor(() -> editor.currentSubtitle != null);
        return editor;
    }

    @After
    public void close() {
        // Guarded because the file test never calls open.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void clearingAllSubtitlesAsksThenDropsThemAndMarksTheFilm() throws Exception {
        VideoEditActivity editor = open("clear_1", 0);
        editor.binding.llSubtitleClearParent.performClick();
        // Runs the click's posted work. The store must still hold its one entry, since nothing is
        // dropped before the confirm.
        ShadowLooper.idleMainLooper();
        assertEquals(1, MediaSubtitleStore.get("clear_1").getSubtitleList().size());
        ConfirmDialog confirm = null;
        // Finds the confirm dialog among the editor's fragments; the last match is kept.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) fragment;
            }
        }
        confirm.ensureButton.performClick();
        // Lets the confirm handler's work finish before the checks.
        ShadowLooper.idleMainLooper();

        // After the confirm, the store holds nothing for clear_1, the list is empty, the film
        // carries the deleted mark and the batch edit entry is hidden.
        assertNull(MediaSubtitleStore.get("clear_1"));
        assertTrue(editor.subtitleList.isEmpty());
        assertTrue(editor.filmData.getIsSubtitleDeleted());
        assertEquals(View.GONE, editor.binding.llSubtitleBatchEditParent.getVisibility());
    }

    @Test
    public void subtitlesPastTheFirstHourKeepTheirTimesInTheSavedFile() {
        FilmDbData film = new FilmDbData();
        film.setRealName("hour_1");
        SubtitleEntity entity = new SubtitleEntity();
        entity.setStartTime(3_725_000); // 01:02:05,000
        // 2500 later, 01:02:07,500. Both bounds pass the hour mark, so the hour digits must be
        // written and read back.
        entity.setEndTime(3_727_500);
        entity.setContent("一小时后");
        // The finally block deletes the srt file at the film's path, even when an assertion fails.
        try {
            SubtitleFileHelper.saveToFile(film, Arrays.asList(entity));
            SubtitleEntity read = SubtitleFileHelper.readFromFile(film).getSubtitleList().get(0);
            assertEquals(3_725_000, read.getStartTime());
            assertEquals(3_727_500, read.getEndTime());
        } finally {
            new File(MediaFileUtils.getSrtPath(film)).delete();
        }
    }

    @Test
    public void newRecognitionAfterClearingLiftsTheMark() throws Exception {
        VideoEditActivity editor = open("clear_2", 0);
        // Clearing first sets the deleted mark, which the new recognition must then lift.
        editor.clearSubtitleInfo();
        SubtitleResultContent result = new SubtitleResultContent();
        result.setSid("again");
        // The result spans 0 to 2000, the film's whole duration.
        result.setStatTime(0);
        result.setEndTime(2000);
        result.setContent("再见");
        // Hands the editor a new recognition result directly, with no server involved.
        editor.openSubtitleEditor("cn", 0, new ArrayList<>(Arrays.asList(result)), "code-2");
        // Waits until the single new entry is in the list before reading the mark.
        FilmTestMedia.waitFor(() -> editor.subtitleList.size() == 1);

        assertFalse(editor.filmData.getIsSubtitleDeleted());
    }

    @Test
    public void languageButtonCyclesBilingualOriginalAndTranslation() throws Exception {
        // Opened with translateType 1; the first expected state shows both lines.
        VideoEditActivity editor = open("cycle_1", 1);
        View original = editor.binding.subtitleDisplayLayout.binding.tvOriginal;
        View translation = editor.binding.subtitleDisplayLayout.binding.tvTranslation;
        List<String> seen = new ArrayList<>();
        // Four readings with a click after each. The fourth equals the first, so three clicks
        // bring the cycle back to its start.
        for (int i = 0; i < 4; i++) {
            seen.add(editor.binding.tvSubtitleLanguage.getText() + ":" + (original.getVisibility() == View.VISIBLE)
                    + "/" + (translation.getVisibility() == View.VISIBLE));
            editor.binding.tvSubtitleLanguage.performClick();
            // Advances the main looper by 10 ms, so delayed updates from the click run before the
            // next reading.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Each entry is the button text, then whether the original and translation lines are
        // visible: both, then original only, then translation only, then both again.
        assertEquals(Arrays.asList("双语:true/true", "原文:true/false", "译文:false/true", "双语:true/true"), seen);
    }
}
