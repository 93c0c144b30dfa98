/*
 * Runs the progress dialog against the film stub server for a film whose audio either is or is not
 * a readable WAV at the app's transfer-audio path. The success test waits for the result listener
 * to report a media code. It then checks the subtitles, the single uploaded chunk, the film's
 * saved code and flag, the stored subtitle and the dialog's final state. The failure test waits
 * for upload state 2 and checks the error text and the retry label.
 */
package com.elsavia.film.ui.business.films;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.ui.business.films.edit.transfer.progress.NonRealTimeTransferProgressDialog;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media2.MediaFileUtils;
import storage.FileCounter;
import storage.MediaSaveHelper;
import stub.FilmEndpoints;
import stub.StubServer;

/**
 * The AI-subtitle run of a film (init, chunked upload of its audio, transcript, polled result) as
 * the progress dialog drives it, and its error path.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTransferRulesTest {
    /**
     * Kept so the tests can inspect the media records, keyed by media code, that the uploads
     * create; it is shared by both tests.
     */
    private static FilmEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start().endpoints(FilmEndpoints.class);
    }

    private static FilmDbData film(String realName) {
        FilmDbData film = new FilmDbData();
        film.setRealName(realName);
        film.setTitle(realName);
        film.setDuration(3_000L);
        // The media path is the transfer-audio path plus .missing, a file no test writes, so any
        // audio the run reads must come from the transfer-audio path itself.
        film.setMediaFilePath(new File(MediaFileUtils.getTransferAudioPath(film) + ".missing").getPath());
        FileCounter.save(film);
        return film;
    }

    /**
     * Shows the dialog for Chinese audio with an English translation of type 1, and routes the
     * listener's subtitles into results and its media code into mediaCode[0]; a non-null code is
     * what the success test waits for.
     */
    private static NonRealTimeTransferProgressDialog run(FilmDbData film, List<SubtitleResultContent> results, String[] mediaCode) {
        FilmLanguage.TranslateLanguage english = new FilmLanguage.TranslateLanguage();
        english.setLan("en");
        english.setName("英文");
        english.setLangType(1);
        NonRealTimeTransferProgressDialog dialog = NonRealTimeTransferProgressDialog.newInstance(film,
                new FilmLanguage("cn", "中文", english), false, null, null, false, false, 1);
        dialog.setResultListener((list, code) -> {
            results.addAll(list);
            mediaCode[0] = code;
        });
        dialog.showInActivity(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        return dialog;
    }

    @Test
    public void uploadedAudioComesBackAsTheFilmsSubtitles() throws Exception {
        FilmDbData film = film("transfer_ok");
        // Sound 900 ms, silence 500, sound 1500, silence 400: the expected parts are 0–900 and
        // 1400–2900, one subtitle per sound stretch, with 1.5 s named in the second part's text.
        FilmTestMedia.write(new File(MediaFileUtils.getTransferAudioPath(film)), FilmTestMedia.wav(900, 500, 1500, 400));
        List<SubtitleResultContent> results = new ArrayList<>();
        String[] mediaCode = new String[1];
        NonRealTimeTransferProgressDialog dialog = run(film, results, mediaCode);

        FilmTestMedia.waitFor(() -> mediaCode[0] != null);
        assertEquals(2, results.size());
        assertEquals(0, results.get(0).getStatTime());
        assertEquals(900, results.get(0).getEndTime());
        assertEquals(1400, results.get(1).getStatTime());
        assertEquals(2900, results.get(1).getEndTime());
        assertTrue(results.get(1).getTranslateContent().startsWith("Part 2, 1.5 s"));
        // The WAV holds 26,400 frames, which is 52,800 sample bytes plus the 44-byte header, and
        // it is expected to go up as a single chunk.
        assertEquals(1, server.medias.get(mediaCode[0]).chunks.size());
        assertEquals(mediaCode[0], film.getMediaCode());
        assertTrue(film.getIsStartNonRealSub());
        assertTrue(MediaSaveHelper.hasSubtitle(film, dialog.translateLanguage, false));
        assertEquals(dialog.getString(R.string.response_success), dialog.binding.tvSubtitleResult.getText().toString());
        // Upload state 3 ends the success path, while the failure test waits for 2.
        assertEquals(3, dialog.uploadState);
    }

    @Test
    public void filmWithoutReadableAudioFailsAndOffersRetry() throws Exception {
        FilmDbData film = film("transfer_no_audio");
        NonRealTimeTransferProgressDialog dialog = run(film, new ArrayList<>(), new String[1]);

        // No transfer audio is written for this film and its media path points at a missing file,
        // so the run is expected to end in state 2.
        FilmTestMedia.waitFor(() -> dialog.uploadState == 2);
        assertEquals("音频信息识别异常", dialog.binding.tvSubtitleResult.getText().toString());
        assertEquals("重试", dialog.binding.tvSubtitleConfirm.getText().toString());
        // Either no media record was made or the film received no code; the assert holds in both
        // cases, so media left on the shared server by the other test does not affect it.
        assertTrue(server.medias.isEmpty() || film.getMediaCode() == null);
    }
}
