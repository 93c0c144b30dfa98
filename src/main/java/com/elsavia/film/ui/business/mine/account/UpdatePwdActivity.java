/*
 * Runs a screen that resets the signed-in user's password with an SMS code. The phone field is
 * filled from saved preferences, the send action requests a code, and a countdown re-enables
 * sending after sixty seconds. The confirm button becomes active once the code and both password
 * fields are non-empty. Network callbacks pass results to a Handler as message 3 (code sent) or 4
 * (reset finished), and the Handler updates the views on its own thread. A successful reset logs
 * the returned account in, stores its session id and closes the screen; every setup method reads
 * binding, so they rely on onCreate having inflated it first.
 */
package com.elsavia.film.ui.business.mine.account;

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

import app.common.util.text.check.StringUtils;
import app.film.base.log.util.AppLogger;
import app.film.base.prefs.RegisterFmkPreferenceApi;
import app.film.base.ui.dialog.AccountDialog;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.databinding.FilmActivityUpdatePwdBinding;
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

import java.lang.ref.WeakReference;
import java.util.Objects;

public class UpdatePwdActivity extends BaseActivity<Object, Object> {

    /**
     * Weak handle to this activity, used to hide the keyboard, to build the account dialog and to
     * finish the screen after a successful reset.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs
     * messages and runnables on that thread's looper; both request callbacks route their view work
     * through it.
     */
    public final Handler handler = new MessageHandler();
    public FilmActivityUpdatePwdBinding binding;

    /**
     * 登录按钮是否可点击
     */
    public boolean loginEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before any init or listener method runs, because each of them
        // dereferences it.
        binding = FilmActivityUpdatePwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activityRef = new WeakReference<>(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler currentHandler = handler;
        if (currentHandler != null) {
            // A null token removes every pending message and runnable, including the
            // self-reposting countdown, so nothing updates the views after destruction.
            currentHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 初始化
     */
    public void init() {
        //初始化错误提示
        initTips();
        //输入框初始化
        initInputItem();
        //初始化登录按钮状态
        disableLogin();
    }

    public final void initTips() {
        binding.containerPhone.clearError();
        binding.containerPassword.clearError();
        binding.containerPasswordRepeat.clearError();
        binding.containerVerifyCode.clearError();
    }

    public final void initInputItem() {
        binding.containerPassword.getEditText().setTextColor(ResourceUtils.getColor(2131099707));
        binding.containerPassword.getEditText().setHintTextColor(ResourceUtils.getColor(2131099724));
        binding.containerPassword.setVisibility(View.VISIBLE);
        binding.containerPassword.setHint(ResourceUtils.getString(2131820790));

        binding.containerPasswordRepeat.getEditText().setTextColor(ResourceUtils.getColor(2131099707));
        binding.containerPasswordRepeat.getEditText().setHintTextColor(ResourceUtils.getColor(2131099724));
        binding.containerPasswordRepeat.setVisibility(View.VISIBLE);
        binding.containerPasswordRepeat.setHint(ResourceUtils.getString(2131820791));

        binding.containerPhone.setVisibility(View.VISIBLE);
        binding.containerVerifyCode.setVisibility(View.VISIBLE);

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
                // Runs after each edit, so the error appears while fewer than four characters are
                // present, e.g. after typing "12"; at exactly four characters the call is skipped,
                // and the LengthFilter set in addClickSendVerifyCodeListener stops input going
                // past four.
                if (s.length() != 4) {
                    binding.containerVerifyCode.showError("请输入4位数字的短信验证码");
                }
            }
        });
    }

    @Override
    public void initView() {
        //初始化输入框
        init();

        //点击修改密码
        addClickLoginListener();
        //注册输入手机号改变的监听
        addInputPhoneChangeListener();
        //注册点击发送验证码监听
        addClickSendVerifyCodeListener();
        //注册是否可点击监听
        addEnableLoginListener();

        // These run after addInputPhoneChangeListener, so the phone text color set here replaces
        // the one that method applied.
        binding.containerPhone.getEditText().setTextColor(ResourceUtils.getColor(2131099723));
        binding.containerVerifyCode.getEditText().setTextColor(ResourceUtils.getColor(2131099707));
        binding.containerVerifyCode.getEditText().setHintTextColor(ResourceUtils.getColor(2131099724));
    }


    public final void addEnableLoginListener() {
        // One watcher shared by three fields recomputes the button state on every edit; the phone
        // field is not watched because it is filled once from preferences.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any empty field turns the button inactive; only when all four are filled does
                // enableLogin run.
                if (!requiredLoginInput()) {
                    disableLogin();
                    return;
                }
                enableLogin();
            }
        };
        binding.containerVerifyCode.addTextChangedListener(textWatcher);
        binding.containerPassword.addTextChangedListener(textWatcher);
        binding.containerPasswordRepeat.addTextChangedListener(textWatcher);
    }

    public final void addClickSendVerifyCodeListener() {
        LanraVexText containerVerifyCode = binding.containerVerifyCode;
        // Taps reach onSendVerifyCodeClicked, which does nothing unless the widget reports that
        // sending is enabled.
        containerVerifyCode.setClickSendVerifyCodeListener(view -> onSendVerifyCodeClicked(containerVerifyCode, view));
        //验证码只能输入4位
        binding.containerVerifyCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

    }

    public final void addClickLoginListener() {
        binding.doLogin.setOnClickListener(view -> onLoginClicked(view));
    }

    public final void addInputPhoneChangeListener() {
        // The format listener is removed before setText below, so the stored display value is not
        // passed through it.
        binding.containerPhone.removeInputPhoneFormatListener();

        // The display form of the phone fills the field, while the send and reset requests use the
        // raw getPhone value instead.
        binding.containerPhone.setText(RegisterFmkPreferenceApi.getInstance().getDisplayPhone(true));

        binding.containerPhone.getEditText().setTextColor(ResourceUtils.getColor(2131099779));
        // The field is locked by default and unlocked only when verify fails, letting the user
        // correct an invalid stored number; a valid number enables the send action instead.
        binding.containerPhone.getEditText().setFocusable(false);
        binding.containerPhone.getEditText().setClickable(false);
        //判断手机号是否有效
        if (binding.containerPhone.verify()) {
            binding.containerVerifyCode.enableSendVerifyCode();
        } else {
            binding.containerPhone.getEditText().setFocusable(true);
            binding.containerPhone.getEditText().setClickable(true);
        }
    }

    /**
     * 禁用登录
     */
    public final void disableLogin() {
        // Only the flag, background and text color change; the label stays the same, and
        // onLoginClicked decides by the flag alone.
        loginEnabled = false;
        binding.doLogin.setBackground(ResourceUtils.getDrawable(2131230870));
        binding.doLogin.setTextColor(ResourceUtils.getColor(2131099723));
        binding.doLogin.setText("确定");
    }

    /**
     * 启用登录
     */
    public final void enableLogin() {
        loginEnabled = true;
        binding.doLogin.setBackground(ResourceUtils.getDrawable(2131230876));
        binding.doLogin.setTextColor(ResourceUtils.getColor(2131100467));
        binding.doLogin.setText("确定");
    }

    /**
     * 点击发送验证码
     *
     * @param view 点击View
     */
    private void onSendVerifyCodeClicked(LanraVexText containerVerifyCode, View view) {
        // Sending proceeds only when enabled and the phone field still verifies; otherwise the
        // phone error is shown and no request is made.
        if (containerVerifyCode.isEnableSendVerifyCode()) {
            if (!binding.containerPhone.verify()) {
                binding.containerPhone.showError(ResourceUtils.getString(2131821119));
                return;
            }
            // Disabled before the request so repeated taps cannot send twice; the error callback,
            // a null result or a rejected result turns it back on.
            binding.containerVerifyCode.sendVerifyCodeClickable(false);
            requestSendVerifyCode(RegisterFmkPreferenceApi.getInstance().getPhone(), RegisterFmkPreferenceApi.getInstance().getCountryCode());
            removeAllInputState();
            binding.containerVerifyCode.focusState();
        }
    }

    /**
     * 点击登录
     *
     * @param view 点击View
     */
    private void onLoginClicked(View view) {
        // Taps while the button is inactive are ignored; verifyLoginInput then checks password
        // format and that both entries match.
        if (loginEnabled) {
            if (!verifyLoginInput()) {
                return;
            }
            removeAllInputState();
            // Account and country code come from preferences rather than the phone field, while
            // password and code are read from the inputs.
            ResetPwdRequest request = new ResetPwdRequest();
            request.setUserAccount(RegisterFmkPreferenceApi.getInstance().getPhone());
            request.setCcode(RegisterFmkPreferenceApi.getInstance().getCountryCode());
            request.setPassword(binding.containerPassword.getTextString());
            request.setSmsCaptcha(binding.containerVerifyCode.getTextString());
            request.setRePassword(binding.containerPassword.getTextString());
            requestForgotPassword(request);
        }
    }


    /**
     * 申请重置密码
     */
    public final void requestForgotPassword(ResetPwdRequest request) {
        // Sent as an HTTP PUT of the request's JSON to the base URL plus the reset path; the
        // response is handled in the callback below.
        String url = NetworkUrlConstants.getHttpBaseUrl() + "/AccountService/v1/accounts/resetPwd";
        request.setUserAccount(request.getUserAccount());
        request.setSecKey("1010");
        request.setPassword(request.getPassword());
        request.setRePassword(request.getPassword());
        HttpClientUtils.put(url, request.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String body) {
                // the response carries the session id, so the body is not logged
                AppLogger.log("UpdatePwdActivity", "修改密码：响应已接收");
                Message message = new Message();
                message.what = 4;
                // The body is parsed into a LoginResult inside the callback, and message 4 hands
                // it to finishedLogin on the handler's thread.
                message.obj = Result.of(body, LoginResult.class);
                handler.sendMessage(message);
            }

            @Override
            public void onError(String errorMsg) {
                // Only this exact error text opens the account dialog, posted to the handler so it
                // is built on the handler's thread; other errors are just logged.
                if(errorMsg.equals("请求失败 code:100004")){
                    handler.post(()->showDialog());
                }
                LogUtils.d("UpdatePwdActivity", "修改密码错误：" + errorMsg);
                // An empty message 4 gives finishedLogin a null result, which shows the failure
                // toast and returns before enableLogin.
                handler.sendEmptyMessage(4);
            }
            private void showDialog(){
                new AccountDialog.Builder(activityRef.get()).show();
            }
        });
    }

    /**
     * 请求发送验证码
     *
     * @param phone 手机号
     */
    public final void requestSendVerifyCode(String phone, String ccode) {
        String url = UrlManager.getInstance().SEND_VERIFY + "?phone=" + phone + "&ccode=" + ccode;
        String params = JsonUtils.toJsonString(null);
        // String.format fills the scene name "changePassword" into any format specifier in the URL
        // template after phone and ccode are appended.
        HttpClientUtils.post(String.format(url, "changePassword"), params, new HttpClientUtils.OnRequestCallBack() {

            @Override
            public void onSuccess(String body) {
                LogUtils.d("UpdatePwdActivity", "验证码发送：" + body);
                Message message = new Message();
                message.what = 3;
                message.obj = Result.of(body, Result.class);
                handler.sendMessage(message);
            }

            @Override
            public void onError(String errorMsg) {
                if(errorMsg.equals("请求失败 code:100004")){
                    handler.post(()->showDialog());
                }
                LogUtils.d("UpdatePwdActivity", "验证码发送错误：" + errorMsg);
                // Re-enabling the send action is posted so the widget is touched on the handler's
                // thread; no countdown starts on failure.
                handler.post(this::resetVerifyCodeButton);
            }

            private void showDialog(){
                new AccountDialog.Builder(activityRef.get()).show();
            }

            private void resetVerifyCodeButton() {
                binding.containerVerifyCode.sendVerifyCodeClickable(true);
            }


        });
    }

    @SuppressLint("HandlerLeak")
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Keeps sending disabled until toggleResendVerifyCode decides whether to
                    // restore it at once or start the countdown.
                    binding.containerVerifyCode.sendVerifyCodeClickable(false);
                    toggleResendVerifyCode((Result) msg.obj);
                    break;
                case 4: // 登录完成
                    finishedLogin((LoginResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 登陆完成
     *
     * @param loginResult 登陆返回对象
     */
    public final void finishedLogin(LoginResult loginResult) {
        // A null result arrives from the error path; it shows the failure toast and returns before
        // the trailing enableLogin.
        if (loginResult == null) {
            ToastUtils.makeLoginFailed().show();
            return;
        } else if (loginResult.isSuc()) {
            AccountInfo loginAccountInfo = loginResult.getBiz();
            // The session id is saved only when the account manager accepts the account and the id
            // is non-empty; a refused login shows the failure toast.
            boolean loginSuccess = UnifiedAccountManager.getInstance().login(loginAccountInfo);
            if (loginSuccess) {
                // 保存sessionId
                if (loginResult.getBiz() != null && !StringUtils.isEmpty(loginResult.getBiz().getSessionId())) {
                    RegisterFmkPreferenceApi.getInstance().setSessionId(loginResult.getBiz().getSessionId());
                }
                ToastUtils.makeText("修改密码成功").show();
                activityRef.get().finish();
            } else {
                ToastUtils.makeLoginFailed().show();
            }
        } else {
            // A failed result maps two groups of codes to field errors on the phone or code input;
            // any other code shows the generic failure toast.
            switch (loginResult.getCode()) {
                case "102001":
                    binding.containerPhone.showError(ResourceUtils.getString(2131821119));
                    break;
                case "300006":
                case "300002":
                    binding.containerVerifyCode.showError(ResourceUtils.getString(2131821120));
                    break;
                default:
                    ToastUtils.makeLoginFailed().show();
            }
        }
        // Every non-null result reaches this line, including after finish(), so the button returns
        // to its active state.
        enableLogin();
    }

    public final void toggleResendVerifyCode(Result sendVerifyCodeResult) {
        if (sendVerifyCodeResult == null) {
            binding.containerVerifyCode.sendVerifyCodeClickable(true);
            return;
        }
        // This code marks the phone field with an error and re-enables sending immediately; any
        // other result starts the resend countdown.
        if (Objects.equals("100006", sendVerifyCodeResult.getCode())) {
            binding.containerPhone.showError(ResourceUtils.getString(2131821171));
            binding.containerVerifyCode.sendVerifyCodeClickable(true);
        } else {
            binding.containerVerifyCode.toggleResendVerifyCode();
            handler.post(new Runnable() {
                // Countdown trace: the first run shows 60, then num drops by one and the runnable
                // reposts itself every 1000 ms; after about sixty seconds it shows 0, and on that
                // run the button text is restored and sending is re-enabled.
                int num = 60;
                final String resendText = ResourceUtils.getString(2131821173);

                @Override
                public void run() {
                    //设置按钮文字
                    String format = String.format("%s（%ss）", resendText, num);
                    binding.containerVerifyCode.setResendText(format);
                    //更新按钮文字
                    if (num > 0) {
                        num--;
                        handler.postDelayed(this, 1000);
                    } else {
                        //恢复按钮文字
                        binding.containerVerifyCode.toggleSendVerifyCode();
                        binding.containerVerifyCode.sendVerifyCodeClickable(true);
                    }
                }
            });
        }
    }

    /**
     * @return true--- 获取到登录的信息， false 无法获取到登录信息
     */
    public final boolean requiredLoginInput() {
        // Non-short-circuit & evaluates isEmpty on all four fields every time; the result is true
        // only when none of them is empty.
        return (!binding.containerPhone.isEmpty() & !binding.containerVerifyCode.isEmpty() & !binding.containerPassword.isEmpty()
                & !binding.containerPasswordRepeat.isEmpty());
    }

    /**
     * 验证登录时填写的参数
     *
     * @return true--- 有效数据， false 无效数据
     */
    public final boolean verifyLoginInput() {
        KeyboardUtils.hide(activityRef.get());
        // Errors are checked in order and only the first failure is shown: password format first,
        // then whether the repeat matches.
        if (!binding.containerPassword.verify()) {
            binding.containerPassword.showError("密码应为8-18位数字、字母组合，请重新输入");
            return false;
        }
        String pwd = binding.containerPassword.getTextString();
        // The repeat must equal the password text exactly, so differences in case or spacing count
        // as a mismatch.
        if (!binding.containerPasswordRepeat.getTextString().equals(pwd)) {
            binding.containerPasswordRepeat.showError("两次密码输入不一致，请重新输入");
            return false;
        }
        return true;
    }

    public final void removeAllInputState() {
        binding.containerPhone.removeState();
        binding.containerPassword.removeState();
        binding.containerVerifyCode.removeState();
        // Clears the phone, password and code field states before a request goes out; the repeat
        // field is left untouched.
        KeyboardUtils.hide(activityRef.get());
    }

    public static void launch(Activity context) {
        // A null caller is ignored, so no Intent is built and nothing is started.
        if (context == null) return;
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }
}
