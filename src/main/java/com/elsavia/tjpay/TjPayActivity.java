/*
 * Carries out one payment from a JSON string passed in the intent, choosing WeChat or Alipay by
 * its channel field. For WeChat it builds a PayReq and hands it to the WeChat app; the outcome
 * arrives later as a TJPayEvent through EventBus to onEvent. For Alipay, a background thread runs
 * PayTask.payV2 and posts the result map to mHandler on the main thread. Both paths report through
 * the static listener, which TJPayManager.gotoPay sets before starting this activity and onDestroy
 * clears.
 */
package com.elsavia.tjpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.elsavia.tjpay.bean.TJPayResult;
import com.elsavia.tjpay.bean.TJWxPayBean;
import com.elsavia.ztapp.unified.common.utils.statusbar.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跳转微信或支付宝支付的独立界面，监听结果，根据支付状态返回结果<br>
 * 调用TJPayListener的回调方法
 */
public class TjPayActivity extends Activity {
  /**
   * Message code that marks an Alipay result for mHandler.
   */
  private static final int SDK_PAY_FLAG = 101011;
  public static TJPayListener listener;

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          TJPayResult payResult = new TJPayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();// 同步返回需要验签的信息
          // Status mapping: 9000 calls onSuc, 6001 calls onCancel, 4000 calls onFail, and 8000
          // leaves the activity open with no callback. Any other value calls onError. Every branch
          // except 8000 finishes the activity.
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            if (listener != null)
              listener.onSuc();
            finish();
          } else if (TextUtils.equals(resultStatus, "6001")) {
            if (listener != null)
              listener.onCancel();
            finish();
          } else if (TextUtils.equals(resultStatus, "4000")) {
            if (listener != null)
              listener.onFail();
            finish();
          } else if (TextUtils.equals(resultStatus, "8000")) {
            // 订单正在处理中，不做处理
          } else {// 其它值按错误处理
            if (listener != null)
              listener.onError();
            finish();
          }
        }
      }
    }
  };

  @Override
  public void finish() {
    // Closes without animation, matching the zero transition gotoPay uses to open it.
    super.finish();
    TjPayActivity.this.overridePendingTransition(0, 0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNormalTheme();
    // Registered before any payment starts so onEvent can receive the WeChat outcome; onDestroy
    // unregisters, including after the early finish paths below.
    EventBus.getDefault().register(this);

    Intent intent = getIntent();
    String payInfo = intent.getStringExtra("tj_payInfo");// json
    // An empty extra closes the activity without calling the listener, and so does a null parse
    // result below.
    if (TextUtils.isEmpty(payInfo)) {
      TjPayActivity.this.finish();
      return;
    }
    final TJWxPayBean object = JSON.parseObject(payInfo, TJWxPayBean.class);
    if (object == null) {
      TjPayActivity.this.finish();
      return;
    }
    // A channel value other than wxpay or alipay starts no payment.
    if (object.getChannel().equals("wxpay")) {
      IWXAPI api = WXAPIFactory.createWXAPI(TjPayActivity.this, TJPayManager.TJ_PAY_WX_ID);
      // Without the WeChat app installed, only onError is reported.
      if (api.isWXAppInstalled()) {
        api.registerApp(TJPayManager.TJ_PAY_WX_ID);
        PayReq req = new PayReq();
        // App id and merchant id come from TJPayManager's static fields, so they must be set
        // before gotoPay; the other request fields come from channel_result.
        req.appId = TJPayManager.TJ_PAY_WX_ID;
        req.partnerId = TJPayManager.TJ_PARTNER_ID;
        req.prepayId = object.getChannel_result().getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = object.getChannel_result().getNonce_str();
        req.timeStamp = object.getChannel_result().getTimestamp();
        req.sign = object.getChannel_result().getPay_sign();
        api.sendReq(req);
      } else {
        if (listener != null)
          listener.onError();
      }
    } else if (object.getChannel().equals("alipay")) {
      Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
          // For Alipay, the pay_sign field carries the whole order string.
          String orderInfo = object.getChannel_result().getPay_sign();
          PayTask alipay = new PayTask(TjPayActivity.this);
          // payV2 blocks until Alipay returns, which is why this runs on its own thread rather
          // than the main one.
          Map<String, String> result = alipay.payV2(orderInfo, true);
          Message msg = new Message();
          msg.what = SDK_PAY_FLAG;
          msg.obj = result;
          mHandler.sendMessage(msg);
        }
      };
      // 在子线程中调用
      Thread payThread = new Thread(payRunnable);
      payThread.start();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Clearing the static reference means a result that arrives after destruction reaches no
    // listener.
    listener = null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(TJPayEvent event) {
    if (event != null) {
      // State strings map as follows: 1 calls onSuc, -1 calls onFail, 0 calls onCancel, and
      // anything else calls onError. A non-null event always finishes the activity.
      String type = event.getState();
      if ("1".equals(type)) {
        if (listener != null)
          listener.onSuc();
      } else if ("-1".equals(type)) {
        if (listener != null)
          listener.onFail();
      } else if ("0".equals(type)) {
        if (listener != null)
          listener.onCancel();
      } else {
        if (listener != null)
          listener.onError();
      }
      TjPayActivity.this.finish();
    }
  }

  public void setNormalTheme() {
    // Makes the status bar translucent with dark icons; if the dark-icon call reports failure, a
    // fixed status bar color is set instead.
    StatusBarUtil.setRootViewFitsSystemWindows(this, true);
    StatusBarUtil.setTranslucentStatus(this);
    if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
      StatusBarUtil.setStatusBarColor(this, 0x55000000);
    }
  }

}
