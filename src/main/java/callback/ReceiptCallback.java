package callback;

/**
 * Told when the receipt pages can't run: a missing URL or order info, or an expired session.
 */
public interface ReceiptCallback {
    void onError(String code, String msg);
}
