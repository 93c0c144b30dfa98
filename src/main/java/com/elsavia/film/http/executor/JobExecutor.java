/*
 * Runs submitted tasks on a pool of three core threads fed by an unbounded queue, naming each new
 * thread through JobThreadFactory.
 */
package com.elsavia.film.http.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor mThreadPoolExecutor;

    public JobExecutor() {
        // Because the queue has no bound, tasks beyond three busy threads wait in it instead of
        // growing the pool toward five. The ten-second keep-alive only applies to threads above
        // the core size.
        mThreadPoolExecutor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new JobThreadFactory());
    }

    @Override
    public void execute(Runnable command) {
        mThreadPoolExecutor.execute(command);
    }

    public static class JobThreadFactory implements ThreadFactory {

        private int mCounter = 0;

        private JobThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named android_0, android_1 and so on, in creation order.
            return new Thread(r, "android_" + (mCounter++));
        }
    }
}
