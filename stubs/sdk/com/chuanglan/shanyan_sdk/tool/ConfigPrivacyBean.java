/*
 * Plain stand-in for the carrier one-key login SDK (Chuanglan ShanYan), which no registry serves:
 * it only lets the account module run. One-key login is reported as unsupported here, so the
 * login screens fall back to normal login as they are written to.
 */
package com.chuanglan.shanyan_sdk.tool;

/** One agreement link (name and URL) of the one-key auth page. */
public class ConfigPrivacyBean {
    private final String name;
    private final String url;

    public ConfigPrivacyBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
