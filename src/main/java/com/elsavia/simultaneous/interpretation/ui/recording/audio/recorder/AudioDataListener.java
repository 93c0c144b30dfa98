/*
 * Callback contract for delivering recorded audio chunks with their timestamps, or errors.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

public interface AudioDataListener {
    void onAudioData(int status, byte[] data, long timestamp);

    void onError(Throwable err);
}
