package com.elsavia.film.wxapi;

import com.elsavia.ztapp.unified.common.base.BaseWXEntryActivity;

/**
 * The app's WeChat callback entry, which WeChat opens by this name (package + ".wxapi.WXEntryActivity")
 * after an authorisation; the account module's base handles the answer.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
