package app.error;

import errorhandling.ErrorMessages;
import functions.ThrowingConsumer;

/**
 * Consumer form that resolves a throwable's message and adds no handling of its own.
 */
public class ErrorLogConsumer implements ThrowingConsumer<Throwable> {
    @Override
    public void accept(Throwable th) throws Throwable {
        // The resolved message is not used further
        ErrorMessages.getErrorMessage(th);
    }
}
