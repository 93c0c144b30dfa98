/*
 * Streams 16 kHz mono 16-bit PCM to an AudioTrack from a background thread. Callers start playback
 * with startPlay, feed buffers with enqueue or replaceQueue, mark the end with finishInput, and
 * stop or release; each of these wakes the play thread. The thread polls the shared queue and
 * writes each buffer to the track. When the queue is empty, it posts an end check to the main
 * thread and parks on waitLock until woken. Track calls from callers and from the thread are
 * serialized on trackLock, and listener callbacks always run on the main looper.
 */
package audio2;

import app.util.Logger;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 手机PCM音频播放器，其音频的来源必须为音频PCM数据
 */
public class AudioPlayer {
    /**
     * PCM chunks waiting to be written: the play thread polls from the head while enqueue,
     * replaceQueue and stopPlay change the queue from caller threads.
     */
    private final Queue<byte[]> pendingBuffers = new LinkedBlockingQueue<>();
    private static final String TAG = "c";
    /**
     * The play thread parks on this monitor in waitForData, and wake calls notify it; the waiting
     * flag records whether a thread is parked, so notify is issued only then.
     */
    private final Object waitLock = new Object();
    /**
     * 线程锁
     */
    private final Object runLock = new Object();
    private final Object trackLock = new Object();
    private volatile boolean waiting = false;
    /**
     * Keeps the play thread's loop going; release clears it and then wakes the thread through
     * stopPlay, so a parked loop sees the change and exits.
     */
    private volatile boolean running;
    /**
     * Set by startPlay and cleared by stopPlay; while it is false, enqueue drops data and the
     * thread stays parked.
     */
    private boolean playing = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AudioTrack audioTrack; // 用于播放PCM音频
    private PlayThread playThread;
    /**
     * Set by finishInput and cleared by each enqueue or replaceQueue; notifyEnd reports the end
     * only while it is set, so an empty queue between chunks is not taken as the end.
     */
    private boolean endOfInput = false;
    private PlayListener listener;

    public AudioPlayer(Context context) {
        audioTrack = createAudioTrack();
    }

    /**
     * 设置播放器状态回调接口
     *
     * @param listener 回调接口实例
     */
    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        Logger.info(TAG, "startPlay");
        playing = true;
        PlayThread thread = playThread;
        // The first start creates the thread; later starts only wake it, and the woken thread
        // re-checks playing and the queue.
        if (thread == null) {
            playThread = new PlayThread();
            playThread.start();
        } else {
            PlayThread.wakeThread(thread);
        }

        synchronized (trackLock) {
            if (audioTrack == null) {
                return;
            }
            // Play is skipped on a track that is already playing.
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                return;
            }
            try {
                audioTrack.play();
            } catch (Exception e) {
                // A failing play is reported to the listener on the main thread instead of being
                // thrown to the caller.
                postError(e);
            }

        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        Logger.info(TAG, "stopPlay");
        playing = false;
        // 停止当前播放后，清空当前的其他等待的pcm数据
        pendingBuffers.clear();
        PlayThread thread = playThread;
        if (thread != null) {
            PlayThread.wakeThread(thread);
        }

        synchronized (trackLock) {
            if (audioTrack == null) {
                return;
            }
            try {
                // Stop is called only from the paused or playing state; a track that is already
                // stopped is left alone.
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED ||
                        audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加播放的pcm数据
     *
     * @param buffer pcm数据
     */
    public void enqueue(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // Data that arrives before startPlay or after stopPlay is dropped, not buffered.
        if (!playing) {
            return;
        }

        synchronized (this) {
            // New data cancels an earlier finishInput, so the end callback also waits for this
            // chunk.
            endOfInput = false;
        }
        pendingBuffers.add(buffer);

        PlayThread thread = playThread;
        if (thread != null) {
            PlayThread.wakeThread(thread);
        }
    }

    private AudioTrack createAudioTrack() {
        // The buffer size is the larger of the platform minimum for this format and 20 KiB; for
        // example, a platform minimum of 4096 bytes gives 20480.
        int minBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int finalMin = MIN_BUFFER_SIZE;
        if (MIN_BUFFER_SIZE < minBufferSize) {
            finalMin = minBufferSize;
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build();
        AudioFormat format = new android.media.AudioFormat.Builder()
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(16000)
                .build();
        // Streaming mode lets the thread push chunks with write as they arrive; a new audio
        // session id is generated for the track.
        return new AudioTrack(audioAttributes, format, finalMin,
                AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
    }

    private void postError(final Throwable e) {
        Logger.error(TAG, "onError", e);
        // The error is logged on the calling thread, and the listener is called later on the main
        // looper.
        mainHandler.post(() -> notifyError(e));
    }

    private void postEndCallback() {
        mainHandler.post(this::notifyEnd);
    }

    private void notifyError(Throwable e) {
        PlayListener l = listener;
        if (l != null) {
            l.onError(e);
        }
    }

    private void notifyEnd() {
        PlayListener l = listener;
        // This runs later on the main thread and reads endOfInput and running at delivery time, so
        // an end check posted before finishInput, or after running was cleared, does not reach the
        // listener.
        if (l != null && endOfInput && running) {
            l.onPlayEnd();
        }
    }

    private void onPlaybackEnded(boolean error) {
        Logger.info(TAG, "播放异常结束," + (error ? "异常结束" : "正常结束"));
        // Clearing the field makes the next startPlay create a fresh thread.
        playThread = null;
    }

    /**
     * 释放播放器资源
     */
    public void release() {
        synchronized (runLock) {
            // Clearing running before stopPlay wakes the thread means the woken loop exits instead
            // of parking again.
            running = false;
        }
        stopPlay();
        try {
            if (audioTrack != null) {
                audioTrack.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops error and end callbacks still queued on the main looper.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 输入结束
     */
    public void finishInput() {
        synchronized (this) {
            endOfInput = true;
        }
        PlayThread thread = playThread;
        if (thread != null) {
            PlayThread.wakeThread(thread);
        }
    }

    /**
     * 替换播放的队列数据
     *
     * @param pcmBuffers 播放的pcm数据
     */
    public void replaceQueue(Collection<byte[]> pcmBuffers) {
        // Unlike enqueue, this does not check playing.
        synchronized (this) {
            endOfInput = false;
        }
        // Any pending buffers are discarded and replaced, in order, by pcmBuffers.
        pendingBuffers.clear();
        pendingBuffers.addAll(pcmBuffers);
        PlayThread thread = playThread;
        if (thread != null) {
            PlayThread.wakeThread(thread);
        }
    }

    /**
     * pcm 播放线程
     */
    class PlayThread extends Thread {

        private static void wakeThread(PlayThread thread) {
            thread.notifyWaiter();
        }

        private void notifyWaiter() {
            synchronized (waitLock) {
                // Notify is issued only when the thread is parked; a wake with no waiter leaves
                // the flag unchanged and does nothing.
                if (waiting) {
                    waitLock.notify();
                    waiting = false;
                }
            }
        }

        private void waitForData() {
            synchronized (waitLock) {
                // Returns at once when playing and data is queued; otherwise it parks until a wake
                // call. The check and the wait share waitLock with notifyWaiter.
                if (playing && !pendingBuffers.isEmpty()) {
                    return;
                }
                try {
                    waiting = true;
                    waitLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            // A second thread that starts while running is set returns immediately.
            if (running) {
                Logger.info(TAG, "已经开启了");
                return;
            }
            try {
                synchronized (runLock) {
                    running = true;
                }
                while (running) {
                    if (!playing) {
                        waitForData();
                        continue;
                    }
                    byte[] pcmBuffer = pendingBuffers.poll();
                    // The queue is drained, so the thread posts an end check, which notifies only
                    // if finishInput was called, and then parks.
                    if (pcmBuffer == null) {
                        postEndCallback();
                        waitForData();
                        continue;
                    }
                    boolean needWaitNextData = false;
                    synchronized (trackLock) {
                        if (audioTrack == null) {
                            needWaitNextData = true;
                        } else if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING &&
                                audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                            // In streaming mode this write blocks until the chunk is handed to the
                            // track, which paces the loop to playback speed.
                            audioTrack.write(pcmBuffer, 0, pcmBuffer.length);
                        }
                    }
                    if (needWaitNextData) {
                        waitForData();
                    }
                }
                // Reached only after running is cleared, so the posted end check does not call the
                // listener.
                onPlaybackEnded(false);
                postEndCallback();
            } catch (Exception e) {
                // Any exception from the loop ends the thread; the field is cleared so that
                // startPlay can create a new one.
                onPlaybackEnded(true);
                postError(e);
            }
        }
    }

    /**
     * Lower bound for the AudioTrack buffer, in bytes (20480).
     */
    private static final int MIN_BUFFER_SIZE = 20 * 1024;


    /**
     * 播放回调接口
     */
    public interface PlayListener {
        /**
         * 播放错误信息
         *
         * @param e 错误信息
         */
        void onError(Throwable e);

        /**
         * 播放结束
         */
        void onPlayEnd();
    }
}
