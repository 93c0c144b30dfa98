/*
 * Receives the WeChat SDK's result intent, turns a payment response into a TJPayEvent posted on
 * the default EventBus, and closes without a transition animation. onNewIntent repeats the
 * handling when an existing instance is reused.
 */
package com.elsavia.film.ui.business.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.tjpay.TJPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WechatPayResultActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Maps errCode to the event state: 0 becomes 1, -1 stays -1, -2 becomes 0 and any other code
     * becomes -2. Responses of other types post nothing but still close the activity.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = resp.errCode;
            TJPayEvent event = new TJPayEvent();
            if (errCode == -1) {
                event.setState("-1");
            } else if (errCode == 0) {
                event.setState("1");
            } else if (errCode == -2) {
                event.setState("0");
            } else {
                event.setState("-2");
            }
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
