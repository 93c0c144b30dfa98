/*
 * Helpers shared by the home tests. They fetch the StubServer's endpoints, log in a fixed session,
 * start MainPagerActivity past the consent gate, find its HomeFragment and pump the main looper
 * until a condition holds. logIn registers the session on the server before saving it in
 * AccountManager2, so the server maps the app's requests to that phone number.
 */
package com.elsavia.film.home;

import com.elsavia.film.R;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import stub.AccountEndpoints;
import stub.AppEndpoints;
import stub.StubServer;

/** What the home tests share: the server stand-in, a logged-in user, and the home screen behind the start. */
final class HomeScreens {
    /**
     * Session id used by logIn and by the tests that key server data, such as SI tasks, under it.
     */
    static final String SESSION = "home-session";

    private HomeScreens() {
    }

    static AppEndpoints server() {
        // Goes through StubServer.start(), as the test classes' own setup does, before handing out
        // the AppEndpoints.
        return StubServer.start().endpoints(AppEndpoints.class);
    }

    static void logIn() {
        // The server side learns the session first, mapped to the same phone number the saved user
        // info carries.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put(SESSION, "13800000000");
        OneKeyLoginResponseEntity login = new OneKeyLoginResponseEntity();
        login.setSessionId(SESSION);
        OneKeyLoginResponseEntity.UserInfoBean user = new OneKeyLoginResponseEntity.UserInfoBean();
        user.setUserId(7L);
        user.setPhone("13800000000");
        user.setCcode("86");
        login.setUserInfo(user);
        AccountManager2.getInstance().saveLoginInfo(login);
    }

    /** MainPagerActivity after an earlier start recorded the consent. */
    static ActivityController<MainPagerActivity> home() {
        // Marks the consent as already given, so the home opens instead of the AgreementDialog
        // that a true flag brings up.
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        ActivityController<MainPagerActivity> controller = Robolectric.buildActivity(MainPagerActivity.class).setup();
        // Idling runs work posted during setup, so the fragment is attached before fragment()
        // looks it up.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static HomeFragment fragment(MainPagerActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    /** Runs the main looper until the condition holds (server answers arrive on I/O threads). */
    static void waitUntil(BooleanSupplier condition) {
        // Gives up after ten seconds without failing; the caller's own assertion then reports a
        // condition that never held.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass advances the main looper by 50 ms, running what was posted, and then
            // checks the condition again.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
