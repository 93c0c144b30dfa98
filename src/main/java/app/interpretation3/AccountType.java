/*
 * Maps server values onto account kinds, each carrying a tip message. parseHttp matches HTTP error
 * codes, and parseWebSocket matches the account-type string, or returns trial when activityType is
 * 1. Both return NONE instead of null when nothing matches. Tip strings are resolved once, when
 * the enum is first initialized.
 */
package app.interpretation3;

import android.text.TextUtils;

import app.util.ResourceUtils2;

import com.elsavia.simultaneous.interpretation.R;

/**
 * 帐号类型
 */
public enum AccountType {
  /**
   * Personal accounts carry an empty tip. Each HTTP code appears under only one constant, so
   * lookup order cannot change the result.
   */
  PERSONAL(new String[]{"400005", "400008"}, "1", ""),
  ENTERPRISE_MASTER(new String[]{"400006", "400009"}, "2",
    ResourceUtils2.getString2(R.string.film_si_enterprise_master_time_limit_description_tip)),   // 主账号的提示语
  ENTERPRISE_SUB(new String[]{"400007", "400010"}, "3",
    ResourceUtils2.getString2(R.string.film_si_enterprise_sub_time_limit_description_tip)),  // 子账号的提示语
  /**
   * Trial and NONE share the empty account-type string. parseWebSocket with "" therefore returns
   * ENTERPRISE_TRIAL, the earlier constant.
   */
  ENTERPRISE_TRIAL(new String[0], "", ""),
  NONE(new String[0], "", "");

  private final String[] httpErrorCodes;
  private final String accountType;
  public final String tipMessage;

  AccountType(String[] httpErrorCodes, String accountType, String tipMessage) {
    this.httpErrorCodes = httpErrorCodes;
    this.accountType = accountType;
    this.tipMessage = tipMessage;
  }

  /**
   * A null or empty code returns NONE at once. For example, "400009" returns ENTERPRISE_MASTER.
   */
  public static AccountType parseHttp(String errorCode) {
    // 根据网络请求的错误码映射accountType
    if (!TextUtils.isEmpty(errorCode)) {
      for (AccountType accountType : AccountType.values()) {
        // 遍历Account的所有值
        for (String httpErrorCode : accountType.httpErrorCodes) {
          if (errorCode.equals(httpErrorCode)) {
            return accountType;
          }
        }
      }
    }
    return NONE;
  }

  public static AccountType parseWebSocket(String accountTypeValue, int activityType) {
    // 判断帐号是否为试用帐号
    if (activityType == 1) {
      return ENTERPRISE_TRIAL;
    }
    // 根据WebSocket的帐号类型映射accountType，遍历accountType所有值
    for (AccountType accountType : AccountType.values()) {
      // Calling equals on the constant's own string means a null accountTypeValue yields NONE, not
      // an exception.
      if(accountType.accountType.equals(accountTypeValue)){
        return accountType;
      }
    }
    return NONE;
  }
}
