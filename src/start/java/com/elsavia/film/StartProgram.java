package com.elsavia.film;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.response.HomeBannerResponse;
import com.elsavia.film.ui.LauncherActivity;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import app.si.TaskListAdapter;
import home.banner.BannerAdapter;
import lanravex.FilmGridAdapter;
import stub.AppEndpoints;
import stub.StubServer;
import storage.FileCounter;

/**
 * The start command (README "Start the program"): starts the server stand-in, lets Robolectric create
 * BaseApp, starts LauncherActivity (its signature check does not match here, so it shows its prompt), then
 * MainPagerActivity with HomeFragment, the screen behind that check, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /**
     * Runs once before the test. The banners are added only when that key is absent, so a server
     * that already holds them does not get them twice.
     */
    @BeforeClass
    public static void startStubs() {
        StubServer server = StubServer.start();
        AppEndpoints app = server.endpoints(AppEndpoints.class);
        if (!app.banners.containsKey("REC-TJHZ-KONEAPP-HOMEPAGE")) {
            app.addBanner("REC-TJHZ-KONEAPP-HOMEPAGE", "AI字幕 限时体验", "https://www.service.test/activity/subtitle.html");
            app.addBanner("REC-TJHZ-KONEAPP-HOMEPAGE", "同传商城", "mall");
        }
        System.out.println("== server stand-in on " + server.httpBaseUrl());
    }

    @Test
    public void start() {
        // Robolectric has already created the application for this test, so the singleton is
        // available here.
        BaseApp app = BaseApp.getInstance();
        System.out.println("== " + app.getClass().getSimpleName() + " created, version " + BaseApp.getVersionName()
                + ", database " + (app.getDaoSession() != null ? "open" : "missing"));

        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Running 600 ms of the main looper's clock lets the launcher's posted and delayed work
        // run. isFinishing then reports whether the launcher closed itself.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        System.out.println("== LauncherActivity (signature check " + (launcher.get().isFinishing() ? "passed" : "not matched") + ")");
        printDialogs(launcher.get());

        // This film is saved before MainPagerActivity starts, so the film list has a row to print.
        // The real name includes the current millis, so each run saves a distinct name. The
        // duration of 65_000 ms is 65 s.
        FilmDbData film = new FilmDbData();
        film.setRealName("start_" + System.currentTimeMillis());
        film.setTitle("我的第一部作品");
        film.setDuration(65_000L);
        film.setCreateTime(System.currentTimeMillis());
        FileCounter.save(film);

        ActivityController<MainPagerActivity> main = Robolectric.buildActivity(MainPagerActivity.class).setup();
        ShadowLooper.idleMainLooper();
        System.out.println("== MainPagerActivity: first start asks for consent");
        Dialog consent = ShadowDialog.getLatestDialog();
        printDialog(consent);
        // The view clicked is the one with id tv_not_agree; its text is printed before the click.
        View agree = consent.findViewById(R.id.tv_not_agree);
        System.out.println("   (tapping \"" + ((TextView) agree).getText() + "\")");
        agree.performClick();
        waitForBanners(main.get());

        // The cast assumes the container holds HomeFragment; any other fragment there throws
        // ClassCastException.
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        System.out.println("== " + main.get().getClass().getSimpleName() + " shows " + home.getClass().getSimpleName() + ":");
        print(home.getView(), "   ");
        System.out.println("== done");
    }

    /** Banners come from the server stand-in, on an I/O thread; the main looper runs until they are shown. */
    private static void waitForBanners(Activity activity) {
        // The wait is bounded by 10 s of real time. The loop ends early once the banner adapter
        // exists and has items. If no banners arrive, it simply stops without failing.
        long end = System.currentTimeMillis() + 10_000;
        RecyclerView banners = activity.findViewById(R.id.recycler_view_banner);
        while (System.currentTimeMillis() < end && (banners.getAdapter() == null || banners.getAdapter().getItemCount() == 0)) {
            // Each pass moves the main looper's clock 50 ms and runs whatever became due.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // A final idle runs tasks posted during the last pass.
        ShadowLooper.idleMainLooper();
    }

    private static void printDialogs(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only DialogFragments whose Dialog has been created are printed.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                System.out.println("   dialog " + fragment.getClass().getSimpleName() + ":");
                print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "     ");
            }
        }
    }

    private static void printDialog(Dialog dialog) {
        System.out.println("   dialog " + dialog.getClass().getSimpleName() + ":");
        print(dialog.getWindow().getDecorView(), "     ");
    }

    /** The visible views' texts, and the rows of the visible lists. */
    private static void print(View view, String indent) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print here too; empty texts print nothing.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        } else if (view instanceof RecyclerView) {
            printList((RecyclerView) view, indent);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static void printList(RecyclerView list, String indent) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The list's id is turned into its resource entry name for the printed heading.
        String name = list.getResources().getResourceEntryName(list.getId());
        if (adapter instanceof FilmGridAdapter) {
            System.out.println(indent + "list " + name + " (films):");
            for (FilmDbData film : ((FilmGridAdapter) adapter).getData()) {
                System.out.println(indent + "  - " + film.getTitle());
            }
        } else if (adapter instanceof TaskListAdapter) {
            System.out.println(indent + "list " + name + " (SI tasks): " + ((TaskListAdapter) adapter).getData().size());
        } else if (list.getId() == R.id.recycler_view_banner) {
            System.out.println(indent + "list " + name + " (banners from the server):");
            // the carousel repeats its first and last banner at the ends
            for (Object item : new LinkedHashSet<>(((BannerAdapter) adapter).getData())) {
                // A LinkedHashSet keeps first-seen order and drops items equal to an earlier one.
                HomeBannerResponse.Banner banner = (HomeBannerResponse.Banner) item;
                System.out.println(indent + "  - " + banner.getBannerTitle() + " -> " + banner.getBannerDetailsUrl());
            }
        }
    }
}
