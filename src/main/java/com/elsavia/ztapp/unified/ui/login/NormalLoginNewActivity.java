/*
 * Runs the phone login screen, where the user signs in with a phone number plus either an SMS code
 * or a password, and with a graphic captcha once the server asks for one. isVerifyCodeLoginWay
 * picks the mode; the two toggle methods swap the visible fields and shortcut items, and text
 * watchers keep enableLogin and the button look in step with the fields that mode requires. A tap
 * on login builds a NormalLoginRequest, the request methods RSA-encrypt it and post it, and their
 * callbacks send SENT_VERIFY_CODE or LOGIN_FINISHED to InnerHandler, which calls
 * toggleResendVerifyCode or finishedLogin. A static LoginCallBackListener, set through
 * setLoginCallBackListener, receives a data event for each tap and the account JSON on success.
 * The same listener is passed on to the register, forgot-password and one-key screens.
 */
package com.elsavia.ztapp.unified.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.base.BaseDataBindingActivity;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.cpn.CustomEditTextNew;
import com.elsavia.ztapp.unified.common.cpn.api.edittext.IGraphicVerifyCodeEditText;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.RegionSelectUtils;
import com.elsavia.ztapp.unified.common.utils.StringUtils;
import com.elsavia.ztapp.unified.common.utils.security.RSAUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ActivityUtils;
import com.elsavia.ztapp.unified.common.utils.ui.CommonDialog;
import com.elsavia.ztapp.unified.common.utils.ui.KeyboardUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityNormalLoginNewBinding;
import com.elsavia.ztapp.unified.entity.RegionBean;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.NormalLoginRequest;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UnifiedConstant;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.network.code.ResultCode;
import com.elsavia.ztapp.unified.ui.bindwx.WxBindActivity;
import com.elsavia.ztapp.unified.ui.dialog.RegionSelectBottomFragment;
import com.elsavia.ztapp.unified.ui.forgotpassword.ForgotPasswordActivity;
import com.elsavia.ztapp.unified.ui.register.RegisterActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

/**
 * The screen's state lives in a few fields: isVerifyCodeLoginWay, enableLogin, hasGraphicCode and
 * mToken. Because the input checks, the click handlers and finishedLogin all read them, a change
 * to one mode's rules usually touches several methods.
 */
public class NormalLoginNewActivity extends BaseDataBindingActivity<UnifiedActivityNormalLoginNewBinding> {
    private final static String TAG = "NormalLoginNewActivity";
    /**
     * True in SMS-code mode and false in password mode. Only the two toggle methods write it. The
     * input checks, the login click and finishedLogin read it to choose the required fields, the
     * request type and where errors appear.
     */
    private boolean isVerifyCodeLoginWay = true;
    /**
     * Mirrors the button look: enableLogin() sets it to true and disableLogin() sets it to false.
     * The login click returns without doing anything while it is false, so the button looks
     * disabled and acts disabled at the same time.
     */
    private boolean enableLogin = false;
    private RegionSelectBottomFragment regionSelectBottomFragment;
    /**
     * Holds only the newest resend countdown. onTimeDown replaces it on each successful send, and
     * onDestroy cancels whatever it holds.
     */
    private CountDownTimer countDownTimer;

    /**
     * 输入token, 用于验证图形验证码使用
     */
    private String mToken; // 输入token
    /**
     * Set to true after a password login fails with code 101001, 304002 or 304003, and never set
     * back to false in this class. From then on, password mode shows the graphic field, requires
     * it before login is enabled, and sends its text with mToken.
     */
    private volatile boolean hasGraphicCode = false;
    /**
     * Static, so one value is shared by every instance of this screen. It is null until
     * setLoginCallBackListener runs, and every method call on it here is guarded by a null check.
     */
    private static LoginManager.LoginCallBackListener loginCallBackListener;

    /**
     * All four input fields share this watcher, so any edit reruns requiredLoginInput for the
     * current mode. For example, in SMS mode with a phone number typed, clearing the code field
     * makes the check return false and disableLogin runs.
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
            if (requiredLoginInput()) {
                enableLogin();
            } else {
                disableLogin();
            }
        }
    };
    /**
     * Created in init with a weak reference to this activity. A password login that returns 304003
     * shows it, and its callback switches to SMS-code mode without animation.
     */
    public CommonDialog commonDialog;
    /**
     * Reset to true at the start of each one-key attempt. It is cleared when SDK init reports any
     * code other than 1022, and it then decides whether phone info is requested.
     */
    public boolean quickLogin = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the phone
        // number and password are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The wx_login_action receiver is registered first. mReceiverTag records the registration,
        // so onDestroy unregisters only what was actually registered.
        registerBroadcastReceiver();
        // The handler must exist before any request is sent, because every login and send-code
        // callback posts its result to it.
        handler = new InnerHandler();
        // init runs before the watchers are attached. A phone number prefilled by initInputItem
        // therefore does not fire enableLoginWatcher, and the button stays disabled until the next
        // edit.
        init();
        addClickLoginListener();
        addClickItemsListener();
        addInputPhoneChangeListener();
        addClickSendVerifyCodeListener();
        addClickGraphicCodeListener();
        addEnableLoginListener();
        addChooseRegionListener();
        // Sends a data event and hands the static listener to ForgotPasswordActivity, but only
        // when a listener is set. The forgot-password screen always opens, sliding in from the
        // right.
        binding.containerPassword.addClickForgotPasswordListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap is dropped whenever isFastDDoubleClick reports true. Every
                // tap handler in this class starts with the same check.
                if (isFastDDoubleClick()) {
                    return;
                }
                if (loginCallBackListener != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                    map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                    loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00007, map);
                    ForgotPasswordActivity.setLoginCallBackListener(loginCallBackListener);
                }
                startActivity(new Intent(NormalLoginNewActivity.this, ForgotPasswordActivity.class));
                ActivityUtils.showAnimFromRight(NormalLoginNewActivity.this);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.unified_activity_normal_login_new;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "resultCode: " + requestCode);
        // Request code 1 is the one used when RegisterActivity is opened through jumpForResult. On
        // RESULT_OK, the returned phoneNumber extra prefills the phone field. A null intent or an
        // empty value leaves the field unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String phoneNumber = data == null ? null : data.getStringExtra("phoneNumber");

            if (!StringUtils.isEmpty(phoneNumber)) {
                // The watchers are attached by the time a result arrives, so this setText also
                // re-evaluates the login button and the send-code action.
                binding.containerPhone.setText(phoneNumber);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addChooseRegionListener() {
        // Tapping the region label opens the region bottom sheet. showChooseRegionDialog returns
        // early when no login configuration is available.
        binding.containerPhone.setClickRegionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseRegionDialog();
            }
        });
    }

    private void addClickGraphicCodeListener() {
        binding.containerGraphicCode.setClickGraphicCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick()) {
                    return;
                }
                // Fetches a new captcha image. mToken is updated later, in the callback, and
                // password requests send that token together with the typed captcha text.
                refreshGraphicVerifyCode();
            }
        });
    }

    private void addClickItemsListener() {
        // One-key login is hidden only when a configuration exists and turns it off. Without a
        // configuration the tap shows the failure toast in tryOneKeyLogin.
        if (tjztLoginConfigure != null && !tjztLoginConfigure.isSupportQuickLogin()) {
            // A hidden item gets no click listener. When a configuration turns quick login off,
            // the one-key path cannot start from this screen at all.
            binding.includeSimpleLoginWayItems.itemSimpleOneKeyLogin.setVisibility(View.GONE);
        } else {
            binding.includeSimpleLoginWayItems.itemSimpleOneKeyLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastDDoubleClick()) {
                        return;
                    }
                    if (loginCallBackListener != null) {
                        // The listener is handed to OneKeyLoginActivity before tryOneKeyLogin
                        // runs, so that screen already has it if the attempt moves there.
                        OneKeyLoginActivity.setLoginCallBackListener(loginCallBackListener);
                        HashMap<String, String> map = new HashMap<>();
                        map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                        map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                        loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00004, map);
                    }
                    tryOneKeyLogin();

                }
            });
        }
        binding.includeSimpleLoginWayItems.itemSimplePasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick()) {
                    return;
                }
                if (loginCallBackListener != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                    map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                    loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00003, map);
                }
                // Switches to password mode with animation. The toggle hides the item for the mode
                // that is now active, so the user cannot tap into the same mode again.
                togglePasswordLoginState(true);
            }
        });

        binding.includeSimpleLoginWayItems.itemSimpleVerifyCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick()) {
                    return;
                }
                // Here the mode switch happens before the data event is sent; the password item
                // does it the other way round. Neither order affects the other.
                toggleVerifyCodeLoginState(true);
                if (loginCallBackListener != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                    map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                    loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00002, map);
                }
            }
        });
        if (tjztLoginConfigure != null && !tjztLoginConfigure.isSupportUserRegistration()) {
            binding.includeSimpleLoginWayItems.itemRegister.setVisibility(View.GONE);
        } else {
            binding.includeSimpleLoginWayItems.itemRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastDDoubleClick()) {
                        return;
                    }
                    if (loginCallBackListener != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                        map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                        loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00016, map);
                    }
                    // The listener is passed to RegisterActivity even when it is null. Request
                    // code 1 lets onActivityResult prefill the phone number that registration
                    // returns.
                    RegisterActivity.setLoginCallBackListener(loginCallBackListener);
                    ActivityUtils.jumpForResult(NormalLoginNewActivity.this, RegisterActivity.class, 1);
                }
            });
        }

    }

    private void addClickLoginListener() {
        binding.includeLoginBtn.doLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick()) {
                    return;
                }

                // Taps are ignored while enableLogin is false, which matches the greyed-out look
                // set by disableLogin.
                if (enableLogin) {
                    // verifyLoginInput shows the first failed rule and stops the tap, so nothing
                    // is sent and the button state is left unchanged.
                    if (!verifyLoginInput()) {
                        return;
                    }

                    // Clears all field states and hides the keyboard before the request goes out.
                    removeAllInputState();

                    NormalLoginRequest request = new NormalLoginRequest();
                    // The phone number is stored as plain text here. The request methods replace
                    // it with ciphertext in place before posting.
                    request.setUserAccount(binding.containerPhone.getPhoneNumber());

                    // A dialing code is sent only when multi-region login is on and a region label
                    // is set. A plus sign is removed, so a label of +44 is sent as 44. Otherwise
                    // no ccode is set on the request.
                    if (UnifiedConfigureManager.getInstance() != null
                            && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null
                            && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()
                            && !TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                        String ccode = binding.containerPhone.getRegionText();
                        if (ccode.contains("+")) {
                            ccode = ccode.replace("+", "");
                        }
                        request.setCcode(ccode);
                    }
                    // SMS mode sends the typed code. Password mode sends the password and, once
                    // hasGraphicCode is true, also the captcha text and the latest mToken.
                    if (isVerifyCodeLoginWay) {
                        request.setSmsCaptcha(binding.containerVerifyCode.getTextString());
                        requestVerifyCodeLogin(request);
                    } else {
                        request.setPassword(binding.containerPassword.getTextString());
                        if (hasGraphicCode) {
                            request.setCaptchaString(binding.containerGraphicCode.getTextString());
                            request.setToken(mToken);
                        }
                        requestPasswordLogin(request);
                    }

                    // prepareLogin only changes the button label to the logging text.
                    // finishedLogin later ends every path with enableLogin or disableLogin, and
                    // both restore the normal label.
                    prepareLogin();
                }

            }
        });
    }

    private void addClickSendVerifyCodeListener() {
        CustomEditTextNew iptVerifyCode = binding.containerVerifyCode;
        iptVerifyCode.setClickSendVerifyCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick()) {
                    return;
                }
                // The whole send flow is gated on the field's send state. The phone watcher turns
                // that state on while the phone field holds any text.
                if (iptVerifyCode.isEnableSendVerifyCode()) {
                    // The privacy box is checked before the phone format, so with both wrong only
                    // the privacy toast appears.
                    if (!binding.includePrivacy.agreePrivacyCheckbox.isChecked()) {
                        ToastUtils.makeAgreePrivacy().show();
                        return;
                    }

                    if (!binding.containerPhone.verify()) {
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                        return;
                    }
                    if (loginCallBackListener != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                        map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                        loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00008, map);
                    }

                    String phone = binding.containerPhone.getPhoneNumber();
                    // ccode stays empty unless multi-region login is on and a label is set. An
                    // empty ccode leaves the ccode parameter out of the URL.
                    String ccode = "";
                    if (UnifiedConfigureManager.getInstance() != null
                            && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null
                            && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()
                            && !TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                        ccode = binding.containerPhone.getRegionText();
                        if (!TextUtils.isEmpty(ccode) && ccode.contains("+")) {
                            ccode = ccode.replace("+", "");
                        }
                    }

                    // The countdown does not start here. It starts only when the send call
                    // succeeds and SENT_VERIFY_CODE reaches the handler; a failed send only logs.
                    requestSendVerifyCode(phone, ccode);

                    removeAllInputState();
                    // Focus moves to the code field so the user can type the SMS code next.
                    binding.containerVerifyCode.focusState();
                }
            }
        });
    }

    private void addEnableLoginListener() {
        // Attaching the shared watcher to all four fields keeps enableLogin correct whichever
        // field changes, including fields hidden in the current mode.
        binding.containerPhone.addTextChangedListener(enableLoginWatcher);
        binding.containerPassword.addTextChangedListener(enableLoginWatcher);
        binding.containerGraphicCode.addTextChangedListener(enableLoginWatcher);
        binding.containerVerifyCode.addTextChangedListener(enableLoginWatcher);
    }

    /**
     * Keeps the send-code action available only while the phone field has any text. The phone
     * format is checked later, when send is tapped.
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
                if (!iptPhone.isEmpty()) {
                    binding.containerVerifyCode.enableSendVerifyCode();
                } else {
                    binding.containerVerifyCode.disableSendVerifyCode();
                }
            }
        });
    }

    /**
     * Besides clearing the flag and greying the button, this restores the normal label that
     * prepareLogin replaced.
     */
    private void disableLogin() {
        enableLogin = false;
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_disable_login_btn_bg_b));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_medium_gray));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));
    }

    private void enableLogin() {
        enableLogin = true;
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_enable_login_btn_bg));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_white));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));
    }

    /**
     * Handles every LOGIN_FINISHED message. loginResult is null when the request failed or threw,
     * and the parsed result otherwise. The null case shows a failure toast and re-enables the
     * button. Every other path ends at the enable or disable choice at the bottom.
     */
    private void finishedLogin(LoginResult loginResult) {
        // Set only for a password failure that arrived while no captcha was in use. That case
        // leaves the button disabled until an edit makes the watcher re-check the fields.
        boolean hasError = false;
        if (loginResult == null) {
            ToastUtils.makeLoginFailed().show();
            enableLogin();
            return;
        } else if (loginResult.isSuc()) {
            AccountInfo accountInfo = loginResult.getBiz();
            // 微信未绑定
            if (Objects.equals(2, accountInfo.getBindStatus())) {
                // Bind status 2 opens WxBindActivity with the wxUserMark extra and closes this
                // screen. The listener is not told about a login on this path.
                Intent intent = new Intent(this, WxBindActivity.class);
                intent.putExtra("wxUserMark", accountInfo.getWxUserMark());
                startActivity(intent);
                closeActivity();

            } else if (UnifiedAccountManager.getInstance().login(accountInfo)) {
                // The listener gets the account as JSON only after UnifiedAccountManager.login
                // accepts it. The screen then closes.
                if (null != loginCallBackListener) {
                    loginCallBackListener.onLoginSuc(JsonUtils.toJsonString(accountInfo));
                }
                closeActivity();

            } else {// login 处理异常
                // If the account manager rejects the account, the screen stays open with a failure
                // toast and the button is re-enabled.
                ToastUtils.makeLoginFailed().show();
            }
        } else {
            // resultDesc is the text ResultCode maps to the code. In SMS mode an empty text falls
            // back to the generic code error.
            String resultCode = loginResult.getCode();
            String resultDesc = ResultCode.desc(resultCode);

            // In SMS mode, code 102001 marks the phone field. Every other code is shown on the
            // code field, using the mapped description when there is one.
            if (isVerifyCodeLoginWay) {
                switch (resultCode) {
                    case "102001":
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                        break;
                    default:
                        String defaultMsg = ResourceUtils.getString(R.string.unified_error_tip_verify_code);
                        String msg = StringUtils.isEmpty(resultDesc) ? defaultMsg : resultDesc;
                        binding.containerVerifyCode.showError(msg);
                }
            } else {
                String defaultTips = ResourceUtils.getString(R.string.unified_error_tip_password_login);
                // When a captcha is already in use, every failure fetches a new image. Code 300001
                // marks the captcha field and other codes mark the password field; hasError stays
                // false, so the button is re-enabled.
                if (hasGraphicCode) {
                    refreshGraphicVerifyCode();
                    if ("300001".equals(loginResult.getCode())) {
                        String msg = ResourceUtils.getString(R.string.unified_error_tip_verify_code);
                        binding.containerGraphicCode.showError(msg);
                    } else {
                        binding.containerPassword.showError(defaultTips);
                    }
                } else {
                    // Without a captcha, code 101001 switches the captcha on and shows no error
                    // message. Any other code shows the password error, and 304002 or 304003 also
                    // switch the captcha on.
                    if ("101001".equals(loginResult.getCode())) {
                        // This method does not change the graphic field's visibility.
                        // togglePasswordLoginState shows the field when hasGraphicCode is true.
                        hasGraphicCode = true;
                        refreshGraphicVerifyCode();
                    } else {
                        binding.containerPassword.showError(defaultTips);
                        if ("304002".equals(loginResult.getCode())
                                || "304003".equals(loginResult.getCode())) {
                            hasGraphicCode = true;
                            refreshGraphicVerifyCode();
                        }
                    }
                    // For example, a first failure with 101001 sets hasGraphicCode and hasError
                    // together. The button then stays disabled until the user types into a field,
                    // and from that point the captcha field is also required.
                    hasError = true;
                }
                // Code 304003 also shows commonDialog, whatever the captcha state. Its callback
                // moves the user to SMS-code mode.
                switch (loginResult.getCode()) {
                    case "304003":
                        if (commonDialog != null) {
                            commonDialog.show();
                        }
                        break;
                }
            }
        }
        // Only the password-without-captcha branch disables the button. Success paths, SMS
        // failures and captcha failures all end here with enableLogin.
        if (hasError) {
            disableLogin();
        } else {
            enableLogin();
        }

    }

    /**
     * Gives other code read access to the static listener last set through
     * setLoginCallBackListener. It may return null.
     */
    public static LoginManager.LoginCallBackListener getLoginBack() {
        return loginCallBackListener;
    }


    private void init() {
        initLogo();
        initCloseBtn();
        initWechatLogin();
        initThirdPartLogin();
        // Hidden after initThirdPartLogin runs, so it stays hidden whatever that method did with
        // the button.
        binding.includeThirdPartLogin.loginOtherBtn.setVisibility(View.GONE);
        initTips();
        initVerifyCode();
        initInputItem();
        // The button starts disabled. Because the watchers are attached only later, it stays
        // disabled until the first edit.
        disableLogin();
        // The dialog holds a weak reference to this activity. Its callback switches to SMS mode
        // without animation when the dialog is confirmed.
        commonDialog = CommonDialog.getDialog(new WeakReference<>(this));
        commonDialog.setCallback(new CommonDialog.Callback() {
            @Override
            public void onClick() {
                if (isFastDDoubleClick()) {
                    return;
                }
                toggleVerifyCodeLoginState(false);
            }
        });
    }

    /**
     * SMS-code mode is the default unless the captcha-login priority is strictly greater than the
     * password-login priority. For example, captcha 2 and password 1 gives true inside the
     * brackets, so password mode is used; equal priorities keep SMS mode. With no configuration,
     * SMS mode is used.
     */
    private void initInputItem() {
        boolean defaultVerifyCodeWay = true;
        if (tjztLoginConfigure != null) {
            defaultVerifyCodeWay = !(tjztLoginConfigure.getNormalLoginType().getCaptchaLogin().getPriority()
                    > tjztLoginConfigure.getNormalLoginType().getPasswordLogin().getPriority());
        }
        // The phone number known to UnifiedAccountManager prefills the field and takes focus.
        String phoneNumber = UnifiedAccountManager.getInstance().getPhone();
        if (!StringUtils.isEmpty(phoneNumber)) {
            binding.containerPhone.setText(phoneNumber);
            binding.containerPhone.focusState();
            // Called directly because the phone watcher that normally enables sending is not
            // attached yet when init runs.
            binding.containerVerifyCode.enableSendVerifyCode();
        }
        if (defaultVerifyCodeWay) {
            // The starting mode is applied without animation.
            toggleVerifyCodeLoginState(false);
        } else {
            togglePasswordLoginState(false);
        }
        // 图形验证码默认隐藏
        binding.containerGraphicCode.setVisibility(View.GONE);
        // 快捷登录默认显示
        int visibility = View.VISIBLE;
        if (tjztLoginConfigure != null && !tjztLoginConfigure.isSupportQuickLogin()) {
            visibility = View.GONE;
        }
        // Uses the same rule as addClickItemsListener, so the visibility of the one-key item and
        // whether it has a listener agree.
        binding.includeSimpleLoginWayItems.itemSimpleOneKeyLogin.setVisibility(visibility);


    }

    /**
     * Runs on every resume. When multi-region login is on, it sets the region label and the
     * maximum phone length from RegionSelectUtils' normal selection and shows the region group.
     */
    private void initRegionGroupUi() {
        if (UnifiedConfigureManager.getInstance() != null
                && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null
                && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()) {
            binding.containerPhone.setRegionText(RegionSelectUtils.getRegionNormalSelected()
                    .getDialingCode());
            binding.containerPhone.setLengthMaxPhone(RegionSelectUtils.getNormalPhoneMaxLength());
            binding.containerPhone.setRegionGroupShow(true);

        }
    }

    /**
     * Clears error text on all four fields. The region picker reuses it so that old errors do not
     * outlive a region change.
     */
    private void initTips() {
        binding.containerPhone.clearError();
        binding.containerPassword.clearError();
        binding.containerGraphicCode.clearError();
        binding.containerVerifyCode.clearError();
    }

    /**
     * Puts the code field into its send state and then disables sending, so sending is off until
     * the phone field gets text.
     */
    private void initVerifyCode() {
        binding.containerVerifyCode.toggleSendVerifyCode();
        binding.containerVerifyCode.disableSendVerifyCode();
    }

    private void onTimeDown() {
        // The countdown runs 60000 ms in 1000 ms ticks. Each tick shows whole seconds by integer
        // division, so 59400 ms shows 59, in the form label（59s）. When it finishes, the field
        // returns to its send state.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String timeDown = millisUntilFinished / 1000 + "";
                String msg = String.format("%s（%ss）",
                        ResourceUtils.getString(R.string.unified_text_resend_verify_code),
                        timeDown);
                binding.containerVerifyCode.setResendText(msg);
            }

            @Override
            public void onFinish() {
                binding.containerVerifyCode.toggleSendVerifyCode();
            }
        }.start();
    }

    /**
     * Only the label changes. The click flag stays as it was, so repeat taps are held back only by
     * isFastDDoubleClick.
     */
    private void prepareLogin() {
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_logging));
    }

    /**
     * Dismisses the region sheet only if it is both showing and added, then drops the reference.
     * Any exception is swallowed, so onDestroy always finishes.
     */
    private void recovery() {
        try {
            if (regionSelectBottomFragment != null
                    && regionSelectBottomFragment.isShowing()
                    && regionSelectBottomFragment.isAdded()) {
                regionSelectBottomFragment.dismiss();
                regionSelectBottomFragment = null;
            }

        } catch (Exception e) {

        }
    }


    /**
     * mToken changes only when the callback fires. A login sent before then carries the previous
     * token.
     */
    private void refreshGraphicVerifyCode() {
        binding.containerGraphicCode.refreshGraphicVerifyCode(new IGraphicVerifyCodeEditText.TokenCallback() {
            @Override
            public void onToken(String token) {
                mToken = token;
            }
        });
    }

    /**
     * Records whether the receiver was registered, so it is never registered twice and is
     * unregistered only after a registration.
     */
    private boolean mReceiverTag = false;   //广播接受者标识
    /**
     * The filter holds only wx_login_action, so each delivery posts BEGIN_REQUEST to the handler
     * and then closes the screen.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (handler != null) {
                handler.sendEmptyMessage(BaseHandler.BEGIN_REQUEST);
            }
            if ("wx_login_action".equals(intent.getAction())) {
                closeActivity();
            }
        }
    };

    private void registerBroadcastReceiver() {
        //注册广播
        if (!mReceiverTag) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wx_login_action");
            mReceiverTag = true;
            registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * Resets the visual state of all four fields and hides the soft keyboard. It is used before a
     * request and before opening the region sheet.
     */
    private void removeAllInputState() {
        binding.containerPhone.removeState();
        binding.containerPassword.removeState();
        binding.containerGraphicCode.removeState();
        binding.containerVerifyCode.removeState();

        KeyboardUtils.hide(this);
    }

    /**
     * Posts to the same URL as SMS-code login, with method=2 instead of 1. The request object is
     * changed in place, so after this call its account and password fields hold ciphertext rather
     * than the typed text.
     */
    private void requestPasswordLogin(NormalLoginRequest normalLoginRequest) {
        String url = UrlManager.getInstance().VERIFY_CODE_LOGIN + "?method=2";
        try {
            String phone = normalLoginRequest.getUserAccount();
            // The account and password are RSA-encrypted with the configured public key before
            // sending. If anything here throws, it is caught below, no request is sent and
            // LOGIN_FINISHED is posted without a result.
            normalLoginRequest.setUserAccount(RSAUtils.encryptData(phone.getBytes(),
                    tjztLoginConfigure.getPublicKeyRSA()));
            // secKey is copied from the configuration as is, next to the encrypted fields.
            normalLoginRequest.setSecKey(tjztLoginConfigure.getSecretKey());
            String password = normalLoginRequest.getPassword();
            normalLoginRequest.setPassword(RSAUtils.encryptData(password.getBytes(),
                    tjztLoginConfigure.getPublicKeyRSA()));
            LogUtils.d(TAG, "phone " + phone + " 加密：" + normalLoginRequest.getUserAccount());
            LogUtils.d(TAG, "password 加密：" + normalLoginRequest.getPassword());

            // The HTTP body is parsed with Result.of and posted as LOGIN_FINISHED. The ZT_APP00009
            // event is sent after that message, for any successful HTTP reply, including a failed
            // login.
            post(url, normalLoginRequest.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(String result) {
                    LogUtils.d(TAG, "密码登录错误：" + result);
                    // An empty message carries a null obj, and finishedLogin treats that as a
                    // failure: it shows a toast and re-enables the button.
                    handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
                }

                @Override
                public void onSuccess(String result) {
                    LogUtils.d(TAG, "密码登录：" + result);
                    LoginResult loginResult = Result.of(result, LoginResult.class);
                    Message message = new Message();
                    message.what = InnerHandler.LOGIN_FINISHED;
                    message.obj = loginResult;
                    handler.sendMessage(message);
                    if (loginCallBackListener != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                        map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                        loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00009, map);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
        }
    }

    /**
     * The phone number and ccode are appended directly to the query. For example, phone 5551234
     * with ccode 44 gives ?phone=5551234&ccode=44. String.format then fills the template's format
     * placeholder with login. On error the result is only logged, so no countdown starts.
     */
    private void requestSendVerifyCode(String phone, String ccode) {
        String url = UrlManager.getInstance().SEND_VERIFY + "?phone=" + phone + (!TextUtils.isEmpty(ccode) ? "&ccode=" + ccode : "");
        url = String.format(url, "login");
        post(url, JsonUtils.toJsonString(null), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String result) {
                LogUtils.d(TAG, "验证码发送错误：" + result);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "验证码发送：" + result);
                handler.sendEmptyMessage(InnerHandler.SENT_VERIFY_CODE);
            }
        });
    }

    /**
     * Uses method=1 on the shared login URL. Only the account is encrypted; the SMS code is sent
     * as typed. Unlike the password path, the ZT_APP00010 event is sent before the LOGIN_FINISHED
     * message is posted.
     */
    private void requestVerifyCodeLogin(NormalLoginRequest normalLoginRequest) {
        String url = UrlManager.getInstance().VERIFY_CODE_LOGIN + "?method=1";
        try {
            String phone = normalLoginRequest.getUserAccount();
            normalLoginRequest.setUserAccount(RSAUtils.encryptData(phone.getBytes(),
                    tjztLoginConfigure.getPublicKeyRSA()));
            normalLoginRequest.setSecKey(tjztLoginConfigure.getSecretKey());
            LogUtils.d(TAG, "phone " + phone + " 加密：" + normalLoginRequest.getUserAccount());

            post(url, normalLoginRequest.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(String result) {
                    LogUtils.d(TAG, "验证码登录错误：" + result);
                    handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
                }

                @Override
                public void onSuccess(String result) {
                    if (loginCallBackListener != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(UnifiedConstant.TYPE, UnifiedConfigureManager.getInstance().getBizType());
                        map.put(UnifiedConstant.BIZ_GROUP, UnifiedConfigureManager.getInstance().getBizGroup());
                        loginCallBackListener.onDataEvent(UnifiedConstant.MID_ZTAPP01, UnifiedConstant.ZT_APP00010, map);
                    }
                    LogUtils.d(TAG, "验证码登录：" + result);
                    LoginResult loginResult = Result.of(result, LoginResult.class);
                    Message message = new Message();
                    message.what = InnerHandler.LOGIN_FINISHED;
                    message.obj = loginResult;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
        }
    }

    private void requestWxLogin(String code) {
        post(UrlManager.getInstance().WX_LOGIN, code, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String result) {
                if (handler != null) {
                    handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                }
                LogUtils.d(TAG, "微信登录 error: " + result);
                handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
            }

            @Override
            public void onSuccess(String result) {
                if (handler != null) {
                    handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                }
                LogUtils.d(TAG, "微信登录 result: " + result);
                Message message = new Message();
                message.what = InnerHandler.LOGIN_FINISHED;
                message.obj = Result.of(result, LoginResult.class);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The phone number is always required. The captcha is added only in password mode once
     * hasGraphicCode is set. For example, in password mode with a captcha in use, a filled phone
     * and password but an empty captcha give false.
     */
    private boolean requireInputCommonLogin() {
        boolean enableLogin = true;
        enableLogin &= !binding.containerPhone.isEmpty();
        if (hasGraphicCode && !isVerifyCodeLoginWay) {
            enableLogin &= !binding.containerGraphicCode.isEmpty();
        }
        return enableLogin;
    }

    /**
     * The common checks plus a non-empty password field. Length and format are left to
     * verifyLoginInput.
     */
    private boolean requiredInputPasswordLogin() {
        boolean enableLogin = requireInputCommonLogin();
        enableLogin &= !binding.containerPassword.isEmpty();
        return enableLogin;

    }

    /**
     * The common checks plus a non-empty code field. The code's format is not checked anywhere in
     * this class.
     */
    private boolean requiredInputVerifyCodeLogin() {
        boolean enableLogin = requireInputCommonLogin();
        enableLogin &= !binding.containerVerifyCode.isEmpty();
        return enableLogin;
    }

    /**
     * Picks the check for the current mode. The toggle methods do not call it, so the button keeps
     * the previous mode's state until the next edit or region pick.
     */
    private boolean requiredLoginInput() {
        if (isVerifyCodeLoginWay) {
            return requiredInputVerifyCodeLogin();
        } else {
            return requiredInputPasswordLogin();
        }
    }

    @Override
    public void onResume() {
        // closeActivity only calls finish, so super.onResume and initRegionGroupUi still run on a
        // screen that is closing.
        if (UnifiedAccountManager.getInstance().isLogin()) {
            closeActivity();
        }
        super.onResume();
        initRegionGroupUi();
    }

    /**
     * Replaces the listener for every instance of this screen. The new value is what later
     * hand-offs to other screens pass along.
     */
    public static void setLoginCallBackListener(LoginManager.LoginCallBackListener loginCallBackListener) {
        NormalLoginNewActivity.loginCallBackListener = loginCallBackListener;
    }

    /**
     * Nothing happens without a login configuration. The sheet is created once with the local
     * region list and then reused. A pick clears errors, re-evaluates the button, updates the
     * label and the maximum phone length, and dismisses the sheet with state loss allowed.
     */
    private void showChooseRegionDialog() {
        if (UnifiedConfigureManager.getInstance() == null
                || UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() == null
        ) {
            return;
        }
        if (regionSelectBottomFragment == null) {
            regionSelectBottomFragment = new RegionSelectBottomFragment(RegionSelectUtils
                    .getLocalRegionList());
            regionSelectBottomFragment.setListener(new RegionSelectBottomFragment.OnSelectRegionAction() {
                @Override
                public void onRegionSelected(RegionBean regionBean) {
                    initTips();
                    if (requiredLoginInput()) {
                        enableLogin();
                    } else {
                        disableLogin();
                    }
                    binding.containerPhone.setRegionText(regionBean.getDialingCode());
                    binding.containerPhone.setLengthMaxPhone(RegionSelectUtils
                            .getPhoneMaxLengthFromRegion(regionBean));
                    regionSelectBottomFragment.dismissAllowingStateLoss();
                }
            });
        }
        try {
            // The sheet is shown only when it is neither showing nor added, which keeps the same
            // fragment from being added twice. Exceptions from show are swallowed.
            if (regionSelectBottomFragment != null
                    && !regionSelectBottomFragment.isShowing()
                    && !regionSelectBottomFragment.isAdded()) {
                regionSelectBottomFragment.show(getSupportFragmentManager(), "chooseRegionBottomFragment");
                // Clears field states and hides the keyboard so the sheet is not covered.
                removeAllInputState();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Starts the SDK with the configured app id. Only an init code of 1022 leads to a phone-info
     * request, and only a phone-info code of 1022 opens the quick-login screen and closes this
     * one. Every other result shows the same failure toast.
     */
    private void tryOneKeyLogin() {
        quickLogin = true;
        // Without a configuration there is no app id, so the failure toast is shown and the SDK is
        // not called.
        if (tjztLoginConfigure == null) {
            ToastUtils.makeText(ResourceUtils.getString(R.string.unified_toast_one_key_login_failed),
                    Toast.LENGTH_SHORT, UnifiedConfigureManager.getInstance().getContext().getResources()
                            .getDimension(R.dimen.unified_login_failed_auto_change_offset))
                    .show();
            return;
        }
        OneKeyLoginManager.getInstance().init(UnifiedConfigureManager.getInstance().getContext(),
                tjztLoginConfigure.getShanyanAppId(), new InitListener() {
                    @Override
                    public void getInitStatus(int code, String msg) {
                        LogUtils.d(TAG, "闪验init回调, code: " + code + ", result: " + msg);
                        if (code != 1022)
                            quickLogin = false;
                        if (quickLogin) {
                            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                                @Override
                                public void getPhoneInfoStatus(int code, String result) {
                                    if (code == 1022) {
                                        ActivityUtils.jump2QuickLogin(NormalLoginNewActivity.this);
                                        closeActivity();
                                    } else {
                                        // The toasts are wrapped in runOnUiThread so they run on
                                        // the main thread whatever thread the SDK callback uses.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.makeText(ResourceUtils.getString(R.string.unified_toast_one_key_login_failed),
                                                        Toast.LENGTH_SHORT, UnifiedConfigureManager.getInstance().getContext().getResources()
                                                                .getDimension(R.dimen.unified_login_failed_auto_change_offset))
                                                        .show();
                                            }
                                        });

                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.makeText(ResourceUtils.getString(R.string.unified_toast_one_key_login_failed),
                                            Toast.LENGTH_SHORT, UnifiedConfigureManager.getInstance().getContext().getResources()
                                                    .getDimension(R.dimen.unified_login_failed_auto_change_offset))
                                            .show();
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Enters password mode. The verify-code item shows unless a configuration turns captcha login
     * off. The divider shows only when both ways are supported, so with captcha login off there is
     * no item and no line. The graphic field returns only once hasGraphicCode is set.
     */
    private void togglePasswordLoginState(boolean showAnim) {
        isVerifyCodeLoginWay = false;
        binding.includeSimpleLoginWayItems.itemSimplePasswordLogin.setVisibility(View.GONE);

        boolean isSupportVerifyCodeLogin = true;

        if (tjztLoginConfigure != null
                && !tjztLoginConfigure.getNormalLoginType().getCaptchaLogin().isSupport()) {
            isSupportVerifyCodeLogin = false;
        }
        binding.includeSimpleLoginWayItems.itemSimpleVerifyCodeLogin.setVisibility(isSupportVerifyCodeLogin
                ? View.VISIBLE : View.GONE);

        if (tjztLoginConfigure != null
                && !tjztLoginConfigure.isSupportUserRegistration()) {
            binding.includeSimpleLoginWayItems.itemRegister.setVisibility(View.GONE);
        } else {
            binding.includeSimpleLoginWayItems.itemRegister.setVisibility(View.VISIBLE);
        }

        boolean showLine = isSupportVerifyCodeLogin;
        if (tjztLoginConfigure != null
                && !tjztLoginConfigure.getNormalLoginType().getPasswordLogin().isSupport()) {
            showLine = false;
        }
        binding.includeSimpleLoginWayItems.viewLine.setVisibility(showLine ? View.VISIBLE : View.GONE);

        // The code field animates out and the password field in. The visibility changes below are
        // applied right after the animations start.
        if (showAnim) {
            Animation fromLeftToRight = AnimationUtils.loadAnimation(this, R.anim.unified_toggle_out_right_to_left);
            binding.containerVerifyCode.startAnimation(fromLeftToRight);

            Animation leftToRight = AnimationUtils.loadAnimation(this, R.anim.unified_toggle_in_right_to_left);
            binding.containerPassword.startAnimation(leftToRight);
        }


        binding.containerPassword.setVisibility(View.VISIBLE);
        binding.containerVerifyCode.setVisibility(View.GONE);
        if (hasGraphicCode) {
            binding.containerGraphicCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when SENT_VERIFY_CODE is handled. It puts the field into its resend state and then
     * starts a fresh 60 second countdown.
     */
    private void toggleResendVerifyCode() {
        binding.containerVerifyCode.toggleResendVerifyCode();
        onTimeDown();
    }


    /**
     * Enters SMS-code mode. The mirror rules apply: the password item shows unless password login
     * is off, and the divider needs both ways supported.
     */
    private void toggleVerifyCodeLoginState(boolean showAnim) {
        isVerifyCodeLoginWay = true;
        binding.includeSimpleLoginWayItems.itemSimpleVerifyCodeLogin.setVisibility(View.GONE);

        boolean isSupportPasswordLogin = true;
        if (tjztLoginConfigure != null
                && !tjztLoginConfigure.getNormalLoginType().getPasswordLogin().isSupport()) {
            isSupportPasswordLogin = false;
        }
        binding.includeSimpleLoginWayItems.itemSimplePasswordLogin.setVisibility(isSupportPasswordLogin
                ? View.VISIBLE : View.GONE);

        // In this mode the register item shows unless a configuration exists and disallows
        // registration.
        if (tjztLoginConfigure == null || tjztLoginConfigure.isSupportUserRegistration()) {
            binding.includeSimpleLoginWayItems.itemRegister.setVisibility(View.VISIBLE);
        } else {
            binding.includeSimpleLoginWayItems.itemRegister.setVisibility(View.GONE);
        }

        boolean showLine = isSupportPasswordLogin;
        if (tjztLoginConfigure != null
                && !tjztLoginConfigure.getNormalLoginType().getCaptchaLogin().isSupport()) {
            showLine = false;
        }
        binding.includeSimpleLoginWayItems.viewLine.setVisibility(showLine ? View.VISIBLE : View.GONE);


        if (showAnim) {
            Animation leftToRight = AnimationUtils.loadAnimation(this, R.anim.unified_toggle_out_left_to_right);
            binding.containerPassword.startAnimation(leftToRight);

            Animation fromRightToLeft = AnimationUtils.loadAnimation(this, R.anim.unified_toggle_in_left_to_right);
            binding.containerVerifyCode.startAnimation(fromRightToLeft);
        }

        binding.containerVerifyCode.setVisibility(View.VISIBLE);
        binding.containerPassword.setVisibility(View.GONE);
        // The graphic field is always hidden here. Because requireInputCommonLogin asks for it
        // only in password mode, a captcha already in use does not block SMS login.
        binding.containerGraphicCode.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard, then checks the phone format, then the password rule (in password mode
     * only), then the privacy box. It stops at the first failure and shows a message for it. A
     * weak password is shown with the register-password hint text.
     */
    private boolean verifyLoginInput() {
        KeyboardUtils.hide(this);

        if (!binding.containerPhone.verify()) {
            binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
            return false;
        }

        if (!isVerifyCodeLoginWay && !binding.containerPassword.passwordVerify()) {
            binding.containerPassword.showError(ResourceUtils.getString(R.string.unified_hint_register_password));
            return false;
        }

        if (!binding.includePrivacy.agreePrivacyCheckbox.isChecked()) {
            ToastUtils.makeAgreePrivacy().show();
            return false;
        }

        return true;
    }

    /**
     * Finishes the activity and applies the fade-out transition. The login, bind, broadcast and
     * resume paths all close through here.
     */
    @Override
    public void closeActivity() {
        finish();
        ActivityUtils.finishedAnimFade(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and swallows any exception. It then cancels the countdown so
        // its ticks stop updating this screen's views, and dismisses the region sheet through
        // recovery.
        super.onDestroy();
        if (mReceiverTag) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        recovery();
    }

    /**
     * An inner class, so it holds this activity. Every message first goes to super.handleMessage.
     * Codes 3 and 4 are then dispatched to toggleResendVerifyCode and finishedLogin.
     */
    @SuppressLint("HandlerLeak")
    public class InnerHandler extends BaseHandler {
        public static final int SENT_VERIFY_CODE = 3;
        public static final int LOGIN_FINISHED = 4;

        /**
         * Private, so the instance created in onCreate is the only one.
         */
        private InnerHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SENT_VERIFY_CODE:
                    toggleResendVerifyCode();
                    break;
                case LOGIN_FINISHED:
                    // obj may be null for failed or thrown requests, and finishedLogin handles
                    // that case.
                    finishedLogin((LoginResult) msg.obj);
                    break;
            }

        }


    }


}
