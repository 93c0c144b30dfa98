/*
 * Encodes decoded audio with an asynchronous MediaCodec encoder by pairing two queues: decoded
 * output buffers from a decoder, added through addEncodeData, and free encoder input indexes,
 * offered by the input callback. Whenever either side gains an entry, tryInputBuffer copies one
 * decoded buffer into one encoder input, queues it with the decoder's timestamp and flags, and
 * then releases the decoder's buffer. Encoded output and the output format go to the
 * OnEncodeListener, which must release each output index. The constructor configures the codec,
 * and run() only starts it, after which the callbacks begin.
 */
package com.elsavia.gpuv.media.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import androidx.annotation.NonNull;

import com.elsavia.gpuv.media.muxer.MediaType;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioEncode extends Thread {
    private static final String TAG = AudioEncode.class.getSimpleName();
    private final MediaCodec mEncoderCodec;
    /**
     * Decoded buffers waiting for a free encoder input; each still holds a decoder output index,
     * which is released only after its bytes are copied.
     */
    private final Queue<EncodeData> mEncodeDataQueue = new LinkedBlockingQueue<>();
    /**
     * Free encoder input indexes waiting for decoded data.
     */
    private final Queue<Integer> mEncodeIndexQueue = new LinkedBlockingQueue<>();
    private OnEncodeListener mOnEncodeListener;
    /**
     * Counts queued input buffers and is used only in the log.
     */
    private int mQueueInputBufferCount = 0;
    private final MediaCodec.Callback CALL_BACK = new MediaCodec.Callback() {

        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
            Log.i(TAG, "音频编码器-onInputBufferAvailable");
            // The index is queued and a pairing is tried before the listener is called, so the
            // listener may get an index that has already been filled.
            mEncodeIndexQueue.offer(index);
            tryInputBuffer();
            if (mOnEncodeListener != null) {
                mOnEncodeListener.onInputBufferAvailable(MediaType.AUDIO, codec, index);
            }
        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
            // Config buffers are released here; every other buffer, including the end-of-stream
            // one, is forwarded and must be released by the listener.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Log.i(TAG, "音频编码器忽略编解码器特定数据");
                codec.releaseOutputBuffer(index, false);
            } else {
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.i(TAG, "音频编码器->结束->");
                }
                if (mOnEncodeListener != null) {
                    mOnEncodeListener.onOutputBufferAvailable(MediaType.AUDIO, codec, index, info);
                }
            }
        }

        @Override
        public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
            Log.i(TAG, "音频编码器-onError");
            onEncodeError(e);
        }

        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
            Log.i(TAG, "音频编码器-onOutputFormatChanged,当前回调线程名=" + Thread.currentThread().getName());
            if (mOnEncodeListener != null) {
                mOnEncodeListener.onOutputFormatChanged(MediaType.AUDIO, codec, format);
            }
        }
    };


    /**
     * The bitrate mode is added to the format before configure reads it, and setCallback comes
     * before configure, as asynchronous mode requires; a failure to create the encoder is thrown
     * to the caller.
     */
    public AudioEncode(MediaFormat encodeFormat) throws Exception {
        String mime = encodeFormat.getString(MediaFormat.KEY_MIME);
        mEncoderCodec = MediaCodec.createEncoderByType(mime);
        checkAddBitrateMode(encodeFormat, mime);
        mEncoderCodec.setCallback(CALL_BACK);
        mEncoderCodec.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    /**
     * Chooses CQ when the encoder supports it, otherwise VBR, otherwise leaves the format
     * unchanged; nothing is set when no codec info is found for the MIME type, and lookup
     * exceptions are printed and ignored.
     */
    private static void checkAddBitrateMode(MediaFormat mediaFormat, String mime) {
        MediaCodecInfo codecInfo = EncodeUtils.getMediaCodecInfo(mime);
        if (codecInfo != null) {
            try {
                MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mime);
                MediaCodecInfo.EncoderCapabilities encoderCapabilities = codecCapabilities.getEncoderCapabilities();
                if (encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ)) {
                    mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                            MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ);
                } else if (encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)) {
                    mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                            MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onEncodeError(Exception e) {
        if (mOnEncodeListener != null) {
            mOnEncodeListener.onEncodeError(MediaType.AUDIO, e);
        }
    }

    /**
     * 尝试向编码器喂数据
     */
    private synchronized void tryInputBuffer() {
        // Both queues need an entry; each call uses at most one pair, and since every offer is
        // followed by a call, whichever side arrives second completes the pair.
        if (mEncodeDataQueue.isEmpty() || mEncodeIndexQueue.isEmpty()) {
            return;
        }
        EncodeData encodeData = mEncodeDataQueue.poll();
        Integer indexPoll = mEncodeIndexQueue.poll();
        // The check and both polls run under one lock, so poll returns null only if a queue is empty.
        if (encodeData == null || indexPoll == null) {
            return;
        }

        MediaCodec decodeCodec = encodeData.getDecodeCodec();
        int outIndex = encodeData.getOutIndex();
        MediaCodec.BufferInfo bufferInfo = encodeData.getInfo();
        // The bytes are read through the decoder codec stored in the entry, not through this
        // encoder.
        ByteBuffer outputBuffer = decodeCodec.getOutputBuffer(outIndex);
        ByteBuffer inputBuffer = mEncoderCodec.getInputBuffer(indexPoll);
        if (outputBuffer != null) {
            // duplicate has its own position and limit, so narrowing it to [offset, offset+size)
            // leaves the decoder's buffer as it was; for example, offset 0 and size 4096 copy 4096
            // bytes into the encoder input starting at position 0.
            ByteBuffer buffer = outputBuffer.duplicate();
            buffer.position(bufferInfo.offset);
            buffer.limit(bufferInfo.offset + bufferInfo.size);
            inputBuffer.position(0);
            inputBuffer.put(buffer);
        }
        /**
         * 解码的数据向编码器喂
         */
        if (bufferInfo.size >= 0) {
            // The decoder's flags pass through, so an end-of-stream buffer from the decoder also
            // ends the encoder's input.
            mEncoderCodec.queueInputBuffer(indexPoll,
                    0,
                    bufferInfo.size,
                    bufferInfo.presentationTimeUs,
                    bufferInfo.flags
            );
            mQueueInputBufferCount++;
            Log.i(TAG, "向编码器喂数据mQueueInputBufferCount=" + mQueueInputBufferCount);
        }
        // The decoder buffer is released without rendering only after the copy, since releasing it
        // earlier would let the decoder reuse it.
        decodeCodec.releaseOutputBuffer(outIndex, false);
    }

    /**
     * Called with a decoder's output buffer; that index stays unreleased until tryInputBuffer
     * copies it.
     */
    public void addEncodeData(EncodeData encodeData) {
        mEncodeDataQueue.offer(encodeData);
        tryInputBuffer();
    }

    public void release() {
        if (mEncoderCodec == null) {
            return;
        }
        mEncoderCodec.release();
    }

    @Override
    public void run() {
        super.run();
        try {
            // Starting the codec sets off the input callbacks, which keep arriving after this
            // thread finishes.
            mEncoderCodec.start();
        } catch (Exception e) {
            onEncodeError(e);
        }
    }

    public void setEncodeListener(OnEncodeListener onEncodeListener) {
        this.mOnEncodeListener = onEncodeListener;
    }

}
