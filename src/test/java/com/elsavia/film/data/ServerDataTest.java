/*
 * Runs the app's data classes against StubServer, whose AppEndpoints object the tests fill before
 * they make calls. Asynchronous answers are awaited with waitFor. The consent test instead blocks
 * on the first emission of each call.
 */
package com.elsavia.film.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.HomeBannerResponse;
import com.elsavia.film.http.api.ApiService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stub.AppEndpoints;
import stub.StubServer;

/**
 * The app's data layer against the stub server, through the setting: the module fetches the app
 * config on start, the home screen's banners come through AppHttpSource, and the privacy consent
 * is saved and read back through ApiService (account base).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {
    /**
     * Shared by every test of the class from the moment the server is started.
     */
    private static AppEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start().endpoints(AppEndpoints.class);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Idling runs answers that were posted to the main thread, and the sleep gives background
        // work time to proceed; both repeat until the condition holds or ten seconds have passed.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Checked once more so that a timeout fails with this message.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void moduleStartFetchesTheAppConfigFromTheServer() throws Exception {
        server.appConfig.addProperty("enableShare", false);
        server.appConfig.addProperty("shareExpireDays", "30");
        // An earlier test class in this JVM may have started the module already (one fetch per 10 minutes).
        FilmModuleManager.getInstance().appConfig = null;
        // The fetch is limited to one per ten minutes, so lastFetchTime is reset to 0 so that
        // start fetches again.
        FilmModuleManager.getInstance().lastFetchTime = 0;
        FilmModuleManager.start();

        // Waits for a value that can only come from the server's config.
        waitFor(() -> "30".equals(FilmModuleManager.getInstance().getShareExpireDays()));
        assertEquals("30", FilmModuleManager.getInstance().getShareExpireDays());
        assertFalse(FilmModuleManager.getInstance().isEnableShare());
    }

    @Test
    public void homeBannersOfTheHomeLocationArrive() throws Exception {
        server.banners.remove("REC-TJHZ-KONEAPP-HOMEPAGE");
        server.addBanner("REC-TJHZ-KONEAPP-HOMEPAGE", "Spring sale", "https://mall.example/spring");
        // A banner at another location must not arrive, which is why exactly one is expected.
        server.addBanner("ELSEWHERE", "Other", "https://mall.example/other");

        AtomicReference<HomeBannerResponse> answer = new AtomicReference<>();
        AppHttpSource.getInstance().queryHomeBannerList().subscribe(answer::set);
        waitFor(() -> answer.get() != null);
        assertEquals(1, answer.get().getBanners().size());
        assertEquals("Spring sale", answer.get().getBanners().get(0).getBannerTitle());
    }

    @Test
    public void protocolConsentIsSavedThenReadBack() {
        ApiService account = ApiService.newInstance(2);
        // Before anything is saved, consent reads as not agreed.
        assertFalse(account.getPretocolRecord().blockingFirst().getBiz().isAgreed());
        // 000000 is the success code of the envelope.
        assertEquals("000000", account.setUserProtocal("13800000000", "86").blockingFirst().getCode());
        assertTrue(account.getPretocolRecord().blockingFirst().getBiz().isAgreed());
    }
}
