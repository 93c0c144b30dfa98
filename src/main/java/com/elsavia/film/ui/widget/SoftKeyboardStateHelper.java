/*
 * Detects the soft keyboard opening and closing by watching layout passes of an activity's root
 * view and comparing its height with the visible window frame. The constructor registers the
 * helper as a global layout listener at once. Each layout pass works out the keyboard height and
 * notifies the registered listeners in insertion order, but only when the open/closed flag flips.
 * The flag can also be set by hand without any callbacks.
 */
package com.elsavia.film.ui.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * A listener added twice is called twice, and null entries are skipped when notifying.
     */
    private final List<SoftKeyboardStateListener> mListnerList = new LinkedList<>();
    private final View mActivityRootView;
    private boolean mIsSoftKeyboardOpened;
    /**
     * Height recorded at the last opening, in px; it keeps that value after the keyboard closes.
     */
    private int mLastSoftKeyboardHeightInPx;

    /**
     * 初始化键盘状态观察者
     *
     * @param activityRootView 当前Activity布局的根布局
     */
    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * 初始化键盘状态观察者
     *
     * @param activityRootView     当前Activity布局的根布局
     * @param isSoftKeyboardOpened 默认键盘是否打开
     */
    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        mActivityRootView = activityRootView;
        mIsSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registering here means layout passes can call onGlobalLayout as soon as the constructor
        // returns.
        mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : mListnerList) {
            if (null != listener) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.mLastSoftKeyboardHeightInPx = keyboardHeightInPx;
        for (SoftKeyboardStateListener listener : mListnerList) {
            if (null != listener) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    /**
     * 添加键盘变化监听器
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListnerList.add(listener);
    }

    /**
     * 获取上次键盘高度px
     */
    public int getLastSoftKeyboardHeightInPx() {
        return mLastSoftKeyboardHeightInPx;
    }

    /**
     * 键盘是否打开
     *
     * @return true 键盘打开，false 键盘关闭
     */
    public boolean isSoftKeyboardOpened() {
        return mIsSoftKeyboardOpened;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        mActivityRootView.getWindowVisibleDisplayFrame(r);
        final int screenHeight = mActivityRootView.getRootView().getHeight();
        // The keyboard height is the root view's full height minus the visible frame's height; for
        // example, a 2400 px root with 1500 px visible gives 900.
        int keyboardHeightInPx = screenHeight - (r.bottom - r.top);
        // A gap of exactly 300 px changes nothing in either direction, and a gap that agrees with
        // the current flag is ignored, so repeated layout passes notify only once per change.
        int keyboardHightCompare = 300;
        if (!mIsSoftKeyboardOpened && keyboardHeightInPx > keyboardHightCompare) {
            mIsSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(keyboardHeightInPx);
        } else if (mIsSoftKeyboardOpened && keyboardHeightInPx < keyboardHightCompare) {
            mIsSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    /**
     * 移除键盘变化监听器
     */
    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListnerList.remove(listener);
    }

    /**
     * 设置键盘是否打开，不触发键盘打开，关闭的监听回调
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        // Changes only the flag, but the next layout pass compares against it: setting true while
        // the keyboard is shut makes that pass fire a close callback.
        this.mIsSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
