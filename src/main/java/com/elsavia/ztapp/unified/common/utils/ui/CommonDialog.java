/*
 * Builds a full-screen, non-cancelable tips dialog with a cancel button and a quick-login button,
 * and holds its activity only through a weak reference. The whole dialog is built in the
 * constructor, so the activity must be alive when getDialog is called; show and dismiss later
 * reuse that one AlertDialog. The quick-login action reaches the caller through the Callback given
 * to setCallback.
 */
package com.elsavia.ztapp.unified.common.utils.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.utils.LogUtils;

import java.lang.ref.WeakReference;

public class CommonDialog {
    private static final String TAG = "CommonDialog";
    private WeakReference<Activity> mWeakReference;
    private AlertDialog dialog;
    private Callback callback;

    private CommonDialog(WeakReference<Activity> activity) {
        mWeakReference = activity;
        this.dialog = create();
    }

    public static CommonDialog getDialog(WeakReference<Activity> activity) {
        return new CommonDialog(activity);
    }

    private AlertDialog create() {
        this.dialog = new AlertDialog.Builder(mWeakReference.get(), R.style.NoStyleDialog).create();
        // Showing once runs AlertDialog's own creation step, which installs its default layout;
        // doing this before setContentView keeps that step from later replacing the custom view.
        this.dialog.show();
        this.dialog.dismiss();
        Window window = this.dialog.getWindow();
        if (window != null) {
            LogUtils.d(TAG, "window 不为空 yeah！！！");
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window.setLayout(-1, -1);
        }
        View contentView = LayoutInflater.from(mWeakReference.get()).inflate(R.layout.unified_dialog_common_tips, null);
        View cancel = contentView.findViewById(R.id.dialog_btn_cancel);
        View quickLogin  = contentView.findViewById(R.id.dialog_btn_quick_login);

        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        quickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback this button does nothing, and it does not even close the
                // dialog.
                if (callback != null) {
                    callback.onClick();
                    dismiss();
                }
            }
        });
        return this.dialog;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        // A finishing activity can no longer host a new dialog window, so the call is dropped.
        if (mWeakReference.get().isFinishing()) return;
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public interface Callback {
        void onClick();
    }
}
