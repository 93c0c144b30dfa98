/*
 * Runs a phone-number registration screen: the user enters a phone number, password, SMS code and,
 * if enabled, a reference code, and picks a dialing region when multi-region login is configured.
 * Text watchers keep the register button and the send-code button in step with what has been
 * typed, and the button only acts while the enableLogin flag is true. Both network calls pass
 * their parsed results to an InnerHandler as Messages, and handleMessage routes them to
 * toggleResendVerifyCode or finishedLogin for the UI work. A successful registration logs the
 * account in, reports it through the static loginCallBackListener and closes the screen.
 */
package com.elsavia.ztapp.unified.ui.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.elsavia.ztapp.unified.common.utils.security.RSAUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ActivityUtils;
import com.elsavia.ztapp.unified.common.utils.ui.KeyboardUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityRegisterBinding;
import com.elsavia.ztapp.unified.entity.RegionBean;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.RegisterRequest;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UnifiedConstant;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.ui.dialog.RegionSelectBottomFragment;

import java.util.HashMap;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseDataBindingActivity<UnifiedActivityRegisterBinding> {
    /**
     * 登陆回调
     */
    private static LoginManager.LoginCallBackListener loginCallBackListener;

    private static final String TAG = "NormalLoginNewActivity";
    /**
     * Extra key under which the typed phone number goes back to the caller when the user taps the
     * direct-login link for an already registered number.
     */
    public static final String INTENT_KEY_PHONE = "phoneNumber";

    /**
     * Both request callbacks send their results to this handler rather than touching views
     * themselves, so every UI update after a request runs in InnerHandler.handleMessage.
     */
    private Handler handler = new InnerHandler();
    /**
     * 验证码重发倒计时
     */
    private CountDownTimer timer;
    /**
     * 是否可以登录
     */
    private boolean enableLogin = false;
    /**
     * 选择地区dialog
     */
    private RegionSelectBottomFragment regionSelectBottomFragment;
    /**
     * 是否可以登陆监听器
     */
    private TextWatcher enableLoginWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit of the phone, password or SMS-code field, so the button state
            // always matches the latest contents of those three fields.
            if (requiredLoginInput()) {                                                                 // 必填输入项是否都已输入？
                enableLogin();
            } else {
                disableLogin();
            }
        }
    };

    /**
     * 初始化地区选择组件
     */
    private void initRegionGroupUi() {
        // The region group stays hidden unless a configure manager, its login configure and the
        // multi-region flag are all present, so a missing configuration only means no region
        // picker.
        if (null != UnifiedConfigureManager.getInstance() && null != UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()) {

            // Called from onResume, so each time the screen returns it shows the default region's
            // dialing code and that region's maximum phone length.
            binding.containerPhone.setRegionText(RegionSelectUtils.getRegionNormalSelected().getDialingCode());
            binding.containerPhone.setLengthMaxPhone(RegionSelectUtils.getNormalPhoneMaxLength());
            binding.containerPhone.setRegionGroupShow(true);
        }
    }

    /**
     * 地区选择监听器
     */
    private void addChooseRegionListener() {
        binding.containerPhone.setClickRegionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseRegionDialog();
            }
        });
    }

    /**
     * 显示选择地区dialog
     */
    private void showChooseRegionDialog() {

        // Without a login configure the dialog is never built, and tapping the region group does
        // nothing.
        if (null == UnifiedConfigureManager.getInstance() || null == UnifiedConfigureManager.getInstance().getTJZTLoginConfigure())
            return;
        // The dialog is built once and reused on later taps, so its selection listener is
        // registered only once.
        if (null == regionSelectBottomFragment) {
                regionSelectBottomFragment = new RegionSelectBottomFragment(RegionSelectUtils.getLocalRegionList());

            regionSelectBottomFragment.setListener(new RegionSelectBottomFragment.OnSelectRegionAction() {                // 地区选项被选中
                @Override
                public void onRegionSelected(RegionBean regionBean) {
                    // A new region can make an earlier phone error out of date, so all field
                    // errors are cleared before the button state is checked again.
                    initTips();

                    if (requiredLoginInput()) {                                                                 // 必填输入项是否都已输入？
                        enableLogin();
                    } else {
                        disableLogin();
                    }

                    binding.containerPhone.setRegionText(regionBean.getDialingCode());
                    // The maximum phone length follows the chosen region, so a phone number that
                    // was valid for the old region may now fail verify().
                    binding.containerPhone.setLengthMaxPhone(RegionSelectUtils.getPhoneMaxLengthFromRegion(regionBean));
                    regionSelectBottomFragment.dismissAllowingStateLoss();
                }
            });
        }

        //dialog没有显示
        try {
            // Shows the dialog only if it is neither visible nor already added to the fragment
            // manager, so a second tap while it is open does not add it twice. Any exception from
            // show is swallowed.
            if (null != regionSelectBottomFragment && !regionSelectBottomFragment.isShowing() && !regionSelectBottomFragment.isAdded()) {
                regionSelectBottomFragment.show(getSupportFragmentManager(), "chooseRegionBottomFragment");
                // Clears the field states and hides the keyboard so the bottom sheet is not
                // covered.
                removeAllInputState();
            }
        } catch (Exception e){

        }
    }

    /**
     * 回收
     */
    private void recovery() {
        try {
            // Dismisses and drops the dialog only if it is both showing and added; in any other
            // state the reference is kept.
            if (null != regionSelectBottomFragment && regionSelectBottomFragment.isShowing() && regionSelectBottomFragment.isAdded()) {
                regionSelectBottomFragment.dismiss();
                regionSelectBottomFragment = null;
            }
        } catch (Exception e){

        }
    }

    /**
     * Static, so it can be set before this activity exists and is shared by every instance; the
     * send-code, success and data-event paths check it for null before use.
     */
    public static void setLoginCallBackListener(LoginManager.LoginCallBackListener loginCallBackListener) {
        RegisterActivity.loginCallBackListener = loginCallBackListener;


        LogUtils.d("LoginManager", "loginCallBackListener：" + RegisterActivity.loginCallBackListener);
    }

    /**
     * 登陆按钮监听器
     */
    private void addClickLoginListener() {
        binding.includeLoginBtn.doLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick())
                    return;

                // enableLogin is true only while the phone, SMS-code and password fields are all
                // non-empty, so taps on a greyed-out button are ignored here.
                if (enableLogin) {
                    // Checks the phone format, then the password, then the privacy checkbox. Only
                    // the first failure is shown; the SMS code is checked only for being
                    // non-empty.
                    if (verifyLoginInput()) {
                        removeAllInputState();

                        RegisterRequest registerRequest = new RegisterRequest();
                        registerRequest.setUserAccount(binding.containerPhone.getPhoneNumber());
                        registerRequest.setPassword(binding.containerPassword.getTextString());
                        registerRequest.setSmsCaptcha(binding.containerVerifyCode.getTextString());
                        // The repeat-password field is filled from the same password input, so
                        // both values always match.
                        registerRequest.setRePassword(binding.containerPassword.getTextString());
                        registerRequest.setInvitationCode(binding.containerReference.getTextString());
                        registerRequest.setActivityType("2");


                        if(null != UnifiedConfigureManager.getInstance() && null != UnifiedConfigureManager.getInstance().getTJZTLoginConfigure()){
                            if (UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled() && !TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                                String regionStr = binding.containerPhone.getRegionText();
                                // Strips the plus sign from the dialing code shown, e.g. "+44"
                                // becomes "44"; text without a plus is sent unchanged.
                                registerRequest.setCcode(regionStr.contains("+") ? regionStr.replace("+", "") : regionStr);
                            }
                        }

                        // Sets the button to its "logging" text before the request. finishedLogin
                        // resets it by calling enableLogin once a result or an error arrives.
                        prepareLogin();
                        requestRegister(registerRequest);
                    }
                }
            }
        });
    }


    /**
     * 发送验证码按钮监听器
     */
    private void addClickSendVerifyCodeListener() {
        CustomEditTextNew iptVerifyCode = binding.containerVerifyCode;
        iptVerifyCode.setClickSendVerifyCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick())
                    return;

                // The phone watcher turns this on only while the phone field is non-empty.
                if (!iptVerifyCode.isEnableSendVerifyCode())
                    return;

                // Privacy consent is required before any SMS is requested, just as it is before
                // registering.
                if (!binding.includePrivacy.agreePrivacyCheckbox.isChecked()) {
                    ToastUtils.makeAgreePrivacy().show();
                    return;
                }


                if (!binding.containerPhone.verify()) {
                    binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                    return;
                }


                // Reports a data event with the business type and group before the request is
                // made, so the event is sent whether or not the SMS send succeeds.
                if(null != loginCallBackListener){
                    HashMap<String, String> map = new HashMap<>();
                    map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                    map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                    loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00017, map);
                }


                String phoneNumber = binding.containerPhone.getPhoneNumber();
                String ccode = "";
                if(null != UnifiedConfigureManager.getInstance() && null != UnifiedConfigureManager.getInstance().getTJZTLoginConfigure()){
                    if (UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled() && !TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                        ccode = binding.containerPhone.getRegionText();
                        // Same plus-sign stripping as in the register request, e.g. "+44" becomes
                        // "44". If multi-region is off or there is no region text, ccode stays
                        // empty and is left out of the URL.
                        ccode = TextUtils.isEmpty(ccode) ? ccode : ccode.contains("+") ? ccode.replace("+", "") : ccode;
                    }
                }

                requestSendVerifyCode(phoneNumber, ccode);
                // Clears the field states and then gives focus to the SMS-code field, where the
                // user types next.
                removeAllInputState();
                binding.containerVerifyCode.focusState();
            }
        });
    }

    /**
     * 监听如果必填输入项都已输入，则可登陆按钮可用
     */
    private void addEnableLoginListener() {
        // The reference field gets no watcher because it is optional and never affects whether
        // registration is allowed.
        binding.containerPhone.addTextChangedListener(enableLoginWatcher);

        binding.containerPassword.addTextChangedListener(enableLoginWatcher);

        binding.containerVerifyCode.addTextChangedListener(enableLoginWatcher);
    }

    /**
     * 监听手机号输入框改变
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
                // Enables sending as soon as any phone text exists. The format is checked only
                // when the send button is tapped.
                if (!iptPhone.isEmpty()) {
                    binding.containerVerifyCode.enableSendVerifyCode();
                } else {
                    binding.containerVerifyCode.disableSendVerifyCode();
                }
            }
        });
    }

    /**
     * 让登陆按钮不可用
     */
    private void disableLogin() {
        // Clears the flag that the click listener checks and gives the button its greyed look; the
        // label is reset to the normal text.
        this.enableLogin = false;
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_disable_login_btn_bg_b));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_medium_gray));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));
    }

    /**
     * 使登陆按钮可用
     */
    private void enableLogin() {
        // Sets the flag and the active look, and also restores the label that prepareLogin
        // changed.
        this.enableLogin = true;
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_enable_login_btn_bg));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_white));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));
    }

    /**
     * 按钮显示登录中
     */
    private void prepareLogin() {
        // Changes only the label. The enableLogin flag stays true, so the double-click guard is
        // the only thing blocking a second tap.
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_logging));
    }

    /**
     * 登陆完成
     */
    private void finishedLogin(LoginResult loginResult) {
        // A null result comes from the network error path, which sends LOGIN_FINISHED with no
        // object, so the user sees the generic failure toast.
        if (null == loginResult) {
            ToastUtils.makeLoginFailed().show();
        } else {
            if (loginResult.isSuc()) {

                AccountInfo accountInfo = loginResult.getBiz();
                // Registration counts as successful only if the account manager also accepts the
                // returned account; otherwise the generic failure toast is shown.
                if (UnifiedAccountManager.getInstance().login(accountInfo)) {
                    if (null != loginCallBackListener) {


                        // Marks the account as newly registered before it is turned into JSON for
                        // the callback.
                        accountInfo.setIsReg(1);
                        loginCallBackListener.onLoginSuc(JsonUtils.toJsonString(accountInfo));

                        HashMap<String, String> map = new HashMap<>();
                        map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                        map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                        loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00018, map);
                    }
                    // The screen closes even when no callback is set; the success data event is
                    // reported only when one is.
                    closeActivity();
                } else {
                    ToastUtils.makeLoginFailed().show();
                }
            } else {
                String respCode = loginResult.getCode();
                // Only a phone error code or one of two SMS-code error codes gets a message under
                // its field; any other code shows the generic toast.
                switch (respCode) {
                    case "102001":                                                 // 手机号错误
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                        break;
                    case "300002":                                           // 验证码错误
                    case "300006":
                        binding.containerVerifyCode.showError(ResourceUtils.getString(R.string.unified_error_tip_verify_code));
                        break;
                    default:
                        ToastUtils.makeLoginFailed().show();
                        break;
                }
            }
        }

        // Runs on every path, including success, so the button never stays stuck on the "logging"
        // label after a response or error.
        enableLogin();
    }


    /**
     * 去除所有input状态
     */
    private void removeAllInputState() {
        // Called before opening the region dialog, sending a code and registering, so no field
        // keeps a focus or error look under those actions.
        binding.containerPhone.removeState();
        binding.containerPassword.removeState();
        binding.containerVerifyCode.removeState();
        KeyboardUtils.hide(this);
    }

    /**
     * 清除各输入栏的错误提示
     */
    private void initTips() {
        binding.containerPhone.clearError();
        binding.containerPassword.clearError();
        binding.containerVerifyCode.clearError();
        binding.containerReference.clearError();
    }

    /**
     * 聚焦手机号输入框
     */
    private void focusPhone() {
        binding.containerPhone.focusState();
        // Gives focus to the phone field and opens the keyboard there, so the user can type
        // straight away when the screen opens.
        KeyboardUtils.show(this, binding.containerPhone.getEditText());
    }

    /**
     * 输入栏重置
     */
    private void initInputItem() {
        binding.containerPassword.setVisibility(View.VISIBLE);
        binding.containerPassword.setHint(ResourceUtils.getString(R.string.unified_hint_register_password));
        binding.containerPhone.setVisibility(View.VISIBLE);
        binding.containerVerifyCode.setVisibility(View.VISIBLE);
        // The reference field shows only when the inherited login configure supports it. If a hint
        // is configured it replaces the layout default; a null hint leaves the default in place.
        if (tjztLoginConfigure != null && tjztLoginConfigure.isSupportRegisterReference()) {
            binding.containerReference.setVisibility(View.VISIBLE);
            String referenceHint = tjztLoginConfigure.getRegisterReferenceHint();
            if (referenceHint != null) {
                binding.containerReference.setHint(referenceHint);
            }
        } else {
            binding.containerReference.setVisibility(View.GONE);
        }
    }

    /**
     * 验证登陆输入框的输入
     */
    private boolean verifyLoginInput() {
        // The keyboard is hidden first so any error shown next is not covered.
        KeyboardUtils.hide(this);

        if (!binding.containerPhone.verify()) {
            binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
            return false;
        }

        if (!binding.containerPassword.verify()) {
            binding.containerPassword.showError(ResourceUtils.getString(R.string.unified_error_tip_password_register));
            return false;
        }

        // Consent is checked last, so field errors come before the consent toast.
        if (!binding.includePrivacy.agreePrivacyCheckbox.isChecked()) {
            ToastUtils.makeAgreePrivacy().show();
            return false;
        }

        return true;
    }

    /**
     * 必填输入项是否都已输入
     */
    private boolean requiredLoginInput() {
        // Uses the non-short-circuit &, so isEmpty is called on all three fields every time; the
        // result is true only if none of them is empty.
        return !binding.containerPhone.isEmpty()
                & !binding.containerVerifyCode.isEmpty()
                & !binding.containerPassword.isEmpty();
    }

    /**
     * 重新设置发送验证码按钮的状态
     *
     * @param result
     */
    private void toggleResendVerifyCode(Result result) {
        // Code 100005 leaves the send-code button as it is and starts no countdown. Instead it
        // shows the registered-phone message under the phone field, with a link back to login.
        if ("100005".equals(result.getCode())) {
            binding.containerPhone.showErrorWithButton(ResourceUtils.getString(R.string.unified_text_phone_registered), ResourceUtils.getString(R.string.unified_text_direct_login), new CustomEditTextNew.NoLineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (isFastDDoubleClick()) {
                        return;
                    }
                    //返回给登陆页面。
                    Intent intent = new Intent();
                    // Returns the raw field text to the calling screen with RESULT_OK before
                    // closing.
                    intent.putExtra(INTENT_KEY_PHONE, binding.containerPhone.getTextString());
                    setResult(RESULT_OK, intent);
                    closeActivity();
                }
            });
        } else {
            // Any other code, including error codes, switches the button to resend mode and starts
            // the 60-second countdown.
            binding.containerVerifyCode.toggleResendVerifyCode();
            onTimeDown();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 验证码重发倒计时
     */
    private void onTimeDown() {
        // Runs 60000 ms with a tick every 1000 ms. Each call builds and starts a new timer and
        // stores it in the timer field, which onDestroy cancels.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds left, e.g. 42300 ms shows as 42.
                String s = "" + millisUntilFinished / 1000;
                String showText = String.format("%s（%ss）", ResourceUtils.getString(R.string.unified_text_resend_verify_code), s);
                binding.containerVerifyCode.setResendText(showText);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button goes back to its normal send state so a new
                // code can be requested.
                binding.containerVerifyCode.toggleSendVerifyCode();
            }
        };

        timer.start();

    }

    /***********************************请求Section**************************************************/

    /**
     * 发送验证码
     */
    private void requestSendVerifyCode(String phoneNumber, String ccode) {
        String path = UrlManager.getInstance().SEND_VERIFY;
        // The whole concatenated URL is used as the format pattern, with "regist" as its only
        // argument, so any format placeholder in the configured path is filled with that value.
        // The phoneNumber parameter is reused to hold the finished URL.
        phoneNumber = String.format(path + "?phone=" + phoneNumber + (!TextUtils.isEmpty(ccode) ? "&ccode=" + ccode : ""), "regist");
        post(phoneNumber, JsonUtils.toJsonString(null), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String message) {
                // A failed send is only logged. No message goes to the handler, so the button does
                // not switch to resend and no countdown starts.
                LogUtils.d(TAG, "验证码发送错误：" + message);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "验证码发送：" + result);
                Message msg = new Message();
                msg.what = InnerHandler.SENT_VERIFY_CODE;
                // The response is parsed here, in the callback, and only the parsed Result goes to
                // the handler.
                msg.obj = Result.of(result, Result.class);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 注册
     *
     * @param registerRequest
     */
    private void requestRegister(RegisterRequest registerRequest) {
        String path = UrlManager.getInstance().REGISTER;
        // The account, password and repeat password are each encrypted with the configured RSA
        // public key before sending, and the configured secret key is added as secKey. The request
        // object is changed in place.
        registerRequest.setUserAccount(RSAUtils.encryptData(registerRequest.getUserAccount().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        registerRequest.setSecKey(tjztLoginConfigure.getSecretKey());
        registerRequest.setPassword(RSAUtils.encryptData(registerRequest.getPassword().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        registerRequest.setRePassword(RSAUtils.encryptData(registerRequest.getRePassword().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        post(path, registerRequest.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String message) {
                LogUtils.d(TAG, "注册错误：" + message);
                // An empty message carries a null obj, so the handler passes null to finishedLogin
                // and the generic failure path runs.
                handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "注册：" + result);
                Message msg = new Message();
                msg.what = InnerHandler.LOGIN_FINISHED;
                // The response is parsed as a LoginResult, which finishedLogin checks with isSuc
                // and getCode.
                msg.obj = Result.of(result, LoginResult.class);
                handler.sendMessage(msg);
            }
        });
    }

    /***********************************请求Section**************************************************/
    @SuppressLint("HandlerLeak")
    public class InnerHandler extends BaseHandler {
        // 验证码发送后
        public static final int SENT_VERIFY_CODE = 0x03;
        // 登录完成
        public static final int LOGIN_FINISHED = 0x04;

        /**
         * The constructor is private, so the only instance is the activity's handler field.
         */
        private InnerHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values other than the two constants are ignored, and each obj is cast to the type
            // its sender put in it.
            switch (msg.what) {
                case SENT_VERIFY_CODE:
                    Result result = (Result) msg.obj;
                    toggleResendVerifyCode(result);
                    break;

                case LOGIN_FINISHED:
                    LoginResult loginResult = (LoginResult) msg.obj;
                    finishedLogin(loginResult);
                    break;
                default:
                    break;
            }
        }
    }

    /***********************************activity life cycle Section*********************************/
    @Override
    public int getLayout() {
        return R.layout.unified_activity_register;
    }

    /**
     * disableLogin runs before focusPhone, so the button starts greyed out before the keyboard
     * opens on the phone field.
     */
    public void init() {
        initBackBtn();
        setPageTitle(ResourceUtils.getString(R.string.unified_page_title_register));
        initTips();
        initInputItem();
        disableLogin();
        focusPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and keeps this window's contents off non-secure displays
        // while passwords and codes are being typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        init();
        addClickLoginListener();
        // The phone watcher that controls the send button is added before the shared enable-login
        // watcher, so it runs first for each phone edit.
        addInputPhoneChangeListener();
        addClickSendVerifyCodeListener();
        addEnableLoginListener();
        addChooseRegionListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the last countdown started so its callbacks stop after the activity is
        // destroyed.
        if (null != timer) {
            timer.cancel();
        }
        recovery();
    }

    @Override
    public void closeActivity() {
        finish();
        ActivityUtils.finishedAnimToRight(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the region UI on every resume rather than only in onCreate.
        initRegionGroupUi();
    }
}
