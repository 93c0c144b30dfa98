/*
 * Starts a login when the page asks, after the privacy policy check, and answers with the login
 * entity once the session changes. The handler registers itself as the SessionListener under the
 * tag "LoginHandler_JsLogin" and stores the request's callback in a field for onSessionChanged to
 * use, so a newer request replaces an older one's callback.
 */
package com.elsavia.film.ui.business.webview.mall.handler;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.account.SessionListener;
import bridge.BridgeCallback;

import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;

import json.JsonParser;

/**
 * 登录处理器
 * 对应 JS 动作：elsavia_login
 */
public class LoginHandler implements BridgeHandler, SessionListener {

    public final FragmentActivity activity;
    /**
     * Overwritten by each request and kept after a reply, so a later session change with the same
     * tag answers the same callback again.
     */
    public BridgeCallback responseCallback;

    public LoginHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback responseCallback) {
        this.responseCallback = responseCallback;
        // startLogin is passed to the privacy check as the step that runs afterwards.
        AppPrivacyHelper.checkPolicyThen(activity, this::startLogin);
    }

    private void startLogin() {
        UnifiedLoginManager.getInstance().login(
                activity,
                "LoginHandler_JsLogin",
                this
        );
    }

    @Override
    public Lifecycle getLifecycle() {
        // Supplies the host activity's lifecycle, as the SessionListener interface requires.
        return activity.getLifecycle();
    }

    @Override
    public void onSessionChanged(Object tag) {
        // Reacts only to session changes that carry this handler's tag, and only after a request
        // has stored a callback.
        if ("LoginHandler_JsLogin".equals(tag) && responseCallback != null) {
            OneKeyLoginResponseEntity entity = UnifiedLoginManager.getLoginEntity();
            responseCallback.onResult(new JsonParser().toJson(entity));
        }
    }
}
