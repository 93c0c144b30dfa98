/*
 * Downloads one finished task's original audio three times through TaskFileDownloader to pin down
 * its cache rule. The first call writes the file, and a second call leaves it alone even though
 * the server's audio has changed. Only after the file is emptied does a call fetch the new bytes.
 */
package com.elsavia.simultaneous.interpretation;

import static org.junit.Assert.assertArrayEquals;

import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.data.source.download.TaskFileDownloader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.interpretation.AudioKind;
import stub.SITaskEndpoints;

/** Rules of the task downloads (TaskFileDownloader): a downloaded file is reused, an empty one is fetched again. */
@RunWith(RobolectricTestRunner.class)
public class SITaskDownloadRulesTest {
    @BeforeClass
    public static void startServer() {
        SITasks.server();
    }

    @Test
    public void aDownloadedAudioIsReusedAndAnEmptyOneFetchedAgain() throws Exception {
        String session = "session-h-download";
        JsonObject task = SITasks.liveSession(session, "media-h-download", "下载", true);
        // Waits until the task's audioStatus reaches 2 before any download; the share test waits
        // on the same value.
        FilmTestMedia.waitFor(() -> task.get("audioStatus").getAsInt() == 2);
        SITasks.login(session);
        SITaskListResponse.TaskInfo info = new Gson().fromJson(task, SITaskListResponse.TaskInfo.class);
        SITaskEndpoints.Media media = SITasks.server().medias.get("media-h-download");
        byte[] first = media.wav;
        // The cache file sits in a folder named after the media id, named from the media id and
        // the original-audio label.
        File cache = new File(app.storage.StoragePaths.getDirPath(), "media-h-download/media-h-download-原始音频.mp3");

        TaskFileDownloader.downloadTaskAudio(info, AudioKind.ORIGINA, null).blockingFirst();
        assertArrayEquals(first, Files.readAllBytes(cache.toPath()));

        // The server's audio is replaced, so any refetch would show up as different bytes in the
        // cache file.
        media.wav = new byte[]{'R', 'I', 'F', 'F', 1, 2, 3, 4};
        TaskFileDownloader.downloadTaskAudio(info, AudioKind.ORIGINA, null).blockingFirst();
        assertArrayEquals(first, Files.readAllBytes(cache.toPath()));

        // A zero-length file counts as not downloaded, so the next call replaces it with the
        // server's current bytes.
        Files.write(cache.toPath(), new byte[0]);
        TaskFileDownloader.downloadTaskAudio(info, AudioKind.ORIGINA, null).blockingFirst();
        assertArrayEquals(media.wav, Files.readAllBytes(cache.toPath()));
    }
}
