/*
 * Holds a share link and a token. The link's accessors are named getUrl and setUrl, but the field
 * is named shareLinkUrl.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import androidx.annotation.Keep;

@Keep
public class SIShareResponse {
    private String shareLinkUrl;

    private String shareToken;

    public String getShareToken() {
        return shareToken;
    }

    /**
     * The getter name differs from the field name, so anything mapping by accessor sees "url" and
     * anything mapping by field sees "shareLinkUrl".
     */
    public String getUrl() {
        return shareLinkUrl;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public void setUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }
}
