/*
 * Shows a web page described by a WebViewParam that arrives as an Intent extra, with an optional
 * title bar, an optional share button and light or dark colours. Page loads are tracked by a
 * bridge-aware WebViewClient and a WebChromeClient that share the hasError flag. The flag is
 * cleared when a page starts, set by load errors or by a title containing "error", and read when
 * the page finishes to choose between the page and the error panel. A JavaScript bridge handler
 * sets mNeedBackgroundPlayback. The lifecycle callbacks use that flag with mIsServiceStarted to
 * run WebViewMediaPlaybackService from onStop until the next onStart, onDestroy or disable
 * request.
 */
package com.elsavia.film.ui.business.webview.normal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import bridge.BridgeCallback;
import bridge.BridgeClient;

import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.databinding.FilmActivityNormalWebViewBinding;

import org.json.JSONObject;

import theme.DialogTheme;

import app.util.ActivityUtils2;
import app.util.Logger;
import app.log.NetworkUtils;
import app.util.ResourceUtils2;

import ui.ViewUtils;

public class NormalWebViewActivity extends BaseActivity {

  private static final String TAG = "NormalWebViewActivity";
  public static final String WEB_PARAMS_EXTRAS = "webParamsExtras";

  /**
   * Written by the page callbacks and read in onPageFinished; it describes only the most recent
   * load, because onPageStarted clears it.
   */
  public boolean hasError = false;
  /**
   * True from the time this activity asks WebViewMediaPlaybackService to start until it asks it to
   * stop, which prevents repeated start and stop calls.
   */
  public boolean mIsServiceStarted = false;
  /**
   * Set from page JavaScript through the bridge handler; volatile, so a write made on one thread
   * is visible to the lifecycle callbacks on another.
   */
  public volatile boolean mNeedBackgroundPlayback = false;

  /**
   * 需要 View Binding
   */
  public FilmActivityNormalWebViewBinding binding;
  /**
   * Null when the launching Intent carried no extra; the methods below check for that, and
   * isDarkTheme then returns false.
   */
  public WebViewParam webParam;

  /**
   * 静态方法 start the activity
   */
  public static void start(Activity activity, WebViewParam webViewParam) {
    // A null activity makes the call a no-op instead of throwing.
    if (activity == null) {
      return;
    }

    activity.startActivity(createIntent(activity, webViewParam));
  }

  /**
   * 静态方法 start the activity
   */
  public static void startFromFragment(Fragment fragment, WebViewParam webViewParam) {
    if (fragment == null) {
      return;
    }

    // A fragment that is not attached to a host has no context, so nothing is started.
    Context context = fragment.getContext();
    if (context == null) {
      return;
    }

    fragment.startActivity(createIntent(context, webViewParam));
  }

  public static Intent createIntent(Context context, WebViewParam webViewParam) {
    Intent intent = new Intent(context, NormalWebViewActivity.class);
    // WebViewParam is Parcelable, so it is written into the extras and rebuilt by
    // WebViewParam.CREATOR when read.
    intent.putExtra(WEB_PARAMS_EXTRAS, webViewParam);
    return intent;
  }

  /**
   * 需要 View Binding 设置根布局 setContentView
   *
   * @param savedInstanceState The saved instance state
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // A missing Intent or extra leaves webParam null, which means light colours and no page load.
    if (intent != null) {
      //Build with WebViewParam
      webParam = intent.getParcelableExtra(WEB_PARAMS_EXTRAS);
    }
    // This setting is static, so it turns off remote debugging for every WebView in the process,
    // not only this one.
    WebView.setWebContentsDebuggingEnabled(false);

    // Status and navigation bars are coloured before the layout is set; webParam must already be
    // read here because isDarkTheme depends on it.
    if (isDarkTheme()) {
      ActivityUtils2.setStatusBarColor(this, ResourceUtils2.getColor2(R.color.color_121212));
      ActivityUtils2.setNavigationBarColor(this, ResourceUtils2.getColor2(R.color.color_121212));
    } else {
      ActivityUtils2.setStatusBarColor(this, ResourceUtils2.getColor2(R.color.color_csb_45e0));
      ActivityUtils2.setNavigationBarColor(this, ResourceUtils2.getColor2(R.color.color_csb_45e0));
    }

    // The listener, view and lifecycle methods below use binding directly, so it must be assigned
    // before they run.
    binding = FilmActivityNormalWebViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  /**
   * View Binding 的view ready 处理
   */
  @Override
  public void onViewInitialized() {
    // Only the URL from the parameters is loaded; without parameters the WebView stays blank.
    if(webParam != null) {
      // load url
      binding.webView.loadUrl(webParam.getUrl());
    }
  }

  /**
   * 处理事件监听
   */
  @Override
  public void initListeners() {
    ViewUtils.setOnClickListener(binding.ivBack, this::onBackClicked);

    // The loading layer gets a click handler only when the passed-in URL exactly equals the
    // authentication URL; the currently shown page is not checked.
    if(webParam != null && WebUrlConstants.HEARING_IMPAIRED_AUTHENTICATION_URL.equals(webParam.getUrl())) {
      ViewUtils.setOnClickListener(binding.rlLoading, NormalWebViewActivity::onLoadingMaskClicked);
    }

    ViewUtils.setOnClickListener(binding.tvRightShare, this::onShareClicked);
  }

  /**
   * 判断是否现实暗黑模式，局部暗黑模式
   */
  @Override
  public DialogTheme getThemeType() {
    return super.getThemeType();
  }

  /**
   * Applies the WebView settings and installs both clients; it has to run before a page loads for
   * hasError and the loading layer to follow that load.
   */
  @SuppressLint("SetJavaScriptEnabled")
  public final void configureWebView() {
    binding.webView.setEnableBackgroundPlayback(true);

    WebSettings settings = binding.webView.getSettings();
    // JavaScript must be on for the javascript: URL injected in onPageFinished to run.
    settings.setJavaScriptEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // Wide viewport with overview mode lays the page out at its declared width and zooms out to
    // fit the screen, and all zoom controls stay off.
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setSupportZoom(false);
    settings.setBuiltInZoomControls(false);
    settings.setDisplayZoomControls(false);
    settings.setDomStorageEnabled(true);
    // Lets page media start playing without a user tap.
    settings.setMediaPlaybackRequiresUserGesture(false);
    // BridgeClient is subclassed so its own handling stays active; the page lifecycle overrides
    // call super before their own work.
    binding.webView.setWebViewClient(new BridgeClient(binding.webView) {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // After the authentication page finishes, a script hides the element with id webHeader if
        // it exists; other pages are left unchanged.
        if(webParam != null && WebUrlConstants.HEARING_IMPAIRED_AUTHENTICATION_URL.equals(webParam.getUrl())) {
          binding.webView.loadUrl("javascript:(function() {"
              + "var element = document.getElementById('webHeader');"
              + "if (element) element.style.display = 'none';"
              + "})()");
        }

        // Example: if onReceivedError fired during the load, hasError is still true here, so the
        // WebView is hidden and the error panel is shown. The message then depends on
        // connectivity: connected gives the service error text, offline gives the network error
        // text.
        binding.rlLoading.setVisibility(View.GONE);
        if (hasError) {
          binding.webView.setVisibility(View.GONE);
          binding.llError.setVisibility(View.VISIBLE);
          if (NetworkUtils.isNetworkConnected(NormalWebViewActivity.this)) {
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
        //这里重置错误标志，让下面finished的时候展示错误页面
        hasError = false;
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        //标记错误标志
        hasError = true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Intercept tel: scheme links and open via system dialer
        if (url.startsWith("tel:")) {
          // Returning true stops the WebView from loading the tel: URL itself; all other URLs go
          // to BridgeClient's own handling.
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
        // Example: the title "404 Error" lowercases to "404 error", which contains "error", so the
        // next onPageFinished shows the error panel. An empty or null title leaves the flag
        // unchanged.
        if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
          hasError = true;
        }
      }
    });
  }

  public final boolean isDarkTheme() {
    // Compares the stored theme name with DARK, ignoring case; a null name or null parameters give
    // false.
    return webParam != null && DialogTheme.DARK.name().equalsIgnoreCase(webParam.getThemeName());
  }

  /**
   * Exposes the handler named elsavia_enableBackgroundPlayback to page JavaScript; the lambda
   * passes both arguments through unchanged.
   */
  public final void registerBackgroundPlaybackBridge() {
    binding.webView.registerHandler("elsavia_enableBackgroundPlayback",
        (data, callback) -> handleEnableBackgroundPlayback(data, callback));
  }

  private void handleEnableBackgroundPlayback(String data, BridgeCallback callback) {
    Logger.debug(TAG, "enableBackgroundPlayback handler called, data=" + data);
    // Parsing examples: '{"enable":true}' gives true. The plain text " TRUE " fails JSON parsing
    // and then matches "true" once trimmed. '{"other":1}', "yes", empty and null all give false.
    boolean enable = false;
    // Try JSON parse first, fallback to plain "true"/"false" string
    if (!TextUtils.isEmpty(data)) {
      try {
        JSONObject jsonObject = new JSONObject(data);
        enable = jsonObject.optBoolean("enable", false);
      } catch (Exception ex) {
        // Not JSON, try plain "true" / "false" string
        enable = "true".equalsIgnoreCase(data.trim());
      }
    }
    mNeedBackgroundPlayback = enable;
    Logger.debug(TAG, "mNeedBackgroundPlayback=" + mNeedBackgroundPlayback);
    // Turning playback off while the service is running stops it at once, instead of waiting for
    // the next onStart.
    if (!enable && mIsServiceStarted) {
      WebViewMediaPlaybackService.stopPlayback(this);
      mIsServiceStarted = false;
    }
    // The page always receives a success reply, whatever value was parsed.
    if (callback != null) {
      callback.onResult("{\"success\":true}");
    }
  }

  /**
   * 页面额外的初始化
   */
  @Override
  public void initView() {
    // The clients and the bridge handler are set up before the title and colour work.
    configureWebView();
    registerBackgroundPlaybackBridge();
    if (webParam != null) {
      // Without parameters, the title bar and share button keep whatever visibility the layout
      // gives them.
      if (webParam.isShowTitleBar()) {
        ViewUtils.setVisibility(binding.clTitleParent, View.VISIBLE);
        ViewUtils.setText(binding.tvTitle, webParam.getTitle());
      } else {
        ViewUtils.setVisibility(binding.clTitleParent, View.GONE);
      }

      if(webParam.isShowShareButton()) {
        ViewUtils.setVisibility(binding.tvRightShare, View.VISIBLE);
      } else {
        ViewUtils.setVisibility(binding.tvRightShare, View.GONE);
      }
    }

    // These colours match the bar colours chosen in onCreate, so the two branches have to be
    // changed together.
    if (isDarkTheme()) {
      binding.llRootView.setBackgroundColor(ResourceUtils2.getColor2(R.color.color_121212));
      binding.tvErrorMessage.setTextColor(ResourceUtils2.getColor2(R.color.color_csb_45da));
      binding.viewLoadingMaskLayer.setBackgroundColor(ResourceUtils2.getColor2(R.color.color_121212_alpha_50));
      binding.ivBack.setImageResource(R.drawable.film_ic_titlebar_back_white);
      binding.tvTitle.setTextColor(ResourceUtils2.getColor2(R.color.color_csb_45da));
      binding.tvRightShare.setTextColor(ResourceUtils2.getColor2(R.color.color_csb_45d1));
    } else {
      binding.llRootView.setBackgroundColor(ResourceUtils2.getColor2(R.color.color_csb_45e0));
      binding.tvErrorMessage.setTextColor(ResourceUtils2.getColor2(R.color.color_csb_45c3));
      binding.viewLoadingMaskLayer.setBackgroundColor(ResourceUtils2.getColor2(R.color.color_csb_45bc));
      binding.ivBack.setImageResource(R.drawable.film_ic_titlebar_back);
      binding.tvTitle.setTextColor(ResourceUtils2.getColor2(R.color.color_csb_45c3));
      binding.tvRightShare.setTextColor(ResourceUtils2.getColor2(R.color.color_csb_45c4));
    }

  }

  private void onBackClicked(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Back first steps through WebView history; only when no history is left does the default back
    // handling run.
    if (binding.webView.canGoBack()) {
      String curUrl = binding.webView.getUrl();
      // On either of these two fixed pages, compared ignoring case, back closes the screen even
      // though history remains.
      if ("http://dev.10086.cn/docInside?contentId=10000009826805".equalsIgnoreCase(curUrl)
          || "http://dev.10086.cn/docInsideH5?from=docInside&contentId=10000009826805".equalsIgnoreCase(curUrl)) {
        finish();
      } else {
        binding.webView.goBack();
      }
    } else {
      super.onBackPressed();
    }

  }

  public static void onLoadingMaskClicked(View view) {}

  /**
   * Shares the URL from the parameters as plain text, not the page currently shown; the chooser
   * title falls back to "分享链接" when the title is empty.
   */
  private void onShareClicked(View view) {
    if(webParam != null) {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_TEXT, webParam.getUrl());
      shareIntent.setType("text/plain");
      startActivity(Intent.createChooser(shareIntent, TextUtils.isEmpty(webParam.getTitle()) ? "分享链接" : webParam.getTitle()));
    }
  }

  @Override
  public void onDestroy() {
    if (binding != null && binding.webView != null) {
      // The WebView is removed from its parent, loaded with empty content and has its history
      // cleared before destroy(), so nothing of the page remains when it is released.
      if (binding.webView.getParent() != null) {
        ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
      }

      binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      binding.webView.clearHistory();
      binding.webView.destroy();
    }

    // 清理后台播放服务
    if (mIsServiceStarted) {
      WebViewMediaPlaybackService.stopPlayback(this);
      mIsServiceStarted = false;
    }

    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    Logger.debug(TAG, "onStart called, mIsServiceStarted=" + mIsServiceStarted);
    // Coming back to the foreground stops the background service, so it runs only while the screen
    // is stopped.
    if (mIsServiceStarted) {
      Logger.debug(TAG, "Stopping WebViewMediaPlaybackService...");
      WebViewMediaPlaybackService.stopPlayback(this);
      mIsServiceStarted = false;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    Logger.debug(TAG, "onStop called, mIsServiceStarted=" + mIsServiceStarted
        + ", mNeedBackgroundPlayback=" + mNeedBackgroundPlayback + ", isFinishing=" + isFinishing());
    // Only start background playback service when the activity is truly going to background,
    // not when it is finishing (e.g. user tapped back).
    if (!isFinishing() && !mIsServiceStarted && mNeedBackgroundPlayback) {
      Logger.debug(TAG, "Starting WebViewMediaPlaybackService...");
      WebViewMediaPlaybackService.startPlayback(this);
      // Marked as started even if startPlayback failed, because that method logs exceptions
      // instead of throwing them.
      mIsServiceStarted = true;
    }
  }
}
