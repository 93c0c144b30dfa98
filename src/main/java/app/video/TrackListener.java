/*
 * Per-track callbacks; only the error callback must be implemented, and start, progress and end
 * default to doing nothing.
 */
package app.video;

import app.media.MediaType;

/**
 * Composer监听
 */
public interface TrackListener {
    default void onTrackStart(MediaType type){}
    default void onTrackProgress(MediaType type) {}
    default void onTrackEnd(MediaType type){}
    void onTrackError(MediaType type, Exception e);
}
