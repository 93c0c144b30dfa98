package com.elsavia.ztapp.unified.manager;

import android.text.TextUtils;

import com.elsavia.ztapp.unified.common.utils.SharePreferencesUtils;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;

/**
 * The account module's session store: the logged-in account (its session id goes out as
 * X-Session-Id) kept in the module's preferences, and the last phone number, which stays after a
 * log-out so that the login page can fill it in.
 */
public class UnifiedAccountManager {
    private static final String KEY_ACCOUNT = "unified_account_info";
    private static final String KEY_PHONE = "unified_account_phone";
    private static final UnifiedAccountManager instance = new UnifiedAccountManager();

    private AccountInfo accountInfo;

    private UnifiedAccountManager() {
    }

    public static UnifiedAccountManager getInstance() {
        return instance;
    }

    /**
     * Restores the stored session. SharePreferencesUtils must be initialised first.
     */
    public void init() {
        accountInfo = SharePreferencesUtils.getObject(KEY_ACCOUNT);
    }

    /**
     * Keeps an account that carries a session id; returns false for one without.
     */
    public boolean login(AccountInfo info) {
        if (info == null || TextUtils.isEmpty(info.getSessionId())) {
            return false;
        }
        accountInfo = info;
        if (info.getUserInfo() != null && !TextUtils.isEmpty(info.getUserInfo().getPhone())) {
            SharePreferencesUtils.putString(KEY_PHONE, info.getUserInfo().getPhone());
        }
        return SharePreferencesUtils.putObject(KEY_ACCOUNT, info);
    }

    public void logout() {
        accountInfo = null;
        SharePreferencesUtils.remove(KEY_ACCOUNT);
    }

    public boolean isLogin() {
        return accountInfo != null && !TextUtils.isEmpty(accountInfo.getSessionId());
    }

    public String getSessionId() {
        return accountInfo == null ? null : accountInfo.getSessionId();
    }

    public String getPhone() {
        return SharePreferencesUtils.getString(KEY_PHONE);
    }
}
