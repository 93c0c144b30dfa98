/*
 * Receives events from the audio and video encoders, each tagged with its MediaType.
 */
package com.elsavia.gpuv.media.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.elsavia.gpuv.media.muxer.MediaType;

public interface OnEncodeListener {

    /**
     * 回调式编码 MediaCodec.Callback 的输入缓冲可用回调
     *
     * @param type  音频还是视频
     * @param codec 编码器
     * @param index 可用索引值
     */
    default void onInputBufferAvailable(MediaType type,
                                        MediaCodec codec,
                                        int index) {

    }

    /**
     * Gets encoded output that is not codec config data; the receiver owns the index and must
     * release it on codec.
     */
    void onOutputBufferAvailable(MediaType type,
                                 MediaCodec codec,
                                 int index,
                                 @NonNull MediaCodec.BufferInfo info);

    /**
     * Reports encoder setup and codec errors for the given type.
     */
    void onEncodeError(MediaType type, Exception e);

    void onOutputFormatChanged(MediaType type,
                               MediaCodec codec,
                               MediaFormat format);
}
