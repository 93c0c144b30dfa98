/*
 * Wraps a text field with a clear button, a remaining-character counter and an OK button, all
 * inflated from one layout into this RelativeLayout. init inflates the layout and looks up the
 * views before attaching listeners, since both listeners use those fields. The field, hint, OK
 * click and editor action are exposed through delegating methods.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.text.Editable;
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

public class SubtitleEditText extends RelativeLayout {
    /**
     * Upper bound used by the counter, which shows LENGTH_MAX minus the current length.
     */
    public final static int LENGTH_MAX = 200;

    private final static int LENGTH_MIN = 0;
    private static final String TAG = SubtitleEditText.class.getSimpleName();

    private Context context;
    private RelativeLayout mContainer;
    private KeyboardEditText mEditText;
    private ImageView mTxtClear;
    private TextView mNumTip;
    private TextView mTxtOk;

    public SubtitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View mRoot = LayoutInflater.from(context).inflate(R.layout.keyboard_edit_view, this);
        initViews(mRoot);
        addClickClearListener();
        addInputListener();
    }

    private void addInputListener() {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 185 characters show "15". The value reads below zero if the text is
                // longer than LENGTH_MAX.
                int currentCount = LENGTH_MAX - mEditText.getText().toString().length();
                mNumTip.setText(String.valueOf(currentCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            private void setContent(String content) {
                mEditText.removeTextChangedListener(this);
                mEditText.setText(content);
                mEditText.addTextChangedListener(this);
                resetCursorSeek();
            }
        });
    }

    private void addClickClearListener() {
        mTxtClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, so the counter returns to LENGTH_MAX.
                mEditText.setText("");
            }
        });
    }


    private void initViews(View mRoot) {
        mContainer = (RelativeLayout) mRoot.findViewById(R.id.inputView);
        mEditText = (KeyboardEditText) mRoot.findViewById(R.id.keyboardEdit);
        mTxtClear = (ImageView) mRoot.findViewById(R.id.clearText);
        mNumTip = (TextView) mRoot.findViewById(R.id.hintNum);
        mTxtOk = (TextView) mRoot.findViewById(R.id.btnOk);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        if (mEditText != null) {
            mEditText.addTextChangedListener(watcher);
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getTextString() {
        return mEditText.getText().toString();
    }


    public boolean isEmpty() {
        return TextUtils.isEmpty(mEditText.getText());
    }

    public void removeState() {
        mEditText.clearFocus();
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        if (mEditText != null) {
            mEditText.removeTextChangedListener(watcher);
        }
    }

    public void resetCursorSeek() {

        Editable editable = mEditText.getText();
        // Moves the cursor to the end of the text, or to 0 when there is no Editable.
        int position = editable == null ? 0 : editable.toString().length();
        mEditText.setSelection(position);
    }

    public void setClearIcon(Editable editable) {
        TextUtils.isEmpty(editable);
    }

    public void setHint(String msgTip) {
        mEditText.setHint(msgTip);
    }

    public void setOkClickListener(OnClickListener listener) {
        mTxtOk.setOnClickListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        mEditText.setOnEditorActionListener(actionListener);

    }

    public void setText(String text) {
        mEditText.setText(text);
        // text must be non-null, because its length places the cursor at the end.
        mEditText.setSelection(text.length());
    }

    public boolean verify() {
        // Since LENGTH_MIN is zero, this returns true for any non-empty text.
        return !isEmpty() && mEditText.getText().length() >= LENGTH_MIN;
    }

    public void clearError() {

    }

    public void showError(CharSequence msgError) {
    }

}
