/*
 * Builds the ruler layout inside a bare activity, gives it a 10-second audio film and checks that
 * the subtitle track and the time track share the layout's ruler model. It then loads two
 * subtitles and reads back the adapter rows as type:duration, where duration is row width divided
 * by the model's scale. Finally it drives onScroll with widths taken from the model to check the
 * play time and the listener calls.
 */
package com.elsavia.film.ui.business.films;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.ui.business.films.edit.layout.preview.FilmTimeRulerPreviewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.subtitle.SubtitleAdapter;
import app.ui.subtitle.SubtitleItemData;

/**
 * The editor's time ruler: every track gets the film's ruler, the subtitle track lays the film out
 * as gaps and subtitles in proportion to their times, and a drag moves the play time within the
 * film and tells the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTimeRulerRulesTest {

    /**
     * Builds a subtitle with only start, end and text set, with times in milliseconds like the
     * film's duration.
     */
    private static SubtitleEntity subtitle(long start, long end, String text) {
        SubtitleEntity entity = new SubtitleEntity();
        entity.setStartTime(start);
        entity.setEndTime(end);
        entity.setContent(text);
        return entity;
    }

    @Test
    public void tracksFollowTheFilmAndTheDraggedPlayTime() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FilmTimeRulerPreviewLayout ruler = new FilmTimeRulerPreviewLayout(activity);
        activity.setContentView(ruler);
        // Runs the main-thread tasks queued by setContentView, so the layout is attached before
        // any data is given to it.
        ShadowLooper.idleMainLooper();
        FilmDbData film = new FilmDbData();
        film.setRealName("ruler_film");
        film.setDuration(10_000L);
        film.setMediaTypeValue(MediaFileType.AUDIO.getValue());
        ruler.setFilmData(film);
        assertSame(ruler.rulerModel, ruler.binding.subtitleRulerView.getRulerData());
        assertSame(ruler.rulerModel, ruler.binding.timeRulerView.rulerData);

        // Subtitles at 1000–3000 and 5000–6000 in a 10000 ms film give a gap 0–1000, a subtitle
        // 1000–3000, a gap 3000–5000, a subtitle 5000–6000 and a gap 6000–10000, hence the
        // expected rows 1:1000, 2:2000, 1:2000, 2:1000, 1:4000, with type 1 a gap and type 2 a
        // subtitle.
        ruler.setSubtitles(false, Arrays.asList(subtitle(1_000, 3_000, "a"), subtitle(5_000, 6_000, "b")));
        List<SubtitleItemData> rows = ((SubtitleAdapter) ruler.binding.subtitleRulerView.getAdapter()).getData();
        List<String> layout = new ArrayList<>();
        for (SubtitleItemData row : rows) {
            // Dividing the pixel width by the scale turns it back into milliseconds; rounding
            // absorbs floating-point error.
            layout.add(row.getItemType() + ":" + Math.round(row.getWidth() / ruler.rulerModel.getScale()));
        }
        assertEquals(Arrays.asList("1:1000", "2:2000", "1:2000", "2:1000", "1:4000"), layout);

        List<Long> told = new ArrayList<>();
        ruler.setOnRulerScrollListener(told::add);
        // The scroll distance is a width converted from 1500 ms, and starting from time 0 it moves
        // the play time to 1500.
        ruler.onScroll(null, null, ruler.rulerModel.toWidth(1_500), 0);
        assertEquals(1_500, ruler.rulerModel.getCurrentTime());
        // Setting the play time directly does not reach the scroll listener: told ends with only
        // the two scroll results.
        ruler.updatePlayTime(9_900);
        // From 9900 ms a further 2000 ms would reach 11900, past the film's end, so the play time
        // is held at 10000, and that held value is what the listener receives.
        ruler.onScroll(null, null, ruler.rulerModel.toWidth(2_000), 0);
        assertEquals(10_000, ruler.rulerModel.getCurrentTime());
        assertEquals(Arrays.asList(1_500L, 10_000L), told);
    }
}
