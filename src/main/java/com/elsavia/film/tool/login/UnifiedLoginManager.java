/*
 * Connects the unified login screens to the app's account store and to callers waiting for a
 * login. login and loginFromFragment log out of UnifiedAccountManager and register the caller's
 * SessionListener. They store an optional value for that listener in pendingLogin, then open the
 * normal or one-key login screen according to the configured priority. The instance registers
 * itself as the static callback of the three login-related activities, so a successful login
 * arrives in onLoginSuc. That method saves the parsed account to AccountManager2, then calls
 * dispatchLoginSuccess. Listeners and the pending entry are dropped when their lifecycle is
 * destroyed.
 */
package com.elsavia.film.tool.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.account.AccountManager2;
import app.account.ListenerEntry;
import app.account.SessionListener;
import app.log.DebugLog;

import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.ztapp.unified.common.config.TJZTLoginConfigure;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.config.ZTLoginType;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.ui.h5.AccountCancelationActivity;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.login.OneKeyLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

/**
 * 统一登录管理类.
 */
@Deprecated
public class UnifiedLoginManager
    implements com.elsavia.ztapp.unified.manager.LoginManager.LoginCallBackListener,
    com.elsavia.ztapp.unified.manager.LoginManager.AccountManagerListener, DefaultLifecycleObserver {
    public static final String TAG = "UnifiedLoginManager";
    /**
     * Each listener is also a LifecycleOwner; its destroy event removes it from this list through
     * onDestroy.
     */
    public final List<SessionListener> loginSuccessListeners = new ArrayList<>();
    /**
     * Pairs one listener with the value it should receive on a successful login. Only one pair
     * exists at a time, and only setPendingLogin, dispatchLoginSuccess and onDestroy change it.
     */
    public ListenerEntry pendingLogin;

    // 单例实现
    private UnifiedLoginManager() {
        // Constructing the singleton wires it in. The process observer feeds the
        // ProcessLifecycleOwner branch of onDestroy, and the activity hooks route login results to
        // onLoginSuc.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        NormalLoginNewActivity.setLoginCallBackListener(this);
        OneKeyLoginActivity.setLoginCallBackListener(this);
        AccountCancelationActivity.setLoginCallBackListener(this);
    }

    public static class UnifiedLoginManagerHolder {
        public static final UnifiedLoginManager INSTANCE = new UnifiedLoginManager();

        public static UnifiedLoginManager getInstance() {
            return INSTANCE;
        }
    }

    public static UnifiedLoginManager getInstance() {
        return UnifiedLoginManagerHolder.getInstance();
    }

    private void addOnLoginSuccessListener(SessionListener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates are found with equals, so a repeated login call does not add a second
        // lifecycle observer or a second entry.
        if (loginSuccessListeners.contains(listener)) {
            return;
        }
        listener.getLifecycle().addObserver(this); // 绑定页面状态监听, 在页面销毁时自动移除
        loginSuccessListeners.add(listener);
    }

    public static OneKeyLoginResponseEntity getLoginEntity() {
        return AccountManager2.getInstance().getLoginInfo();
    }

    public static boolean isAccountLoggedIn() {
        return AccountManager2.getInstance().isLoggedIn();
    }

    /**
     * Gives the same answer as isAccountLoggedIn; both read AccountManager2.
     */
    public static boolean isLogin() {
        return isAccountLoggedIn();
    }

    // 分发登录成功结果
    public final void dispatchLoginSuccess() {
        // 遍历所有监听, 分发到各监听回调
        Iterator<SessionListener> it = loginSuccessListeners.iterator();
        while (it.hasNext()) {
            SessionListener listener = it.next();

            // 判空，判活，确定绑定页面存活时，才执行回调
            if (listener != null && listener.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                // Only the listener that is the very same object as the pending one receives the
                // stored value; every other listener gets null. The pending entry is not cleared
                // here. It is replaced by the next setPendingLogin, or dropped when its listener
                // is destroyed.
                Object value =
                    pendingLogin != null && pendingLogin.getListener() == listener ? pendingLogin.getValue() : null;
                listener.onSessionChanged(value);

            } else { //已回收的，自动移除
                it.remove();
                // A destroyed listener also loses its pending value, so the entry never outlives
                // its listener.
                if (pendingLogin != null && pendingLogin.getListener() == listener) {
                    pendingLogin = null;
                }
            }
        }
    }

    /**
     * 重置账号信息的方法.
     */
    public static void resetLoginState() {
        AccountManager2.getInstance().logout();
    }

    /**
     * 从Activity设置回调监听和跳转登录、一键登录页面
     *
     * @param listener 登录成功回调监听
     */
    public void login(Activity context, Object value, SessionListener listener) {
        // Each login call starts from a signed-out state in UnifiedAccountManager; AccountManager2
        // is not touched here.
        UnifiedAccountManager.getInstance().logout();
        addOnLoginSuccessListener(listener);
        setPendingLogin(value, listener);
        TJZTLoginConfigure configure = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
        // With no configuration, or without quick-login support, the normal login screen is used.
        if (configure != null && configure.isSupportQuickLogin()) {
            ZTLoginType loginType = configure.getLoginType();
            // Lower or equal normal priority wins. Normal 1 with quick 2 opens the normal screen,
            // equal priorities also open it, and normal 3 with quick 1 opens one-key login.
            if (loginType.getNormalLogin().getPriority() <= loginType.getQuickLogin().getPriority()) {
                startNormalLogin(context);
            } else {
                startOneKeyLogin(context);
            }
        } else {
            startNormalLogin(context);
        }
    }

    public final void setPendingLogin(Object value, SessionListener listener) {
        // A null value or null listener clears any earlier pending entry, even one that belonged
        // to a different listener.
        if (value != null && listener != null) {
            pendingLogin = new ListenerEntry(value, listener);

        } else {
            this.pendingLogin = null;
        }
    }

    /**
     * 从Fragment设置回调监听和跳转登录、一键登录页面
     *
     * @param fragment 从fragment跳转登录
     * @param listener 登录成功回调监听
     */
    public void loginFromFragment(Fragment fragment, Object value, SessionListener listener) {
        // Same flow as login, but screens start through the fragment, so a detached fragment
        // simply opens nothing.
        UnifiedAccountManager.getInstance().logout();
        addOnLoginSuccessListener(listener);
        setPendingLogin(value, listener);
        TJZTLoginConfigure configure = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
        if (configure != null && configure.isSupportQuickLogin()) {
            ZTLoginType loginType = configure.getLoginType();
            if (loginType.getNormalLogin().getPriority() <= loginType.getQuickLogin().getPriority()) {
                startNormalLoginFromFragment(fragment);
            } else {
                startOneKeyLoginFromFragment(fragment);
            }
        } else {
            startNormalLoginFromFragment(fragment);
        }
    }

    @Override
    public void onLoginSuc(String loginEntity) {
        DebugLog.debugWithTag(TAG, "onLoginSuccess");

        // A malformed string makes Gson throw before anything is saved or dispatched. Saving
        // before dispatching means a listener that calls isLogin or getLoginEntity in its callback
        // already sees the new account.
        Gson gson = new Gson();
        OneKeyLoginResponseEntity entity = gson.fromJson(loginEntity, OneKeyLoginResponseEntity.class);
        AccountManager2.getInstance().saveLoginInfo(entity);

        dispatchLoginSuccess();
    }

    @Override
    public void onWeCatInfo(String weCatInfo) {
        new StringBuilder().append("onWeCatInfo(").append(weCatInfo).append(")");
    }

    @Override
    public void onOffline() {
    }

    @Override
    public void onDataEvent(String eventId, String group, HashMap<String, String> map) {
        // Passes the login screens' analytics events unchanged to IDataUtils.
        DebugLog.debugWithTag(TAG, "onDataEvent");
        IDataUtils.sendWithMap(eventId, group, map);
    }

    @Override
    public void onXFAccountCancelSuccess() {
        LogUtils.i(TAG, "onXFAccountCancelSuccess");
    }

    @Override
    public void resetPasswordSuccess(String loginEntity) {
    }

    /**
     * 跳转普通登录
     */
    public static void startNormalLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, NormalLoginNewActivity.class));
        // Slides the login screen up from the bottom; 0 gives the leaving screen no animation.
        activity.overridePendingTransition(R.anim.unified_toggle_in_bottom_to_top, 0);
    }

    /**
     * 从Fragment跳转普通登录
     */
    public static void startNormalLoginFromFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // getContext returns null when the fragment is not attached, and then no screen is opened.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.startActivity(new Intent(context, NormalLoginNewActivity.class));
        // The transition can only be set on an Activity, so any other context opens the screen
        // without the custom animation.
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.unified_toggle_in_bottom_to_top, 0);
        }
    }

    /**
     * 启动一键登录页面
     */
    public static void startOneKeyLogin(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, OneKeyLoginActivity.class));
        activity.overridePendingTransition(R.anim.unified_toggle_in_bottom_to_top, 0);
    }

    /**
     * 从Fragment跳转一键登录
     */
    public static void startOneKeyLoginFromFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.startActivity(new Intent(context, OneKeyLoginActivity.class));
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.unified_toggle_in_bottom_to_top, 0);
        }
    }

    /**
     * 监听onDestroy
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner instanceof SessionListener) {
            SessionListener listener = (SessionListener)owner;
            loginSuccessListeners.remove(listener);
            // Matches by identity, the same way dispatchLoginSuccess picks the listener that
            // receives the value.
            if (pendingLogin != null && pendingLogin.getListener() == listener) {
                pendingLogin = null;
            }
        } else if (owner instanceof ProcessLifecycleOwner) {
            // 进程生命周期结束，清空所有监听
            loginSuccessListeners.clear();
            pendingLogin = null;
        }
    }
}
