package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Size;

import app.edit.EditConfig;
import app.media.MediaType;
import app.muxer.MediaMuxerWriter;

/**
 * Base of the composers that make the video track. It holds the H.264 encoder format for the
 * output size and hands encoded buffers, the output format and the end of the track to the muxer.
 */
public abstract class TrackComposer {
    public final MediaMuxerWriter muxer;
    public final MediaFormat format;
    public TrackListener listener;
    public volatile boolean released;
    public volatile boolean decodeEnded;

    /**
     * Encoders take even sides only, so an odd side loses one pixel. The bit rate is a quarter bit
     * per pixel at 30 frames a second.
     */
    public TrackComposer(MediaMuxerWriter muxer, EditConfig editConfig) {
        this.muxer = muxer;
        Size size = editConfig.getSize();
        int width = size.getWidth() & ~1;
        int height = size.getHeight() & ~1;
        format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * height * 0.25f * 30));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, editConfig.getFrameRate());
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
    }

    public abstract void start();

    public void setComposerListener(TrackListener listener) {
        this.listener = listener;
    }

    public void release() {
        released = true;
    }

    /**
     * Errors that follow a release, such as those of a codec stopped under a running callback, are
     * not reported.
     */
    public final void fail(Exception e) {
        if (!released && listener != null) {
            listener.onTrackError(MediaType.VIDEO, e);
        }
    }

    public final void onDecodeEnd() {
        decodeEnded = true;
    }

    public final void onEncodeEnd() {
        muxer.markEnded(MediaType.VIDEO);
        if (listener != null) {
            listener.onTrackEnd(MediaType.VIDEO);
        }
    }

    /**
     * The muxer releases the buffer back to the codec once it is written.
     */
    public final void writeOutput(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        muxer.enqueue(MediaType.VIDEO, codec, index, info);
    }

    /**
     * The encoder's actual output format is known only now; adding it starts the track.
     */
    public final void setOutputFormat(MediaFormat outputFormat) {
        muxer.addTrack(MediaType.VIDEO, outputFormat);
        if (listener != null) {
            listener.onTrackStart(MediaType.VIDEO);
        }
    }
}
