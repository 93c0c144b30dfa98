/*
 * Runs a password-change screen in which the user requests an SMS code for the account's phone
 * number, types the code and a new password twice, and submits them. Clicks start HTTP requests
 * through HttpClientUtils, and their callbacks hand results to the shared handler as
 * SENT_VERIFY_CODE or LOGIN_FINISHED messages or as posted runnables. The handler then drives the
 * countdown, the error display and the closing of the screen. initViews must run before lazyLoad,
 * because every listener and style step reads the binding. onDestroy clears the handler so no
 * queued countdown or result touches the views afterwards.
 */
package com.elsavia.film.ui.fragments;

import a.k.g_2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.h.b.m.s1.f_2;
import c.h.b.m.v1.v0;
import c.h.b.n.f0;
import c.i.a.i.b.d_2;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.databinding.FragmentInfoPwdBinding;
import com.elsavia.film.ui.widget.LanraVexText;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.ui.KeyboardUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.ResetPwdRequest;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;

import java.util.Objects;

/**
 * The fields below are shared between the click listeners, the network callbacks and the handler.
 */
public class UpdatePwdFragment extends f_2 {
    private static final String TAG = UpdatePwdFragment.class.getSimpleName();

    /**
     * Set in initViews; every other method assumes it is non-null.
     */
    private FragmentInfoPwdBinding binding;
    /**
     * Created when the fragment is constructed, so it uses that thread's Looper; network callbacks
     * reach the UI only through it.
     */
    private Handler handler = new InnerHandler();
    /**
     * Mirrors the submit button's styling: true only after enableLogin(), false after
     * disableLogin(); clicks are ignored while false.
     */
    private boolean enableLogin = false;

    private void addClickLoginListener() {
        binding.doLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass: all four fields non-empty (this flag), then the password
                // rules in verifyLoginInput.
                if (enableLogin) {
                    if (verifyLoginInput()) {
                        removeAllInputState();

                        ResetPwdRequest request = new ResetPwdRequest();
                        // The account is read from f0.a().e(), not from the text of the phone
                        // field.
                        request.setUserAccount(f0.a().e());
                        request.setPassword(binding.containerPassword.getTextString());
                        request.setSmsCaptcha(binding.containerVerifyCode.getTextString());
                        // The repeat field is not sent; verifyLoginInput has already confirmed
                        // that it equals the password.
                        request.setRePassword(binding.containerPassword.getTextString());
                        requestForgotPassword(request);
                    }
                }
            }
        });
    }

    private void addClickSendVerifyCodeListener() {
        final LanraVexText iptVerifyCode = binding.containerVerifyCode;
        iptVerifyCode.setClickSendVerifyCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until addInputPhoneChangeListener has enabled sending, and while a send
                // or countdown is in progress.
                if (iptVerifyCode.isEnableSendVerifyCode()) {
                    if (binding.containerPhone.verify()) {
                        // Blocked before the request so repeated taps cannot send several codes;
                        // onError or the end of the countdown makes it clickable again.
                        binding.containerVerifyCode.sendVerifyCodeClickable(false);

                        // 发送验证码
                        String phone = f0.a().e();
                        requestSendVerifyCode(phone);

                        removeAllInputState();
                        binding.containerVerifyCode.focusState();
                    } else {
                        binding.containerPhone.showError(ResourceUtils.getString(R.string.phone_wrong_format));
                    }
                }
            }
        });
        // Caps input at 4 characters, matching the length check in initInputItem's watcher.
        binding.containerVerifyCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    private void addEnableLoginListener() {
        // One watcher is shared by three fields, so an edit to any of them re-evaluates the
        // button. The phone field is not watched because its text is set once in
        // addInputPhoneChangeListener.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with the code and both passwords filled, clearing the repeat field
                // makes requiredLoginInput false and greys the button.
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
     * Pre-fills the phone from f0.a().d() and greys it out. A valid number stays non-editable and
     * unlocks sending; an invalid one is made editable again so the user can correct it.
     */
    private void addInputPhoneChangeListener() {
        binding.containerPhone.removeInputPhoneFormatListener();
        binding.containerPhone.setText(f0.a().d());
        binding.containerPhone.getEditText().setTextColor(ResourceUtils.getColor(R.color.text_cea6d0));
        binding.containerPhone.getEditText().setFocusable(false);
        binding.containerPhone.getEditText().setClickable(false);
        if (binding.containerPhone.verify()) {
            binding.containerVerifyCode.enableSendVerifyCode();
        } else {
            binding.containerPhone.getEditText().setFocusable(true);
            binding.containerPhone.getEditText().setClickable(true);
        }
    }

    private void disableLogin() {
        enableLogin = false;
        binding.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.full_shape_solid_727272_16dp_radius));
        binding.doLogin.setTextColor(ResourceUtils.getColor(R.color.text_cea6d0));
        binding.doLogin.setText("确定");
    }

    private void enableLogin() {
        enableLogin = true;
        binding.doLogin.setBackground(ResourceUtils.getDrawable(R.drawable.full_shape_solid_e546d7_16dp_radius));
        binding.doLogin.setTextColor(ResourceUtils.getColor(R.color.text_ffffff));
        binding.doLogin.setText("确定");
    }

    /**
     * Runs on the handler after a reset attempt; loginResult is null when the request failed,
     * because onError sends a message without obj.
     */
    private void finishedLogin(LoginResult loginResult) {
        if (loginResult == null) {
            ToastUtils.makeLoginFailed().show();
            // Returns before enableLogin() at the end, which the other branches reach.
            return;
        } else if (loginResult.isSuc()) {
            AccountInfo accountInfo = loginResult.getBiz();
            // The session id is stored only when the account login succeeds and d_2.a rejects the
            // id.
            if (UnifiedAccountManager.getInstance().login(accountInfo)) {
                if (loginResult.getBiz() != null && !d_2.a(loginResult.getBiz().getSessionId())) {
                    f0.a().m(loginResult.getBiz().getSessionId());
                }
                ToastUtils.makeText("修改密码成功").show();
                // Closes the host through the weak reference after success; no further UI updates
                // follow.
                mWeakReference.get().finish();
            } else {
                ToastUtils.makeLoginFailed().show();
            }
        } else {
            switch (loginResult.getCode()) {
                // Falls through on purpose: codes 300006 and 300002 both show the wrong-code
                // error.
                case "300006":
                    // 验证码无效
                case "300002":
                    // 验证码无效
                    binding.containerVerifyCode.showError(ResourceUtils.getString(R.string.code_wrong));
                    break;
                case "102001":
                    binding.containerPhone.showError(ResourceUtils.getString(R.string.phone_wrong_format));
                    break;
                default:
                    ToastUtils.makeLoginFailed().show();
                    break;
            }

        }

        // Every non-null outcome restyles the button as active, so the user can retry after a
        // server error.
        enableLogin();
    }

    private void initInputItem() {
        // The password fields start in the grey text colour; the watchers below switch them to
        // white on the first typed character.
        binding.containerPassword.getEditText().setTextColor(ResourceUtils.getColor(R.color.text_cea6d0));
        binding.containerPassword.setVisibility(View.VISIBLE);
        binding.containerPassword.setHint(ResourceUtils.getString(R.string.new_password));

        binding.containerPasswordRepeat.getEditText().setTextColor(ResourceUtils.getColor(R.color.text_cea6d0));
        binding.containerPasswordRepeat.setVisibility(View.VISIBLE);
        binding.containerPasswordRepeat.setHint("重复新密码");

        binding.containerPhone.setVisibility(View.VISIBLE);
        binding.containerVerifyCode.setVisibility(View.VISIBLE);

        binding.containerPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.containerPassword.getEditText().setTextColor(ResourceUtils.getColor(R.color.text_ffffff));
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
                binding.containerPasswordRepeat.getEditText().setTextColor(ResourceUtils.getColor(R.color.text_ffffff));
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
                // Shows the hint whenever the length is not exactly 4, for example after 3 digits.
                // This watcher does not clear the error once the fourth digit arrives.
                if (s.length() != 4) {
                    binding.containerVerifyCode.showError("请输入4位数字的短信验证码");
                }
            }
        });
    }

    private void initTips() {
        binding.containerPhone.clearError();
        binding.containerPassword.clearError();
        binding.containerPasswordRepeat.clearError();
        binding.containerVerifyCode.clearError();
    }

    /**
     * Clears the visual state of the phone, password and code fields and hides the keyboard before
     * a request is made.
     */
    private void removeAllInputState() {
        binding.containerPhone.removeState();
        binding.containerPassword.removeState();
        binding.containerVerifyCode.removeState();

        KeyboardUtils.hide(mWeakReference.get());
    }

    private void requestForgotPassword(final ResetPwdRequest request) {
        final String url = NetworkUrlConstants.getHttpBaseUrl() + "/AccountService/v1/accounts/resetPwd";
        request.setUserAccount(request.getUserAccount());
        // A fixed secKey value is sent with every reset request.
        request.setSecKey("1010");
        String password = request.getPassword();
        request.setPassword(password);
        request.setRePassword(password);

        // Sends the request as a JSON PUT body. Both callbacks go through the handler, so the
        // result is handled on its Looper thread.
        HttpClientUtils.put(url, request.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String error) {
                // This exact error text opens the v0.a_2 dialog in addition to the normal failure
                // handling below.
                if (error.equals("请求失败 code:100004")) {
                    handler.post(() -> showDialog());
                }
                LogUtils.d(TAG, "修改密码错误：" + error);
                // No obj is attached, so finishedLogin receives null and shows the login-failed
                // toast.
                handler.sendEmptyMessage(InnerHandler.LOGIN_FINISHED);
            }

            @Override
            public void onSuccess(String response) {
                c.h.b.g.b.d_2.b(TAG, "修改密码：" + response);

                Message message = new Message();
                message.what = InnerHandler.LOGIN_FINISHED;
                // Parses the response body as a LoginResult, which finishedLogin then inspects.
                message.obj = Result.of(response, LoginResult.class);

                handler.sendMessage(message);
            }

            private void showDialog() {
                new v0.a_2(mWeakReference.get()).a();
            }
        });
    }

    private void requestSendVerifyCode(String phone) {
        // Appends the phone as a query parameter; String.format then fills any format specifier in
        // the URL template with "changePassword".
        String url = UrlManager.getInstance().SEND_VERIFY + "?phone=" + phone;
        HttpClientUtils.post(String.format(url, "changePassword"), JsonUtils.toJsonString(null), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String error) {
                if (error.equals("请求失败 code:100004")) {
                    handler.post(() -> showDialog());
                }
                LogUtils.d(TAG, "验证码发送错误：" + error);
                // Re-enables the send button so the user can retry; no countdown starts on
                // failure.
                handler.post(() -> resetSendVerifyCode());
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.d(TAG, "验证码发送：" + response);

                Message message = new Message();
                message.what = InnerHandler.SENT_VERIFY_CODE;
                // Only the code of the parsed result is read later, in toggleResendVerifyCode.
                message.obj = Result.of(response, Result.class);

                handler.sendMessage(message);
            }

            private void resetSendVerifyCode() {
                binding.containerVerifyCode.sendVerifyCodeClickable(true);
            }

            private void showDialog() {
                new v0.a_2(mWeakReference.get()).a();
            }
        });
    }

    /**
     * The non-short-circuit & calls isEmpty on all four fields every time; the result equals that
     * of &&.
     */
    private boolean requiredLoginInput() {
        return !binding.containerPhone.isEmpty()
                & !binding.containerVerifyCode.isEmpty()
                & !binding.containerPassword.isEmpty()
                & !binding.containerPasswordRepeat.isEmpty();
    }

    private void toggleResendVerifyCode(Result result) {
        // Code 100006 shows the account-not-found error on the phone field; the send button stays
        // blocked and no countdown starts.
        if (Objects.equals("100006", result.getCode())) {
            // 账号不存在
            binding.containerPhone.showError(ResourceUtils.getString(R.string.toast_change_phone_not_exist));
        } else {
            binding.containerVerifyCode.toggleResendVerifyCode();
            // Self-reposting countdown: each run shows the remaining seconds, then reposts itself
            // one second later until zero.
            handler.post(new Runnable() {
                private int seconds = 60;
                private String textResend = ResourceUtils.getString(R.string.resend_verify_code);

                @Override
                public void run() {
                    // For example, the first run shows the resend label followed by "（60s）" in
                    // full-width parentheses.
                    String text = String.format("%s（%ss）", textResend, seconds);
                    binding.containerVerifyCode.setResendText(text);

                    // Trace: the counter shows 60 on the first run and 0 on the last, which is 61
                    // runs over about 60 seconds. The run that shows 0 restores the send state.
                    if (seconds > 0) {
                        seconds--;
                        handler.postDelayed(this, 1000);
                    } else {
                        binding.containerVerifyCode.toggleSendVerifyCode();
                        binding.containerVerifyCode.sendVerifyCodeClickable(true);
                    }
                }
            });
        }
    }

    /**
     * Hides the keyboard first. It checks the password rules, then that the repeat field matches
     * exactly, and shows an error on the first field that fails.
     */
    private boolean verifyLoginInput() {
        KeyboardUtils.hide(mWeakReference.get());
        if (!binding.containerPassword.verify()) {
            binding.containerPassword.showError("密码应为8-18位数字、字母组合，请重新输入");
            return false;
        }
        String password = binding.containerPassword.getTextString();
        if (!binding.containerPasswordRepeat.getTextString().equals(password)) {
            binding.containerPasswordRepeat.showError("两次密码输入不一致，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * Resets errors, hints and styles and leaves the submit button disabled until the watchers
     * enable it.
     */
    public void init() {
        initTips();
        initInputItem();
        disableLogin();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_info_pwd through g_2.h and keeps the binding for every later step.
        binding = g_2.h(inflater, R.layout.fragment_info_pwd, container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        // init runs first so the fields are styled and the button disabled before any listener can
        // fire.
        init();
        addClickLoginListener();
        // Must run before the send listener is used, since it is the only step that enables
        // sending.
        addInputPhoneChangeListener();
        addClickSendVerifyCodeListener();
        addEnableLoginListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.h.b.g.b.d_2.b("oversea", "FragmentName: " + getClass().getSimpleName());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // Removes every queued message and runnable, including a running countdown, so none of
        // them uses the binding after destroy.
        super.onDestroy();
        // Always true here, since the field is assigned when the fragment is constructed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Inner, non-static class, so every message it handles can reach the fragment's binding and
     * methods.
     */
    @SuppressLint("HandlerLeak")
    public class InnerHandler extends Handler {
        public static final int SENT_VERIFY_CODE = 0x003;
        public static final int LOGIN_FINISHED = 0x004;

        private InnerHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SENT_VERIFY_CODE:
                    // Keeps the send button blocked while toggleResendVerifyCode shows the error
                    // or starts the countdown.
                    binding.containerVerifyCode.sendVerifyCodeClickable(false);
                    toggleResendVerifyCode((Result) msg.obj);
                    break;
                case LOGIN_FINISHED:
                    // The cast receives null from the onError path, which finishedLogin handles as
                    // a failure.
                    finishedLogin((LoginResult) msg.obj);
                    break;
            }
        }
    }
}
