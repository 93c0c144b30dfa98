/*
 * Checks that a subtitle edit survives closing the editor. A two-entry subtitle table is written
 * for an audio film, and the film is opened from the home list the way a row tap does. The first
 * entry is rewritten through the input panel and saved, and a second editor built from the same
 * intent must show the new text. The stored table, read through MediaSubtitleStore under the
 * film's real name, is what links the two editors. The home activity stays alive throughout and is
 * destroyed last.
 */
package com.elsavia.film.ui.business.films.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.films.edit.layout.display.SubtitleDisplayLayout;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.log.PrefsUtils;
import app.subtitle3.SubtitleFileHelper;
import sb.MediaSubtitleStore;
import storage.FileCounter;
import stub.StubServer;

/**
 * Job: edit a film's subtitles. The film opens from the home list in the editor, a subtitle tapped
 * on the picture is rewritten in the input panel, and the edit is in the film's subtitle table and
 * on screen when the film is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleEditJobTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    /**
     * Builds one subtitle entry from its id, its bounds (in the same units as the film's duration)
     * and its text.
     */
    private static SubtitleEntity entry(String sid, long start, long end, String text) {
        SubtitleEntity entity = new SubtitleEntity();
        entity.setSid(sid);
        entity.setStartTime(start);
        entity.setEndTime(end);
        entity.setContent(text);
        return entity;
    }

    @Test
    public void editedSubtitleIsSavedAndShownWhenReopened() throws Exception {
        StubServer.start();
        // Granted on the application shadow before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        // The wav arguments add up to 1000+500+1000=2500, the film's duration. The two entries, 0
        // to 1000 and 1500 to 2500, line up with those running sums.
        File media = FilmTestMedia.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "talk.wav"),
                FilmTestMedia.wav(1000, 500, 1000));
        FilmDbData film = new FilmDbData();
        film.setId(5102L);
        film.setRealName("talk_1");
        film.setTitle("Talk");
        film.setMediaFilePath(media.getPath());
        film.setMediaTypeValue(MediaFileType.AUDIO.getValue());
        film.setDuration(2500);
        film.setCreateTime(System.currentTimeMillis());
        // The film record is saved before its subtitle table, and both are saved before the home
        // activity builds its list.
        FileCounter.save(film);
        SubtitleInfo info = new SubtitleInfo();
        info.setMediaRealName("talk_1");
        List<SubtitleEntity> entries = new ArrayList<>();
        entries.add(entry("s1", 0, 1000, "hello"));
        entries.add(entry("s2", 1500, 2500, "world"));
        info.setSubtitleList(entries);
        // The table is keyed by the real name talk_1, the same key MediaSubtitleStore is queried
        // with after the save.
        SubtitleFileHelper.saveInfo(film, info, true);

        ActivityController<MainPagerActivity> home = Robolectric.buildActivity(MainPagerActivity.class).setup();
        MainPagerActivity main = home.get();
        // Runs pending main-thread work so the home fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        HomeFragment films = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // The adapter may still be empty right after setup, so the test waits for the saved film
        // to appear.
        FilmTestMedia.waitFor(() -> films.filmAdapter.getData().contains(film));
        List<FilmDbData> shown = films.filmAdapter.getData();
        // The row is matched by real name and clicked with its own index, the way a tap on that
        // row would be.
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getRealName().equals("talk_1")) {
                films.onFilmItemClick(shown.get(i), i, 3, null);
            }
        }
        // The click starts the editor through an intent. It is captured here and reused to build
        // both editor instances.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<VideoEditActivity> first = Robolectric.buildActivity(VideoEditActivity.class, open).setup();
        VideoEditActivity editor = first.get();
        // Editing needs a current subtitle on screen, so the test waits for both entries and for
        // the current one.
        FilmTestMedia.waitFor(() -> editor.subtitleList.size() == 2 && editor.currentSubtitle != null);
        SubtitleDisplayLayout display = editor.binding.subtitleDisplayLayout;
        // Two taps on the original line are what it takes to reach page mode 3, in which the input
        // panel rewrites the tapped subtitle.
        display.binding.tvOriginal.performClick();
        display.binding.tvOriginal.performClick();
        assertEquals(3, editor.pageMode);
        editor.binding.subtitleInputLayout.binding.etInput.setText("hello there");
        editor.binding.subtitleInputLayout.binding.ivSave.performClick();
        // Waits on the store rather than the screen, which shows the save reached the subtitle
        // table for talk_1.
        FilmTestMedia.waitFor(() -> "hello there".equals(MediaSubtitleStore.get("talk_1").getSubtitleList().get(0).getContent()));
        // The first editor is destroyed before the second is built. The text the second one shows
        // therefore comes from what was saved, not from the first instance.
        first.pause().stop().destroy();

        ActivityController<VideoEditActivity> second = Robolectric.buildActivity(VideoEditActivity.class, open).setup();
        VideoEditActivity again = second.get();
        FilmTestMedia.waitFor(() -> again.subtitleList.size() == 2 && again.currentSubtitle != null);
        // Both the list and the picture's original line must show the edit.
        assertEquals("hello there", again.subtitleList.get(0).getContent());
        assertEquals("hello there", again.binding.subtitleDisplayLayout.binding.tvOriginal.getText().toString());
        second.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
