/*
 * Runs a screen where the signed-in account changes its password with an SMS code. The phone field
 * is filled from AccountManager2 and locked, the user requests a code, types it and the new
 * password twice, then submits. Network callbacks hand their results to the shared
 * PasswordUpdateHandler: what 3 carries the code-send result and what 4 the password result, so
 * widget updates run on the handler's looper. The submit gate lives in loginEnabled, which text
 * watchers recompute on each edit. Every method reads binding, which onCreate assigns, and
 * onDestroy drops pending messages, including the running countdown.
 */
package com.elsavia.film.ui.business.login.password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elsavia.film.base.uinew.BaseActivity;
import mvp.BasePresenter;
import mvp.BaseView;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.databinding.FilmActivityUpdatePwdBinding;
import com.elsavia.film.ui.widget.LanraVexText;
import com.elsavia.tjpay.R;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.security.RSAUtils;
import com.elsavia.ztapp.unified.common.utils.ui.KeyboardUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.ResetPwdRequest;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;

import app.account.AccountManager2;
import app.dialog.AccountOfflineDialog;
import app.log.DebugLog;
import sdk.ble.log.StringUtil;

import java.lang.ref.WeakReference;

/**
 * Screen class. The presenter and view type arguments are only passed to BaseActivity; nothing
 * shown here uses them.
 */
public class PasswordUpdateActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {
    /**
     * Assigned in onCreate. Every UI method dereferences it, so none may run before onCreate.
     */
    public FilmActivityUpdatePwdBinding binding;

    /**
     * Points at this activity once onCreate runs. It is used to hide the keyboard, to build the
     * offline dialog and to finish after success.
     */
    public WeakReference<FragmentActivity> activityRef;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the activity. Everything posted from the network callbacks runs there.
     */
    public final Handler handler = new PasswordUpdateHandler();

    /**
     * Read only by onLoginClick. It stays false until all four fields are non-empty.
     */
    public boolean loginEnabled = false;

    /**
     * A null caller is ignored and nothing is started.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PasswordUpdateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the view binding and keeps it in binding in the same statement, before the
        // content view is set.
        setContentView((binding = FilmActivityUpdatePwdBinding.inflate(getLayoutInflater())).getRoot());
        activityRef = new WeakReference<>(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every callback and message. This includes the countdown
            // runnable, which reposts itself each second and would otherwise keep writing to
            // binding after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Order matters: errors are cleared, then the fields are styled, and the button starts
     * disabled.
     */
    public void init() {
        //初始化提示文字
        initTips();
        //初始化各个控件
        initInputItem();
        //一开始禁用登录
        disableLogin();
    }

    public final void initInputItem() {
        binding.containerPassword.getEditText().setTextColor(ResourceUtils.getColor(R.color.film_text_main));
        binding.containerPassword.getEditText().setHintTextColor(ResourceUtils.getColor(R.color.film_text_hint));
        binding.containerPassword.setVisibility(View.VISIBLE);
        binding.containerPassword.setHint(ResourceUtils.getString(R.string.hint_register_password));
        binding.containerPasswordRepeat.getEditText().setTextColor(ResourceUtils.getColor(R.color.film_text_main));
        binding.containerPasswordRepeat.getEditText().setHintTextColor(ResourceUtils.getColor(R.color.film_text_hint));
        binding.containerPasswordRepeat.setVisibility(View.VISIBLE);
        binding.containerPasswordRepeat.setHint(ResourceUtils.getString(R.string.hint_repeat_password));
        binding.containerPhone.setVisibility(View.VISIBLE);
        binding.containerVerifyCode.setVisibility(View.VISIBLE);
        // The watchers on both password fields have empty bodies and have no effect. The gating
        // watcher is added in addEnableLoginListener.
        binding.containerPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.containerPasswordRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.containerVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the error shows at lengths 0 to 3 (for example after
                // deleting one digit of "1234"). Reaching 4 does not clear it here. The
                // LengthFilter keeps the length from going above 4.
                if (s.length() != 4) {
                    binding.containerVerifyCode.showError("请输入4位数字的短信验证码");
                }
            }
        });
    }

    public final void initTips() {
        // Only clears the error text. Field contents are left as they are.
        binding.containerPhone.clearError();
        binding.containerPassword.clearError();
        binding.containerPasswordRepeat.clearError();
        binding.containerVerifyCode.clearError();
    }


    @Override
    public void initView() {
        // 重置
        init();

        // 设置点击登录按钮点击事件
        addClickLoginListener();

        // 输入手机号格式调整
        addInputPhoneChangeListener();

        addClickSendVerifyCodeListener();

        //添加登录按钮事件
        addEnableLoginListener();

        // Runs after addInputPhoneChangeListener set the locked colour, so the disabled colour is
        // the one the phone text ends with.
        binding.containerPhone.getEditText().setTextColor(ResourceUtils.getColor(R.color.film_text_disabled));
        binding.containerVerifyCode.getEditText().setTextColor(ResourceUtils.getColor(R.color.film_text_main));
        binding.containerVerifyCode.getEditText().setHintTextColor(ResourceUtils.getColor(R.color.film_text_hint));
    }

    /**
     * 添加输入验证码按钮事件
     */
    public final void addClickSendVerifyCodeListener() {
        LanraVexText containerVerifyCode = binding.containerVerifyCode;
        // The lambda passes the captured field along, so onSendVerifyCodeClick checks that field's
        // send-enabled state.
        containerVerifyCode.setClickSendVerifyCodeListener(view -> onSendVerifyCodeClick(containerVerifyCode, view));
        //设置验证码编辑框只能输入4位
        binding.containerVerifyCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }


    /**
     * 添加验证码、输入密码的监听
     */
    public final void addEnableLoginListener() {
        // One watcher is shared by the code and both password fields. The phone field is not
        // watched, so a change to it only counts at the next edit in one of the other three.
        TextWatcher textWatcher = new TextWatcher() {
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
        binding.containerVerifyCode.addTextChangedListener(textWatcher);
        binding.containerPassword.addTextChangedListener(textWatcher);
        binding.containerPasswordRepeat.addTextChangedListener(textWatcher);
    }

    /**
     * 添加登陆按钮事件
     */
    public final void addClickLoginListener() {
        // Clicks always reach onLoginClick. The button is only restyled, never made unclickable,
        // so the loginEnabled check there does the gating.
        binding.doLogin.setOnClickListener(this::onLoginClick);
    }

    /**
     * 添加输入手机号格式监听
     */
    public final void addInputPhoneChangeListener() {
        // Shows the account's display phone and makes the field non-focusable and non-clickable.
        // Only when verify() rejects that value does it become editable again. Only a passing
        // value turns on code sending.
        binding.containerPhone.removeInputPhoneFormatListener();
        binding.containerPhone.setText(AccountManager2.getInstance().getDisplayPhone(true));
        binding.containerPhone.getEditText().setTextColor(ResourceUtils.getColor(R.color.film_text_locked));
        binding.containerPhone.getEditText().setFocusable(false);
        binding.containerPhone.getEditText().setClickable(false);
        if (binding.containerPhone.verify()) {
            binding.containerVerifyCode.enableSendVerifyCode();
        } else {
            binding.containerPhone.getEditText().setFocusable(true);
            binding.containerPhone.getEditText().setClickable(true);
        }
    }

    /**
     * 禁用登录按钮
     */
    public final void disableLogin() {
        // Differs from enableLogin only in the flag, background and text colour. The label is the
        // same in both.
        loginEnabled = false;
        binding.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.corner_view_cancel_new));
        binding.doLogin.setTextColor(ResourceUtils.getColor(R.color.film_text_disabled));
        binding.doLogin.setText("确定");
    }

    public final boolean requiredLoginInput() {
        // The non-short-circuit & evaluates all four isEmpty() calls. It gives the same boolean as
        // && would.
        return !binding.containerPhone.isEmpty()
                & !binding.containerVerifyCode.isEmpty()
                & !binding.containerPassword.isEmpty()
                & !binding.containerPasswordRepeat.isEmpty();
    }

    /**
     * 启用登录按钮
     */
    public final void enableLogin() {
        loginEnabled = true;
        binding.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.corner_view_ok_new));
        binding.doLogin.setTextColor(ResourceUtils.getColor(R.color.white));
        binding.doLogin.setText("确定");
    }

    /**
     * Three gates run in order: the enabled flag, then field validation, then clearing input
     * states and the keyboard. Only after all three is the request built.
     */
    private void onLoginClick(View v) {
        if (!loginEnabled) {
            return;
        }

        if (!verifyLoginInput()) {
            return;
        }

        removeAllInputState();


        ResetPwdRequest resetPwdRequest = new ResetPwdRequest();
        // The account and country code come from AccountManager2, not from the phone field's text.
        resetPwdRequest.setUserAccount(AccountManager2.getInstance().getPhone2());
        resetPwdRequest.setCcode(AccountManager2.getInstance().getCountryCode());
        resetPwdRequest.setPassword(binding.containerPassword.getTextString());
        resetPwdRequest.setSmsCaptcha(binding.containerVerifyCode.getTextString());
        String repassword = binding.containerPassword.getTextString();
        resetPwdRequest.setRePassword(repassword);

        // Fields set here are rewritten in requestForgotPassword before sending.
        requestForgotPassword(resetPwdRequest);
    }

    public final void requestForgotPassword(ResetPwdRequest resetPwdRequest) {
        // The endpoint is appended to the configured HTTP base URL.
        String url = NetworkUrlConstants.getHttpBaseUrl() + "/AccountService/v1/accounts/resetPwd";
        String publicKey = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getPublicKeyRSA();
        // The account and password are RSA-encrypted with the public key from the login configure.
        // Both password fields of the request then get the same ciphertext.
        resetPwdRequest.setUserAccount(RSAUtils.encryptData(resetPwdRequest.getUserAccount().getBytes(), publicKey));
        resetPwdRequest.setSecKey("1010");
        String password = RSAUtils.encryptData(resetPwdRequest.getPassword().getBytes(), publicKey);
        resetPwdRequest.setPassword(password);
        resetPwdRequest.setRePassword(password);
        // Sent as a PUT with the request's JSON. Both callbacks reach the UI only through handler.
        HttpClientUtils.put(url, resetPwdRequest.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String errorMsg) {
                // This is an exact string comparison. On a match the offline dialog is posted and
                // what 4 is still sent with a null obj, so finishedLogin shows the failure toast.
                if (errorMsg.equals("请求失败 code:100004")) {
                    handler.post(PasswordUpdateActivity.this::showLoginExpiredDialog);
                }
                LogUtils.d("UpdatePwdActivity", "修改密码错误：" + errorMsg);
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onSuccess(String result) {
                // Result.of may yield null, and finishedLogin handles a null result. Only the
                // result code is logged.
                Message message = new Message();
                message.what = 4;
                LoginResult resultBean = Result.of(result, LoginResult.class);
                // 响应中含会话ID，只记录结果码
                DebugLog.debugWithTag("UpdatePwdActivity", "修改密码：" + (resultBean == null ? null : resultBean.getCode()));
                message.obj = resultBean;
                handler.sendMessage(message);

            }
        });
    }

    /**
     * Builds the offline dialog from the weak reference's current activity.
     */
    private void showLoginExpiredDialog() {
        new AccountOfflineDialog.Builder(activityRef.get())
                .create();
    }

    /**
     * A null result shows a toast and returns before enableLogin. loginEnabled was never cleared
     * on click, so the button stays usable.
     */
    public final void finishedLogin(LoginResult loginResult) {
        if (loginResult == null) {
            ToastUtils.makeLoginFailed().show();
            return;
        } else {
            if (loginResult.isSuc()) {
                AccountInfo biz = loginResult.getBiz();
                UnifiedAccountManager manager = UnifiedAccountManager.getInstance();
                // The session id is saved and the screen closed only when manager.login(biz)
                // returns true and the biz carries a non-empty session id. A false return leads to
                // the failure toast.
                if (manager.login(biz)) {
                    if (loginResult.getBiz() != null && !StringUtil.isEmpty(loginResult.getBiz().getSessionId())) {
                        AccountManager2.getInstance().saveSessionId(loginResult.getBiz().getSessionId());
                    }
                    ToastUtils.makeText("修改密码成功").show();
                    activityRef.get().finish();
                } else {
                    ToastUtils.makeLoginFailed().show();
                }
            } else {
                // Two groups of codes are routed to inline field errors: 102001 to the phone
                // field, and 300002 and 300006 to the code field. Any other code gets the generic
                // toast.
                switch (loginResult.getCode()) {
                    case "102001":
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
                        break;
                    case "300002":
                    case "300006":
                        binding.containerVerifyCode.showError(ResourceUtils.getString(R.string.unified_error_tip_verify_code));
                        break;
                    default:
                        ToastUtils.makeLoginFailed().show();
                        break;
                }
            }
        }
        // Reached for every non-null result, whether it succeeded or not, so the button keeps its
        // enabled look after a server-side rejection.
        enableLogin();
    }

    @SuppressLint("HandlerLeak")
    public class PasswordUpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 3：验证码发送结果，4：修改密码结果
            switch (msg.what) {
                case 3:
                    // The send button stays unclickable until the countdown ends. On 100006 it is
                    // re-enabled at once.
                    binding.containerVerifyCode.sendVerifyCodeClickable(false);
                    // The countdown or the immediate re-enable is decided there from the parsed
                    // Result.
                    toggleResendVerifyCode((Result) msg.obj);
                    break;
                case 4:
                    // The result is null both when sendEmptyMessage is used and when parsing gave
                    // null.
                    finishedLogin((LoginResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the keyboard first, even when validation then fails. The repeat field is never run
     * through verify(); it is only compared with the first password.
     */
    public final boolean verifyLoginInput() {
        KeyboardUtils.hide(activityRef.get());
        if (!binding.containerPassword.verify()) {
            binding.containerPassword.showError("请输入8-18位含大小写、数字、符号的组合密码");
            return false;
        }
        String password = binding.containerPassword.getTextString();
        String repassword = binding.containerPasswordRepeat.getTextString();
        // An exact, case-sensitive match. A trailing space in one field fails it.
        if (!repassword.equals(password)) {
            binding.containerPasswordRepeat.showError("两次密码输入不一致，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * Does nothing while sending is disabled. This covers the countdown and the time between a tap
     * and its response, so repeated taps send one request.
     */
    private void onSendVerifyCodeClick(LanraVexText lanraVexText, View v) {
        if (!lanraVexText.isEnableSendVerifyCode()) {
            return;
        }
        if (!binding.containerPhone.verify()) {
            binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_error_tip_phone));
            return;
        }
        binding.containerVerifyCode.sendVerifyCodeClickable(false);
        // The phone and country code come from AccountManager2, as in the reset request.
        requestSendVerifyCode(AccountManager2.getInstance().getPhone2(), AccountManager2.getInstance().getCountryCode());
        removeAllInputState();
        binding.containerVerifyCode.focusState();
    }

    public final void requestSendVerifyCode(String phone, String countryCode) {
        String verifyUrl = UrlManager.getInstance().SEND_VERIFY;
        // Phone and country code are concatenated into the query without encoding. String.format
        // then fills a format specifier in the URL with "changePassword".
        String url = verifyUrl + "?phone=" + phone + "&ccode=" + countryCode;

        url = String.format(url, "changePassword");

        // Unlike the reset call, this is a POST whose body is JsonUtils.toJsonString(null).
        HttpClientUtils.post(url, JsonUtils.toJsonString(null), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String errorMsg) {
                // The same exact-match check as the reset call. The error path re-enables the send
                // button directly instead of going through message 3.
                if (errorMsg.equals("请求失败 code:100004")) {
                    handler.post(() -> showLoginExpiredDialog());
                }
                LogUtils.d("UpdatePwdActivity", "验证码发送错误：" + errorMsg);
                handler.post(() -> resetVerifyCodeButton());
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d("UpdatePwdActivity", "验证码发送：" + result);
                Message message = new Message();
                message.what = 3;
                // May be null if parsing fails; toggleResendVerifyCode then just re-enables the
                // button.
                message.obj = Result.of(result, Result.class);

                handler.sendMessage(message);

            }
        });
    }

    /**
     * Resets the phone, password and code fields. The repeat field is not reset here.
     */
    public final void removeAllInputState() {
        binding.containerPhone.removeState();
        binding.containerPassword.removeState();
        binding.containerVerifyCode.removeState();
        KeyboardUtils.hide(activityRef.get());
    }

    /**
     * A null result means nothing usable came back, so sending is allowed again at once.
     */
    public final void toggleResendVerifyCode(Result result) {
        if (result == null) {
            resetVerifyCodeButton();
            return;
        }
        // The constant is on the left, so a null code compares false and takes the countdown path.
        if ("100006".equals(result.getCode())) {
            binding.containerPhone.showError(ResourceUtils.getString(R.string.unified_text_phone_unregister));
            binding.containerVerifyCode.sendVerifyCodeClickable(true);
        } else {
            binding.containerVerifyCode.toggleResendVerifyCode();
            handler.post(new Runnable() {
                // Counter state lives in the runnable itself. 60 gives 61 runs about one second
                // apart, showing 60s down to 0s. The 0s run restores the send label instead of
                // reposting.
                int count = 60;
                String originText = ResourceUtils.getString(R.string.unified_text_resend_verify_code);

                @Override
                public void run() {
                    // Produces the resend text followed by the remaining seconds in full-width
                    // parentheses, for example originText plus "（42s）".
                    String s = String.format("%s（%ss）", originText, count);
                    binding.containerVerifyCode.setResendText(s);
                    if (count > 0) {
                        count--;
                        handler.postDelayed(this, 1000);
                    } else {
                        binding.containerVerifyCode.toggleSendVerifyCode();
                        binding.containerVerifyCode.sendVerifyCodeClickable(true);
                    }
                }
            });
        }
    }

    private void resetVerifyCodeButton() {
        // Used by the error callback and the null-result case, so a failed send never leaves the
        // button disabled.
        binding.containerVerifyCode.sendVerifyCodeClickable(true);
    }

}
