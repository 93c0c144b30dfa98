/*
 * Keeps one WebSocket client connected for subclasses, which supply the URL and handshake headers,
 * and reports state changes to a WebSocketCallback. connect, reconnect and the reconnect task all
 * end in connectService, which closes any old client through release and opens a new
 * ListenerWebSocketClient whose events return through the WebSocketEventListener methods. Those
 * callbacks check isCurrentClient, so a replaced client cannot change the flags. onClose drives
 * retries, with up to five delayed attempts in a row while heartbeatValid holds, and each send
 * renews heartbeatValid for ten seconds. Both timers share one Handler, so resetState drops them
 * together.
 */
package com.elsavia.film.base.data.network.websocket;

import android.os.Handler;
import android.os.Looper;

import json.JsonUtils2;
import app.util.Logger;
import app.log.NetworkUtils;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.base.FilmModuleManager;

import lifecycle.owner.TextConfig;

import exception.ErrorException;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONObject;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public abstract class BaseWebSocketManager implements WebSocketEventListener { //WebSocket 类

    /**
     * May be null, and onOpen, onClose and onError each check it before notifying.
     */
    public final WebSocketCallback<?> listener;
    public final String tag;
    /** The WebSocket base URL the subclasses build their URLs on. */
    public final String webSocketUrl;
    public final TextConfig appKeyConfig;

    // Volatile: onClose and onError write these without the lock.
    public volatile ListenerWebSocketClient client;
    public volatile boolean connected = false;
    public boolean reconnectEnabled = true;//是否需要重连，手动断开后不需要重连自动连接
    /**
     * 发送消息后置为有效，10秒内没有再发送则失效；失效后连接关闭时不再重连
     */
    public boolean heartbeatValid = true;
    /**
     * Set true by release only when an open socket was sent endSession; cleared by resetState and
     * by onOpen, onClose and onError of the current client.
     */
    public boolean released = false;
    /**
     * Set in connectService just before the handshake starts, and cleared when the current client
     * opens, closes or errors, or by resetState; while it is true, further connectService calls
     * return at once.
     */
    public volatile boolean connecting = false;
    /**
     * Counts the reconnects onClose has scheduled in a row; onOpen, disconnect and reconnect set
     * it back to 0.
     */
    public volatile int retryCount = 0;
    /**
     * Bound to the main looper, so the heartbeat and reconnect tasks both run on the main thread,
     * and reconnectTask enters connectService from there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BaseWebSocketManager(WebSocketCallback<?> listener) {
        this("WebSocket", listener);
    }

    public BaseWebSocketManager(String tag, WebSocketCallback<?> listener) {
        this.tag = tag;
        this.listener = listener;
        // The URL and the key config are read once here, so a URL set in FilmModuleManager later
        // does not reach this manager.
        webSocketUrl = FilmModuleManager.getInstance().getWebSocketUrl();
        appKeyConfig = FilmModuleManager.getInstance().getAppKeyConfiguration();
    }

    private static final long HEARTBEAT_INTERVAL_MS = 10000;//  10秒

    private void markHeartbeatExpired() {
        this.heartbeatValid = false;
    }

    /**
     * Only clears heartbeatValid and never closes the socket. The effect shows at the next
     * onClose.
     */
    public final Runnable heartbeatTask = () -> {
        markHeartbeatExpired();
    };

    public final void scheduleHeartbeat() {
        // Cancelling first keeps a single pending expiry, so validity always ends 10 seconds after
        // the most recent call.
        cancelHeartbeat();
        this.heartbeatValid = true;
        handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);
    }

    public final void cancelHeartbeat() {
        handler.removeCallbacks(heartbeatTask);
    }

    public final void scheduleReconnect(int retry) {
        cancelReconnect();
        // The delay is never below 2000 ms: retry 0 or 1 gives 2000 ms, retry 2 gives 4000 ms, and
        // retry 4 gives 8000 ms.
        long delay = Math.max(2 * 1000L, retry * 2000L);
        handler.postDelayed(reconnectTask, delay);
    }

    /**
     * Runs connectService, which returns without doing anything if reconnecting is off or a
     * connection is open or opening.
     */
    public final Runnable reconnectTask = this::connectService;

    public final void cancelReconnect() {
        handler.removeCallbacks(reconnectTask);
    }

    /***
     * 构建websocket连接地址，参见子类实现
     */
    public abstract String buildWebSocketUrl() throws ErrorException;

    /***
     * 构建握手时发送的自定义header，参见子类实现
     */
    public abstract HashMap<String, String> buildHeaders();

    /**
     * Returns at once when already released. It sends endSession before closing only if the socket
     * is open. Then the client is closed and set to null, so later callbacks from the old client fail
     * isCurrentClient.
     */
    public final synchronized void release() {
        if (released) {
            return;
        }
        // Stops a pending reconnect from opening a new socket right after this one is released.
        cancelReconnect();
        if (isOpen()) {
            Logger.info(tag, "release() ");
            try {
                JSONObject jo = new JSONObject();
                jo.put("action", "endSession");
                client.send(jo.toString());
                released = true;
                client.close();
            } catch (Exception e) {
                Logger.error(tag, "release error", e);
            }
        }
        // Runs whether or not the socket was open, so a client that is still handshaking is closed
        // too.
        if (client != null) {
            client.close();
        }
        this.client = null;
    }

    public boolean isReleased() {
        return released;
    }

    /***
     * 手动连接/重连
     */
    public synchronized void connect() {
        Logger.info(tag, "connect()");
        // Must be true before connectService, which returns at once otherwise.
        reconnectEnabled = true;
        release();
        resetState();
        // Comes after resetState, because resetState removes every callback on the handler and
        // would drop a heartbeat posted before it.
        scheduleHeartbeat();
        connectService();
    }

    public synchronized void connectService() {
        if (!reconnectEnabled) {
            return;
        }
        if (this.connected) {
            return;
        }
        if (this.connecting) {
            return;
        }

        Logger.info(tag, "connectService()");
        cancelReconnect();
        this.connecting = true;
        // Closes the previous client before a new one is built, so only the client created below
        // can pass isCurrentClient.
        release();
        try {
            String webSocketFullUrl = buildWebSocketUrl();
            Logger.info(tag, "webSocketFullUrl = " + webSocketFullUrl);
            HashMap<String, String> headerMap = buildHeaders();
            Logger.info(tag, "headerMap=" + headerMap);

            // A malformed URL makes URI.create throw, which the generic catch reports through
            // onError.
            URI uri = URI.create(webSocketFullUrl);
            client = new ListenerWebSocketClient(uri, headerMap, this);
            // The handshake runs in the background; its result comes back through onOpen, onError
            // or onClose.
            client.connect();
        } catch (ErrorException e) {
            // client may be null here if buildWebSocketUrl or buildHeaders threw. onError clears
            // connecting so a later call can try again.
            onError(client, e);
        } catch (Exception e) {
            Logger.error(tag, "connectClient error", e);
            onError(client, e);
        }
    }

    /***
     * 手动断开
     */
    public synchronized void disconnect() {
        // With this false, onClose reports DISCONNECT and skips reconnecting, and onOpen closes a
        // connection that completes afterwards.
        reconnectEnabled = false;
        retryCount = 0;
        Logger.info(tag, "disconnect()");
        release();
        resetState();
    }

    /***
     * websocket是否已经建立链接
     */
    public synchronized boolean isOpen() {
        return client != null && client.isOpen();
    }

    public boolean isCurrentClient(WebSocketClient webSocket) {
        return webSocket == this.client;
    }

    /***
     * 手动重连
     */
    public synchronized void reconnect() {
        // Unlike connect, this leaves reconnectEnabled as it is and schedules no heartbeat.
        retryCount = 0;
        release();
        resetState();
        connectService();
    }

    /**
     * Leaves heartbeatValid and retryCount as they are.
     */
    public final synchronized void resetState() {
        released = false;
        connected = false;
        connecting = false;
        // A null token removes everything posted to this handler, both heartbeatTask and
        // reconnectTask.
        handler.removeCallbacksAndMessages(null);
    }

    /***
     * 发送文本信息
     */
    public synchronized boolean sendText(String text) {
        Logger.info(tag, "sendMessage text=" + text);
        boolean success = false;
        // A null text returns before the heartbeat is rescheduled; any other text renews it even
        // when the socket is closed or the send throws.
        if (text == null) {
            return false;
        }
        if (isOpen()) {
            try {
                client.send(text);
                success = true;

            } catch (Exception e) {
                Logger.error(tag, "sendMessage error", e);

            }
        }
        scheduleHeartbeat();
        return success;
    }

    /***
     * 发送byte数据
     * @param bytes  需要发送的byte数据
     * @return 是否发送成功
     */
    public synchronized boolean sendBytes(byte[] bytes) {
        boolean success = false;
        if (bytes == null) {
            // As in sendText, only null skips the heartbeat renewal.
            return false;
        }
        if (isOpen()) {
            try {
                client.send(bytes);
                success = true;
            } catch (Exception e) {
                Logger.error(tag, "sendMessage error", e);
            }
        }
        scheduleHeartbeat();
        return success;
    }

    @Override
    public synchronized void onOpen(WebSocketClient webSocket, ServerHandshake handshakeData) {
        // Ignores a client that release has already replaced.
        if (!isCurrentClient(webSocket)) {
            return;
        }
        Logger.info(tag, "webSocket onOpen count=" + retryCount);
        // Resetting here makes the next close start again at the first retry with its 2000 ms
        // delay.
        retryCount = 0;
        released = false;
        connected = true;
        connecting = false;
        if (null != listener) {
            listener.onConnected();
        }
        // disconnect may have run while this connection was still opening, so the late connection
        // is closed here.
        if (!reconnectEnabled) {
            disconnect();
        }
    }

    /**
     * Like onError, this takes no lock: the socket calls both while holding its own, and release
     * closes the socket while holding this one, so taking both here could deadlock.
     */
    @Override
    public void onClose(WebSocketClient webSocket, int code, String reason, boolean remote) {
        Logger.info(tag, "onClose(),code=" + code + ",reason=" + reason + ",remote=" + remote);
        // Only the flags depend on the current client; the handshake code checks below run for any
        // client.
        if (isCurrentClient(webSocket)) {
            released = false;
            connected = false;
            connecting = false;
        }
        String desc = "";
        // The close reason is parsed as JSON carrying a code and a desc; if it does not parse, the
        // checks are skipped.
        WebSokcetHandshakeExceptionResponse response = JsonUtils2.fromJson(reason, WebSokcetHandshakeExceptionResponse.class);
        if (response != null) {
            desc = response.getDesc();
            String errorCode = response.getCode();
            // Code 222222 maps to REJECT_HANDSHAKE and 340006 to MAXIMUM_CONNECTION, and both
            // return without any retry.
            if ("222222".equals(errorCode)) {
                if (listener != null) {
                    listener.onDisconnect(CloseReason.REJECT_HANDSHAKE, desc, remote);
                }
                Logger.info(tag, "自定义错误码，不重连！");
                return;
            } else if ("340006".equals(errorCode)) {
                if (listener != null) {
                    listener.onDisconnect(CloseReason.MAXIMUM_CONNECTION, desc, remote);
                }
                Logger.info(tag, "自定义错误码，不重连！");
                return;
            }

        }
        if (!isCurrentClient(webSocket)) {
            Logger.info(tag, "当前onClose回调不是连接的对象");
            return;
        }
        // Trace: the first close, with count 0, reports OTHER and schedules a retry after 2000 ms,
        // raising the count to 1; the fifth close, with count 4, schedules a retry after 8000 ms
        // and raises it to 5; the sixth close goes to the else branch. If heartbeatValid is false,
        // even the first close goes there.
        if (retryCount < 5 && heartbeatValid) {
            // Only the first close in a run of retries notifies the listener.
            if (listener != null && retryCount == 0) {
                listener.onDisconnect(reconnectEnabled ? CloseReason.OTHER : CloseReason.DISCONNECT, reason, remote);
            }
            if (!reconnectEnabled) {

                Logger.info(tag, "手动断开不重连");

                return;
            }
            // Without a network no retry is scheduled and retryCount stays as it is, so no further
            // attempt starts until connect or reconnect is called.
            if (!NetworkUtils.isConnected(ElsaviaFramework.getInstance().getApplication())) {
                Logger.info(tag, "当前网络未开启不重连！");
                return;
            }

            scheduleReconnect(retryCount);
            retryCount++;
            Logger.info(tag, "连接关闭，第" + retryCount + "次尝试重连");

        } else {
            cancelReconnect();
            if (listener != null) {
                Logger.info(tag, "重试最大次数" + retryCount + "次后失败，不再重试");
                listener.onDisconnect(CloseReason.RECONNECT_TIMEOUT, desc, remote);
            }
        }
    }

    @Override
    public void onBinaryMessage(WebSocketClient webSocket, ByteBuffer data) {
        // 子类可重写以处理字节流数据
    }

    @Override
    public void onError(WebSocketClient webSocket, Throwable t) {
        Logger.error(tag, "onError()", t);
        // Only the current client clears the flags, but the listener hears every error, including
        // errors from connectService where client may be null.
        if (isCurrentClient(webSocket)) {
            connected = false;
            released = false;
            connecting = false;
        }
        if (listener != null) {
            listener.onError(t);
        }
    }
}
