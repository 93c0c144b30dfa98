/*
 * Immutable holder for two long values, set once in the constructor and read back through the two
 * getters.
 */
package com.elsavia.film.ui.business.films.edit;

public class LongPair {

    private final long first;
    private final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long getSecond() {
        return second;
    }

    public long getFirst() {
        return first;
    }
}
