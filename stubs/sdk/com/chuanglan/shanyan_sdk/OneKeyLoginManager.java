/*
 * Plain stand-in for the carrier one-key login SDK (Chuanglan ShanYan), which no registry serves:
 * it only lets the account module run. One-key login is reported as unsupported here, so the
 * login screens fall back to normal login as they are written to.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code every step answers: not 1022 (ready) and not 1000 (success). */
    public static final int CODE_UNSUPPORTED = 1023;
    private static final String MESSAGE_UNSUPPORTED = "one-key login is not supported here";
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(CODE_UNSUPPORTED, MESSAGE_UNSUPPORTED);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_UNSUPPORTED, MESSAGE_UNSUPPORTED);
    }

    public void openLoginAuth(boolean finish, OpenLoginAuthListener authListener, OneKeyLoginListener loginListener) {
        authListener.getOpenLoginAuthStatus(CODE_UNSUPPORTED, MESSAGE_UNSUPPORTED);
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void setActionListener(ActionListener listener) {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }
}
