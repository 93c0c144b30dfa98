/*
 * Feeds one audio track from a MediaExtractor into an asynchronous MediaCodec decoder and hands
 * each decoded output buffer to an OnDecodeListener. run() creates, configures and starts the
 * codec and then returns. All later input and output callbacks arrive on the HandlerThread started
 * in the constructor, and they share the extractor, the codec and the listener with that setup, so
 * setOnDecodeListener should be called before start(). Decoded buffers are not released here,
 * because the listener owns each output index it receives. release() frees the codec and stops the
 * callback thread.
 */
package com.elsavia.gpuv.media.decode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.elsavia.gpuv.media.muxer.MediaType;

import java.nio.ByteBuffer;

/**
 * The thread itself only performs setup; decoding keeps running on mHanderThread after run()
 * returns.
 */
public class AudioDecode extends Thread {
    private static final String TAG = AudioDecode.class.getSimpleName();
    private final MediaExtractor mMediaExtractor;
    private final int mSrcTrackIndex;
    private MediaCodec mDecoderCodec;
    private OnDecodeListener mOnDecodeListener;
    /**
     * Started in the constructor so its Looper exists before decodeAudio builds the callback
     * Handler; only release() quits it.
     */
    private final HandlerThread mHanderThread;

    public AudioDecode(MediaExtractor mediaExtractor, int srcTrackIndex) {
        mMediaExtractor = mediaExtractor;
        mSrcTrackIndex = srcTrackIndex;
        mHanderThread = new HandlerThread("AudioDecode");
        mHanderThread.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void decodeAudio() throws Exception {
        // The track format doubles as the decoder configuration, and its MIME string picks the
        // decoder type.
        MediaFormat videoFormat = mMediaExtractor.getTrackFormat(mSrcTrackIndex);
        // Selecting the track limits readSampleData and advance to this track's samples.
        mMediaExtractor.selectTrack(mSrcTrackIndex);
        mDecoderCodec = MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
        // setCallback comes before configure, as MediaCodec's asynchronous mode requires, and the
        // Handler sends every callback to mHanderThread.
        mDecoderCodec.setCallback(new MediaCodec.Callback() {
            // Becomes true once the extractor has nothing left; after that, input callbacks queue
            // nothing.
            private boolean mExtractorDone = false;
            private int mMediaExtractorFrameCount;
            private int mDecodeCount = 0;

            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                try {
                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    int chunkSize;
                    // The loop repeats only when no sample was read but advance still reported
                    // more data.
                    while (!mExtractorDone) {
                        chunkSize = mMediaExtractor.readSampleData(inputBuffer, 0);
                        long presentationTimeUs = mMediaExtractor.getSampleTime();
                        if (chunkSize >= 0) {
                            // The extractor's sample flags pass through to the decoder unchanged.
                            codec.queueInputBuffer(index, 0, chunkSize, presentationTimeUs, mMediaExtractor.getSampleFlags());
                            mMediaExtractorFrameCount++;
                        }
                        // End is declared on the call that reads nothing, not on the last real
                        // sample. For example, on the final sample readSampleData returns 512 and
                        // advance returns false, so done stays false; on the next callback it
                        // returns -1 and advance is false, so done becomes true.
                        mExtractorDone = !mMediaExtractor.advance() && (chunkSize == -1);
                        if (mExtractorDone) {
                            Log.i(TAG, "配置编码器：提供空数据数据->");
                            // The end marker uses the index that got no sample; indexes offered
                            // after this are never queued.
                            codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        }
                        if (chunkSize >= 0) {
                            //读到一帧数据并提交给解码器后退出循环
                            break;
                        }
                    }
                } catch (Exception e) {
                    onDecodeError(e);
                }
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                try {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        Log.i(TAG, "音频解码器->忽略编解码器特定数据");
                        codec.releaseOutputBuffer(index, false);
                    } else {
                        // Empty buffers, such as a bare end-of-stream marker, are not counted as
                        // frames.
                        if (info.size != 0) {
                            mDecodeCount++;
                        }
                        if (mOnDecodeListener != null) {
                            mOnDecodeListener.onOutputBufferAvailable(MediaType.AUDIO, codec, index, info);
                        }
                        // Finish is reported only after the listener has received the
                        // end-of-stream buffer itself.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            Log.i(TAG, "音频解码结束->frameCount=" + mDecodeCount);
                            if (mOnDecodeListener != null) {
                                mOnDecodeListener.onDecodeFinish(MediaType.AUDIO);
                            }
                        }
                    }
                } catch (Exception e) {
                    onDecodeError(e);
                }
            }

            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                Log.i(TAG, "音频解码器-onError-e=" + e.getMessage());
                onDecodeError(e);
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                Log.i(TAG, "音频解码器-onOutputFormatChanged");
            }
        }, new Handler(mHanderThread.getLooper()));
        mDecoderCodec.configure(videoFormat, null, null, 0);
        mDecoderCodec.start();
    }

    /**
     * Errors from setup and from every callback reach the listener tagged AUDIO; with no listener
     * they are dropped.
     */
    private void onDecodeError(Exception e) {
        if (mOnDecodeListener != null) {
            mOnDecodeListener.onDecodeError(MediaType.AUDIO, e);
        }
    }

    /**
     * Skips the codec when run() never created it, but always quits the callback thread.
     */
    public void release() {
        if (mDecoderCodec != null) {
            mDecoderCodec.release();
        }
        mHanderThread.quit();
    }

    @Override
    public void run() {
        super.run();
        try {
            // Below API 23 nothing is decoded and no callback fires. Setup failures here are
            // logged and reported to the listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decodeAudio();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "音频解码器-catch-e=" + e.getMessage());
            onDecodeError(e);
        }
    }

    public void setOnDecodeListener(OnDecodeListener onDecodeListener) {
        this.mOnDecodeListener = onDecodeListener;
    }
}
