/*
 * Drives the settings screen end to end for one logged-in user whose phone starts with marketing
 * SMS banned. It checks the SMS switch against both the local subscribe flag and the server's
 * per-phone setting. It checks the notification row against the intent it starts, and the
 * payment-mode row against the live account record and the event bus. All steps share one
 * SettingActivity and run in order, so each check starts from the state the previous one left.
 */
package com.elsavia.film.ui.business.mine.setting;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import com.elsavia.film.data.entity.UpdatePaymentMethodTypeEvent;
import com.elsavia.film.ui.business.mine.MineScreens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.PrefsUtils;
import stub.MineEndpoints;
import stub.SIEndpoints;
import stub.StubServer;

/**
 * Job: the settings. The SMS-marketing switch follows the account's BanMarketingSms setting and
 * writes it back; the notification row opens the system's app settings; an enterprise member sees
 * the order payment mode on its row, and choosing enterprise payment changes it on the server and
 * tells the other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Shared by the test and filled once in startServer; its settings map is keyed by phone
     * number.
     */
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    /** Collects the events the payment screen posts. */
    public static class PaymentEvents {
        final List<Object> received = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(UpdatePaymentMethodTypeEvent event) {
            received.add(event);
        }
    }

    @Test
    public void smsSwitchNotificationsAndPaymentModeWork() {
        String phone = "13900000301";
        // Seeding "1" bans marketing SMS, so the screen should come up with the switch off; the
        // map is mutable because the screen writes the setting back into it.
        server.settings.put(phone, new java.util.concurrent.ConcurrentHashMap<>(java.util.Map.of("BanMarketingSms", "1")));
        String session = MineScreens.logIn(phone);
        // The account record is read live by the screens: the test sets org "0" and payment mode
        // "1" here, and later expects the mode to have been rewritten to "0".
        SIEndpoints.Account account = StubServer.start().endpoints(SIEndpoints.class).account(session);
        account.org = "0";
        account.paymentMode = "1";
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(mine);
        SettingActivity settings = next(mine, SettingActivity.class);

        // The flag defaults to true here, so this only passes once the screen has read the banned
        // setting and stored false.
        waitUntil(() -> !PrefsUtils.getBoolean("MESSAGE_SUBSCRIBE_FLAG", true));
        assertTrue(!settings.binding.switchSmsReminder.isChecked());
        // The seeded "1" comes back as "true", so the screen has written the setting back as a
        // boolean string before the tap below.
        waitUntil(() -> "true".equals(server.settings.get(phone).get("BanMarketingSms")));
        // One tap turns subscription on: the server value becomes "false" (not banned) and the
        // local flag becomes true.
        tap(settings.binding.switchSmsReminder);
        waitUntil(() -> "false".equals(server.settings.get(phone).get("BanMarketingSms")));
        waitUntil(() -> PrefsUtils.getBoolean("MESSAGE_SUBSCRIBE_FLAG", false));
        assertTrue(settings.binding.switchSmsReminder.isChecked());

        tap(settings.binding.llNotifyParent);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        // The row's texts show its label and the personal-account mode that payment mode "1"
        // gives.
        waitUntil(() -> MineScreens.texts(settings.binding.llPaymentMethodsForOrders).equals("订单支付方式|个人账户支付|"));
        PaymentEvents events = new PaymentEvents();
        // Registered before the tap so the one event posted on choosing enterprise payment is
        // caught, and unregistered once it arrives so it collects nothing afterwards.
        EventBus.getDefault().register(events);
        tap(settings.binding.llPaymentMethodsForOrders);
        OrderPaymentMethodSettingActivity payment = next(settings, OrderPaymentMethodSettingActivity.class);
        // The check marks follow the current mode: personal is ticked and enterprise hidden until
        // the choice is made.
        waitUntil(() -> payment.binding.ivBusinessBenefitPayment.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, payment.binding.ivPersonalAccountPayment.getVisibility());
        tap(payment.binding.llBusinessBenefitPayment);
        // The account assertions run only after exactly one event has arrived, by which point the
        // server holds the new mode.
        waitUntil(() -> events.received.size() == 1);
        EventBus.getDefault().unregister(events);
        assertEquals("0", account.paymentMode);
        assertEquals(View.VISIBLE, payment.binding.ivBusinessBenefitPayment.getVisibility());
        assertEquals(View.GONE, payment.binding.ivPersonalAccountPayment.getVisibility());
    }
}
