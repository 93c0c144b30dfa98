/*
 * Maps account server result codes to user-facing texts through one static table filled once at
 * class load, and desc never returns null.
 */
package com.elsavia.ztapp.unified.network.code;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the account server's result codes; an unknown code has none ("").
 */
public class ResultCode {
    private static final Map<String, String> DESC = new HashMap<>();

    static {
        DESC.put("100005", "该手机号已注册");
        DESC.put("100006", "该手机号未注册");
        DESC.put("100009", "账号或密码错误");
        DESC.put("101001", "请输入图形验证码");
        DESC.put("102001", "手机号格式错误");
        DESC.put("102002", "账号或密码错误");
        DESC.put("300001", "图形验证码错误");
        DESC.put("300002", "验证码错误");
        DESC.put("300004", "验证码已失效");
        DESC.put("300006", "验证码错误");
        DESC.put("304002", "账号或密码错误");
        DESC.put("304003", "密码错误次数过多");
        DESC.put("800041", "该微信已绑定其他账号");
    }

    /**
     * Lookup is by exact string; a null or unknown code gives "". Several codes share a text:
     * 100009, 102002 and 304002, and also 300002 with 300006.
     */
    public static String desc(String code) {
        String desc = DESC.get(code);
        return desc == null ? "" : desc;
    }
}
