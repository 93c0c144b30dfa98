/*
 * Copies an audio track's compressed samples straight from a file into the shared muxer, with no
 * decoding or encoding. The constructor registers the track with the muxer using the source format
 * and sizes a reusable sample buffer. start runs the copy loop once on the executor; the loop
 * reports completion or any error to the listener as AUDIO and then releases the extractor, so an
 * instance serves one run.
 */
package com.elsavia.gpuv.media.composer;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.elsavia.gpuv.media.MediaUtils;
import com.elsavia.gpuv.media.muxer.MediaMuxerRender;
import com.elsavia.gpuv.media.muxer.MediaType;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;

/**
 *
 * <p>利用MediaExtractor写合成混音的方式
 * <p>
 */
public class AudioMediaExtractorComposer {

    private final ExecutorService mThreadPool;
    private final MediaMuxerRender mMediaMuxer;
    private final MediaExtractor mMediaExtractor;
    private final ByteBuffer byteBuffer;
    private final int mSourceTrackIndex;

    private OnMediaTypeComposerListener mOnComposerListener;

    public AudioMediaExtractorComposer(ExecutorService threadPool, String inputFile, MediaMuxerRender muxer, int sourceTrackIndex) throws IOException {
        this.mThreadPool = threadPool;
        this.mMediaExtractor = MediaUtils.createMediaExtractor(inputFile);
        this.mMediaMuxer = muxer;
        this.mSourceTrackIndex = sourceTrackIndex;
        MediaFormat mediaFormat = mMediaExtractor.getTrackFormat(sourceTrackIndex);
        // The buffer holds one sample at a time, so it is sized to the format's largest input
        // size.
        int bufferSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        // The track is added to the muxer at construction, before start.
        muxer.addTrack(MediaType.AUDIO, mediaFormat);
        byteBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
    }

    private void runComposer() {
        try {
            composer();
        } catch (Exception ex) {
            onComposerError(ex);
        } finally {
            // Released on success and on failure alike, so a second start would use a released
            // extractor.
            mMediaExtractor.release();
        }
    }

    @SuppressLint("WrongConstant")
    private void composer() throws Exception {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        mMediaExtractor.selectTrack(mSourceTrackIndex);
        while (true) {
            ((Buffer) byteBuffer).clear();
            int sampleSize = mMediaExtractor.readSampleData(byteBuffer, 0);
            // readSampleData returns a negative size once the track has no more samples, which
            // ends the loop and reports completion.
            if (sampleSize < 0) {
                onEncodeFinish();
                break;
            }
            int flags = 0;
            // The extractor's sync flag becomes the codec key-frame flag; a 400-byte sync sample
            // at 23219 µs is written as offset 0, size 400, time 23219, flags KEY_FRAME.
            if ((mMediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                flags |= MediaCodec.BUFFER_FLAG_KEY_FRAME;
            }
            bufferInfo.set(0, sampleSize, mMediaExtractor.getSampleTime(), flags);
            mMediaMuxer.writeFrame(MediaType.AUDIO, byteBuffer, bufferInfo);
            mMediaExtractor.advance();
        }
    }

    private void onComposerError(Exception ex) {
        if (null != mOnComposerListener) {
            mOnComposerListener.onComposerError(MediaType.AUDIO, ex);
        }
    }

    private void onEncodeFinish() {
        if (null != mOnComposerListener) {
            mOnComposerListener.onEncodeFinish(MediaType.AUDIO);
        }
    }

    public void setComposerListener(final OnMediaTypeComposerListener listener) {
        this.mOnComposerListener = listener;
    }

    /**
     * 开始合成
     */
    public void start() {
        mThreadPool.execute(this::runComposer);
    }
}
