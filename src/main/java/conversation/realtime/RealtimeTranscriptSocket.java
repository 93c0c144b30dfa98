/*
 * Drives a WebSocket session for live transcription and translation: it builds the connect URL and
 * headers, sends the end-of-session command, and turns incoming JSON messages into
 * RealtimeListener calls. setLanguage stores the language pair that buildWebSocketUrl reads, which
 * throws when no pair is set, and setSingleSpeaker stores the speaker mode and calls connect. A
 * "started" message fills mediaId and dialogueId, which later URLs carry; dialogueEnd and
 * disconnect clear only dialogueId, so mediaId stays in the next URL.
 */
package conversation.realtime;

import app.util.AppInfo;
import app.util.Logger;

import android.text.TextUtils;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.base.data.network.websocket.BaseWebSocketManager;
import com.elsavia.film.conversation.data.entity.CSRecordingLanguage;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;
import com.elsavia.film.conversation.data.response.websocket.CSRecordingStarted;

import java.util.HashMap;

import json.JsonUtils2;
import exception.ErrorException;
import org.java_websocket.client.WebSocketClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RealtimeTranscriptSocket extends BaseWebSocketManager {
	/**
	 * Language codes of the last pair accepted by setLanguage, kept only to skip a pair whose
	 * codes have not changed.
	 */
	public String sourceLang = "";
	public String targetLang = "";
	public String mediaId;
	public String dialogueId;
	public boolean singleSpeaker;
	public CSRecordingLanguage language;
	public final RealtimeListener realtimeListener;

	public RealtimeTranscriptSocket(RealtimeListener listener) {
		super("CSFaceWebSocket", listener);
		this.realtimeListener = listener;
	}

	public void setSingleSpeaker(boolean singleSpeaker) {
		this.singleSpeaker = singleSpeaker;
		// Changing the mode also starts a connection through the base class.
		super.connect();
	}

	public void setLanguage(CSRecordingLanguage language) {
		// A pair missing either language is ignored and the previous pair stays.
		if (null == language) {
			return;
		}
		CSLanguageResponse.Language sourceLanguage = language.getSourceLanguage();
		if (null == sourceLanguage) {
			return;
		}
		CSLanguageResponse.Language targetLanguage = language.getTargetLanguage();
		if (null == targetLanguage) {
			return;
		}
		String _sourceLang = sourceLanguage.getLang();
		String _targetLang = targetLanguage.getLang();
		boolean sameSource = TextUtils.equals(_sourceLang, sourceLang);
		// With "cn" to "en" stored, another object carrying those same codes returns here and the
		// old language object is kept.
		if (sameSource && TextUtils.equals(_targetLang, targetLang)) {
			return;
		}
		sourceLang = _sourceLang;
		targetLang = _targetLang;
		this.language = language;
	}

	public void endSession() {
		if (isOpen()) {
			JSONObject messageObj = new JSONObject();
			try {
				// If building the message fails the error is only logged and the message is still
				// sent.
				messageObj.put("action", "endSession");
			} catch (JSONException e) {
				Logger.error(e);
			}
			sendText(messageObj.toString());
		}
	}

	@Override
	public void onTextMessage(WebSocketClient webSocket, String message) {
		// Messages arriving after release are dropped before parsing.
		if (isReleased()) {   // 已经被释放
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(message);
			String action = jsonObject.optString("action");
			jsonObject.optString("type");
			Logger.info(tag, "onMessage() message=" + jsonObject);
			// Actions compare without regard to case; any action not matched below is only logged,
			// and text that is not JSON only prints a stack trace.
			if ("started".equalsIgnoreCase(action)) { //成功启动
				CSRecordingStarted csRecordingStarted = JsonUtils2.fromJson(message, CSRecordingStarted.class);
				// If the payload cannot be mapped, the old ids stay and the listener still
				// receives them.
				if (null != csRecordingStarted) {
					dialogueId = csRecordingStarted.getDialogueId();
					mediaId = csRecordingStarted.getMediaId();
				}

				if (null != realtimeListener) {
					realtimeListener.onSessionStarted(mediaId, dialogueId);
				}

				return;
			}
			// Only dialogueId is cleared, so the next URL leaves out dialogueId but keeps mediaId.
			if ("dialogueEnd".equalsIgnoreCase(action)) {
				dialogueId = null;
				if (null != realtimeListener) {
					realtimeListener.onDialogueEnded();
				}
				return;
			}
			if ("result".equalsIgnoreCase(action)) {
				if (null != realtimeListener) {
					// Results are passed on as the whole parsed object.
					realtimeListener.onMessage(jsonObject);
				}
				return;
			}
			if ("rttTimeLimit".equalsIgnoreCase(action)) {
				if (null != realtimeListener) {
					realtimeListener.onTimeLimitReached();
				}
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void disconnect() {
		// Cleared before the base disconnect; mediaId is kept.
		dialogueId = null;
		super.disconnect();
	}

	@Override
	public String buildWebSocketUrl() throws ErrorException {
		StringBuilder builder = new StringBuilder(webSocketUrl);
		builder.append("/WSService/RealTimeTranscriptService/v3/startAndListen");
		builder.append("?");
		CSLanguageResponse.Language sourceLanguage;
		if (null == language) {
			throw new ErrorException("转写语言异常");
		}
		// With one speaker the pair is used as set; with two, source and target swap, so a cn to
		// en pair yields lang=en and translateDestLang=cn.
		if (singleSpeaker) {
			sourceLanguage = language.getSourceLanguage();
		} else {
			sourceLanguage = language.getTargetLanguage();
		}
		if (null == sourceLanguage) {
			throw new ErrorException("转写语言异常");
		}
		CSLanguageResponse.Language targetLanguage;
		if (singleSpeaker) {
			targetLanguage = language.getTargetLanguage();
		} else {
			targetLanguage = language.getSourceLanguage();
		}
		if (null == targetLanguage) {
			throw new ErrorException("翻译语言异常");
		}
		String lang = sourceLanguage.getLang();
		// This local hides the targetLang field; the URL uses the code from the possibly swapped
		// pair.
		String targetLang = targetLanguage.getLang();
		builder.append("dialogueType=").append(3); //实时场景下（无论哪种实时场景），此参数必传3
		builder.append("&pptaw=").append(200);  //发送打包间隔
		if (singleSpeaker) {
			builder.append("&speakerNum=1");
		} else {
			builder.append("&speakerNum=2");
		}
		//当前实时翻译对应的MediaId
		if (!TextUtils.isEmpty(mediaId)) {
			builder.append("&mediaId=").append(mediaId);
		}

		//开启tts
		builder.append("&").append("tts=").append("1");
		// Voice and speed for speech output come from the target side; those for the transcript
		// come from the source side.
		builder.append("&").append("speaker=").append(targetLanguage.getDefaultSpeaker());
		builder.append("&").append("speed=").append(targetLanguage.getDefaultSpeed());
		builder.append("&").append("transcriptSpeaker=").append(sourceLanguage.getDefaultSpeaker());
		builder.append("&").append("transcriptSpeed=").append(sourceLanguage.getDefaultSpeed());

		// For "ed" the lang value becomes "cned", and translation goes to en whatever the target
		// language is.
		if ("ed".equalsIgnoreCase(lang)) {
			//语音识别模式
			builder.append("&transcript_mode=ed");
			builder.append("&").append("lang=").append("cn").append(lang);
			//是否开启实时翻译，true为开启，false为关闭
			builder.append("&").append("translate=").append("true");
			// 固定en
			builder.append("&").append("translateDestLang=").append("en");
		} else {
			builder.append("&").append("lang=").append(lang);
			builder.append("&").append("translate=").append("true");
			builder.append("&").append("translateDestLang=").append(targetLang);
		}

		if (!TextUtils.isEmpty(dialogueId)) {
			builder.append("&").append("dialogueId=").append(dialogueId);
		}
		// eng_pgsnum is 40 for cn, ed and en, 800 for ja and ko, and absent for any other code.
		if ("cn".equalsIgnoreCase(lang) || "ed".equalsIgnoreCase(lang) || "en".equalsIgnoreCase(lang)) {    // 中英文的pgsnum
			builder.append("&eng_pgsnum=").append(40);
		} else if ("ja".equalsIgnoreCase(lang) || "ko".equalsIgnoreCase(lang)) {  // 订制日语和韩语的pgsnum
			builder.append("&eng_pgsnum=").append(800);
		}
		return builder.toString();
	}

	@Override
	public HashMap<String, String> buildHeaders() {
		// Header values come from the module's session id, the appKeyConfig title and hint, and
		// the app's version name.
		HashMap<String, String> map = new HashMap<>();
		map.put("X-Session-Id", FilmModuleManager.getInstance().getSessionId());
		map.put("X-Biz-Id", appKeyConfig.getTitle());
		map.put("authType", "account");
		map.put("X-platform-type", "android");
		map.put("X-Main-Version", appKeyConfig.getHint());
		map.put("X-platform-version", AppInfo.getVersionName(ElsaviaFramework.getInstance().getApplication()));
		return map;
	}
}
