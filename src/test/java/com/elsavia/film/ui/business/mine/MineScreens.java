package com.elsavia.film.ui.business.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsavia.film.tool.login.UnifiedLoginManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.log.PrefsUtils;
import stub.AccountEndpoints;
import stub.MineEndpoints;
import stub.StubServer;

/** What the mine page tests share: the server stand-in, a logged-in account, the privacy consent, taps and waits. */
public final class MineScreens {
    private MineScreens() {
    }

    /** Started before the app (in @BeforeClass), so that the app's HTTP base is this machine. */
    public static MineEndpoints server() {
        return StubServer.start().endpoints(MineEndpoints.class);
    }

    /** Logs the phone in with a session the stub server knows, after the privacy consent of an earlier start. */
    public static String logIn(String phone) {
        String session = "mine-" + phone;
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put(session, phone);
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        UnifiedLoginManager.getInstance().onLoginSuc("{\"sessionId\":\"" + session + "\",\"userInfo\":{\"userId\":"
                + phone.substring(5) + ",\"phone\":\"" + phone + "\",\"ccode\":\"86\"}}");
        return session;
    }

    public static void tap(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The screen the activity started last, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertTrue(String.valueOf(intent.getComponent()), intent.getComponent().getClassName().equals(type.getName()));
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The texts of a row's text views, in order, joined by '|'. */
    public static String texts(ViewGroup row) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                texts.append(((TextView) row.getChildAt(i)).getText()).append('|');
            }
        }
        return texts.toString();
    }

    /** Runs the main looper until the condition holds (server answers arrive on I/O threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer in time", condition.getAsBoolean());
    }
}
