/*
 * Wraps a feedback text box with a clear button, a live character counter, an error line and an
 * underline whose colour follows focus and error state. init inflates the layout, looks up the
 * child views and installs the input filters. It then attaches the focus, clear-click and
 * text-change listeners, which all act on mEditText, so initViews has to run first. Each edit
 * hides any shown error, refreshes the counter and updates the clear button. verify checks the
 * result against LENGTH_MIN.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.R;

import filter.TextInputFilter;

import app.common.ResourceUtils2;

public class FeedbackEditText extends RelativeLayout {

    private static final String TAG = FeedbackEditText.class.getSimpleName();

    /**
     * Enforced by the InputFilter.LengthFilter set in initViews; the counter text uses the literal
     * 300, which equals this value.
     */
    private static final int LENGTH_MAX = 300;
    private static final int LENGTH_MIN = 5;

    private EditText mEditText;
    private ImageView mTxtClear;
    private TextView mNumTip;
    private View mUnderLine;
    private TextView mErrorTip;
    private boolean resetText;
    private String inputAfterText;
    private int cursorPos;
    private Context context;

    public FeedbackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    private void addClickClearListener() {
        mTxtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the normal text-change path, so the counter drops to
                // "0/300", any error is removed and the clear button hides itself.
                mEditText.setText("");
            }
        });
    }

    private void addInputListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, setText included, so an error from showError lasts only
                // until the text next changes.
                clearError();
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIcon(mEditText.getText());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilt from the whole current text, e.g. 42 characters gives "42/300"; the
                // length filter keeps the first number at or below 300.
                String length = mEditText.getText().toString().length()+"/300";
                mNumTip.setText(length);
            }

            private void setContent(String text) {
                mEditText.removeTextChangedListener(this);
                mEditText.setText(text);
                mEditText.addTextChangedListener(this);
                resetCursorSeek();
            }

        });
    }

    private void addOnFocusListener() {
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focus();
                } else {
                    unFocus();
                }
                // Re-checked on focus changes because the clear button shows only while the box is
                // focused and has text.
                setClearIcon(mEditText.getText());
            }
        });
    }
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this widget and returns this widget
        // itself, so the tag and the view lookups apply here.
        View view = inflate.inflate(R.layout.feedback_edit_text, this);
        view.setTag("layout/feedback_edit_text_0");
        this.initViews(view);

        // 添加焦点变换监听器
        this.addOnFocusListener();

        // 添加点击清除按钮监听器
        this.addClickClearListener();

        // 添加输入变换监听器
        this.addInputListener();

    }

    private void initViews(View view) {
        mEditText = view.findViewById(R.id.content);
        mTxtClear = view.findViewById(R.id.clear);
        mNumTip = view.findViewById(R.id.num_tip);
        mErrorTip = view.findViewById(R.id.error_tip);
        mUnderLine = view.findViewById(R.id.underline);


        // setFilters replaces any filters from XML; TextInputFilter runs first, then the length
        // cap cuts anything past LENGTH_MAX characters.
        InputFilter[] inputFilters = new InputFilter[] { new TextInputFilter(), new InputFilter.LengthFilter(LENGTH_MAX) };
        mEditText.setFilters(inputFilters);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        if (null != mEditText) {
            mEditText.addTextChangedListener(textWatcher);
        }
    }
    public void clearError() {
        mErrorTip.setVisibility(View.INVISIBLE);
        mErrorTip.setText("");
        // Falls back to the same colour focus or unFocus would set, so removing an error leaves
        // the current focus state showing.
        if (mEditText.isFocused()) {
            mUnderLine.setBackgroundColor(ResourceUtils2.colorSecondary);
        } else {
            mUnderLine.setBackgroundColor(ResourceUtils2.colorPrimary);
        }
    }
    public void focus() {
        mUnderLine.setBackgroundColor(ResourceUtils2.colorSecondary);
    }

    public void focusState() {
        mEditText.requestFocus();
    }

    public EditText getEditText() {
        return this.mEditText;
    }

    public String getTextString() {
        return this.mEditText.getText().toString();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(this.mEditText.getText());
    }

    public void removeState() {
        mEditText.clearFocus();
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        if (null != mEditText) {
            mEditText.removeTextChangedListener(textWatcher);
        }
    }
    public void resetCursorSeek() {
        Editable text = mEditText.getText();
        // Puts the cursor after the last character; a null text falls back to position 0.
        mEditText.setSelection(null == text ? 0 : text.toString().length());
    }
    public void setClearIcon(Editable editable) {
        if (null == editable) {
            mTxtClear.setVisibility(View.INVISIBLE);
        }
        // Visible only when there is text and the box has focus; an empty or unfocused box hides
        // the button.
        boolean visible =
                !TextUtils.isEmpty(editable);
        visible = (visible & mEditText.isFocused()) ? true : false;
        mTxtClear.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
    public void showError(CharSequence text) {
        mErrorTip.setText(text);
        mErrorTip.setVisibility(View.VISIBLE);
        mUnderLine.setBackgroundColor(ResourceUtils2.colorAccent);
    }
    public void unFocus() {
        mUnderLine.setBackgroundColor(ResourceUtils2.colorPrimary);
    }

    public void unFocusState() {
        mEditText.clearFocus();
    }

    public boolean verify() {
        // Counts every character, e.g. "abcd" gives false and "abcde" gives true.
        return !this.isEmpty() && mEditText.getText().length() >= LENGTH_MIN;
    }

    /**
     * Draws in the paint's link colour without an underline; onClick is empty, so a subclass has
     * to override it to act on taps.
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
