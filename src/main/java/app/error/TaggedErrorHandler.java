/*
 * Adapts an RxJava error consumer so that implementers get each throwable together with the
 * message ErrorMessages resolves for it.
 */
package app.error;

import errorhandling.ErrorMessages;
import io.reactivex.rxjava3.functions.Consumer;

public interface TaggedErrorHandler extends Consumer<Throwable> {
    void handle(Throwable throwable, String message);

    @Override
    default void accept(Throwable throwable) throws Throwable {
        handle(throwable, ErrorMessages.getErrorMessage(throwable));
    }
}
