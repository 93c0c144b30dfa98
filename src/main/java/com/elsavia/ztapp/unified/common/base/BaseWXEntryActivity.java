/*
 * Handles WeChat OpenSDK callbacks for an authorization login and carries the result through to
 * the app's login flow. onCreate hands the launching intent to the SDK, and onResp checks the
 * returned state against the one stored by UnifiedConfigureManager before posting the auth code to
 * the WeChat login endpoint. The network callback wraps the reply in a LOGIN_FINISHED message, and
 * InnerHandler passes it to finishedLogin. That method either opens the bind screen or logs the
 * account in and notifies the registered login callback. auth_code is the state shared between the
 * request and the result handling.
 */
package com.elsavia.ztapp.unified.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityWxentryBinding;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.WxLoginRequest;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.ui.bindwx.WxBindActivity;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.login.OneKeyLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Objects;

public abstract class BaseWXEntryActivity
        extends BaseDataBindingActivity<UnifiedActivityWxentryBinding> implements IWXAPIEventHandler {
    private static final String TAG = "BaseWXEntryActivity";
    /**
     * Extra name under which the account's wxUserMark is handed to WxBindActivity.
     */
    public static final String INTENT_KEY_WX_USER_MARK = "wxUserMark";

    /**
     * Turns LOGIN_FINISHED messages into finishedLogin calls; msg.obj holds the parsed reply, or
     * null when the request failed.
     */
    @SuppressLint("HandlerLeak")
    public class InnerHandler extends BaseHandler {
        public static final int LOGIN_FINISHED = 4;

        private InnerHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOGIN_FINISHED) {
                finishedLogin((LoginResult) msg.obj);
            }
        }
    }

    /**
     * Both request callbacks post here rather than calling finishedLogin directly, so the result
     * is handled in handleMessage.
     */
    private Handler handler = new InnerHandler();
    /**
     * Set by requestWxLogin and read later by finishedLogin, which forwards it to WxBindActivity
     * and to onWeCatInfo; it stays empty until a request is sent.
     */
    private String auth_code = "";

    @Override
    public int getLayout() {
        return R.layout.unified_activity_wxentry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unified_activity_wxentry);
        // When the manager does not report WeChat as initialized, the intent is never handed to
        // the SDK, no response is handled, and nothing here finishes the activity.
        if (UnifiedConfigureManager.getInstance().isWecatInit()) {
            UnifiedConfigureManager.getInstance().getWxApi().handleIntent(
                    getIntent(),
                    this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d(TAG, "微信请求:" + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        // 1: 授权登录的响应
        if (resp.getType() == 1) {
            LogUtils.d(TAG, "微信响应:" + JSON.toJSONString(resp));
            // Every outcome except ERR_OK closes the activity; only ERR_OK with a matching state
            // reaches the login request.
            switch (resp.errCode) {
                //用户拒绝授权
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    closeActivity();
                    break;
                //用户撤销
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    closeActivity();
                    break;
                //发送成功
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // verifyWxAuthState clears the stored state as it checks it, so a second or
                    // stale response is rejected and the activity closes without any request.
                    if (!UnifiedConfigureManager.getInstance().verifyWxAuthState(authResp.state)) {
                        closeActivity();
                        break;
                    }
                    WxLoginRequest wxLoginRequest = new WxLoginRequest();
                    wxLoginRequest.setAuthCode(authResp.code);
                    // 走微信登录接口
                    requestWxLogin(wxLoginRequest);
                    break;
                //用户未安装微信或版本不支持
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    closeActivity();
                    ToastUtils.makeText(ResourceUtils.getString(
                            R.string.unified_toast_aware_failed_wechat)).show();
                    break;
                default:
                    closeActivity();
                    break;
            }
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }


    /**
     * 微信登录
     */
    private void requestWxLogin(WxLoginRequest wxLoginRequest) {
        String url = UrlManager.getInstance().WX_LOGIN;
        // Stored before posting because finishedLogin runs later and has no other way to reach the
        // code.
        auth_code = wxLoginRequest.getAuthCode();
        post(url,
                wxLoginRequest.toJsonString(),
                new HttpClientUtils.OnRequestCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.d(TAG, "微信登录 result: " + result);
                        Message msg = new Message();
                        msg.what = InnerHandler.LOGIN_FINISHED;
                        msg.obj = Result.of(result, LoginResult.class);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.d(TAG, "微信登录 error: " + error);
                        // An empty message leaves obj null, which makes finishedLogin show the
                        // failure toast and close.
                        handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
                    }
                });
    }

    /**
     * A null result closes the activity and returns early. Every other path ends in closeActivity(), including the path
     * that starts WxBindActivity.
     */
    private void finishedLogin(LoginResult result) {
        if (result == null) {
            ToastUtils.makeLoginFailed().show();
            closeActivity();
            return;
        } else if (result.isSuc()) {
            AccountInfo accountInfo = result.getBiz();
            // 2: 需先绑定账号
            if (Objects.equals(Integer.valueOf(2), accountInfo.getBindStatus())) {
                Intent intent = new Intent(BaseWXEntryActivity.this, WxBindActivity.class);
                intent.putExtra("auth_code", auth_code);
                String wxUserMark = accountInfo.getWxUserMark();
                // The normal-login callback wins when both screens have one registered; the bind
                // screen then reports through it.
                if (NormalLoginNewActivity.getLoginBack() != null) {
                    WxBindActivity.setLoginCallBackListener(NormalLoginNewActivity.getLoginBack());
                } else if (OneKeyLoginActivity.getLoginBack() != null) {
                    WxBindActivity.setLoginCallBackListener(OneKeyLoginActivity.getLoginBack());
                }
                intent.putExtra(INTENT_KEY_WX_USER_MARK, wxUserMark);
                startActivity(intent);
            } else {
                Intent intent = new Intent("wx_login_action");
                intent.putExtra("wx_login_entity", "ce");
                sendBroadcast(intent);
                // The returned configuration is discarded here.
                UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
                // The callbacks below get onLoginSuc whether or not this local login succeeded;
                // only the finish and auth-screen close depend on isLogin.
                boolean isLogin = UnifiedAccountManager.getInstance().login(accountInfo);
                if (NormalLoginNewActivity.getLoginBack() != null) {
                    NormalLoginNewActivity.getLoginBack().onLoginSuc(JsonUtils.toJsonString(accountInfo));
                    NormalLoginNewActivity.getLoginBack().onWeCatInfo(auth_code);
                } else if (OneKeyLoginActivity.getLoginBack() != null) {
                    OneKeyLoginActivity.getLoginBack().onLoginSuc(JsonUtils.toJsonString(accountInfo));
                    OneKeyLoginActivity.getLoginBack().onWeCatInfo(auth_code);
                }
                if (isLogin) {
                    finish();
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else {
                    ToastUtils.makeLoginFailed().show();
                }
            }

        } else {
            // Reached when the server replied but isSuc() is false; control still falls through to
            // closeActivity.
            ToastUtils.makeLoginFailed().show();
        }

        closeActivity();
    }

}
