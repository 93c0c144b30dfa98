package com.elsavia.film.ui.business.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountManager2;
import stub.AccountEndpoints;
import stub.OrderEndpoints;
import stub.StubServer;

/**
 * What the order, payment and web page tests share: the server stand-in, a logged-in user, waiting
 * for answers, the screen started last and the last toast. The pay SDKs call their own hosts (the
 * Alipay SDK does when its app is missing); requests to any host but this machine are refused here,
 * so the tests reach no real host.
 */
public final class OrderScreens {
    private OrderScreens() {
    }

    public static OrderEndpoints server() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                return "127.0.0.1".equals(host) || "localhost".equals(host) ? List.of(Proxy.NO_PROXY)
                        : List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return StubServer.start().endpoints(OrderEndpoints.class);
    }

    public static void logIn(String session) {
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put(session, "13900001234");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId(session);
        OneKeyLoginResponseEntity.UserInfoBean user = new OneKeyLoginResponseEntity.UserInfoBean();
        user.setUserId(session.hashCode() & 0xffff);
        user.setPhone("13900001234");
        user.setCcode("86");
        login.setUserInfo(user);
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    /** Runs the main looper until the condition holds (server answers arrive on I/O threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("no " + what + " in time", condition.getAsBoolean());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
