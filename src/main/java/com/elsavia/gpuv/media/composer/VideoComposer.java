/*
 * Decodes one video track of a file, draws each frame through a GlFilter with rotation, scaling
 * and flips, and re-encodes it into a shared MediaMuxerRender. start() builds the encoder first so
 * that its input Surface can back the EGL context. It then sets up the DecoderSurface under that
 * context, gives the decoder the DecoderSurface as output, and runs encoder and decoder as tasks
 * on the shared pool. Each non-empty decoded buffer triggers one draw into the encoder surface.
 * When decoding ends, end of stream is signalled to the encoder, and its final buffer reports
 * onEncodeFinish. Errors from either codec go to the registered listener.
 */
package com.elsavia.gpuv.media.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;
import android.view.Surface;

import com.elsavia.gpuv.composer.DecoderSurface;
import com.elsavia.gpuv.composer.EncoderSurface;
import com.elsavia.gpuv.composer.FillMode;
import com.elsavia.gpuv.composer.FillModeCustomItem;
import com.elsavia.gpuv.composer.Rotation;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.media.MediaUtils;
import com.elsavia.gpuv.media.decode.OnDecodeListener;
import com.elsavia.gpuv.media.decode.VideoDecode;
import com.elsavia.gpuv.media.encode.OnEncodeListener;
import com.elsavia.gpuv.media.encode.VideoEncode;
import com.elsavia.gpuv.media.muxer.MediaMuxerRender;
import com.elsavia.gpuv.media.muxer.MediaType;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public class VideoComposer {
    private static final String TAG = VideoComposer.class.getSimpleName();
    private VideoDecode mVideoDecode;
    private VideoEncode mVideoEncode;

    private final ExecutorService mThreadPool;
    private final GlFilter glFilter;
    private final MediaMuxerRender mMediaMuxer;
    /**
     * The extractor is opened in the constructor, read by the decoder, and freed by release().
     */
    private final MediaExtractor mMediaExtractor;

    private EncoderSurface mEncoderSurface;

    private DecoderSurface mDecoderSurface;

    private OnMediaTypeComposerListener mOnComposerListener;

    public VideoComposer(ExecutorService threadPool, String videoFilePath, MediaMuxerRender mediaMuxer,
                         GlFilter glFilter) throws IOException {
        mThreadPool = threadPool;
        this.glFilter = glFilter;
        this.mMediaMuxer = mediaMuxer;
        mMediaExtractor = MediaUtils.createMediaExtractor(videoFilePath);
    }

    private void onComposerError(MediaType mediaType, Exception e) {
        if (mOnComposerListener != null) {
            mOnComposerListener.onComposerError(mediaType, e);
        }
    }

    private void onEncodeFinish(MediaType mediaType) {
        if (mOnComposerListener != null) {
            mOnComposerListener.onEncodeFinish(mediaType);
        }
    }

    private void onEncodeOutputFormatChanged(MediaType mediaType, MediaFormat newFormat) {
        if (mOnComposerListener != null) {
            mOnComposerListener.onEncodeOutputFormatChanged(mediaType, newFormat);
        }
    }
    /**
     * Releases the encoder, the decoder, both surfaces and then the extractor. The surfaces are
     * nulled, so a second call skips them. An exception stops the remaining steps and is only
     * printed.
     */
    public void release() {
        try {
            if (mVideoEncode != null) {
                mVideoEncode.release();
            }
            if (mVideoDecode != null) {
                mVideoDecode.release();
            }
            if (mDecoderSurface != null) {
                mDecoderSurface.release();
                mDecoderSurface = null;
            }
            if (mEncoderSurface != null) {
                mEncoderSurface.release();
                mEncoderSurface = null;
            }
            mMediaExtractor.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setComposerListener(OnMediaTypeComposerListener composerListener) {
        mOnComposerListener = composerListener;
    }

    /**
     * <p>Start transcoding.<br>
     * This method assume runs on {@link Thread}.
     */
    public void start(MediaFormat outputVideoFormat, int trackIndex, Rotation outputRotation, Size outputResolution,
                      Size inputResolution, FillMode fillMode, FillModeCustomItem fillModeCustomItem,
                      boolean flipVertical, boolean flipHorizontal) throws Exception {
        // The encoder is created before the surfaces because its input Surface must exist for the
        // EGL setup below.
        mVideoEncode = new VideoEncode(outputVideoFormat);
        mVideoEncode.setEncodeListener(new OnEncodeListener() {

            private int mWriteFrameCount = 0;

            @Override
            public void onEncodeError(MediaType mediaType, Exception e) {
                onComposerError(mediaType, e);
            }

            @Override
            public void onOutputBufferAvailable(MediaType mediaType, MediaCodec codec, int bufferIndex, MediaCodec.BufferInfo bufferInfo) {
                // An end-of-stream buffer only ends the track: the listener is told and nothing is
                // written.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    onEncodeFinish(mediaType);
                    return;
                }
                if (bufferInfo.size != 0) {
                    mWriteFrameCount++;
                    // Unlike the empty case below, the buffer is not released here; the codec and
                    // buffer index are handed to the muxer together with it.
                    mMediaMuxer.writeSampleData(MediaType.VIDEO, codec, bufferIndex, bufferInfo);
                } else {
                    // Empty buffers have nothing to mux and are returned to the codec at once
                    // without rendering.
                    codec.releaseOutputBuffer(bufferIndex, false);
                }
            }

            @Override
            public void onOutputFormatChanged(MediaType mediaType, MediaCodec codec, MediaFormat format) {
                // The format is read from the codec rather than taken from the parameter.
                // MediaComposer's listener adds the muxer video track from it.
                MediaFormat newFormat = codec.getOutputFormat();
                onEncodeOutputFormatChanged(mediaType, newFormat);
            }
        });
        // everything rendered on the encoder's input surface is fed into the encoder
        final Surface encoderInputSurface = mVideoEncode.getInputSurface();
        mEncoderSurface = new EncoderSurface(encoderInputSurface);
        // The GL objects that DecoderSurface creates need a current EGL context, and that context
        // belongs to the encoder surface.
        mEncoderSurface.makeCurrent();

        mDecoderSurface = new DecoderSurface(glFilter);
        mDecoderSurface.setRotation(outputRotation);
        mDecoderSurface.setOutputResolution(outputResolution);
        mDecoderSurface.setInputResolution(inputResolution);
        mDecoderSurface.setFillMode(fillMode);
        mDecoderSurface.setFillModeCustomItem(fillModeCustomItem);
        mDecoderSurface.setFlipHorizontal(flipHorizontal);
        mDecoderSurface.setFlipVertical(flipVertical);
        // completeParams is called after every setter so that it sees the final rotation, sizes,
        // fill mode and flips.
        mDecoderSurface.completeParams();

        // This detaches the context from the setup thread so the decoder callback thread can make
        // it current for each frame.
        mEncoderSurface.releaseEGLContext();

        mVideoDecode = new VideoDecode(mMediaExtractor, trackIndex);
        // Decoded frames go to the DecoderSurface's Surface, where awaitNewImage picks them up.
        mVideoDecode.setOutSurface(mDecoderSurface.getSurface());

        mVideoDecode.setOnDecodeListener(new OnDecodeListener() {
            private int mDecodeFrameIndex;
            @Override
            public void onDecodeError(MediaType mediaType, Exception e) {
                onComposerError(mediaType, e);
            }

            @Override
            public void onOutputBufferAvailable(MediaType mediaType, MediaCodec codec, int bufferIndex, MediaCodec.BufferInfo bufferInfo) {

                // Empty buffers carry no frame, so they cause no callback and no draw.
                if (bufferInfo.size != 0) {
                    if (mOnComposerListener != null) {
                        mOnComposerListener.onPrepareDecodeOneFrame(mediaType, bufferInfo.presentationTimeUs);
                    }

                    mDecodeFrameIndex++;
                    // An EGL context can be current on only one thread at a time, so it is bound
                    // here for each frame and released after the swap.
                    mEncoderSurface.makeCurrent();
                    mDecoderSurface.awaitNewImage();
                    mDecoderSurface.drawImage();
                    // The timestamp is converted from microseconds to nanoseconds, so 33,333 us
                    // becomes 33,333,000.
                    mEncoderSurface.setPresentationTime(bufferInfo.presentationTimeUs * 1000);
                    // The swap submits the drawn frame to the encoder's input surface.
                    mEncoderSurface.swapBuffers();
                    mEncoderSurface.releaseEGLContext();
                }
            }

            @Override
            public void onDecodeFinish(MediaType mediaType) {
                // With Surface input there is no input buffer to flag, so end of stream is
                // signalled on the encoder. Its last output buffer then triggers onEncodeFinish
                // above.
                mVideoEncode.signalEndOfInputStream();
            }

        });
        // The encoder and decoder run as separate tasks on the shared pool, with the encoder
        // submitted first.
        mThreadPool.execute(mVideoEncode);
        mThreadPool.execute(mVideoDecode);
    }
}
