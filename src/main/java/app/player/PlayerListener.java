/*
 * Player callbacks; only onPosition must be implemented, the other three default to doing nothing.
 */
package app.player;

public interface PlayerListener {
    void onPosition(long position);

    default void onPlaybackStateChanged(PlayerState playerState) {

    }

    default void onVideoSizeChanged(int videoWidth, int videoHeight) {

    }

    default void onError(Throwable throwable) {

    }
}
