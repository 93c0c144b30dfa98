package com.elsavia.film.core.task;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread, in the order they are posted. */
public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
