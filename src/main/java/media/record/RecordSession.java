package media.record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import util.DebugLog;

/**
 * One recording into one file: a ".wav" output gets the microphone's PCM under a WAV header, any
 * other output is an MP4 whose muxer starts once every source has given its format. The session
 * connects its sources on start, pauses and resumes them, and keeps the recording's clock: the
 * time spent recording, pauses left out.
 */
public class RecordSession {
    private static final int WAV_HEADER_BYTES = 44;

    private final String output;
    private final boolean wav;
    private final List<DeviceConnection> connections = new ArrayList<>();
    private RandomAccessFile wavFile;
    private long pcmBytes;
    private MediaMuxer muxer;
    private boolean muxing;
    private boolean started;
    private boolean paused;
    private long recordedUs;
    private long resumedAtNs;

    public RecordSession(String output) {
        this.output = output;
        this.wav = output.endsWith(".wav");
    }

    synchronized void addConnection(DeviceConnection connection) {
        connections.add(connection);
    }

    boolean isWav() {
        return wav;
    }

    public synchronized void prepare() throws IOException {
        if (wav) {
            wavFile = new RandomAccessFile(output, "rw");
            wavFile.setLength(0);
            wavFile.write(new byte[WAV_HEADER_BYTES]);
        } else {
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }
    }

    public void start() {
        synchronized (this) {
            started = true;
            paused = false;
            resumedAtNs = System.nanoTime();
        }
        for (DeviceConnection connection : connections()) {
            connection.connect();
        }
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public void pause() {
        synchronized (this) {
            if (!started || paused) {
                return;
            }
            recordedUs += (System.nanoTime() - resumedAtNs) / 1000L;
            paused = true;
        }
        for (DeviceConnection connection : connections()) {
            connection.pause();
        }
    }

    public void resume() {
        synchronized (this) {
            if (!started || !paused) {
                return;
            }
            paused = false;
            resumedAtNs = System.nanoTime();
        }
        for (DeviceConnection connection : connections()) {
            connection.resume();
        }
    }

    /** The time recorded so far in µs. */
    public synchronized long getDuration() {
        return recordedUs + (started && !paused ? (System.nanoTime() - resumedAtNs) / 1000L : 0L);
    }

    private synchronized List<DeviceConnection> connections() {
        return new ArrayList<>(connections);
    }

    synchronized void writePcm(byte[] data, int size) {
        if (wavFile == null) {
            return;
        }
        try {
            wavFile.write(data, 0, size);
            pcmBytes += size;
        } catch (IOException e) {
            DebugLog.logException("RecordSession", e);
        }
    }

    synchronized void addTrack(DeviceConnection connection, MediaFormat format) {
        if (muxer == null || muxing) {
            return;
        }
        connection.track = muxer.addTrack(format);
        for (DeviceConnection each : connections) {
            if (each.track < 0) {
                return;
            }
        }
        muxer.start();
        muxing = true;
    }

    synchronized void writeSample(DeviceConnection connection, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (muxing) {
            muxer.writeSampleData(connection.track, data, info);
        }
    }

    /** Disconnects the sources and closes the file. */
    public void release() {
        for (DeviceConnection connection : connections()) {
            connection.disconnect();
        }
        synchronized (this) {
            try {
                if (wavFile != null) {
                    try {
                        wavFile.seek(0);
                        wavFile.write(wavHeader(pcmBytes));
                    } finally {
                        wavFile.close();
                        wavFile = null;
                    }
                }
                if (muxer != null) {
                    try {
                        if (muxing) {
                            muxer.stop();
                        }
                    } finally {
                        muxer.release();
                        muxer = null;
                        muxing = false;
                    }
                }
            } catch (IOException | RuntimeException e) {
                DebugLog.logException("RecordSession", e);
            }
        }
    }

    /** The 44-byte header of a 16 kHz 16-bit mono PCM WAV file with dataBytes of samples. */
    static byte[] wavHeader(long dataBytes) {
        int rate = AudioConnection.SAMPLE_RATE;
        ByteBuffer header = ByteBuffer.allocate(WAV_HEADER_BYTES).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt((int) dataBytes);
        return header.array();
    }
}
