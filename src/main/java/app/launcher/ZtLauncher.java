/*
 * Starts the Zt SDK for the current user. It returns early when there is no context or no
 * logged-in account. Otherwise it fills a ZtLaunchBuilder with the required business type, base
 * URL, session token and user id, plus the optional function and present-type lists, and calls
 * build() only after all settings are applied.
 */
package app.launcher;

import android.content.Context;

import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.tool.login.UnifiedLoginManager;

import app.account.AccountManager2;

import ztsdk.ZtLaunchBuilder;

public class ZtLauncher {

    // 启动ZT
    public static void launch(Context context) {
        if (null == context) {
            return;
        }
        if(!UnifiedLoginManager.isAccountLoggedIn()){
            return;
        }
        ZtLaunchBuilder builder = new ZtLaunchBuilder(context);
        // 必传参数
        builder.bizType("koneapp"); // *必填: 业务设定的唯一标识
        builder.baseUrl(NetworkUrlConstants.getZTBaseUrl()); // *必填：基础网络地址
        // The session id and user id are read from the account manager only after the login check
        // above has passed.
        builder.userToken(AccountManager2.getInstance().getLocalSessionId()); // 此为手机端登录的口令字符串 *必填
        builder.userid(AccountManager2.getInstance().getUserId2());
        // 根据业务需要选填
        builder.supportFunction("9,10,14"); // 需要的功能菜单
        builder.presentType("1,2,3"); // 用户“发送信息”的默认选择项
        builder.onShareResult((shareFormat, shareFormatText) -> {
        });
        builder.build();
    }


}
