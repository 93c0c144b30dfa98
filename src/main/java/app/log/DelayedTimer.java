/*
 * Runs a listener callback once after a fixed delay, unless the countdown is restarted or stopped
 * first. start creates the Timer and schedules a TimeoutTask. Calling start or reset while a Timer
 * exists cancels the pending task and schedules a fresh one, so each call pushes the timeout back
 * by the full delay. cancel discards both the task and the Timer, so the next start builds a new
 * Timer.
 */
package app.log;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedTimer {
    public Timer timer;
    public TimerTask task;
    public long delay;
    public Listener listener;

    public class TimeoutTask extends TimerTask {


        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeout();
            }
            synchronized (DelayedTimer.this) {
                // Clear the field only if no reset has already swapped in a newer task; otherwise
                // that newer pending task would be lost.
                if (task == this) {
                    task = null;
                }
            }
        }
    }

    public interface Listener {
        void onTimeout();
    }

    public DelayedTimer(long timeout) {
        this.delay = timeout;
    }

    public synchronized void cancel() {
        DebugLog.errorWithTag("mTimer: ", "cancel");
        if(task!=null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            // A cancelled Timer can no longer schedule tasks, so it is dropped and start will
            // create a new one.
            timer.cancel();
            timer = null;
        }


    }

    public synchronized void reset() {
        DebugLog.errorWithTag("mTimer: ", "reset");
        if (timer != null) {
            if (task != null) {
                task.cancel();
                task = null;
            }

            task = new TimeoutTask();
            timer.schedule(task, delay);
        } else {
            start();
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        DebugLog.errorWithTag("mTimer: ", "start");
        if (timer == null) {
            timer = new Timer();
            task = new TimeoutTask();
            timer.schedule(task, delay);
        } else {
            reset();
        }
    }
}
