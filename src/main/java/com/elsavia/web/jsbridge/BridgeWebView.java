package com.elsavia.web.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bridge.BridgeCallback;
import bridge.JsMessageHandler;

/**
 * A WebView with a JavaScript bridge: the page calls native handlers by name
 * (window.WebViewJavascriptBridge.callHandler(name, data, callback)) and native code calls the
 * page's handlers (callHandler). Messages are JSON: a call {handlerName, data, callbackId}, an
 * answer {responseId, responseData}. The page sends them to the "ElsaviaBridge" interface's send;
 * native code hands them to the page's _handleMessageFromNative. Handlers run on the main thread.
 */
public class BridgeWebView extends WebView {
    public static final String INTERFACE_NAME = "ElsaviaBridge";
    /** The page side of the bridge, injected when a page has finished loading. */
    public static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},id=0;function send(m){ElsaviaBridge.send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};if(cb){var c='cb_'+(++id);cbs[c]=cb;m.callbackId=c;}send(m);},"
            + "registerHandler:function(n,h){hs[n]=h;},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var cb=cbs[m.responseId];delete cbs[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=hs[m.handlerName];if(h)h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, JsMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, BridgeCallback> callbacks = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JsMessageHandler defaultHandler;
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addJavascriptInterface(this, INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, JsMessageHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Handles the page's calls of names that no handler is registered under. */
    public void setDefaultHandler(JsMessageHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler; the page's answer goes to callback (which may be null). */
    public void callHandler(String handlerName, String data, BridgeCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                String callbackId;
                synchronized (callbacks) {
                    callbackId = "native_" + (++nextCallbackId);
                }
                callbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        dispatch(message);
    }

    /** Called by the page with one JSON message. */
    @JavascriptInterface
    public void send(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        mainHandler.post(() -> receive(message));
    }

    private void receive(JSONObject message) {
        String responseId = message.optString("responseId");
        if (!responseId.isEmpty()) {
            BridgeCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.optString("responseData"));
            }
            return;
        }
        JsMessageHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        String callbackId = message.optString("callbackId");
        BridgeCallback answer = callbackId.isEmpty() ? null : data -> respond(callbackId, data);
        handler.onMessage(message.optString("data"), answer);
    }

    private void respond(String callbackId, String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            message.put("responseData", data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        dispatch(message);
    }

    private void dispatch(JSONObject message) {
        String script = "javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + message + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(script);
        } else {
            mainHandler.post(() -> loadUrl(script));
        }
    }
}
