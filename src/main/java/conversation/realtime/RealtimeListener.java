package conversation.realtime;

import com.elsavia.film.base.data.network.websocket.WebSocketCallback;

import org.json.JSONObject;

/**
 * Session events beyond plain frames; recognition results still arrive through the inherited
 * onMessage.
 */
public interface RealtimeListener extends WebSocketCallback<JSONObject> {
	/**
	 * 连接成功
	 * @param mediaId	新创建的id
	 * @param dialogueId	对话id
	 */
	void onSessionStarted(String mediaId, String dialogueId);

	/**
	 * 超出时长限制
	 */
	void onTimeLimitReached();

	/**
	 * 对话被结束。
	 */
	void onDialogueEnded();
}
