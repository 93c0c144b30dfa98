/*
 * Extends BridgeWebView with a switchable flag that keeps hidden-window visibility changes from
 * reaching the parent class's handler. While the flag is off, the view behaves exactly like its
 * parent.
 */
package com.elsavia.web.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

public class MediaPlaybackBridgeWebView extends BridgeWebView {
    /**
     * Public and also settable through setEnableBackgroundPlayback, and it is read on every
     * visibility change.
     */
    public boolean enableBackgroundPlayback = false;

    public MediaPlaybackBridgeWebView(Context context) {
        super(context);
    }

    public MediaPlaybackBridgeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MediaPlaybackBridgeWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // With the flag on, only INVISIBLE or GONE is dropped, and VISIBLE is always forwarded to
        // super. Turning the flag on after the window is already hidden does not undo a hide that
        // was already passed on.
        if (enableBackgroundPlayback && visibility != VISIBLE) {
            // Ignore the window becoming hidden while background playback is enabled
        } else {
            super.onWindowVisibilityChanged(visibility);
        }
    }

    public void setEnableBackgroundPlayback(boolean enable) {
        enableBackgroundPlayback = enable;
    }

}
