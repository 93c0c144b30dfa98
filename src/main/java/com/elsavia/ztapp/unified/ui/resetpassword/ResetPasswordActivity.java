/*
 * Runs a screen for setting or resetting an account password with an SMS verification code. Intent
 * extras supply the mode, the account phone number and an optional dialing code, and the mode
 * decides whether a confirmation field and a masked, read-only number appear. Text watchers and
 * focus listeners keep clear icons, bold fonts, the error line and the submit button in step with
 * the inputs. Sending a code starts a 60-second countdown and a request. Submitting validates the
 * input, RSA-encrypts the account and passwords and sends them. Both network callbacks hand parsed
 * results to InnerHandler as Messages, and a successful reset passes the account to
 * UnifiedAccountManager.login, notifies the static listener and finishes.
 */
package com.elsavia.ztapp.unified.ui.resetpassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.base.BaseDataBindingActivity;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.JsonUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.RegionSelectUtils;
import com.elsavia.ztapp.unified.common.utils.StringUtils;
import com.elsavia.ztapp.unified.common.utils.security.RSAUtils;
import com.elsavia.ztapp.unified.common.utils.statusbar.StatusBarUtil;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.common.view.edittext.ResetPwCustomEditText;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityChangePasswordBinding;
import com.elsavia.ztapp.unified.entity.RegionBean;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;
import com.elsavia.ztapp.unified.entity.login.UserInfo;
import com.elsavia.ztapp.unified.entity.login.result.LoginResult;
import com.elsavia.ztapp.unified.entity.request.ResetPwdRequest;
import com.elsavia.ztapp.unified.manager.LoginManager;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.elsavia.ztapp.unified.ui.dialog.RegionSelectBottomFragment;

public class ResetPasswordActivity extends BaseDataBindingActivity<UnifiedActivityChangePasswordBinding>
    implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Intent extra keys read in initData and initRegionGroupUi; the TYPE value "1" gives the
     * single-password layout, and any other value gives the reset layout with a confirmation
     * field.
     */
    public static final String TYPE = "TYPE";
    public static final String USER_NAME = "USER_NAME";
    public static final String REGION_CODE = "REGION_CODE";
    private static final String TAG = "ResetPasswordActivity";
    /**
     * Static, so a listener set through setLoginCallBackListener before the screen opens is seen
     * by every instance until it is replaced; it is called only after a successful reset, with the
     * result as JSON.
     */
    private static LoginManager.AccountManagerListener accountManagerListener;
    /**
     * Created lazily by startCountDown and set back to null on finish, on the unregistered-number
     * reply and in onDestroy, so null means no countdown is running.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Account phone number from the intent; both requests and the mask toggle always use this
     * value, never the text in the phone field.
     */
    private String mUsername;
    /**
     * Mode from the TYPE extra; registerOnClick, isIncompatible and the success path call
     * equalsIgnoreCase on it, so those calls need a non-null value.
     */
    private String type;

    /**
     * Network callbacks do not touch views; they send Messages here, and InnerHandler routes each
     * one to getVerifyResult or getResetPwdResult.
     */
    private Handler handler=new InnerHandler();

    private RegionSelectBottomFragment regionSelectBottomFragment;

    @Override
    public int getLayout() {
        return R.layout.unified_activity_change_password;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Ties an input to its clear icon: clicking the icon empties the field, and the emptied text
     * then comes back through afterTextChanged, which hides the icon and rechecks the submit
     * button.
     */
    public class EmptyTextWatch implements TextWatcher{
        private EditText edit;
        private ImageView clear;

        public EmptyTextWatch(EditText edit, ImageView clear) {
            this.edit = edit;
            this.clear = clear;
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edit!=null){
                        edit.setText("");
                    }
                }
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty field: show its clear icon and bold it; the phone field also enables the
            // get-code button and brightens its text through setChange.
            if (clear!=null&&edit.getText().length()>0){
                clear.setVisibility(View.VISIBLE);
                if (edit==binding.changePwdPhoneNumber){
                    binding.changePwdGetCode.setEnabled(true);
                    setChange(true);
                }
                setFontBold(edit,true);
            }else {
                // Empty field: hide the icon and undo the phone-field and bold changes; when clear
                // is null, neither branch changes the view and only JudgeStatus runs.
                if (clear!=null){
                    clear.setVisibility(View.GONE);
                    if (edit==binding.changePwdPhoneNumber){
                        binding.changePwdGetCode.setEnabled(false);
                        setChange(false);
                    }
                    if (edit.getText().length()==0){
                        setFontBold(edit,false);
                    }

                }
            }
            // Runs after every edit, so the submit button follows the current contents of all
            // three required fields.
            JudgeStatus();

        }
    }

    private void setFontBold(EditText edit,boolean isBold) {
        if (isBold){
            edit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            edit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Submit is enabled and selected only when the new password, phone and verification code are
     * all non-empty. The confirmation field is not checked here; isIncompatible checks it. In the
     * reset layout the phone field holds the masked number, so it counts as filled whenever
     * mUsername is non-empty.
     */
    private void JudgeStatus() {
        if (binding.changePwdPasswordFirst.getText().length()>0&&
                binding.changePwdPhoneNumber.getText().length()>0&&binding.changePwdVerifyCode.getText().length()>0){
            binding.changePwdBtn.setEnabled(true);
            binding.changePwdBtn.setSelected(true);
        }else {
            binding.changePwdBtn.setEnabled(false);
            binding.changePwdBtn.setSelected(false);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while passwords
        // and codes are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initUi();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel the countdown so its ticks stop writing to views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onFocusChange(View v,boolean hasFocus) {
        // Focus tints the code underline and shows the clear icon only if the field has text;
        // losing focus restores the underline colour and hides the icon.
        if (v == binding.changePwdVerifyCode) {
            if (hasFocus){
                binding.getCodeLine.setBackgroundColor(ResourceUtils.getColor(R.color.unified_color_66617091));
                binding.btnCodeClear.setVisibility(binding.changePwdVerifyCode.getText().length()>0?
                        View.VISIBLE:View.INVISIBLE);
            }else {
                binding.getCodeLine.setBackgroundColor(ResourceUtils.getColor(R.color.unified_color_e4e2e9));
                binding.btnCodeClear.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * 数据初始化
     */
    private void initData() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra(TYPE);
            mUsername = getIntent().getStringExtra(USER_NAME);
        }

        // Each hint gets a fixed 15dp size through setHintTextSize, independent of the size of the
        // typed text.
        setHintTextSize(binding.changePwdPhoneNumber, ResourceUtils.getString(R.string.unified_hint_phone_number_2), 15);
        setHintTextSize(binding.changePwdVerifyCode, ResourceUtils.getString(R.string.unified_hint_verify_code_2), 15);
        setHintTextSize(binding.changePwdPasswordFirst, "新密码", 15);
        setHintTextSize(binding.changePwdPasswordTwo, ResourceUtils.getString(R.string.unified_input_pwd_again), 15);

    }

    private void initRegionGroupUi() {
        /**
         * 1.判断是否传入区号信息
         * 2.判断是否开启多区号登录配置
         * 3.不满足条件时隐藏区号控件
         */
        if (UnifiedConfigureManager.getInstance() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null
                && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled() && getIntent().hasExtra(REGION_CODE)) {
            // Reached only when the configuration exists, multi-region login is on and the intent
            // carries REGION_CODE; an empty value still hides the group.
            String region = getIntent().getStringExtra(REGION_CODE);
            if (TextUtils.isEmpty(region)) {
                binding.llRegionGroup.setVisibility(View.GONE);
                return;
            }
            // Normalise to a leading plus for display, e.g. "86" becomes "+86"; getChangePwdParams
            // and sendVerify strip it again before sending.
            if (!region.startsWith("+")) {
                region = "+" + region;
            }
            binding.tvRegion.setText(region);
            //根据区号限制手机号长度
            setEditTextMaxLength(binding.changePwdPhoneNumber, RegionSelectUtils.getPhoneMaxLengthFromRegion(region));
            binding.llRegionGroup.setVisibility(View.VISIBLE);
        } else {
            binding.llRegionGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        // Order matters: initData fills type and mUsername, which initTitle and registerOnClick
        // read, and initRegionGroupUi may trim the phone field before any watcher is attached.
        initData();
        initRegionGroupUi();
        initTitle();
        registerOnClick();
        registerOnTouch();

    }

    /**
     * 根据类型初始化标题和界面
     */
    private void initTitle() {
        // Type "1" keeps one password field and an editable phone field without the mask toggle.
        // Any other value, null included, gets the reset layout: a confirmation field, a masked
        // read-only number, the toggle off and the get-code button enabled from the start.
        if (!TextUtils.isEmpty(type)&&type.equalsIgnoreCase("1")) {
            binding.changePwdPasswordTwoLine.setVisibility(View.GONE);
            binding.changePwdBtn.setText(ResourceUtils.getString(R.string.unified_dialog_sure));
            binding.changePwdPhoneNumber.setEnabled(true);
            binding.btnPhoneShow.setVisibility(View.GONE);
            binding.resetLine.setVisibility(View.GONE);
        }else {
            binding.titleBar.setTitle(ResourceUtils.getString(R.string.unified_user_center_reset));
            binding.changePwdPasswordTwoLine.setVisibility(View.VISIBLE);
            binding.changePwdBtn.setText(ResourceUtils.getString(R.string.unified_user_center_reset));
            // Shows the masked form first; btnPhoneShow switches between this and the full
            // mUsername.
            binding.changePwdPhoneNumber.setText(maskPhoneNumber(mUsername));
            binding.resetLine.setVisibility(View.VISIBLE);
            binding.changePwdGetCode.setEnabled(true);
            binding.changePwdPhoneNumber.setEnabled(false);
            binding.btnPhoneShow.setSelected(false);
            binding.btnPhoneShow.setVisibility(View.VISIBLE);
            setChange(true);
        }
    }

    /**
     * 输入框触摸与文本变化监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void registerOnTouch() {
        // Touching a field clears the error line; returning false lets the touch still reach the
        // EditText for focus and cursor handling.
        binding.changePwdVerifyCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideErrorHit();
                return false;
            }
        });
        // The verify-code field and both password fields each get a watcher bound to their own
        // clear icon.
        binding.changePwdVerifyCode.addTextChangedListener(new EmptyTextWatch(binding.changePwdVerifyCode, binding.btnCodeClear));
        binding.changePwdPasswordFirst.setNoEmptyFilters();
        binding.changePwdPasswordTwo.setNoEmptyFilters();

        binding.changePwdPasswordFirst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideErrorHit();
                return false;
            }
        });
        binding.changePwdPasswordFirst.addTextChangedListener(new EmptyTextWatch(binding.changePwdPasswordFirst, binding.btnPsdClear));
        binding.changePwdPasswordTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideErrorHit();
                return false;
            }
        });
        binding.changePwdPasswordTwo.addTextChangedListener(new EmptyTextWatch(binding.changePwdPasswordTwo, binding.btnRpsdClear));



    }

    /**
     * 注册点击与焦点监听，点击其他区域收键盘
     */

    private void registerOnClick() {
        binding.changePwdVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.e("222",hasFocus+"");

                if (hasFocus){
                    binding.getCodeLine.setBackgroundColor(ResourceUtils.getColor(R.color.unified_color_66617091));
                    binding.btnCodeClear.setVisibility(binding.changePwdVerifyCode.getText().length()>0?
                            View.VISIBLE:View.INVISIBLE);
                }else {
                    binding.getCodeLine.setBackgroundColor(ResourceUtils.getColor(R.color.unified_color_e4e2e9));
                    binding.btnCodeClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.changePwdPasswordFirst.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.e("222",hasFocus+"");
                // On focus, the block below overrides this one and uses INVISIBLE rather than GONE
                // for an empty field. The net result is VISIBLE or INVISIBLE on focus and GONE on
                // blur.
                if (hasFocus&&binding.changePwdPasswordFirst.getText().length() > 0) {
                    binding.btnPsdClear.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPsdClear.setVisibility(View.GONE);
                }


                if (hasFocus){
                    binding.lastLine.setBackgroundColor(ResourceUtils.getColor(R.color.unified_color_66617091));
                    binding.btnPsdClear.setVisibility(binding.changePwdPasswordFirst.getText().length()>0?
                            View.VISIBLE:View.INVISIBLE);
                }else {
                    binding.lastLine.setBackgroundColor(ResourceUtils.getColor(R.color.unified_color_e4e2e9));
                    binding.btnPsdClear.setVisibility(View.GONE);
                    // The strength rule is checked only on blur and only for non-empty text, so
                    // typing never flashes the error; an empty field clears any earlier error.
                    String newPwd = binding.changePwdPasswordFirst.getText().toString();
                    if (!TextUtils.isEmpty(newPwd) && breaksPasswordRule(newPwd)) {
                        showErrorHit(getString(R.string.unified_register_password_tps));
                    } else {
                        hideErrorHit();
                    }

                }

            }
        });
        binding.changePwdGetCode.setOnClickListener(this);
        binding.changePwdBtn.setOnClickListener(this);
        // For type "2", the activity's own onFocusChange replaces the verify-code listener set
        // above; both do the same tinting and icon work.
        if (type.equalsIgnoreCase("2")){
            binding.changePwdVerifyCode.setOnFocusChangeListener(this);
        }
        binding.changePwdPasswordTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus&&binding.changePwdPasswordTwo.getText().length() > 0) {
                    binding.btnRpsdClear.setVisibility(View.VISIBLE);
                } else {
                    binding.btnRpsdClear.setVisibility(View.GONE);
                }

                // Unlike the first field, this runs on both gaining and losing focus, and it
                // checks the confirmation text only against the strength rule; isIncompatible
                // checks that it matches the first field.
                String newPwd = binding.changePwdPasswordTwo.getText().toString();
                if (!TextUtils.isEmpty(newPwd) && breaksPasswordRule(newPwd)) {
                    showErrorHit(getString(R.string.unified_register_password_tps));

                } else {
                    hideErrorHit();
                }

            }
        });
        binding.btnPhoneShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected shows the full mUsername and unselected shows the masked form; the
                // field is disabled in this layout, so the text is for display only.
                binding.btnPhoneShow.setSelected(!binding.btnPhoneShow.isSelected());
                String phone = binding.btnPhoneShow.isSelected()?mUsername:maskPhoneNumber(mUsername);
                binding.changePwdPhoneNumber.setText(phone);
            }
        });
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounced by isFastDDoubleClick; a tap on empty space hides the keyboard.
                if (isFastDDoubleClick()) {
                    return;
                }
                keyBoardCancle();
            }
        });
    }
    /**
     * Returns null or empty input as given; otherwise masks four middle digits for lengths 8 to
     * 16.
     */
    private String maskPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        try {
            int phoneLength = phoneNumber.length();
            // Eleven characters: keep the first three and last four, e.g. "12345678901" becomes
            // "123****8901".
            if (phoneLength == 11) {
                // 11位手机号：保留前3位和后4位
                phoneNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            } else if (phoneLength >= 8 &&phoneLength<=16) {
                // 其它长度：中间4位打码
                final int beforeLength = (phoneLength - 4) / 2;
                // Other lengths: before gets half of the remaining length rounded down and after
                // takes the rest, so the mask sits at or just left of centre. Length 9 gives
                // before 2 and after 3, so "123456789" becomes "12****789".
                final int afterLength = phoneLength - beforeLength - 4;
                // The group lengths add up to the whole length, so the pattern matches only an
                // all-digit string; any non-digit means no match and the text is returned
                // unchanged.
                phoneNumber = phoneNumber.replaceAll(
                    String.format("(\\d{%d})\\d{4}(\\d{%d})", beforeLength, afterLength), "$1****$2");
            } else {
                // Lengths below 8 or above 16 are returned unmasked.
                return phoneNumber;
            }
            return phoneNumber;

        } catch (Exception e) {
            e.printStackTrace();
            return  phoneNumber;
        }

    }
    /**
     * 修改密码是否满足条件判断
     */
    private boolean isIncompatible() {
        // Returns true and shows the message of the first failing check, and changePwd stops on
        // true. Checks run in order: account, verification code, then passwords. Type "2" needs
        // both password fields filled, the strength rule passed and a match; any other type needs
        // only the first field and the rule.
        if (StringUtils.isEmpty(mUsername)) {
            showErrorHit(ResourceUtils.getString(R.string.unified_hint_phone_number));
            return true;
        } else if (binding.changePwdVerifyCode.getText().toString().isEmpty()) {
            showErrorHit(ResourceUtils.getString(R.string.unified_hint_verify_code_tip));
            return true;
        }
        String changePwdPasswordFist = binding.changePwdPasswordFirst.getText().toString();
        String changePwdPsswordTwo = binding.changePwdPasswordTwo.getText().toString();
        if (type.equalsIgnoreCase("2")) {

            if (changePwdPasswordFist.isEmpty() || changePwdPsswordTwo.isEmpty()) {
                showErrorHit(ResourceUtils.getString(R.string.unified_hint_password_tip));
                return true;
            } else if (breaksPasswordRule(changePwdPasswordFist)) {
                showErrorHit(getString(R.string.unified_register_password_tps));
                return true;
            } else if (!changePwdPasswordFist.equals(changePwdPsswordTwo)) {
                showErrorHit(ResourceUtils.getString(R.string.unified_pwd_un_same));
                return true;
            } else {
                return false;
            }

        } else {

            if (changePwdPasswordFist.isEmpty()) {
                showErrorHit(ResourceUtils.getString(R.string.unified_hint_password_tip));
                return true;
            } else if (breaksPasswordRule(changePwdPasswordFist)) {
                showErrorHit(getString(R.string.unified_register_password_tps));
                return true;
            } else {
                return false;
            }

        }

    }


    /*修改密码提交参数*/
    private ResetPwdRequest getChangePwdParams() {
        // Fields are plain text here; requestResetPassword encrypts them in place, so each request
        // object serves one send. rePassword is filled from the first field, and isIncompatible
        // has already enforced the match for type "2".
        ResetPwdRequest request = new ResetPwdRequest();
        request.setUserAccount(mUsername);

        request.setSmsCaptcha(binding.changePwdVerifyCode.getText().toString());
        request.setPassword(binding.changePwdPasswordFirst.getText().toString());
        request.setRePassword(binding.changePwdPasswordFirst.getText().toString());
        if (UnifiedConfigureManager.getInstance() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null
                && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled() && !TextUtils.isEmpty(binding.tvRegion.getText().toString())) {
            // The dialing code is sent without the plus, e.g. "+86" gives ccode "86"; if
            // multi-region is off or the region is empty, no ccode is set.
            String region = binding.tvRegion.getText().toString();
            if (region.contains("+")) {
                region = region.replace("+", "");
            }
            request.setCcode(region);
        }
        return request;
    }

    /**
     * 提交重置密码请求
     */
    private void requestResetPassword(ResetPwdRequest params) {
        // Mutates params: the account and both passwords are replaced by their RSA encryptions
        // under the configured public key, and the secret key is added, all before the request is
        // serialised to JSON.
        String url = UrlManager.getInstance().RESET_PASSWORD;
        params.setUserAccount(RSAUtils.encryptData(params.getUserAccount().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        params.setSecKey(tjztLoginConfigure.getSecretKey());
        params.setPassword(RSAUtils.encryptData(params.getPassword().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));
        params.setRePassword(RSAUtils.encryptData(params.getRePassword().getBytes(), tjztLoginConfigure.getPublicKeyRSA()));

        put(url, params.toJsonString(), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String msg) {
                LogUtils.d(TAG, "修改密码错误：" + msg);
                // An error sends CHANGE_PASSWORD with no obj, so getResetPwdResult receives null,
                // re-enables the button and returns without a message.
                handler.sendEmptyMessage(InnerHandler.CHANGE_PASSWORD);
            }

            @Override
            public void onSuccess(String result) {
                // 响应中含会话信息，不输出原文
                LogUtils.d(TAG, "修改密码：收到响应");
                // The response is parsed here, and only the LoginResult is handed to the handler.
                Message message=new Message();
                message.what=InnerHandler.CHANGE_PASSWORD;
                message.obj=Result.of(result,LoginResult.class);
                handler.sendMessage(message);

            }
        });
    }

    /**
     * 发送验证码请求参数
     */
    private void requestSendVerifyCode(String phoneNumber, String ccode) {
        // The phone is appended as a query parameter, and ccode is added only when non-empty. The
        // assembled string then goes through String.format with "changePassword" as its argument,
        // and the body is JsonUtils.toJsonString(null).
        String url = UrlManager.getInstance().SEND_VERIFY + "?phone=" + phoneNumber + (!TextUtils.isEmpty(ccode) ? "&ccode=" + ccode : "");
        post(String.format(url, "changePassword"), JsonUtils.toJsonString(null), new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String msg) {
                // Only a log line is written; the countdown started by sendVerify keeps running.
                LogUtils.d(TAG, "验证码发送错误：" + msg);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "验证码发送：" + result);
                Message message=new Message();
                message.what=InnerHandler.SENT_VERIFY_CODE;
                message.obj=Result.of(result,Result.class);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 设置登录回调
     */
    public static void setLoginCallBackListener(LoginManager.AccountManagerListener callBackListener) {
        accountManagerListener = callBackListener;
    }

    public void keyBoardCancle() {
        // peekDecorView returns null before the window's decor exists; in that case there is no
        // keyboard to hide.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Get-code and submit share this debounced dispatcher, so rapid repeat taps are dropped
        // before the id is read.
        if (isFastDDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.change_pwd_get_code) {
            sendVerify();
        } else if (id == R.id.change_pwd_btn) {
            changePwd();
        }
    }

    /**
     * 输出验证码结果
     */
    private void getVerifyResult(Result result) {
        // "000000" is handled as success: focus moves to the code field and the keyboard opens.
        // "102001" shows the invalid-format message.
        if ("000000".equalsIgnoreCase(result.getCode())) {
            showSoftInputFromWindow(binding.changePwdVerifyCode);
        } else {
            String msg = "";
            String code = result.getCode();
            if ("102001".equalsIgnoreCase(code)) {
                msg = ResourceUtils.getString(R.string.unified_user_name_formatter_invalid);
            }
            // Unregistered number: undo sendVerify's countdown state by restoring the get-code
            // button, hiding the timer text and cancelling the timer, so the user can try again at
            // once.
            if ("100006".equalsIgnoreCase(code)) {
                msg = ResourceUtils.getString(R.string.unified_phone_no_register);
                binding.changePwdGetCode.setVisibility(View.VISIBLE);
                binding.changePwdTime.setVisibility(View.GONE);
                setChange(true);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
            // Codes other than the two handled leave msg empty, so nothing is shown.
            if (!StringUtils.isEmpty(msg)) {
                showErrorHit(msg);
            }
        }
    }

    /**
     * Brightens or dims the get-code text and bolds or unbolds the phone field together; true is
     * passed wherever a code may be requested.
     */
    private void setChange(boolean isChanged) {
        if (isChanged) {
            binding.changePwdGetCode.setTextColor(ResourceUtils.getColor(R.color
                .unified_color_617091));
            setFontBold(binding.changePwdPhoneNumber,true);
        } else {
            binding.changePwdGetCode.setTextColor(ResourceUtils.getColor(R.color
                .unified_color_4D617091));
            setFontBold(binding.changePwdPhoneNumber,false);
        }

    }

    /*
     * 修改密码
     * */
    private void changePwd() {
        // The button is disabled after the request is issued, and only while isNetWorking reports
        // a connection; getResetPwdResult re-enables it on any reply or error.
        if (isIncompatible()) {
            return;
        }

        requestResetPassword(getChangePwdParams());
        if (isNetWorking()) {
            setEnable(false);
        }
    }



    /**
     * 重置密码按钮状态
     */
    private void setEnable(boolean availfind) {
        binding.changePwdBtn.setEnabled(availfind);
        binding.changePwdBtn.setSelected(availfind);
    }

    /**
     * 获取重置密码结果
     */
    private void getResetPwdResult(LoginResult result) {
        // Re-enable first, so the button recovers on every outcome, including the null result sent
        // on a network error.
        setEnable(true);
        if (result == null) {
            return;
        }
        String code = result.getCode();
        AccountInfo info = result.getBiz();
        // Success needs "000000" and a non-null biz. The work is posted to the handler, and
        // login(info) runs as soon as userInfo exists, before sessionId and phone are checked.
        // Only when both are present does the screen show a toast, notify the listener with the
        // result JSON and close.
        if ("000000".equalsIgnoreCase(code) && info != null) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 存入用户信息
                        String sessionId = info.getSessionId();
                        UserInfo userInfo = info.getUserInfo();
                        if (userInfo == null) {
                            return;
                        }
                        String mobilePhone = userInfo.getPhone();
                        UnifiedAccountManager.getInstance().login(info);
                        if (!StringUtils.isEmpty(sessionId) && !StringUtils.isEmpty(mobilePhone)) {
                            // Type "1" and the other types show different success toasts.
                            if (type.equalsIgnoreCase("1")){
                                ToastUtils.makeText(ResourceUtils.getString(R.string.unified_resetpassword_success), 1).show();
                            }else {
                                ToastUtils.makeText(ResourceUtils.getString(R.string.unified_pwd_reset_success), 1).show();
                            }
                            if (accountManagerListener != null) {
                                accountManagerListener.resetPasswordSuccess(result.toJsonString());
                            }
                            closeActivity();
                        } else {
                            showErrorHit(ResourceUtils.getString(R.string.unified_error_tip_verify_code));
                        }
                    }
                });
        } else {
            // Known error codes map to specific messages; any unlisted code falls back to the
            // generic reset-failure text.
            String msg = "";
            if ("102001".equalsIgnoreCase(code)) {
                msg = ResourceUtils.getString(R.string.unified_user_name_formatter_invalid);
            } else if ("100009".equalsIgnoreCase(code) || "102002".equalsIgnoreCase(code)) {
                msg = ResourceUtils.getString(R.string.unified_error_password);
            } else if ("300001".equalsIgnoreCase(code) || "300002".equalsIgnoreCase(code) || "300006".equalsIgnoreCase(code)) {
                msg = ResourceUtils.getString(R.string.unified_error_tip_verify_code);
            } else if ("300004".equalsIgnoreCase(code)) {
                msg = ResourceUtils.getString(R.string.unified_invalid_code);
            } else if ("100006".equals(code)) {
                msg = ResourceUtils.getString(R.string.unified_phone_no_register);

            } else {
                msg = ResourceUtils.getString(R.string.unified_reset_pwd_error);
            }
            if (!StringUtils.isEmpty(msg)) {
                showErrorHit(msg);
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerify() {
        // Offline: show a toast and return before any UI change, so the get-code button stays
        // usable.
        if (!isNetWorking()) {
            ToastUtils.makeText(ResourceUtils.getString(R.string.unified_net_error), 1).show();
            return;
        }
        if (StringUtils.isEmpty(mUsername)) {
            showErrorHit(ResourceUtils.getString(R.string.unified_hint_phone_number));
        } else {
            String ccode = "";
            if (UnifiedConfigureManager.getInstance() != null && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() != null
                    && UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().isMultiRegionLoginEnabled() && !TextUtils.isEmpty(binding.tvRegion.getText().toString())) {
                String region = binding.tvRegion.getText().toString();
                // Strip the plus for the server, e.g. "+86" becomes "86"; ccode stays empty when
                // multi-region is off.
                ccode = !TextUtils.isEmpty(region) && region.contains("+") ? region.replace("+", "") : region;
            }
            // The countdown text replaces the button and the timer starts at once, without waiting
            // for the server reply; getVerifyResult undoes this only for the unregistered-number
            // code.
            binding.changePwdGetCode.setVisibility(View.GONE);
            binding.changePwdTime.setVisibility(View.VISIBLE);
            setVerifyClick(binding.changePwdTime, false);
            requestSendVerifyCode(mUsername, ccode);
            startCountDown();
        }


    }

    /**
     * Makes the field focusable, requests focus and asks for the keyboard; the window soft input
     * mode is switched to always visible, and nothing here switches it back.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * true sets the full get-code colour and false the faded one; sendVerify passes false while
     * the countdown shows.
     */
    private void setVerifyClick(TextView tvCode, boolean colorWhite) {
        if (colorWhite) {
            binding.changePwdGetCode.setTextColor(ResourceUtils.getColor(R.color.unified_color_617091));

        } else {
            binding.changePwdGetCode.setTextColor(ResourceUtils.getColor(R.color.unified_color_4D617091));
        }

    }

    /**
     * 调起选择区号弹框
     */
    private void showChooseRegionDialog() {
        // Needs the login configuration; the fragment is built once with the local region list and
        // reused on later taps.
        if (UnifiedConfigureManager.getInstance() == null || UnifiedConfigureManager.getInstance().getTJZTLoginConfigure() == null) {
            return;
        }
        if (regionSelectBottomFragment == null) {
            regionSelectBottomFragment = new RegionSelectBottomFragment(RegionSelectUtils.getLocalRegionList());
            regionSelectBottomFragment.setListener(new RegionSelectBottomFragment.OnSelectRegionAction() {
                @Override
                public void onRegionSelected(RegionBean regionBean) {
                    // A chosen region updates the code text and re-limits the phone field,
                    // trimming a number that is now too long. It then dismisses with state loss
                    // allowed, so dismissal does not throw after the state is saved.
                    binding.tvRegion.setText(regionBean.getDialingCode());
                    setEditTextMaxLength(binding.changePwdPhoneNumber, RegionSelectUtils.getPhoneMaxLengthFromRegion(regionBean));
                    regionSelectBottomFragment.dismissAllowingStateLoss();
                }
            });
        }
        // Shows only when not already showing or added, so repeated taps cannot add the same
        // fragment twice.
        if (regionSelectBottomFragment != null && !regionSelectBottomFragment.isShowing() && !regionSelectBottomFragment.isAdded()) {
            regionSelectBottomFragment.show(getSupportFragmentManager(), "chooseRegionBottomFragment");
        }
    }

    /**
     * 添加区号选择监听
     */
    private void addChooseRegionListener() {
        binding.llRegionGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseRegionDialog();
            }
        });
    }
    /**
     * AbsoluteSizeSpan with dip set to true reads textSize as dp; the span covers the whole hint,
     * so only the hint size changes, not the typed text.
     */
    private void setHintTextSize(ResetPwCustomEditText editText, String hint, int textSize) {
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(ss));
    }
    private void startCountDown() {
        // onFinish nulls a finished timer, so a fresh one is built after each full run; a timer
        // that still exists is started again from 60 seconds.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        } else {
            initCountDownTimer();
            mCountDownTimer.start();
        }
    }
    /**
     * 倒计时
     */
    private void initCountDownTimer() {
        // 60 seconds with 1-second ticks; the label shows whole seconds left, e.g. 59500 ms
        // remaining shows "重发(59s)".
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.changePwdTime.setText("重发(" + millisUntilFinished / 1000 + "s" + ")");
            }

            @Override
            public void onFinish() {
                // On finish the get-code button returns in its bright colour, and the timer is
                // dropped so startCountDown builds a new one.
                setChange(true);
                binding.changePwdGetCode.setVisibility(View.VISIBLE);
                binding.changePwdTime.setVisibility(View.GONE);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        };
    }

    /**
     * Returns true when the password fails the rule. It must be 8 to 18 characters, and the
     * lookaheads reject any string made from only two of the four classes (uppercase, lowercase,
     * digits, symbols including underscore), so at least three are needed. "Abcdefg1" passes with
     * three classes; "abcdefg1" fails with only lowercase and digits.
     */
    private boolean breaksPasswordRule(String password) {
        String PWD_REGEX = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_]+$)(?![a-z0-9]+$)(?![a-z\\W_]+$)(?![0-9\\W_]+$)[a-zA-Z0-9\\W_]{8,18}$";
        return !(password.matches(PWD_REGEX));
    }

    /**
     * INVISIBLE rather than GONE keeps the error line's space, so the layout does not jump when a
     * message appears.
     */
    private void hideErrorHit() {
        binding.changePwdErrorHitTxt.setVisibility(View.INVISIBLE);
        binding.changePwdErrorHitTxt.setText("");
    }

    private void showErrorHit(String msg) {
        binding.changePwdErrorHitTxt.setVisibility(View.VISIBLE);
        binding.changePwdErrorHitTxt.setText(msg);
    }

    /**
     * Null fields and negative limits are ignored.
     */
    private void splitTextFromMaxLength(EditText editText, int maxLength) {
        if (editText == null || maxLength < 0) return;
        String text = editText.getText().toString();
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            editText.setText(text);
        }
    }

    /**
     * 设置输入框最大长度
     * */
    private void setEditTextMaxLength(EditText editText, int maxLength) {
        if (editText == null || maxLength < 0) return;
        // Replaces every existing filter on the field with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Input filters do not touch text already present, so text longer than the new limit is
        // cut here, e.g. 13 characters with a limit of 11 keep the first 11.
        splitTextFromMaxLength(editText, maxLength);
    }

    @Override
    public void setNormalTheme() {
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleBar(this, binding.titleBar);
        //设置状态栏深色文字图标风格
        if (!StatusBarUtil.setStatusBarDarkTheme(this,true)) {
            //不支持深色风格时，设置半透明状态栏颜色
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
    }

    @SuppressLint("HandlerLeak")
    public class InnerHandler extends BaseHandler{

        /**
         * Message codes set by the two network callbacks; only their distinctness matters here.
         */
        public static final int SENT_VERIFY_CODE = 0x03;

        public static final int CHANGE_PASSWORD = 0x04;

        private InnerHandler() {
            super();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SENT_VERIFY_CODE:
                    getVerifyResult((Result) msg.obj);
                    break;
                case CHANGE_PASSWORD:
                    // obj is null after a reset network error, and getResetPwdResult returns early
                    // for null.
                    getResetPwdResult((LoginResult) msg.obj);
                    break;
                    default:
                        break;
            }

        }
    }


}
