/*
 * Wraps an ExoPlayer that a subclass builds in createPlayer, registers itself as that engine's
 * listener, and forwards position, READY/ENDED state, video size and errors to one PlayerListener.
 * The playWhenReady field keeps the last requested play/pause flag, and isPlaying reports that
 * flag rather than the engine's real state. While the engine's play flag is true, a
 * ProgressHandler posts a message to itself every 20 ms and reports the position on each tick; a
 * false flag or release removes its queued messages. Callers set a source, then prepare; after
 * release the player field is null, so engine calls become no-ops and getPosition returns 0.
 */
package app.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoSize;




public abstract class AbstractExoPlayer implements Player, com.google.android.exoplayer2.Player.Listener {
    public final Context context;

    public ExoPlayer player;
    public PlayerListener listener;

    public boolean playWhenReady;
    public ProgressHandler progressHandler;

    public AbstractExoPlayer(Context context) {
        this.context = context;
        // createPlayer runs inside this constructor, before any subclass field initialisers, so an
        // override may rely only on its context argument.
        this.player = createPlayer(context);
        player.addListener(this);


        player.addAnalyticsListener(new EventLogger(new DefaultTrackSelector(context), "ExoPlayer"));
    }

    public abstract ExoPlayer createPlayer(Context context);

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Logger.debug("ElsaviaPlayer", "onIsPlayingChanged: isPlaying=" + isPlaying);
    }

    @Override
    public void onPositionDiscontinuity(com.google.android.exoplayer2.Player.PositionInfo oldPosition, com.google.android.exoplayer2.Player.PositionInfo newPosition, int reason) {
        if (listener != null) {
            long position = getPosition();
            listener.onPosition(position);
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        com.google.android.exoplayer2.Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Logger.debug("ElsaviaPlayer", "onPlayWhenReadyChanged: playWhenReady=" + playWhenReady + ",reason=" + reason);
        if (playWhenReady) {
            startProgressUpdates();
        } else {
            stopProgressUpdates();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (listener != null) {
            listener.onVideoSizeChanged(videoSize.width, videoSize.height);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Logger.debug("ElsaviaPlayer", "onPlaybackStateChanged: playbackState=" + playbackState);
        PlayerState state = null;
        // 3: ready, 4: ended
        switch (playbackState) {
            case com.google.android.exoplayer2.Player.STATE_READY:
                state = PlayerState.STATE_READY;
                // On READY, re-applies the stored playWhenReady whenever the engine's actual
                // playing state differs from it.
                if (player != null && player.isPlaying() != playWhenReady) {
                    setPlayWhenReady(playWhenReady);
                }
                break;
            case com.google.android.exoplayer2.Player.STATE_ENDED:
                state = PlayerState.STATE_ENDED;
                break;
        }
        // Idle and buffering map to no PlayerState, so they are never forwarded.
        if (listener != null && state != null) {
            listener.onPlaybackStateChanged(state);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Logger.error("ElsaviaPlayer", "onPlayerError", error);
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public Player setSource(String path) {
        return setUri(Uri.parse(path));
    }

    public Player setUri(Uri uri) {
        if (player != null) {
            player.setMediaItem(MediaItem.fromUri(uri));
        }
        return this;
    }

    public Player setListener(PlayerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        Logger.debug("ElsaviaPlayer", "seekTo: positionMs=" + positionMs);
        // Skips the seek when already at that position. The requested flag is read first, playback
        // is paused, the seek issued, then the earlier flag restored, so a seek from paused stays
        // paused and one from playing resumes.
        if (player != null && player.getCurrentPosition() != positionMs) {
            boolean isPlaying = isPlaying();
            setPlayWhenReady(false);
            player.seekTo(positionMs);
            setPlayWhenReady(isPlaying);
        }
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady;
    }

    @Override
    public long getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        progressHandler = null;
        player = null;
    }

    public final void startProgressUpdates() {
        // The Handler is created lazily on the calling thread's Looper, which must exist. Pending
        // messages are removed before one new message is sent, so two true callbacks in a row
        // still leave a single loop: two calls 5 ms apart give one tick every 20 ms, not two.
        if (progressHandler == null) {
            progressHandler = new ProgressHandler();
        } else {
            progressHandler.removeCallbacksAndMessages(null);
        }
        Message message = progressHandler.obtainMessage();
        progressHandler.sendMessage(message);
    }

    public final void stopProgressUpdates() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Inner, not static, so each tick reads the outer listener and position; with no listener the
     * loop keeps rescheduling but reports nothing.
     */
    @SuppressLint("HandlerLeak")
    public class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                long position = getPosition();
                listener.onPosition(position);
            }
            // Each tick schedules the next 20 ms later, about 50 reports a second, until
            // removeCallbacksAndMessages ends the chain.
            sendMessageDelayed(obtainMessage(), 20);
        }
    }
}
