package com.elsavia.simultaneous.interpretation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import app.account.AccountManager2;
import stub.AccountEndpoints;
import stub.SITaskEndpoints;
import stub.StubServer;

/** What the SI task tests share: a finished live session on the server, a logged-in home screen on its SI list. */
final class SITasks {
    private SITasks() {
    }

    static SITaskEndpoints server() {
        return StubServer.start().endpoints(SITaskEndpoints.class);
    }

    /** One second of 16 kHz 16-bit audio: a 440 Hz tone, or silence. */
    static byte[] second(boolean loud) {
        ByteBuffer pcm = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16000; i++) {
            pcm.putShort(loud ? (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000)) : 0);
        }
        return pcm.array();
    }

    /** A live session as the live SI engine stand-in answers it, one second at a time (true: sound), then stopped. */
    static JsonObject liveSession(String session, String mediaId, String name, boolean... seconds) {
        SITaskEndpoints server = server();
        for (int i = 0; i < seconds.length; i++) {
            String said = seconds[i] ? "有声" : "无声";
            server.heard(session, mediaId, second(seconds[i]), "第" + (i + 1) + "秒" + said + "。", i % 2 == 0,
                    Map.of("en", "Second " + (i + 1) + ". "));
        }
        return server.stopped(session, mediaId, name, 1_700_000_000_000L + seconds.length);
    }

    static void login(String session) {
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put(session, "13800000015");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId(session);
        login.setUserInfo(new OneKeyLoginResponseEntity.UserInfoBean());
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    /** The home screen on its SI tab, once the list holds the session's tasks. */
    static HomeFragment siList(ActivityController<MainPagerActivity> screen, int tasks) throws InterruptedException {
        HomeFragment home = (HomeFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        home.switchToSiTab();
        FilmTestMedia.waitFor(() -> home.siAdapter.getData().size() == tasks);
        return home;
    }

    /** The home screen; the device has the system's share sheet, which the app's choosers resolve to. */
    static ActivityController<MainPagerActivity> home() {
        ActivityController<MainPagerActivity> screen = Robolectric.buildActivity(MainPagerActivity.class).setup();
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(screen.get().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        return screen;
    }

    /** The text of the latest toast, plain or with the app's own view (its first text). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The shown dialog fragment of a type (the newest), null when none. */
    static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found = type.cast(fragment);
            }
        }
        return found;
    }
}
