/*
 * Covers the home banners in two steps. BannerTargetType.parseType turns a banner's value into a
 * tap target. A mall banner served by AppEndpoints and tapped while logged out must then start a
 * login screen. The endpoints are fetched once per class and shared by both tests.
 */
package com.elsavia.film.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager2;
import home.banner.BannerAdapter;
import home.banner.BannerTargetType;
import stub.AppEndpoints;

/** Job 5: the server's banners; a banner's target names where a tap goes (the mall asks for a login first). */
@RunWith(RobolectricTestRunner.class)
public class HomeBannersTest {
    private static AppEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = HomeScreens.server();
    }

    @Test
    public void targetsAreReadFromTheBannerValue() {
        // Matching is case-sensitive: "mall" gives MALL, while "Mall" below falls through to NONE.
        assertEquals(BannerTargetType.MALL, BannerTargetType.parseType("mall"));
        assertEquals(BannerTargetType.XH_EXPERIENCE, BannerTargetType.parseType("XHExperience"));
        // A web address is read as an H5 target rather than as a named one.
        assertEquals(BannerTargetType.H5, BannerTargetType.parseType("https://www.example.com/a.html"));
        assertEquals(BannerTargetType.NONE, BannerTargetType.parseType("Mall"));
        // A null value yields NONE instead of throwing.
        assertEquals(BannerTargetType.NONE, BannerTargetType.parseType(null));
    }

    @Test
    public void tappingTheMallBannerLoggedOutOpensTheLogin() {
        // Whatever that key held before is cleared, so the mall banner added next is the only one
        // under it and index 0 below is that banner.
        server.banners.remove("REC-TJHZ-KONEAPP-HOMEPAGE");
        server.addBanner("REC-TJHZ-KONEAPP-HOMEPAGE", "Mall", "mall");
        // Being logged out is what sends the mall tap to a login screen.
        AccountManager2.getInstance().logout();
        MainPagerActivity main = HomeScreens.home().get();
        RecyclerView banners = main.findViewById(R.id.recycler_view_banner);
        HomeScreens.waitUntil(() -> banners.getAdapter().getItemCount() > 0);
        // Activities started during setup are dropped, so the next started activity is the one the
        // tap caused.
        shadowOf(main).clearNextStartedActivities();

        BannerAdapter adapter = (BannerAdapter) banners.getAdapter();
        // The adapter's listener is called directly, so no banner view has to be laid out and
        // clicked.
        adapter.listener.onBannerClick(adapter.getData().get(0));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Either of the two login screen classes is accepted.
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity") || next.getComponent().getClassName().endsWith("LoginNewActivity"));
    }
}
