/*
 * Captures 16 kHz mono 16-bit PCM and hands each chunk to an AudioDataListener. The source is the
 * microphone or, from Android Q on, other apps' media and game playback through a MediaProjection.
 * onStartCommand maps integer operations to start, restart, pause, stop and device change.
 * startRecording picks the AudioRecord and creates it lazily, then startReading starts it and
 * wakes or starts the single RecordingThread. That thread reads the active record under stateLock,
 * which also guards creation and release, and waits in waitForStart on threadLock while recording
 * is false; once running is cleared, its finally block releases the records and the projection.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import app.util.AppInfo;
import app.util.Logger;

import audiodevice.AudioDeviceManager;

import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

public class RecordingService extends Service {

    public static final String tag = RecordingService.class.getSimpleName();

    /**
     * 640 samples of 16-bit mono, which is 1280 bytes, the size of the read buffer.
     */
    public static final int PCM_FRAME_SIZE = 640;
    /**
     * Bytes per read: 1280 bytes at 16000 two-byte samples per second is 40 ms of audio.
     */
    private static final int SEND_DATA_SIZE = 1280;

    public MediaProjection mediaProjection;
    public AudioRecord playbackRecord;
    public AudioRecord micRecord;
    public RecordingNotificationHelper serviceHelper;

    /**
     * 录音状态独操作, 防止多线程同时创建和消耗
     */
    public final Object stateLock = new Object();
    public RecordingThread recordThread;

    /**
     * Guards running and the wait and notify handshake between control calls and the reading
     * thread.
     */
    public final Object threadLock = new Object();
    /**
     * Set by waitForStart, so notifyWaiter calls notify only once the thread has waited.
     */
    public volatile boolean waiting = false;

    public RecordingType recordMode;
    /**
     * True while audio should be read; false makes the thread wait. stopRecord clears it, so
     * callers that restart capture read it first.
     */
    public boolean recording = false;

    public AudioDataListener recordListener;
    /**
     * Loop condition of RecordingThread, written under threadLock; once it is false, the thread
     * exits and releases the records.
     */
    public volatile boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info(tag, "onBind");
        return new RecordingBinder(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        serviceHelper = new RecordingNotificationHelper(this);
        // The foreground notification is started before the microphone record is built and pointed
        // at the selected input.
        serviceHelper.startMicrophoneForeground(this);
        createMicRecord();
        updatePreferredDevice();
    }

    @Override
    public void onDestroy() {
        Logger.info(tag, "onDestroy");
        if (serviceHelper != null) {
            serviceHelper.stopForegroundCompat(this);
        }
        // stopRecording only ends the thread loop. The thread's finally block then releases the
        // records; with no live thread they are released here.
        stopRecording();
        if (recordThread == null || !recordThread.isAlive()) {
            releaseRecords();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int operate = RecordingIntents.getRecordOperation(intent);
        switch (operate) {
            case 1: {
                Logger.info(tag, "START");
                final RecordingType type = RecordingIntents.getRecordType(intent);
                startRecording(type, RecordingIntents.getInternalRecordInfo(intent));
                break;
            }
            case 5: {
                Logger.info(tag, "RESTART");
                // Read first because releaseRecords clears recording through stopRecord; capture
                // restarts only if it was active.
                final boolean isRecording = recording;
                releaseRecords();
                if (isRecording) {
                    final RecordingType type = RecordingIntents.getRecordType(intent);
                    startRecording(type, RecordingIntents.getInternalRecordInfo(intent));
                }
                break;
            }
            case 2: {
                Logger.info(tag, "PAUSE");
                pauseRecording();
                break;
            }
            case 3: {
                Logger.info(tag, "STOP");
                stopRecording();
                break;
            }
            case 4: {
                Logger.info(tag, "CHANGE_DEVICE");
                // Read before updatePreferredDevice, which stops the mic record and clears
                // recording. Capture then resumes from the microphone even if it was internal
                // before.
                boolean isRecording = recording;
                if (micRecord == null) {
                    createMicRecord();
                }
                updatePreferredDevice();
                if (isRecording) {
                    startRecording(RecordingType.NORMAL, null);
                }
                break;
            }
        }
        // Unknown operation codes do nothing.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info(tag, "onUnbind");
        return super.onUnbind(intent);
    }

    @SuppressLint("MissingPermission")
    public final void createMicRecord() {
        try {
            micRecord = newRecordBuilder()
                    .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                    .build();
        } catch (Exception e) {
            // If the build fails, the field keeps its previous value and the error goes to the
            // listener and the log.
            notifyError(e);
        }
    }

    public final AudioRecord.Builder newRecordBuilder() {
        int minBufferSize = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // 1280 shifted left by 4 gives 20480 bytes, which is 640 ms of audio; the platform minimum
        // is used instead if it is larger.
        int writeSize = SEND_DATA_SIZE << 4;
        if (writeSize < minBufferSize) {
            writeSize = minBufferSize;
        }
        return new AudioRecord.Builder()
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(16000)
                        .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build())
                .setBufferSizeInBytes(writeSize);
    }

    @SuppressLint("MissingPermission")
    public final void createPlaybackRecord(InternalRecordInfo info) {
        // Returns without a record when info is null, the device is below Q, the result is not
        // RESULT_OK or the Intent is null; startReading then reports the failure.
        if (info == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        int resultCode = info.getResultCode();
        Intent data = info.getData();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (serviceHelper != null) {
            // The foreground notification is switched to media projection before the projection is
            // requested.
            serviceHelper.startMediaProjectionForeground(this);
        }
        MediaProjectionManager manager = getSystemService(MediaProjectionManager.class);
        try {
            mediaProjection = manager.getMediaProjection(resultCode, data);
        } catch (Exception e) {
            Logger.error(tag, "获取 MediaProjection 实例时出现空指针异常", e);
            notifyError(e);
        }
        if (mediaProjection == null) {
            return;
        }
        // Only media and game usages are captured, and the app's own UID is excluded so its own
        // playback is not recorded back.
        AudioPlaybackCaptureConfiguration configuration
                = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .excludeUid(AppInfo.getUid(this))
                .build();
        AudioRecord.Builder builder = newRecordBuilder();
        builder.setAudioPlaybackCaptureConfig(configuration);
        try {
            playbackRecord = builder.build();
        } catch (UnsupportedOperationException e) {
            Logger.error(e);
        }
    }

    public final void stopRecord(AudioRecord record) {
        if (record == null) {
            return;
        }
        // Clears the recording flag even when the record is not running, so any call pauses the
        // read loop.
        recording = false;
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            try {
                record.stop();
            } catch (IllegalStateException e) {
                Logger.error(e);
            }
        }
    }

    public final void releaseRecords() {
        // Held so the read loop, which reads under the same lock, never reads a record while it is
        // being released.
        synchronized (stateLock) {
            stopRecord(micRecord);
            stopRecord(playbackRecord);
            if (micRecord != null) {
                micRecord.release();
            }
            micRecord = null;
            try {
                if (mediaProjection != null) {
                    mediaProjection.stop();
                }
            } catch (Exception e) {
                // stop() 可能抛出异常
                Logger.error(e);
            }
            // Fields are set to null, so the next startRecording creates fresh records.
            mediaProjection = null;
            if (playbackRecord != null) {
                playbackRecord.release();
            }
            playbackRecord = null;
        }
    }

    @SuppressLint("MissingPermission")
    public final void updatePreferredDevice() {
        AudioDeviceEntity entity = AudioDeviceManager.getInstance().getCurrentInput();
        AudioDeviceInfo target = null;
        if (entity != null) {
            target = entity.getAudioDeviceInfo();
        }
        // With no chosen device, the mic keeps running unchanged.
        if (target == null) {
            return;
        }
        synchronized (stateLock) {
            // The mic is stopped, and recording cleared, before the preferred device is set;
            // capture resumes only through a later startRecording.
            stopRecord(micRecord);
            if (micRecord == null) {
                return;
            }
            boolean result = micRecord.setPreferredDevice(target);
            Logger.info(tag, "setPreferredDevice result =" + result);
        }
    }

    public final void pauseRecording() {
        recording = false;
        if (recordThread != null) {
            // Wakes the thread if it is waiting so it checks the flags again; otherwise the loop
            // sees recording false and waits on its next pass.
            recordThread.notifyWaiter();
        }
    }

    public final void stopRecording() {
        Logger.info(tag, "onStop");
        synchronized (threadLock) {
            running = false;
        }
        if (recordThread != null) {
            // Wakes a waiting thread so it sees running false, leaves the loop and releases the
            // records.
            recordThread.notifyWaiter();
        }
    }

    public final void startRecording(RecordingType mode, InternalRecordInfo info) {
        synchronized (stateLock) {
            recordMode = mode;
            // Only one source is kept running, so the other one is stopped first. In INTERNAL
            // mode, info is used only when no playback record exists yet.
            if (mode == RecordingType.INTERNAL) {
                stopRecord(micRecord);
                if (playbackRecord == null) {
                    createPlaybackRecord(info);
                }
                startReading(playbackRecord);
            } else {
                stopRecord(playbackRecord);
                if (micRecord == null) {
                    createMicRecord();
                }
                startReading(micRecord);
            }
        }
    }

    public final void startReading(AudioRecord record) {
        if (record == null) {
            reportError("启动录音失败");
            return;
        }
        // Set before the thread is started or woken, so its loop reads instead of waiting again.
        recording = true;
        // Only one live thread is used. A finished Thread cannot be started again, so a new one
        // replaces it.
        if (recordThread == null) {
            (recordThread = new RecordingThread()).start();
        } else if (!recordThread.isAlive()) {
            try {
                (recordThread = new RecordingThread()).start();
            } catch (IllegalThreadStateException e) {
                recordThread.notifyWaiter();
            }
        } else {
            recordThread.notifyWaiter();
        }
        // A record that is already running is left as it is.
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            return;
        }
        try {
            record.startRecording();
        } catch (Exception e) {
            notifyError(e);
        }
    }

    public final void reportError(String message) {
        notifyError(new Throwable(message));
    }

    public final void notifyError(Throwable e) {
        if (recordListener != null) {
            recordListener.onError(e);
        }
        Logger.error(tag, "onError", e);
    }

    public void setOnRecordListener(AudioDataListener listener) {
        recordListener = listener;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    /**
     * The same buffer is passed on every read and overwritten by the next read, so the listener
     * must use or copy the bytes before returning.
     */
    public final void deliverData(int readSize, byte[] buffer, long timestamp) {
        if (recordListener != null) {
            recordListener.onAudioData(readSize, buffer, timestamp);
        }
    }

    public class RecordingThread extends Thread {

        public long waitTime;

        private boolean signalled;

        @Override
        public void run() {
            super.run();
            if (running) {
                Logger.info(tag, "已经开启了");
                return;
            }
            int readSize;
            boolean needWait = false;
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            synchronized (threadLock) {
                running = true;
            }
            long recordTime = System.currentTimeMillis();
            waitTime = 0;
            try {
                byte[] buff = new byte[PCM_FRAME_SIZE << 1];
                readSize = 0;
                while (running) {
                    if (!recording) {
                        waitForStart();
                        continue;
                    }
                    // Reading under stateLock stops releaseRecords and startRecording from
                    // releasing or replacing the record during a read.
                    synchronized (stateLock) {
                        AudioRecord rec = getActiveRecord();
                        if (rec == null || rec.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                            needWait = true;
                        } else {
                            needWait = false;
                            readSize = rec.read(buff, 0, SEND_DATA_SIZE);
                        }
                    }
                    // A missing or stopped record makes the thread wait for notifyWaiter instead
                    // of looping.
                    if (needWait) {
                        waitForStart();
                        continue;
                    }
                    // Zero and negative results are skipped; AudioRecord returns negative codes
                    // for errors.
                    if (readSize > 0) {
                        // Paused time is left out of timestamps. Example: capture started at T and
                        // was paused for 2000 ms in total, so a read at T + 5000 is stamped 3000.
                        long realTimestamp = System.currentTimeMillis() - recordTime - waitTime;
                        deliverData(readSize, buff, realTimestamp);
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop; the finally block releases the records on every
                // exit path.
                notifyError(e);
            } finally {
                releaseRecords();
            }
        }

        /**
         * Returns null for any mode other than INTERNAL and NORMAL, including when no mode is set
         * yet, which makes the loop wait.
         */
        public final AudioRecord getActiveRecord() {
            if (recordMode == RecordingType.INTERNAL) {
                return playbackRecord;
            }
            if (recordMode == RecordingType.NORMAL) {
                return micRecord;
            }
            return null;
        }

        public final void notifyWaiter() {
            synchronized (threadLock) {
                // The flag keeps the wake-up, so a notify sent before the thread starts waiting is
                // not lost.
                signalled = true;
                if (waiting) {
                    threadLock.notify();
                }
            }
        }

        /**
         * Blocks until notified; a notify sent since the last wait ends it at once. The time spent
         * waiting is added to waitTime even if interrupted.
         */
        public final void waitForStart() {
            long pauseTime = System.currentTimeMillis();
            synchronized (threadLock) {
                try {
                    Logger.info(tag, "waited-start");
                    waiting = true;
                    if (!signalled) {
                        threadLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Clearing the flag uses up the wake-up, so the next call blocks again.
                    signalled = false;
                    Logger.info(tag, "waited-finally");
                    waitTime += System.currentTimeMillis() - pauseTime;
                }
            }
        }

    }

}
