package bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elsavia.web.jsbridge.BridgeWebView;

/**
 * The client of a BridgeWebView: each page that finishes loading gets the page side of the bridge.
 */
public class BridgeClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:" + BridgeWebView.PAGE_SCRIPT);
    }
}
