/*
 * A fixed-size ThreadPoolExecutor whose overridden hooks only delegate to the parent class.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoaderExecutor extends ThreadPoolExecutor{
    public static final String TAG = LoaderExecutor.class.getSimpleName();
    public final List<Runnable> pending = new ArrayList<>();

    public LoaderExecutor(int size) {
        // Core and maximum are both size, so the zero keep-alive never retires threads; at most
        // 2000 tasks wait beyond the running ones.
        super(size, size, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(2000));
    }


    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
    }

    @Override
    public void execute(Runnable command) {
        super.execute(command);
    }
}
