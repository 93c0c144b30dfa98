package app.error;

import errorhandling.ErrorMessages;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumer form that resolves a throwable's message and adds no handling of its own.
 */
public class ErrorLogConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Throwable {
        // The resolved message is not used further
        ErrorMessages.getErrorMessage(throwable);
    }
}
