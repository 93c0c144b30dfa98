/*
 * Edit box that reports the release of the back key to an optional listener, before the input
 * method handles it. Every other key, and the key-down half of back, go through the default
 * pre-input-method handling unchanged.
 */
package com.elsavia.film.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import app.log.DebugLog;

/**
 * 输入法收起（返回键抬起）时通知监听器的输入框
 **/
@SuppressLint("AppCompatCustomView")
public class KeyboardEditText extends EditText {
    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        DebugLog.error("onKeyPreIme  keyCode=" + keyCode);
        // Only the release of back triggers the listener, so one press calls it once. The result
        // of super is ignored and false is returned, which leaves the event unconsumed so the
        // input method still handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            DebugLog.error("onKeyPreIme onKeyHide  keyCode=" + keyCode);
            if (onKeyBoardHideListener != null) {
                onKeyBoardHideListener.onKeyHide(keyCode, event);
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private OnKeyBoardHideListener onKeyBoardHideListener;

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);

    }
}
