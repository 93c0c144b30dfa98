/*
 * Starts the app's two entry activities under Robolectric against StubServer. The launcher test
 * advances the main looper by 600 ms, then expects that no activity was started and that a
 * PromptDialog is showing. The main test opens MainPagerActivity and keeps running the looper
 * until the banner list has items, then checks for the home fragment and the single banner.
 */
package com.elsavia.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.ui.LauncherActivity;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.dialog3.PromptDialog;
import app.log.PrefsUtils;
import stub.AppEndpoints;
import stub.StubServer;

/**
 * The program's start: the launcher's signature check stays in force, and behind it MainPagerActivity opens
 * on HomeFragment with the banners the server stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @BeforeClass
    public static void startServer() {
        AppEndpoints app = StubServer.start().endpoints(AppEndpoints.class);
        // Removing the location's banners first leaves exactly the one added here, whatever was
        // added before.
        app.banners.remove("REC-TJHZ-KONEAPP-HOMEPAGE");
        app.addBanner("REC-TJHZ-KONEAPP-HOMEPAGE", "Start banner", "https://www.service.example/start.html");
    }

    @Test
    public void launcherShowsItsPromptAndDoesNotPassTheSignatureCheck() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Advancing the looper clock by 600 ms runs the launcher's delayed main-thread work.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // Null means the launcher started no other activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        PromptDialog prompt = null;
        // Keeps the last PromptDialog among the activity's fragments.
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PromptDialog) {
                prompt = (PromptDialog) fragment;
            }
        }
        assertTrue(prompt != null && prompt.getDialog().isShowing());
    }

    @Test
    public void mainPagerShowsHomeWithTheServersBanners() {
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        RecyclerView banners = main.findViewById(R.id.recycler_view_banner);
        // The poll is capped at ten seconds of wall time; each pass advances the looper by 50 ms
        // so that answers posted to the main thread get run.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && (banners.getAdapter() == null || banners.getAdapter().getItemCount() == 0)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof HomeFragment);
        assertEquals(View.VISIBLE, banners.getVisibility());
        // One item, matching the one banner set up for this location.
        assertEquals(1, banners.getAdapter().getItemCount());
    }
}
