/*
 * Shows one page in a WebView: the starter passes URL and title as string extras, the back button
 * finishes the activity, and links open inside the same WebView because a plain WebViewClient is
 * set.
 */
package com.elsavia.ztapp.unified.ui.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.utils.statusbar.StatusBarUtil;

/**
 * Shows an agreement page: the URL and title come as the extras unified_web_url and
 * unified_web_title.
 */
public class UnifiedWebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "unified_web_url";
    public static final String EXTRA_TITLE = "unified_web_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unified_activity_web_view);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.page_title);
        // A missing title extra passes null, which leaves the title text empty.
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = findViewById(R.id.unified_web_view);
        // DOM storage is on for pages that keep state in localStorage or sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null or empty URL loads nothing and leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
