/*
 * The two playback states forwarded to onPlaybackStateChanged.
 */
package app.player;

public enum PlayerState {
    STATE_READY,STATE_ENDED
}
