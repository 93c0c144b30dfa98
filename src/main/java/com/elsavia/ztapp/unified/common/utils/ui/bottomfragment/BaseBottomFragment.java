/*
 * Provides a base bottom-sheet dialog fragment: subclasses supply a layout id and initView, and
 * may override resetView and operate. onCreateDialog inflates the layout into rootView only once
 * per instance and runs initView only then. It runs resetView and operate on every dialog
 * creation, then takes the BottomSheetBehavior from rootView's parent. onStart expands the sheet,
 * and close either animates it to hidden or dismisses at once. isDrag must be set before
 * onCreateDialog, because that is where dragging gets locked.
 */
package com.elsavia.ztapp.unified.common.utils.ui.bottomfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elsavia.ztapp.unified.R;

public abstract class BaseBottomFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {
    public static final int FROM_RECORD=1;
    public static final int FROM_USER=2;
    public Context mContext;
    public BottomSheetBehavior mBehavior;
    public View rootView;
    public Dialog dialog;

    /**
     * 是否可以拖动
     */
    public boolean isDrag = true;
    public int from;

    /**
     * 是否显示
     */
    public boolean isShowing() {
        // False until onCreateDialog has assigned dialog.
        return dialog != null && dialog.isShowing();
    }

    /**
     * 关闭
     *
     * @param isAnimate 是否执行动画 true 动画  false 不进行动画
     */
    public void close(boolean isAnimate) {
        // With animation, nothing happens while mBehavior is still null, i.e. before the dialog
        // was created.
        if (isAnimate) {//执行动画
            if (mBehavior != null) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            // The state-loss variant lets this run even after the host has saved its state.
            dismissAllowingStateLoss();
        }
    }

    public View findViewVById(int viewId) {
        // rootView is null before onCreateDialog, so call this only from initView or later.
        return rootView.findViewById(viewId);
    }

    public abstract int getLayoutResId();

    public abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the inflate in onCreateDialog, which runs after onAttach.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局的样式
        setStyle(STYLE_NORMAL, R.style.BottomSheet);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this);
        // rootView is kept across dialog recreation, so initView runs once while resetView and
        // operate run every time.
        if (rootView == null) {
            rootView = View.inflate(mContext, getLayoutResId(), null);
            initView();
        }
        resetView();
        //将生成的布局添加到dialog中
        dialog.setContentView(rootView);
        operate();
        // The parent is the sheet container the dialog wraps around the content, so this must come
        // after setContentView.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());//需要在inflate后调用
        mBehavior.setHideable(true);
        ((View) rootView.getParent()).setBackgroundColor(0);//背景颜色设置为透明
        //将布局高度设置为behavior的peekHeight
        setPeekHeight();
        // Needs mBehavior, so it must stay after the behavior is obtained.
        if (!isDrag) {
            setTouchEventEnable();
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Detaches rootView from the sheet container so it is left without a parent.
        super.onDestroy();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateDialog, so mBehavior is set; the sheet opens fully instead of at
        // peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void operate() {

    }

    public void resetView() {

    }

    public void setPeekHeight() {
        // Deferred until after layout, since getHeight returns 0 before rootView is measured.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                mBehavior.setPeekHeight(rootView.getHeight());
            }
        });
    }

    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, theme);
    }


    /**
     * 禁止拖拽：拖拽时保持展开状态
     */
    public void setTouchEventEnable() {
        if (mBehavior != null) {
            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag is snapped back to expanded, so the user cannot pull the sheet
                    // down; reaching hidden (e.g. via close(true)) dismisses.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissAllowingStateLoss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }

            });
        }
    }

}
