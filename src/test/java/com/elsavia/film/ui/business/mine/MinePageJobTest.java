/*
 * Drives the mine page end to end under Robolectric: a logged-in account with the hearing-impaired
 * flag and one time card opens the home screen, taps the avatar and checks what the mine page
 * shows, then taps each entry in turn. MineScreens supplies the helpers: tap clicks and idles the
 * main looper, next takes the last started intent and builds its screen, and waitUntil polls for
 * answers that the server sends back on I/O threads. Each entry's intent is read off the queue
 * right after its tap, so the taps must stay in this order.
 */
package com.elsavia.film.ui.business.mine;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elsavia.film.R;
import com.elsavia.film.ui.ProxyActivity;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.business.enterprise.ApplyEnterpriseExperienceActivity;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.film.ui.business.mine.about.AboutActivity;
import com.elsavia.film.ui.business.mine.account.AccountInfoActivity;
import com.elsavia.film.ui.business.mine.card.main.MineCardPacksActivity;
import com.elsavia.film.ui.business.mine.setting.SettingActivity;
import com.elsavia.film.ui.business.order.OrderRecordListActivity;
import com.elsavia.ztsdk.activiy.ReceiptWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.MineEndpoints;

/**
 * Job: the mine page from the home screen's avatar. It shows the account, its hearing-impaired
 * state from userInfo and the remaining time on the card-pack row, and each entry opens its screen
 * (account, rights, card packs, orders, help, receipts, about, settings, enterprise trial, mall).
 */
@RunWith(RobolectricTestRunner.class)
public class MinePageJobTest {
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    @Test
    public void theAvatarOpensTheMinePageWhoseEntriesOpenTheirScreens() {
        String phone = "13900000101";
        server.hearingImpaired.add(phone);
        long now = System.currentTimeMillis();
        // The card runs from a day ago to a day ahead, so it counts as valid. Its remaining value
        // of 7200 seconds is what the row later shows as 02:00:00.
        server.addCard(phone, "畅享包", 1, "7200", now - 24 * 3600 * 1000L, now + 24 * 3600 * 1000L);
        MineScreens.logIn(phone);
        ActivityController<MainPagerActivity> screen = Robolectric.buildActivity(MainPagerActivity.class).setup();
        MainPagerActivity main = screen.get();
        // The home screen is the fragment in the main pager's container. Its avatar view is the
        // entry point to the mine page.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        tap(home.binding.ivUserHead);
        MineActivity mine = next(main, MineActivity.class);

        // The logged-in block is visible and the name ends with the phone's last four digits,
        // 0101.
        assertEquals(View.VISIBLE, mine.binding.llLoginSuccessParent.getVisibility());
        assertTrue(mine.binding.tvUserName.getText().toString().endsWith("0101"));
        // Both the hearing-impaired state and the card remainder arrive from the server, so they
        // are polled for rather than asserted at once.
        waitUntil(() -> mine.binding.ivHearingImpairedAuthenticationStatus.isSelected());
        waitUntil(() -> MineScreens.texts(mine.binding.llMineCardPacks).equals("我的卡包|剩余时长：02:00:00|"));

        tap(mine.binding.llLoginSuccessParent);
        next(mine, AccountInfoActivity.class);
        tap(mine.binding.llMicrophoneEquity);
        // Rights open a generic ProxyActivity, so the screen is told apart by the title resource
        // passed as the NAV_FRAGMENT_TITLE extra. A missing extra reads as 0 and fails the check.
        Intent rights = shadowOf(mine).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), rights.getComponent().getClassName());
        assertEquals(R.string.title_my_k1_right, rights.getIntExtra("NAV_FRAGMENT_TITLE", 0));
        tap(mine.binding.llMineCardPacks);
        next(mine, MineCardPacksActivity.class);
        tap(mine.binding.llMineOrder);
        next(mine, OrderRecordListActivity.class);
        tap(mine.binding.llHelpFeedback);
        // Help and the mall are only checked by the intent they start; neither screen is built.
        assertEquals(WebViewActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        tap(mine.binding.llReceipt);
        next(mine, ReceiptWebActivity.class);
        tap(mine.binding.llAbout);
        next(mine, AboutActivity.class);
        tap(mine.binding.ivSetting);
        next(mine, SettingActivity.class);
        tap(mine.binding.llEnterpriseExperienceParent);
        next(mine, ApplyEnterpriseExperienceActivity.class);
        tap(mine.binding.tvBuyEnjoyBag);
        // The mall class is matched by name suffix because it is not referenced directly here.
        assertTrue(shadowOf(mine).getNextStartedActivity().getComponent().getClassName().endsWith("MallWebActivity"));
        // Removes this phone's cards so they do not stay in the shared server's state for later
        // tests.
        server.cards.remove(phone);
        // Runs the main screen through its remaining lifecycle so it is torn down before the next
        // test.
        screen.pause().stop().destroy();
    }
}
