/*
 * Runs the reset-password-by-SMS screen and treats a successful reset response as a login. Text
 * watchers on the phone, code and password inputs switch the send-code action and the enableLogin
 * flag that gates the submit button. Both network calls hand their results to the InnerHandler. A
 * send-code response either starts a 60-second resend countdown or shows an unregistered-phone
 * prompt. A reset response goes to finishedLogin, which logs in through UnifiedAccountManager,
 * notifies the static callback listener that callers set before launch, and closes the screen.
 */
package com.elsavia.ztapp.unified.ui.forgotpassword;

import android.annotation.SuppressLint;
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
import com.elsavia.ztapp.unified.common.utils.StringUtils;
import com.elsavia.ztapp.unified.common.utils.security.RSAUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ActivityUtils;
import com.elsavia.ztapp.unified.common.utils.ui.KeyboardUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityForgotPasswordBinding;
import com.elsavia.ztapp.unified.entity.RegionBean;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.ResetPwdRequest;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.ui.dialog.RegionSelectBottomFragment;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.register.RegisterActivity;

public class ForgotPasswordActivity extends BaseDataBindingActivity<UnifiedActivityForgotPasswordBinding> {
    /**
     * Tag for the debug logs written by the two request callbacks.
     */
    private static final String TAG = "ForgotPasswordActivity";

    /**
     * 是否允许进行登录
     */
    private boolean enableLogin = false;
    /**
     * 主线程消息处理器
     */
    private Handler handler = new InnerHandler();
    /**
     * 外部登录回调监听器
     */
    private static LoginManager.LoginCallBackListener loginCallBackListener;
    /**
     * 区域选择对话框
     */
    private RegionSelectBottomFragment regionSelectBottomFragment;
    /**
     * 重发验证码倒计时
     */
    private CountDownTimer countDownTimer;

    /**
     * 添加选择区域点击事件
     */
    private void addChooseRegionListener() {
        // Tapping the region part of the phone input opens the region sheet, which is built on
        // first use.
        binding.containerPhone.setClickRegionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseRegionDialog();
            }
        });
    }

    /**
     * 添加点击登录事件
     */
    private void addClickLoginListener() {
        binding.includeLoginBtn.doLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, as judged by the base class's isFastDDoubleClick.
                if (isFastDDoubleClick()) {
                    return;
                }
                // The flag is true only after enableLogin() ran, either from the watcher once all
                // three inputs have text or from finishedLogin; until then, taps do nothing.
                if (enableLogin) {
                    if (!verifyLoginInput()) {
                        return;
                    }
                    // 移除所有输入框焦点
                    removeAllInputState();
                    // 组装重置密码请求
                    ResetPwdRequest resetPwdRequest = new ResetPwdRequest();
                    // The account is the plain phone number at this point; requestForgotPassword
                    // replaces it with its RSA-encrypted form on this same object.
                    resetPwdRequest.setUserAccount(binding.containerPhone.getPhoneNumber());
                    resetPwdRequest.setPassword(binding.containerPassword.getTextString());
                    resetPwdRequest.setSmsCaptcha(binding.containerVerifyCode.getTextString());
                    // The screen has a single password input, so its text fills both password and
                    // rePassword.
                    resetPwdRequest.setRePassword(binding.containerPassword.getTextString());
                    // The region code is sent only when multi-region login is configured and a
                    // region is shown, with "+" removed; for example "+44" is sent as "44".
                    if (UnifiedConfigureManager.getInstance() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null) {
                        if (UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled() && !TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                            String ccode = binding.containerPhone.getRegionText();
                            resetPwdRequest.setCcode(ccode.contains("+") ? ccode.replace("+", "") : ccode);
                        }
                    }
                    // The button is disabled while the request is pending (put sends none
                    // without a network); finishedLogin restores it whether the reset succeeds
                    // or fails.
                    if (isNetWorking()) {
                        enableLogin = false;
                    }
                    // prepareLogin only swaps the button label to the in-progress text;
                    // finishedLogin puts the normal label back through enableLogin().
                    prepareLogin();
                    // Called after the UI changes; the result returns asynchronously as a
                    // LOGIN_FINISHED message.
                    requestForgotPassword(resetPwdRequest);
                }
            }
        });
    }

    /**
     * 添加点击发送验证码事件
     */
    private void addClickSendVerifyCodeListener() {
        CustomEditTextNew iptVerifyCode = binding.containerVerifyCode;
        iptVerifyCode.setClickSendVerifyCodeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isFastDDoubleClick()) {
                    return;
                }
                // Reflects the state set by enableSendVerifyCode/disableSendVerifyCode (phone
                // watcher, initInputItem) and by the toggles around the countdown.
                if (iptVerifyCode.isEnableSendVerifyCode()) {
                    // Here the privacy agreement is checked before the phone format, while
                    // verifyLoginInput checks it last.
                    if (!binding.includePrivacy.agreePrivacyCheckbox.isChecked()) {//未同意隐私协议
                        ToastUtils.makeAgreePrivacy().show();
                        return;
                    }
                    // 校验手机号格式
                    if (!binding.containerPhone.verify()) {
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                        return;
                    }
                    String phone = binding.containerPhone.getPhoneNumber();

                    // An empty ccode means requestSendVerifyCode appends no ccode query parameter.
                    String ccode = "";
                    if (UnifiedConfigureManager.getInstance() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null) {
                        if (UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled() && !TextUtils.isEmpty(binding.containerPhone.getRegionText())) {
                            ccode = binding.containerPhone.getRegionText();
                            if (!TextUtils.isEmpty(ccode) && ccode.contains("+")) {
                                ccode = ccode.replace("+", "");
                            }
                        }
                    }
                    // The countdown is not started here; it starts only once the server reply
                    // arrives and is not an unregistered-phone code.
                    requestSendVerifyCode(phone, ccode);
                    // 移除所有输入框焦点
                    removeAllInputState();
                    // Focus moves to the code field so the user can type the SMS code next.
                    binding.containerVerifyCode.focusState();
                }
            }
        });
    }

    /**
     * 添加输入状态时可以进行的动作：
     * 1，当任意输入框被修改时检查是否可以登录 -- 即全部输入项都有内容
     */
    private void addEnableLoginListener() {
        // One watcher is shared by all three inputs, so editing any of them re-evaluates whether
        // submitting is allowed.
        TextWatcher fatherTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当输入项完整时才允许可以进行登录
                if (requiredLoginInput()) {
                    enableLogin();
                } else {
                    disableLogin();
                }
            }
        };
        // Registered after init(), so the prefilled phone from initInputItem does not fire this
        // watcher.
        binding.containerPhone.addTextChangedListener(fatherTextWatcher);
        binding.containerPassword.addTextChangedListener(fatherTextWatcher);
        binding.containerVerifyCode.addTextChangedListener(fatherTextWatcher);
    }

    /**
     * 添加监听手机号输入变化事件
     */
    private void addInputPhoneChangeListener() {
        CustomEditTextNew iptPhone = binding.containerPhone;
        iptPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Only emptiness is checked here; the phone format is validated when the send
                // action is tapped.
                if (!iptPhone.isEmpty()) {
                    binding.containerVerifyCode.enableSendVerifyCode();
                } else {
                    binding.containerVerifyCode.disableSendVerifyCode();
                }
            }
        });
    }

    /**
     * 取消可以进行登录操作
     */
    private void disableLogin() {
        // Clears the flag and applies the disabled look, keeping the normal login label.
        enableLogin = false;
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_disable_login_btn_bg_b));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_medium_gray));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));
    }

    /**
     * 可以进行登录操作
     */
    private void enableLogin() {
        // Sets the flag without rechecking the inputs; the callers decide when that is
        // appropriate.
        enableLogin = true;
        binding.includeLoginBtn.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.unified_enable_login_btn_bg));
        binding.includeLoginBtn.doLogin.setTextColor(ResourceUtils.getColor(R.color.unified_white));
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_do_login));

    }

    /**
     * 完成登录操作
     *
     * @param loginResult 登录结果
     */
    private void finishedLogin(LoginResult loginResult) {
        // A null result comes from the onError path, which sends an empty message whose obj is
        // null.
        if (loginResult == null) {
            ToastUtils.makeLoginFailed().show();
        } else {
            if (loginResult.isSuc()) {
                // On success, the response's biz payload is the account to log in with; if the
                // account manager refuses it, the same failure toast shows as for a null result.
                AccountInfo accountInfo = loginResult.getBiz();
                boolean isLogin = UnifiedAccountManager.getInstance().login(accountInfo);
                if (isLogin) {
                    // The listener is static and may never have been set, so it is null-checked;
                    // it receives the account as a JSON string.
                    if (loginCallBackListener != null) {
                        LogUtils.d("LoginManager", "登录成功：loginCallBackListener");
                        loginCallBackListener.onLoginSuc(JsonUtils.toJsonString(accountInfo));
                    }
                    // The activity closes on success, but enableLogin() below still runs on the
                    // finishing instance.
                    closeActivity();
                } else {
                    ToastUtils.makeLoginFailed().show();
                }
            } else {
                String code = loginResult.getCode();
                // 根据不同的code进行提示
                switch (code) {
                    // Server codes map to field errors: 102001 marks the phone, 300002 and 300006
                    // both mark the verify code, and any other code shows the generic failure
                    // toast.
                    case "102001":
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                        break;
                    case "300002":
                        binding.containerVerifyCode.showError(ResourceUtils.getString(R.string.unified_error_tip_verify_code));
                        break;
                    case "300006":
                        binding.containerVerifyCode.showError(ResourceUtils.getString(R.string.unified_error_tip_verify_code));
                        break;
                    default:
                        ToastUtils.makeLoginFailed().show();
                        break;
                }
            }

        }
        // Runs after every outcome (null, refused login, error code) so the button is active again
        // for another attempt.
        enableLogin();
    }

    /**
     * 聚焦到账号输入框
     */
    private void focusPhone() {
        binding.containerPhone.focusState();
        // Puts the caret in the phone field and raises the soft keyboard so typing can start at
        // once.
        KeyboardUtils.show(this, binding.containerPhone.getEditText());
    }

    /**
     * 初始化输入项
     */
    private void initInputItem() {
        binding.containerPassword.setVisibility(View.VISIBLE);
        // The password hint reuses the register-screen string because the new password follows the
        // same rules.
        binding.containerPassword.setHint(ResourceUtils.getString(R.string.unified_hint_register_password));

        binding.containerPhone.setVisibility(View.VISIBLE);
        binding.containerVerifyCode.setVisibility(View.VISIBLE);

        // Prefills the phone from the stored account; since watchers are not yet attached, the
        // send-code action is enabled explicitly below.
        String unifiedPhone = UnifiedAccountManager.getInstance().getPhone();
        if (!StringUtils.isEmpty(unifiedPhone)) {
            binding.containerPhone.setText(unifiedPhone);
            binding.containerPhone.focusState();
            binding.containerVerifyCode.enableSendVerifyCode();
        }
    }

    /**
     * 初始化多区域相关内容
     */
    private void initRegionGroupUi() {
        // This runs on every resume. The region sheet marks its choice in the configured list,
        // so the region and the phone length limit follow the current selection.
        if (UnifiedConfigureManager.getInstance() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null) {
            if (UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled()) {
                // The phone length limit is taken from the same selected region as the dialing
                // code, so the two stay consistent.
                binding.containerPhone.setRegionText(RegionSelectUtils.getRegionNormalSelected().getDialingCode());
                binding.containerPhone.setLengthMaxPhone(RegionSelectUtils.getNormalPhoneMaxLength());
                binding.containerPhone.setRegionGroupShow(true);
            }
        }
    }

    /**
     * 初始化提示内容
     */
    private void initTips() {
        // Clears the error text on all three inputs; also used when a new region is picked.
        binding.containerPhone.clearError();

        binding.containerPassword.clearError();

        binding.containerVerifyCode.clearError();
    }

    /**
     * 触发倒计时事件
     */
    private void onTimeDown() {
        // Counts 60 seconds in 1-second ticks; kept in the field so onDestroy can cancel it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, e.g. 59000 ms gives "59", shown as the
                // resend label followed by "（59s）".
                String second = "" + millisUntilFinished / 1000;
                String resendText = String.format("%s（%ss）", ResourceUtils.getString(R.string.unified_text_resend_verify_code), second);
                binding.containerVerifyCode.setResendText(resendText);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the send-code action switches back from its resend
                // state.
                binding.containerVerifyCode.toggleSendVerifyCode();
            }
        }.start();
    }

    /**
     * 准备进行登录操作
     */
    private void prepareLogin() {
        // Only the label changes; the enabled look and the flag are left to the click handler and
        // finishedLogin.
        binding.includeLoginBtn.doLogin.setText(ResourceUtils.getString(R.string.unified_text_logging));
    }

    /**
     * 关闭区域选择弹窗
     */
    private void recovery() {
        // Dismissal errors during teardown are swallowed; the field is cleared only when a showing
        // sheet was dismissed.
        try {
            if (regionSelectBottomFragment != null && regionSelectBottomFragment.isShowing() && regionSelectBottomFragment.isAdded()) {
                regionSelectBottomFragment.dismiss();
                regionSelectBottomFragment = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 移除所有输入框焦点
     */
    private void removeAllInputState() {
        binding.containerPhone.removeState();
        binding.containerPassword.removeState();
        binding.containerVerifyCode.removeState();
        // Hides the keyboard together with clearing focus on every input.
        KeyboardUtils.hide(this);
    }

    /**
     * 请求忘记密码
     */
    private void requestForgotPassword(ResetPwdRequest resetPwdRequest) {
        String url = UrlManager.getInstance().FORGOT_PASSWORD;
        // Account, password and rePassword are RSA-encrypted with the configured public key; the
        // SMS code and ccode go as entered, and secKey comes from the same configuration.
        resetPwdRequest.setUserAccount(RSAUtils.encryptData(resetPwdRequest.getUserAccount().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        resetPwdRequest.setSecKey(tjztLoginConfigure.getSecretKey());
        resetPwdRequest.setPassword(RSAUtils.encryptData(resetPwdRequest.getPassword().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        resetPwdRequest.setRePassword(RSAUtils.encryptData(resetPwdRequest.getRePassword().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        // Both callbacks pass results to the handler instead of touching views, so all UI updates
        // happen in handleMessage.
        put(url, resetPwdRequest.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String err) {
                LogUtils.d(TAG, "修改密码错误：" + err);
                // The empty message carries no result, which finishedLogin handles as a failed
                // attempt.
                handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
            }

            @Override
            public void onSuccess(String rspStr) {
                LogUtils.d(TAG, "修改密码：" + rspStr);
                Message msg = new Message();
                msg.what = InnerHandler.LOGIN_FINISHED;
                // Parses the body into a LoginResult, which handleMessage casts and passes to
                // finishedLogin.
                msg.obj = Result.of(rspStr, LoginResult.class);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 请求发送验证码
     *
     * @param phone 手机号
     */
    private void requestSendVerifyCode(String phone, String ccode) {
        // Phone and optional ccode go in the query string, e.g. ccode "44" adds "&ccode=44"; with
        // an empty ccode no parameter is added.
        String url = String.format(UrlManager.getInstance().SEND_VERIFY + "?phone=" + phone + (!TextUtils.isEmpty(ccode) ? "&ccode=" + ccode : ""), "changePassword");
        // The body is the JSON form of null; all request data is in the URL.
        post(url, JsonUtils.toJsonString(null),
                new HttpClientUtils.OnRequestCallBack() {
                    @Override
                    public void onError(String err) {
                        // A failed send is only logged: no countdown starts, and the send action
                        // keeps its current state.
                        LogUtils.d(TAG, "验证码发送错误：" + err);
                    }

                    @Override
                    public void onSuccess(String rspStr) {
                        LogUtils.d(TAG, "验证码发送：" + rspStr);
                        Message msg = new Message();
                        msg.what = InnerHandler.SENT_VERIFY_CODE;
                        // The parsed Result is handed to toggleResendVerifyCode on the handler's
                        // thread.
                        msg.obj = Result.of(rspStr, Result.class);
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 检查输入项数据
     *
     * @return true:全部输入项都已经完成填充 false:有输入项没有填充
     */
    private boolean requiredLoginInput() {
        // 根据手机号，验证码，密码是否都已经输入进行判断
        return !binding.containerPhone.isEmpty() & !binding.containerVerifyCode.isEmpty() & !binding.containerPassword.isEmpty();
    }

    /**
     * 设置外部回调监听
     *
     * @param loginCallBackListener 回调监听器
     */
    public static void setLoginCallBackListener(LoginManager.LoginCallBackListener loginCallBackListener) {
        // Stored statically, so it must be set before the activity starts and stays in place for
        // later instances.
        ForgotPasswordActivity.loginCallBackListener = loginCallBackListener;
        LogUtils.d("LoginManager", "loginCallBackListener：" + ForgotPasswordActivity.loginCallBackListener);
    }

    private void showChooseRegionDialog() {
        if (UnifiedConfigureManager.getInstance() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null) {
            // The sheet and its listener are created once and reused for later taps until
            // recovery() clears the field.
            if (regionSelectBottomFragment == null) {
                // 区域列表
                regionSelectBottomFragment = new RegionSelectBottomFragment(RegionSelectUtils.getLocalRegionList());
                regionSelectBottomFragment.setListener(new RegionSelectBottomFragment.OnSelectRegionAction() {
                    @Override
                    public void onRegionSelected(RegionBean bean) {
                        // 清除错误提示
                        initTips();
                        // 检查是否可以发送登录
                        if (requiredLoginInput()) {
                            enableLogin();
                        } else {
                            disableLogin();
                        }
                        binding.containerPhone.setRegionText(bean.getDialingCode());
                        binding.containerPhone.setLengthMaxPhone(RegionSelectUtils.getPhoneMaxLengthFromRegion(bean));
                        // 关闭弹窗
                        regionSelectBottomFragment.dismissAllowingStateLoss();
                    }
                });
            }
            try {
                // Shows only if the sheet is neither showing nor added, so repeated taps cannot
                // add it twice; show errors are swallowed.
                if (regionSelectBottomFragment != null && !regionSelectBottomFragment.isShowing() && !regionSelectBottomFragment.isAdded()) {
                    regionSelectBottomFragment.show(getSupportFragmentManager(), "chooseRegionBottomFragment");
                    // Input focus and keyboard are removed while the sheet covers the form.
                    removeAllInputState();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 切换重新发送验证码的状态
     *
     * @param result 请求返回信息
     */
    private void toggleResendVerifyCode(Result result) {
        // Only code 100006 leads to the register prompt; any other reply code, including other
        // failures, starts the resend countdown.
        if ("100006".equals(result.getCode())) {
            binding.containerPhone.showErrorWithButton(ResourceUtils.getString(R.string.unified_text_phone_unregister),
                    ResourceUtils.getString(R.string.unified_text_goto_register),
                    new CustomEditTextNew.NoLineClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (isFastDDoubleClick()) {
                                return;
                            }
                            // Forwards the login screen's callback so a registration started here
                            // reports to the same listener.
                            if (NormalLoginNewActivity.getLoginBack() != null) {
                                RegisterActivity.setLoginCallBackListener(NormalLoginNewActivity.getLoginBack());
                            }
                            ActivityUtils.jumpFromBottom(ForgotPasswordActivity.this, RegisterActivity.class);
                            // This screen closes after the register screen opens, so back
                            // navigation skips it.
                            closeActivity();
                        }
                    });
        } else {
            // The send action switches to its resend state before the timer starts writing
            // countdown text.
            binding.containerVerifyCode.toggleResendVerifyCode();
            onTimeDown();
        }
    }

    /**
     * 校验输入项格式及隐私协议勾选
     *
     * @return true:校验通过 false:校验未通过
     */
    private boolean verifyLoginInput() {
        // Checks stop at the first failure in the order phone format, password format, privacy
        // agreement; each shows its own error.
        KeyboardUtils.hide(this);
        // 校验手机号格式
        if (!binding.containerPhone.verify()) {
            binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
            return false;
        }
        if (!binding.containerPassword.verify()) {
            binding.containerPassword.showError(ResourceUtils.getString(R.string.unified_error_tip_password_register));
            return false;
        }
        if (!binding.includePrivacy.agreePrivacyCheckbox.isChecked()) {//未同意隐私协议
            ToastUtils.makeAgreePrivacy().show();
            return false;
        }
        return true;
    }

    @Override
    public void closeActivity() {
        finish();
        // Plays the exit animation that slides the screen out to the right.
        ActivityUtils.finishedAnimToRight(this);
    }

    @Override
    public int getLayout() {
        return R.layout.unified_activity_forgot_password;
    }

    /**
     * Order matters: errors are cleared and inputs filled before disableLogin sets the initial
     * button state and focus goes to the phone.
     */
    public void init() {
        initBackBtn();
        initPageTitle();
        setPageTitle(ResourceUtils.getString(R.string.unified_page_title_forgot_password));
        // 初始化各类提示信息
        initTips();
        // 初始化输入项
        initInputItem();
        // 进行登录相关的控件操作
        disableLogin();
        // 将焦点聚焦在手机号输入框上
        focusPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and display on non-secure screens while passwords and SMS
        // codes are visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // 页面初始化
        init();
        // 添加监听--登录按钮
        addClickLoginListener();
        // 添加监听--手机号改动
        addInputPhoneChangeListener();
        // 添加监听--发送验证码
        addClickSendVerifyCodeListener();
        // 添加监听--允许登录状态
        addEnableLoginListener();
        // 添加点击选择区域
        addChooseRegionListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭区域选择弹窗
        recovery();
        if (countDownTimer != null) {
            // Stops the countdown so no more ticks update the views of a destroyed activity.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the region display on each resume.
        initRegionGroupUi();
    }

    /**
     * 处理网络请求结果消息
     */
    @SuppressLint("HandlerLeak")
    public class InnerHandler extends BaseDataBindingActivity<UnifiedActivityForgotPasswordBinding>.BaseHandler {
        /**
         * 已发送验证码
         */
        public static final int SENT_VERIFY_CODE = 0x03;
        /**
         * 登录结束
         */
        public static final int LOGIN_FINISHED = 0x04;

        private InnerHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            // The base handler handles the message first; this class then handles its two
            // request-result codes.
            super.handleMessage(message);
            switch (message.what) {
                case SENT_VERIFY_CODE:
                    // 切换发送验证码状态
                    toggleResendVerifyCode((Result) message.obj);
                    break;
                case LOGIN_FINISHED:
                    // 已完成登录操作
                    finishedLogin((LoginResult) message.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
