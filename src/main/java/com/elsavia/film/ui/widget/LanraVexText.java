/*
 * Builds one input row for login and registration screens from a layout that holds several
 * EditTexts at once. The XML type attribute picks one of them as mEditText and shows only the
 * buttons that type uses. Listeners and most public methods then work on mEditText. Type-specific
 * methods compare mEditText by identity against ipt_password, ipt_phone or ipt_verify_code and
 * return early on a mismatch. init has to pick mEditText before attaching listeners, and the
 * constructor recycles the attributes right after. Focus and typing recolour the underline, clear
 * errors and toggle the clear button, and phone input is reformatted with space separators while
 * typing.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.R;
import com.elsavia.ztapp.unified.common.cpn.api.edittext.ICustomerEditText;
import com.elsavia.ztapp.unified.common.utils.StringUtils;

import app.common.ResourceUtils2;

/**
 * 用户登录, 注册时, 输入框输入状态的自定义封装, 如:
 * 输入背景色变换、输入错误提示显示、输入框中提示信息显示、输入文本内容梳理(如, 去除空格)等功能封装.
 */
public class LanraVexText extends RelativeLayout implements ILanraVexText {
    /**
     * 空格分隔符
     */
    private static final String SEPARATOR = " ";

    /**
     * 输入框类型, 普通输入类型
     */
    private static final int TYPE_NORMAL = 6;

    /**
     * 输入框类型, 登录密码类型
     */
    private static final int TYPE_PASSWORD_LOGIN = 1;

    /**
     * 输入框类型, 注册密码类型
     */
    private static final int TYPE_PASSWORD_REGISTER = 2;

    /**
     * 输入框类型, 手机号码类型
     */
    private static final int TYPE_PHONE = 3;

    /**
     * 输入框类型, 验证码类型
     */
    private static final int TYPE_VERIFY_CODE = 4;

    /**
     * 输入框类型, 图形验证码类型
     */
    private static final int TYPE_GRAPHIC_VERIFY_CODE = 5;

    /**
     * 最大登录密码长度
     */
    private static final int LENGTH_MAX_PASSWORD = 18;

    /**
     * 高亮色, 显示用
     */
    private final static ForegroundColorSpan COLOR_SPAN_HIGHLIGHT = new ForegroundColorSpan(ResourceUtils2.colorSecondary);

    /**
     * 最大手机号码长度
     */
    private static final int LENGTH_MAX_PHONE = 13;

    /**
     * 最小登录密码长度
     */
    private static final int LENGTH_MIN_PASSWORD = 8;

    /**
     * TAG
     */
    private static final String TAG = LanraVexText.class.getSimpleName();

    /**
     * 登录密码输入框
     */
    public EditText ipt_password;

    /**
     * 手机号码输入框
     */
    public EditText ipt_phone;

    /**
     * 验证码输入框
     */
    public EditText ipt_verify_code;

    /**
     * 图形验证码输入框
     */
    public EditText ipt_graphic_code;

    /**
     * 普通输入框
     */
    public EditText ipt_normal;

    /**
     * 清空按钮
     */
    private View btn_clear;

    /**
     * 隐藏密码按钮
     */
    private View btn_hide_pswd;

    /**
     * 显示密码按钮
     */
    private View btn_show_pswd;

    /**
     * 发送验证码按钮
     */
    private TextView send_verify_code;

    /**
     * 重新发送验证码按钮
     */
    private TextView resend_verify_code;

    /**
     * 输入框内的清除密码与隐藏密码按钮之间的分隔线
     */
    private View split_clear_pswd;

    /**
     * 功能按钮组
     */
    private View function_group;

    /**
     * 输入框下方分隔线
     */
    private View underline;

    /**
     * 错误提示
     */
    private TextView error_tip;

    /**
     * 输入框组
     */
    private View ipt_group;

    /**
     * 密码显示按钮组
     */
    private View btn_show_pswd_group;

    /**
     * 输入框右侧文本组
     */
    private View text_group;

    /**
     * 输入框图标组
     */
    private View icon_group;

    /**
     * 输入框右侧块状组
     */
    private View right_block_group;

    /**
     * 验证码开关
     */
    private boolean enableSendVerifyCode;

    /**
     * 当前输入框
     */
    public EditText mEditText;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 行为监听器
     */
    private ILanraVexText.ActionCallback actionCallback;

    /**
     * 获取自定义属性的集合
     */
    private TypedArray typedArray;

    /**
     * 首次布局标记
     */
    private boolean isInit = true;

    /**
     * 验证码输入框组
     */
    private View verify_code_group;

    /**
     * Moves the cursor after the last character; returns silently when no type matched and
     * mEditText is null.
     */
    public void resetCursorSeek() {
        if (null == this.mEditText) {
            return;
        }
        Editable text = this.mEditText.getText();
        this.mEditText.setSelection(null == text ? 0 : text.toString().length());
    }

    /**
     * This overload has no null check, and index has to lie between 0 and the text length or
     * setSelection throws IndexOutOfBoundsException.
     */
    public void resetCursorSeek(int index){
        this.mEditText.setSelection(index);
    }

    /**
     * 手机号码输入监听器
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Intentionally empty
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reformats the whole text on every change rather than just the inserted part: the
            // text goes with SEPARATOR to StringUtils.formatPhoneJoinSeparator, and the result is
            // written back.
            String content = s.toString();
            content = StringUtils.formatPhoneJoinSeparator(content, SEPARATOR);
            setContent(content);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Intentionally empty
        }

        private void setContent(String text) {
            // Detaching this watcher around setText keeps the rewrite from firing onTextChanged
            // again and looping; the general watcher from addOnTextChangeListener stays attached
            // and still sees the new text.
            mEditText.removeTextChangedListener(this);
            mEditText.setText(text);
            mEditText.addTextChangedListener(this);
            // Puts the cursor back at the end after the replacement, so typing continues after the
            // last formatted character.
            resetCursorSeek();
        }
    };

    /**
     * 构造函数
     *
     * @param context 上下文参数
     * @param attrs 属性参数
     */
    public LanraVexText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化
        this.init(context, attrs);
        // Recycles the TypedArray that init read; typedArray must not be read after this call.
        release();
    }

    private void addClickClearListener() {
        this.btn_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing fires the text watchers, so the error is removed and the clear button
                // hides itself.
                if (null != mEditText) {
                    mEditText.setText("");
                }
            }

        });
    }

    private void addClickPasswordShowOrHideListener() {
        this.btn_hide_pswd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LanraVexText.this.hidePassword();
            }

        });
        this.btn_show_pswd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LanraVexText.this.showPassword();
            }

        });
    }

    private void addInputPhoneFormatListener() {
        // Only phone rows get the formatting watcher; mEditText has to be set already by initUI
        // for this check to pass.
        if (this.mEditText != this.ipt_phone) {
            return;
        }
        this.mEditText.addTextChangedListener(phoneTextWatcher);
    }

    private void addOnFocusListener() {
        if (null != this.mEditText) {
            this.mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The callback runs only when focus is gained, before the underline turns to
                    // the focus colour.
                    if (hasFocus) {
                        if (null != actionCallback) {
                            actionCallback.onAction();
                        }
                        focus();
                        setClearIcon(mEditText.getText());
                    } else {
                        unFocus();
                        setClearIcon(mEditText.getText());
                    }
                }

            });
        }
    }

    private void addOnTextChangeListener() {
        if (null != this.mEditText) {
            this.mEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Any error disappears as soon as the text starts to change, edits made
                    // through setText included.
                    clearError();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setClearIcon(s);
                    // Phone rows keep the cursor at the end after every change, matching what the
                    // phone watcher does after reformatting.
                    if (mEditText == ipt_phone) {
                        resetCursorSeek();
                    }
                }

            });
        }
    }

    private void hideVerifyCode() {

        this.verify_code_group.setVisibility(View.GONE);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs XML属性
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // 获取自定义属性
        this.typedArray = context.obtainStyledAttributes(attrs, R.styleable.unified_CustomEditTextNew);

        // 填充布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so initUI finds the children with
        // this.findViewById.
        inflater.inflate(R.layout.film_custom_edit_text, this);

        // initUI sets mEditText from the type attribute; the listener methods below attach to
        // mEditText or skip when it is null, so they have to follow this call.
        this.initUI();

        // 添加焦点变换监听器
        this.addOnFocusListener();

        // 添加输入变换监听器
        this.addOnTextChangeListener();

        // 添加点击清除按钮监听器
        this.addClickClearListener();

        // 添加手机号码输入监听器
        this.addInputPhoneFormatListener();

        // 添加输入密码显示/隐藏按钮监听器
        this.addClickPasswordShowOrHideListener();
    }

    /**
     * 初始化输入框状态
     */
    private void initEditTexts() {
        // Hides the password, phone, verification-code and graphic-code inputs, then shows the one
        // mEditText points to; ipt_normal is not in this list, so its visibility otherwise comes
        // from the layout.
        this.ipt_password.setVisibility(View.GONE);
        this.ipt_phone.setVisibility(View.GONE);
        this.ipt_verify_code.setVisibility(View.GONE);
        this.ipt_graphic_code.setVisibility(View.GONE);
        if (null != this.mEditText) {
            this.mEditText.setVisibility(View.VISIBLE);
        }
    }

    private void initGraphicVerifyCodeInput() {
        this.split_clear_pswd.setVisibility(View.GONE);
        this.mEditText = this.ipt_graphic_code;
        this.initEditTexts();
        this.btn_show_pswd_group.setVisibility(View.GONE);
        this.text_group.setVisibility(View.GONE);
        this.hideVerifyCode();
    }

    private void initNormalInput() {
        this.split_clear_pswd.setVisibility(View.GONE);
        this.mEditText = this.ipt_normal;
        this.initEditTexts();
        this.btn_show_pswd_group.setVisibility(View.GONE);
        this.text_group.setVisibility(View.GONE);
        this.hideVerifyCode();
    }

    private void initPasswordLogin() {
        this.split_clear_pswd.setVisibility(View.GONE);
        this.mEditText = this.ipt_password;
        this.initEditTexts();
        // Password rows start masked: the show button is visible and the hide button gone, the
        // same state hidePassword leaves.
        this.btn_show_pswd_group.setVisibility(View.VISIBLE);
        this.btn_show_pswd.setVisibility(View.VISIBLE);
        this.btn_hide_pswd.setVisibility(View.GONE);
        this.text_group.setVisibility(View.GONE);
        this.hideVerifyCode();
    }

    private void initPasswordRegister() {
        // The only difference from initPasswordLogin: the divider between the clear button and the
        // password toggle is shown.
        this.split_clear_pswd.setVisibility(View.VISIBLE);
        this.mEditText = this.ipt_password;
        this.initEditTexts();
        this.btn_show_pswd_group.setVisibility(View.VISIBLE);
        this.btn_show_pswd.setVisibility(View.VISIBLE);
        this.btn_hide_pswd.setVisibility(View.GONE);
        this.text_group.setVisibility(View.GONE);
        this.hideVerifyCode();
    }

    private void initPhoneInput() {
        this.split_clear_pswd.setVisibility(View.GONE);
        this.mEditText = this.ipt_phone;
        this.initEditTexts();
        this.btn_show_pswd_group.setVisibility(View.GONE);
        this.text_group.setVisibility(View.GONE);
        this.hideVerifyCode();
    }

    private void initUI() {
        this.underline = this.findViewById(R.id.underline);
        this.ipt_phone = this.findViewById(R.id.ipt_phone);
        this.ipt_password = this.findViewById(R.id.ipt_password);
        this.ipt_verify_code = this.findViewById(R.id.ipt_verify_code);
        this.ipt_graphic_code = this.findViewById(R.id.ipt_graphic_code);
        this.ipt_normal = this.findViewById(R.id.ipt_normal);
        this.btn_clear = this.findViewById(R.id.btn_clear);
        this.btn_hide_pswd = this.findViewById(R.id.btn_hide_pswd);
        this.btn_show_pswd = this.findViewById(R.id.btn_show_pswd);
        this.send_verify_code = this.findViewById(R.id.send_verify_code);
        this.resend_verify_code = this.findViewById(R.id.resend_verify_code);
        this.split_clear_pswd = this.findViewById(R.id.split_clear_pswd);
        this.function_group = this.findViewById(R.id.function_group);
        this.ipt_group = this.findViewById(R.id.ipt_group);
        this.btn_show_pswd_group = this.findViewById(R.id.btn_show_pswd_group);
        this.text_group = this.findViewById(R.id.text_group);
        this.icon_group = this.findViewById(com.elsavia.gpuv.R.id.icon_group);
        this.right_block_group = this.findViewById(R.id.right_block_group);
        this.verify_code_group = this.findViewById(R.id.verify_code_group);
        this.error_tip = this.findViewById(R.id.error_tip);

        // These run while mEditText is still null, so clearError skips its underline branch,
        // unFocus sets the unfocused colour and the clear button starts hidden.
        this.clearError();
        this.unFocus();
        this.setClearIcon(null);

        // Reads the type attribute of unified_CustomEditTextNew and matches it against the TYPE_
        // constants (1 to 6). The default 0 matches no case and leaves mEditText null, which is
        // why most methods here check for null.
        int type = typedArray.getInt(R.styleable.unified_CustomEditTextNew_type, 0);
        switch (type) {
            case TYPE_PASSWORD_LOGIN:
                this.initPasswordLogin();
                break;
            case TYPE_PASSWORD_REGISTER:
                this.initPasswordRegister();
                break;
            case TYPE_PHONE:
                this.initPhoneInput();
                break;
            case TYPE_VERIFY_CODE:
                this.initVerifyCodeInput();
                break;
            case TYPE_GRAPHIC_VERIFY_CODE:
                this.initGraphicVerifyCodeInput();
                break;
            case TYPE_NORMAL:
                this.initNormalInput();
                break;
        }
    }

    private void initVerifyCodeInput() {
        this.split_clear_pswd.setVisibility(View.GONE);
        this.mEditText = this.ipt_verify_code;
        this.initEditTexts();
        this.btn_show_pswd_group.setVisibility(View.GONE);
        this.text_group.setVisibility(View.VISIBLE);
        this.showVerifyCode();
        // These have to come after mEditText is set, since both return early unless it is
        // ipt_verify_code; the row starts with the send text shown in the disabled colour and the
        // resend text hidden.
        this.disableSendVerifyCode();
        this.toggleSendVerifyCode();
    }

    private void release() {
        // 对象回收
        this.typedArray.recycle();
    }

    private void showVerifyCode() {

        this.verify_code_group.setVisibility(View.VISIBLE);
    }

    @Override
    public void adaptUISendVerifyCodeButton() {
        // 暂不处理
    }

    /**
     * 添加文本内容监听器
     *
     * @param textWatcher 监听器
     */
    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
        if (null != this.mEditText) {
            this.mEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 清除错误提示
     */
    @Override
    public void clearError() {
        this.error_tip.setVisibility(View.INVISIBLE);
        this.error_tip.setText("");
        if (null != this.mEditText) {
            if (this.mEditText.isFocused()) {
                this.underline.setBackgroundColor(ResourceUtils2.colorSecondary);
            } else {
                this.underline.setBackgroundColor(ResourceUtils2.colorPrimary);
            }
        }
    }

    @Override
    public void disableSendVerifyCode() {
        if (this.mEditText != this.ipt_verify_code) {
            return;
        }
        // The flag is only reported through isEnableSendVerifyCode and changes the text colour;
        // whether the button takes clicks is set separately through sendVerifyCodeClickable.
        this.enableSendVerifyCode = false;
        this.send_verify_code.setTextColor(ResourceUtils2.colorPrimary);
    }

    @Override
    public void enableSendVerifyCode() {
        if (this.mEditText != this.ipt_verify_code) {
            return;
        }
        this.enableSendVerifyCode = true;
        this.send_verify_code.setTextColor(ResourceUtils2.colorSecondary);
    }

    /**
     * 获得焦点变换背景色
     */
    @Override
    public void focus() {
        this.underline.setBackgroundColor(ResourceUtils2.colorSecondary);
    }

    /**
     * 使当前输入框焦点切换为有焦点状态
     */
    @Override
    public void focusState() {
        if (null != this.mEditText) {
            this.mEditText.requestFocus();
        }
    }

    @Override
    public void forgotPassword(ICustomerEditText.ActionCallback callback) {
    }

    /**
     * 获取当前输入的EditText
     *
     * @return 输入的EditText
     */
    public EditText getEditText() {
        return this.mEditText;
    }

    /**
     * 最大手机号码输入长度, 未实现.
     *
     * @return 始终返回0.
     */
    @Override
    public int getLengthMaxPhone() {
        return 0;
    }

    /**
     * 当前输入框输入的手机号码
     *
     * @return 手机号码
     */
    @Override
    public String getPhoneNumber() {
        String phone = "";
        // Returns an empty string, not null, for any other row type or for empty input.
        if ((this.mEditText != this.ipt_phone) || this.isEmpty()) {
            return phone;
        }
        // Strips the display spaces, e.g. "12 34 5" becomes "12345".
        phone = this.getTextString().replace(SEPARATOR, "");
        return phone;
    }

    /**
     * 获取输入的文字
     *
     * @return 输入的文字, 无当前输入框时为null
     */
    @Override
    public Editable getText() {
        if (null != this.mEditText) {
            return this.mEditText.getText();
        }
        return null;
    }

    // 获取编辑框被编辑的字符串内容
    @Override
    public String getTextString() {

        return StringUtils.getTextViewContent(this.mEditText);
    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void hidePassword() {
        if (this.mEditText != this.ipt_password) {
            return;
        }
        this.btn_hide_pswd.setVisibility(View.GONE);
        this.btn_show_pswd.setVisibility(View.VISIBLE);
        // Changing the transformation method can move the cursor, so resetCursorSeek puts it back
        // at the end.
        this.mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.resetCursorSeek();
    }

    /**
     * 判断当前输入框是否无输入内容
     *
     * @return true为无输入内容, false为有输入内容
     */
    @Override
    public boolean isEmpty() {
        if (null == this.mEditText) {
            return true;
        }
        return TextUtils.isEmpty(this.mEditText.getText());
    }

    public boolean isEnableSendVerifyCode() {

        return this.enableSendVerifyCode;
    }

    /**
     * 首次布局时设置输入框组宽度.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs only on the first layout: the width is computed from ipt_group's own width, so
        // repeating it would subtract the icon and right-block widths again on each pass. For
        // example 600 - 48 - 120 gives 432 pixels.
        if (isInit) {
            this.setEditTextWidth(this.ipt_group.getWidth() - this.icon_group.getWidth() - this.right_block_group.getWidth());
            isInit = false;
        }
    }

    /**
     * 移除手机号码输入格式化监听器
     */
    public void removeInputPhoneFormatListener() {
        if (this.mEditText != this.ipt_phone) {
            return;
        }
        // Removes the same watcher instance that addInputPhoneFormatListener added, after which
        // typed digits are no longer spaced.
        this.mEditText.removeTextChangedListener(this.phoneTextWatcher);
    }

    /**
     * 使当前输入框焦点切换为无焦点状态
     */
    @Override
    public void removeState() {
        if (null != this.mEditText) {
            this.mEditText.clearFocus();
        }
    }

    /**
     * 删除文本内容监听器
     *
     * @param textWatcher 监听器
     */
    @Override
    public void removeTextChangedListener(TextWatcher textWatcher) {
        if (null != this.mEditText) {
            this.mEditText.removeTextChangedListener(textWatcher);
        }
    }

    public void sendVerifyCodeClickable(boolean clickable) {
        if (this.send_verify_code == null) {
            return;
        }
        this.send_verify_code.setClickable(clickable);
    }

    /**
     * 设置获取焦点时的回调
     *
     * @param actionCallback 回调
     */
    public void setActionCallback(ILanraVexText.ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * 设置清除文字按钮的显示状态.
     *
     * @param editable 输入内容
     */
    @Override
    public void setClearIcon(Editable editable) {
        // 设置按钮显示类型
        if (null == editable) {
            // With no mEditText, visibility depends only on whether editable has text; otherwise
            // the row must also be focused. A null editable counts as empty, so the button ends up
            // hidden.
            this.btn_clear.setVisibility(View.INVISIBLE);
        }
        boolean visible =
                !TextUtils.isEmpty(editable);
        visible = (null != this.mEditText) ? (visible & this.mEditText.isFocused()) ? true : false : visible;
        // 聚焦的情况下同时有输入时显示
        this.btn_clear.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置点击发送验证码按钮监听器
     *
     * @param onClickListener 监听器
     */
    @Override
    public void setClickSendVerifyCodeListener(OnClickListener onClickListener) {
        if (null != this.send_verify_code) {
            this.send_verify_code.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置输入框的宽度.
     *
     * @param width 输入框宽度
     */
    @Override
    public void setEditTextWidth(int width) {
        // 动态修改输入框组宽度
        ViewGroup.LayoutParams layoutParams = this.ipt_group.getLayoutParams();
        // Setting the params again is what makes the new width take effect in the next layout
        // pass.
        layoutParams.width = width;
        this.ipt_group.setLayoutParams(layoutParams);
    }

    /**
     * 设置输入文本框默认显示内容
     *
     * @param hint 输入文本默认显示内容
     */
    @Override
    public void setHint(String hint) {
        if (null != this.mEditText) {
            this.mEditText.setHint(hint);
        }
    }

    public void setHintTextColor(int hintTextColor) {
        if (null != this.mEditText) {
            // Takes a colour resource id, not a colour value; it is resolved through
            // getResources().getColor.
            this.mEditText.setHintTextColor(this.getResources().getColor(hintTextColor));
        }
    }

    /**
     * 设置最大手机号码输入长度, 未实现.
     *
     * @param maxLength 最大输入长度.
     */
    @Override
    public void setLengthMaxPhone(int maxLength) {
    }

    /**
     * 设置重新发送验证码文本的文字.
     *
     * @param string 文本内容
     */
    @Override
    public void setResendText(String string) {
        // Resend text changes only on verification-code rows.
        if (this.mEditText != this.ipt_verify_code) {
            return;
        }
        if (null != this.resend_verify_code) {
            this.resend_verify_code.setText(string);
        }
    }

    /**
     * 设置输入框内的文本
     *
     * @param text 文本内容
     */
    @Override
    public void setText(String text) {
        if (null != this.mEditText) {
            this.mEditText.setText(text);
        }
    }

    /**
     * 设置下划线状态
     *
     * @param visibility 下划线显示状态
     */
    public void setUnderline(int visibility) {
        this.underline.setVisibility(visibility);
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误提示文本
     *
     * @param text 错误提示文本
     */
    @Override
    public void showError(CharSequence text) {
        this.error_tip.setText(text);
        this.error_tip.setVisibility(View.VISIBLE);
        // The error colour stays until clearError runs, which the text watcher does on the next
        // edit.
        this.underline.setBackgroundColor(ResourceUtils2.colorAccent);
    }

    @Override
    public void showErrorWithButton(CharSequence message, CharSequence actionTextContent, ClickableSpan clickableSpan) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        // The action text gets a trailing space and both spans cover it, e.g. "Resend" becomes a
        // 7-character span from 0 to 7, appended after the message.
        SpannableString span = new SpannableString(actionTextContent + SEPARATOR);
        int start = 0, end = span.length();
        span.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // COLOR_SPAN_HIGHLIGHT is a single static instance whose colour was read from
        // ResourceUtils2.colorSecondary when the class loaded.
        span.setSpan(COLOR_SPAN_HIGHLIGHT, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(span);
        // Without LinkMovementMethod the error TextView would not pass taps on to the
        // ClickableSpan.
        this.error_tip.setMovementMethod(LinkMovementMethod.getInstance());
        this.showError(spannableStringBuilder);
    }

    @Override
    public void showPassword() {
        if (this.mEditText != this.ipt_password) {
            return;
        }
        this.btn_hide_pswd.setVisibility(View.VISIBLE);
        this.btn_show_pswd.setVisibility(View.GONE);
        // HideReturnsTransformationMethod shows the characters as typed, undoing the masking that
        // hidePassword applies.
        this.mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        this.resetCursorSeek();
    }

    @Override
    public void toggleResendVerifyCode() {
        if (this.mEditText != this.ipt_verify_code) {
            return;
        }

        // Swaps the send text for the resend text; toggleSendVerifyCode does the reverse.
        this.resend_verify_code.setVisibility(View.VISIBLE);
        this.send_verify_code.setVisibility(View.GONE);
    }

    @Override
    public void toggleSendVerifyCode() {
        if (this.mEditText != this.ipt_verify_code) {
            return;
        }
        this.resend_verify_code.setVisibility(View.GONE);
        this.send_verify_code.setVisibility(View.VISIBLE);
    }

    @Override
    public void unFocus() {
        this.underline.setBackgroundColor(ResourceUtils2.colorPrimary);
    }

    /**
     * 使当前输入框焦点切换为无焦点状态
     */
    @Override
    public void unFocusState() {
        if (null != this.mEditText) {
            this.mEditText.clearFocus();
        }
    }

    /**
     * 检查输入框内输入的内容是否合法
     *
     * @return true 合法, false 不合法
     */
    @Override
    public boolean verify() {
        if (this.mEditText == this.ipt_password) {
            if (this.isEmpty()) {
                return false;
            }
            // The lookaheads reject text made only of letters, or only of any two of upper case,
            // lower case, digits and symbols (\W or _), so at least three of the four groups are
            // needed. The length has to be 8 to 18, the same bounds as LENGTH_MIN_PASSWORD and
            // LENGTH_MAX_PASSWORD. E.g. "abcdEF12" passes and "abcdefg1" fails. \W also counts
            // spaces and non-ASCII characters as symbols.
            return this.getText()
                    .toString()
                    .matches("^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_]+$)(?![a-z0-9]+$)(?![a-z\\W_]+$)(?![0-9\\W_]+$)[a-zA-Z0-9\\W_]{8,18}$");
        }
        // Passes only for phone rows with at least LENGTH_MAX_PHONE characters, counted on the
        // displayed text including separator spaces; verification-code, graphic-code and normal
        // rows always give false.
        return !((this.mEditText != this.ipt_phone) ||
                this.isEmpty() ||
                (this.getText().length() < LENGTH_MAX_PHONE));
    }

    /**
     * Draws its text in the paint's link colour without an underline; onClick is empty, so a
     * subclass has to override it to act on taps.
     */
    public static class NoLineClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

    }

}
