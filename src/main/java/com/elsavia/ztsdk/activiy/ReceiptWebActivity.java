/*
 * Hosts a WebView page built from a base URL and order parameters passed in the launching Intent,
 * and exchanges data with that page in both directions. onCreate reads the Intent, finishes early
 * when the URL is empty, and otherwise sets up the WebView, registers a JsBridge under the name
 * AndroidJs and loads the order list page. The bridge is given jsHandler, whose messages either
 * push the order parameters into the page, report an expired session, or close the screen. Errors
 * go to the static receiptCallback, which must be set before launch to be heard.
 */
package com.elsavia.ztsdk.activiy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.ztapp.receipt.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

import bridge.JsBridge;
import callback.ReceiptCallback;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.ui.LoadingDialog;
import app.order.OrderParams;
import com.elsavia.ztapp.unified.common.utils.statusbar.StatusBarUtil;

/**
 * WEB页面有调用该类的方法，该类有调用WEB页面的方法。
 */
public class ReceiptWebActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Static so callers can set it before the activity exists; it is shared by every instance and
     * is kept after the activity finishes.
     */
    public static ReceiptCallback receiptCallback;
    /*loading*/
    public LoadingDialog loadingHelper;
    /*页面域名*/
    public String receiptUrl;
    /**
     * Read from the Intent and may stay null, in which case getData hands the page an empty
     * string.
     */
    public OrderParams receiptInfo;

    public JsBridge jsBridge;

    /**
     * Created with no Looper, so it binds to the thread that constructs the activity, the main
     * thread; handleMessage therefore runs where WebView calls are allowed.
     */
    @SuppressLint("HandlerLeak")
    public Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only these three what values act; any other message is ignored.
                case 100001:
                    initJsData();
                    break;
                case 100002:
                    handleSessionExpired();
                    break;
                case 100003:
                    finish();
                    break;
            }

        }
    };


    public static void setReceiptCallback(ReceiptCallback callback) {
        receiptCallback = callback;
    }

    @Override
    public void onBackPressed() {//点击手机返回键触发
        // Walks back through the page's own history before leaving the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNormalTheme();
        setContentView(R.layout.receipt_activity_receipt_web);
        checkIntentParams();
        if (TextUtils.isEmpty(receiptUrl)) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Queued messages are dropped first so none can call initJsData or finish on a destroyed
        // screen; webView is then set to null, which makes any later initJsData return early.
        jsHandler.removeCallbacksAndMessages(null);
        if (null != loadingHelper) {
            loadingHelper.dismiss();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 方法功能:初始化状态栏
     */
    public final void setNormalTheme() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // 不支持深色状态栏文字时，改用半透明的状态栏颜色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 检查参数
     */
    public final void checkIntentParams() {
        receiptInfo = (OrderParams) getIntent().getSerializableExtra("RECEIPT_INFO");
        receiptUrl = getIntent().getStringExtra("RECEIPT_URL");
        // An empty URL with a callback set returns before receiptInfo is checked. With no callback
        // it falls through. Either way onCreate then finishes without calling initView.
        if (TextUtils.isEmpty(receiptUrl)) {
            if (null != receiptCallback) {
                receiptCallback.onError("100006", "域名不能为空");
                return;
            }
        }
        // A missing receiptInfo is only reported; onCreate still goes on to initView when the URL
        // is set.
        if (null == receiptInfo) {
            if (null != receiptCallback) {
                receiptCallback.onError("100007", "基础参数不能为空");
            }
        }
    }

    /**
     * sessionid 失效处理
     */
    public final void handleSessionExpired() {
        LogUtils.d("Receipt", "sessionid 失效");
        if (null != receiptCallback) {
            receiptCallback.onError("100005", "sessionid 失效");
        }
        // Finishes even when no callback is set, so the screen closes either way.
        finish();
    }

    /**
     * 拼装传给WEB页面的基础参数
     *
     * @return data
     */
    public final String getData() {
        if (receiptInfo == null) {
            return "";
        }
        // The five fields are sent as one flat JSON object whose values are strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("bizId", receiptInfo.getBizId());
        params.put("orderFrom", receiptInfo.getOrderFrom());
        params.put("sessionId", receiptInfo.getSessionId());
        params.put("userId", receiptInfo.getUserId());
        params.put("orderTypes", receiptInfo.getOrderTypes());

        return new JSONObject(params).toString();
    }

    /**
     * 初始化接口数据
     */
    public void initJsData() {
        // Parameters, which include the session id, are pushed only while the current page shares
        // scheme, host and port with receiptUrl.
        if (webView == null || !isReceiptOrigin(webView.getUrl())) {
            return;
        }
        // quote turns the JSON text into a JavaScript string literal, so initData receives a
        // string to parse rather than an object; with no receiptInfo this becomes initData("").
        String js = "javascript:initData(" + JSONObject.quote(getData()) + ")";
        webView.loadUrl(js);
    }

    /**
     * 当前页面是否与页面域名同源
     */
    private boolean isReceiptOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(receiptUrl)) {
            return false;
        }
        // Ports compare as parsed, so a URL with no port (-1) and one that names 443 explicitly do
        // not match, even though both use the https default.
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(receiptUrl);
        String pageHost = page.getHost();
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && (pageHost == null ? base.getHost() == null : pageHost.equalsIgnoreCase(base.getHost()))
                && page.getPort() == base.getPort();
    }

    /**
     * 初始化view
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {
        // Created before the WebViewClient is set so that onPageStarted can already show it.
        loadingHelper = LoadingDialog.getDialog(new WeakReference<>(this));
        // Must run before addJavascriptInterface, since it is what assigns webView.
        initWebSetting();
        jsBridge = new JsBridge(this, jsHandler);
        webView.addJavascriptInterface(jsBridge, "AndroidJs");
        StringBuilder pageUrl = new StringBuilder();
        // The path is appended with no separator, so receiptUrl must end with a slash; a base
        // ending in /app/ yields /app/invoice/index.html#/orderList.
        pageUrl.append(receiptUrl);
        pageUrl.append("invoice/index.html#/orderList");
        String htmlContentUrl = pageUrl.toString();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is shown on each page start and dismissed on each page finish, so it
                // covers every load, not only the first.
                if (null != getLoadingHelper(ReceiptWebActivity.this)) {
                    getLoadingHelper(ReceiptWebActivity.this).dismiss();
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (null != getLoadingHelper(ReceiptWebActivity.this)) {
                    getLoadingHelper(ReceiptWebActivity.this).show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets this WebView load each link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        webView.loadUrl(htmlContentUrl);
    }

    /*get loadingHelper*/
    public static LoadingDialog getLoadingHelper(ReceiptWebActivity activity) {
        return activity.loadingHelper;
    }

    /*webview settings*/
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用支持javascript
        // With no cache, each load fetches the page fresh from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setBuiltInZoomControls(false); // 关闭内置的缩放控件
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
    }

}
