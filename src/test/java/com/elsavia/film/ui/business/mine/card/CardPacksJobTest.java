/*
 * Walks the card-pack pages for an account that has one valid card, one expired card and one
 * purchase record, all seeded on the server before logging in. The test opens the card packs from
 * a bare activity and waits for the list to load. It then opens the instructions dialog, the
 * purchase records and the invalid page in turn, each filled by its own server answer. The hidden
 * rights tab means the account has no microphone rights.
 */
package com.elsavia.film.ui.business.mine.card;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elsavia.film.ui.business.mine.MineScreens;
import com.elsavia.film.ui.business.mine.card.buy_record.BuyRecordActivity;
import com.elsavia.film.ui.business.mine.card.invalid.InvalidCardOrEquityActivity;
import com.elsavia.film.ui.business.mine.card.main.AccountInstructionsDialog;
import com.elsavia.film.ui.business.mine.card.main.MineCardPacksActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.MineEndpoints;

/**
 * Job: the card packs of the mine page. The valid time cards list with the buy button, the
 * microphone-rights tab stays hidden for an account without rights, the instructions explain the
 * time cards, the purchase records list the account's orders and the invalid page its expired cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPacksJobTest {
    /**
     * One day in milliseconds, used to place the cards' validity windows around now.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    @Test
    public void cardPacksListValidCardsRecordsAndExpiredCards() {
        String phone = "13900000201";
        long now = System.currentTimeMillis();
        // Valid from 10 days ago to 20 days ahead, so it belongs in the main list.
        server.addCard(phone, "畅享包", 1, "7200", now - 10 * DAY, now + 20 * DAY);
        // Ended a day ago, so it must appear only on the invalid page.
        server.addCard(phone, "旧时长卡", 2, "0", now - 40 * DAY, now - DAY);
        server.addRecord(phone, "加油包", "NO-201", "19.90", 1, "2026-12-01 10:00:00");
        MineScreens.logIn(phone);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineCardPacksActivity.start(mine, false);
        MineCardPacksActivity packs = next(mine, MineCardPacksActivity.class);

        // Waits for both the loaded list and the rights tab being hidden, since they may settle at
        // different times.
        waitUntil(() -> packs.timeCardAdapter.getData().size() == 1 && packs.binding.rgType.getVisibility() == View.GONE);
        assertEquals("畅享包", packs.timeCardAdapter.getData().get(0).getName());
        assertEquals(View.VISIBLE, packs.binding.tvBuyCard.getVisibility());

        tap(packs.binding.tvInstructions);
        AccountInstructionsDialog instructions = null;
        // The dialog is shown as a fragment, so it is found by scanning the fragment manager. If
        // several match, the last one is kept.
        for (Fragment fragment : packs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountInstructionsDialog) {
                instructions = (AccountInstructionsDialog) fragment;
            }
        }
        // The instructions text begins with the rule that covers the time card kinds.
        assertTrue(instructions.binding.tvContent.getText().toString().startsWith("1、畅享包/加油包/时长卡"));

        tap(packs.binding.tvBuyRecord);
        BuyRecordActivity records = next(packs, BuyRecordActivity.class);
        // The purchase records load from the server, so the adapter is polled until its single
        // order arrives.
        waitUntil(() -> records.adapter.getData().size() == 1);
        assertEquals("NO-201", records.adapter.getData().get(0).getOrderNo());

        tap(packs.binding.llInvalidParent);
        InvalidCardOrEquityActivity invalid = next(packs, InvalidCardOrEquityActivity.class);
        // The expired card appears on the invalid page's duration list.
        waitUntil(() -> invalid.durationAdapter.getData().size() == 1);
        assertEquals("旧时长卡", invalid.durationAdapter.getData().get(0).getName());
    }
}
