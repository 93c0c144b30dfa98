/*
 * Checks how the export page handles bad e-mail input. It opens the export page directly and
 * enters two addresses into the same dialog. An empty address is rejected on the device with a
 * toast and no request. A malformed one is sent, and the toast then shows the server's refusal.
 * The static server lets the test see both the request log and the stored exports.
 */
package com.elsavia.film.ui.business.mine.about;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elsavia.film.R;
import com.elsavia.film.ui.business.mine.MineScreens;
import com.elsavia.film.ui.business.mine.personal_info.export.EmailInputDialog;
import com.elsavia.film.ui.business.mine.personal_info.export.PersonalInfoExportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.MineEndpoints;

/**
 * The export's e-mail check: an empty address sends nothing and asks for one, a malformed one is
 * refused by the server with its message; either way the dialog stays open and nothing is exported.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportEmailRulesTest {
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    @Test
    public void emptyAndMalformedAddressesAreRefused() {
        String phone = "13900000402";
        MineScreens.logIn(phone);
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInfoExportActivity.start(about);
        PersonalInfoExportActivity export = next(about, PersonalInfoExportActivity.class);
        tap(export.findViewById(R.id.tv_export_info));
        EmailInputDialog dialog = AboutAndPersonalInfoJobTest.shown(export, EmailInputDialog.class);
        TextView input = dialog.requireView().findViewById(R.id.et_input_email);
        View ensure = dialog.requireView().findViewById(R.id.tv_ensure);

        // An empty address is stopped before any request, so the toast is checked right after the
        // tap with no wait.
        input.setText("");
        tap(ensure);
        assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
        input.setText("me@example");
        tap(ensure);
        // A malformed address does reach the server; the request log proves it was sent.
        waitUntil(() -> server.exportRequests.contains("me@example"));
        // The refusal text comes back from the server asynchronously, so the latest toast is
        // polled for it.
        waitUntil(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // Runs any pending main-thread work, so a dismissal of the dialog would already have
        // happened before the checks below.
        ShadowLooper.idleMainLooper();
        // No export was stored for this phone, so neither attempt went through.
        assertNull(server.exports.get(phone));
        assertNotNull(AboutAndPersonalInfoJobTest.shown(export, EmailInputDialog.class));
    }
}
