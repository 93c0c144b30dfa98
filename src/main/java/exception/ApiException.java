package exception;

/**
 * A failed server reply: the server's error code and message, and the reply's biz data.
 * processed is set for a reply the client has recognised and given its own message to show.
 */
public class ApiException extends RuntimeException {
    private final String errorCode;
    private final Object biz;
    private final boolean processed;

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

    public String getCode() {
        return errorCode;
    }

    public String getMsg() {
        return getMessage();
    }

    public Object getBiz() {
        return biz;
    }

    public boolean isProcessed() {
        return processed;
    }
}
