/*
 * Holds one encoded frame waiting to be muxed: its stream type, the codec and output-buffer index
 * it still occupies, and a snapshot of its BufferInfo.
 */
package app.muxer;

import android.media.MediaCodec;

import app.media.MediaType;

public class EncodedSample {

    public final MediaType type;
    public final int bufferIndex;
    public final MediaCodec.BufferInfo info;
    public final MediaCodec codec;

    public EncodedSample(MediaType type,MediaCodec codec, int bufferIndex, MediaCodec.BufferInfo info) {
        this.type = type;
        this.codec=codec;
        this.bufferIndex = bufferIndex;
        // Copying into a new BufferInfo keeps this sample's offset, size, timestamp and flags
        // fixed even if the caller reuses its own object.
        this.info = new MediaCodec.BufferInfo();
        this.info.set(info.offset, info.size, info.presentationTimeUs, info.flags);
    }

    public MediaCodec.BufferInfo getInfo() {
        return info;
    }

    public MediaCodec getCodec() {
        return codec;
    }
    public MediaType getType() {
        return type;
    }

    public int getBufferIndex() {
        return bufferIndex;
    }
}
