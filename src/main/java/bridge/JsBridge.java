package bridge;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * The receipt page's JavaScript interface ("AndroidJs"): the page asks for its start data, reports
 * an expired session or asks to close; each turns into a message to the screen's handler.
 */
public class JsBridge {
    private static final int MSG_INIT_DATA = 100001;
    private static final int MSG_SESSION_EXPIRED = 100002;
    private static final int MSG_CLOSE = 100003;

    private final Handler handler;

    public JsBridge(Activity activity, Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void getInitData(String value) {
        handler.sendEmptyMessage(MSG_INIT_DATA);
    }

    @JavascriptInterface
    public void onJsEvent(String eventString) {
        String type = "";
        try {
            type = new JSONObject(eventString).optString("type");
        } catch (Exception ignored) {
        }
        if ("sidInvalid".equals(type)) {
            handler.sendEmptyMessage(MSG_SESSION_EXPIRED);
        }
    }

    @JavascriptInterface
    public void navigationBackAction() {
        handler.sendEmptyMessage(MSG_CLOSE);
    }
}
