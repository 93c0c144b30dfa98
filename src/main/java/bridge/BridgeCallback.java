package bridge;

/**
 * The answer to one bridge call: a native handler's answer goes back to the page's callback, the
 * page's answer to a native callHandler comes here.
 */
public interface BridgeCallback {
    void onResult(String data);
}
