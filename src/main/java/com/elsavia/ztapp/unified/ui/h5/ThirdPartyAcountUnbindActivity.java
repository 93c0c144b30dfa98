/*
 * Hosts a third-party account unbind web page and passes the account ids to it. onCreate reads the
 * page URL, bizId and sessionId from the Intent. initViews then configures the web view, attaches
 * a ZTCommonJS bridge named AndroidJs and loads the URL. When the page calls the bridge's
 * getInitData while the user is logged in, mHandler receives MSG_GO_ACCOUNT_UNBIND, and initJsData
 * injects the ids by calling the page's initData function, but only if the current page still has
 * the unbind URL's origin. Back and offline messages from the bridge close the screen, and the
 * offline message also notifies the static listener.
 */
package com.elsavia.ztapp.unified.ui.h5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.statusbar.StatusBarUtil;
import com.elsavia.ztapp.unified.common.utils.ui.LoadingDialog;
import com.elsavia.ztapp.unified.manager.LoginManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ThirdPartyAcountUnbindActivity extends AppCompatActivity {
    private WebView commonWebView;
    private String urlString;
    private LoadingDialog dialog;
    private ZTCommonJS js;
    public static final String URL_UNBIND = "URL_UNBIND";
    public static final String BIZ_ID = "BIZ_ID";
    public static final String SESSION_ID = "SESSION_ID";

    //登录回调
    private static LoginManager.LoginCallBackListener loginCallBackListener;
    private String bizId;
    private String sessionId;

    public WeakReference<Activity> weakReference;

    /**
     * All bridge messages arrive here on the main looper; code 103 (cancellation) has no case, so
     * it is ignored on this screen.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ZTCommonJS.MSG_GO_ACCOUNT_BACK:
                    finish();
                    break;
                case ZTCommonJS.MSG_GO_ACCOUNT_UNBIND:
                    dialog
                            .dismiss();
                    initJsData();
                    break;
                // The screen is set finishing before the listener is told, so onOffline runs while
                // this activity is already closing.
                case ZTCommonJS.MSG_GO_ACCOUNT_OFFLINE:
                    finish();
                    if (loginCallBackListener != null) {
                        loginCallBackListener.onOffline();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the JSON string handed to the page, for example {"bizId":"b1","sessionId":"s1"} for
     * ids b1 and s1.
     */
    private String getData() {
        LogUtils.d("LoginManager", "bizId：" + bizId + "   sessionId:***");
        Map<String,String> param = new HashMap<>();
        param.put("bizId", bizId);
        param.put("sessionId", sessionId);
        return JSON.toJSONString(param);
    }

    /**
     * 使用Intent传参数
     */
    private void intentData() {
        urlString = getIntent().getStringExtra(URL_UNBIND);
        bizId = getIntent().getStringExtra(BIZ_ID);
        sessionId = getIntent().getStringExtra(SESSION_ID);
    }

    /**
     * 设置登录回调(只能设置一个)
     */
    public static void setLoginCallBackListener(LoginManager.LoginCallBackListener callBackListener) {
        // The field is static, so the last listener set is shared by all instances and used for
        // the offline notification.
        loginCallBackListener = callBackListener;
        LogUtils.d("LoginManager", "loginCallBackListener：" + loginCallBackListener);
    }

    /**
     * 初始化JS代码传JS获取的数据
     */
    public void initJsData() {
        // The ids are only injected when the current page shares the unbind URL's origin;
        // otherwise nothing is sent.
        if (!isUnbindPageOrigin(commonWebView.getUrl())) {
            LogUtils.d("LoginManager", "当前页面与解绑链接来源不一致");
            return;
        }
        String appKey = getData();
        // The JSON is wrapped in single quotes inside a javascript: URL, which runs initData in
        // the current page instead of navigating away.
        String jsScript = "javascript:initData('" + appKey + "')";
        commonWebView.loadUrl(jsScript);
    }

    private boolean isUnbindPageOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(urlString)) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri expected = Uri.parse(urlString);
        return current.getScheme() != null && current.getScheme().equalsIgnoreCase(expected.getScheme())
                && current.getHost() != null && current.getHost().equalsIgnoreCase(expected.getHost())
                && current.getPort() == expected.getPort();
    }

    /**
     * 初始化布局
     */
    public void initViews() {
        // Created here but not shown; the web view client shows it on each page start and hides it
        // on each page finish.
        dialog = LoadingDialog.getDialog(new WeakReference<Activity>(this));

        js = new ZTCommonJS(this);
        js.setHandler(mHandler);
        commonWebView = findViewById(R.id.unified_unbind_web_view);
        WebSettings webSettings = commonWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        //存储支持
        webSettings.setDomStorageEnabled(true);
        commonWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (dialog != null) {
                    dialog.show();
                }
            }

            // Defers to the default, so links load inside this web view without any host check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        commonWebView.addJavascriptInterface(js, "AndroidJs");
        // With no URL extra nothing loads, and the dialog is never shown because onPageStarted
        // never fires.
        if (!TextUtils.isEmpty(urlString)) {
            LogUtils.d("LoginManager", "加载链接：" + urlString);
            String sessionID = getIntent().getStringExtra(SESSION_ID);
            // Logs the session only when it is empty; any real value is masked as ***.
            LogUtils.d("LoginManager", "sessionID：" + (TextUtils.isEmpty(sessionID) ? sessionID : "***"));
            commonWebView.loadUrl(urlString);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNormalTheme();
        setContentView(R.layout.activity_third_party_acount_unbind);
        // intentData must run before initViews, which loads urlString.
        intentData();
        initViews();
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setNormalTheme() {
        //沉浸式状态栏 白底黑字
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
    }
}
