package com.elsavia.film.ui.business.films.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.elsavia.film.R;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import app.media2.MediaFileUtils;
import app.subtitle2.SubtitleTransferHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import stub.AccountEndpoints;
import stub.RecordEndpoints;
import stub.StubServer;

/**
 * Job: the home screen's video take records a film with live subtitles. The microphone hears a
 * 440 Hz tone; the subtitle server's stand-in answers what it hears. The camera's pictures need GL
 * and stay out of reach: the film holds the sound track's work only.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoJobTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @After
    public void dropConfig() {
        FilmModuleManager.getInstance().appConfig = null; // the app's start fetched it
        FilmModuleManager.getInstance().lastFetchTime = 0;
        SubtitleTransferHelper.getInstance().clearInitResponse(); // a take keeps its session for a later take
        RxJavaPlugins.reset(); // in case the screen's build failed while its upload timer was held
    }

    @Test
    public void videoTakeRecordsAFilmWithLiveSubtitlesAndListsIt() throws Exception {
        RecordEndpoints server = StubServer.start().endpoints(RecordEndpoints.class);
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("record-session", "13800000009");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId("record-session");
        OneKeyLoginResponseEntity.UserInfoBean user = new OneKeyLoginResponseEntity.UserInfoBean();
        user.setPhone("13800000009");
        login.setUserInfo(user);
        AccountManager2.getInstance().saveLoginInfo(login);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 3_000_000, 3_000_000, 3_000_000);
        long[] sample = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, sample[0]++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample[0] / 16000.0));
                    data[i] = (byte) value;
                    data[i + 1] = (byte) (value >> 8);
                }
                return size;
            }
        });
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        ActivityController<MainPagerActivity> home = Robolectric.buildActivity(MainPagerActivity.class).setup();
        idle(0);

        home.get().findViewById(R.id.ll_video_take).performClick();
        idle(0);
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(RecordVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The screen's start hands its (empty) time segments to an upload 300 ms on in real time, while the countdown
        // below runs on the looper's clock: held, that upload can't land in the take and drop its subtitle session.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
        RxJavaPlugins.reset();
        RecordView view = activity.findViewById(R.id.rec_cameraView);

        view.binding.tvLanguageVideo.performClick();
        idle(0);
        view.languageDialog.binding.tvEnsure.performClick();
        idle(0);
        String language = view.filmLanguage.getOriginalLan();
        view.binding.clSubtitleTransfer.performClick();
        view.recordButtonLayout.performClick();
        idle(3500); // the tap's delay and the three-second countdown

        waitFor(() -> server.lastSession() != null && !server.lastSession().transcripts.isEmpty()
                && view.originalSubtitleView.getText().length() > 0);
        RecordEndpoints.Session session = server.lastSession();
        assertEquals(language, session.language);
        String heard = session.transcripts.get(0);
        assertTrue(heard, heard.matches("第1秒音量\\d+分贝，音高44[01]赫兹。"));
        assertTrue(view.originalSubtitleView.getText().toString().startsWith(heard));

        view.recordButtonLayout.performClick(); // pause: the subtitle session stops
        idle(300);
        waitFor(() -> session.stopped && view.canClickFinish);
        view.binding.ivRecordSave.performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        shadowOf(home.get()).receiveResult(intent, Activity.RESULT_OK, null);
        home.pause().resume();
        HomeFragment fragment = (HomeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        waitFor(() -> film(fragment.filmAdapter.getData(), session.mediaCode) != null);
        FilmDbData film = film(fragment.filmAdapter.getData(), session.mediaCode);
        assertEquals(language, film.getRecognizeLan());
        assertTrue(film.getMediaFilePath().endsWith(".mp4") && new File(film.getMediaFilePath()).exists());

        // 300 ms after the save the recording's time segments go to the server, which gives back
        // what the live session heard: the film opens in the editor with the subtitles shown live.
        waitFor(() -> MediaFileUtils.hasSubtitle(film));
        home.get().openVideoEditor(film);
        ActivityController<VideoEditActivity> editor = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        waitFor(() -> editor.get().subtitleList.size() == session.transcripts.size());
        assertEquals(heard, editor.get().subtitleList.get(0).getContent());
        editor.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    private static FilmDbData film(List<FilmDbData> films, String mediaCode) {
        for (FilmDbData film : films) {
            if (mediaCode.equals(film.getMediaCode())) {
                return film;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000; // a bound for a loaded machine, not a timing
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
