/*
 * Drives the home list's SI rows through their menu dialog and checks both the app and the stub
 * server. The first test renames, exports and deletes one task: each step opens ClickMoreDialog
 * from the row's more icon, then the dialog that entry opens, and waits until both the list and
 * the server reflect the change. The second test creates two tasks against a four-second balance
 * and checks that only the covered task shows the menu, and that tapping the other leaves it
 * unpaid. row lays out the list so its rows exist, and SITaskDetailTest and SITaskShareTest reuse
 * it.
 */
package com.elsavia.simultaneous.interpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.films.FilmTestMedia;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.simultaneous.interpretation.ui.task.more.ClickMoreDialog;
import com.elsavia.simultaneous.interpretation.ui.task.rename.RenameDialogFragment;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

import app.dialog3.ConfirmDialog;
import app.si.SubtitleTypeDialog;
import stub.AppEndpoints;
import stub.SIEndpoints;
import stub.StubServer;

/**
 * Job: manage the SI tasks of the home list through a task's menu: rename it, export its
 * transcript as a Word document, delete it. Only a task paid from the account's balance has the menu;
 * one the balance doesn't cover shows "待支付".
 */
@RunWith(RobolectricTestRunner.class)
public class SITaskMenuTest {
    @BeforeClass
    public static void startServer() {
        SITasks.server();
    }

    @Test
    public void aTaskIsRenamedExportedAndDeleted() throws Exception {
        String session = "session-h-menu";
        // Three seconds with the middle one silent, so the export is checked for the first and
        // third sentences.
        JsonObject task = SITasks.liveSession(session, "media-h-menu", "周会", true, false, true);
        SITasks.login(session);
        ActivityController<MainPagerActivity> screen = SITasks.home();
        MainPagerActivity activity = screen.get();
        HomeFragment home = SITasks.siList(screen, 1);

        menu(home, activity).binding.tvRename.performClick();
        // Runs the click's posted work so the rename dialog is added before it is looked up.
        ShadowLooper.idleMainLooper();
        RenameDialogFragment rename = SITasks.dialog(activity, RenameDialogFragment.class);
        rename.binding.nameInput.setText("周会纪要");
        rename.binding.confirmButton.performClick();
        // The rename must reach both the adapter and the server's JSON for the task; the JSON is
        // checked once the list shows the new name.
        FilmTestMedia.waitFor(() -> "周会纪要".equals(home.siAdapter.getData().get(0).getMediaName()));
        assertEquals("周会纪要", task.get("mediaName").getAsString());

        menu(home, activity).binding.tvExportTranscript.performClick();
        ShadowLooper.idleMainLooper();
        SITasks.dialog(activity, SubtitleTypeDialog.class).binding.btnOriginal.performClick();
        FilmTestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The export is named from the new task name and the original-text choice. The .doc is
        // read as a zip holding word/document.xml.
        File word = new File(storage.StoragePaths.getSharePath(), "si/media-h-menu/周会纪要-原文.doc");
        try (ZipFile zip = new ZipFile(word)) {
            String document = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(document, document.contains("第1秒有声。") && document.contains("第3秒有声。"));
        }

        menu(home, activity).binding.tvDelete.performClick();
        ShadowLooper.idleMainLooper();
        SITasks.dialog(activity, ConfirmDialog.class).ensureButton.performClick();
        // The server's list is fetched once and then polled, so the wait ends only when the server
        // empties that same list and the adapter is empty as well.
        List<JsonObject> listed = StubServer.start().endpoints(AppEndpoints.class).siTasks.get(session);
        FilmTestMedia.waitFor(() -> listed.isEmpty() && home.siAdapter.getData().isEmpty());
        screen.pause().stop().destroy();
    }

    @Test
    public void aTaskTheBalanceCoversIsPaidAndOneItDoesNotWaitsForPayment() throws Exception {
        String session = "session-h-payment";
        SIEndpoints.Account account = StubServer.start().endpoints(SIEndpoints.class).account(session);
        // Four seconds of balance: the three-second paid session leaves 4 − 3 = 1, which cannot
        // cover the two-second session that follows.
        account.remainingSeconds = 4;
        SITasks.liveSession(session, "media-h-paid", "已付", true, true, true);
        SITasks.liveSession(session, "media-h-unpaid", "未付", true, true);
        assertEquals(1, account.remainingSeconds);
        SITasks.login(session);
        ActivityController<MainPagerActivity> screen = SITasks.home();
        HomeFragment home = SITasks.siList(screen, 2);
        try {
            View paid = row(home);
            View unpaid = unpaidRow(home);
            // The more icon and the waiting-for-payment block are shown in turn: a paid row shows
            // only the icon, an unpaid row only the block.
            assertEquals(View.VISIBLE, paid.findViewById(R.id.iv_more).getVisibility());
            assertEquals(View.GONE, paid.findViewById(R.id.ll_wait_payment_parent).getVisibility());
            assertEquals(View.GONE, unpaid.findViewById(R.id.iv_more).getVisibility());
            assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ll_wait_payment_parent).getVisibility());

            unpaid.performClick();
            // the tap asks the server for payment (HomePresenter.refreshTask), which the balance doesn't cover:
            // the time-limit text, no detail, and the task stays unpaid
            FilmTestMedia.waitFor(() -> SITasks.toast() != null);
            assertEquals(screen.get().getString(R.string.film_si_order_payment_error_personal_time_limit), SITasks.toast());
            assertEquals(null, shadowOf(screen.get()).peekNextStartedActivity());
            assertEquals(View.VISIBLE, unpaidRow(home).findViewById(R.id.ll_wait_payment_parent).getVisibility());
            assertEquals(1, account.remainingSeconds);
        } finally {
            // Cleanup runs in finally so this session's tasks and account leave the shared stub
            // server even when an assertion fails.
            screen.pause().stop().destroy();
            StubServer.start().endpoints(AppEndpoints.class).siTasks.remove(session);
            StubServer.start().endpoints(SIEndpoints.class).accounts.remove(session);
        }
    }

    /** The first task's row, laid out. */
    static View row(HomeFragment home) {
        // Runs pending main-thread work first, so adapter updates posted after the data arrived
        // are applied before layout.
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.binding.recyclerView;
        // An exact 1080 x 1920 measure and layout make the RecyclerView bind its visible rows.
        // Without a layout pass it holds no view holders, and the lookup below would have none to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The second task's row, laid out. */
    private static View unpaidRow(HomeFragment home) {
        // Lays out the list through row before asking for position 1.
        row(home);
        return home.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
    }

    /** Opens the first task's menu from its row. */
    static ClickMoreDialog menu(HomeFragment home, MainPagerActivity activity) {
        // Always opens the first row's menu, so in the first test it targets the single task.
        row(home).findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        return SITasks.dialog(activity, ClickMoreDialog.class);
    }
}
