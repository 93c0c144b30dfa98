/*
 * Full-screen, non-cancelable loading overlay that plays a Lottie animation while it is shown. It
 * is built once in the constructor around an activity held by a weak reference. show starts both
 * the dialog and the animation, and dismiss stops the animation before hiding the dialog, so the
 * two stay in step across repeated calls.
 */
package com.elsavia.ztapp.unified.common.utils.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.utils.LogUtils;

import java.lang.ref.WeakReference;

public class LoadingDialog {
    private static final String TAG = "LoadingDialog";
    private WeakReference<Activity> mWeakReference;
    private AlertDialog dialog;
    private LottieAnimationView loadingAinam;

    private LoadingDialog(WeakReference<Activity> activity) {
        mWeakReference = activity;
        this.dialog = create();
    }

    public static LoadingDialog getDialog(WeakReference<Activity> activity) {
        return new LoadingDialog(activity);
    }

    private AlertDialog create() {
        this.dialog = new AlertDialog.Builder(mWeakReference.get(), R.style.NoStyleDialog).create();
        // This is the same show-then-dismiss step as the tips dialog: the dialog's creation runs
        // first, so the custom layout set below is not replaced.
        this.dialog.show();
        this.dialog.dismiss();
        Window window = this.dialog.getWindow();
        if (window != null) {
            LogUtils.d(TAG, "window 不为空 yeah！！！");
            window.setLayout(-1, -1);
        }
        View contentView = LayoutInflater.from(mWeakReference.get()).inflate(R.layout.unified_custom_loading, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        loadingAinam=contentView.findViewById(R.id.lottie_loading);
        return this.dialog;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (loadingAinam.isAnimating()){
            // Pausing and then cancelling halts the animation whether or not the dialog is still
            // showing.
            loadingAinam.pauseAnimation();
            loadingAinam.cancelAnimation();
        }
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void show() {
        // Any exception raised while showing is caught and ignored, so a failed show leaves the
        // dialog hidden and the caller is not told.
        try {
            if (mWeakReference.get().isFinishing()) return;
            if (!dialog.isShowing()) {
                dialog.show();
            }
            if (loadingAinam!=null){
                // playAnimation runs on every call, including when the dialog was already showing.
                loadingAinam.playAnimation();
            }
        }catch (Exception e){}
    }
}
