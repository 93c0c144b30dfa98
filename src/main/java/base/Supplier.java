/*
 * Declares a value producer whose get result callers may ignore.
 */
package base;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public interface Supplier<T> {
    @CanIgnoreReturnValue
    T get();
}
