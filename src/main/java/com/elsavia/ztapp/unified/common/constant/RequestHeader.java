/*
 * Names of custom request headers, plus the platform value that HttpClientUtils sends under
 * X_PLATFORM.
 */
package com.elsavia.ztapp.unified.common.constant;

public interface RequestHeader {

  String X_CHANNEL = "X-Channel";

  String X_BIZ_ID = "X-Biz-Id";

  String X_BIZ_GROUP_ID = "X-Biz-Group-Id";

  String X_BIZ_UNIT_ID = "X-Biz-Unit-Id";

  String X_SESSION = "X-Session-Id";

  String X_PLATFORM = "X-Platform";

  String PLATFORM = "Android";
}
