package media.client;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import camera.CameraParams;
import media.client2.MediaParameters;
import media.record.AudioConnection;
import util.pair.ValuePair;

/**
 * The microphone's settings for a recording (16 kHz 16-bit mono PCM from the mic). Its listener is
 * given the smallest read buffer in bytes (its half: in samples).
 */
public class AudioClient {
    private int bufferSize;
    private ValuePair listener;

    /** False when the phone can't record in these settings. */
    public boolean prepare(CameraParams params) {
        bufferSize = AudioRecord.getMinBufferSize(AudioConnection.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        MediaParameters parameters = MediaParameters.getInstance();
        parameters.audioSource = MediaRecorder.AudioSource.MIC;
        parameters.audioSampleRate = AudioConnection.SAMPLE_RATE;
        parameters.audioChannels = 1;
        parameters.audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        return true;
    }

    public void setListener(ValuePair listener) {
        this.listener = listener;
        if (listener != null) {
            listener.setValue(bufferSize);
        }
    }

    public void release() {
        if (listener != null) {
            listener.reset();
            listener = null;
        }
    }
}
