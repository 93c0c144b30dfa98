/*
 * Makes a video track from a single bitmap by redrawing it for every frame, spaced at the
 * configured frame rate, until the given duration is reached. All work runs on one executor thread
 * in a synchronous loop. Each frame is rendered onto the encoder's input surface, stamped and
 * submitted, and then the encoder is drained without blocking. At the end the loop signals end of
 * stream and keeps draining until the encoder reports it. Encoded buffers and the output format go
 * to the muxer through the base class.
 */
package app.video;

import android.graphics.Bitmap;
import android.media.MediaCodec;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import app.edit.EditConfig;
import app.media.MediaUtils;
import app.muxer.MediaMuxerWriter;
import render.BitmapRenderer;
import render.InputSurface;

public class VideoEncodeComposer extends TrackComposer {
    public final ExecutorService executor;
    public final EditConfig editConfig;

    /**
     * Comes straight from VideoComposer, so it may be -1 when the input duration was unreadable.
     */
    public final long durationUs;
    public final int frameRate;
    public final Bitmap bitmap;

    /**
     * Set only by the frame loop; it becomes true once a frame time reaches the duration.
     */
    public boolean finished = false;

    public MediaCodec encoder;
    public InputSurface inputSurface;
    public BitmapRenderer frameRenderer;

    public VideoEncodeComposer(ExecutorService executor, MediaMuxerWriter muxer, long durationUs, EditConfig editConfig) throws IOException {
        super(muxer, editConfig);

        this.executor = executor;

        this.editConfig = editConfig;

        this.durationUs = durationUs;
        this.bitmap = editConfig.getBitmap();
        this.frameRate = editConfig.getFrameRate();
    }

    @Override
    public void release() {
        // Encoder, renderer and surface are freed in turn; each is skipped if encodeFrames never
        // created it.
        super.release();
        if (encoder != null) {
            encoder.release();
        }

        if (frameRenderer != null) {
            frameRenderer.release();
        }

        if (inputSurface != null) {
            inputSurface.release();
        }
    }

    @Override
    public void start() {
        executor.execute(this::encodeFrames);
    }

    /**
     * Rendering and encoding share this one thread, so the surface stays current for the whole
     * loop and is never detached.
     */
    private void encodeFrames() {
        try {
            encoder = MediaCodec.createEncoderByType(MediaUtils.getMime(format));
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            // The input surface is created between configure and start, as MediaCodec requires for
            // surface input.
            inputSurface = new InputSurface(encoder.createInputSurface());
            inputSurface.makeCurrent();
            encoder.start();

            this.finished = false;

            long frameIndex = 0;

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            frameRenderer = new BitmapRenderer(bitmap, editConfig.getRenderFilter());
            frameRenderer.start();
            while (!finished) {
                long timeUs = frameTimeUs(frameIndex);
                // With a duration of -1 the first frame time already passes the limit, so the
                // track ends at once with no frames.
                if (timeUs >= durationUs) {
                    this.finished = true;
                    drainEncoder(true, bufferInfo);
                } else {
                    frameRenderer.renderFrame(timeUs);
                    inputSurface.setPresentationTime(timeUs * 1000); // 转换为纳秒
                    inputSurface.swapBuffers();
                    // A non-final drain returns as soon as the encoder has nothing ready, so
                    // rendering is not held up.
                    drainEncoder(false, bufferInfo);
                }
                frameIndex++;
            }
        } catch (Exception e) {
            fail(e);
        }
    }

    public final long frameTimeUs(long frameIndex) {
        // Integer maths gives frame times in microseconds: at 30 fps, frame 3 is 3,000,000 / 30 =
        // 100,000, plus 132, which is 100,132. A frame rate of 0 throws ArithmeticException, which
        // encodeFrames hands to fail.
        return (frameIndex * 1000000L) / frameRate + 132;
    }

    public final void drainEncoder(boolean isFinal, MediaCodec.BufferInfo bufferInfo) throws Exception {
        if (isFinal) {
            // End of input is signalled before draining, so the loop below can wait for the
            // end-of-stream buffer.
            encoder.signalEndOfInputStream();
        }

        for (; ; ) {
            // Each dequeue waits up to 10,000 µs (10 ms).
            int outIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);

            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // A non-final drain gives up when nothing is ready. A final drain keeps polling
                // until the encoder emits end of stream.
                if (!isFinal) {
                    break;
                }
                continue;
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format is passed on to the muxer before any sample data that follows it.
                setOutputFormat(encoder.getOutputFormat());
                continue;
            } else if (outIndex < 0) {
                new StringBuilder().append("unexpected result from encoder.dequeueOutputBuffer: ").append(outIndex);
                continue;
            }

            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                encoder.releaseOutputBuffer(outIndex, false);
                continue;
            }

            // The end-of-stream buffer is passed to writeOutput before onEncodeEnd is called and
            // the loop stops.
            writeOutput(encoder, outIndex, bufferInfo);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                onEncodeEnd();
                break;
            }
        }
    }
}
