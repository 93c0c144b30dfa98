/*
 * Socket callback whose messages arrive as plain strings, with nothing added.
 */
package transcribe;

import com.elsavia.film.base.data.network.websocket.WebSocketCallback;

public interface ShareMessageListener extends WebSocketCallback<String> {
}
