package exception;

/**
 * A step that gave up: polling that ran out of tries, or media that could not be read. The
 * message is shown to the user as it is.
 */
public class PollTimeoutException extends Exception {
    public PollTimeoutException(String message) {
        super(message);
    }
}
