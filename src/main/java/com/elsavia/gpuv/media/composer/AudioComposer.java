/*
 * Re-encodes one audio track of a file for a shared muxer. A decoder reads the track through this
 * class's own extractor, each decoded buffer is queued on an encoder built from the source track
 * format, and encoded buffers are written to the muxer as AUDIO samples. Encoder and decoder run
 * as two tasks on the supplied executor. Errors, end of stream and the encoder's output format go
 * to the listener tagged with the media type, so the listener should be set before start;
 * callbacks with no listener are dropped.
 */
package com.elsavia.gpuv.media.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.elsavia.gpuv.media.MediaUtils;
import com.elsavia.gpuv.media.decode.AudioDecode;
import com.elsavia.gpuv.media.decode.OnDecodeListener;
import com.elsavia.gpuv.media.encode.AudioEncode;
import com.elsavia.gpuv.media.encode.EncodeData;
import com.elsavia.gpuv.media.encode.OnEncodeListener;
import com.elsavia.gpuv.media.muxer.MediaMuxerRender;
import com.elsavia.gpuv.media.muxer.MediaType;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * <p>音频合成器，音频的压缩选项目前全部使用同视频输入文件一致的配置
 */
public class AudioComposer {

    private static final String TAG = "AudioComposer";
    private final MediaMuxerRender mMediaMuxer;
    private final MediaExtractor mMediaExtractor;
    private final MediaFormat mInputMediaFormat;
    private final int mSourceTrackIndex;
    private AudioEncode mAudioEncode;
    private AudioDecode mAudioDecode;

    private final ExecutorService mThreadPool;
    private OnMediaTypeComposerListener mOnComposerListener;

    /**
     * 构造函数
     *
     * @param muxer 混合器不能为null
     */
    public AudioComposer(ExecutorService threadPool, String videoPath, MediaMuxerRender muxer, int sourceTrackIndex) throws IOException {
        this.mThreadPool = threadPool;
        this.mMediaMuxer = muxer;
        this.mMediaExtractor = MediaUtils.createMediaExtractor(videoPath);
        this.mSourceTrackIndex = sourceTrackIndex;
        // Only the format is read here, without selecting the track; the index must be valid for
        // the file at videoPath.
        mInputMediaFormat = mMediaExtractor.getTrackFormat(sourceTrackIndex);
    }

    /**
     * 将异常向外抛出
     *
     * @param ex 异常
     */
    private void onComposerError(MediaType mediaType, final Exception ex) {
        if (null != mOnComposerListener) {
            mOnComposerListener.onComposerError(mediaType, ex);
        }
    }

    private void onEncodeFinish() {
        if (null != mOnComposerListener) {
            mOnComposerListener.onEncodeFinish(MediaType.AUDIO);
        }
    }

    private void onEncodeOutputFormatChanged(MediaFormat outputFormat) {
        if (null != mOnComposerListener) {
            mOnComposerListener.onEncodeOutputFormatChanged(MediaType.AUDIO, outputFormat);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Encoder and decoder exist only after start, hence the null checks; the extractor was
        // opened in the constructor and is always released.
        if (null != mAudioEncode) {
            mAudioEncode.release();
        }
        if (null != mAudioDecode) {
            mAudioDecode.release();
        }
        mMediaExtractor.release();
    }

    public void setComposerListener(final OnMediaTypeComposerListener listener) {
        this.mOnComposerListener = listener;
    }

    /**
     * 开始合成
     */
    public void start() throws Exception {
        // The encoder is configured from the input track's format, so its output settings follow
        // the source audio.
        mAudioEncode = new AudioEncode(mInputMediaFormat);
        mAudioEncode.setEncodeListener(new OnEncodeListener() {

            private int mWriteFrameCount = 0;

            @Override
            public void onEncodeError(MediaType mediaType, Exception ex) {
                AudioComposer.this.onComposerError(mediaType, ex);
            }

            @Override
            public void onOutputBufferAvailable(MediaType mediaType, final MediaCodec codec, int outputBufferIndex, final MediaCodec.BufferInfo bufferInfo) {
                // End of stream only reports completion; that buffer is neither written to the
                // muxer nor released here.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    onEncodeFinish();
                } else {
                    mWriteFrameCount++;
                    // 写入字节
                    if (0 != bufferInfo.size) {
                        // 通知混合器写入数据
                        mMediaMuxer.writeSampleData(MediaType.AUDIO, codec, outputBufferIndex, bufferInfo);
                    } else {
                        // An empty output buffer has nothing to mux, so it goes straight back to
                        // the codec; non-empty ones were passed to the muxer with the codec and
                        // index instead of being released here.
                        codec.releaseOutputBuffer(outputBufferIndex, false);
                    }
                }
            }

            @Override
            public void onOutputFormatChanged(MediaType mediaType, final MediaCodec codec, final MediaFormat outputFormat) {
                // Reports the codec's current output format rather than the callback argument.
                AudioComposer.this.onEncodeOutputFormatChanged(codec.getOutputFormat());
            }
        });
        mAudioDecode = new AudioDecode(mMediaExtractor, mSourceTrackIndex);
        mAudioDecode.setOnDecodeListener(new OnDecodeListener() {
            @Override
            public void onDecodeError(MediaType mediaType, Exception ex) {
                AudioComposer.this.onComposerError(mediaType, ex);
            }

            @Override
            public void onDecodeFinish(MediaType mediaType) {
            }

            @Override
            public void onOutputBufferAvailable(MediaType mediaType, final MediaCodec codec, final int bufferIndex, final MediaCodec.BufferInfo info) {
                // Each decoded buffer is passed on as its decoder codec, buffer index and info,
                // for the encoder to consume.
                mAudioEncode.addEncodeData(new EncodeData(codec, bufferIndex, info));
            }
        });
        // Encoder and decoder run as separate pool tasks and are linked only through
        // addEncodeData.
        mThreadPool.execute(mAudioEncode);
        mThreadPool.execute(mAudioDecode);
    }
}
