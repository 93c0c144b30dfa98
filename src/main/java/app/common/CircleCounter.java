/*
 * Keeps recent long values in a fixed array that wraps around and overwrites the oldest slot;
 * capacity must be positive, or add divides by zero.
 */
package app.common;

import app.log.DebugLog;

/**
 * 固定容量的环形数据缓存
 */
public class CircleCounter {
    public long[] data;
    public int capacity;
    public int head, tail;

    public CircleCounter(int sz) {
        capacity = sz;
        data = new long[sz];
        for(int i = 0, len = data.length; i < len; ++i) {
            data[i] = 0;
            head = 0;
            tail = 0;
        }
    }

    public void reset() {
        for(int i = 0, len = data.length; i < len; ++i) {
            data[i] = 0;
            head = 0;
            tail = 0;
        }
    }

    public long peek() {
        return data[head];
    }

    public void add(long v) {
        // Head always ends equal to tail, so peek returns the slot the next add overwrites: with
        // capacity 3, adding 5, 6 and 7 makes peek return 5.
        if(tail == head)
            head = (head + 1) % capacity;
        data[tail] = v;
        DebugLog.debugWithTag("CircleCounter", "data:" + v);
        tail = (tail + 1) % capacity;

    }
}
