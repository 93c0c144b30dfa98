/*
 * Three independent checks around recording, run against the real app classes with the stub
 * server. initError starts subtitles through SubtitleTransferHelper and waits for either callback;
 * waitFor drives the main looper while polling, because replies come back on other threads. The
 * WAV test records through RecordView and then parses the saved file's header. The signature test
 * rebuilds the signed map from the socket's own headers through reflection and compares the result
 * with SignUtils. dropConfig runs after each test so no test starts with configuration left by
 * another.
 */
package com.elsavia.film.ui.business.films.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.elsavia.film.R;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import app.log.SignUtils;
import app.subtitle2.RealtimeWebSocket;
import app.subtitle2.SubtitleTransferHelper;
import stub.AccountEndpoints;
import stub.StubServer;

/**
 * Rules the recording job rests on: how a failed subtitle start is told, the audio take's WAV file, and the
 * subtitle socket's signature.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @After
    public void dropConfig() {
        FilmModuleManager.getInstance().appConfig = null; // the app's start fetched it
        // Reset together with appConfig, so no fetch time carries over to the next test.
        FilmModuleManager.getInstance().lastFetchTime = 0;
    }

    /**
     * Saves a login holding the given session, which later requests carry; the server only knows
     * sessions registered in AccountEndpoints.
     */
    private static void logIn(String session) {
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId(session);
        OneKeyLoginResponseEntity.UserInfoBean user = new OneKeyLoginResponseEntity.UserInfoBean();
        user.setPhone("13800000010");
        login.setUserInfo(user);
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    private static String initError(FilmLanguage language) throws InterruptedException {
        // A one-slot array lets the anonymous callback hand back its result; null means no
        // callback yet, which is what waitFor polls on.
        String[] message = {null};
        SubtitleTransferHelper.getInstance().initSubtitle(false, language, new SubtitleTransferHelper.InitCallback() {
            @Override
            public void onSuccess(String code) {
                // Success is stored as a marker string, so the wait ends and the caller's
                // comparison against an error text fails.
                message[0] = "success";
            }

            @Override
            public void onInitError(String msg) {
                message[0] = msg;
            }
        });
        waitFor(() -> message[0] != null);
        return message[0];
    }

    @Test
    public void aFailedSubtitleStartIsToldByItsCodeAndAnExpiredLoginLogsOut() throws Exception {
        // Registers this session with its phone number, so the server accepts it as a live login.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("rules-session", "13800000010");
        logIn("rules-session");
        // An empty language makes the start fail with the code 410006 message, while the valid
        // session keeps the user logged in.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_code_410006),
                initError(new FilmLanguage("", "", null)));
        assertTrue(AccountManager2.getInstance().isLoggedIn());

        // This session was never registered, so the server refuses it; the login message is
        // expected, followed by a logout.
        logIn("expired-session");
        assertEquals("未登录或登录过期，请登录后重试", initError(new FilmLanguage("cn", "中文", null)));
        assertFalse(AccountManager2.getInstance().isLoggedIn());
    }

    @Test
    public void theAudioTakeSkipsTheCountdownAndSavesAWavWhoseHeaderCountsItsSound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers free space on the data directory before the screen is built, so storage checks
        // before recording can pass.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 3_000_000, 3_000_000, 3_000_000);
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        RecordView view = activity.findViewById(R.id.rec_cameraView);
        // The audio mode makes the take a WAV file and skips the countdown.
        view.binding.rbAudio.setChecked(true);
        view.recordButtonLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tap's delay, no countdown
        assertTrue(view.isRecording);
        File wav = new File(view.recordingSession.getPath());
        assertTrue(wav.getName().endsWith(".wav"));
        // Waits until more than 3200 bytes follow the 44-byte header, so sound, not just a header,
        // has been written.
        waitFor(() -> wav.length() > 44 + 3200);

        view.recordButtonLayout.performClick(); // pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Saving after the pause ends the take and closes the screen, and the header is read only
        // after that.
        view.binding.ivRecordSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // WAV header fields are little-endian, so the buffer is set to that order before the
        // integers are read.
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        long data = wav.length() - 44;
        assertTrue(data > 0);
        assertEquals("RIFF", new String(header.array(), 0, 4));
        // Offset 4 is the RIFF chunk size, the file length minus 8, which is 36 plus the data
        // size: e.g. 3200 data bytes give 3236.
        assertEquals(36 + data, header.getInt(4));
        // Offset 24 holds the sample rate.
        assertEquals(16000, header.getInt(24));
        // Offset 40 is the data chunk size, which must count every byte after the header.
        assertEquals(data, header.getInt(40));
    }

    @Test
    public void theSubtitleSocketSignsThePathItOpens() throws Exception {
        // buildHeaders is private, so it is called by reflection on the singleton; WS_URL is read
        // the same way for the path.
        Method build = RealtimeWebSocket.class.getDeclaredMethod("buildHeaders");
        build.setAccessible(true);
        Map<String, String> headers = (Map<String, String>) build.invoke(RealtimeWebSocket.getInstance());
        Field url = RealtimeWebSocket.class.getDeclaredField("WS_URL");
        url.setAccessible(true);
        HashMap<String, String> signed = new HashMap<>();
        // Only the URL's path goes into the signed map, without host or query, together with the
        // method GET.
        signed.put("path", URI.create((String) url.get(null)).getPath());
        signed.put("method", "GET");
        // Exactly these six headers are signed; any one missing goes in as null.
        for (String name : new String[]{"X-App-Id", "X-Access-Key", "X-Algorithm-Ver", "X-Header-List-Ver", "X-UTCTime", "X-Random"}) {
            signed.put(name, headers.get(name));
        }
        // The signature header must equal what SignUtils computes over that map with the signing
        // key.
        assertEquals(SignUtils.generateSignature(signed, "YOUR_SIGNING_SECRET"), headers.get("signature"));
    }

    /**
     * Waits in real time, up to 10 seconds, since replies come from other threads; each pass runs
     * posted main-thread work, then sleeps 10 ms.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails once the deadline passes instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
