/*
 * Keeps one process-wide WebSocket client that streams audio for live subtitles and hands the
 * replies to a WebSocketCallback. connect builds the URL query from rttId and language, signs the
 * request headers and opens a SocketClient, which reports back through the SocketListener methods
 * here. Text frames are routed by their type field: original transcript goes to onSend and
 * translation to onReceive, while sendAudio pushes raw bytes out. Unexpected closes trigger up to
 * five delayed reconnects through retryTimer, gated by allowConnect and by the connecting,
 * isConnected and closing flags that the callbacks reset. scheduleConnect must run before start,
 * and rttId and language must be set before connecting.
 */
package app.subtitle2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.log.DelayedTimer;
import app.log.SignUtils;
import app.util.AppInfo;
import app.util.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.data.constants.NetworkUrlConstants;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;

/**
 * Video 字幕WebSocket
 */
public class RealtimeWebSocket implements SocketListener {

    /**
     * Holder idiom: class initialization creates the instance lazily, on the first getInstance
     * call, and only once.
     */
    private static class SingletonHolder {
        private static final RealtimeWebSocket INSTANCE = new RealtimeWebSocket();

        public static RealtimeWebSocket getInstance() {
            return RealtimeWebSocket.SingletonHolder.INSTANCE;
        }
    }

    public static RealtimeWebSocket getInstance() {
        return RealtimeWebSocket.SingletonHolder.getInstance();
    }

    private final String TAG = getClass().getSimpleName();
    private final String TRANSCRIPT_TYPE = "transcript";
    private final String TRANSLATE_TYPE = "translate";
    private final String CONTENT_KEY = "content";
    /**
     * Computed once when the class loads, so a base URL that NetworkUrlConstants returns later is
     * not picked up.
     */
    private static final String WS_URL = NetworkUrlConstants.getNewWebSocketUrl() +
            "/WSRecordService/RealTimeTranscriptService/v3/startAndListen";
    /**
     * Static, so at most one client is live at a time; connect releases the old one before
     * building a new one.
     */
    private static SocketClient currentSocket;
    /**
     * Built only by scheduleConnect, which must run before start or any close, since connect and
     * onClose use it without a null check.
     */
    private static DelayedTimer retryTimer;

    /**
     * Gate read by connect, onClose and onHandshake; false stops reconnecting and closes a
     * connection that opens late.
     */
    private boolean allowConnect = true;
    /**
     * True while a connect attempt is in flight, so connect does not start a second client;
     * onHandshake, onClose, onError and resetFlags clear it.
     */
    private boolean connecting = false;
    private boolean isConnected;
    /**
     * Milliseconds between a close and the next attempt, read only when scheduleConnect builds the
     * timer, so changing it afterwards does not affect an existing timer.
     */
    private long reconnectDelay = 3000L;
    /**
     * Consecutive closes without a successful handshake; onHandshake sets it back to 0, and once
     * it reaches 5 onClose stops retrying.
     */
    private int reconnectCount = 0;
    /**
     * Set by release after endSession is sent, which turns later release calls into no-ops until a
     * callback or resetFlags clears it.
     */
    private boolean closing = false;
    private String rttId;
    private FilmLanguage language;
    private WebSocketCallback listener;
    private long startTime = 0;
    /**
     * Cleared by the first sendAudio call, so startTime holds the time of the first audio send of
     * this instance; nothing here sets it back to true.
     */
    private boolean firstSend = true;
    private boolean firstMessage = true;

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Trace with allowConnect true: the first close (count 0) notifies the listener, starts
        // the timer and sets count to 1. Closes at counts 1 through 4 retry silently. A close at
        // count 5 skips retrying and reports code -1000. With allowConnect false, only a close at
        // count 0 notifies, and no retry is scheduled.
        Logger.debug(TAG, "onClose(code=" + code + ",reason=" + reason + ",remote=" + remote + ")");
        closing = false;
        isConnected = false;
        connecting = false;
        if (reconnectCount < 5) {
            // 只在第一次断开时通知
            if (listener != null && reconnectCount == 0) {
                showErrorToast(code);
                listener.onDisconnect(code, reason, remote);
            }
            if (!allowConnect) {
                return;
            }
            // The timer calls connect after reconnectDelay; connect checks the gate and flags
            // again before opening anything.
            retryTimer.start();
            reconnectCount++;
            Logger.debug(TAG, "引擎非正常关闭，第" + reconnectCount + "次尝试重连");
        } else if (listener != null) {
            Logger.debug(TAG, "重试最大次数--" + reconnectCount + "次后失败，不再重试");
            listener.onDisconnect(-1000, reason, remote);
        }
    }

    @Override
    public void onFrameReceived() {
    }

    @Override
    public void onHandshake(ServerHandshake response) {
        Logger.debug(TAG, "onOpen()," + "count=" + reconnectCount);
        LogConfig.enabled = false;
        reconnectCount = 0;
        closing = false;
        isConnected = true;
        connecting = false;

        if (listener != null) {
            listener.onConnectionState(false);
        }

        // 建立连接后再次设置不允许连接，确保停止会话不会继续连接
        if (!allowConnect) {
            // 马上关闭
            releaseSilently();
        }
    }

    @Override
    public void onTextMessage(String jsonMessage) {
        Logger.debug(TAG, "onMessage(message=" + jsonMessage + ")");
        if (firstMessage) {
            long time = System.currentTimeMillis();
            firstMessage = false;
        }
        JSONObject rq = JSON.parseObject(jsonMessage);
        final String action = rq.getString("action");
        // The server ends the session with this action. Forcing the count to 5 means the close
        // caused by releaseSilently is not retried, and the listener gets code -1000 instead.
        if (!TextUtils.isEmpty(action) && "rttTimeLimit".equalsIgnoreCase(action)) {
            if (listener != null) listener.onReconnect();
            reconnectCount = 5;
            releaseSilently();
            return;
        }
        // Frames without a type are dropped, as are types other than transcript or translate.
        String type = rq.getString("type");
        if (type == null) {
            return;
        }
        // The whole raw JSON string is forwarded to the listener, not just its content field.
        if (TRANSCRIPT_TYPE.equals(type)) {
            //处理原文
            if (jsonMessage != null) {
                if (jsonMessage.length() == 0) {
                    return;
                }
                if (listener != null) listener.onSend(jsonMessage);
            }
        } else if (TRANSLATE_TYPE.equals(type)) {
            //处理翻译
            if (jsonMessage != null) {
                if (jsonMessage.length() == 0) {
                    return;
                }
                if (listener != null) listener.onReceive(jsonMessage);
            }
        }
    }

    /**
     * The signature covers the path, the method and the same X- values, including one shared
     * utcTime and requestId, that are sent as headers, so the signed and sent values match. The
     * signed path must stay equal to the path in WS_URL. If generateSignature throws, the request
     * goes out without a signature header.
     */
    private HashMap<String, String> buildHeaders() {
        String utcTime = SignUtils.getCurrentDate();
        String requestId = SignUtils.generateRequestId();

        // 1. 用于签名的参数
        HashMap<String, String> paramsForSign = new HashMap<>();
        paramsForSign.put("path", "/WSRecordService/RealTimeTranscriptService/v3/startAndListen");
        paramsForSign.put("method", "GET");
        paramsForSign.put("X-App-Id", "YOUR_APP_ID");
        paramsForSign.put("X-Access-Key", "YOUR_ACCESS_KEY");
        paramsForSign.put("X-Algorithm-Ver", "2");
        paramsForSign.put("X-Header-List-Ver", "1");
        paramsForSign.put("X-UTCTime", utcTime);
        paramsForSign.put("X-Random", requestId);

        // 2. 构造请求头
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-App-Id", "YOUR_APP_ID");
        headers.put("X-Access-Key", "YOUR_ACCESS_KEY");
        headers.put("X-UTCTime", utcTime);
        headers.put("X-Random", requestId);
        headers.put("X-Header-List-Ver", "1");
        headers.put("X-Algorithm-Ver", "2");
        try {
            headers.put("signature", SignUtils.generateSignature(paramsForSign, "YOUR_SIGNING_SECRET"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("Charset", "utf-8");
        headers.put("Connection", "keep-alive");
        headers.put("Content-Type", "application/json");
        headers.put("X-Platform", "Android");
        headers.put("X-Session-Id", FilmModuleManager.getInstance().getSessionId());
        headers.put("X-Biz-Id", FilmModuleManager.getInstance().getAppKeyConfiguration().getTitle());
        headers.put("authType", "account");
        headers.put("X-platform-type", "android");
        headers.put("X-Main-Version", FilmModuleManager.getInstance().getAppKeyConfiguration().getHint());
        headers.put("X-platform-version", AppInfo.getVersionName(ElsaviaFramework.getInstance().getApplication()));
        Logger.debug(TAG, "header= " + headers.keySet());
        return headers;
    }

    /**
     * Example: original "en", translate language "zh" with langType 1 and rttId "r1" gives
     * lang=en&translate=true&translateDestLang=zh&trans_type=stream_auto_cnen&rttId=r1. A langType
     * outside 1–6 adds no trans_type. With no language set, the query is just rttId=r1. An empty
     * rttId returns null.
     */
    private String buildQuery() {
        if (TextUtils.isEmpty(rttId)) {
            return null;
        }
        StringBuilder param = new StringBuilder();
        if (this.language != null) {
            param.append("lang=").append(this.language.getOriginalLan());
            FilmLanguage.TranslateLanguage tl = this.language.getTranslateLanguage();
            if (tl != null) {
                param.append("&translate=true");
                param.append("&translateDestLang=").append(tl.getLan());
                int langType = tl.getLangType();
                if (langType == 1) {
                    param.append("&trans_type=stream_auto_cnen");
                }
                if (langType == 2 || langType == 3 || langType == 4 || langType == 5 || langType == 6) {
                    param.append("&trans_type=normal");
                }
            }
            param.append("&rttId=").append(this.rttId);
        } else {
            param.append("rttId=").append(this.rttId);
        }
        return param.toString();
    }

    /**
     * Order matters here. Cancelling the timer stops a pending retry from firing a second attempt.
     * Setting connecting before release keeps re-entrant calls out. release then closes any
     * previous client that is still open. If building or connecting the client throws, the error
     * is only logged, and connecting stays true until resetFlags or a socket callback clears it.
     */
    private void connect() {
        if (!allowConnect || isConnected || connecting) {
            return;
        }
        retryTimer.cancel();
        connecting = true;
        release();
        final String serviceUrl = WS_URL + "?" + buildQuery();
        Logger.debug(TAG, "serviceUrl = " + serviceUrl);
        try {
            currentSocket = new SocketClient(URI.create(serviceUrl), buildHeaders());
            currentSocket.setListener(this);
            currentSocket.connect();
        } catch (Exception e) {
            Logger.error(TAG, "connect()," + "error", e);
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void start() {
        connect();
    }

    @SuppressLint("CheckResult")
    public void releaseSilently() {
        release();
    }

    /**
     * Each call replaces retryTimer with a new timer whose expiry calls connect; the old timer's
     * reference is simply dropped.
     */
    public void scheduleConnect() {
        retryTimer = new DelayedTimer(reconnectDelay);
        retryTimer.setListener(this::connect);
    }

    /**
     * Acts only on a client that is open. It sends endSession before closing so the server ends
     * the session, then clears currentSocket. A client that exists but is not open is left as it
     * is.
     */
    public void release() {
        Logger.info(TAG, "release()," + "isWenSocketClosing=" + closing);
        if (closing) {
            return;
        }
        if (currentSocket != null && currentSocket.isOpen()) {
            try {
                JSONObject json = new JSONObject();
                json.put("action", "endSession");
                currentSocket.send(json.toString());
                closing = true;
                currentSocket.close();
                currentSocket = null;
            } catch (Exception e) {
                Logger.error(TAG, "release() error", e);
            }
        }
    }

    /**
     * Called from connectWebSocket so flags left over from an earlier session do not make connect
     * return early.
     */
    public void resetFlags() {
        this.connecting = false;
        this.isConnected = false;
        this.closing = false;
    }

    /**
     * Audio is dropped silently when no client is open. If the connection drops between the isOpen
     * check and send, the exception is logged instead of thrown.
     */
    public void sendAudio(byte[] audioData) {
        if (firstSend) {
            startTime = System.currentTimeMillis(); // 记录第一次发送音频的时间（毫秒）
            firstSend = false;
        }
        if (currentSocket != null && currentSocket.isOpen()) {
            try {
                currentSocket.send(audioData);
            } catch (WebsocketNotConnectedException e) {
                Logger.error(TAG, "sendMessage error", e);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        isConnected = false;
        closing = false;
        connecting = false;
        Logger.debug(TAG, "onError---" + e.getMessage());

        if (listener != null) {
            listener.onError(e);
        }
    }

    // 供外部调用
    public void setAllowConnect(boolean allowConnect) {
        this.allowConnect = allowConnect;
        Logger.info(TAG, "setAllowConnect(allowConnect=" + allowConnect + ")");
    }

    /**
     * Restores the retry budget and makes the next onClose notify the listener again.
     */
    public void resetReconnectCount() {
        reconnectCount = 0;
    }

    public void setLanguage(FilmLanguage language) {
        this.language = language;
    }

    public void setListener(WebSocketCallback listener) {
        this.listener = listener;
    }

    public void setRttId(String rttId) {
        this.rttId = rttId;
    }

    private void showErrorToast(int code) {
        Logger.debug("VideoWebSocket showErrorToast code: " + code);
    }
}
