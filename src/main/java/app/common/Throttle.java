/*
 * Process-wide singleton holding two click-timing checks: a fixed 500 ms gap since lastTime, and a
 * 1000 ms idle test against the value peeked from a three-slot CircleCounter that push feeds.
 * Every method locks the instance, so callers on different threads see one consistent state.
 */
package app.common;

public class Throttle {
    public long lastTime = 0;

    public CircleCounter window = new CircleCounter(3);

    public static volatile Throttle instance;

    public static Throttle getInstance() {
        if (instance == null) {
            synchronized (Throttle.class) {
                if (instance == null) {
                    instance = new Throttle();
                }
            }
        }

        return instance;
    }

    public synchronized void reset() {
        window.reset();
    }

    public synchronized boolean isIdle() {
        return System.currentTimeMillis() - window.peek() > 1000;
    }

    public synchronized boolean isIntervalPassed() {
        // While lastTime is still 0, any real clock reading passes.
        return System.currentTimeMillis() - lastTime > 500;
    }

    public synchronized void push(long currentTime) {
        window.add(currentTime);
    }

    public synchronized void setLastTime(long time) {
        lastTime = time;
    }
}
