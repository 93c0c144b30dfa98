/*
 * Hosts the mall page in a bridge-enabled WebView and connects page scripts to native handlers.
 * initView picks the mall URL from the "mallTypeExtra" extra and calls setupWebView, and
 * onViewInitialized then loads whatever mallUrl holds, so the code needs initView to run first.
 * The WebView client and the chrome client share the hasError flag: it is cleared when a page
 * starts, set by a load error or by a title containing "error", and read when the page finishes to
 * choose between the WebView and the error panel. A successful virtual purchase sets purchased,
 * which makes a later close request return RESULT_OK.
 */
package com.elsavia.film.ui.business.webview.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.databinding.FilmActivityWebMallBinding;
import com.elsavia.film.ui.business.webview.mall.handler.BridgeHandler;
import com.elsavia.film.ui.business.webview.mall.handler.BuyVirtualProductHandler;
import com.elsavia.film.ui.business.webview.mall.handler.CopyToClipboardHandler;
import com.elsavia.film.ui.business.webview.mall.handler.DefaultBridgeHandler;
import com.elsavia.film.ui.business.webview.mall.handler.DownloadImageHandler;
import com.elsavia.film.ui.business.webview.mall.handler.GetLoginInfoHandler;
import com.elsavia.film.ui.business.webview.mall.handler.HttpRequestHandler;
import com.elsavia.film.ui.business.webview.mall.handler.LoginHandler;
import com.elsavia.film.ui.business.webview.mall.handler.LogoutHandler;
import com.elsavia.film.ui.business.webview.mall.handler.MakePhoneCallHandler;
import com.elsavia.web.jsbridge.BridgeWebView;

import bridge.BridgeCallback;
import bridge.BridgeClient;
import theme.DialogTheme;
import app.log.NetworkUtils;

public class MallWebActivity extends BaseActivity {

    /**
     * Starts as the default mall URL; initView overwrites it, and isStartHost compares tapped
     * links against its host.
     */
    private String mallUrl = WebUrlConstants.MALL_URL;
    private FilmActivityWebMallBinding binding;
    //内部接口是否异常
    private boolean hasError = false;
    /**
     * Set only by markPurchased, which runs from the purchase handler's success callback; read
     * when the page asks to close.
     */
    private boolean purchased = false;


    /**
     * A mallType of "2", compared ignoring case, later selects the enterprise mall in initView;
     * any other value, or no extra, selects the default mall.
     */
    public static Intent createIntent(Context context, String mallType) {
        Intent intent = new Intent(context, MallWebActivity.class);
        intent.putExtra("mallTypeExtra", mallType);
        return intent;
    }

    @Override
    public void onViewInitialized() {
        // Loads the URL chosen in initView, which relies on setupWebView having already installed
        // the handlers and clients.
        binding.webView.loadUrl(mallUrl);
    }

    @Override
    public DialogTheme getThemeType() {
        return DialogTheme.DARK;
    }

    /**
     * Handlers are registered before the settings and clients are applied; JavaScript must be
     * enabled or the page cannot reach the bridge at all.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void setupWebView() {
        //jsbrige
        registerJsHandlers();
        WebSettings webSettings = binding.webView.getSettings();
        /* 设置支持javascript脚本 */
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so a reload after an error reflects the
        // server's current state rather than a cached page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        /* 禁止缩放 */
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        /* 设置是否使用javascript存储 */
        webSettings.setDomStorageEnabled(true);
        // Each override calls super first so the bridge client's own handling keeps running before
        // the error state is updated.
        binding.webView.setWebViewClient(new BridgeClient(binding.webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading overlay is hidden on every finish, whether or not the load
                // succeeded; hasError then decides whether the WebView or the error panel is
                // shown.
                binding.rlLoading.setVisibility(View.GONE);
                if (hasError) {
                    binding.webView.setVisibility(View.GONE);
                    binding.llError.setVisibility(View.VISIBLE);
                    // With a network connection the failure is reported as a service problem,
                    // without one as a network problem.
                    if (NetworkUtils.isNetworkAvailable(MallWebActivity.this)) {
                        binding.tvErrorMessage.setText("服务异常，请检查后再试");
                    } else {
                        binding.tvErrorMessage.setText("网络异常，请检查后再试");
                    }
                } else {
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.llError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing the flag at each start keeps an error from an earlier page from hiding
                // a new one; errors and an error title during this load set it again before
                // onPageFinished reads it.
                hasError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the current load as failed so that onPageFinished swaps in the error
                // panel.
                hasError = true;
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system through ACTION_VIEW instead of loading inside the
                // WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // An http or https link whose host differs from mallUrl's host opens in an
                // external app; a link to the same host with different letter case stays inside,
                // because the comparison ignores case.
                if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                        && !isStartHost(uri.getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                // Same-host pages and any other scheme fall through to the bridge client's default
                // handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty title containing "error" in any letter case counts as a failed load,
                // which covers an error page that arrives without a network error being reported.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    hasError = true;
                }
            }
        });
    }

    /**
     * 注册所有 JS Bridge 处理器
     */
    public final void registerJsHandlers() {
        // The names below are the action strings the page uses; the default handler does nothing
        // with what it receives.
        BridgeWebView webView = binding.webView;

        // 默认处理器
        webView.setDefaultHandler(new DefaultBridgeHandler(MallWebActivity.this));

        // 登录相关
        webView.registerHandler("elsavia_login", new LoginHandler(MallWebActivity.this));
        webView.registerHandler("elsavia_logout", new LogoutHandler());
        webView.registerHandler("elsavia_getLoginInfo", new GetLoginInfoHandler());

        // 业务功能
        webView.registerHandler("elsavia_httpRequest", new HttpRequestHandler(MallWebActivity.this));
        // The close handler ignores both its data and its callback.
        webView.registerHandler("elsavia_closePage", (BridgeHandler) (data, callback) -> handleClosePage(data, callback));
        // The purchase handler gets the WebView so it can push results back to the page, and gets
        // markPurchased as its success callback.
        webView.registerHandler("elsavia_buyVirtualProduct", new BuyVirtualProductHandler(MallWebActivity.this, webView, () -> markPurchased()));
        webView.registerHandler("elsavia_downloadImage", new DownloadImageHandler(MallWebActivity.this));

        // 系统功能
        webView.registerHandler("elsavia_makePhoneCall", new MakePhoneCallHandler(MallWebActivity.this));
        webView.registerHandler("elsavia_copyToClipboard", new CopyToClipboardHandler(MallWebActivity.this));
    }

    /**
     * Returns false when mallUrl is null or has no host, and also when the link's host is null,
     * since equalsIgnoreCase(null) is false; such links therefore count as foreign.
     */
    private boolean isStartHost(String host) {
        String startHost = mallUrl == null ? null : Uri.parse(mallUrl).getHost();
        return startHost != null && startHost.equalsIgnoreCase(host);
    }

    /**
     * 处理关闭页面
     */
    private void handleClosePage(String data, BridgeCallback callback) {
        // Reports RESULT_OK only if a purchase succeeded during this visit; otherwise no result is
        // set here before finishing.
        if (purchased) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * 标记已购买
     */
    private void markPurchased() {
        purchased = true;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A null intent gives "", which selects the default mall just like an absent extra.
        String mallTypeExtra = intent != null ? intent.getStringExtra("mallTypeExtra") : "";
        if ("2".equalsIgnoreCase(mallTypeExtra)) {
            mallUrl = WebUrlConstants.MALL_ENTERPRISE_URL;

        } else {
            mallUrl = WebUrlConstants.MALL_URL;
        }
        // setupWebView runs after mallUrl is chosen, so isStartHost inside the client compares
        // against the right host.
        setupWebView();

    }

    @Override
    public void onBackPressed() {
        // While the error panel is showing, the page is not asked to handle back, and the
        // activity's default back behaviour runs.
        if (binding.llError.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        try {
            // Otherwise back is handed to the page through elsavia_goBack with no response
            // expected; the default back behaviour runs only if this call throws, so a page that
            // ignores the message leaves the screen as it is.
            binding.webView.callHandler("elsavia_goBack", "", null);
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call is static and applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // initView, setupWebView and every other method here dereference binding, so it must exist
        // before any of them runs.
        binding = FilmActivityWebMallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
