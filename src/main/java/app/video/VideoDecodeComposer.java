/*
 * Transcodes the input's video track with hardware codecs in asynchronous callback mode. Samples
 * from the extractor feed the decoder, which renders each frame onto the renderer's surface. The
 * frame is then redrawn with the edit settings onto the encoder's input surface, and encoded
 * output goes to the muxer through the base class. prepare must configure the encoder and create
 * its input surface before the renderer and decoder exist, and it starts both codecs last. End of
 * stream travels from the extractor through the decoder to signalEndOfInputStream on the encoder,
 * and ends when the encoder reports its own end.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

import app.edit.EditConfig;
import app.media.MediaUtils;
import app.media.VideoInfo;
import app.muxer.MediaMuxerWriter;
import render.InputSurface;
import render.SurfaceRenderer;

/**
 * 使用硬件解码
 */
public class VideoDecodeComposer extends TrackComposer {
    public final ExecutorService executor;
    public final MediaExtractor extractor;
    /**
     * The looper of this thread runs the decoder callbacks, so frame drawing and the encoder
     * surface's GL work happen here.
     */
    public final HandlerThread decodeThread;

    public final int trackIndex;
    public final MediaMuxerWriter muxer;
    public final EditConfig editConfig;
    /**
     * Supplies the source frame size for the renderer, which is the unrotated size of the input.
     */
    public final VideoInfo mediaInfo;

    public MediaCodec decoder;
    public MediaCodec encoder;
    public InputSurface encoderSurface;
    public SurfaceRenderer decoderSurface;

    /**
     * Reads video info and opens the extractor eagerly, so an unreadable input throws here and is
     * caught by the composer's setup.
     */
    public VideoDecodeComposer(ExecutorService executor, String inputPath, MediaMuxerWriter muxer, int trackIndex, EditConfig editConfig) throws IOException {
        super(muxer, editConfig);

        this.executor = executor;
        this.mediaInfo = MediaUtils.readVideoInfo(inputPath);
        this.extractor = MediaUtils.openExtractor(inputPath);
        this.muxer = muxer;

        this.trackIndex = trackIndex;
        this.editConfig = editConfig;

        decodeThread = new HandlerThread("VideoDecode");
        decodeThread.start();
    }

    @Override
    public void release() {
        // The codecs, extractor, decode thread and surfaces are freed in turn; any exception is
        // passed to fail.
        super.release();
        try {
            if (decoder != null) {
                decoder.release();
            }

            if (encoder != null) {
                encoder.release();
            }

            extractor.release();
            decodeThread.quitSafely();

            if(decoderSurface != null){
                decoderSurface.release();
                decoderSurface = null;
            }

            if(encoderSurface != null){
                encoderSurface.release();
                encoderSurface = null;
            }
        } catch (Exception e) {
            fail(e);
        }
    }

    @Override
    public void start() {
        executor.execute(this::prepare);
    }

    /**
     * The encoder's surface is made current before the renderer is built, so the renderer's GL
     * state is created under that context.
     */
    private void prepare() {
        try {
            this.extractor.selectTrack(trackIndex);

            configureEncoder();
            // createInputSurface must come after configure and before start, which is the order
            // configureEncoder and the start calls below keep.
            this.encoderSurface = new InputSurface(encoder.createInputSurface());
            this.encoderSurface.makeCurrent();

            this.decoderSurface = new SurfaceRenderer(mediaInfo.getSize(), editConfig);
            configureDecoder(decoderSurface.getSurface());

            // The surface is detached from this pool thread because it is made current again on
            // the decode thread for each frame; a GL context can be current on only one thread at
            // a time.
            this.encoderSurface.detach();

            // Each codec is started only after both are configured, so decoded frames always have
            // a ready encoder to draw into.
            this.encoder.start();
            this.decoder.start();
        } catch (Exception e) {
            fail(e);
        }
    }

    public final void configureDecoder(Surface decodeSurface) throws IOException {
        MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
        //如果保存了选择角度
        if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            inputFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
        }

        this.decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));

        // The callback must be set before configure for asynchronous mode, and the Handler puts it
        // on the decode thread.
        this.decoder.setCallback(new MediaCodec.Callback() {
            public boolean inputEnded;
            public int frameCount = 0;
            public int sampleCount;

            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                try {
                    ByteBuffer buffer = codec.getInputBuffer(index);
                    // Each available input buffer receives exactly one sample, or the
                    // end-of-stream marker. Looping continues only while a read returns no data
                    // but the extractor can still advance.
                    while (!inputEnded) {
                        int size = extractor.readSampleData(buffer, 0);
                        long presentationTime = extractor.getSampleTime();

                        if (size >= 0) {
                            // Only the key-frame flag is forwarded from the extractor; other
                            // sample flags are dropped.
                            int flags = (extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                            codec.queueInputBuffer(index, 0, size, presentationTime, flags);
                            sampleCount++;
                        }

                        boolean hasMoreData = extractor.advance();
                        // End is declared only when a read returned -1 and advance fails. For
                        // example, the last real sample is queued with size 1200, and the next
                        // callback reads -1, finds advance false, and queues the end-of-stream
                        // flag into the same buffer.
                        inputEnded = !hasMoreData && size == -1;
                        if (inputEnded) {
                            codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        }

                        // A queued sample consumes this buffer index, so the loop must stop rather
                        // than reuse it.
                        if (size >= 0) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    fail(e);
                }
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                try {
                    // Codec-config buffers carry no picture, so they are returned without
                    // rendering.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        codec.releaseOutputBuffer(index, false);
                        return;
                    }

                    boolean doRender = (info.size != 0);
                    // Passing true renders the frame onto the renderer's surface. Empty buffers
                    // are released without rendering, which avoids waiting for an image that never
                    // comes.
                    codec.releaseOutputBuffer(index, doRender);
                    if (doRender) {
                        long presentationTimeUs = info.presentationTimeUs;

                        frameCount++;
                        new StringBuilder().append("视频合成器-解码每一帧开始frameCount=").append(frameCount);
                        // The encoder surface is made current on this thread, the decoded image is
                        // drawn with the edits, stamped, submitted and then detached again.
                        encoderSurface.makeCurrent();
                        decoderSurface.awaitNewImage();
                        decoderSurface.drawImage(presentationTimeUs);
                        // The surface takes nanoseconds, so 33,366 µs becomes 33,366,000 ns.
                        encoderSurface.setPresentationTime(presentationTimeUs * 1000);
                        encoderSurface.swapBuffers();
                        encoderSurface.detach();
                        new StringBuilder().append("视频合成器-解码每一帧结束frameCount=").append(frameCount);
                    }

                    // The decoder's end is forwarded as end of input to the encoder, because a
                    // surface-fed encoder receives no input buffers on which to set the flag.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        new StringBuilder().append("视频解码结束->frameCount=").append(frameCount);

                        onDecodeEnd();

                        encoder.signalEndOfInputStream();
                    }
                } catch (Exception e) {
                    fail(e);
                }
            }

            @Override
            public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                new StringBuilder().append("视频解码器-onError-e=").append(e.getMessage());
                fail(e);
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat mediaFormat) {

            }
        }, new Handler(decodeThread.getLooper()));
        decoder.configure(inputFormat, decodeSurface, null, 0);
    }

    public final void configureEncoder() throws Exception {
        // format is held by the base class and is also what configure below uses.
        encoder = MediaCodec.createEncoderByType(MediaUtils.getMime(format));

        encoder.setCallback(new MediaCodec.Callback() {
            public int frameCount = 0;

            // Input reaches this encoder through its surface, so input buffers are never filled
            // here.
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {

            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                // Config buffers are dropped; the muxer is handed the encoder's output format
                // through onOutputFormatChanged instead.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    codec.releaseOutputBuffer(index, false);
                    return;
                }

                // The end-of-stream buffer is not written or released here; it only signals that
                // encoding is done.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    onEncodeEnd();
                    return;
                }

                if (info.size != 0) {
                    frameCount++;

                    writeOutput(codec, index, info);
                } else {
                    codec.releaseOutputBuffer(index, false);
                }
            }

            @Override
            public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                new StringBuilder().append("视频编码器-onError,e=").append(e.getMessage());
                fail(e);
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat mediaFormat) {
                // The muxer needs this format before any encoded sample can be written.
                setOutputFormat(codec.getOutputFormat());
            }
        });

        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }
}
