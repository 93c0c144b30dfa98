/*
 * Callbacks through which a per-track composer reports decoded frames, encoder format changes, end
 * of encoding and errors, each tagged with its MediaType.
 */
package com.elsavia.gpuv.media.composer;

import android.media.MediaFormat;

import com.elsavia.gpuv.media.muxer.MediaType;

public interface OnMediaTypeComposerListener {
    // 注意调用线程
    void onPrepareDecodeOneFrame(MediaType mediaType, long timeStamp);
    void onEncodeOutputFormatChanged(MediaType mediaType, MediaFormat newFormat);

    void onEncodeFinish(MediaType mediaType);
    void onComposerError(MediaType mediaType, Exception e);
}
