/*
 * Turns one input track into the output's audio track. start selects the track and runs the
 * subclass's compose on the executor, and encodePcm is the shared polling loop that feeds PCM to
 * an AAC encoder and hands encoded buffers to the muxer. The released flag and a running flag
 * guarded by the lock coordinate shutdown. release frees the extractor and codecs at once only
 * when no task is running; otherwise the task frees them in its finally block.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

import app.media.MediaType;
import app.media.MediaUtils;
import app.muxer.MediaMuxerWriter;

/**
 * Base of the composers that make the audio track from one track of the input file. The work runs
 * on the shared executor; its errors go to the listener.
 */
public abstract class AudioComposer {
    /**
     * How long each dequeue call waits, in microseconds, so a pass of the loop blocks for a
     * bounded time per codec call.
     */
    public static final long TIMEOUT_US = 10000;
    /**
     * AAC target bit rate in bits per second.
     */
    public static final int BIT_RATE = 128000;

    public final ExecutorService executor;
    public final MediaMuxerWriter muxer;
    public final MediaExtractor extractor;
    public final int trackIndex;
    public TrackListener listener;
    /**
     * Volatile because release sets it from another thread while the polling loop reads it on
     * every pass.
     */
    public volatile boolean released;
    public MediaCodec decoder;
    public MediaCodec encoder;
    /**
     * Set by startEncoder from the PCM format and used to space the timestamps of split PCM parts;
     * it stays zero until the encoder starts.
     */
    public int sampleRate;
    public int channelCount;
    private final Object lock = new Object();
    /**
     * Guarded by lock and true from start until the task's finally block, so release can tell
     * whether the task still owns the codecs.
     */
    private boolean running;

    public AudioComposer(ExecutorService executor, MediaMuxerWriter muxer, String inputPath, int trackIndex) throws IOException {
        this.executor = executor;
        this.muxer = muxer;
        // The extractor is opened here, so a bad path fails in the constructor with IOException
        // rather than on the executor.
        this.extractor = MediaUtils.openExtractor(inputPath);
        this.trackIndex = trackIndex;
    }

    public void setComposerListener(TrackListener listener) {
        this.listener = listener;
    }

    public void start() {
        synchronized (lock) {
            // Set before the task is submitted, so a release that comes before the task's first
            // step still leaves freeing to the task.
            running = true;
        }
        executor.execute(() -> {
            try {
                // Only this track is selected, so readSampleData returns samples of that track
                // alone.
                extractor.selectTrack(trackIndex);
                compose(extractor.getTrackFormat(trackIndex));
            } catch (Exception e) {
                fail(e);
            } finally {
                // Clearing running and checking released under the same lock as release means
                // exactly one side frees the codecs: a release that found running true leaves
                // freeing to this block.
                synchronized (lock) {
                    running = false;
                    if (released) {
                        freeAll();
                    }
                }
            }
        });
    }

    public abstract void compose(MediaFormat inputFormat) throws Exception;

    public final void fail(Exception e) {
        if (!released && listener != null) {
            listener.onTrackError(MediaType.AUDIO, e);
        }
    }

    /**
     * Encodes 16-bit PCM to AAC, polling the codecs on this thread. The PCM comes from the decoder
     * when there is one, else straight from the extractor. The encoder is set up from the PCM
     * format, so its sample rate and channel count follow what the decoder really gives. A PCM
     * buffer can be larger than an encoder input buffer, so it is handed on in parts.
     */
    public final void encodePcm(MediaFormat inputFormat) throws Exception {
        MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
        // With no decoder, the extractor's samples are already PCM and are read into this 256 KiB
        // buffer; there is also no decoder input stage, so inputDone starts true only in that
        // case.
        ByteBuffer sampleBuffer = decoder == null ? ByteBuffer.allocateDirect(256 * 1024) : null;
        boolean inputDone = decoder == null;
        boolean pcmDone = false;
        boolean encodeDone = false;
        // The PCM buffer being handed to the encoder in parts; pendingIndex is its decoder output
        // index, or -1 when it is the extractor buffer.
        ByteBuffer pending = null;
        int pendingIndex = -1;
        long pendingTimeUs = 0;
        boolean pendingEnd = false;

        if (decoder == null) {
            // Without a decoder, the PCM format is the track format itself, so the encoder can
            // start now; with a decoder it starts at the first decoder output.
            startEncoder(inputFormat);
        }
        while (!encodeDone && !released) {
            if (!inputDone) {
                int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                    if (size < 0) {
                        // An empty buffer with the end flag tells the decoder no more input comes,
                        // so it later emits an output that carries the end flag.
                        decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }

            // A new PCM buffer is taken only once the previous one is fully used, so neither
            // sampleBuffer nor a decoder output buffer is overwritten while still pending.
            if (!pcmDone && pending == null) {
                if (decoder == null) {
                    sampleBuffer.clear();
                    int size = extractor.readSampleData(sampleBuffer, 0);
                    pending = sampleBuffer;
                    pending.position(0);
                    // At end of stream readSampleData returns a negative size; the limit then
                    // becomes 0, so an empty buffer carries the end flag.
                    pending.limit(Math.max(size, 0));
                    pendingTimeUs = Math.max(extractor.getSampleTime(), 0);
                    // advance returns false past the last sample, so the last real sample already
                    // carries the end flag.
                    pendingEnd = size < 0 || !extractor.advance();
                } else {
                    int outIndex = decoder.dequeueOutputBuffer(decodeInfo, TIMEOUT_US);
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // startEncoder returns early once the encoder exists, so this call and the
                        // one below start it from whichever decoder format arrives first.
                        startEncoder(decoder.getOutputFormat());
                    } else if (outIndex >= 0) {
                        startEncoder(decoder.getOutputFormat());
                        pendingIndex = outIndex;
                        pending = decoder.getOutputBuffer(outIndex);
                        pending.position(decodeInfo.offset);
                        pending.limit(decodeInfo.offset + decodeInfo.size);
                        pendingTimeUs = decodeInfo.presentationTimeUs;
                        pendingEnd = (decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    }
                }
            }

            if (pending != null) {
                int inIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    ByteBuffer target = encoder.getInputBuffer(inIndex);
                    // Copies as much as fits: for example, 16384 pending bytes go into 8192-byte
                    // encoder buffers as two parts of 8192.
                    int length = Math.min(target.remaining(), pending.remaining());
                    // A duplicate with a tighter limit copies only length bytes and leaves
                    // pending's own limit as it is.
                    ByteBuffer part = pending.duplicate();
                    part.limit(pending.position() + length);
                    target.put(part);
                    pending.position(pending.position() + length);
                    boolean last = !pending.hasRemaining();
                    // Only the last part of the end-flagged PCM buffer gets the end flag. The
                    // encoder starts before any buffer becomes pending, so the rate fields are
                    // set; at 44100 Hz stereo, 8192 bytes advance the time by 46439 µs.
                    encoder.queueInputBuffer(inIndex, 0, length, pendingTimeUs,
                            last && pendingEnd ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    // 16-bit PCM: the next part starts that many samples later.
                    pendingTimeUs += length * 1000000L / (2L * channelCount * sampleRate);
                    if (last) {
                        if (pendingIndex >= 0) {
                            // The decoder output buffer goes back only after all its bytes are
                            // copied, since pending points into it.
                            decoder.releaseOutputBuffer(pendingIndex, false);
                            pendingIndex = -1;
                        }
                        pending = null;
                        // Once the end-flagged buffer has gone to the encoder, no more PCM is
                        // fetched.
                        pcmDone = pendingEnd;
                    }
                }
            }

            // The encoder is null only while the decoder has not yet given a format.
            if (encoder != null) {
                int outIndex = encoder.dequeueOutputBuffer(encodeInfo, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer gets the encoder's real output format before any sample.
                    muxer.addTrack(MediaType.AUDIO, encoder.getOutputFormat());
                } else if (outIndex >= 0) {
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // Codec config buffers are dropped; their data is already part of the
                        // output format given to addTrack.
                        encoder.releaseOutputBuffer(outIndex, false);
                    } else {
                        encodeDone = (encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        // The muxer is handed the encoder and the index, and the buffer is not
                        // released in this loop.
                        muxer.enqueue(MediaType.AUDIO, encoder, outIndex, encodeInfo);
                    }
                }
            }
        }
        // Only a loop that reached the encoder's end flag marks the audio track ended; a loop left
        // by release does not.
        if (encodeDone) {
            muxer.markEnded(MediaType.AUDIO);
        }
    }

    private void startEncoder(MediaFormat pcmFormat) throws IOException {
        if (encoder != null) {
            return;
        }
        sampleRate = pcmFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        channelCount = pcmFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 256 * 1024);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
    }

    /**
     * Stops the polling loop; the codecs are freed once it has left them.
     */
    public void release() {
        synchronized (lock) {
            released = true;
            // While the task is running, it frees the codecs itself in its finally block once the
            // loop sees released.
            if (!running) {
                freeAll();
            }
        }
    }

    private void freeAll() {
        // The decoder and encoder can still be null if compose failed before creating them.
        try {
            extractor.release();
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
