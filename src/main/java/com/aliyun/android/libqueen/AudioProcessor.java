/*
 * Holds a native engine handle together with an audio recorder and its recording thread, and shuts
 * both down on request. One shared instance is kept per handle. stopRecording clears the recording
 * flag, ends the thread, then stops and releases the recorder.
 */
package com.aliyun.android.libqueen;

import android.media.AudioRecord;

import core.NativeHandleHolder;

public class AudioProcessor extends NativeHandleHolder {
    public static AudioProcessor instance;
    public AudioRecord audioRecord;
    public Thread recordThread;
    public boolean recording;
    public int sampleRate = 44100;

    public AudioProcessor(long nativeEngine) {
        this.nativeHandle = nativeEngine;
    }

    /**
     * Reuses the shared instance only while its handle matches the one asked for; any different
     * handle replaces it with a new instance.
     */
    public static AudioProcessor getInstance(long handle) {
        NativeHandleHolder current = instance;
        if (current == null || current.nativeHandle != handle) {
            instance = new AudioProcessor(handle);
        }
        return instance;
    }

    public final void stopThread() {
        try {
            this.recording = false;
            Thread thread = this.recordThread;
            // Interrupts only when the thread reports RUNNABLE; in every case the finally block
            // clears the thread reference.
            if (thread == null || Thread.State.RUNNABLE != thread.getState()) {
                return;
            }
            try {
                this.recordThread.interrupt();
            } catch (Exception ignored) {
                this.recordThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.recordThread = null;
        }
    }

    public void stop() {
        stopRecording();
    }

    public final void stopRecording() {
        this.recording = false;
        stopThread();
        AudioRecord audioRecord = this.audioRecord;
        if (audioRecord != null) {
            // stop() runs only on an initialized recorder, release() runs either way, and clearing
            // the field makes a second call do nothing.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                this.audioRecord.stop();
            }
            AudioRecord recordToRelease = this.audioRecord;
            if (recordToRelease != null) {
                recordToRelease.release();
            }
            this.audioRecord = null;
        }
    }
}
