package exception;

/**
 * A local error with a message for the user, such as a connection that can't be set up.
 */
public class ErrorException extends Exception {
    public ErrorException(String message) {
        super(message);
    }
}
