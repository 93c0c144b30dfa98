/*
 * Decodes one video track from a MediaExtractor with an asynchronous MediaCodec that renders
 * frames onto an output Surface. run() builds and starts the decoder and then returns, while input
 * and output callbacks run on a HandlerThread started in the constructor. setOutSurface and
 * setOnDecodeListener should be called before start(), because configure reads the surface and the
 * callbacks read the listener. Each output buffer is released, and rendered when it is not empty,
 * before the listener is told, so the listener gets timing and flags but not the buffer. release()
 * frees the codec and quits the callback thread.
 */
package com.elsavia.gpuv.media.decode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.elsavia.gpuv.media.muxer.MediaType;

import java.nio.ByteBuffer;

public class VideoDecode extends Thread {
    private static final String TAG = VideoDecode.class.getSimpleName();
    private final MediaExtractor mMediaExtractor;
    /**
     * Started in the constructor so decodeVideo can build a Handler on its Looper; only release()
     * quits it.
     */
    private final HandlerThread mHanderThread;
    private final int mSrcTrackIndex;
    private MediaCodec mDecoderCodec;
    private OnDecodeListener mOnDecodeListener;
    /**
     * Read once by configure, so it has to be set before run() reaches decodeVideo; setting it
     * later does not change the running decoder.
     */
    private Surface mOutSurface;

    public VideoDecode(MediaExtractor mediaExtractor, int srcTrackIndex) {
        mMediaExtractor = mediaExtractor;
        mSrcTrackIndex = srcTrackIndex;
        mHanderThread = new HandlerThread("VideoDecode");
        mHanderThread.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void decodeVideo() throws Exception {
        MediaFormat videoFormat = mMediaExtractor.getTrackFormat(mSrcTrackIndex);
        mMediaExtractor.selectTrack(mSrcTrackIndex);
        //清除旋转角度，解码时不做旋转
        if (videoFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            videoFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
        }
        mDecoderCodec = MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
        // setCallback comes before configure, as asynchronous mode requires, and every callback is
        // posted to mHanderThread.
        mDecoderCodec.setCallback(new MediaCodec.Callback() {
            // Becomes true once the extractor is exhausted and the end marker has been queued;
            // after that, input indexes are left unqueued.
            private boolean mVideoExtractorDone = false;
            private int mMediaExtractorFrameCount;
            private int mDecodeCount = 0;

            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                try {
                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    int chunkSize;
                    while (!mVideoExtractorDone) {
                        chunkSize = mMediaExtractor.readSampleData(inputBuffer, 0);
                        long presentationTimeUs = mMediaExtractor.getSampleTime();
                        if (chunkSize >= 0) {
                            // Only the sync bit of the extractor flags is kept and becomes
                            // BUFFER_FLAG_KEY_FRAME; any other extractor flag is not passed on.
                            codec.queueInputBuffer(index
                                    , 0
                                    , chunkSize
                                    , presentationTimeUs
                                    , (mMediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME
                                            : 0);
                            mMediaExtractorFrameCount++;
                        }
                        // Example: on the last sample the chunk is positive and advance returns
                        // false, so done stays false; on the next call the chunk is -1 and advance
                        // is false, so the end marker is queued on that index.
                        mVideoExtractorDone = !mMediaExtractor.advance() && (chunkSize == -1);
                        if (mVideoExtractorDone) {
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
                        codec.releaseOutputBuffer(index, false);
                    } else {
                        // Rendering only non-empty buffers keeps a zero-size end-of-stream buffer
                        // from pushing a frame to the surface.
                        boolean render = false;
                        if (info.size != 0) {
                            render = true;
                            mDecodeCount++;
                        }
                        // Released before the listener is called, so the listener must not use the
                        // index; info still carries the frame's timestamp, size and flags.
                        codec.releaseOutputBuffer(index, render);
                        if (mOnDecodeListener != null) {
                            mOnDecodeListener.onOutputBufferAvailable(MediaType.VIDEO, codec, index, info);
                        }
                        // Finish is reported after the end-of-stream buffer has been passed to the
                        // listener.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            Log.i(TAG, "视频解码结束->frameCount=" + mDecodeCount);
                            if (mOnDecodeListener != null) {
                                mOnDecodeListener.onDecodeFinish(MediaType.VIDEO);
                            }
                        }
                    }
                } catch (Exception e) {
                    onDecodeError(e);
                }
            }

            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                Log.i(TAG, "视频解码器-onError-e=" + e.getMessage());
                onDecodeError(e);
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                Log.i(TAG, "视频解码器-onOutputFormatChanged");
            }
        }, new Handler(mHanderThread.getLooper()));
        // Configured with the format whose rotation was cleared, sending output to mOutSurface.
        mDecoderCodec.configure(videoFormat, mOutSurface, null, 0);
        mDecoderCodec.start();
    }

    /**
     * Errors from setup and from every callback reach the listener tagged VIDEO; with no listener
     * they are dropped.
     */
    private void onDecodeError(Exception e) {
        if (mOnDecodeListener != null) {
            mOnDecodeListener.onDecodeError(MediaType.VIDEO, e);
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
            // Below API 23 nothing is decoded and no callback fires; setup failures are logged and
            // sent to the listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decodeVideo();
            }
        } catch (Exception e) {
            Log.i(TAG, "视频解码器-catch-e=" + e.getMessage());
            onDecodeError(e);
        }
    }

    public void setOnDecodeListener(OnDecodeListener onDecodeListener) {
        this.mOnDecodeListener = onDecodeListener;
    }

    public void setOutSurface(Surface outSurface) {
        this.mOutSurface = outSurface;
    }
}
