package com.elsavia.ztapp.unified;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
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
