/*
 * Sets the server's latest version to 9.9.9 with release notes, starts the home and waits until
 * NeedUpdateDialog is the latest dialog. It then checks that the dialog's first title ends with
 * that version. The finally block sets latestVersion back to 1.0.0, so later tests on the shared
 * server get that version again.
 */
package com.elsavia.film.home;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.elsavia.film.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.AppEndpoints;
import ui.update.NeedUpdateDialog;

/** Job 2: on resume the home asks the update server, and a newer version is offered in NeedUpdateDialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static AppEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = HomeScreens.server();
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        server.latestVersion = "9.9.9";
        server.releaseNotes = "Faster subtitles";
        try {
            // Starting the home is all it takes to trigger the check, so the controller is not
            // kept.
            HomeScreens.home();
            HomeScreens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NeedUpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof NeedUpdateDialog && dialog.isShowing());
            assertTrue(((TextView) dialog.findViewById(R.id.title1)).getText().toString().endsWith("9.9.9"));
        } finally {
            server.latestVersion = "1.0.0";
        }
    }
}
