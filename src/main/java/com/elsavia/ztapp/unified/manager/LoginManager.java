package com.elsavia.ztapp.unified.manager;

import android.app.Activity;
import android.content.Intent;

import com.elsavia.ztapp.unified.common.utils.ui.ActivityUtils;
import com.elsavia.ztapp.unified.ui.h5.AccountCancelationActivity;
import com.elsavia.ztapp.unified.ui.h5.ThirdPartyAcountUnbindActivity;
import com.elsavia.ztapp.unified.ui.login.NormalLoginNewActivity;
import com.elsavia.ztapp.unified.ui.login.OneKeyLoginActivity;
import com.elsavia.ztapp.unified.ui.resetpassword.ResetPasswordActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The account module's entry for a host screen: it hands the host's listeners to the account
 * screens and opens them.
 */
public class LoginManager {
    private final WeakReference<Activity> activityRef;

    public LoginManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The login screens (and the unbind page) report to this listener.
     */
    public void setListener(LoginCallBackListener listener) {
        NormalLoginNewActivity.setLoginCallBackListener(listener);
        OneKeyLoginActivity.setLoginCallBackListener(listener);
        ThirdPartyAcountUnbindActivity.setLoginCallBackListener(listener);
    }

    /**
     * The account-deletion and password-change screens report to this listener.
     */
    public void setAccountManagerListener(AccountManagerListener listener) {
        AccountCancelationActivity.setLoginCallBackListener(listener);
        ResetPasswordActivity.setLoginCallBackListener(listener);
    }

    /**
     * Drops the current session and opens the configured login screen.
     */
    public void startLogin() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        UnifiedAccountManager.getInstance().logout();
        ActivityUtils.startLogin(activity);
    }

    /**
     * Opens the account-deletion page for the given account server, app id and session.
     */
    public void startXFAccountUnbind(String baseUrl, String appId, String sessionId) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AccountCancelationActivity.class);
        intent.putExtra(AccountCancelationActivity.BASE_URL, baseUrl);
        intent.putExtra(AccountCancelationActivity.BIZ_ID, appId);
        intent.putExtra(AccountCancelationActivity.SESSION_ID, sessionId);
        activity.startActivity(intent);
    }

    public interface LoginCallBackListener {
        void onLoginSuc(String loginEntity);

        void onWeCatInfo(String weCatInfo);

        void onOffline();

        void onDataEvent(String eventId, String group, HashMap<String, String> map);
    }

    public interface AccountManagerListener {
        void onXFAccountCancelSuccess();

        default void resetPasswordSuccess(String loginEntity) {
        }
    }
}
