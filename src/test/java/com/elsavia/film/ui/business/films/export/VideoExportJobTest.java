/*
 * Sets up Robolectric media shadows so that a 16-byte file reads as a one-second file with a
 * single AAC track. It then launches the export screen at 720p and 30 fps and waits for it to
 * finish. It checks the screen's messages, the sticky LanraVexEvent carrying the result, the
 * output file's size and the media scanner's record of it. It also checks the share chooser that
 * wraps a send intent for that file. The static waitFor is also used by the rules test.
 */
package com.elsavia.film.ui.business.films.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFrameRateType;
import com.elsavia.film.data.entity.media.MediaResolutionType;
import com.elsavia.film.event.LanraVexEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The export job from the editor's export option: the screen composes the film, reports it with the
 * film's event, saves it where the gallery sees it and shares it. The film's media holds an AAC
 * track only, which the composer copies without a codec; picture work needs GL and stays out of
 * reach here.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoExportJobTest {

    @Test
    public void exportFromTheEditorSavesAndSharesTheFilm() throws Exception {
        // Write permission is granted before the export screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers stats for the data directory, giving the export room to run. The rules test
        // leaves them out to get the full-storage refusal.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        File media = new File(RuntimeEnvironment.getApplication().getCacheDir(), "film-1.mp4");
        // The bytes are never parsed; the extractor and retriever shadows answer for this path.
        Files.write(media.toPath(), new byte[16]);
        // Maps any file descriptor back to the file's path, so shadows keyed by path still match
        // when the file is opened by descriptor.
        DataSource.setFileDescriptorTransform((fd, offset) -> media.getPath());
        MediaFormat aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        // 512-byte max input with a 2048-byte track; the output is later asserted to be 2048
        // bytes, the whole track.
        aac.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 512);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(media.getPath()), aac, new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(media.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");

        FilmDbData film = new FilmDbData();
        film.setRealName("film-1");
        film.setTitle("My Film");
        film.setMediaFilePath(media.getPath());
        film.setVideoWidth(1280);
        film.setVideoHeight(720);
        // memSize is taken from the file: 16 bytes.
        film.setMemSize(media.length());

        // Any Activity can call start; the started intent is read from its shadow.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        VideoExportActivity.start(editor, film, MediaResolutionType.P720, MediaFrameRateType.FPS_30);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        VideoExportActivity export = Robolectric.buildActivity(VideoExportActivity.class, intent).setup().get();
        TextView confirm = export.findViewById(R.id.tv_film_save_confirm);
        assertEquals("My Film", ((TextView) export.findViewById(R.id.tv_video_name)).getText().toString());

        // waitFor idles the main looper between checks until the confirm button shows the done
        // label.
        waitFor(() -> "完成".equals(confirm.getText().toString()));
        assertEquals("已保存到本地相册和音视频记录", ((TextView) export.findViewById(R.id.tv_film_save_msg)).getText().toString());
        // The result is read from EventBus's sticky slot, so it is still there after the screen
        // posted it.
        LanraVexEvent event = EventBus.getDefault().getStickyEvent(LanraVexEvent.class);
        assertEquals("film-1", event.realName);
        assertTrue(event.finished && event.success);
        File output = new File(event.outputPath);
        // The title My Film gives a file name starting MyFilm_, without the space.
        assertTrue(output.getName().startsWith("MyFilm_"));
        assertEquals(2048, output.length());
        // The media scanner shadow records the path of the saved file.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output.getPath()));

        // The system's share sheet, which the chooser must resolve to.
        ResolveInfo chooserActivity = new ResolveInfo();
        chooserActivity.activityInfo = new ActivityInfo();
        chooserActivity.activityInfo.packageName = "android";
        chooserActivity.activityInfo.name = "ChooserActivity";
        shadowOf(export.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooserActivity);
        View share = export.findViewById(R.id.ll_share_video);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The share click starts the chooser, whose EXTRA_INTENT carries the send intent checked
        // below.
        Intent chooser = shadowOf(export).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(output.getName()));
    }

    /**
     * Polls the condition every 10 ms for up to 10 seconds, idling the main looper before each
     * sleep so posted UI work runs. A condition that is already true returns without idling, and a
     * timeout throws AssertionError.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
