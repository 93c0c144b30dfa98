package bridge;

/**
 * A native handler that the page calls by name through the bridge.
 */
public interface JsMessageHandler {
    void onMessage(String data, BridgeCallback function);
}
