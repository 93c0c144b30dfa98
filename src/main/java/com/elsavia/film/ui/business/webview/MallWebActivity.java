/*
 * Shows one web page in a JavaScript-enabled bridge WebView, opened through start or
 * startFromFragment with the URL and title passed as intent extras. initView sets up the WebView
 * settings, clients and named JavaScript handlers, then stores the URL that loadUrl later loads.
 * The loadError flag is shared by the WebView callbacks: it is cleared when a page starts, set by
 * a load error or an error-like title, and read when the page finishes to choose between showing
 * the page and an error panel. tel: links, and http or https links to another host, are handed to
 * outside apps through ACTION_VIEW intents.
 */
package com.elsavia.film.ui.business.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import shared.lib.android.core.util.ConnectivityUtils;
import shared.lib.android.core.util.view.ViewUtils;
import shared.app.main.base.style.StatusBarStyle;
import shared.app.main.ui.business.web.handler.ClosePageHandler;
import shared.app.main.ui.business.web.handler.DefaultWebHandler;
import shared.app.main.ui.business.web.handler.GetLoginInfoHandler;
import shared.app.main.ui.business.web.handler.LoginHandler;
import shared.app.main.ui.business.web.handler.LogoutHandler;
import shared.app.web.bridge.BridgeWebViewClient;

import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.FilmActivityWebMallBinding;
import com.elsavia.film.ui.business.webview.handler.BuyVirtualProductHandler;
import com.elsavia.film.ui.business.webview.handler.HttpRequestHandler;
import com.elsavia.web.jsbridge.BridgeWebView;

/**
 * Web展示界面
 *
 */
public class MallWebActivity extends BaseActivity<Object, Object> {

    /**
     * Inflated in onCreate; the other methods that use it assume it is already set.
     */
    public FilmActivityWebMallBinding binding;
    /**
     * Start URL read from the webUrlExtras extra; isStartHost also uses it as the reference host
     * that decides which links stay in the WebView.
     */
    public String url;
    /**
     * Per-load error flag: reset in onPageStarted, set by onReceivedError or onReceivedTitle, and
     * read in onPageFinished.
     */
    public boolean loadError = false;

    /**
     * A null Activity is ignored silently; url and title travel as the extras that initView reads
     * back under the same keys.
     */
    public static void start(Activity context, String url, CharSequence title) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, MallWebActivity.class);
        intent.putExtra("webUrlExtras", url);
        intent.putExtra("titleNameExtras", title);
        context.startActivity(intent);
    }

    /**
     * Builds the intent from the fragment's context but launches through the fragment; returns
     * without effect when the fragment or its context is null, as when the fragment is detached.
     */
    public static void startFromFragment(Fragment fragment, String url, CharSequence title) {
        if (fragment == null) {
            return;
        }

        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, MallWebActivity.class);
        intent.putExtra("webUrlExtras", url);
        intent.putExtra("titleNameExtras", title);
        fragment.startActivity(intent);
    }

    @Override
    public void loadUrl() {
        // Loads the url stored by initView, so it depends on initView having run; a null url is
        // passed on unchanged.
        binding.webView.loadUrl(url);
    }

    @Override
    public void bindListeners() {
        ViewUtils.setClickListener(binding.ivBack, this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.DARK;
    }

    @Override
    public void initView() {
        // The WebView is configured before url is read, but no page loads here, so the clients see
        // the stored url once loadUrl is called.
        initWebView();
        Intent intent = getIntent();
        if (intent != null) {
            CharSequence title = intent.getCharSequenceExtra("titleNameExtras");
            ViewUtils.setText(binding.tvTitle, title);

            url = intent.getStringExtra("webUrlExtras");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Handlers are registered before the clients are set; each is bound to a name that page
        // scripts call through the bridge.
        registerJsHandlers();
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // 开启 DomStorage 缓存
        webSettings.setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new BridgeWebViewClient(binding.webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner is hidden on every finish, success or failure; the flag then picks
                // whether the page or the error panel is visible.
                binding.rlLoading.setVisibility(View.GONE);
                if (loadError) {
                    binding.webView.setVisibility(View.GONE);
                    binding.llError.setVisibility(View.VISIBLE);
                    // With a network available the failure is reported as a service error,
                    // otherwise as a network error.
                    if (ConnectivityUtils.isNetworkAvailable(MallWebActivity.this)) {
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
                // Cleared at the start of each load so an earlier failure does not mark a later
                // page as failed.
                loadError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are opened by an outside app via ACTION_VIEW and never load in the
                // WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Example: with a start URL on host H, an https link to another host opens in an
                // outside app, while an http link to h (any case) stays here; non-http schemes
                // fall through to the bridge client.
                if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                        && !isStartHost(uri.getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page whose title contains error in any letter case, such as a server's 404
                // Error page, counts as failed even when onReceivedError never fires.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off remote debugging of web contents; this static setting applies to every WebView
        // in the app, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        binding = FilmActivityWebMallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void registerJsHandlers() {
        BridgeWebView bridgeWebView = binding.webView;
        bridgeWebView.setDefaultHandler(new DefaultWebHandler(this));
        bridgeWebView.registerHandler("elsavia_login", new LoginHandler(this));
        bridgeWebView.registerHandler("elsavia_logout", new LogoutHandler());
        bridgeWebView.registerHandler("elsavia_getLoginInfo", new GetLoginInfoHandler());
        bridgeWebView.registerHandler("elsavia_httpRequest", new HttpRequestHandler(this));
        bridgeWebView.registerHandler("elsavia_closePage", new ClosePageHandler(this));
        // This handler also receives the WebView itself, not only the activity.
        bridgeWebView.registerHandler("elsavia_buyVirtualProduct", new BuyVirtualProductHandler(this, bridgeWebView));
    }

    private boolean isStartHost(String host) {
        // Returns false when url is null or has no host, and in that case every http or https link
        // leaves the app.
        String startHost = url == null ? null : Uri.parse(url).getHost();
        return startHost != null && startHost.equalsIgnoreCase(host);
    }
}
