/*
 * Passes each pay response to the base class, then closes this screen with no transition
 * animation.
 */
package com.elsavia.film.ui.business.wechat;

import com.iflytek.drip.activity.WXPayEntryBaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        overridePendingTransition(0, 0);
        finish();
    }
}
