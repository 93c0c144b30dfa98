package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

import app.media.MediaType;
import app.muxer.MediaMuxerWriter;

/**
 * Decodes the audio track to PCM and encodes it again as AAC, polling both codecs on one executor
 * thread. The encoder is set up from the decoder's output format, so its sample rate and channel
 * count follow what the decoder really gives.
 */
public class AudioTranscoder extends AudioComposer {
    public static final int BIT_RATE = 128000;

    public MediaCodec decoder;
    public MediaCodec encoder;
    public int sampleRate;
    public int channelCount;

    public AudioTranscoder(ExecutorService executor, MediaMuxerWriter muxer, String inputPath, int trackIndex) throws IOException {
        super(executor, muxer, inputPath, trackIndex);
    }

    @Override
    public void compose() throws Exception {
        MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        decoder.configure(inputFormat, null, null, 0);
        decoder.start();

        MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean decodeDone = false;
        boolean encodeDone = false;
        // A decoded buffer can be larger than an encoder input buffer, so it is handed on in parts.
        int pendingIndex = -1;
        ByteBuffer pending = null;
        long pendingTimeUs = 0;
        boolean pendingEnd = false;

        while (!encodeDone && !released) {
            if (!inputDone) {
                int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                    if (size < 0) {
                        decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }

            if (!decodeDone && pendingIndex < 0) {
                int outIndex = decoder.dequeueOutputBuffer(decodeInfo, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    startEncoder(decoder.getOutputFormat());
                } else if (outIndex >= 0) {
                    if (encoder == null) {
                        startEncoder(decoder.getOutputFormat());
                    }
                    pendingIndex = outIndex;
                    pending = decoder.getOutputBuffer(outIndex);
                    pending.position(decodeInfo.offset);
                    pending.limit(decodeInfo.offset + decodeInfo.size);
                    pendingTimeUs = decodeInfo.presentationTimeUs;
                    pendingEnd = (decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }

            if (pendingIndex >= 0) {
                int inIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    ByteBuffer target = encoder.getInputBuffer(inIndex);
                    int length = Math.min(target.remaining(), pending.remaining());
                    ByteBuffer part = pending.duplicate();
                    part.limit(pending.position() + length);
                    target.put(part);
                    pending.position(pending.position() + length);
                    boolean last = !pending.hasRemaining();
                    encoder.queueInputBuffer(inIndex, 0, length, pendingTimeUs,
                            last && pendingEnd ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    // 16-bit PCM: the next part starts that many samples later.
                    pendingTimeUs += length * 1000000L / (2L * channelCount * sampleRate);
                    if (last) {
                        decoder.releaseOutputBuffer(pendingIndex, false);
                        pendingIndex = -1;
                        decodeDone = pendingEnd;
                    }
                }
            }

            if (encoder != null) {
                int outIndex = encoder.dequeueOutputBuffer(encodeInfo, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxer.addTrack(MediaType.AUDIO, encoder.getOutputFormat());
                } else if (outIndex >= 0) {
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        encoder.releaseOutputBuffer(outIndex, false);
                    } else {
                        encodeDone = (encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        muxer.enqueue(MediaType.AUDIO, encoder, outIndex, encodeInfo);
                    }
                }
            }
        }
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
     * Stops the polling loop first; the codecs are freed once it has left them.
     */
    @Override
    public void release() {
        super.release();
        try {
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
