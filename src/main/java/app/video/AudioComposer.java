package app.video;

import android.media.MediaExtractor;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import app.media.MediaType;
import app.media.MediaUtils;
import app.muxer.MediaMuxerWriter;

/**
 * Base of the composers that make the audio track from one track of the input file. The work runs
 * on the shared executor; its errors go to the listener.
 */
public abstract class AudioComposer {
    public static final long TIMEOUT_US = 10000;

    public final ExecutorService executor;
    public final MediaMuxerWriter muxer;
    public final MediaExtractor extractor;
    public final int trackIndex;
    public TrackListener listener;
    public volatile boolean released;

    public AudioComposer(ExecutorService executor, MediaMuxerWriter muxer, String inputPath, int trackIndex) throws IOException {
        this.executor = executor;
        this.muxer = muxer;
        this.extractor = MediaUtils.openExtractor(inputPath);
        this.trackIndex = trackIndex;
    }

    public void setComposerListener(TrackListener listener) {
        this.listener = listener;
    }

    public void start() {
        executor.execute(() -> {
            try {
                extractor.selectTrack(trackIndex);
                compose();
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    public abstract void compose() throws Exception;

    public final void fail(Exception e) {
        if (!released && listener != null) {
            listener.onTrackError(MediaType.AUDIO, e);
        }
    }

    public void release() {
        released = true;
        extractor.release();
    }
}
