// Stand-in for the error of the Aliyun Queen beauty engine (an SDK that no registry serves): the engine
// could not start.
package exception;

public class QueenException extends Exception {
    public QueenException(String message) {
        super(message);
    }

    public QueenException(Throwable cause) {
        super(cause);
    }
}
