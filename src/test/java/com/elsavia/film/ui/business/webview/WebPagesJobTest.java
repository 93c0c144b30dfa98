/*
 * Robolectric tests for the web pages opened from the mine page. The first test clicks the help
 * entry and checks the help page's URL and the customer-service link it starts. It then opens the
 * public-welfare page from the intent the mine page started and asks it, through MallJobTest.call,
 * to enable background playback. Finally it checks that going to the background starts
 * WebViewMediaPlaybackService and that coming back stops it. The second test refuses storage
 * permission while the help page's file chooser is open and checks that the chooser still gets
 * exactly one null answer.
 */
package com.elsavia.film.ui.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.business.mine.MineActivity;
import com.elsavia.film.ui.business.order.OrderScreens;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewMediaPlaybackService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager2;
import app.log.PrefsUtils;
import app.permission.PermissionGroup;
import stub.AccountEndpoints;
import stub.StubServer;

/**
 * Job 4: the mine page's help entry shows the help page (ui/WebViewActivity) with its contact bar,
 * whose customer-service link opens the service page for the user; the mine page's public-welfare
 * entry shows a normal web page, which asks through the bridge to keep its media playing, and the
 * playback service then runs while the screen is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before the app takes the server's address
    }

    @Test
    public void helpAndServicePagesAndBackgroundPlaybackFromTheMinePage() throws Exception {
        // Prepares the order stub as well before the account stub is used.
        OrderScreens.server();
        // Maps session key k-web to a phone number in the account stub before logIn uses that key.
        StubServer.start().endpoints(AccountEndpoints.class).sessions.put("k-web", "13900001234");
        OrderScreens.logIn("k-web");
        PrefsUtils.putBoolean("POLICY_FIRST_USE", false);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

        mine.binding.llHelpFeedback.performClick();
        WebViewActivity help = OrderScreens.next(mine, WebViewActivity.class);
        // The help page's WebView must have loaded the help URL.
        assertEquals(WebUrlConstants.HELP_FEEDBACK_URL, Shadows.shadowOf(help.binding.webView).getLastLoadedUrl());
        help.findViewById(R.id.ll_server_web_click).performClick();
        Intent service = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        // The service page's URL must end with the logged-in user's customer id, and the page must
        // be flagged as a customer-service page with "1".
        assertTrue(service.getStringExtra("unified_web_url").endsWith("&customerId=" + AccountManager2.getInstance().getUserId2()));
        assertEquals("1", service.getStringExtra("isCustomService"));

        // The welfare entry only records a started intent. The test builds NormalWebViewActivity
        // from that intent itself, because Robolectric does not launch started activities.
        mine.binding.clHearingImpairedAuthenticationParent.performClick();
        Intent welfare = Shadows.shadowOf(mine).getNextStartedActivity();
        ActivityController<NormalWebViewActivity> page = Robolectric.buildActivity(NormalWebViewActivity.class, welfare).setup();
        String answer = MallJobTest.call(page.get().binding.webView, "elsavia_enableBackgroundPlayback", "{\"enable\":true}");
        // The handler's answer is the JSON text exactly as sent back through the bridge.
        assertEquals("{\"success\":true}", answer);

        // pause and stop put the page in the background, and that is when the playback service
        // must be started. start brings it back, and once posted work has run, the same service
        // must be stopped.
        page.pause().stop();
        ShadowApplication app = Shadows.shadowOf(page.get().getApplication());
        Intent started = app.getNextStartedService();
        assertEquals(WebViewMediaPlaybackService.class.getName(), started.getComponent().getClassName());
        page.start();
        ShadowLooper.idleMainLooper();
        assertEquals(WebViewMediaPlaybackService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void refusingStorageAnswersTheHelpPagesFileChooser() {
        // The help screen is built with no intent, and the file-chooser callback is captured by
        // collecting every answer in a list.
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        List<Uri[]> answers = new ArrayList<>();
        Shadows.shadowOf(help.binding.webView).getWebChromeClient().onShowFileChooser(help.binding.webView, answers::add, null);
        Fragment asking = help.getSupportFragmentManager().findFragmentByTag("PermissionRequester");
        try {
            // Both storage permissions are denied in one answer to the fragment tagged
            // PermissionRequester, using the request code 1 this test passes.
            asking.onRequestPermissionsResult(1, PermissionGroup.EXTERNAL_STORAGE.permissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            ShadowLooper.idleMainLooper();
        } finally {
            for (String permission : PermissionGroup.EXTERNAL_STORAGE.permissions) {
                PrefsUtils.remove(permission); // the refusal is remembered; later tests ask afresh
            }
        }
        // Exactly one answer, and it is null: the chooser is released with nothing picked instead
        // of being left waiting.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
