/*
 * Builds predicates that AND two others together and formats them as text. and() null-checks both
 * parts, puts them in a two-element list and wraps that in AndPredicate. AndPredicate's toString
 * goes through formatPredicate to formatNamedList.
 */
package base;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class Predicates {

    public static String formatPredicate(String format, Iterable<?> component) {
        return formatNamedList(format, component);
    }

    public static <T> Predicate<T> and(Predicate<? super T> first, Predicate<? super T> second) {
        // Each argument passes Preconditions.checkNotNull before the list is built, so a null part
        // is rejected here rather than later inside apply.
        return new AndPredicate<>(asList(Preconditions.checkNotNull(first), Preconditions.checkNotNull(second)));
    }

    public static <T> List<Predicate<? super T>> asList(Predicate<? super T> predicate, Predicate<? super T> predicate2) {
        // Arrays.asList keeps argument order, and that order decides which predicate apply tests
        // first.
        return Arrays.asList(predicate, predicate2);
    }

    /**
     * Elements are joined with bare commas and no spaces. For example, name "and" with parts p and
     * q gives "Predicates.and(p,q)", and an empty iterable gives "Predicates.and()".
     */
    public static String formatNamedList(String name, Iterable<?> components) {
        StringBuilder stringBuilder = new StringBuilder("Predicates.");
        stringBuilder.append(name);
        stringBuilder.append('(');
        boolean id = true;
        for (Object component : components) {
            if (!id) stringBuilder.append(',');

            stringBuilder.append(component);
            id = false;
        }
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public static class AndPredicate<T>
            implements Predicate<T>, Serializable {

        private final List<? extends Predicate<? super T>> components;
        private static final long serialVersionUID = 0;

        public AndPredicate(List<? extends Predicate<? super T>> components) {
            this.components = components;
        }

        @Override
        public boolean apply(T callback) {
            // Tests the parts in list order and stops at the first false, so later predicates are
            // not called. An empty list yields true.
            int i = 0, size = components.size();
            while (i < size) {
                if (!components.get(i).apply(callback)) {
                    return false;
                }
                i++;
            }
            return true;
        }

        @Override
        public boolean equals(Object component) {
            if (component instanceof AndPredicate) {
                AndPredicate<?> andPredicate = (AndPredicate<?>) component;
                return components.equals(andPredicate.components);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return components.hashCode() + 306654252;
        }

        @Override
        public String toString() {
            return formatPredicate("and", components);
        }
    }
}
