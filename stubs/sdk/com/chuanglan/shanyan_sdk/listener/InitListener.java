/*
 * Plain stand-in for the carrier one-key login SDK (Chuanglan ShanYan), which no registry serves:
 * it only lets the account module run. One-key login is reported as unsupported here, so the
 * login screens fall back to normal login as they are written to.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
