/*
 * Shows a web page for cancelling the user's account. On creation it shows a loading dialog, reads
 * the service base URL and ids from the Intent, and requests a session from the account service.
 * Only when the response carries a session does mhandelr run initViews, which builds the
 * cancellation URL from an environment-specific prefix and loads it with a ZTCommonJS bridge
 * attached. When the page reports success through the bridge, jsHandler receives message 103,
 * notifies the static listener and closes the screen. A failed session request only dismisses the
 * dialog, so no page is loaded.
 */
package com.elsavia.ztapp.unified.ui.h5;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.statusbar.StatusBarUtil;
import com.elsavia.ztapp.unified.common.utils.ui.LoadingDialog;
import com.elsavia.ztapp.unified.manager.LoginManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCancelationActivity extends AppCompatActivity {
    private static final String TAG = "AccountCancelationActivity";
    /**
     * Intent extra keys read in intentData; the BASE_URL value is the account service root, used
     * both for the session request and to pick the web prefix.
     */
    public static final String BASE_URL = "ACCOUNT_CANCELATION";
    public static final String BIZ_ID = "BIZ_ID";
    public static final String SESSION_ID = "SESSION_ID";

    /**
     * Message codes for mhandelr: FLAG_INIT starts the web view once the session is known, and
     * FLAG_CLOSE_DIALOG only hides the loading dialog.
     */
    private static final int FLAG_INIT = 1;
    private static final int FLAG_CLOSE_DIALOG = 2;

    private String baseUrl;
    private String bizId;
    private String sessionId;

    private WebView commonWebView;
    private LoadingDialog dialog;
    private ZTCommonJS js;

    private String urlPre;
    private String webViewUrl;

    /**
     * Session returned by the account service and appended to the page URL as the sid query
     * parameter; it stays null until the request succeeds.
     */
    private String xfSessionId;

    private static final String XF_APPID = "YOUR_APP_ID";

    // 账号操作回调
    private static LoginManager.AccountManagerListener accountManagerListener;

    /**
     * Receives the outcome of the session request, so that initViews and dialog dismissal run on
     * this handler's thread rather than on the HTTP callback.
     */
    @SuppressLint("HandlerLeak")
    public Handler mhandelr = new Handler() {
        @Override
        public void  handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_INIT:
                    initViews();
                    break;
                case FLAG_CLOSE_DIALOG:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The field is static, so one listener is shared by every instance; it must be set before the
     * page reports success, otherwise the success is only logged.
     */
    public static void setLoginCallBackListener(LoginManager.AccountManagerListener loginCallBackListener){
        accountManagerListener = loginCallBackListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNormalTheme();
        setContentView(R.layout.activity_account_cancelation);

        // The dialog is shown before the request starts. It is dismissed on request failure, on a
        // non-success code, on a parse error, or when the loaded page finishes.
        dialog = LoadingDialog.getDialog(new WeakReference<>(this));
        if (dialog != null) {
            dialog.show();
        }

        intentData();
        // Must follow intentData, because the request URL is built from baseUrl; the views are set
        // up later, once the response arrives.
        getXFAccountSession();
    }

    /**
     * Same value as ZTCommonJS.MSG_GO_ACCOUNT_CANCELATION, which the bridge sends for a completed
     * cancellation, so that message is handled here.
     */
    private final static int MSG_XF_HANDLER = 103;
    /**
     * Bound to the main looper because the bridge posts from the web view's JavaScript thread; the
     * listener call and finish therefore run on the UI thread.
     */
    public Handler jsHandler = new Handler(Looper.getMainLooper()){
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_XF_HANDLER){
                //调用注销成功的回调
                if(accountManagerListener != null){
                    accountManagerListener.onXFAccountCancelSuccess();
                }else {
                    LogUtils.d(TAG,"当前监听不存在 ");
                }
                finish();
            }
        }
    };

    private void intentData(){
        baseUrl = getIntent().getStringExtra(BASE_URL);
        bizId = getIntent().getStringExtra(BIZ_ID);
        sessionId = getIntent().getStringExtra(SESSION_ID);
    }

    /**
     * 获取账号信息
     */
    private void getXFAccountSession() {
        String requestUrl = baseUrl + "/AccountService/v1/getXunFeiAccountSession";
        LogUtils.d(TAG, "requestUrl - " + requestUrl);
        HttpClientUtils.get(requestUrl, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.d(TAG, "获取示例账号SessionID  失败 - " + errorMsg);
                // Posted to the UI thread because the dialog is a view; no retry is made, so the
                // screen stays open without content.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.d(TAG, "获取示例账号SessionID  成功");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    // Only the code "000000" counts as success; any other code just closes the
                    // dialog.
                    if ("000000".equals(code)) {
                        String biz = jsonObject.getString("biz");
                        if (biz != null) {
                            // biz is read as a string and parsed again, so it can arrive either as
                            // a nested object or as a JSON-encoded string.
                            JSONObject bizItem = new JSONObject(biz);
                            // A missing session field throws JSONException, which reaches the
                            // catch and closes the dialog instead of starting the web view.
                            String xfAccountSession = bizItem.getString("session");
                            LogUtils.d(TAG, "xfAccountSession - ***");
                            xfSessionId = xfAccountSession;
                            mhandelr.sendEmptyMessage(FLAG_INIT);
                        }

                    } else {
                        mhandelr.sendEmptyMessage(FLAG_CLOSE_DIALOG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mhandelr.sendEmptyMessage(FLAG_CLOSE_DIALOG);
                }

            }
        });
    }

    /**
     * Runs only after xfSessionId is set. The web view and the back button are both wired here, so
     * commonWebView is null until this runs.
     */
    public void initViews() {
        js = new ZTCommonJS(this);
        js.setHandler(jsHandler);
        commonWebView = findViewById(R.id.unified_accountCancelation_webview);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the web history first and only closes the screen when there is no
                // earlier page.
                if (commonWebView.canGoBack()) {
                    commonWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        urlPre = "https://passport.example/pass/mobile";
        // The prefix is chosen by substring of baseUrl: dev-integ-env selects the bizdev path, and
        // test-integ-env and test-env select their own prefixes. Anything else keeps the passport
        // default. The result then goes through NetworkUrlConstants.local, and the host check
        // below compares against that returned value.
        if (baseUrl.contains("dev-integ-env")) {
            urlPre = "https://staging.example/caccount_bizdev";
        } else if (baseUrl.contains("test-integ-env")) {
            urlPre = "https://staging.example/caccount";
        } else if (baseUrl.contains("test-env")) {
            urlPre = "http://172.31.114.19:19191/caccount";
        }
        urlPre = NetworkUrlConstants.local(urlPre);
        webViewUrl = urlPre+"/del?aid="+XF_APPID+"&sid="+xfSessionId;
        WebSettings webSettings = commonWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        //存储支持
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        commonWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                String host = Uri.parse(s).getHost();
                if (host != null && host.equals(Uri.parse(urlPre).getHost())) {
                    webView.loadUrl(s);
                }
                return true;
            }
        });
        // The page reaches ZTCommonJS under this name; its success events from onJsEvent end in
        // jsHandler.
        commonWebView.addJavascriptInterface(js, "ifly_account_js_bridge");
        if (!TextUtils.isEmpty(webViewUrl)) {
            commonWebView.loadUrl(webViewUrl);
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setNormalTheme() {
        //沉浸式状态栏 白底黑字
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false, a semi-transparent black status bar colour is
        // set instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are cleared first so that neither initViews nor the listener callback
        // runs after destruction.
        mhandelr.removeCallbacksAndMessages(null);
        jsHandler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Null when the session request failed, because the web view is only looked up in
        // initViews.
        if (commonWebView != null) {
            commonWebView.removeJavascriptInterface("ifly_account_js_bridge");
            commonWebView.destroy();
        }
        super.onDestroy();
    }
}
