package com.elsavia.film.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Ticks on the main thread while started, so a player screen can move its progress views. Each tick
 * hands the callback the time since the timer was created, in milliseconds.
 */
public class VideoPlayerTimer {
    private static final long INTERVAL_MS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long createdAt = SystemClock.elapsedRealtime();
    private Callback callback;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (callback != null) {
                callback.onTick(SystemClock.elapsedRealtime() - createdAt);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void removeCallback() {
        callback = null;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface Callback {
        void onTick(long position);
    }
}
