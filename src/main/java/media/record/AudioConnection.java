package media.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

import media.client2.AudioProcessor;
import util.DebugLog;

/**
 * The microphone's side of a recording: 16 kHz 16-bit mono PCM read from an AudioRecord on its own
 * thread while the recording runs. Each buffer goes through the audio processor (which may hand back
 * other bytes), its peak level to the zoom listener, then into the session: as PCM for a WAV file,
 * or AAC-encoded for an MP4 file.
 */
public class AudioConnection extends DeviceConnection {
    public static final int SAMPLE_RATE = 16000;
    private static final int BUFFER_BYTES = 3200;

    public interface ZoomListener {
        void onZoom(float zoom);
    }

    private AudioProcessor audioProcessor;
    private ZoomListener zoomListener;
    private AudioRecord record;
    private Thread thread;
    private volatile boolean running;
    private MediaCodec encoder;
    private long samples;

    public AudioConnection(RecordSession session, ConnectionListener listener) {
        super(session, listener);
    }

    public AudioConnection setAudioProcessor(AudioProcessor audioProcessor) {
        this.audioProcessor = audioProcessor;
        return this;
    }

    public AudioConnection setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
        return this;
    }

    @SuppressLint("MissingPermission")
    @Override
    void connect() {
        super.connect();
        if (!session.isWav()) {
            try {
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, BUFFER_BYTES);
                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();
            } catch (IOException | RuntimeException e) {
                DebugLog.logException("AudioConnection encoder", e);
                encoder = null;
            }
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BUFFER_BYTES * 2));
        record.startRecording();
        running = true;
        thread = new Thread(this::readLoop, "AudioConnection");
        thread.start();
    }

    private void readLoop() {
        byte[] buffer = new byte[BUFFER_BYTES];
        while (running) {
            int size = record.read(buffer, 0, buffer.length);
            if (size <= 0 || paused || !running) {
                continue;
            }
            byte[] data = buffer;
            if (audioProcessor != null) {
                byte[] processed = audioProcessor.process(record, size, buffer);
                if (processed != null) {
                    data = processed;
                    size = processed.length;
                }
            }
            if (zoomListener != null) {
                zoomListener.onZoom(peak(data, size));
            }
            if (session.isWav()) {
                session.writePcm(data, size);
            } else if (encoder != null) {
                encode(data, size);
            }
            samples += size / 2;
        }
    }

    /** The highest sample of the buffer as a part of full scale (0..1). */
    static float peak(byte[] pcm, int size) {
        int max = 0;
        for (int i = 0; i + 1 < size; i += 2) {
            max = Math.max(max, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return max / 32768f;
    }

    private void encode(byte[] data, int size) {
        for (int offset = 0, index; offset < size && (index = encoder.dequeueInputBuffer(10000)) >= 0; ) {
            ByteBuffer input = encoder.getInputBuffer(index);
            input.clear();
            int length = Math.min(size - offset, input.remaining());
            input.put(data, offset, length);
            encoder.queueInputBuffer(index, 0, length, (samples + offset / 2) * 1000000L / SAMPLE_RATE, 0);
            offset += length;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int out;
        while ((out = encoder.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                session.addTrack(this, encoder.getOutputFormat());
            } else if (out >= 0) {
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    session.writeSample(this, encoder.getOutputBuffer(out), info);
                }
                encoder.releaseOutputBuffer(out, false);
            }
        }
    }

    @Override
    void disconnect() {
        running = false;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }
        if (encoder != null) {
            int index = encoder.dequeueInputBuffer(10000);
            if (index >= 0) {
                encoder.queueInputBuffer(index, 0, 0, samples * 1000000L / SAMPLE_RATE, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int out;
                while ((out = encoder.dequeueOutputBuffer(info, 10000)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        session.addTrack(this, encoder.getOutputFormat());
                    } else if (out >= 0) {
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                            session.writeSample(this, encoder.getOutputBuffer(out), info);
                        }
                        encoder.releaseOutputBuffer(out, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            break;
                        }
                    }
                }
            }
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        super.disconnect();
    }
}
