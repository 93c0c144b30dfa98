/*
 * Process-wide singleton holding the login configuration, the agreement links and the WeChat API
 * handle. create(Application) must run first; getInstance before then goes through ExceptionCast.
 * init(configure) stores the configuration and seeds UrlManager, and initWXConfig then builds the
 * WeChat API from the configured app id. The wecatInit flag is only changed through setWecatInit.
 * The class also issues the one-time auth state that BaseWXEntryActivity checks.
 */
package com.elsavia.ztapp.unified.common.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.tool.ConfigPrivacyBean;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.exception.ExceptionCast;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;
import com.elsavia.ztapp.unified.manager.UrlManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.UUID;

/**
 * <p>需要在Application中做初始化</p>
 */
public class UnifiedConfigureManager {

  /** 上下文 */
  private static Application application;
  /** 对象引用，单例模式 */
  private static UnifiedConfigureManager instance;

  /**
   * Static, so it outlives any instance; it is null until init is called, and getBizGroup and
   * getBizType then return "".
   */
  private static TJZTLoginConfigure tjztLoginConfigure;
  //用户协议
  public static String userAgreementLink;
  //隐私协议
  public static String privacyAgreementLink;
  // 隐私协议
  public static List<ConfigPrivacyBean> privacyBeanList;
  // 微信API
  private IWXAPI wxApi;
  // 标记微信SDK是否已经初始化
  private boolean wecatInit = false;
  // 微信授权请求的state
  private String wxAuthState;

  private UnifiedConfigureManager(Application mApplication) {
    application = mApplication;
    // Creating the singleton also initializes the account manager, so it happens once per create.
    UnifiedAccountManager.getInstance().init();
  }

  /**
   * 创建单例
   *
   * @param mApplication 上下文
   */
  public static void create(Application mApplication) {
    // Later calls are ignored and keep the first Application; the check is not synchronized.
    if (instance == null) {
      instance = new UnifiedConfigureManager(mApplication);
    }
  }

  /**
   * 获取单例，未初始化时抛出异常
   *
   * @return instance.
   */
  public static UnifiedConfigureManager getInstance() {
    if (instance == null) {
      ExceptionCast.cast("Unified Component was uninitialized from config.");
    }
    return instance;
  }

  public static String getPrivacyAgreementLink() {
    return privacyAgreementLink;
  }

  public static String getUserAgreementLink() {
    return userAgreementLink;
  }


  public static void setPrivacyAgreementLink(String privacyAgreementLink) {
    UnifiedConfigureManager.privacyAgreementLink = privacyAgreementLink;
  }

  public static void setPrivacyBeanList(List<ConfigPrivacyBean> privacyBeanList) {
    UnifiedConfigureManager.privacyBeanList = privacyBeanList;
  }

  public static void setUserAgreementLink(String userAgreementLink) {
    UnifiedConfigureManager.userAgreementLink = userAgreementLink;
  }

  /**
   * 业务组
   */
  public String getBizGroup(){
    String bizType="";
    try {
      // Returns "" in every failure case, never null: missing configuration, missing headers, a
      // null or empty value (TextUtils.isEmpty covers null), or any exception.
      if(getTJZTLoginConfigure() == null || getTJZTLoginConfigure().getHttpHeader()==null) {
        return bizType;
      }
      bizType=getTJZTLoginConfigure().getHttpHeader().get("X-Biz-Group-Id");

      if(TextUtils.isEmpty(bizType)) {
        bizType = "";
      }
    } catch (Exception e) {
      bizType = "";
    }
    return bizType;
  }

  /**
   * 业务类型
   */
  public String getBizType(){
    String bizType="";
    try {
      if(getTJZTLoginConfigure() == null || getTJZTLoginConfigure().getHttpHeader()==null) {
        return bizType;
      }
      // Same rules as getBizGroup, but reads X-Biz-Id.
      bizType=getTJZTLoginConfigure().getHttpHeader().get("X-Biz-Id");

      if(TextUtils.isEmpty(bizType)) {
        bizType = "";
      }
    } catch (Exception e) {
      bizType = "";
    }
    return bizType;
  }

  public Context getContext() {
    return application.getApplicationContext();
  }

  public TJZTLoginConfigure getTJZTLoginConfigure() {
    return tjztLoginConfigure;
  }

  /**
   * <p>获取微信初始化后的Api</p>
   * <p>需要在{@link #initWXConfig()}被调用后才能拿到非null对象</p>
   */
  public IWXAPI getWxApi() {
    return wxApi;
  }

  /**
   * 初始化赋值
   */
  public void init(TJZTLoginConfigure configure) {
    // A null configure throws NullPointerException on the next line, after the field has already
    // been replaced.
    tjztLoginConfigure = configure;
    // 将baseUrl保存起来
    UrlManager.init(configure.getBaseUrl());
  }

  /**
   * 微信的初始化
   */
  public void initWXConfig() {
    // Requires init first, since it reads the stored configuration; it does not set wecatInit,
    // which the entry activity checks.
    wxApi = WXAPIFactory.createWXAPI(application, tjztLoginConfigure.getWxAppId(), false);
    wxApi.registerApp(tjztLoginConfigure.getWxAppId());
  }

  public boolean isWecatInit() {
    return wecatInit;
  }

  /**
   * 微信登录
   */
  public boolean jump2WeChatLogin() {
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    // The random UUID is stored only when WeChat is installed, so a response without a prior
    // successful request fails verification.
    req.state = UUID.randomUUID().toString();
    if (wxApi.isWXAppInstalled()) {
      // Saved before sendReq so the state is in place when the response arrives.
      wxAuthState = req.state;
      wxApi.sendReq(req);
      return true;
    } else {
      ToastUtils.makeText(ResourceUtils.getString(R.string.unified_toast_aware_failed_wechat)).show();
      return false;
    }
  }

  /**
   * 校验微信授权响应中的state，校验后失效
   */
  public boolean verifyWxAuthState(String state) {
    String expected = wxAuthState;
    // Cleared before comparing, so each stored state verifies at most once: a second call, or a
    // null state, returns false.
    wxAuthState = null;
    return expected != null && expected.equals(state);
  }

  /**
   * 设置wecatInit的值
   */
  public void setWecatInit(boolean wecatInit) {
    this.wecatInit = wecatInit;
  }

  /**
   * 设置wxApi
   */
  public void setWxApi(IWXAPI wxApi) {
    this.wxApi = wxApi;
  }


}
