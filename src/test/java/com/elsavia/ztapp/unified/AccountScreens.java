package com.elsavia.ztapp.unified;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.login.OneKeyLoginActivity;

import app.account.AccountManager2;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stub.AccountEndpoints;
import stub.StubServer;

/**
 * What the account tests share: the account server stand-in, waiting for its answers (the
 * module's HTTP calls run on their own threads and post back to the main looper), and the parts
 * of the account screens that a user touches.
 */
final class AccountScreens {
    private AccountScreens() {
    }

    static AccountEndpoints server() {
        return StubServer.start().endpoints(AccountEndpoints.class);
    }

    private static ActivityController<MainPagerActivity> mainScreen;

    /** Back on the home screen from the screens above it: it is paused and resumed. */
    static void returnHome() {
        mainScreen.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Closes the home screen: left started, it keeps taking the app's events in later tests. */
    static void closeHome() {
        mainScreen.pause().stop().destroy();
    }

    /** The home screen behind the start, with the privacy consent given. */
    static HomeFragment home() throws InterruptedException {
        if (AccountManager2.getInstance().isLoggedIn()) {
            AccountManager2.getInstance().logout();
        }
        UnifiedAccountManager.getInstance().logout();
        mainScreen = Robolectric.buildActivity(MainPagerActivity.class).setup();
        MainPagerActivity main = mainScreen.get();
        if (main.policyDialog != null && main.policyDialog.isShowing()) {
            main.policyDialog.findViewById(com.elsavia.film.R.id.tv_not_agree).performClick();
        }
        ShadowLooper.idleMainLooper();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(com.elsavia.film.R.id.fragmentContainerView);
    }

    /**
     * Logs in from the home screen: its SI tab's login link opens one-key login, which the carrier
     * SDK stand-in refuses, so the normal login screen follows.
     */
    static NormalLoginNewActivity loginFromHome(HomeFragment home) throws InterruptedException {
        tap(home.binding.rbSi);
        tap(home.binding.tvLogin);
        OneKeyLoginActivity oneKey = next(home.requireActivity(), OneKeyLoginActivity.class);
        ShadowLooper.idleMainLooper();
        NormalLoginNewActivity login = next(oneKey, NormalLoginNewActivity.class);
        login.binding.includePrivacy.agreePrivacyCheckbox.setChecked(true);
        return login;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Types into an input; the screens ignore taps closer than 500 ms, so a pause follows. */
    static void type(CustomEditTextNew input, String text) throws InterruptedException {
        input.setText(text);
        Thread.sleep(510);
    }

    static void tap(View view) throws InterruptedException {
        view.performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(510);
    }

    static View sendCodeLink(CustomEditTextNew input) {
        return input.findViewById(R.id.send_verify_code);
    }

    static String resendText(CustomEditTextNew input) {
        return ((TextView) input.findViewById(R.id.resend_verify_code)).getText().toString();
    }

    static String error(CustomEditTextNew input) {
        return ((TextView) input.findViewById(R.id.error_tip)).getText().toString();
    }

    /** The screen that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
