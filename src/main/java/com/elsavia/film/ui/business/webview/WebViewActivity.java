/*
 * Shows one titled web page in a JavaScript-enabled bridge WebView, launched by start with the URL
 * and title as intent extras. initView configures the WebView and its clients and stores the URL
 * that loadUrl loads. A shared loadError flag is cleared when a page starts, set by load errors or
 * an error-like title, and read when loading finishes to show either the page or an error panel.
 * Back presses step through WebView history, except on two fixed pages where they close the
 * screen.
 */
package com.elsavia.film.ui.business.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import shared.lib.android.core.util.StatusBarUtils;
import shared.app.main.base.util.NetworkUtils;
import shared.app.main.base.util.ToolbarUtils;
import shared.app.web.bridge.BridgeWebViewClient;

import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.FilmActivityWebViewBinding;

/**
 * Web展示界面
 */
public class WebViewActivity extends BaseActivity<Object, Object> {

    /**
     * Inflated in onCreate; the other methods that use it assume it is already set.
     */
    public FilmActivityWebViewBinding binding;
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

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrlExtras", url);
        intent.putExtra("titleNameExtras", title);
        context.startActivity(intent);
    }

    @Override
    public void loadUrl() {
        // Loads the url stored by initView, so it depends on initView having run; a null url is
        // passed on unchanged.
        binding.webView.loadUrl(url);
    }

    @Override
    public void bindListeners() {
        ToolbarUtils.setClickListener(binding.ivBack, this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void initView() {
        initWebView();
        Intent intent = getIntent();
        if (intent != null) {
            CharSequence title = intent.getCharSequenceExtra("titleNameExtras");
            ToolbarUtils.setText(binding.tvTitle, title);

            url = intent.getStringExtra("webUrlExtras");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT lets the WebView serve pages from its cache under normal HTTP caching
        // rules.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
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
                // The spinner is hidden on every finish; the flag then picks whether the page or
                // the error panel is visible.
                binding.rlLoading.setVisibility(View.GONE);
                if (loadError) {
                    binding.webView.setVisibility(View.GONE);
                    binding.llError.setVisibility(View.VISIBLE);
                    // With a network available the failure is reported as a service error,
                    // otherwise as a network error.
                    if (NetworkUtils.isNetworkAvailable(WebViewActivity.this)) {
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
                // Only tel: links leave the WebView, via ACTION_VIEW; every other scheme and host
                // goes to the bridge client.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page whose title contains error in any letter case counts as failed even when
                // onReceivedError never fires.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView.setWebContentsDebuggingEnabled(false);
        // Status bar and navigation bar are both tinted with the page background colour resource.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_page));
        StatusBarUtils.setNavigationBarColor(this, getResources().getColor(R.color.bg_page));
        binding = FilmActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // With history available, back normally goes back one page; on either of two fixed pages
        // it finishes the activity instead, so earlier history cannot be reached by back from
        // there. Without history the default back handling runs.
        if (binding.webView.canGoBack()) {
            String url = binding.webView.getUrl();
            // The current URL is compared to both fixed pages ignoring case; a null URL matches
            // neither, so the WebView goes back.
            if (!"http://dev.10086.cn/docInside?contentId=10000009826805".equalsIgnoreCase(url)
                    && !"http://dev.10086.cn/docInsideH5?from=docInside&contentId=10000009826805".equalsIgnoreCase(url)) {
                binding.webView.goBack();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }
}
