/*
 * Follows one record from the mine page to its deletion. Three records are put on the server under
 * one session, and the order list's first tab shows all three. The first row opens a detail screen
 * filled from the server, and confirming deletion there removes the record on the server. Because
 * the screens are built separately, the detail's result is fed back to the list by hand, and the
 * tab must then drop to two rows.
 */
package com.elsavia.film.ui.business.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elsavia.film.ui.business.mine.MineActivity;
import com.elsavia.film.ui.business.order.detail.OrderRecordDetailActivity;
import com.elsavia.film.ui.business.order.type.OrderRecordTypeListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.dialog3.ConfirmDialog;
import app.log.PrefsUtils;
import stub.AccountEndpoints;
import stub.OrderEndpoints;
import stub.StubServer;

/**
 * Job 2: the mine page's "my orders" lists the server's order records by tab; a record opens its
 * detail (from the server), and deleting it there removes it on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordsJobTest {
    private static OrderEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = OrderScreens.server();
    }

    @Test
    public void recordsAreListedOpenedAndDeleted() {
        // The three records have statuses 2, -1 and -3; the first tab lists all of them.
        server.addRecord("k-records", "9001", "Film A", "md5-a", 2, "1");
        server.addRecord("k-records", "9002", "Film B", "md5-b", -1, "1");
        server.addRecord("k-records", "9003", "Film C", "md5-c", -3, "0");
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("k-records", "13900001234");
        OrderScreens.logIn("k-records");
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.binding.llMineOrder.performClick();
        OrderRecordListActivity list = OrderScreens.next(mine, OrderRecordListActivity.class);
        // Tab fragments are tagged "f" plus their position, so "f0" is the first tab; it is added
        // asynchronously, so the test waits for it.
        OrderScreens.waitUntil("the first tab", () -> list.getSupportFragmentManager().findFragmentByTag("f0") != null);
        OrderRecordTypeListFragment all = (OrderRecordTypeListFragment) list.getSupportFragmentManager().findFragmentByTag("f0");
        OrderScreens.waitUntil("the records", () -> all.adapter.getData().size() == 3);

        // Rows exist only after measure and layout; child 0 is the first record, 9001.
        all.binding.recyclerView.measure(1080, 1920);
        all.binding.recyclerView.layout(0, 0, 1080, 1920);
        all.binding.recyclerView.getChildAt(0).performClick();
        OrderRecordDetailActivity detail = OrderScreens.next(list, OrderRecordDetailActivity.class);
        OrderScreens.waitUntil("the detail", () -> "Film A".equals(detail.binding.tvTaskName.getText().toString()));
        assertEquals("9001", detail.binding.tvOrderNumber.getText().toString());
        // Film A was added with payment type "1", which the detail shows as the time-card label.
        assertEquals("时长卡", detail.binding.tvPaymentType.getText().toString());

        detail.binding.tvDeleteOrder.performClick();
        // The confirm dialog is added through a fragment transaction, which commits only once the
        // main looper runs.
        ShadowLooper.idleMainLooper();
        ConfirmDialog confirm = null;
        // The dialog is found by its type, not by a tag; if no dialog was shown, confirm stays
        // null and the click below throws.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) fragment;
            }
        }
        confirm.ensureButton.performClick();
        OrderScreens.waitUntil("the deletion", detail::isFinishing);
        assertEquals("删除成功", OrderScreens.toast());
        assertEquals(2, server.records.get("k-records").size());

        ShadowActivity shadow = Shadows.shadowOf(detail);
        // The detail was built on its own rather than returning to the list, so its result code
        // and intent are replayed to the list, which must then drop the deleted row.
        Shadows.shadowOf(list).receiveResult(new Intent(list, OrderRecordDetailActivity.class), shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(2, all.adapter.getData().size());
    }
}
