/*
 * Lazy singleton whose scheduler is the Android main thread, for RxJava work that must run there.
 */
package com.elsavia.film.http.executor;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UiThread implements ExecutionThread {

    private UiThread() {
    }

    public static UiThread getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Holder is loaded on the first getInstance call, and class initialization creates INSTANCE
     * exactly once, even across threads.
     */
    public static class Holder {
        private static final UiThread INSTANCE = new UiThread();

        private Holder() {
        }
    }

}
