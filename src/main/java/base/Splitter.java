/*
 * Splits a character sequence into strings at separator characters, with options to trim pieces,
 * drop empty ones and cap the number of pieces. on() builds a Splitter whose Strategy creates a
 * SplittingIterator with the separator lookups filled in. The iterator copies the trimmer, the
 * omit-empty flag and the limit from the Splitter when it is constructed, then walks the input by
 * advancing its offset. splitToList drains that iterator into a read-only list.
 */
package base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Splitter {
    public final Strategy strategy;
    public final boolean omitEmptyStrings;
    public final CharMatcher trimmer;
    public final int limit;

    public Splitter(Strategy strategy) {
        // Defaults: empty pieces are kept, nothing is trimmed, and the limit is Integer.MAX_VALUE.
        this(strategy, false, CharMatcher.none(), Integer.MAX_VALUE);
    }

    public Splitter(Strategy strategy, boolean omitEmptyStrings, CharMatcher trimmer, int limit) {
        this.strategy = strategy;
        this.omitEmptyStrings = omitEmptyStrings;
        this.trimmer = trimmer;
        this.limit = limit;
    }

    public static Splitter on(char separatorChar) {
        return on(CharMatcher.is(separatorChar));
    }

    public static Splitter on(final CharMatcher separatorMatcher) {
        Preconditions.checkNotNull(separatorMatcher);
        return new Splitter(
                new Strategy() {
                    @Override
                    public SplittingIterator iterate(final Splitter splitter, final CharSequence toSplit) {
                        return new SplittingIterator(splitter, toSplit) {
                            @Override
                            public int separatorStart(int start) {
                                // computeNext treats a result of -1 as meaning no further
                                // separator.
                                return separatorMatcher.indexIn(toSplit, start);
                            }

                            @Override
                            public int separatorEnd(int separatorPosition) {
                                // Each separator is exactly one character wide, so the next piece
                                // starts right after it.
                                return separatorPosition + 1;
                            }
                        };
                    }
                }
        );
    }

    public List<String> splitToList(CharSequence sequence) {
        Preconditions.checkNotNull(sequence);
        Iterator<String> iterator = splitToIterator(sequence);
        List<String> result = new ArrayList<>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        // The returned list is unmodifiable, so adding to it throws.
        return Collections.unmodifiableList(result);
    }

    public final Iterator<String> splitToIterator(CharSequence sequence) {
        return strategy.iterate(this, sequence);
    }

    public interface Strategy {
        Iterator<String> iterate(Splitter splitter, CharSequence toSplit);
    }

    public static CharMatcher getTrimmer(Splitter splitter) {
        return splitter.trimmer;
    }

    public static boolean isOmitEmptyStrings(Splitter splitter) {
        return splitter.omitEmptyStrings;
    }

    public static int getLimit(Splitter splitter) {
        return splitter.limit;
    }

    public abstract static class SplittingIterator
            extends AbstractIterator<String> {
        public final CharSequence toSplit;
        public final CharMatcher trimmer;
        public final boolean omitEmpty;
        /**
         * Counts down as pieces are returned. When it reaches 1, the next piece absorbs the rest
         * of the input.
         */
        public int remaining;
        /**
         * Where the next separator search begins. It is set to -1 once the input is used up.
         */
        public int offset = 0;

        public SplittingIterator(Splitter splitter, CharSequence toSplit) {
            this.trimmer = Splitter.getTrimmer(splitter);
            this.omitEmpty = Splitter.isOmitEmptyStrings(splitter);
            this.remaining = Splitter.getLimit(splitter);
            this.toSplit = toSplit;
        }

        @Override
        public String computeNext() {
            // Example with separator ',' and no trimming: "a,,b" yields "a", then "" (start 2
            // equals end 2), then "b" once no separator is found and offset becomes -1. The call
            // after that skips the loop and ends the data.
            int start = offset;

            while (offset != -1) {
                int end;
                int separatorPosition = separatorStart(offset);
                if (separatorPosition == -1) {
                    end = toSplit.length();
                    offset = -1;
                } else {
                    end = separatorPosition;
                    offset = separatorEnd(separatorPosition);
                }
                // a separator that ends where the piece starts: step one character past it
                if (offset == start) {
                    offset = offset + 1;
                    if (offset > toSplit.length()) {
                        offset = -1;
                    }
                    continue;
                }

                // Leading and trailing trimmer matches are dropped, and start and end never cross.
                while (start < end && trimmer.matches(toSplit.charAt(start))) {
                    start++;
                }
                while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                    end--;
                }

                if (omitEmpty && start == end) {
                    // An empty piece is skipped by restarting from the new offset. If that offset
                    // is -1 the loop exits and iteration ends.
                    start = offset;
                } else {
                    // the last allowed piece takes the rest of the input
                    if (remaining == 1) {
                        // Example: limit 2 on "a,b,c" returns "a" and drops remaining to 1, so the
                        // next piece stretches to the end as "b,c". Only its end is re-trimmed,
                        // because its start was trimmed already.
                        end = toSplit.length();
                        offset = -1;
                        while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        remaining--;
                    }

                    return toSplit.subSequence(start, end).toString();
                }
            }
            return endOfData();
        }

        public abstract int separatorStart(int start);

        public abstract int separatorEnd(int separatorPosition);
    }
}
