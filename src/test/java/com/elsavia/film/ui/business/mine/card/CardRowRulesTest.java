/*
 * Checks how single time-card rows render, by giving each test its own phone and cards and then
 * reading the laid-out row views. Each test seeds cards on the static server, opens the card packs
 * and waits for the adapter count. It then measures the list tall enough that every row, including
 * the trailing buy button, becomes a child. text reads a TextView inside a row by id. The
 * assertions rely on rows appearing in the order the cards were added.
 */
package com.elsavia.film.ui.business.mine.card;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.mine.MineScreens;
import com.elsavia.film.ui.business.mine.card.main.MineCardPacksActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import stub.MineEndpoints;

/**
 * The rows of the time cards: the remaining time as hh:mm:ss, the unlimited (-2) and unknown (-3)
 * remains of type 9 cards, and the validity range, which type 9 cards keep hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRowRulesTest {
    private static final long DAY = 24 * 3600 * 1000L;
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    @Test
    public void rowsShowRemainAndValidityByCardType() {
        String phone = "13900000202";
        // Validity starts a day ago and runs 30 days, so every card here is current.
        long start = System.currentTimeMillis() - DAY;
        long end = start + 30 * DAY;
        // 5461 seconds is 1 h (3600) + 31 min (1860) + 1 s, so the row shows 01:31:01.
        server.addCard(phone, "畅享包", 1, "5461", start, end);
        // A type 9 card with a remainder of -2 is the unlimited case.
        server.addCard(phone, "不限时卡", 9, "-2", start, end);
        // A type 9 card with a remainder of -3 is the unknown case, which shows --.
        server.addCard(phone, "未知卡", 9, "-3", start, end);
        MineScreens.logIn(phone);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineCardPacksActivity.start(mine, false);
        MineCardPacksActivity packs = next(mine, MineCardPacksActivity.class);
        waitUntil(() -> packs.timeCardAdapter.getData().size() == 3);
        RecyclerView list = packs.binding.recyclerView;
        // Lays the list out at 1080 × 20000 so that all three rows exist as children before they
        // are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        View timed = list.getChildAt(0);
        assertEquals("01:31:01", text(timed, R.id.tv_remain_time));
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        // Both ends are formatted as yyyy.MM.dd with the same pattern the test expects, joined by
        // a hyphen after the label.
        assertEquals("有效时间：" + day.format(start) + "-" + day.format(end), text(timed, R.id.card_time_range));
        assertEquals(View.VISIBLE, timed.findViewById(R.id.card_time_range).getVisibility());

        View unlimited = list.getChildAt(1);
        assertEquals("不限时长", text(unlimited, R.id.tv_remain_time));
        // Type 9 rows keep the validity view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, unlimited.findViewById(R.id.card_time_range).getVisibility());
        assertEquals("--", text(list.getChildAt(2), R.id.tv_remain_time));
    }

    @Test
    public void aFastCardRowShowsItsIdleRemainder() {
        String phone = "13900000203";
        long start = System.currentTimeMillis() - DAY;
        // A type 4 card carries a second remainder of 90000 seconds; 90000 / 3600 = 25, so the row
        // shows 25 hours.
        server.addCard(phone, "快转卡", 4, "3600", start, start + 30 * DAY).slowRemain = "90000";
        MineScreens.logIn(phone);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineCardPacksActivity.start(mine, false);
        MineCardPacksActivity packs = next(mine, MineCardPacksActivity.class);
        waitUntil(() -> packs.timeCardAdapter.getData().size() == 1);
        RecyclerView list = packs.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        View fast = list.getChildAt(0);
        // The second remainder view is shown only for this card type.
        assertEquals(View.VISIBLE, fast.findViewById(R.id.tv_remain_time_p2_v2).getVisibility());
        assertEquals("25小时", text(fast, R.id.tv_remain_time_p2_v2));
        // Removes the phone's cards from the shared server after the check.
        server.cards.remove(phone);
    }

    @Test
    public void theCardListEndsWithTheBuyButton() {
        String phone = "13900000204";
        long start = System.currentTimeMillis() - DAY;
        server.addCard(phone, "畅享包", 1, "600", start, start + 30 * DAY);
        MineScreens.logIn(phone);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineCardPacksActivity.start(mine, false);
        MineCardPacksActivity packs = next(mine, MineCardPacksActivity.class);
        waitUntil(() -> packs.timeCardAdapter.getData().size() == 1);
        RecyclerView list = packs.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        // One card gives two children: the card row and the buy button row after it.
        assertEquals(2, list.getChildCount());
        assertEquals("购买时长卡", text(list.getChildAt(1), R.id.btn_buy_card));
        server.cards.remove(phone);
    }

    /**
     * Reads the text of the TextView with the given id inside a row. It fails if the row has no
     * such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
