package exception;

/**
 * A failed answer of the app's server: the envelope's error code and message. "processed" marks a
 * message that is meant to be shown as it is (see BaseHttpResponse.generateErrorException).
 */
public class ApiException extends Exception {
    private final String errorCode;
    private final boolean processed;
    private final Object biz;

    public ApiException(String errorCode, String message) {
        this(errorCode, message, false, null);
    }

    public ApiException(String errorCode, String message, boolean processed, Object biz) {
        super(message);
        this.errorCode = errorCode;
        this.processed = processed;
        this.biz = biz;
    }

    public ApiException(String errorCode, String message, Object biz, boolean processed) {
        this(errorCode, message, processed, biz);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isProcessed() {
        return processed;
    }

    public Object getBiz() {
        return biz;
    }
}
