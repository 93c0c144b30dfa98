/*
 * Holds one decoder output buffer, as its codec, output index and info, so that AudioEncode can
 * later copy its bytes and then release that index on the same codec.
 */
package com.elsavia.gpuv.media.encode;

import android.media.MediaCodec;

public class EncodeData {
    private final MediaCodec decodeCodec;
    private final int outIndex;
    private final MediaCodec.BufferInfo info;

    public EncodeData(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        this.info = info;
        decodeCodec = codec;
        outIndex = index;
    }

    public MediaCodec getDecodeCodec() {
        return decodeCodec;
    }

    public MediaCodec.BufferInfo getInfo() {
        return info;
    }

    public int getOutIndex() {
        return outIndex;
    }
}
