/*
 * Checks the share and transcript sockets against the SI endpoints of StubServer, which is started
 * once per class. Rx's io and computation schedulers are replaced by one TestScheduler per test,
 * so Rx timers fire only when the test triggers or advances that clock. The main looper is moved
 * separately through ShadowLooper. Listener callbacks append "open" or the CloseReason to events.
 * The tests then poll those events, or the server session's counters, through waitFor.
 */
package transcribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.film.base.data.network.websocket.CloseReason;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import stub.SIEndpoints;
import stub.StubServer;

/**
 * The socket rules the live session rests on: the share relay's ping every 10 s, reconnecting
 * after a drop only while sends keep the 10 s heartbeat alive, and no retry after the server's
 * refusal codes (222222 handshake refused, 340006 connections full).
 */
@RunWith(RobolectricTestRunner.class)
public class SocketRulesTest {
    /**
     * Static so one server serves all tests; tests that change its fields restore them.
     */
    private static SIEndpoints server;
    /**
     * Virtual Rx time: nothing scheduled on it runs until triggerActions or advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Thread-safe list, so the polling test thread can read it while callbacks add to it.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start().endpoints(SIEndpoints.class);
    }

    @Before
    public void virtualRxTime() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    /**
     * Resets the scheduler handlers, so the virtual clock does not outlive this test.
     */
    @After
    public void realRxTime() {
        RxJavaPlugins.reset();
    }

    /**
     * Polls for up to 10 s of real time, running due main-looper tasks and sleeping 10 ms per
     * round; the final check passes if the condition became true at the last moment.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("not reached in time", done.getAsBoolean());
    }

    /**
     * Counts only the "open" markers, since close reasons share the list.
     */
    private long opens() {
        return events.stream().filter("open"::equals).count();
    }

    private ShareWebSocket share(String token) {
        ShareWebSocket socket = new ShareWebSocket(new ShareMessageListener() {
            @Override
            public void onConnected() {
                events.add("open");
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onDisconnect(CloseReason reason, String desc, boolean remote) {
                events.add(reason);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        // The token must be set before connect.
        socket.setAccessToken(token);
        socket.connect();
        return socket;
    }

    @Test
    public void shareRelayPingsEveryTenSecondsAndComesBackAfterADrop() throws Exception {
        SIEndpoints.Session session = server.startSession("");
        ShareWebSocket socket = share(session.shareToken);
        waitFor(() -> {
            // Runs the Rx actions due at time zero each round, so the first ping is sent once the
            // socket is up.
            clock.triggerActions();
            return session.sharePings == 1;
        });
        // Moving the virtual clock exactly 10 s must bring the second ping.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitFor(() -> session.sharePings == 2);

        server.dropShares();
        waitFor(() -> events.contains(CloseReason.OTHER));
        // the reconnect comes 2 s after the drop
        waitFor(() -> {
            // Only the main looper's clock moves here, 500 ms per round, so the reconnect runs on
            // the main looper.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return opens() == 2;
        });
        socket.disconnect();
    }

    @Test
    public void silentRelayIsNotReconnected() throws Exception {
        ShareWebSocket socket = share(server.startSession("").shareToken);
        waitFor(() -> opens() == 1);
        // Only main-looper time passes; the Rx clock is never triggered in this test, so nothing
        // scheduled on it runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        server.dropShares();
        waitFor(() -> events.contains(CloseReason.RECONNECT_TIMEOUT));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After the drop and another 10 s, the socket neither connects nor is connected.
        assertFalse(socket.connecting || socket.connected);
        socket.disconnect();
    }

    @Test
    public void refusalCodesEndTheSocketWithoutRetry() throws Exception {
        // A token the server does not know makes it refuse the handshake.
        ShareWebSocket share = share("unknown token");
        waitFor(() -> events.contains(CloseReason.REJECT_HANDSHAKE));

        Gson gson = new Gson();
        SILanguageResponse.Language chinese = gson.fromJson("{\"lang\":\"cn\"}", SILanguageResponse.Language.class);
        SILanguageResponse.Language english = gson.fromJson("{\"lang\":\"en\",\"selectNormalSpeakerCode\":\"catherine\"}", SILanguageResponse.Language.class);
        // Source cn with one en target that has a speaker code; the lists come from Gson-built
        // entities.
        SIRecordingLanguage language = new SIRecordingLanguage(chinese, List.of(english), List.of(), Map.of());
        language.setSelectTargetLanguageList(List.of(english));
        TranscriptWebSocket transcript = new TranscriptWebSocket(new RealtimeListener() {
            @Override
            public void onUserTimeLimit(String message) {
            }

            @Override
            public void onSparkLimit() {
            }

            @Override
            public void onRttTimeLimit() {
            }

            @Override
            public void onTenMinTimeLimit() {
            }

            @Override
            public void onPushEnd() {
            }

            @Override
            public void onConnected() {
                events.add("open");
            }

            @Override
            public void onMessage(JSONObject message) {
            }

            @Override
            public void onDisconnect(CloseReason reason, String desc, boolean remote) {
                events.add(reason);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        transcript.updateLanguage(language, false, null);
        // The rttId of a fresh session is passed in through a Gson-built init response.
        transcript.setSessionInfo(null, gson.fromJson("{\"rttId\":\"" + server.startSession("").rttId + "\"}", SIRecordingInitResponse.class));
        int connections = server.maxConnections;
        // With 0 allowed connections the server refuses the transcript socket; finally restores
        // the shared value even if the wait fails.
        server.maxConnections = 0;
        try {
            transcript.connect();
            waitFor(() -> events.contains(CloseReason.MAXIMUM_CONNECTION));
        } finally {
            server.maxConnections = connections;
        }
        // the server opens the socket and then closes it with the code: no retry follows
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(share.connecting || share.connected || transcript.connecting || transcript.connected);
        // Exact order: each socket opened once and closed once with its code, so neither retried.
        assertEquals(List.of("open", CloseReason.REJECT_HANDSHAKE, "open", CloseReason.MAXIMUM_CONNECTION), events);
    }

    @Test
    public void multiTranslateTurnedOnWithOneTargetReachesTheUrl() throws Exception {
        Gson gson = new Gson();
        SILanguageResponse.Language english = gson.fromJson("{\"lang\":\"en\",\"selectNormalSpeakerCode\":\"catherine\"}", SILanguageResponse.Language.class);
        SIRecordingLanguage language = new SIRecordingLanguage(gson.fromJson("{\"lang\":\"cn\"}", SILanguageResponse.Language.class),
                List.of(english), List.of(), Map.of());
        language.setSelectTargetLanguageList(List.of(english));
        // A null listener is enough, since this test only builds the URL and never connects.
        TranscriptWebSocket transcript = new TranscriptWebSocket(null);
        transcript.setSessionInfo(null, gson.fromJson("{\"rttId\":\"r1\"}", SIRecordingInitResponse.class));
        transcript.updateLanguage(language, false, null);
        // The second call turns the multi-translate flag on with the same single target; the URL
        // must then carry multiTranslateFlag=1 and tts=0.
        transcript.updateLanguage(language, true, null);
        String url = transcript.buildWebSocketUrl();
        assertTrue(url, url.contains("multiTranslateFlag=1") && url.contains("tts=0"));
    }
}
