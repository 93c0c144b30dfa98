package com.elsavia.film.entity.response;

import androidx.annotation.Keep;

/**
 * One user setting on the server (KNAppService/v1/account/user-settings): a key and its value.
 */
@Keep
public class UserSetting {
    private String settingKey;
    private String settingValue;

    public UserSetting(String settingKey, String settingValue) {
        this.settingKey = settingKey;
        this.settingValue = settingValue;
    }

    public String getSettingKey() {
        return settingKey;
    }

    public String getSettingValue() {
        return settingValue;
    }
}
