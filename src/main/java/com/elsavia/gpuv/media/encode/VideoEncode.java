/*
 * Wraps a MediaCodec video encoder that takes its input from a Surface rather than from byte
 * buffers. The constructor sets the callback, configures the codec and creates that surface; a
 * caller draws frames into getInputSurface(), start() runs run(), which starts the codec, and
 * signalEndOfInputStream() ends the input. Encoded buffers other than codec config data go to the
 * OnEncodeListener, which must release them, and errors and format changes are forwarded to it
 * too. requestKeyFrame() asks the running encoder for a sync frame.
 */
package com.elsavia.gpuv.media.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.elsavia.gpuv.media.muxer.MediaType;

public class VideoEncode extends Thread {
    private static final String TAG = VideoEncode.class.getSimpleName();
    /**
     * Created by the encoder after configure; frames drawn onto it become the encoder's input.
     */
    private final Surface mInputSurface;
    private final MediaCodec mEncoderCodec;
    private final MediaFormat mEncodeFormat;
    private OnEncodeListener mOnEncodeListener;
    private final MediaCodec.Callback CALL_BACK = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
            // Input comes through mInputSurface, so the index is only passed on to the listener.
            if (mOnEncodeListener != null) {
                mOnEncodeListener.onInputBufferAvailable(MediaType.VIDEO, codec, index);
            }
        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
            // Config buffers are released here; all other buffers go to the listener, which must
            // release them.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Log.i(TAG, "视频编码器忽略编解码器特定数据");
                codec.releaseOutputBuffer(index, false);
            } else {
                if (mOnEncodeListener != null) {
                    mOnEncodeListener.onOutputBufferAvailable(MediaType.VIDEO, codec, index, info);
                }
            }
        }

        @Override
        public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
            Log.i(TAG, "视频编码器-onError,e=" + e.getMessage());
            onEncodeError(e);
        }

        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
            Log.i(TAG, "视频编码器-onOutputFormatChanged,当前回调线程名=" + Thread.currentThread().getName());
            if (mOnEncodeListener != null) {
                mOnEncodeListener.onOutputFormatChanged(MediaType.VIDEO, codec, format);
            }
        }
    };

    /**
     * setCallback comes before configure, as asynchronous mode requires, and createInputSurface
     * has to follow configure and come before start.
     */
    public VideoEncode(MediaFormat encodeFormat) throws Exception {
        super("VideoDecode");
        String mime = encodeFormat.getString(MediaFormat.KEY_MIME);
        mEncodeFormat = encodeFormat;
        mEncoderCodec = MediaCodec.createEncoderByType(mime);
        try {
            mEncoderCodec.setCallback(CALL_BACK);
            mEncoderCodec.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mInputSurface = mEncoderCodec.createInputSurface();
        } catch (Exception e) {
            // If a step after creation fails, the codec is released before the exception is
            // rethrown, so no configured codec is left behind; a failure in createEncoderByType is
            // thrown before there is anything to release.
            mEncoderCodec.release();
            throw e;
        }
    }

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
            mOnEncodeListener.onEncodeError(MediaType.VIDEO, e);
        }
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    public void release() {
        mEncoderCodec.release();
    }

    /**
     * Requests a sync frame as soon as possible from the started encoder; below API 23 this does
     * nothing.
     */
    public void requestKeyFrame() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Bundle bundle = new Bundle();
            bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mEncoderCodec.setParameters(bundle);
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            // Starts the codec after the constructor has created the input surface; callbacks
            // continue after this thread ends.
            mEncoderCodec.start();
        } catch (Exception e) {
            onEncodeError(e);
        }
    }

    public void setEncodeListener(OnEncodeListener onEncodeListener) {
        this.mOnEncodeListener = onEncodeListener;
    }

    /**
     * Surface input has no buffer that could carry an end flag, so the end is signalled on the
     * codec, which then emits an output buffer marked end-of-stream.
     */
    public void signalEndOfInputStream() {
        mEncoderCodec.signalEndOfInputStream();
    }
}
