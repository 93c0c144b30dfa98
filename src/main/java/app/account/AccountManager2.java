/*
 * Keeps the current login result as one shared instance, saved under the "LOGIN_INFO" preference
 * key while the session id is also stored on its own under "BS_localSessionId". The constructor
 * restores the saved object on first access. saveLoginInfo and logout are the paths that replace
 * or clear it, and each one updates memory, preferences, user binding and other components in a
 * fixed order. The read methods fall back to a login prompt or "86" when nothing is loaded.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elsavia.film.BaseApp;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity;
import com.elsavia.film.entity.login.OneKeyLoginResponseEntity.UserInfoBean;
import com.elsavia.film.tool.login.LoginFailureManager;
import com.elsavia.film.tool.login.LoginManager;

import app.analytics.AnalyticsReporter;
import cache.CacheManager;
import app.log.PrefsUtils;

public class AccountManager2 {
    /**
     * Null means no login is loaded; isLoggedIn also needs a non-empty session id inside it.
     */
    public OneKeyLoginResponseEntity mLoginInfo;

    public Context context;


    private AccountManager2() {
        context = BaseApp.getAppContext();
        mLoginInfo = (OneKeyLoginResponseEntity) PrefsUtils.getObject("LOGIN_INFO");
        if (mLoginInfo == null) {
            // When nothing is restored, the separately stored session id is blanked to match.
            saveSessionId("");
        }
        //根据sessionid是否存在，如果存在，刷新LoginManager用户数据
        if (isLoggedIn()) LoginManager.getInstance().refresh();
    }

    public static AccountManager2 getInstance() {
        return BaseSingle.getInstance();
    }

    /**
     * Holder class: the instance is built when this class is first initialized, normally on the
     * first getInstance call, and Java class initialization runs the constructor only once, even
     * across threads.
     */
    public static class BaseSingle {
        public static final AccountManager2 instance = new AccountManager2();

        public static AccountManager2 getInstance() {
            return instance;
        }
    }

    public String getCountryCode() {
        if (mLoginInfo == null) {
            return "86";
        }
        UserInfoBean info = mLoginInfo.getUserInfo();
        if (info == null) {
            return "86";
        }
        String code = info.getCcode();
        if (TextUtils.isEmpty(code)) {
            return "86";
        }
        return code;
    }

    /**
     * Reads the copy written by saveSessionId, not the session id held inside mLoginInfo.
     */
    public String getLocalSessionId() {
        return PrefsUtils.getString("BS_localSessionId");
    }

    public String getPhone2() {
        if (mLoginInfo == null) {
            return "点击登录/注册";
        }
        return mLoginInfo.getUserInfo().getPhone();
    }


    /**
     * With an empty or "86" code, 13812345678 has characters 3 to 6 replaced, giving "138 ****
     * 5678". With code 852, 91234567 has characters 2 to 5 replaced, giving "91 **** 67", prefixed
     * by "+852 " when needShowCode is true. Numbers under 7 (or 6) characters are shown unmasked.
     */
    public String getDisplayPhone(boolean needShowCode) {
        if (mLoginInfo == null) {
            return "点击登录/注册";
        }
        UserInfoBean userInfoBean = mLoginInfo.getUserInfo();
        if (userInfoBean == null) return "点击登录/注册";
        StringBuilder stringBuilder = new StringBuilder(userInfoBean.getPhone());
        final String ccode = userInfoBean.getCcode();
        StringBuilder displayPhone = new StringBuilder();
        if (!TextUtils.isEmpty(ccode) && !"86".equals(ccode)) {
            if (needShowCode) displayPhone.append("+").append(ccode).append(" ");
            if (!TextUtils.isEmpty(stringBuilder) && stringBuilder.length() >= 6)
                stringBuilder.replace(2, 6, " **** ");
            displayPhone.append(stringBuilder);
        } else {
            if (!TextUtils.isEmpty(stringBuilder) && stringBuilder.length() >= 7)
                stringBuilder.replace(3, 7, " **** ");
            displayPhone.append(stringBuilder);
        }
        return displayPhone.toString();
    }

    public String getUserId2() {
        if (mLoginInfo == null) {
            return "";
        }
        return String.valueOf(mLoginInfo.getUserInfo().getUserId());
    }

    public boolean isLoggedIn() {
        if (mLoginInfo == null) return false;
        return !TextUtils.isEmpty(mLoginInfo.getSessionId());
    }

    /**
     * Needs a non-null loginInfo. The new login is stored before the user id is bound, so
     * getUserId2 reads the new user; the cache is cleared before LoginManager refreshes, and
     * reporting happens only when getIsReg() is 1.
     */
    public void saveLoginInfo(OneKeyLoginResponseEntity loginInfo) {
        mLoginInfo = loginInfo;
        PrefsUtils.putSerializable("LOGIN_INFO", loginInfo);
        saveSessionId(loginInfo.getSessionId());
        IDataUtils.bindUser(getUserId2());
        CacheManager.clearCache();
        LoginManager.getInstance().refresh();
        if (1 == loginInfo.getIsReg()) {
            AnalyticsReporter.report(getUserId2());
        }

    }


    public OneKeyLoginResponseEntity getLoginInfo() {
        return mLoginInfo;
    }

    /**
     * State is cleared before the two broadcasts and the false login result go out, so anything
     * reacting to them finds isLoggedIn() false.
     */
    public void logout() {
        mLoginInfo = null;
        PrefsUtils.remove("LOGIN_INFO");
        saveSessionId("");
        sendExitBroadcast(context);
        sendRefreshBroadcast(context);
        IDataUtils.unbindUser();
        LoginFailureManager.getInstance().dispatchLoginResult(false);
    }

    public static void sendExitBroadcast(Context context) {
        Intent logoutReceiver = new Intent();
        logoutReceiver.setAction("com.elsavia.bsaccount.exitlogin");
        context.sendBroadcast(logoutReceiver);
    }

    public static void sendRefreshBroadcast(Context context) {
        Intent logoutReceiver = new Intent();
        logoutReceiver.setAction("com.elsavia.bsaccount.refreshlogin");
        context.sendBroadcast(logoutReceiver);
    }

    public void saveSessionId(String sessionId) {
        PrefsUtils.putString("BS_localSessionId", sessionId);
    }
}
