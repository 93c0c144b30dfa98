/*
 * Copies an array into an unmodifiable list and throws NullPointerException for a null array or
 * any null element; getCachedTargetLanguageCodes wraps the result in an ArrayList to make it
 * mutable.
 */
package interpret;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {
    /**
     * immutable list
     */
    public static <T extends Object> List<T> toImmutableList(final T[] data){
        final List<T> list = new ArrayList<>(data.length);
        for (final T d : data){
            list.add(Objects.requireNonNull(d));
        }
        return Collections.unmodifiableList(list);
    }
}
