/*
 * Compound naming field inflated from a layout: an edit box capped at LENGTH_MAX characters, a
 * clear button, a remaining-count tip and an error tip. An internal watcher ties them together, so
 * every text change clears the error, refreshes the remaining count and shows the clear button
 * only while there is text. Callers show errors with showError, read the value with getTextString
 * and check it with verify.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.film.R;

import filter.TextFilter;

/**
 * 命名的时候编辑框。
 */

public class RenameEditText extends RelativeLayout {
    private static final String TAG = RenameEditText.class.getSimpleName();
    /**
     * Also the base of the remaining count, so the tip reaches 0 exactly when the length filter
     * stops input.
     */
    private static final int LENGTH_MAX = 50;
    private static final int LENGTH_MIN = 0;
    private TextView mErrorTip;
    private EditText mEditText;
    private ImageView mTxtClear;
    private Context context;
    private TextView mNumTip;

    public RenameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void addClickClearListener() {
        mTxtClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the watcher, which clears the error, sets the count back to 50 and
                // hides the clear button.
                mEditText.setText("");
            }
        });
    }

    private void addInputListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs for programmatic changes too, so setText or the clear button removes an
                // error shown by showError.
                clearError();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示剩余可输入字数
                int remain = LENGTH_MAX - mEditText.getText().toString().length();
                // The count covers the whole current text, not just the inserted span: 12
                // characters leave 38.
                mNumTip.setText(String.valueOf(remain));
            }

            private void setContent(String content) {
                mEditText.removeTextChangedListener(this);
                mEditText.setText(content);
                mEditText.addTextChangedListener(this);
                resetCursorSeek();
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIcon(mEditText.getText());
            }
        });
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(2131558812, this);
        // Views are looked up before the listeners are attached, because both listeners use them.
        initViews(root);
        addClickClearListener();
        addInputListener();
    }

    private void initViews(View root) {
        mEditText = (EditText) root.findViewById(R.id.et_content);
        mTxtClear = (ImageView) root.findViewById(R.id.txt_clear);
        mNumTip = (TextView) root.findViewById(R.id.tip_num);
        mErrorTip = (TextView) root.findViewById(R.id.error_tip);
        // Replaces any filters set in the layout; TextFilter runs before the length cap.
        mEditText.setFilters(new InputFilter[]{new TextFilter(),
                new InputFilter.LengthFilter(LENGTH_MAX)});
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        if (mEditText != null) {
            mEditText.addTextChangedListener(textWatcher);
        }
    }

    public void clearError() {
        mErrorTip.setVisibility(INVISIBLE);
        mErrorTip.setText("");
        mEditText.setBackgroundResource(2131230880);
    }

    public String getTextString() {
        String newName = mEditText.getText().toString();
        return newName;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(mEditText.getText());
    }

    public void removeState() {
        mEditText.clearFocus();
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        if (mEditText != null) {
            mEditText.removeTextChangedListener(textWatcher);
        }
    }

    public void resetCursorSeek() {
        Editable ea = mEditText.getText();
        // Moves the cursor to the end, e.g. to 5 for a five-character text, and to 0 when there is
        // no text object.
        mEditText.setSelection(ea == null ? 0 : ea.toString().length());
    }

    public void setClearIcon(Editable editable) {
        if (editable == null) {
            mTxtClear.setVisibility(INVISIBLE);
        }
        // TextUtils.isEmpty treats null as empty, so a null Editable also leaves the button
        // invisible.
        mTxtClear.setVisibility(TextUtils.isEmpty(editable) ? INVISIBLE : VISIBLE);
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setText(String str) {
        if (str == null) {
            // Null becomes an empty text. After setting, the field takes focus, the cursor goes to
            // the end, and the internal watcher runs as it does for typed input.
            str = "";
        }
        mEditText.setText(str);
        Editable etext = mEditText.getText();
        mEditText.requestFocus();
        mEditText.setSelection(etext == null ? 0 : etext.toString().length());
    }

    public void showError(CharSequence errorText) {
        mErrorTip.setText(errorText);
        mErrorTip.setVisibility(VISIBLE);
        mEditText.setBackgroundResource(2131230881);
    }

    public boolean verify() {
        // True exactly when the field holds at least one character.
        return !isEmpty() && mEditText.getText().length() >= 0;
    }

}
