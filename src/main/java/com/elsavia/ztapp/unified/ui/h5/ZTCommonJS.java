/*
 * Receives calls from web pages through a WebView JavaScript interface and turns them into Handler
 * messages for the hosting activity. Each exported method checks its condition, then sends an
 * empty message with one of the MSG codes to the handler set through setHandler. Nothing is sent
 * while that handler is null.
 */
package com.elsavia.ztapp.unified.ui.h5;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.manager.UnifiedAccountManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：通用JSJava类
 */
public class ZTCommonJS {
    private static final String TAG = "ZTCommonJS1";
    private Context context;
    public ZTCommonJS(Context c) {
        this.context = c;
    }

    /**
     * The host's handler must switch on these same values; 103 equals the cancellation screen's
     * own message code.
     */
    public static final int MSG_GO_ACCOUNT_BACK = 101;
    public static final int MSG_GO_ACCOUNT_UNBIND = 100;
    public static final int MSG_GO_ACCOUNT_OFFLINE = 102;
    public static final int MSG_GO_ACCOUNT_CANCELATION = 103;
    public Handler handler;

    /**
     * Called on the WebView's JavaScript thread, so UI work is left to the handler. Example:
     * {"type":"logoutSuc"} sends 103, and {"type":"sidInvalid","extra":{"case":"delDataSuc"}} also
     * sends 103. Any other type or case sends nothing. Missing keys throw JSONException, which is
     * only printed.
     */
    @JavascriptInterface
    public void onJsEvent(String eventString){
        LogUtils.e("js - ",eventString);
        try {
            JSONObject jsonObject = new JSONObject(eventString);
            String type = (String) jsonObject.get("type");
            int closeType;
            switch (type){
                case "sidInvalid":
                    closeType = 1;
                    break;
                case "logoutSuc":
                    closeType = 2;
                    break;
                default:
                    closeType = 3;
            }
            switch (closeType){
                case 1:
                    JSONObject extraObject = (JSONObject) jsonObject.get("extra");
                    String extraCase = (String) extraObject.get("case");
                    if(extraCase.equals("delDataSuc")){
                        if(handler!=null){
                            handler.sendEmptyMessage(MSG_GO_ACCOUNT_CANCELATION);
                        }
                    }
                    break;
                case 2:
                    if(handler!=null){
                        handler.sendEmptyMessage(MSG_GO_ACCOUNT_CANCELATION);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getInitData(String value){
        // The unbind message is only sent while the account manager reports a logged-in user;
        // otherwise the page receives no ids.
        if(UnifiedAccountManager.getInstance().isLogin()){
            if(handler!=null){
                handler.sendEmptyMessage(MSG_GO_ACCOUNT_UNBIND);
            }
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void navigationBackAction(){
        if(handler!=null){
            handler.sendEmptyMessage(MSG_GO_ACCOUNT_BACK);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
