/*
 * Opens the normal login screen through the home screen's login path and fires, in turn, the two
 * clickable spans of its consent line. Each click must start the web viewer, and the page its
 * WebView last loaded is compared with the account server's agreement address for that link; the
 * home screen is closed at the end so it takes no events in later tests.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.next;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.ztapp.unified.ui.h5.UnifiedWebViewActivity;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Job: read the user agreement and the privacy policy from the login screen's consent line; each
 * link opens the agreement viewer on its page of the account server.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementJobTest {

    @BeforeClass
    public static void startServer() {
        // The returned endpoints are not kept, because no server state is read here.
        AccountScreens.server();
    }

    @Test
    public void consentLinksOpenTheAgreementPages() throws Exception {
        NormalLoginNewActivity login = AccountScreens.loginFromHome(AccountScreens.home());
        TextView line = login.findViewById(R.id.link_privacy_agreement);
        Spanned text = (Spanned) line.getText();
        // The loop maps links[i] to type=i+1: links[0] must load the address ending
        // type=1&bizId=koneapp, and links[1] the one ending type=2&bizId=koneapp.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String base = NetworkUrlConstants.getHttpBaseUrl() + "user/mobile.html#/agreement?type=";
        for (int i = 0; i < 2; i++) {
            links[i].onClick(line);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass checks
            // only the screen that its own click opened.
            UnifiedWebViewActivity viewer = next(login, UnifiedWebViewActivity.class);
            WebView page = viewer.findViewById(R.id.unified_web_view);
            assertEquals(base + (i + 1) + "&bizId=koneapp", Shadows.shadowOf(page).getLastLoadedUrl());
        }
        AccountScreens.closeHome();
    }
}
