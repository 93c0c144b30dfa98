/*
 * Static helpers for an activity window's soft keyboard: hiding and showing it through
 * InputMethodManager, testing whether it is shown, and watching it open or close. The View,
 * Context and Activity overloads narrow their argument to a Window and delegate, returning quietly
 * or false when a step is null or the context is not an Activity. The visibility listener keeps
 * its last state as a tag on the decor view and writes the computed height into the shared
 * KEYBOARD_HEIGHT.
 */
package com.elsavia.film.base.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import util.ScreenUtils;
@Deprecated
public class SoftKeyboardTool {
    /**
     * Tag key under which the decor view stores the last visibility seen by the layout listener,
     * as a Boolean.
     */
    private static final int KEYBOARD_VISIBLE_TAG = 1123460112;

    /**
     * Last height computed when the layout listener reports an opening; 0 until then.
     */
    public static int KEYBOARD_HEIGHT = 0;
    /**
     * 关闭键盘
     */
    public static void closeKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        if (window == null) {
            return;
        }
        // Hides via whichever view currently has focus; with no focused view nothing happens.
        closeKeyboard(window.getCurrentFocus());
    }

    /**
     * 关闭键盘
     */
    public static void closeKeyboard(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShow(View view) {
        if (view == null) {
            return false;
        }
        return isKeyboardShow(view.getContext());
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShow(Context context) {
        if (context instanceof Activity) {
            return isKeyboardShow((Activity) context);
        }
        return false;
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShow(Activity activity) {
        if (activity == null) {
            return false;
        }
        return isKeyboardShow(activity.getWindow());
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShow(Window window) {
        // 压根木有视图
        if (window == null) {
            return false;
        }
        // 压根木有视图
        if (window.peekDecorView() == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Counts as shown only when the input method is active and some view in this window holds
        // focus; the window size is not measured.
        return imm.isActive() && window.getCurrentFocus() != null;
    }

    /**
     * 监听软师盘显示或隐藏
     * 注意：如果键盘不显示，隐藏的时候不会触发回调
     */
    public static void setOnKeyboardVisibleListener(View view, OnKeyboardVisibleListener listener) {
        if (view != null) {
            setOnKeyboardVisibleListener(view.getContext(), listener);
        }
    }

    /**
     * 监听软师盘显示或隐藏
     * 注意：如果键盘不显示，隐藏的时候不会触发回调
     */
    public static void setOnKeyboardVisibleListener(Context context, OnKeyboardVisibleListener listener) {
        if (context instanceof Activity) {
            setOnKeyboardVisibleListener((Activity) context, listener);
        }
    }

    /**
     * 监听软师盘显示或隐藏
     * 注意：如果键盘不显示，隐藏的时候不会触发回调
     */
    public static void setOnKeyboardVisibleListener(Activity activity, OnKeyboardVisibleListener listener) {
        if (activity == null) {
            return;
        }
        setOnKeyboardVisibleListener(activity.getWindow(), listener);
    }

    /**
     * 监听软师盘显示或隐藏
     * 注意：如果键盘不显示，隐藏的时候不会触发回调
     */
    public static void setOnKeyboardVisibleListener(Window window, OnKeyboardVisibleListener listener) {
        if (window == null || listener == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // A new listener is registered on every call and no handle to it is kept.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            android.graphics.Rect r = new android.graphics.Rect();
            //r will be populated with the coordinates of your view that area still visible.
            decorView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            int totalHeight = decorView.getHeight();
            // Open when under 80% of the decor height is visible: 1500 of 2000 px gives 0.75, so
            // show is true.
            boolean show = (double) visibleHeight / (double) totalHeight < 0.8;
            // The previous pass's state is read before being overwritten, so callbacks fire only
            // on a change; an unset tag reads as hidden, so a first pass with the keyboard hidden
            // calls nothing.
            boolean visible = Boolean.TRUE.equals(decorView.getTag(KEYBOARD_VISIBLE_TAG));
            decorView.setTag(KEYBOARD_VISIBLE_TAG, show);
            if (show && !visible) {
                // Height excludes the status bar: total 2000, visible 1200 and a 60 px bar give
                // 740 to both the listener and KEYBOARD_HEIGHT.
                listener.onKeyboardOpened((KEYBOARD_HEIGHT = (totalHeight - visibleHeight - ScreenUtils.getStatusBarHeight())));
            } else if (!show && visible) {
                listener.onKeyboardClosed();
            }
        });
    }

    /**
     * 打开虚拟键盘
     */
    public static void openKeyboard(final View view) {
        new StringBuilder().append("openKeyboard->view=").append(view);
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private SoftKeyboardTool() {
    }

    /**
     * 监听键盘显示的隐藏
     */
    public interface OnKeyboardVisibleListener {

        /**
         * 软键盘关闭了，界面的布局将要恢复原来的样子
         */
        void onKeyboardClosed();

        /**
         * 软键盘打开了，界面的布局即将改变
         */
        default void onKeyboardOpened(int keyboardHeight) {
        }
    }

    /**
     * 设置软键盘高度监听
     */
    public static void setOnKeyboardHeightChangeListener(FragmentActivity activity,
                                                         OnKeyboardHeightChangeListener listener) {
        // A new provider is built on each call; it dismisses itself when the activity is
        // destroyed.
        new KeyboardHeightProvider(activity).init().setOnKeyboardHeightChangeListener(listener);
    }
}
