package com.elsavia.ztapp.unified.manager;

/**
 * The account server's endpoints, built from the base URL that
 * {@link com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager#init} hands to {@link #init}.
 * SEND_VERIFY holds a %s for the code's scene (login, regist, wxBind, changePassword), and
 * GET_GRAPHIC_VERIFY_CODE takes the captcha token appended.
 */
public class UrlManager {
    private static final String ACCOUNT_SERVICE = "/AccountService/v1";
    private static final UrlManager instance = new UrlManager();

    public String SEND_VERIFY;
    public String VERIFY_CODE_LOGIN;
    public String QUICK_LOGIN;
    public String WX_LOGIN;
    public String WX_BIND;
    public String REGISTER;
    public String FORGOT_PASSWORD;
    public String RESET_PASSWORD;
    public String GET_TOKEN_GRAPHIC_VERIFY_CODE;
    public String GET_GRAPHIC_VERIFY_CODE;

    private UrlManager() {
    }

    public static UrlManager getInstance() {
        return instance;
    }

    public static void init(String baseUrl) {
        String base = baseUrl + ACCOUNT_SERVICE;
        instance.SEND_VERIFY = base + "/captcha/%s";
        instance.VERIFY_CODE_LOGIN = base + "/accounts/login";
        instance.QUICK_LOGIN = base + "/accounts/quickLogin";
        instance.WX_LOGIN = base + "/accounts/wxLogin";
        instance.WX_BIND = base + "/accounts/wxBind";
        instance.REGISTER = base + "/accounts/register";
        instance.FORGOT_PASSWORD = base + "/accounts/forgotPwd";
        instance.RESET_PASSWORD = base + "/accounts/resetPwd";
        instance.GET_TOKEN_GRAPHIC_VERIFY_CODE = base + "/graphicCaptcha/token";
        instance.GET_GRAPHIC_VERIFY_CODE = base + "/graphicCaptcha/image/";
    }
}
