/*
 * Socket client that joins a shared online session: the access token and chosen languages go into
 * its headers and connection URL, and incoming text is ignored. setLanguage and setAccessToken
 * fill public fields that buildWebSocketUrl and buildHeaders read later, so they must be called
 * before those run. Once open, a ping goes out every ten seconds on an IO thread. Three failed
 * sends in a row force a reconnect, and closing stops the pings.
 */
package transcribe;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util.AppInfo;
import app.util.Logger;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.base.data.network.websocket.BaseWebSocketManager;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import collection.CollectionUtils;
import exception.ErrorException;

public class ShareWebSocket extends BaseWebSocketManager {

    /**
     * Empty defaults put empty values, not the word null, into the URL and headers until the
     * setters run.
     */
    public String accessToken = "";
    public String transferLang = "";
    public String translateLang = "";
    public String synthesisLang = "";
    public boolean multiTranslate = false;
    /**
     * Current heartbeat subscription; each open disposes the previous one and replaces it.
     */
    public Disposable heartbeatDisposable;
    /**
     * Consecutive failed pings, reset to 0 by a successful send, an open, a close or a triggered
     * reconnect.
     */
    public int failCount = 0;

    public ShareWebSocket(ShareMessageListener listener) {
        super("ShareWebSocket", listener);
    }

    /**
     * Builds the synthesis list only when the source language type is "1": it keeps the selected
     * targets of type "1" and joins their codes with commas. Targets en(1), fr(2), ja(1) give
     * "en,ja" once the trailing comma is cut.
     */
    public final String buildTargetLanguageParam(SIRecordingLanguage language) {
        // 源语言类型为 1 时，拼接类型同为 1 的目标语言作为合成语言
        SILanguageResponse.Language sourceLanguage = language.getSourceLanguage();
        if (sourceLanguage == null) {
            return "";
        }
        if (!"1".equalsIgnoreCase(sourceLanguage.getLangType())) {
            return "";
        }
        List<SILanguageResponse.Language> selectList = language.getSelectTargetLanguageList();
        if (CollectionUtils.isEmpty(selectList)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (SILanguageResponse.Language targetLanguage : selectList) {
            if ("1".equalsIgnoreCase(targetLanguage.getLangType())) {
                builder.append(targetLanguage.getLang()).append(",");
            }
        }
        int length = builder.length();
        // When no target matches, the builder stays empty, and returning here avoids substring(0,
        // -1).
        if (length <= 0) {
            return "";
        }
        return builder.toString().substring(0, length - 1);
    }

    /**
     * The source code becomes transferLang, and every selected target, whatever its type, goes
     * into translateLang. A null source or an empty list keeps the previous value of that field.
     */
    public void setLanguage(SIRecordingLanguage language, boolean multiTranslate) {
        SILanguageResponse.Language sourceLanguage = language.getSourceLanguage();
        if (sourceLanguage != null) {
            transferLang = sourceLanguage.getLang();
        }
        List<SILanguageResponse.Language> selectList = language.getSelectTargetLanguageList();
        if (CollectionUtils.isNotEmpty(selectList)) {
            StringBuilder builder = new StringBuilder();
            for (SILanguageResponse.Language targetLanguage : selectList) {
                builder.append(targetLanguage.getLang()).append(",");
            }
            translateLang = builder.toString().substring(0, builder.length() - 1);
        }
        synthesisLang = buildTargetLanguageParam(language);
        this.multiTranslate = multiTranslate;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String buildWebSocketUrl() throws ErrorException {
        // traceId is the current time in milliseconds, so each build gives a different URL.
        final StringBuilder builder = new StringBuilder(webSocketUrl);
        builder.append("/OnlineManagementService");
        builder.append("/?");
        builder.append("traceId").append("=").append(System.currentTimeMillis());
        builder.append("&transferLang").append("=").append(transferLang);
        builder.append("&translateLang").append("=").append(translateLang);
        builder.append("&synthesisLang").append("=").append(synthesisLang);
        builder.append("&multiTranslateFlag").append("=").append(multiTranslate ? 1 : 0);
        return builder.toString();
    }

    @Override
    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("accessToken", accessToken);
        headers.put("X-Biz-Id", appKeyConfig.getTitle());
        headers.put("X-platform-version", AppInfo.getVersionName(ElsaviaFramework.getInstance().getApplication()));
        headers.put("X-platform-type", "android");
        headers.put("X-Main-Version", appKeyConfig.getHint());
        headers.put("hiseeClientVersion", "415");
        return headers;
    }

    @Override
    public void onTextMessage(WebSocketClient data, String s) {
    }

    @Override
    public void onOpen(WebSocketClient webSocket, ServerHandshake handshake) {
        super.onOpen(webSocket, handshake);
        failCount = 0;
        // Any earlier heartbeat is cancelled first so a reopen never leaves two timers pinging.
        cancelPingHeartbeat();
        // The interval starts with zero delay, so the first ping goes out at once; an error ends
        // the stream and is only logged.
        heartbeatDisposable = Flowable.interval(0L, 10L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(this::onHeartbeat, this::onHeartbeatError);
    }

    private void onHeartbeat(Long l) throws Throwable {
        boolean isSend = sendText("{\"action\":\"ping\"}");
        if (isSend) {
            failCount = 0;
        } else {
            failCount++;
            Logger.warn("ShareWebSocket", "心跳发送失败，当前连续失败次数: " + failCount);
            // Failures at 0 s, 10 s and 20 s reach 3 and trigger reconnect; the count then
            // restarts, so the next reconnect needs three new failures.
            if (failCount >= 3) {
                Logger.warn("ShareWebSocket", "心跳连续失败超过阈值，主动触发重连");
                failCount = 0;
                reconnect();
            }
        }
    }

    private void onHeartbeatError(Throwable e) throws Throwable {
        Logger.error(tag, e);
    }

    @Override
    public void onClose(WebSocketClient webSocket, int code, String reason, boolean remote) {
        super.onClose(webSocket, code, reason, remote);
        failCount = 0;
        // Pinging stops once the socket is closed, and the open handler starts a fresh timer.
        cancelPingHeartbeat();
    }

    public final void cancelPingHeartbeat() {
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
    }

}
