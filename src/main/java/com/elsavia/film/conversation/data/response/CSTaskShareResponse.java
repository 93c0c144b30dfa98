/*
 * Holds the two strings a share request returns, a share link URL and a share token, both null
 * until set; @Keep keeps their names through code shrinking.
 */
package com.elsavia.film.conversation.data.response;

import androidx.annotation.Keep;

@Keep
public class CSTaskShareResponse {

    private String shareLinkUrl;

    private String shareToken;

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }
}
