/*
 * Tests two static helpers of FilmImportPresenterImpl without building a screen. MediaStoreVideos
 * is a ContentProvider fed from a static ROWS list and registered under the "media" authority, so
 * queryVideos reads whatever rows a test has put there; FilmImportJobTest reuses it as well. The
 * audio test runs computeDateLabels in two batches, handing the last item of the first batch in as
 * the previous item of the second, as a paged list would.
 */
package com.elsavia.film.ui.business.films.imports;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.elsavia.film.data.entity.file.FileFromType;
import com.elsavia.film.ui.business.films.FilmTestMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The import screen's lists: which videos of the media store can be imported (length up to 30
 * minutes, file present, supported format) and how the audio list is grouped by month.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportQueryRulesTest {
    /** The media store's video table, as the device would answer the import screen's query. */
    public static class MediaStoreVideos extends ContentProvider {
        /**
         * Each row is {path, duration in ms}. The list is static and shared across tests, so each
         * user clears it before filling it.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the requested columns, so it answers any projection in the
            // caller's own column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case "_data": values[i] = row[0]; break;
                        // The display name is the path's last segment, e.g. "/files/holiday.mp4"
                        // gives "holiday.mp4".
                        case "_display_name": values[i] = new File((String) row[0]).getName(); break;
                        case "duration": values[i] = row[1]; break;
                        // Every other requested column reads as 0.
                        default: values[i] = 0; break;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The remaining operations are never reached by the query and give empty answers.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a one-byte file in the app's files directory and returns its path, so rows can point
     * at files that exist.
     */
    private static String file(String name) throws Exception {
        return FilmTestMedia.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), new byte[]{1}).getPath();
    }

    @Test
    public void onlyImportableVideosAreListed() throws Exception {
        Robolectric.setupContentProvider(MediaStoreVideos.class, "media");
        MediaStoreVideos.ROWS.clear();
        // Each row probes one rule: 1800999 ms is kept, 1801000 is dropped as over 30 minutes, a 0
        // duration is dropped, .xyz is not a supported format, and /sdcard/gone.mp4 is never
        // written, so its file is absent.
        MediaStoreVideos.ROWS.addAll(Arrays.asList(
                new Object[]{file("holiday.mp4"), 60_000L},
                new Object[]{file("limit.mkv"), 1_800_999L},
                new Object[]{file("too_long.mp4"), 1_801_000L},
                new Object[]{file("empty.mp4"), 0L},
                new Object[]{file("notes.xyz"), 5_000L},
                new Object[]{"/sdcard/gone.mp4", 5_000L}));

        List<String> names = new ArrayList<>();
        for (VideoItem item : FilmImportPresenterImpl.queryVideos(RuntimeEnvironment.getApplication())) {
            // Name and duration are joined, so a single list compares both fields and the order.
            names.add(item.name + ":" + item.getDuration());
        }
        // Only the two rows that pass every rule remain, in the order the cursor gave them.
        assertEquals(Arrays.asList("holiday:60000", "limit:1800999"), names);
    }

    private static ImportFileItem audio(int year, int month) {
        Calendar date = Calendar.getInstance();
        // Calendar months count from zero, so 4 is May; day 10 keeps each date well inside its
        // month.
        date.set(year, month, 10);
        ImportFileItem item = new ImportFileItem(FileFromType.OTHERS);
        // Only the modification date is set, since the labels are computed from it alone.
        item.setDateModified(date.getTimeInMillis());
        return item;
    }

    @Test
    public void audioRowsStartAMonthHeaderWhereTheMonthChanges() throws Throwable {
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        List<ImportFileItem> first = new ArrayList<>(Arrays.asList(audio(year, 4), audio(year, 4), audio(year, 3)));
        // With no previous item, the first row always starts a header.
        FilmImportPresenterImpl.computeDateLabels(null, first);
        List<ImportFileItem> next = new ArrayList<>(Arrays.asList(audio(year, 3), audio(year, 2)));
        // Passing first.get(2), dated month 3, carries that month across the batch boundary, so
        // next.get(0), also month 3, starts no new header.
        FilmImportPresenterImpl.computeDateLabels(first.get(2), next);

        List<Boolean> headers = new ArrayList<>();
        for (ImportFileItem item : first) {
            // isSelected is read as the header flag computeDateLabels sets. Months 4,4,3 then 3,2
            // give true, false, true, false, true.
            headers.add(item.isSelected());
        }
        for (ImportFileItem item : next) {
            headers.add(item.isSelected());
        }
        assertEquals(Arrays.asList(true, false, true, false, true), headers);
        // Items of the same month share one label even when they come from different batches.
        assertEquals(first.get(2).getDateLabel(), next.get(0).getDateLabel());
    }
}
