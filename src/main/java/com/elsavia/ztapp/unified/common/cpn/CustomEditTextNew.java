/*
 * A compound input row that inflates one layout holding five EditTexts and several helper views,
 * keeps only the input chosen by the XML type attribute visible, and sends its calls to that input
 * through mEditText. Construction runs init, which reads the styled attributes and picks the
 * active input in initUI. Only then does it attach the focus, text, clear and password-toggle
 * listeners, and release recycles the attributes afterwards. Many public methods first compare
 * mEditText with one specific input and return early otherwise, so calls meant for another type do
 * nothing. The underline colour, error tip and clear button are shared state changed by focus,
 * edits and error calls, and the graphic code flow chains a token request, an image request and a
 * posted UI update.
 */
package com.elsavia.ztapp.unified.common.cpn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.cpn.api.edittext.ICustomerEditText;
import com.elsavia.ztapp.unified.common.cpn.api.edittext.IGraphicVerifyCodeEditText;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.StringUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.result.CaptchaResult;
import com.elsavia.ztapp.unified.manager.UrlManager;

public class CustomEditTextNew extends RelativeLayout implements ICustomerEditText {
    /**
     * Values of the styleable type attribute; initUI switches on them, and 0 (the default when the
     * attribute is absent) or any other value leaves mEditText null.
     */
    private static final int TYPE_PASSWORD_LOGIN = 1;
    private static final int TYPE_PASSWORD_REGISTER = 2;
    private static final int TYPE_PHONE = 3;
    private static final int TYPE_VERIFY_CODE = 4;
    private static final int TYPE_GRAPHIC_VERIFY_CODE = 5;
    private static final int TYPE_NORMAL = 6;
    /**
     * Length bounds spliced into the password regex in verify, giving the quantifier {8,18}.
     */
    private static final int LENGTH_MIN_PASSWORD = 8;
    private static final int LENGTH_MAX_PASSWORD = 18;
    /**
     * Default phone limit used by verify and passwordVerify until setLengthMaxPhone replaces
     * maxLengthPhone.
     */
    private static final int LENGTH_MAX_PHONE = 16;
    private static final String TAG = "CustomEditTextNew";
    /**
     * Shared by every instance: showErrorWithButton puts this colour span and IMAGE_SPAN_MORE on
     * each button text it builds.
     */
    private static final ForegroundColorSpan COLOR_SPAN_HIGHLIGHT = new ForegroundColorSpan(ResourceUtils.COLOR_BLUE_NORMAL);
    private static final Drawable DRAWABLE_IMAGE_MORE = ResourceUtils.getDrawable(R.mipmap.unified_icon_more_small);
    private static final CenterImageSpan IMAGE_SPAN_MORE;

    static {
        // ImageSpan draws the drawable within its bounds, so they are set to the intrinsic size
        // once, when the class is first loaded; CenterImageSpan also reads bounds.bottom as the
        // icon height.
        DRAWABLE_IMAGE_MORE.setBounds(0, 0, DRAWABLE_IMAGE_MORE.getIntrinsicWidth(), DRAWABLE_IMAGE_MORE.getIntrinsicHeight());
        IMAGE_SPAN_MORE = new CenterImageSpan(DRAWABLE_IMAGE_MORE);
    }

    /**
     * Only valid during construction: initUI reads the type from it, and release recycles it right
     * after init.
     */
    private TypedArray typedArray;
    /**
     * Space inserted between phone digit groups; getPhoneNumber strips it to return bare digits.
     */
    private static final String SEPARATOR = " ";
    /**
     * Tracks only the enabled look of the send button; it is written by
     * enable/disableSendVerifyCode and read through isEnableSendVerifyCode.
     */
    private boolean enableSendVerifyCode;
    private View text_group;
    private View icon_group;
    private View right_block_group;
    private View underline;
    private EditText ipt_password;
    private EditText ipt_phone;
    private EditText ipt_verify_code;
    private EditText ipt_graphic_code;
    private EditText ipt_normal;
    private View btn_hide_pswd;
    private View btn_show_pswd;
    private View btn_show_pswd_group;
    private View btn_clear;
    private TextView send_verify_code;
    private TextView resend_verify_code;
    private TextView forgot_password;
    private View split_clear_pswd;
    private View function_group;
    private View ipt_group;
    private View verify_code_group;
    private View graphic_code_group;
    private View region_group;
    private TextView region_text;
    private ImageView img_graphic_code;
    private ImageView img_graphic_code_loading;
    private ImageView img_graphic_code_failed;
    private TextView error_tip;
    /**
     * The active input, set by one of the initXxx methods; it is null when the type attribute is
     * missing or unknown, and most methods then do nothing.
     */
    private EditText mEditText;
    private Context context;
    /**
     * True until the first onLayout, which sizes ipt_group once and clears it.
     */
    private boolean isInit = true;
    /**
     * Upper bound for the raw phone text length, including any separators.
     */
    private int maxLengthPhone = LENGTH_MAX_PHONE;

    public CustomEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before release because initUI still reads typedArray; recycling it first
        // would make that read fail.
        init(context, attrs);
        release();
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Order matters here: initUI needs the inflated views and typedArray, and the listener
        // methods below need mEditText, which initUI sets.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.unified_CustomEditTextNew);
        LayoutInflater.from(context).inflate(R.layout.unified_custom_edit_text, this);
        initUI();
        addOnFocusListener();
        addOnTextChangeListener();
        addClickClearListener();
        addClickPasswordShowOrHideListener();
    }


    private void release() {
        typedArray.recycle();
    }

    private void addClickClearListener() {
        // Clearing via setText("") fires the text watchers, so the error is cleared and the clear
        // button hides itself.
        btn_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText != null) {
                    mEditText.setText("");
                }
            }
        });
    }

    private void addClickPasswordShowOrHideListener() {
        btn_hide_pswd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePassword();
            }
        });
        btn_show_pswd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPassword();
            }
        });
    }

    /**
     * Called after initUI so mEditText is known; with no active input no focus listener is
     * attached.
     */
    private void addOnFocusListener() {
        if (mEditText != null) {
            mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Both branches refresh the clear icon because setClearIcon shows it only
                    // while the field is focused.
                    if (hasFocus) {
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
        if (mEditText != null) {
            // Attached only to the active input; for a row with no type no watcher is attached.
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Any edit hides a shown error and resets the underline, so an error lasts
                    // only until the user types.
                    clearError();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setClearIcon(s);
                    // For the phone input the cursor is moved to the end after every change,
                    // including edits made in the middle.
                    if (mEditText == ipt_phone) {
                        resetCursorSeek();
                    }
                }
            });
        }
    }


    private void initUI() {
        underline = findViewById(R.id.underline);
        ipt_phone = findViewById(R.id.ipt_phone);
        ipt_password = findViewById(R.id.ipt_password);
        ipt_verify_code = findViewById(R.id.ipt_verify_code);
        ipt_graphic_code = findViewById(R.id.ipt_graphic_code);
        ipt_normal = findViewById(R.id.ipt_normal);
        btn_clear = findViewById(R.id.btn_clear);
        btn_hide_pswd = findViewById(R.id.btn_hide_pswd);
        btn_show_pswd = findViewById(R.id.btn_show_pswd);
        send_verify_code = findViewById(R.id.send_verify_code);
        resend_verify_code = findViewById(R.id.resend_verify_code);
        forgot_password = findViewById(R.id.forgot_password);
        split_clear_pswd = findViewById(R.id.split_clear_pswd);
        function_group = findViewById(R.id.function_group);
        ipt_group = findViewById(R.id.ipt_group);
        btn_show_pswd_group = findViewById(R.id.btn_show_pswd_group);
        graphic_code_group = findViewById(R.id.graphic_code_group);
        text_group = findViewById(R.id.text_group);
        icon_group = findViewById(R.id.icon_group);
        right_block_group = findViewById(R.id.right_block_group);
        verify_code_group = findViewById(R.id.verify_code_group);
        error_tip = findViewById(R.id.error_tip);
        img_graphic_code_failed = findViewById(R.id.img_graphic_code_failed);
        img_graphic_code = findViewById(R.id.img_graphic_code);
        img_graphic_code_loading = findViewById(R.id.img_graphic_code_loading);
        region_group = findViewById(R.id.ll_region_group);
        region_text = findViewById(R.id.tv_region);
        // These run before the type switch, while mEditText is still null: clearError only hides
        // the tip, unFocus sets the gray underline, and setClearIcon(null) hides the clear button.
        clearError();
        unFocus();
        setClearIcon(null);
        switch (typedArray.getInt(R.styleable.unified_CustomEditTextNew_type, 0)) {
            case TYPE_PASSWORD_LOGIN:
                initPasswordLogin();
                break;
            case TYPE_PASSWORD_REGISTER:
                initPasswordRegister();
                break;
            case TYPE_PHONE:
                initPhoneInput();
                break;
            case TYPE_VERIFY_CODE:
                initVerifyCodeInput();
                break;
            case TYPE_GRAPHIC_VERIFY_CODE:
                initGraphicVerifyCodeInput();
                break;
            case TYPE_NORMAL:
                initNormalInput();
                break;
            default:
                break;
        }
    }

    /**
     * Plain input: no password toggle, text group, graphic code, verify code or forgot-password
     * link.
     */
    private void initNormalInput() {
        split_clear_pswd.setVisibility(GONE);
        mEditText = ipt_normal;
        initEditTexts();
        btn_show_pswd_group.setVisibility(GONE);
        text_group.setVisibility(GONE);
        graphic_code_group.setVisibility(GONE);
        hideVerifyCode();
        forgot_password.setVisibility(GONE);
    }

    /**
     * Hides the password, phone, verify-code and graphic-code inputs, then shows the active one;
     * ipt_normal keeps the layout's visibility unless it is the active input.
     */
    private void initEditTexts() {
        ipt_password.setVisibility(GONE);
        ipt_phone.setVisibility(GONE);
        ipt_verify_code.setVisibility(GONE);
        ipt_graphic_code.setVisibility(GONE);
        if (mEditText != null) {
            mEditText.setVisibility(VISIBLE);
        }
    }

    /**
     * Phone input uses the same hidden helpers as the plain input; its length rules live in verify
     * and setLengthMaxPhone.
     */
    private void initPhoneInput() {
        split_clear_pswd.setVisibility(GONE);
        mEditText = ipt_phone;
        initEditTexts();
        btn_show_pswd_group.setVisibility(GONE);
        text_group.setVisibility(GONE);
        graphic_code_group.setVisibility(GONE);
        hideVerifyCode();
        forgot_password.setVisibility(GONE);
    }

    /**
     * Login password: the toggle starts in the masked state (show button visible), and the text
     * group and forgot-password link are shown.
     */
    private void initPasswordLogin() {
        split_clear_pswd.setVisibility(GONE);
        mEditText = ipt_password;
        initEditTexts();
        btn_show_pswd_group.setVisibility(VISIBLE);
        btn_show_pswd.setVisibility(VISIBLE);
        btn_hide_pswd.setVisibility(GONE);
        text_group.setVisibility(VISIBLE);
        graphic_code_group.setVisibility(GONE);
        hideVerifyCode();
        forgot_password.setVisibility(VISIBLE);
    }

    /**
     * Register password differs from login by showing split_clear_pswd and hiding the text group
     * and forgot-password link.
     */
    private void initPasswordRegister() {
        split_clear_pswd.setVisibility(VISIBLE);
        mEditText = ipt_password;
        initEditTexts();
        btn_show_pswd_group.setVisibility(VISIBLE);
        btn_show_pswd.setVisibility(VISIBLE);
        btn_hide_pswd.setVisibility(GONE);
        text_group.setVisibility(GONE);
        graphic_code_group.setVisibility(GONE);
        hideVerifyCode();
        forgot_password.setVisibility(GONE);
    }

    /**
     * Graphic code input shows graphic_code_group; the image inside it is driven by the loading,
     * success and failed methods.
     */
    private void initGraphicVerifyCodeInput() {
        split_clear_pswd.setVisibility(GONE);
        mEditText = ipt_graphic_code;
        initEditTexts();
        btn_show_pswd_group.setVisibility(GONE);
        text_group.setVisibility(GONE);
        graphic_code_group.setVisibility(VISIBLE);
        hideVerifyCode();
        forgot_password.setVisibility(GONE);
    }

    /**
     * The verify code row starts with the send button shown, not the resend one, and styled as
     * disabled until enableSendVerifyCode is called.
     */
    private void initVerifyCodeInput() {
        split_clear_pswd.setVisibility(GONE);
        mEditText = ipt_verify_code;
        initEditTexts();
        btn_show_pswd_group.setVisibility(GONE);
        text_group.setVisibility(VISIBLE);
        graphic_code_group.setVisibility(GONE);
        showVerifyCode();
        disableSendVerifyCode();
        toggleSendVerifyCode();
        forgot_password.setVisibility(GONE);
    }

    /**
     * Returns at once unless the phone input is active; otherwise each change reformats the whole
     * text with separators.
     */
    private void addInputPhoneFormatListener() {
        if (mEditText != ipt_phone) {
            return;
        }
        // 手机号输入时，添加输入分隔符
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                content = StringUtils.formatPhoneJoinSeparator(content, SEPARATOR);
                setContent(content);
            }

            // The watcher removes itself before setText so its own change does not call
            // onTextChanged again, then re-adds itself and moves the cursor to the end.
            private void setContent(String content) {
                mEditText.removeTextChangedListener(this);
                mEditText.setText(content);
                mEditText.addTextChangedListener(this);
                resetCursorSeek();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 显示或隐藏
     */
    @Override
    public void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * 获取文本内容
     */

    @Override
    public String getPhoneNumber() {
        // Returns "" unless the phone input is active and non-empty; separators are removed, so
        // "123 4567 8901" becomes "12345678901".
        if (mEditText != ipt_phone) {
            return "";
        }
        if (isEmpty()) {
            return "";
        }
        return getTextString().replace(SEPARATOR, "");
    }

    @Override
    public Editable getText() {
        // Returns the live Editable, so changes to it edit the field directly; null when no input
        // is active.
        if (mEditText != null) {
            return mEditText.getText();
        } else {
            return null;
        }
    }

    @Override
    public String getTextString() {
        return StringUtils.getTextViewContent(mEditText);
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public String getRegionText() {
        // Null only when the layout has no tv_region view.
        if (region_text != null) {
            return region_text.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * 检测是否为空
     */
    @Override
    public boolean isEmpty() {
        // With no active input the row counts as empty.
        if (mEditText == null) {
            return true;
        } else {
            return TextUtils.isEmpty(mEditText.getText());
        }
    }

    /**
     * 验证合法性
     */
    @Override
    public boolean verify() {
        // Password rule: 8–18 characters from letters, digits, underscore and non-word characters.
        // Each lookahead rejects text drawn from just two of the four groups (upper, lower, digit,
        // symbol), so at least three groups are needed: "Abcdefg1" passes, while "abcdefg1" fails
        // the [a-z0-9] lookahead.
        if (mEditText == ipt_password) {
            if (isEmpty()) {
                return false;
            }
            return getText().toString()
                    .matches("^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_]+$)(?![a-z0-9]+$)(?![a-z\\W_]+$)(?![0-9\\W_]+$)[a-zA-Z0-9\\W_]{" + LENGTH_MIN_PASSWORD + "," + LENGTH_MAX_PASSWORD + "}$");
        } else if (mEditText == ipt_phone) {
            // Phone check is non-empty and no longer than maxLengthPhone; it counts the raw text,
            // separators included. Every other type returns false.
            return !isEmpty() && getText().length() <= maxLengthPhone;
        }
        return false;
    }

    /**
     * 验证合法性-密码可以简单验证
     */
    @Override
    public boolean passwordVerify() {
        // Same as verify for phone, but any password, even an empty one, is accepted here.
        if (mEditText == ipt_password) {
            return true;
        } else if (mEditText == ipt_phone) {
            if (isEmpty()) {
                return false;
            }
            return getText().length() <= maxLengthPhone;
        }
        return false;
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(CharSequence content) {
        // The red underline stays until clearError runs, which happens on the next edit.
        error_tip.setText(content);
        error_tip.setVisibility(VISIBLE);
        underline.setBackgroundColor(ResourceUtils.COLOR_RED);
    }

    @Override
    public void showErrorWithButton(CharSequence errorTip, CharSequence buttonText, ClickableSpan clickableSpan) {
        SpannableStringBuilder errorBuilder = new SpannableStringBuilder(errorTip);
        // A space is added so the last character can be replaced by the arrow icon; the click and
        // colour spans cover the whole text including it.
        SpannableString buttonBuilder = new SpannableString(buttonText + " ");
        buttonBuilder.setSpan(clickableSpan, 0, buttonBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        buttonBuilder.setSpan(COLOR_SPAN_HIGHLIGHT, 0, buttonBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        buttonBuilder.setSpan(IMAGE_SPAN_MORE, buttonBuilder.length() - 1, buttonBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 加入图片
        errorBuilder.append(buttonBuilder);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach it.
        error_tip.setMovementMethod(LinkMovementMethod.getInstance());
        showError(errorBuilder);
    }

    /**
     * 其它文本需要监听则主动监听
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Lets callers watch the active input; with none, the watcher is silently dropped.
        if (mEditText != null) {
            mEditText.addTextChangedListener(watcher);
        }
    }

    /**
     * 移除文本监听
     */
    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mEditText != null) {
            mEditText.removeTextChangedListener(watcher);
        }
    }

    /**
     * 清除错误显示
     */
    @Override
    public void clearError() {
        // INVISIBLE keeps the tip's layout space, so the row's height does not change when errors
        // come and go.
        error_tip.setVisibility(INVISIBLE);
        error_tip.setText("");
        if (mEditText != null) {
            // The underline returns to the focus colour so it matches what focus and unFocus would
            // set.
            if (mEditText.isFocused()) {
                underline.setBackgroundColor(ResourceUtils.COLOR_BLUE_NORMAL);
            } else {
                underline.setBackgroundColor(ResourceUtils.COLOR_GRAY_LIGHT);
            }
        }
    }

    @Override
    public void focusState() {
        if (mEditText != null) {
            mEditText.requestFocus();
        }
    }

    @Override
    public void unFocusState() {
        if (mEditText != null) {
            mEditText.clearFocus();
        }
    }

    /**
     * Same effect as unFocusState.
     */
    @Override
    public void removeState() {
        if (mEditText != null) {
            mEditText.clearFocus();
        }
    }

    /**
     * 获得焦点
     */
    @Override
    public void focus() {
        // Only recolours the underline; it doesn't request focus (focusState does that).
        underline.setBackgroundColor(ResourceUtils.COLOR_BLUE_NORMAL);
    }

    /**
     * 失去焦点
     */
    @Override
    public void unFocus() {
        underline.setBackgroundColor(ResourceUtils.COLOR_GRAY_LIGHT);
    }

    public boolean isEnableSendVerifyCode() {
        return enableSendVerifyCode;
    }

    @Override
    public void setClickSendVerifyCodeListener(OnClickListener listener) {
        if (send_verify_code != null) {
            send_verify_code.setOnClickListener(listener);
        }
    }

    @Override
    public void adaptUISendVerifyCodeButton() {
    }

    @Override
    public void disableSendVerifyCode() {
        // Changes only the colour and flag; the click listener set by
        // setClickSendVerifyCodeListener still fires, so callers check isEnableSendVerifyCode.
        if (mEditText != ipt_verify_code) {
            return;
        }
        enableSendVerifyCode = false;
        send_verify_code.setTextColor(ResourceUtils.COLOR_GRAY_LIGHT);
    }

    @Override
    public void enableSendVerifyCode() {
        if (mEditText != ipt_verify_code) {
            return;
        }
        enableSendVerifyCode = true;
        send_verify_code.setTextColor(ResourceUtils.COLOR_BLUE_NORMAL);
    }

    @Override
    public void toggleSendVerifyCode() {
        // Send and resend are mutually exclusive: one is shown while the other is gone.
        if (mEditText != ipt_verify_code) {
            return;
        }
        resend_verify_code.setVisibility(GONE);
        send_verify_code.setVisibility(VISIBLE);
    }

    @Override
    public void toggleResendVerifyCode() {
        if (mEditText != ipt_verify_code) {
            return;
        }
        resend_verify_code.setVisibility(VISIBLE);
        send_verify_code.setVisibility(GONE);
    }

    @Override
    public void setText(String content) {
        if (mEditText != null) {
            mEditText.setText(content);
        }
    }

    @Override
    public void setResendText(String time) {
        // Only sets the label; showing it is up to toggleResendVerifyCode.
        if (mEditText != ipt_verify_code) {
            return;
        }
        if (resend_verify_code != null) {
            resend_verify_code.setText(time);
        }
    }

    @Override
    public void setEditTextWidth(int width) {
        // Width is in pixels and applies to the whole input group, not just the EditText.
        ViewGroup.LayoutParams layoutParams = ipt_group.getLayoutParams();
        layoutParams.width = width;
        ipt_group.setLayoutParams(layoutParams);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs once, on the first layout, when the child widths are known: ipt_group gets its own
        // width minus the icon and right block widths, e.g. 1000 − 80 − 200 = 720.
        if (isInit) {
            setEditTextWidth(ipt_group.getWidth() - icon_group.getWidth() - right_block_group.getWidth());
            isInit = false;
        }
    }

    @Override
    public void setHint(String hint) {
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    @Override
    public void setClearIcon(Editable s) {
        // A null argument hides the button; TextUtils.isEmpty(null) is true, so the lines below
        // then hide it as well.
        if (s == null) {
            btn_clear.setVisibility(GONE);
        }
        // Visible only for non-empty text in a focused field; with no active input only the text
        // is checked.
        boolean flag = !TextUtils.isEmpty(s);
        if (mEditText != null) {
            flag &= mEditText.isFocused();
        }
        btn_clear.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRegionText(String text) {
        // The region setters do nothing when their views are not in the layout.
        if (region_text != null) {
            region_text.setText(text);
        }
    }

    @Override
    public void setRegionGroupShow(boolean isShow) {
        if (region_group != null) {
            region_group.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public void setClickRegionListener(OnClickListener listener) {
        if (region_group != null) {
            region_group.setOnClickListener(listener);
        }
    }

    public void resetCursorSeek() {
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        // Moves the cursor to the end of the text, or to 0 when the text is null.
        int len = text == null ? 0 : text.toString().length();
        mEditText.setSelection(len);
    }

    public void resetCursorSeek(int pos) {
        // No null check: mEditText must be set, and pos must lie within the text for setSelection
        // to accept it.
        mEditText.setSelection(pos);
    }

    @Override
    public void showPassword() {
        if (mEditText != ipt_password) {
            return;
        }
        // While the password is visible, the hide button is shown, and the reverse in
        // hidePassword.
        btn_hide_pswd.setVisibility(VISIBLE);
        btn_show_pswd.setVisibility(GONE);
        // The cursor is put back at the end after the transformation method changes.
        mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        resetCursorSeek();
    }

    @Override
    public void hidePassword() {
        if (mEditText != ipt_password) {
            return;
        }
        btn_hide_pswd.setVisibility(GONE);
        btn_show_pswd.setVisibility(VISIBLE);
        mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resetCursorSeek();
    }

    @Override
    public void forgotPassword(ActionCallback callback) {
        if (mEditText != ipt_password) {
            return;
        }
        // callback must not be null; it is called only for password rows.
        callback.onAction();
    }

    public void addClickForgotPasswordListener(OnClickListener callback) {
        if (forgot_password == null) {
            return;
        }
        forgot_password.setOnClickListener(callback);
    }

    @Override
    public void refreshGraphicVerifyCode(HttpClientUtils.OnStreamCallBack onStreamCallBack, IGraphicVerifyCodeEditText.TokenCallback tokenCallback) {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        // Shows the loading image and the row itself, then starts the token request; the image
        // request follows from its success callback.
        loadingGraphicVerifyCode();
        show();
        requestGetTokenGraphicVerifyCode(onStreamCallBack, tokenCallback);
    }

    public void refreshGraphicVerifyCode(IGraphicVerifyCodeEditText.TokenCallback tokenCallback) {
        // Passes a null stream callback, which the request methods null-check.
        refreshGraphicVerifyCode(null, tokenCallback);
    }

    @Override
    public void loadingGraphicVerifyCode() {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        // The loading, success and failed methods each show exactly one of the three images inside
        // the group.
        graphic_code_group.setVisibility(VISIBLE);
        img_graphic_code.setVisibility(GONE);
        img_graphic_code_failed.setVisibility(GONE);
        img_graphic_code_loading.setVisibility(VISIBLE);
    }

    @Override
    public void successGraphicVerifyCode() {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        graphic_code_group.setVisibility(VISIBLE);
        img_graphic_code.setVisibility(VISIBLE);
        img_graphic_code_failed.setVisibility(GONE);
        img_graphic_code_loading.setVisibility(GONE);
    }

    @Override
    public void failedGraphicVerifyCode() {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        graphic_code_group.setVisibility(VISIBLE);
        img_graphic_code.setVisibility(GONE);
        img_graphic_code_failed.setVisibility(VISIBLE);
        img_graphic_code_loading.setVisibility(GONE);
    }

    @Override
    public void finishedGetGraphicVerifyCode(Bitmap bitmap) {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        // A null bitmap means any failure in the chain and shows the failed image; otherwise the
        // bitmap is set before it is made visible.
        if (bitmap == null) {
            failedGraphicVerifyCode();
        } else {
            setGraphicVerifyCode(bitmap);
            successGraphicVerifyCode();
        }
    }

    @Override
    public void setGraphicVerifyCode(Bitmap bitmap) {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        img_graphic_code.setImageBitmap(bitmap);
    }

    @Override
    public void setClickGraphicCodeListener(OnClickListener listener) {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        // The whole graphic code group takes the click, e.g. for a refresh.
        graphic_code_group.setOnClickListener(listener);
    }

    @Override
    public void requestGetGraphicVerifyCode(String uuid, HttpClientUtils.OnStreamCallBack onStreamCallBack) {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        // The token is appended directly to the image URL.
        String url = UrlManager.getInstance().GET_GRAPHIC_VERIFY_CODE + uuid;
        try {
            HttpClientUtils.get(url, new HttpClientUtils.OnStreamCallBack() {
                @Override
                public void onError(final String error) {
                    LogUtils.d(TAG, "获取图形验证码错误：" + error);
                    // The view update is posted to the UI thread; the caller's callback then runs
                    // after the view state has changed.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            finishedGetGraphicVerifyCode(null);
                            if (onStreamCallBack != null) {
                                onStreamCallBack.onError(error);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(final Bitmap result) {
                    LogUtils.d(TAG, "获取图形验证码：");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            finishedGetGraphicVerifyCode(result);
                            if (onStreamCallBack != null) {
                                onStreamCallBack.onSuccess(result);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request is only printed; no state change
            // follows.
            e.printStackTrace();
        }
    }

    @Override
    public void requestGetTokenGraphicVerifyCode(final HttpClientUtils.OnStreamCallBack onStreamCallBack, final IGraphicVerifyCodeEditText.TokenCallback tokenCallback) {
        if (mEditText != ipt_graphic_code) {
            return;
        }
        String url = UrlManager.getInstance().GET_TOKEN_GRAPHIC_VERIFY_CODE;
        try {
            HttpClientUtils.post(url, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(final String error) {
                    // A failed token request ends in the same failed image as a failed image
                    // request.
                    LogUtils.d(TAG, "获取图形验证码token错误：" + error);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            finishedGetGraphicVerifyCode(null);
                            if (onStreamCallBack != null) {
                                onStreamCallBack.onError(error);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(String returnData) {
                    LogUtils.d(TAG, "获取图形验证码token：" + returnData);
                    CaptchaResult captchaResult = Result.of(returnData, CaptchaResult.class);
                    // A response that can't be parsed or has no biz part is treated as an error,
                    // with an empty message passed on.
                    if (captchaResult == null || captchaResult.getBiz() == null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                finishedGetGraphicVerifyCode(null);
                                if (onStreamCallBack != null) {
                                    onStreamCallBack.onError("");
                                }
                            }
                        });
                        return;
                    }
                    final String token = captchaResult.getBiz().getToken();
                    // The token is handed to tokenCallback inside the request callback, not
                    // through post, before the image request starts.
                    if (tokenCallback != null) {
                        tokenCallback.onToken(token);
                    }
                    requestGetGraphicVerifyCode(token, onStreamCallBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLengthMaxPhone(int lengthMaxPhone) {
        // Only for phone rows; the new limit drives both the input filter and verify.
        if (mEditText != ipt_phone) {
            return;
        }
        this.maxLengthPhone = lengthMaxPhone;
        // Replaces all existing filters with a single length filter; setFilters limits later input
        // only, so the current text is cut below.
        InputFilter[] filters = {new InputFilter.LengthFilter(lengthMaxPhone),};
        mEditText.setFilters(filters);
        splitTextFromMaxLength(mEditText, lengthMaxPhone);
    }

    @Override
    public int getLengthMaxPhone() {
        return maxLengthPhone;
    }

    /**
     * 根据最大长度分割文本
     */
    private void splitTextFromMaxLength(EditText editText, int maxLength) {
        // A negative maxLength is ignored.
        if (editText == null || maxLength < 0) {
            return;
        }
        String text = editText.getText().toString();
        // The text is cut to its first maxLength characters, e.g. 13 characters with a limit of 11
        // keeps 11; setText then fires the watchers, which clear errors and move the phone cursor
        // to the end.
        if (text.length() > maxLength) {
            editText.setText(text.substring(0, maxLength));
        }
    }

    private int getEditTextMaxLength(EditText editText) {
        // Returns the max of the first LengthFilter found, or 0 when there is none.
        InputFilter[] inputFilters = editText.getFilters();
        for (InputFilter filter : inputFilters) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }

    private void showVerifyCode() {
        verify_code_group.setVisibility(VISIBLE);
    }


    private void hideVerifyCode() {
        verify_code_group.setVisibility(GONE);
    }

    /**
     * Draws the icon centred on the text line instead of on the baseline.
     */
    public static class CenterImageSpan extends ImageSpan {
        public CenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterImageSpan(Drawable drawable, int verticalAlignment) {
            super(drawable, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Midpoint between ascent and descent around baseline y, minus half the icon height.
            // With y = 100, ascent = −30, descent = 8 and a 20 px icon: (108 + 70) / 2 = 89, then
            // 89 − 10 = 79, so the icon spans 79–99 and is centred on 89.
            int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2;
            transY = transY - drawable.getBounds().bottom / 2;
            // save and restore undo the translation so text drawn after the span is not shifted.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public static class NoLineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the link colour but removes the underline that ClickableSpan draws by default.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
