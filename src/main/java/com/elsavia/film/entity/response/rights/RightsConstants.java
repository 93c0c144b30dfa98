/*
 * Defines string result codes for device activation outcomes; keeping them as strings preserves
 * their leading zeros.
 */
package com.elsavia.film.entity.response.rights;

public class RightsConstants {
    public static final String DEVICE_NOT_EXIST = "201402";//设备不存在
    public static final String DEVICE_ACTIVE_AGAIN = "900008";//设备已被激活，请勿重复激活
    public static final String SUCCESS = "000000";//激活成功
}
