/*
 * Plays 16 kHz mono 16-bit PCM chunks through a streaming AudioTrack. Callers push chunks with
 * write into a blocking queue, and one background PlaybackThread drains that queue into the track
 * while started is true. start and stop flip started, wake the thread and play or stop the track;
 * stop also discards queued chunks. updateDevice moves output to the device reported by
 * AudioDeviceManager and restores the earlier started state. threadLock guards the waits and the
 * running flag, and trackLock guards track replacement and writes.
 */
package audio.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import audiodevice.AudioDeviceManager;

import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import app.util.Logger;

public class AudioPlayer {

    public static final String TAG = "a";

    /**
     * Chunks are filled by write and polled by the playback thread; every stop clears it, so
     * chunks queued before a stop are not played.
     */
    public final Queue<byte[]> audioQueue = new LinkedBlockingQueue<>();

    public final Object threadLock = new Object();

    public final Object trackLock = new Object();

    public AudioPlayerListener listener;

    public AudioTrack audioTrack;

    public PlaybackThread playbackThread;

    /**
     * Set by waitForData before the first wait; notifyData signals only when this is true, so
     * wake-ups sent before the thread has ever waited are skipped.
     */
    public volatile boolean confirmResume = false;

    public boolean started = false;

    /**
     * Set by the playback thread when it launches and cleared by release under threadLock; the
     * loop exits once it reads false.
     */
    public boolean running;

    /**
     * The track is built and then routed at once, so it may be rerouted or rebuilt before its
     * first use.
     */
    public AudioPlayer(Context context) {
        audioTrack = createAudioTrack();
        updateDevice();
    }

    public void setOnAudioPlayerListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * The chunk is ignored unless start has been called since the last stop.
     */
    public void write(byte[] sound) {
        if (started) {
            audioQueue.add(sound);
            if (playbackThread != null) {
                playbackThread.notifyData();
            }
        }
    }

    /**
     * The buffer is at least 20480 bytes, or the platform minimum if that is larger; at 16000
     * samples/s and 2 bytes per sample, 20480 bytes is 640 ms of audio.
     */
    public final AudioTrack createAudioTrack() {
        int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int limit = 20480;
        if (limit < bufferSize) {
            limit = bufferSize;
        }

        AudioAttributes aa = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
        AudioFormat af = new AudioFormat.Builder().setChannelMask(AudioFormat.CHANNEL_OUT_MONO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(16000).build();
        AudioTrack track = new AudioTrack(aa, af, limit, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        return track;
    }

    /**
     * Used when play() throws; logs the error and then forwards it if a listener is set.
     */
    public final void reportError(Throwable throwable) {
        Logger.error(TAG, "onError", throwable);
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    /**
     * Clears running first so the loop can end, then stop wakes the thread and stops the track
     * before the track is released; the field still refers to the released track afterwards.
     */
    public void release() {
        synchronized (threadLock) {
            running = false;
        }
        stop();
        try {
            if (audioTrack != null) {
                audioTrack.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if there is no current output or it has no device info.
     */
    public void updateDevice() {
        AudioDeviceEntity currentOutput = AudioDeviceManager.getInstance().getCurrentOutput();
        AudioDeviceInfo currentDevice = null;
        if (currentOutput != null) {
            currentDevice = currentOutput.getAudioDeviceInfo();
        }
        if (currentDevice != null) {
            synchronized (trackLock) {
                // stop clears started, so the earlier value is kept here to resume playback on the
                // new route only if it was active.
                boolean startStatus = started;
                stop();
                if (audioTrack != null) {
                    // With Bluetooth connected the track is released and rebuilt rather than given
                    // a preferred device.
                    if (AudioDeviceManager.getInstance().isBluetoothConnected()) {
                        audioTrack.release();
                        audioTrack = createAudioTrack();
                    } else {
                        audioTrack.setPreferredDevice(currentDevice);
                    }
                }
                if (startStatus) {
                    start();
                }
            }
        }
    }

    /**
     * started is set before the thread is woken so the loop sees it; the thread is created on the
     * first call, and later calls only wake it. play is skipped when the track is already playing,
     * and a failure is sent to reportError.
     */
    public void start() {
        started = true;
        if (playbackThread == null) {
            playbackThread = new PlaybackThread();
            playbackThread.start();
        } else {
            playbackThread.notifyData();
        }
        if (audioTrack == null) {
            return;
        }
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            return;
        }
        try {
            audioTrack.play();
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * The queue is cleared before the wake-up, so the woken thread sees started false and goes
     * back to waiting. The track is stopped only if paused or playing; failures are printed and
     * not rethrown.
     */
    public void stop() {
        started = false;
        audioQueue.clear();
        if (playbackThread != null) {
            playbackThread.notifyData();
        }
        synchronized (trackLock) {
            if (audioTrack == null) {
                return;
            }
            try {
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED ||
                        audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class PlaybackThread extends Thread {

        @Override
        public void run() {
            super.run();
            // If running is already set, this thread logs and returns without entering the loop.
            if (running) {
                Logger.info(TAG, "已经开启了");
                return;
            }
            try {
                synchronized (threadLock) {
                    running = true;
                }
                while (running) {
                    // While stopped, the thread blocks until notifyData.
                    if (!started) {
                        waitForData();
                        continue;
                    }
                    byte[] sound = audioQueue.poll();

                    if (sound == null) {
                        // The emptiness check and the wait share threadLock, so a notifyData after
                        // a write cannot slip in between them; it blocks until wait releases the
                        // lock.
                        synchronized (threadLock) {
                            if (audioQueue.isEmpty()) {
                                waitForData();
                            }
                        }
                        continue;
                    }
                    boolean audioTrackIsNull = false;

                    synchronized (trackLock) {

                        // The chunk is written only while the track is playing and initialized;
                        // otherwise the polled chunk is dropped. In stream mode this write blocks
                        // while holding trackLock, so updateDevice and stop wait for it.
                        if (audioTrack == null) {
                            audioTrackIsNull = true;
                        } else if ((audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) &&
                                (audioTrack.getState() == AudioTrack.STATE_INITIALIZED)) {
                            audioTrack.write(sound, 0, sound.length);
                        }
                    }

                    // With no track, the thread waits for a notify instead of polling again.
                    if (audioTrackIsNull) {
                        waitForData();
                        continue;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Wakes one waiter on threadLock; before waitForData has run once this does nothing.
         */
        public final void notifyData() {
            synchronized (threadLock) {
                if (confirmResume) {
                    threadLock.notify();
                }
            }
        }

        /**
         * An interrupt is printed and the method returns, so the loop checks its conditions again.
         */
        public final void waitForData() {
            synchronized (threadLock) {
                try {
                    confirmResume = true;
                    threadLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
