package future;

import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * 可以注册完成监听器的 {@link Future}。
 */
@DoNotMock("Use the methods in Futures (like immediateFuture) or SettableFuture")
public interface ListenableFuture<V> extends Future<V> {
    /**
     * 注册一个监听器，在 future 完成时通过给定的执行器运行。
     *
     * @param listener 要运行的 {@code Runnable}
     * @param executor 在哪里运行该监听器
     */
    void addListener(Runnable listener, Executor executor);
}
