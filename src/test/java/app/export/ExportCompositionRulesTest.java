/*
 * Checks two export rules under Robolectric with native graphics, so that bitmaps really hold
 * pixels. The muxer test builds a MediaMuxerWriter on a two-thread pool and adds an audio track
 * and then a video track. It writes one 4-byte audio sample, ends the tracks one at a time, and
 * waits on a latch that the listener counts down on finish. The subtitle test draws through
 * ExportSource into a 320x180 overlay, and hasInk reports whether any pixel is left that is not
 * fully transparent.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Size;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.media.MediaType;
import app.muxer.MediaMuxerWriter;
import app.muxer.MuxerListener;

/**
 * Rules the export's composition rests on: the muxer writes only once every track the output
 * needs is there and ends only when each has ended; the subtitle burned into a frame is the one
 * of the frame's time, in the languages the film shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportCompositionRulesTest {

    @Test
    public void muxerStartsWithAllTracksAndFinishesWhenAllHaveEnded() throws Exception {
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "muxed.mp4");
        ExecutorService executor = Executors.newFixedThreadPool(2);
        // Counted down once by onFinished, so awaiting it tells whether the writer has finished.
        CountDownLatch finished = new CountDownLatch(1);
        // With the arguments given here, the writer holds back until it has both an audio and a
        // video track, as the started checks below show.
        MediaMuxerWriter writer = new MediaMuxerWriter(executor, output.getPath(), true, true);
        writer.setOnMuxerListener(new MuxerListener() {
            @Override
            public void onProgress(MediaType type, long timestamp) {
            }

            @Override
            public void onFinished() {
                finished.countDown();
            }

            @Override
            public void onError(Exception exception) {
                // Turns any error the writer reports into an AssertionError on whichever thread
                // makes the call.
                throw new AssertionError(exception);
            }
        });

        writer.addTrack(MediaType.AUDIO, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2));
        // One of the two tracks is not enough: the writer must not start yet.
        assertFalse(writer.started);
        writer.addTrack(MediaType.VIDEO, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 360));
        assertTrue(writer.started);

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // MediaCodec.BufferInfo.set takes offset, size, presentation time in microseconds and
        // flags, so this describes all four bytes at time 0 with no flags.
        info.set(0, 4, 0, 0);
        writer.writeSample(MediaType.AUDIO, ByteBuffer.wrap(new byte[]{1, 2, 3, 4}), info);
        writer.markEnded(MediaType.AUDIO);
        // The 100 ms wait has to time out, because video has not ended and onFinished must not run
        // yet.
        assertFalse(finished.await(100, TimeUnit.MILLISECONDS));
        writer.markEnded(MediaType.VIDEO);
        assertTrue(finished.await(2, TimeUnit.SECONDS));
        // Shuts down the pool so its threads do not outlive the test.
        executor.shutdownNow();

        // The file holds exactly the four bytes of the one sample written.
        assertEquals(4, Files.readAllBytes(output.toPath()).length);
    }

    @Test
    public void burnedSubtitleFollowsTimeAndShownLanguages() {
        SubtitleEntity entity = new SubtitleEntity();
        entity.setStartTime(1000);
        entity.setEndTime(2000);
        entity.setContent("Hello there");
        SubtitleInfo subtitles = new SubtitleInfo();
        subtitles.setSubtitleList(Collections.singletonList(entity));
        FilmDbData film = new FilmDbData();
        // A new ARGB_8888 bitmap starts fully transparent, so hasInk is false until text is drawn.
        Bitmap overlay = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);

        ExportSource source = new ExportSource(film, new Size(320, 180), subtitles, 1f);
        // 1500 lies within the entry's 1000 to 2000 range, so the same instance is returned.
        assertSame(entity, source.findSubtitle(1500));
        // 2500 is past the entry's end of 2000, so no subtitle is found.
        assertNull(source.findSubtitle(2500));
        source.drawSubtitle(overlay, source.findSubtitle(1500));
        assertTrue(hasInk(overlay));
        source.drawSubtitle(overlay, source.findSubtitle(2500));
        // Drawing a null subtitle leaves no ink at all, so it also clears the text drawn just
        // before.
        assertFalse(hasInk(overlay));

        // Show type 2 shows the translation alone, and this line has none.
        film.setSubtitleLanguageShowType(2);
        // With no translation set, nothing is drawn under this show type.
        source.drawSubtitle(overlay, entity);
        assertFalse(hasInk(overlay));
        entity.setTranslate("Bonjour");
        source.drawSubtitle(overlay, entity);
        assertTrue(hasInk(overlay));
    }

    /**
     * Scans every pixel and stops at the first one that has any alpha.
     */
    private static boolean hasInk(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            // The unsigned shift leaves only the alpha byte, so a pixel with 0xFF alpha gives 255
            // rather than a negative number.
            if (pixel >>> 24 != 0) {
                return true;
            }
        }
        return false;
    }
}
