/*
 * Runs Runnables on the Android main thread by posting them to a Handler bound to the main Looper.
 * One shared instance is reached through getInstance and a nested holder class.
 */
package media.client;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public MainThreadExecutor(){
    }

    public static MainThreadExecutor getInstance(){
        return InstanceHolder.instance;
    }

    public void runOnMainThread(Runnable runnable){
        mainExecutor.execute(runnable);
    }

    /**
     * The holder is initialized on the first getInstance call, so the JVM's class-init rules
     * create the instance lazily and once.
     */
    public static class InstanceHolder{
        public static final MainThreadExecutor instance = new MainThreadExecutor();

    }
}
