/*
 * Three tests on the export screen, each opened through launchWithEvent with either a running
 * export event or none. Progress is driven by posting sticky LanraVexEvents on EventBus and idling
 * the main looper. After each step the screen's labels, the single-task preference and the sticky
 * results are checked. Storage space comes from ShadowStatFs: a test that registers no stats for
 * the data directory gets the full-storage refusal. Registering them lets the export go on to
 * succeed or fail.
 */
package com.elsavia.film.ui.business.films.export;

import static com.elsavia.film.ui.business.films.export.VideoExportJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.event.LanraVexEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.log.PrefsUtils;

/**
 * Rules the export screen rests on: one export at a time, whose progress other screens follow by
 * the film's real name; what a failed or refused export shows; leaving while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoExportRulesTest {

    /**
     * Writes a 16-byte media file under the cache dir and returns a film pointing at it. memSize
     * 16 matches that file, and the title is derived from realName.
     */
    private static FilmDbData film(String realName) throws Exception {
        File media = new File(RuntimeEnvironment.getApplication().getCacheDir(), realName + ".mp4");
        Files.write(media.toPath(), new byte[16]);
        FilmDbData film = new FilmDbData();
        film.setRealName(realName);
        film.setTitle("Film " + realName);
        film.setMediaFilePath(media.getPath());
        film.setVideoWidth(640);
        film.setVideoHeight(360);
        film.setMemSize(16);
        return film;
    }

    /**
     * Builds a progress event for one film. Type 102 is used as given, and success keeps its
     * default unless the caller sets it.
     */
    private static LanraVexEvent exportEvent(String realName, int progress, boolean finished) {
        LanraVexEvent event = new LanraVexEvent();
        event.type = 102;
        event.realName = realName;
        event.progress = progress;
        event.finished = finished;
        return event;
    }

    /**
     * A running event opens the screen to follow an export already in progress; null opens it to
     * run its own. The two trailing arguments are null in every test here.
     */
    private static VideoExportActivity open(FilmDbData film, LanraVexEvent running) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoExportActivity.launchWithEvent(host, film, running, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoExportActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reopenedScreenFollowsTheRunningExportOfItsFilmOnly() throws Exception {
        FilmDbData film = film("film-2");
        // An 8-byte output file written in advance, for the done event to point at.
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "film-2-out.mp4");
        Files.write(output.toPath(), new byte[8]);
        // The home screen marks a running export so that no second one starts.
        PrefsUtils.putString("RECORD_SAVE_SINGLE_TASK", "已有作品正在导出，请稍后再试");
        // Opened at 30 percent; after idling, the confirm button shows the background label, not
        // the done label.
        VideoExportActivity screen = open(film, exportEvent("film-2", 30, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("后台处理", text(screen, R.id.tv_film_save_confirm));

        // A finished, successful export of another film must not end this screen's wait.
        LanraVexEvent otherFilm = exportEvent("film-3", 100, true);
        otherFilm.success = true;
        EventBus.getDefault().postSticky(otherFilm);
        // This film moves to 60 percent; the label and the single-task mark stay as they were.
        EventBus.getDefault().postSticky(exportEvent("film-2", 60, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("后台处理", text(screen, R.id.tv_film_save_confirm));
        assertFalse(PrefsUtils.getString("RECORD_SAVE_SINGLE_TASK").isEmpty());

        // The finished event for film-2, with its output path, completes the screen.
        LanraVexEvent done = exportEvent("film-2", 100, true);
        done.success = true;
        done.outputPath = output.getPath();
        EventBus.getDefault().postSticky(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("完成", text(screen, R.id.tv_film_save_confirm));
        // The single-task mark is cleared to an empty string, and the output path is passed to the
        // media scanner.
        assertEquals("", PrefsUtils.getString("RECORD_SAVE_SINGLE_TASK"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output.getPath()));
    }

    @Test
    public void unreadableFilmFailsAndFullStorageRefuses() throws Exception {
        FilmDbData film = film("film-4");
        // No storage stats are registered yet, so the first screen shows the full-storage refusal.
        VideoExportActivity refused = open(film, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机内存不足", text(refused, R.id.tv_film_save_msg));
        assertEquals("手机内存已满，保存相册失败。\n请清理手机内存后重试", text(refused, R.id.tv_film_save_suggestion));

        // With storage available, the second attempt gets past the space check and fails on the
        // media read instead.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        // The metadata retriever throws for this path, so the film cannot be read.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(film.getMediaFilePath()), new IllegalArgumentException("unreadable"));
        VideoExportActivity failed = open(film, null);
        waitFor(() -> "返回作品".equals(text(failed, R.id.tv_film_save_confirm)));
        assertEquals("保存失败", text(failed, R.id.tv_film_save_msg));
        // The failure is also published as the sticky event: finished but not successful, with the
        // same failure text the screen shows.
        LanraVexEvent event = EventBus.getDefault().getStickyEvent(LanraVexEvent.class);
        assertEquals("film-4", event.realName);
        assertTrue(event.finished && !event.success);
        assertEquals("保存失败", event.message);
    }

    @Test
    public void leavingWhileSavingHandsTheChangedFilmBack() throws Exception {
        // Stats are registered so the screen does not stop at the storage refusal.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        FilmDbData film = film("film-5");
        VideoExportActivity screen = open(film, exportEvent("film-5", 10, false));
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking confirm while the export runs closes the screen.
        screen.findViewById(R.id.tv_film_save_confirm).performClick();
        assertTrue(screen.isFinishing());
        // The film is handed back as a sticky FilmDbData event with its changed flag set.
        FilmDbData handedBack = EventBus.getDefault().getStickyEvent(FilmDbData.class);
        assertEquals("film-5", handedBack.getRealName());
        assertTrue(handedBack.isChanged());
    }
}
