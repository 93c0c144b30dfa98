/*
 * Playback contract: set a source, prepare, play or pause, seek, read position, release.
 */
package app.player;

public interface Player {
    Player setSource(String path);

    void setPlayWhenReady(boolean playWhenReady);

    void prepare();

    void seekTo(long position);

    boolean isPlaying();

    long getPosition();

    void release();
}
