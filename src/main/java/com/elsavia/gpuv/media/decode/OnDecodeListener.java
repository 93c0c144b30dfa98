package com.elsavia.gpuv.media.decode;

import android.media.MediaCodec;

import androidx.annotation.NonNull;

import com.elsavia.gpuv.media.muxer.MediaType;

/**
 * Callbacks run on the decoder's handler thread. onDecodeFinish comes after the end-of-stream
 * output buffer was delivered.
 */
public interface OnDecodeListener {
    /**
     * 仅仅用于 Android23 以上 的回调式解码 MediaCodec.Callback
     *
     * @param type        音频还是视频
     * @param codec       解码器
     * @param index       可用索引值
     */
    default void onInputBufferAvailable(MediaType type,
                                        @NonNull MediaCodec codec,
                                        int index) {

    }

    /**
     * For audio the receiver gets an output index on codec and handles its release. A video index
     * has already been released (and rendered) by VideoDecode, so only info is meaningful.
     */
    void onOutputBufferAvailable(MediaType type,
                                 @NonNull MediaCodec codec,
                                 int index,
                                 @NonNull MediaCodec.BufferInfo info);

    void onDecodeError(MediaType type, Exception e);

    void onDecodeFinish(MediaType type);
}
