/*
 * Static helpers that start activities with optional extras and choose the transition played with
 * each start. Every jump variant except jumpForResult funnels into jump(activity, bundle, cls),
 * and the animated ones then override the pending transition so the chosen animation replaces the
 * default one. Variants without a Bundle pass a fresh empty one. startLogin reads the shared login
 * configuration and routes either to the normal login page, which slides in from the bottom, or to
 * the one-key login page, which opens with no animation.
 */
package com.elsavia.ztapp.unified.common.utils.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.config.TJZTLoginConfigure;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.config.ZTLoginType;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.login.OneKeyLoginActivity;

public class ActivityUtils {
    // 带数据跳转
    public static void jump(Activity activity, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 带数据跳转且带从下而上进入的转场动画
    public static void jumpFromBottom(Activity activity, Bundle bundle, Class<?> cls) {
        jump(activity, bundle, cls);
        // The transition override has to come right after startActivity, because Android applies
        // it to the transition that was just started.
        showAnimFromBottom(activity);
    }

    // 带数据跳转且带从右往左进入的转场动画
    public static void jumpFromRight(Activity activity, Bundle bundle, Class<?> cls) {
        jump(activity, bundle, cls);
        showAnimFromRight(activity);
    }

    // 不带动画效果的跳转
    public static void jumpStatic(Activity activity, Class<?> cls) {
        jumpStatic(activity, new Bundle(), cls);
    }

    public static void jumpStatic(Activity activity, Bundle bundle, Class<?> cls) {
        jump(activity, bundle, cls);
        // Passing 0 for both animations suppresses the default transition, so the new page appears
        // at once.
        finishedAnimNone(activity);
    }

    // 不带 Bundle 的从下而上跳转
    public static void jumpFromBottom(Activity activity, Class<?> cls) {
        jumpFromBottom(activity, new Bundle(), cls);
    }

    public static void jumpFromRight(Activity activity, Class<?> cls) {
        jumpFromRight(activity, new Bundle(), cls);
    }

    // 普通跳转且不带 Bundle
    public static void jump(Activity activity, Class<?> cls) {
        jump(activity, new Bundle(), cls);
    }

    // -----------------------------------------------------------

    public static void finishedAnimFade(Activity activity) {
        // An enter animation of 0 means none, so only the page that is leaving animates, here by
        // fading out.
        activity.overridePendingTransition(0, R.anim.unified_toggle_out_fade);
    }

    public static void finishedAnimNone(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    public static void finishedAnimToRight(Activity activity) {
        activity.overridePendingTransition(0, R.anim.unified_toggle_out_left_to_right);
    }

    // -----------------------------------------------------------
    // 跳转到 各种另类登录 的快速方法

    public static void jump2NormalLogin(Activity activity) {
        jumpFromBottom(activity, NormalLoginNewActivity.class);
    }

    public static void jump2QuickLogin(Activity activity) {
        jumpStatic(activity, OneKeyLoginActivity.class);
    }

    // -----------------------------------------------------------

    public static void jumpForResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        // No extras are attached here; the result comes back to the caller's onActivityResult with
        // this requestCode.
        activity.startActivityForResult(intent, requestCode);
        showAnimFromRight(activity);
    }

    /**
     * 入场动画，从下而上
     */
    public static void showAnimFromBottom(Activity activity) {
        // Both slide-in helpers use the same fade-out for the outgoing page; only the direction of
        // the incoming page differs.
        activity.overridePendingTransition(R.anim.unified_toggle_in_bottom_to_top, R.anim.unified_toggle_out_fade_300);
    }

    /**
     * 入场动画，从右往左
     */
    public static void showAnimFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.unified_toggle_in_right_to_left, R.anim.unified_toggle_out_fade_300);
    }

    /**
     * 开始登录，支持快速登录且快速登录的 priority 值小于普通登录时进入快速登录页面，反之进入普通登录页面
     */
    public static void startLogin(Activity activity) {
        UnifiedConfigureManager configureManager = UnifiedConfigureManager.getInstance();
        TJZTLoginConfigure tjztLoginConfigure = configureManager.getTJZTLoginConfigure();
        if (tjztLoginConfigure.isSupportQuickLogin()) {
            ZTLoginType loginType = tjztLoginConfigure.getLoginType();
            // The lower number wins and ties go to normal login. For example, normal 1 against
            // quick 2 opens normal login, 2 against 2 opens normal, and 3 against 1 opens quick
            // login.
            if (loginType.getNormalLogin().getPriority() <= loginType.getQuickLogin().getPriority()) {
                jump2NormalLogin(activity);
            } else {
                jump2QuickLogin(activity);
            }
        } else {
            jump2NormalLogin(activity);
        }
    }

    public interface LoginStatusListener {
        void onSuccess();
    }
}
