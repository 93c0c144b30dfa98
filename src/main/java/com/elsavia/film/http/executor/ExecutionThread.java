/*
 * Supplies an RxJava Scheduler; UiThread implements it with the Android main thread.
 */
package com.elsavia.film.http.executor;

import io.reactivex.Scheduler;

public interface ExecutionThread {

    Scheduler getScheduler();
}
