/*
 * Web view that turns on zoom with built-in controls and installs its own chrome client, which
 * forwards each received page title to an optional listener.
 */
package com.elsavia.film.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProgressWebView extends WebView {
    /**
     * Only the attribute constructor exists, so the view is built from a layout or with explicit
     * attributes.
     */
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWebChromeClient(new WebChromeClient());
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Inner, non-static class, so it reads the outer listener field on every title. A listener set
     * after construction still gets later titles, and nothing is called while the field is null.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (onReceivedTitleListener != null) {
                onReceivedTitleListener.onReceivedTitle(title);
            }
        }
    }

    private OnReceivedTitleListener onReceivedTitleListener;

    public void setOnReceivedTitleListener(OnReceivedTitleListener listener) {
        this.onReceivedTitleListener = listener;
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }
}
