/*
 * Binds a phone number to a WeChat sign-in. The user enters a phone number, plus a dial code when
 * multi-region login is enabled, and an SMS code. The user asks the server to send the code, then
 * submits the bind request. Network callbacks do not touch the views; they post Messages to
 * InnerHandler, which on the main thread either starts the 60-second resend countdown or handles
 * the bind result. On success the account manager is logged in, a broadcast is sent, the static
 * login callback taken in onCreate from the login screens is told, and the screen closes. Text
 * watchers keep the login and send-code buttons in step with the inputs.
 */
package com.elsavia.ztapp.unified.ui.bindwx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.base.BaseDataBindingActivity;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.RegionSelectUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ActivityUtils;
import com.elsavia.ztapp.unified.common.utils.ui.KeyboardUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityBindWxBinding;
import com.elsavia.ztapp.unified.entity.RegionBean;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.WxBindRequest;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.ui.dialog.RegionSelectBottomFragment;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.login.OneKeyLoginActivity;

/**
 * 微信绑定手机号
 */
public class WxBindActivity extends BaseDataBindingActivity<UnifiedActivityBindWxBinding> {
    private static final String TAG = "WxBindActivity";

    /**
     * Created on the first region tap and reused after that. recovery dismisses it on destroy.
     */
    private RegionSelectBottomFragment regionSelectBottomFragment;

    /**
     * Read from the "auth_code" intent extra. When non-empty it is passed to the login callback
     * after a successful bind.
     */
    private String authCode;

    /**
     * Static, so a callback set before this screen starts, or set by onCreate from a login screen,
     * is shared by every instance and outlives it.
     */
    private static LoginManager.LoginCallBackListener loginCallBackListener;

    /**
     * Gates the login click handler. The button stays clickable but does nothing while this is
     * false.
     */
    private boolean enableLogin = false;

    /**
     * Carries network results to the main thread and runs the resend countdown. onDestroy clears
     * it.
     */
    private Handler handler = new InnerHandler();

    /**
     * Dispatches by msg.what. SENT_VERIFY_CODE carries a parsed Result for the countdown.
     * LOGIN_FINISHED carries a LoginResult, which is null when the request failed.
     */
    @SuppressLint("HandlerLeak")
    public class InnerHandler extends BaseHandler {

        public static final int SENT_VERIFY_CODE = 3;

        public static final int LOGIN_FINISHED = 4;

        private InnerHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SENT_VERIFY_CODE: {
                    toggleResendVerifyCode((Result) msg.obj);
                    break;
                }
                case LOGIN_FINISHED: {
                    finishedLogin((LoginResult) msg.obj);
                    break;
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.unified_activity_bind_wx;
    }

    /**
     * The order sets the starting state: errors cleared, both fields shown, login button disabled,
     * then focus and keyboard on the phone field.
     */
    public void init() {
        initBackBtn();
        setPageTitle(ResourceUtils.getString(R.string.unified_page_title_bind_phone));
        initTips();
        initInputItem();
        disableLogin();
        focusPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays while phone
        // number and code are typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (NormalLoginNewActivity.getLoginBack() != null) {
            setLoginCallBackListener(NormalLoginNewActivity.getLoginBack());
        }
        // Checked after the normal-login screen, so when both hold a callback the one-key login
        // one is kept.
        if (OneKeyLoginActivity.getLoginBack() != null) {
            setLoginCallBackListener(OneKeyLoginActivity.getLoginBack());
        }
        authCode = getIntent().getStringExtra("auth_code");
        init();
        // Listeners are attached only after init has set up the fields and the disabled button.
        addClickLoginListener();
        addInputPhoneChangeListener();
        addClickSendVerifyCodeListener();
        addEnableLoginListener();
        addChooseRegionListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and runnable, the countdown included, so
        // nothing updates the binding after destroy.
        handler.removeCallbacksAndMessages(null);
        recovery();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume. The dial code and phone max length are reapplied from
        // RegionSelectUtils' normal selection whenever the screen comes back to the front.
        initRegionGroupUi();
    }

    private void initRegionGroupUi() {
        // 是否显示地区选择
        UnifiedConfigureManager conf = UnifiedConfigureManager.getInstance();
        // Only with multi-region login enabled is the region group shown and filled. Otherwise
        // this leaves the phone field as it is.
        if (conf != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()) {
            binding.containerPhone.setRegionText(RegionSelectUtils.getRegionNormalSelected().getDialingCode());
            binding.containerPhone.setLengthMaxPhone(RegionSelectUtils.getNormalPhoneMaxLength());
            binding.containerPhone.setRegionGroupShow(true);
        }
    }

    private void recovery() {
        try {
            // Dismisses the region sheet only when it is both showing and added. Any exception
            // from the dismiss is ignored.
            if (regionSelectBottomFragment != null && regionSelectBottomFragment.isShowing() && regionSelectBottomFragment.isAdded()) {
                regionSelectBottomFragment.dismiss();
                regionSelectBottomFragment = null;
            }
        } catch (Exception e) {

        }
    }

    private void addChooseRegionListener() {
        binding.containerPhone.setClickRegionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseRegionDialog();
            }
        });
    }

    private void addEnableLoginListener() {
        // One watcher is shared by both fields, so an edit to either recomputes whether login is
        // allowed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (requiredLoginInput()) {
                    enableLogin();
                } else {
                    disableLogin();
                }
            }
        };
        binding.containerPhone.addTextChangedListener(watcher);
        binding.containerVerifyCode.addTextChangedListener(watcher);
    }

    private boolean requiredLoginInput() {
        // True only when both the phone and code fields hold text. The non-short-circuit & runs
        // both checks but gives the same result as &&.
        return !binding.containerPhone.isEmpty() & !binding.containerVerifyCode.isEmpty();
    }

    private void removeAllInputState() {
        binding.containerPhone.removeState();
        binding.containerVerifyCode.removeState();
        KeyboardUtils.hide(this);
    }

    private void disableLogin() {
        this.enableLogin = false;
        // Setting the label here also undoes the "logging" text set by prepareLogin.
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_disable_login_btn_bg_b));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_medium_gray));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));
    }

    private void enableLogin() {
        // Sets the flag and the active colours. Like disableLogin, it restores the normal label.
        enableLogin = true;
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_enable_login_btn_bg));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_white));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));
    }

    private void prepareLogin() {
        // Only the label changes. The enableLogin flag stays true while the request runs.
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_logging));
    }

    private boolean verifyLoginInput() {
        // Checks the phone format first, then privacy consent, and stops at the first failure with
        // its own message. The keyboard is hidden in every case.
        KeyboardUtils.hide(this);
        boolean isValidPhone = binding.containerPhone.verify();
        if (!isValidPhone) {
            binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
            return false;
        }
        boolean agreeLatestPrivacy = binding.includePrivacy.agreePrivacyCheckbox.isChecked();
        if (!agreeLatestPrivacy) {
            ToastUtils.makeAgreePrivacy().show();
            return false;
        }
        return true;
    }

    private void addClickLoginListener() {
        binding.includeLoginBtn.doLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that the base class reports as rapid repeats are dropped.
                if (isFastDDoubleClick()) {
                    return;
                }
                // True only while both fields are non-empty, as kept by the shared watcher.
                if (enableLogin) {
                    // 校验登录输入合法性
                    boolean isValid = verifyLoginInput();
                    if (!isValid) {
                        return;
                    }
                    WxBindRequest request = new WxBindRequest();
                    request.setUserAccount(binding.containerPhone.getPhoneNumber());
                    request.setSmsCaptcha(binding.containerVerifyCode.getTextString());
                    request.setWxUserMark(getIntent().getStringExtra("wxUserMark"));
                    UnifiedConfigureManager conf = UnifiedConfigureManager.getInstance();
                    if (conf != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()) {
                        if (!TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                            String regionText = binding.containerPhone.getRegionText();
                            // Strips every "+" from the shown dial code, so "+44" is sent as ccode
                            // "44". With multi-region off or no region text, ccode is not set on
                            // the request.
                            if (regionText.contains("+")) {
                                regionText = regionText.replace("+", "");
                            }
                            request.setCcode(regionText);
                        }
                    }
                    // prepare login
                    prepareLogin();
                    // 请求绑定手机号
                    requestBindWx(request);
                }
            }
        });
    }

    private void requestBindWx(WxBindRequest request) {
        // A failed call sends LOGIN_FINISHED with no object, so finishedLogin gets null and shows
        // the generic failure toast. A response is first parsed into a LoginResult.
        post(UrlManager.getInstance().WX_BIND, request.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String errMsg) {
                LogUtils.d(TAG, "绑定手机号错误：" + errMsg);
                handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "绑定手机号：" + result);
                Message msg = new Message();
                msg.what = InnerHandler.LOGIN_FINISHED;
                LoginResult res = Result.of(result, LoginResult.class);
                msg.obj = res;
                handler.sendMessage(msg);
            }
        });
    }

    private void addClickSendVerifyCodeListener() {
        CustomEditTextNew iptVerifyCode = binding.containerVerifyCode;
        iptVerifyCode.setClickSendVerifyCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rapid-repeat check as the login button.
                if (isFastDDoubleClick()) {
                    return;
                }
                // 可发送验证码时
                if (iptVerifyCode.isEnableSendVerifyCode()) {
                    // 协议未选择
                    if (!binding.includePrivacy.agreePrivacyCheckbox.isChecked()) {
                        ToastUtils.makeAgreePrivacy().show();
                        return;
                    }
                    // Unlike the login click, privacy consent is checked before the phone format
                    // here.
                    boolean validPhone = binding.containerPhone.verify();
                    if (!validPhone) {
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                        return;
                    }
                    String phone = binding.containerPhone.getPhoneNumber();
                    // Stays empty unless multi-region login is on and a region text is shown. In
                    // that case it gets the dial code without "+". An empty ccode leaves the query
                    // parameter out.
                    String ccode = "";
                    UnifiedConfigureManager conf = UnifiedConfigureManager.getInstance();
                    if (conf != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()) {
                        if (!TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                            String regionText = binding.containerPhone.getRegionText();
                            if (!TextUtils.isEmpty(regionText) && regionText.contains("+")) {
                                regionText = regionText.replace("+", "");
                            }
                            ccode = regionText;
                        }
                    }
                    requestSendVerifyCode(phone, ccode);
                }
            }
        });
    }

    private void requestSendVerifyCode(String phone, String ccode) {
        // Phone and optional ccode are appended as query parameters. String.format then fills any
        // format specifier in the resulting URL with "wxBind". The body is the JSON of null.
        String url = UrlManager.getInstance().SEND_VERIFY + "?phone=" + phone + (!TextUtils.isEmpty(ccode) ? "&ccode=" + ccode : "");
        post(String.format(url, "wxBind"), JsonUtils.toJsonString(null), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String errMsg) {
                // A failure is only logged. No message is sent, so no countdown starts and the
                // send button keeps its state.
                LogUtils.d(TAG, "验证码发送错误：" + errMsg);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "验证码发送：" + result);
                Message msg = new Message();
                msg.what = InnerHandler.SENT_VERIFY_CODE;
                Result res = Result.of(result, Result.class);
                msg.obj = res;
                handler.sendMessage(msg);
            }
        });
    }

    private void toggleResendVerifyCode(Result res) {
        // Code "300002" shows the code error and starts no countdown. Every other code switches
        // the field to resend mode and starts it.
        if ("300002".equals(res.getCode())) {
            String errorTip = ResourceUtils.getString(R.string.unified_error_tip_verify_code);
            binding.containerVerifyCode.showError(errorTip);
        } else {
            binding.containerVerifyCode.toggleResendVerifyCode();
            handler.post(new Runnable() {

                private String textResend = ResourceUtils.getString(R.string.unified_text_resend_verify_code);

                private int seconds = 60;

                // The first run is posted at once with 60. Each run shows the current value,
                // decrements it and reposts after 1000 ms, so the text goes 60, 59 … 0 in 61
                // updates over about 60 seconds. The run that shows 0 switches back to send mode
                // instead of reposting.
                @Override
                public void run() {
                    // Gives the resend label followed by the seconds in full-width parentheses,
                    // for example label（59s）.
                    String text = String.format("%s（%ss）", textResend, seconds);
                    binding.containerVerifyCode.setResendText(text);
                    if (seconds > 0) {
                        seconds--;
                        handler.postDelayed(this, 1000);
                    } else {
                        // 倒计时结束
                        binding.containerVerifyCode.toggleSendVerifyCode();
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread for each bind result. Whatever the branch, the last step sets the
     * login button back to enabled with its normal label.
     */
    private void finishedLogin(LoginResult res) {
        if (res == null) {
            ToastUtils.makeLoginFailed().show();
        } else if (res.isSuc()) {
            boolean isOk = UnifiedAccountManager.getInstance().login(res.getBiz());
            // The broadcast goes out after any successful result, whether or not the account
            // manager accepted the login.
            Intent intent = new Intent("wx_login_action");
            intent.putExtra("wx_login_entity", "ce");
            sendBroadcast(intent);
            // Only when the account manager accepts the data is the callback told and the screen
            // closed. The auth code is passed on only when present.
            if (isOk) {
                if (loginCallBackListener != null) {
                    loginCallBackListener.onLoginSuc(JsonUtils.toJsonString(res.getBiz()));
                    if (!TextUtils.isEmpty(authCode)) {
                        loginCallBackListener.onWeCatInfo(authCode);
                    }

                }
                closeActivity();
            } else {
                ToastUtils.makeLoginFailed().show();
            }
        } else {
            // Known failure codes map to a message on the matching field. 800041 shows under the
            // code field, 102001 under phone, and 300002 or 300006 under code. Any other code gets
            // the failure toast.
            String errCode = res.getCode();
            switch (errCode) {
                case "800041":
                    // 微信已绑定
                    binding.containerVerifyCode.showError(ResourceUtils.getString(R.string.unified_error_wx_isbind));
                    break;
                case "102001":
                    // 手机号有误
                    binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                    break;
                case "300002":
                case "300006":
                    // 验证码有误
                    binding.containerVerifyCode.showError(ResourceUtils.getString(R.string.unified_error_tip_verify_code));
                    break;
                default:
                    ToastUtils.makeLoginFailed().show();
                    break;
            }
        }
        enableLogin();
    }

    /**
     * Separate from the login watcher. The send-code button is enabled whenever the phone field is
     * non-empty; its format is only checked on click.
     */
    private void addInputPhoneChangeListener() {
        CustomEditTextNew iptPhone = binding.containerPhone;
        iptPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 手机号不为空
                if (!iptPhone.isEmpty()) {
                    binding.containerVerifyCode.enableSendVerifyCode();
                } else {
                    binding.containerVerifyCode.disableSendVerifyCode();
                }
            }
        });
    }

    @Override
    public void closeActivity() {
        // The activity is finished first, then the slide-to-right exit transition is applied.
        finish();
        ActivityUtils.finishedAnimToRight(this);
    }

    private void initTips() {
        // 清除错误提示
        binding.containerPhone.clearError();
        binding.containerVerifyCode.clearError();
    }

    private void initInputItem() {
        // 显示账号输入框
        binding.containerPhone.setVisibility(View.VISIBLE);
        // 显示验证码输入框
        binding.containerVerifyCode.setVisibility(View.VISIBLE);
    }

    private void focusPhone() {
        // 输入框获得焦点
        binding.containerPhone.focusState();
        // 显示键盘
        KeyboardUtils.show(this, binding.containerPhone.getEditText());
    }

    /**
     * Static, so it can be called before an instance exists. onCreate calls it with whichever
     * login screen holds a callback.
     */
    public static void setLoginCallBackListener(LoginManager.LoginCallBackListener loginCallBack) {
        loginCallBackListener = loginCallBack;
        LogUtils.d("LoginManager", "loginCallBackListener：" + loginCallBackListener);
    }

    /**
     * Opens the region sheet whenever a login configuration exists; the multi-region flag is not
     * checked here.
     */
    private void showChooseRegionDialog() {
        UnifiedConfigureManager conf = UnifiedConfigureManager.getInstance();
        if (conf != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null) {
            if (regionSelectBottomFragment == null) {
                // Built once from the local region list. Because the fragment is reused, this
                // listener also serves later opens.
                regionSelectBottomFragment = new RegionSelectBottomFragment(RegionSelectUtils.getLocalRegionList());
                regionSelectBottomFragment.setListener(new RegionSelectBottomFragment.OnSelectRegionAction() {
                    @Override
                    public void onRegionSelected(RegionBean region) {
                        // On a pick, field errors are cleared and the login button state is
                        // recomputed. The region's dial code and phone max length are applied,
                        // then the sheet closes, allowing state loss.
                        initTips();
                        if (requiredLoginInput()) {
                            enableLogin();
                        } else {
                            disableLogin();
                        }
                        // 使用所选地区的区号
                        binding.containerPhone.setRegionText(region.getDialingCode());
                        int length = RegionSelectUtils.getPhoneMaxLengthFromRegion(region);
                        binding.containerPhone.setLengthMaxPhone(length);
                        regionSelectBottomFragment.dismissAllowingStateLoss();
                    }
                });
            }
            try {
                // Shown only when it is neither showing nor added, so repeated taps cannot add the
                // same fragment twice. Input focus and keyboard are then cleared. Exceptions from
                // show are ignored.
                if (regionSelectBottomFragment != null && !regionSelectBottomFragment.isShowing() && !regionSelectBottomFragment.isAdded()) {
                    regionSelectBottomFragment.show(getSupportFragmentManager(), "chooseRegionBottomFragment");
                    // 移除输入框焦点
                    removeAllInputState();
                }
            } catch (Exception e) {

            }
        }
    }
}
