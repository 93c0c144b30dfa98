/*
 * Socket client for real-time transcription and translation. It stores the chosen languages, voice
 * and engine, builds the service URL from them, and routes server JSON to a RealtimeListener by
 * its action field. setSessionInfo must supply the recording init data before a URL is built, or
 * building fails. updateLanguage compares new settings with the stored ones and reconnects an open
 * socket only when something changed. Some server actions also close the socket after notifying
 * the listener.
 */
package transcribe;

import app.util.AppInfo;
import app.util.Logger;

import android.text.TextUtils;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.network.websocket.BaseWebSocketManager;
import com.elsavia.film.base.data.response.AppConfigResponse;
import com.elsavia.simultaneous.interpretation.data.entity.SIRecordingLanguage;
import com.elsavia.simultaneous.interpretation.data.response.SIAccountInfoResponse;
import com.elsavia.simultaneous.interpretation.data.response.SILanguageResponse;
import com.elsavia.simultaneous.interpretation.data.response.SIRecordingInitResponse;

import java.util.HashMap;
import java.util.List;

import collection.CollectionUtils;
import exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;
import org.java_websocket.client.WebSocketClient;

public class TranscriptWebSocket extends BaseWebSocketManager {

    /**
     * Last applied settings: updateLanguage compares against them and buildWebSocketUrl reads
     * them.
     */
    public String sourceLang = "";
    public String targetLang = "";
    public String translateLanguages = "";
    public String speaker = "";
    public String speed = "";
    public String engineCode = "";
    public boolean multiTranslate = false;
    public SIRecordingInitResponse recordingInit;
    public SIAccountInfoResponse accountInfo;
    /**
     * The same listener is given to the base class and kept here with its own type, so the limit
     * and push-end hooks can be called.
     */
    public final RealtimeListener realtimeListener;

    public TranscriptWebSocket(RealtimeListener listener) {
        super(listener);
        this.realtimeListener = listener;
    }

    /**
     * Joins every code after the first, because updateLanguage sends the first target separately
     * as targetLang. [en, ja, ko] gives "ja,ko", and a list with one entry or none gives an empty
     * string.
     */
    public static String joinTargetLanguages(List<SILanguageResponse.Language> list) {
        String result = "";
        if (list.size() > 1) {
            StringBuilder value = new StringBuilder();
            for (int i = 1; i < list.size(); i++) {
                SILanguageResponse.Language selectLanguage = list.get(i);
                value.append(selectLanguage.getLang()).append(",");
            }

            result = value.substring(0, value.length() - 1);
        }
        return result;
    }

    public void pauseSession() {
        // Sends {"action":"pauseSession"} only while the socket is open; when it is closed the
        // call does nothing.
        if (isOpen()) {
            final JSONObject body = new JSONObject();
            try {
                body.put("action", "pauseSession");
            } catch (JSONException e) {
                Logger.error(e);
            }
            sendText(body.toString());
        }
    }

    public void updateLanguage(SIRecordingLanguage language, boolean multiTranslate, AppConfigResponse.RealtimeEngineOption option) {
        // A missing language, source or target list leaves every stored setting unchanged and does
        // not reconnect.
        if (language == null) {
            return;
        }
        SILanguageResponse.Language sourceLanguage = language.getSourceLanguage();
        if (sourceLanguage == null) {
            return;
        }
        List<SILanguageResponse.Language> targetList = language.getSelectTargetLanguageList();
        if (CollectionUtils.isEmpty(targetList)) {
            return;
        }
        // The first selected target supplies the destination language, the speaker code and the
        // speed.
        final SILanguageResponse.Language targetLanguage = targetList.get(0);
        final String lang = sourceLanguage.getLang();
        final String targetLang = targetLanguage.getLang();
        final String speaker = targetLanguage.getSelectNormalSpeakerCode();
        final String speed = targetLanguage.getDefaultSpeed();
        // Extra target languages are sent only in multi-translate mode; otherwise the stored value
        // becomes empty.
        final String translateLanguages = multiTranslate ? joinTargetLanguages(targetList) : "";
        // With no engine option, engineCode is empty, and engineChooseType is later left out of
        // the URL.
        final String engineCode = option == null ? "" : option.getEngineCode();

        // Returns only when all seven values match the stored ones; any difference stores them all.
        if (TextUtils.equals(lang, this.sourceLang)
                & TextUtils.equals(targetLang, this.targetLang)
                & TextUtils.equals(speaker, this.speaker)
                & TextUtils.equals(speed, this.speed)
                & TextUtils.equals(engineCode, this.engineCode)
                & TextUtils.equals(translateLanguages, this.translateLanguages)
                & (multiTranslate == this.multiTranslate)
        ) {
            return;
        }
        this.sourceLang = lang;
        this.targetLang = targetLang;
        this.translateLanguages = translateLanguages;
        this.speaker = speaker;
        this.speed = speed;
        this.engineCode = engineCode;
        this.multiTranslate = multiTranslate;

        // Only an open socket reconnects to pick up the new URL; a closed one just keeps the
        // values for the next URL build.
        if (isOpen()) {
            reconnect();
        }
    }


    /**
     * @param accountInfo 账户信息
     */
    public void setSessionInfo(SIAccountInfoResponse accountInfo, SIRecordingInitResponse recordingInit) {
        // buildWebSocketUrl reads both of these: recordingInit must not be null there, but
        // accountInfo may be.
        this.recordingInit = recordingInit;
        this.accountInfo = accountInfo;
    }

    @Override
    public String buildWebSocketUrl() throws ErrorException {
        // The URL starts from webSocketUrl, with the path appended to it.
        final StringBuilder builder = new StringBuilder(webSocketUrl);
        builder.append("/WSService/RealTimeTranscriptService/v3/startAndListen");
        builder.append("?");
        // This check runs after the path is appended but before any parameter, so a missing
        // recordingInit fails the whole build.
        if (recordingInit == null) {
            throw new ErrorException("初始化异常");
        }
        // Source, target and speaker must be non-empty; speed is not checked and is appended as
        // stored.
        if (TextUtils.isEmpty(sourceLang) | TextUtils.isEmpty(targetLang) | TextUtils.isEmpty(speaker)) {
            throw new ErrorException("转写语言异常");
        }
        builder.append("rttId=").append(recordingInit.getRttId());
        builder.append("&multiTranslateFlag=").append(multiTranslate ? "1" : "0");
        builder.append("&pptaw=200");
        if (!TextUtils.isEmpty(engineCode)) {
            builder.append("&engineChooseType=").append(engineCode);
        }
        // Hot-word and replace-word ids are added only in multi-translate mode with account info
        // present, and the two replace ids are joined by a comma.
        if (multiTranslate && accountInfo != null) {
            builder.append("&hotWordId=").append(accountInfo.getHotWordId());
            builder.append("&trans_replace_word_id=").append(accountInfo.getTransReplaceWordIdCnEn()).append(",").append(accountInfo.getTransReplaceWordIdEnCn());
        }
        // tts is 1 in single-target mode and 0 with multi-translate.
        builder.append("&").append("tts=").append(multiTranslate ? "0" : "1");
        builder.append("&").append("speaker=").append(speaker);

        builder.append("&").append("speed=").append(speed);
        // Source "ed" in single-target mode takes its own branch. There lang becomes "cn" followed
        // by the code, giving "cned", the destination is fixed to en, and translateLanguages is
        // left out.
        if (!multiTranslate && "ed".equalsIgnoreCase(sourceLang)) {
            builder.append("&transcript_mode=ed");
            builder.append("&").append("lang=cn").append(sourceLang);
            builder.append("&").append("translate=true");
            builder.append("&").append("translateDestLang=en");
        } else {
            builder.append("&").append("lang=").append(sourceLang);
            builder.append("&").append("translate=true");
            builder.append("&").append("translateDestLang=").append(targetLang);
            builder.append("&").append("translateLanguages=").append(translateLanguages);
        }
        // eng_pgsnum is 40 for cn, ed and en, 800 for ja and ko, and left out for any other
        // source.
        if ("cn".equalsIgnoreCase(sourceLang) || "ed".equalsIgnoreCase(sourceLang) || "en".equalsIgnoreCase(sourceLang)) {
            builder.append("&eng_pgsnum=40");
        } else if ("ja".equalsIgnoreCase(sourceLang) || "ko".equalsIgnoreCase(sourceLang)) {
            builder.append("&eng_pgsnum=800");
        }
        builder.append("&t=").append(System.currentTimeMillis());
        return builder.toString();
    }

    @Override
    public HashMap<String, String> buildHeaders() {
        final HashMap<String, String> headers = new HashMap<>();
        // The session id comes from the module manager, and authType marks account authentication
        // instead of an access token header.
        headers.put("X-Session-Id", FilmModuleManager.getInstance().getSessionId());
        headers.put("X-Biz-Id", appKeyConfig.getTitle());
        headers.put("authType", "account");
        headers.put("X-platform-type", "android");
        headers.put("X-Main-Version", appKeyConfig.getHint());
        headers.put("X-platform-version", AppInfo.getVersionName(ElsaviaFramework.getInstance().getApplication()));
        return headers;
    }

    @Override
    public void onTextMessage(WebSocketClient webSocket, String text) {
        // Messages that arrive after release are dropped before parsing.
        if (isReleased()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            String action = json.optString("action");
            String type = json.optString("type");
            Logger.info(tag, "onMessage() message=" + json);
            // Action matching ignores case except for pushEnd, which must match exactly; unknown
            // actions are logged above and otherwise ignored.
            if ("result".equalsIgnoreCase(action)) {
                if (realtimeListener != null) {
                    realtimeListener.onMessage(json);
                }
            } else if ("pushEnd".equals(action)) {
                if (realtimeListener != null) {
                    realtimeListener.onPushEnd();
                }
                // pushEnd and sparkLimit notify first and then disconnect, while the time-limit
                // actions only notify.
                disconnect();
            } else if ("rttTimeLimit".equalsIgnoreCase(action)) {
                if (realtimeListener != null) {
                    realtimeListener.onRttTimeLimit();
                }
            } else if ("tenMinRttTimeLimit".equalsIgnoreCase(action)) {
                if (realtimeListener != null) {
                    realtimeListener.onTenMinTimeLimit();
                }
            } else if ("sparkLimit".equalsIgnoreCase(action)) {
                if (realtimeListener != null) {
                    realtimeListener.onSparkLimit();
                }
                disconnect();
            } else if ("userTimeLimit".equalsIgnoreCase(action)) {
                if (realtimeListener != null) {
                    // The action name itself, "userTimeLimit", is passed as the message.
                    realtimeListener.onUserTimeLimit(action);
                }
            }
        } catch (JSONException e) {
            // Text that is not valid JSON is printed and dropped, and nothing reaches the
            // listener.
            e.printStackTrace();
        }
    }
}
