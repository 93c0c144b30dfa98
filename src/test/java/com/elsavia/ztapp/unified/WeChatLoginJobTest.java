/*
 * Replaces the WeChat SDK's IWXAPI with a dynamic proxy so the test itself plays the WeChat app:
 * it records outgoing requests and, when an intent is handled, replies with a prepared SendAuth
 * response. The proxy is installed through UnifiedConfigureManager after the login screen opens
 * and before the WeChat button is tapped. The response is filled in only after the request has
 * been seen, so it can carry the request's state. Starting WXEntryActivity then delivers the
 * answer and leads to the bind screen, where the SMS bind is checked against the stub's
 * wechatBindings map.
 */
package com.elsavia.ztapp.unified;

import static com.elsavia.ztapp.unified.AccountScreens.next;
import static com.elsavia.ztapp.unified.AccountScreens.sendCodeLink;
import static com.elsavia.ztapp.unified.AccountScreens.tap;
import static com.elsavia.ztapp.unified.AccountScreens.type;
import static com.elsavia.ztapp.unified.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.film.wxapi.WXEntryActivity;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityBindWxBinding;
import com.elsavia.ztapp.unified.ui.bindwx.WxBindActivity;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager2;
import stub.AccountEndpoints;

/**
 * Job: log in with WeChat and bind a phone to the WeChat account. The WeChat app is played by the
 * test: it takes the authorisation request and answers with a code, which WeChat delivers to the
 * app's wxapi entry. The WeChat user is not bound yet, so the bind screen follows; an SMS code
 * binds the phone and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginJobTest {
    /**
     * Stub server read for issued codes and recorded WeChat bindings.
     */
    private static AccountEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = AccountScreens.server();
    }

    @Test
    public void weChatLoginThenBindAPhone() throws Exception {
        // Every sendReq argument lands here; the first one is expected to be the authorisation
        // request.
        List<BaseReq> requests = new ArrayList<>();
        // One shared response object, changed later; handleIntent delivers whatever it holds at
        // that moment.
        SendAuth.Resp answer = new SendAuth.Resp();
        IWXAPI weChat = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Dispatches on the method name: the app sees WeChat as installed, sendReq
                    // succeeds by recording the request, and handleIntent passes the answer to the
                    // handler's onResp.
                    switch (method.getName()) {
                        case "isWXAppInstalled":
                            return true;
                        case "sendReq":
                            return requests.add((BaseReq) args[0]);
                        case "handleIntent":
                            ((IWXAPIEventHandler) args[1]).onResp(answer);
                            return true;
                        default:
                            // Every other method does nothing: boolean ones answer false, the rest
                            // null.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        NormalLoginNewActivity login = AccountScreens.loginFromHome(AccountScreens.home());
        // Installs the proxy after the login screen is open and before the tap, so the WeChat
        // button uses it.
        UnifiedConfigureManager.getInstance().setWxApi(weChat);
        tap(login.findViewById(R.id.login_wechat_btn));
        // The tap is expected to send the request synchronously; get(0) throws if nothing was
        // sent.
        SendAuth.Req request = (SendAuth.Req) requests.get(0);
        assertEquals("snsapi_userinfo", request.scope);
        answer.errCode = 0;
        answer.code = "wechat-code-1";
        // Copies the request's state into the answer, as WeChat would echo it back.
        answer.state = request.state;

        // The entry activity is expected to hand its intent to handleIntent, which is where the
        // proxy delivers the prepared answer.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The entry finishes after handling the answer and starting the next screen.
        waitFor(() -> entry.isFinishing());
        WxBindActivity bind = next(entry, WxBindActivity.class);
        UnifiedActivityBindWxBinding screen = bind.binding;
        screen.includePrivacy.agreePrivacyCheckbox.setChecked(true);
        type(screen.containerPhone, "13600000009");
        tap(sendCodeLink(screen.containerVerifyCode));
        // Bind codes are keyed "wxBind:" plus the phone.
        waitFor(() -> server.codes.containsKey("wxBind:13600000009"));
        type(screen.containerVerifyCode, server.codes.get("wxBind:13600000009"));
        tap(screen.includeLoginBtn.doLogin);
        waitFor(() -> AccountManager2.getInstance().isLoggedIn());
        // The stub records the binding under "wx_" plus the WeChat code.
        assertEquals("13600000009", server.wechatBindings.get("wx_wechat-code-1"));
        assertEquals("13600000009", AccountManager2.getInstance().getPhone2());
        assertTrue(bind.isFinishing());
        assertTrue("the login screens close on wx_login_action", login.isFinishing());
        AccountScreens.closeHome();
        SharePreferencesUtils.remove("unified_account_phone");
    }
}
