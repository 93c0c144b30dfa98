package com.elsavia.ztapp.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.ui.h5.ThirdPartyAcountUnbindActivity;
import com.elsavia.ztapp.unified.ui.h5.ZTCommonJS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job: unbind a third-party account on its H5 page (the screen has no starter in the app, so it is
 * opened with the extras it reads). The page's JS bridge asks for the account data, which is handed
 * to the page only while logged in and only on the unbind page's own origin; its back action
 * closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyUnbindPageTest {

    @Test
    public void pageGetsTheAccountDataOnItsOriginAndClosesOnBack() throws Exception {
        AccountInfo account = new AccountInfo();
        account.setSessionId("session-unbind");
        UnifiedAccountManager.getInstance().login(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyAcountUnbindActivity.class);
        intent.putExtra(ThirdPartyAcountUnbindActivity.URL_UNBIND, "https://passport.example/unbind.html");
        intent.putExtra(ThirdPartyAcountUnbindActivity.BIZ_ID, "koneapp");
        intent.putExtra(ThirdPartyAcountUnbindActivity.SESSION_ID, "session-unbind");
        ThirdPartyAcountUnbindActivity page = Robolectric.buildActivity(ThirdPartyAcountUnbindActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.unified_unbind_web_view);
        assertEquals("https://passport.example/unbind.html", Shadows.shadowOf(web).getLastLoadedUrl());
        ZTCommonJS bridge = (ZTCommonJS) Shadows.shadowOf(web).getJavascriptInterface("AndroidJs");

        bridge.getInitData("");
        ShadowLooper.idleMainLooper();
        String script = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:initData('"));
        assertTrue(script, script.contains("\"bizId\":\"koneapp\"") && script.contains("\"sessionId\":\"session-unbind\""));

        web.loadUrl("https://elsewhere.example/page.html");
        bridge.getInitData("");
        ShadowLooper.idleMainLooper();
        assertEquals("https://elsewhere.example/page.html", Shadows.shadowOf(web).getLastLoadedUrl());

        bridge.navigationBackAction();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        UnifiedAccountManager.getInstance().logout();
    }
}
