/*
 * Covers two edge cases of the SMS-marketing switch on a freshly opened settings screen. A blank
 * server value must turn both the switch and the local subscribe flag on, and without a login a
 * tap must leave the switch off. Both tests share the class's server handle and the open helper,
 * which starts the screen from a throwaway host and returns the screen that host launched.
 */
package com.elsavia.film.ui.business.mine.setting;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsavia.film.ui.business.mine.MineScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import stub.MineEndpoints;

/**
 * The SMS-marketing switch: an empty BanMarketingSms means subscribed, and a logged-out user
 * can't turn it on.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsSwitchRulesTest {
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    private static SettingActivity open() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(mine);
        return next(mine, SettingActivity.class);
    }

    /**
     * Replaces the phone's whole settings map with a mutable one holding only BanMarketingSms.
     */
    private static void seed(String phone, String value) {
        server.settings.put(phone, new ConcurrentHashMap<>(Map.of("BanMarketingSms", value)));
    }

    @Test
    public void anEmptySettingMeansSubscribed() {
        seed("13900000311", "");
        MineScreens.logIn("13900000311");
        // Preset to false so that a pass can only come from the screen reading the empty value and
        // storing true.
        PrefsUtils.putBoolean("MESSAGE_SUBSCRIBE_FLAG", false);
        SettingActivity settings = open();
        waitUntil(() -> settings.binding.switchSmsReminder.isChecked());
        assertTrue(PrefsUtils.getBoolean("MESSAGE_SUBSCRIBE_FLAG", false));
    }

    @Test
    public void loggedOutTheSwitchStaysOff() {
        // Logout runs only when a login left by an earlier test in this process is still active.
        if (AccountManager2.getInstance().isLoggedIn()) {
            AccountManager2.getInstance().logout();
        }
        SettingActivity settings = open();
        assertFalse(settings.binding.switchSmsReminder.isChecked());
        tap(settings.binding.switchSmsReminder);
        assertFalse(settings.binding.switchSmsReminder.isChecked());
    }
}
