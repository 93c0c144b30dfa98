/*
 * Callbacks through which MediaMuxerWriter reports written frames, completion and errors.
 */
package app.muxer;

import app.media.MediaType;

public interface MuxerListener {
    void onProgress(MediaType type,long timestamp);

    void onFinished();

    void onError(Exception exception);
}
