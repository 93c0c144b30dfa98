/*
 * Supplies an RxJava transformer that subscribes upstream on a scheduler built from a new
 * JobExecutor each time it is applied, and delivers results on the UiThread scheduler.
 */
package com.elsavia.film.http;

import com.elsavia.film.http.executor.JobExecutor;
import com.elsavia.film.http.executor.UiThread;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class ApiScheduler {

    public static <T> ObservableTransformer<T, T> getObservableScheduler() {
        return upStream -> upStream.subscribeOn(Schedulers.from(new JobExecutor()))
                .observeOn(UiThread.getInstance().getScheduler());
    }
}
