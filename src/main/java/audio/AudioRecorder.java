/*
 * Records 16 kHz mono 16-bit PCM from the microphone on a background thread and passes each chunk
 * it reads to an AudioDataListener. start builds the AudioRecord when absent, starts or wakes the
 * RecordingThread and begins recording. pause stops the recorder so the thread parks in
 * waitForSignal, while stop ends the loop and the thread then releases the recorder. recordLock
 * guards the recorder between callers and the reading thread, waitLock carries the resume signals,
 * and stateLock orders the running flag against stopRequested.
 */
package audio;

import app.util.Logger;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecorder {

    private static final String TAG = "b";

    // 录音器
    private AudioRecord audioRecord;

    // 录制线程
    private RecordingThread recordingThread;

    // 录音数据监听
    private AudioDataListener listener;

    // 录制中事件锁
    private final Object recordLock = new Object();

    // 暂停恢复事件锁
    private final Object waitLock = new Object();

    // 操作事件锁
    private final Object stateLock = new Object();

    private volatile boolean waiting = false;

    /**
     * Set by start and cleared by pause or release, under recordLock; the thread reads it without
     * the lock, and false sends its loop into waitForSignal.
     */
    private boolean recording = false;

    /**
     * True while a thread's read loop is active; a new RecordingThread that finds it already set
     * exits at once.
     */
    private volatile boolean running;

    public void stop() {
        Logger.info(TAG, "onStop");
        synchronized (stateLock) {
            running = false;
            if (this.recordingThread != null) {
                this.recordingThread.stopRequested = true;
            }
        }
        // The signalled flag set by this call also covers a thread that has not yet reached wait,
        // so it returns immediately instead of blocking.
        if (this.recordingThread != null) {
            // 结束循环，需要notify一遍，不然会导致线程一直卡着
            this.recordingThread.notifyIfWaiting();
        }
    }

    /**
     * Runs under recordLock so the reader is never inside read during release; nulling the field
     * lets the next start build a new recorder.
     */
    private void releaseRecord() {
        synchronized (recordLock) {
            stopRecording(audioRecord);
            if (audioRecord != null) {
                audioRecord.release();
            }
            audioRecord = null;
        }
    }


    public void setListener(AudioDataListener listener) {
        this.listener = listener;
    }

    /**
     * start holds recordLock here, so the thread cannot check the recording state until
     * startRecording below returns.
     */
    private void startRecording(AudioRecord record) {
        if (record == null) {
            reportError("启动录音失败");
            return;
        }
        this.recording = true; // 设置录制标识

        // Three cases: no thread yet; a finished thread, which cannot be restarted because a
        // Thread runs only once; or a live thread parked by pause that only needs waking.
        if (recordingThread == null) {
            this.recordingThread = new RecordingThread();
            recordingThread.start();
        } else if (!recordingThread.isAlive()) {
            // 线程已结束，重新创建并启动
            this.recordingThread = new RecordingThread();
            recordingThread.start();
        } else {
            // 线程仍在运行，唤醒等待中的线程
            recordingThread.notifyIfWaiting();
        }

        // A recorder already in the recording state is not started again, so repeated start calls
        // leave it running as is.
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            return;
        }
        try {
            record.startRecording();

        } catch (Exception e) {
            e.printStackTrace();
            logError(e);
        }
    }

    @SuppressLint("MissingPermission")
    public void start() {
        RecordingThread previous = this.recordingThread;
        // A stopped thread is joined first so that its finally-block release of the recorder
        // finishes before a new one is built; a thread joining itself would never return, so that
        // case is skipped.
        if (previous != null && previous.stopRequested && previous != Thread.currentThread()) {
            try {
                previous.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                logError(e);
            }
        }
        if (audioRecord == null) {
            try {
                int sampleRate = 16000;  // 采样率为16KHz
                int channelConfig = AudioFormat.CHANNEL_IN_MONO;  // 单声道
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;  // 16位PCM编码
                int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                // The buffer is at least 20480 bytes, about 640 ms of audio at 32000 bytes per
                // second (16000 samples × 2 bytes); a larger device minimum is kept as is.
                int bufferSizeInBytes = minBufferSize < 20480 * 1 ? 20480 * 1 : minBufferSize;
                audioRecord = new AudioRecord.Builder()
                        .setAudioFormat(new AudioFormat.Builder()
                                .setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(audioFormat)
                                .build())
                        .setBufferSizeInBytes(bufferSizeInBytes)
                        .setAudioSource(MediaRecorder.AudioSource.MIC)
                        .build();
            } catch (Exception e) {
                // If construction fails, audioRecord stays null, and startRecording then logs the
                // failure and returns without touching the thread.
                logError(e);
            }
        }
        synchronized (recordLock) {
            startRecording(audioRecord);
        }
    }

    private void stopRecording(AudioRecord record) {
        if (record == null) {
            return;
        }
        this.recording = false;
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
        }
    }

    /**
     * Keeps the recorder and thread; start resumes them, and paused time is left out of
     * timestamps.
     */
    public void pause() {
        synchronized (recordLock) {
            stopRecording(this.audioRecord);
        }
    }

    private class RecordingThread extends Thread {

        private long pausedMs;

        private volatile boolean stopRequested;

        /**
         * Set by notifyIfWaiting and cleared after each wait, so a signal sent before the thread
         * parks is not lost and the next waitForSignal returns at once.
         */
        private boolean signalled;

        private void notifyIfWaiting() {
            synchronized (waitLock) {
                signalled = true;
                if (waiting) {
                    // 唤醒等待中的录制线程
                    waitLock.notify();
                }
            }
        }

        private void waitForSignal() {
            // 等待信号暂停时间
            long startTs = System.currentTimeMillis();
            synchronized (waitLock) {
                try {
                    Logger.info(TAG, "waited-start");
                    waiting = true;
                    if (!signalled) {
                        waitLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    signalled = false;
                    Logger.info(TAG, "waited-finally");
                    // The length of each wait, including an immediate return, is added to
                    // pausedMs, which the loop subtracts from timestamps.
                    pausedMs += System.currentTimeMillis() - startTs;
                }
            }

        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            super.run();
            // Another thread's loop is already active, so this one ends without touching the
            // recorder.
            if(running) {
                Logger.info(TAG, "已经开启了");
                return;
            }
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            synchronized (stateLock) {
                // Read under stateLock so that a stop issued before the loop begins keeps running
                // false, and the loop never runs.
                running = !stopRequested;
            }
            // 开始时间
            final long startTs = System.currentTimeMillis();
            //置零录音暂停时间
            this.pausedMs = 0;

            try {
                // 读取缓存
                final byte[] buffer = new byte[640 * 2];
                // 读取大小
                int size = 0;
                while (running) { //标志位控制录制
                    if (!recording) { //如果录音暂停，则等待信号唤醒
                        waitForSignal();
                        continue;
                    }
                    // 录音器是否已经释放
                    boolean released = false;
                    // read happens under recordLock, so pause and releaseRecord wait until the
                    // current read returns.
                    synchronized (recordLock) {
                        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            size = audioRecord.read(buffer, 0, buffer.length);
                        } else {
                            released = true;
                        }
                    }
                    if (released) { // 录音器已释放或未在录制，等待唤醒
                        waitForSignal();
                        continue;
                    }
                    if (size > 0) {
                        // Example: if recording started at 0 ms and was paused for 2000 ms in
                        // total, a read at 5000 ms gets a timestamp of 3000 ms.
                        final long recordTimeStamp = System.currentTimeMillis() - startTs - pausedMs;
                        // 正常录到了数据,回调
                        deliverData(size, buffer, recordTimeStamp);
                    }
                }
            } catch (Exception e) {
                logError(e);
            } finally {
                // Runs on both normal loop exit and exceptions, so a thread that entered the try
                // releases the recorder when it finishes.
                releaseRecord();
            }
        }
    }

    private void reportError(String msg) {
        logError(new Throwable(msg));
    }


    private void logError(Throwable e) {
        Logger.error(TAG, "onError", e);
    }

    private void deliverData(int size, byte[] buffer, long recordTimeStamp) {
        final AudioDataListener listener = this.listener;
        if (listener != null) {
            listener.onData(size, buffer, recordTimeStamp);
        }
    }
}
