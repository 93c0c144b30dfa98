/*
 * Walks the first-start consent flow. With POLICY_FIRST_USE true the home opens the
 * AgreementDialog. Its first button leaves a gated action unrun and keeps the flag set. The button
 * on the dialog shown next runs that action, clears the flag, makes FilmModuleManager ready and
 * reports the agreement to AppEndpoints under the logged-in phone.
 */
package com.elsavia.film.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.elsavia.film.R;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.dialog.AgreementDialog;
import app.log.PrefsUtils;
import stub.AppEndpoints;
import stub.StubServer;

/** Job 1: the consent asked on the first start gates the home, and agreeing records it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void decliningKeepsTheHomeGatedAndAgreeingRecordsTheConsent() {
        AppEndpoints server = HomeScreens.server();
        // Logging in gives the server a phone number to record the agreement under.
        HomeScreens.logIn();
        PrefsUtils.putBoolean("POLICY_FIRST_USE", true);
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof AgreementDialog && consent.isShowing());

        consent.findViewById(R.id.tv_add_opinion).performClick();
        AtomicBoolean ran = new AtomicBoolean();
        // The action is registered after the first click, so it is held back behind the consent.
        AppPrivacyHelper.checkPolicyThen(main, () -> ran.set(true));
        assertFalse(ran.get());
        assertTrue(PrefsUtils.getBoolean("POLICY_FIRST_USE", true));

        // After the first click another dialog is shown, and its button is the one that agrees.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_not_agree).performClick();
        // Idling runs the posted work that calls the held action.
        ShadowLooper.idleMainLooper();
        assertTrue(ran.get());
        assertFalse(PrefsUtils.getBoolean("POLICY_FIRST_USE", true));
        assertTrue(FilmModuleManager.getInstance().ready);
        // The agreement reaches the server later, so its record is waited on before the assertion.
        HomeScreens.waitUntil(() -> server.protocolAgreed.contains("13800000000"));
        assertTrue(server.protocolAgreed.contains("13800000000"));
    }
}
