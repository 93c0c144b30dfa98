/*
 * Runs a one-tap phone-number login on top of OneKeyLoginManager and falls back to the normal
 * login screen whenever a step fails. onCreate registers a WeChat-login broadcast receiver,
 * installs InnerHandler, then calls initShanYan, which initialises the SDK, checks phone info and
 * opens the authorisation page in showOneKeyUi. The page's token is posted to the server, and the
 * reply comes back through the handler as a LOGIN_FINISHED message that finishedLogin turns into
 * account storage, a bind-WeChat redirect or a failure toast. The static loginCallBackListener is
 * shared across instances and handed on to NormalLoginNewActivity, and isChecked mirrors the
 * agreement checkbox on the SDK page.
 */
package com.elsavia.ztapp.unified.ui.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.base.BaseDataBindingActivity;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.OneKeyLoginConfigUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ActivityUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityOneKeyLoginBinding;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.OneLoginRequest;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UnifiedConstant;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.ui.bindwx.WxBindActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class OneKeyLoginActivity extends BaseDataBindingActivity<UnifiedActivityOneKeyLoginBinding> {

    private static final String TAG = "OneKeyLoginActivity";

    private static boolean quickLogin = true;

    /**
     * Static, so it outlives any single activity instance; it must be set through
     * setLoginCallBackListener before the activity starts for success and data events to be
     * reported.
     */
    private static LoginManager.LoginCallBackListener loginCallBackListener;

    /**
     * Only "wx_login_action" is registered, so each broadcast received here both signals
     * BEGIN_REQUEST and closes the activity; the null check covers a broadcast arriving before
     * onCreate assigns the handler.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(handler!=null){
                handler.sendEmptyMessage(BaseHandler.BEGIN_REQUEST);
            }
            LogUtils.d(TAG, "微信登录 result: 接收到通知");
            if ("wx_login_action".equals(intent.getAction())) {
                closeActivity();
            }
        }
    };

    /**
     * Written only by the ActionListener in showOneKeyUi; WeChat login is refused with a privacy
     * prompt while it is false.
     */
    private boolean isChecked = false;

    /**
     * SDK callbacks may arrive off the main thread, so the toast is posted to the UI thread, while
     * jump2NormalLogin runs directly on the calling thread.
     */
    private void cancelOneKeyLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeText(ResourceUtils.getString(R.string.unified_toast_login_failed_auto_change), Toast.LENGTH_SHORT, UnifiedConfigureManager.getInstance().getContext().getResources().getDimension(R.dimen.unified_login_failed_auto_change_offset)).show();
            }
        });
        jump2NormalLogin();
    }

    /**
     * A null result reaches here from either request's onError, because an empty message leaves
     * msg.obj null. It is then treated as a failure, and without third-party login support the
     * user is moved on to normal login instead of staying on this screen.
     */
    private void finishedLogin(LoginResult loginResult) {
        if (loginResult == null) {
            loginFailed();
            if (!tjztLoginConfigure.isSupportThirdPartyLogin()) {
                cancelOneKeyLogin();
            }
        } else {
            if (loginResult.isSuc()) {
                AccountInfo accountInfo = loginResult.getBiz();

                // Compared with Objects.equals against a boxed 2, so only a bind status equal to 2
                // leads to the WeChat bind screen; any other value goes on to account login.
                if (Objects.equals(2, accountInfo.getBindStatus())) {
                    Intent intent = new Intent(this, WxBindActivity.class);
                    intent.putExtra("wxUserMark", accountInfo.getWxUserMark());
                    startActivity(intent);
                    closeActivity();
                } else {
                    // If the account manager rejects the account, the activity stays open and only
                    // a failure toast is shown.
                    if(UnifiedAccountManager.getInstance().login(accountInfo)){
                        if (loginCallBackListener != null) {
                            loginCallBackListener.onLoginSuc(JsonUtils.toJsonString(accountInfo));
                            setLoginCallBackListener(loginCallBackListener);

                            HashMap<String, String> map = new HashMap<>();
                            map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                            map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                            // If getUserInfo() is null the exception is swallowed and the event is
                            // still sent, carrying only type and group; isreg is "是" when
                            // getIsReg() is 1 and "否" for any other value.
                            try {
                                map.put("id", (accountInfo.getUserInfo().getUserId())+"");
                                map.put("isreg", accountInfo.getIsReg()==1?"是":"否");
                            } catch (Exception e) {
                            }
                            loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00012, map);
                        }
                        closeActivity();
                    }else{
                        ToastUtils.makeLoginFailed().show();
                    }


                }
            } else {
                ToastUtils.makeLoginFailed().show();
            }
        }
    }

    public static LoginManager.LoginCallBackListener getLoginBack() {
        return loginCallBackListener;
    }

    @Override
    public int getLayout() {
        return R.layout.unified_activity_one_key_login;
    }


    /**
     * Sends END_REQUEST to the base handler before showing the generic failure toast.
     */
    private void loginFailed() {
        handler.sendEmptyMessage(BaseHandler.END_REQUEST);
        ToastUtils.makeLoginFailed().show();
    }

    private void registerBroadcastReceiver() {
        LogUtils.d(TAG, "微信登录 result: 注册了");
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_login_action");
        registerReceiver(mBroadcastReceiver, filter);
    }


    /**
     * Extends the base handler with LOGIN_FINISHED; super.handleMessage runs first, so the base
     * message codes keep working. The constructor is private, so instances are made only inside
     * this activity.
     */
    @SuppressLint("HandlerLeak")
    public class InnerHandler extends BaseDataBindingActivity<UnifiedActivityOneKeyLoginBinding>.BaseHandler {

        public static final int LOGIN_FINISHED = 4;

        private InnerHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is null for empty messages, and casting null is allowed, so finishedLogin
            // then takes its failure branch.
            if (msg.what == LOGIN_FINISHED) {
                finishedLogin((LoginResult) msg.obj);
            }
        }

    }

    /**
     * Both callbacks post to the handler rather than calling finishedLogin directly, so result
     * handling always runs through InnerHandler on the handler's thread.
     */
    private void requestOneKeyLogin(OneLoginRequest request) {
        post(UrlManager.getInstance().QUICK_LOGIN, request.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "请求url" + UrlManager.getInstance().QUICK_LOGIN);
                LogUtils.d(TAG, "请求成功，返回：" + response);
                LoginResult result = Result.of(response, LoginResult.class);
                Message message = new Message();
                message.what = InnerHandler.LOGIN_FINISHED;
                message.obj = result;
                handler.sendMessage(message);
            }

            @Override
            public void onError(String exception) {
                LogUtils.d(TAG, "请求失败，返回：" + exception);
                // An empty LOGIN_FINISHED message means a null result, which finishedLogin handles
                // as a failed login.
                handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
            }
        });
    }

    /**
     * The authorisation code is posted as the raw request body. Unlike the quick-login path,
     * END_REQUEST is sent before LOGIN_FINISHED on both success and error.
     */
    private void requestWxLogin(String code) {
        post(UrlManager.getInstance().WX_LOGIN, code, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                LogUtils.d(TAG, "微信登录 result: " + response);
                Message message = new Message();
                message.what = InnerHandler.LOGIN_FINISHED;
                message.obj = Result.of(response, LoginResult.class);
                handler.sendMessage(message);
            }

            @Override
            public void onError(String exception) {
                LogUtils.d(TAG, "微信登录 error: " + exception);
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
            }
        });
    }

    /**
     * Stores the listener in the static field shared by every instance and by later calls to
     * jump2NormalLogin.
     */
    public static void setLoginCallBackListener(LoginManager.LoginCallBackListener listener) {
        loginCallBackListener = listener;
    }

    /**
     * appId is captured here so the token request built later in the login callback carries the
     * same SDK app id that was used for init.
     */
    private void showOneKeyUi() {
        final String appId = tjztLoginConfigure.getShanyanAppId();
        OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyLoginConfigUtils.getCJSConfig(getApplicationContext(), new OneKeyLoginConfigUtils.IOneKeyEvent() {
            @Override
            public void onClickClose() {
                // isFastDDoubleClick drops repeated taps, so closeActivity is not run twice.
                if (isFastDDoubleClick())return;
                closeActivity();
            }

            @Override
            public void onUseOtherLogin() {
                // Reports that the user switched to another login method before leaving for the
                // normal login screen.
                if (loginCallBackListener != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                    map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                    loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00001, map);
                }
                jump2NormalLogin();
            }

            @Override
            public void onUseWechatLogin() {
                if (isFastDDoubleClick())return;
                UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
                // The WeChat flow starts only after the agreement checkbox reported by the
                // ActionListener is ticked.
                if (isChecked) {
                    UnifiedConfigureManager.getInstance().jump2WeChatLogin();
                } else {
                    ToastUtils.makeAgreePrivacy().show();
                }
            }
        }));
        //设置授权回调监听
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                LogUtils.d(TAG, "闪验调起授权页, code: " + code + ", result: " + result);
                // The loading dialog shown in initShanYan is dismissed once the page status
                // arrives, whatever the outcome; any code other than 1000 abandons one-tap login.
                dialog.dismiss();
                if (code != 1000) {
                    cancelOneKeyLogin();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                LogUtils.d(TAG, "闪验授权状态, code: " + code + ", result: " + result);
                // Code 1000 carries a JSON body whose "token" field is sent to the server. For
                // 1011 the activity closes unless force login is configured, in which case it
                // stays open. Any other code falls back to normal login when third-party login is
                // unsupported, and otherwise only shows a failure.
                if (code == 1000) {
                    String data = (String) JSON.parseObject(result).get("token");
                    OneLoginRequest request = new OneLoginRequest();
                    request.setToken(data);
                    request.setAppId(appId);
                    requestOneKeyLogin(request);
                } else if (code == 1011) {
                    if (!tjztLoginConfigure.isForceLogin()) {
                        closeActivity();
                    }
                } else {
                    if (!tjztLoginConfigure.isSupportThirdPartyLogin()) {
                        cancelOneKeyLogin();
                    } else {
                        loginFailed();
                    }
                }
            }
        });
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int code, int from, String result) {
                if (code == 2) {
                    // For action code 2, a from value of 1 marks the agreement as checked and any
                    // other value clears it.
                    isChecked = from == 1;
                }
            }
        });

    }

    /**
     * Both init and getPhoneInfo must report 1022 before the authorisation page opens. A failed
     * init goes through cancelOneKeyLogin (toast plus normal login), a failed phone-info step
     * jumps to normal login without the toast, and a missing configuration falls back the same way
     * as a failed init.
     */
    public void initShanYan() {

        if (tjztLoginConfigure != null) {
            final String appId = tjztLoginConfigure.getShanyanAppId();
            // Exceptions from showing the dialog are swallowed, so SDK init still goes ahead.
            try {
                if (dialog != null && !dialog.isShow()) {
                    dialog.show();
                }
            } catch (Exception e) {
            }
            OneKeyLoginManager.getInstance().init(UnifiedConfigureManager.getInstance().getContext(), appId, new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                    //初始化完成后即可进行取号操作
                    if (code != 1022) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        cancelOneKeyLogin();
                    } else {
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                                if (code != 1022) {
                                    try {
                                        if (dialog != null && dialog.isShow()) {
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                    }
                                    jump2NormalLogin();
                                } else {
                                    showOneKeyUi();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            cancelOneKeyLogin();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        registerBroadcastReceiver();
        // The handler must exist before initShanYan, because every SDK and network callback path
        // ends by posting to it.
        handler = new InnerHandler();

        //组件加载时开启初始化
        initShanYan();

    }

    /**
     * 关闭页面，子类可以重写销毁相关操作
     */
    @Override
    public void closeActivity() {
        // Closes the SDK's authorisation page as well as this activity, then applies the fade-out
        // transition.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        finish();
        ActivityUtils.finishedAnimFade(this);
    }

    @Override
    public void jump2NormalLogin() {
        // Passes the static listener on so the normal login screen reports to the same caller.
        if (loginCallBackListener != null) {
            NormalLoginNewActivity.setLoginCallBackListener(loginCallBackListener);
        }
        super.jump2NormalLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped in a try block, and any exception it throws is ignored.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // Checked before super.onResume, so returning to this screen after a login completed
        // elsewhere closes it at once.
        if (UnifiedAccountManager.getInstance().isLogin()){
            closeActivity();
        }
        super.onResume();
    }
}
