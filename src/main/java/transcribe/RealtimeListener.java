/*
 * Transcript socket callback that receives JSON messages, plus one hook for each server-sent limit
 * notice and one for push end.
 */
package transcribe;

import com.elsavia.film.base.data.network.websocket.WebSocketCallback;

import org.json.JSONObject;

public interface RealtimeListener extends WebSocketCallback<JSONObject> {

    void onUserTimeLimit(String message);

    void onSparkLimit();

    void onRttTimeLimit();

    void onTenMinTimeLimit();

    void onPushEnd();

}
