/*
 * Shows a web page in a WebView, taking its URL and title from the launching intent. onCreate
 * inflates the binding, shows the phone button for customer-service launches, reads the URL and
 * then calls initView, which configures and loads the WebView behind a loading view. A file input
 * in the page leads to a storage permission request and then a chooser. The chooser's result comes
 * back through onActivityResult to the saved fileChooserCallback. Downloads are handed to other
 * apps, and on the help-and-feedback URL a bottom bar opens customer service or the proxy page,
 * each behind the privacy policy dialog.
 */
package com.elsavia.film.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.databinding.ActivityWebviewBinding;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.base.BaseActivity;

import app.account.AccountManager2;
import app.dialog.MessageDialog;
import app.log.NetworkUtils;
import app.log.PrefsUtils;
import app.log.ToastUtils2;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import sdk.ble.log.StringUtil;

import com.elsavia.film.tool.login.LoginHelper;

import java.util.Stack;
import java.util.UUID;

@Deprecated
public class WebViewActivity extends BaseActivity {
    public final Stack<String> urlHistory = new Stack<>();
    public ActivityWebviewBinding binding;
    public String url;
    /**
     * Request code used to launch the chooser and checked in onActivityResult and
     * handleFileChooserResult, so results with other codes never touch the pending callback.
     */
    public final int fileChooserRequestCode = 1011;
    /**
     * Holds the page's pending file-input callback from onShowFileChooser until a chooser result
     * or a permission denial answers it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public MessageDialog callDialog;
    /**
     * Created lazily by addPermissionRequest and cleared in onDestroy, so pending permission
     * requests end with the activity.
     */
    public CompositeDisposable permissionRequests;

    /**
     * When showPolicyDialog returns true the dialog is showing and has been given
     * openCustomerServiceWeb to run, so nothing opens here; otherwise the page opens at once.
     */
    private void onServiceWebClick(View view) {
        if (AppPrivacyHelper.getInstance().showPolicyDialog(activityRef.get(), this::openCustomerServiceWeb)) {
            return;
        }
        openCustomerServiceWeb();
    }

    /**
     * Same policy-dialog gate as onServiceWebClick, leading to openProxyPage.
     */
    private void onProxyClick(View view) {
        if (AppPrivacyHelper.getInstance().showPolicyDialog(activityRef.get(), this::openProxyPage)) {
            return;
        }

        openProxyPage();
    }


    /**
     * The dialog is built on the first tap and reused after that; its text is the connect_us
     * string, and its button dials that same number.
     */
    private void showCallDialog(View view) {
        if (callDialog == null) {
            callDialog = new MessageDialog(activityRef.get(), getString(R.string.connect_us), "呼叫");
            callDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dial();
                }
            });
        }
        callDialog.show();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Null requests are dropped, so callers may pass whatever the permission helper returns.
     */
    public void addPermissionRequest(Disposable request) {
        if (request == null) {
            return;
        }
        if (permissionRequests == null) {
            permissionRequests = new CompositeDisposable();
        }
        permissionRequests.add(request);
    }

    /**
     * The helper runs successTask or deniedTask depending on the outcome and gets the root view
     * for its rationale; the returned Disposable is tracked so onDestroy can clear it.
     */
    public final void requestStoragePermission(Runnable successTask, Runnable deniedTask) {
        Disposable request = PermissionHelper.requestActivityWithRationale(this,
                PermissionGroup.EXTERNAL_STORAGE,
                binding.getRoot(),
                successTask,
                deniedTask);
        addPermissionRequest(request);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in from connect_us; the user still
     * has to place the call.
     */
    public final void dial() {
        String phone = getResources().getString(R.string.connect_us);
        Uri phoneUri = Uri.parse("tel:" + phone);
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, phoneUri);
        startActivity(dialIntent);
    }

    /**
     * Returns an id stored in preferences under device_uuid; the first call saves a random UUID
     * with its dashes removed, so 36 characters become 32 hex digits, and later calls return the
     * stored value.
     */
    public final String getLocalDeviceId() {
        String deviceUid = "";
        if ("".isEmpty()) {
            deviceUid = PrefsUtils.getString("device_uuid");
            if (StringUtil.isEmpty(deviceUid)) {
                deviceUid = UUID.randomUUID().toString().replaceAll("-", "");
                PrefsUtils.putString("device_uuid", deviceUid);
            }
        }
        return deviceUid;
    }

    /**
     * Opens another instance of this activity on the support page; customerId is the account user
     * id when logged in, otherwise the local device id, and isCustomService "1" makes onCreate
     * show the phone button.
     */
    public final void openCustomerServiceWeb() {
        Intent customerServiceIntent = new Intent(activityRef.get(), WebViewActivity.class);
        customerServiceIntent.putExtra("unified_web_url", "https://support.example/app/#/?configId=1645755257241" +
                (AccountManager2.getInstance().isLoggedIn() ? "&customerId=" + AccountManager2.getInstance().getUserId2() :
                        "&customerId=" + getLocalDeviceId()));
        customerServiceIntent.putExtra("unified_web_title", getString(R.string.string_help_and_feedback));
        customerServiceIntent.putExtra("isCustomService", "1");
        startActivity(customerServiceIntent);
    }

    public final void openProxyPage() {
        Intent proxyIntent = new Intent(activityRef.get(), ProxyActivity.class);
        // The title is passed as a string resource id, an int, not as text.
        proxyIntent.putExtra("NAV_FRAGMENT_TITLE", R.string.string_record_payments);
        startActivity(proxyIntent);
    }

    /**
     * Answers the pending callback with the picked URIs: several picks come from ClipData, a
     * single pick from the data string, and a cancel or missing data yields null; any other
     * request code, or no pending callback, is ignored.
     */
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == fileChooserRequestCode && fileChooserCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A present data string replaces any ClipData list, so the result then holds just
                // that one URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }

            fileChooserCallback.onReceiveValue(results);
            // Clearing marks the request answered, so a late second result finds no callback and
            // is ignored.
            fileChooserCallback = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Every load goes to the network and skips the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        // 设置html加载后是不是应该增加缩放比例
        settings.setLoadWithOverviewMode(true);
        // 不支持网页缩放
        settings.setSupportZoom(false);

        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        // The load starts before the clients below are set; a null or empty URL leaves the view
        // blank.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }

        // 页面加载完成前隐藏 WebView，显示加载中
        binding.webView.setVisibility(View.GONE);
        binding.rlLoading.setVisibility(View.VISIBLE);

        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        binding.webView.setOnLongClickListener(v -> true);
        binding.webView.setWebViewClient(new WebViewClient() {
            // URL of the most recent page start, used to spot a navigation to the same address.
            private String lastUrl = null;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reveals the page and hides the loading view; this runs on every finished page,
                // not only the first.
                binding.webView.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                lastUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A link to the page that just started is reloaded with loadUrl in this view and
                // the navigation is consumed; any other URL gets the default handling.
                if (lastUrl != null && lastUrl.equals(url)) {
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, request);
            }
        });
        String title = getIntent().getStringExtra("unified_web_title");
        binding.itemCustomTitle.setTitle(title);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Activity activity = WebViewActivity.this;
                // Stored before asking for permission so that either outcome can answer the page
                // through handleFileChooserResult.
                fileChooserCallback = filePathCallback;
                // A refusal answers the page with no files, so its file inputs work again.
                requestStoragePermission(() -> launchFileChooser(activity),
                        () -> handleFileChooserResult(fileChooserRequestCode, Activity.RESULT_CANCELED, null));
                // Returning true tells the WebView that this activity owns the callback and will
                // answer it.
                return true;
            }

            private void launchFileChooser(Activity activity) {
                // The request code passed here routes the chooser result back through
                // onActivityResult.
                LoginHelper.openFileChooser(activity, fileChooserRequestCode);
            }
        });
        binding.webView.setDownloadListener(new DownloadStartListener());
        // When offline only a toast is shown; the load set up above still goes ahead.
        if (!NetworkUtils.isNetworkConnected(getApplication())) {
            ToastUtils2.showToast(getString(R.string.string_network_error_no_network));
        }
        //底部联系客服/代理商平台
        if (WebUrlConstants.HELP_FEEDBACK_URL.equals(url)) {
            // The bar is attached straight into the WebView's parent layout, and only on the
            // help-and-feedback URL.
            LinearLayout agentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_angent, (ViewGroup) binding.webView.getParent(), true);
            View serviceClickLL = agentLayout.findViewById(R.id.ll_server_web_click);
            View proxyClickLL = agentLayout.findViewById(R.id.ll_proxy_click);
            serviceClickLL.setOnClickListener(this::onServiceWebClick);
            proxyClickLL.setOnClickListener(this::onProxyClick);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes reach only the superclass.
        if (requestCode == fileChooserRequestCode && fileChooserCallback != null) {
            handleFileChooserResult(requestCode, resultCode, data);
        }
    }

    public final void intentData() {
        // Must run before initView, which loads this url and compares it with the help-feedback
        // constant.
        url = getIntent().getStringExtra("unified_web_url");
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history while it has any. The activity finishes when there
        // is no history, or when the current page matches one of the two listed addresses,
        // ignoring case.
        if (binding.webView.canGoBack()) {
            String url = binding.webView.getUrl();
            if ("http://dev.10086.cn/docInside?contentId=10000009826805".equalsIgnoreCase(url)
                    || "http://dev.10086.cn/docInsideH5?from=docInside&contentId=10000009826805".equalsIgnoreCase(url)) {
                finish();
            } else {
                binding.webView.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the exact string "1" enables the phone button, which is what openCustomerServiceWeb
        // sends.
        String isCustomService = getIntent().getStringExtra("isCustomService");
        if ("1".equals(isCustomService)) {
            binding.itemCustomTitle.setCustomServiceShow();
            binding.itemCustomTitle.getPhoneLayout().setOnClickListener(this::showCallDialog);
        }
        binding.itemCustomTitle.setImgBackClick(this::onBackClick);
        // intentData fills url before initView reads it; swapping these two would load nothing.
        intentData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionRequests != null) {
            // clear() disposes every tracked request but leaves the container usable.
            permissionRequests.clear();
        }
    }

    // 下载链接交给外部应用打开
    public class DownloadStartListener implements DownloadListener {
        /**
         * Size, MIME type and headers are ignored; the URL is handed to whatever app views it. If
         * no app handles ACTION_VIEW, the download is skipped.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimeType,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
