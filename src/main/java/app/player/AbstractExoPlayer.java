package app.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.util.Logger;

import app.track.m_2;

import s8.l;

import t8.z_2;

import v6.p2_2;
import v6.s_2;
import v6.t2_2;
import v6.y1_2;

/**
 * Forwards player events to a single listener and polls the position every 20ms while play is
 * requested.
 */
public abstract class AbstractExoPlayer implements Player, t2_2.d_2 {
    public final Context context;

    public s_2 player;
    public PlayerListener listener;

    /**
     * The requested play state; isPlaying reports this value, not actual playback.
     */
    public boolean playWhenReady;
    public ProgressHandler progressHandler;

    public AbstractExoPlayer(Context context) {
        this.context = context;
        this.player = createPlayer(context);
        player.D(this);


        player.j(new l(new m_2(context), "ExoPlayer"));
    }

    public abstract s_2 createPlayer(Context context);

    @Override
    public void A3(boolean isPlaying) {
        Logger.debug("ElsaviaPlayer", "onIsPlayingChanged: isPlaying=" + isPlaying);
    }

    @Override
    public void B0(t2_2.e_2 oldPosition, t2_2.e_2 newPosition, int reason) {
        if (listener != null) {
            long position = getPosition();
            listener.onPosition(position);
        }
    }

    @Override
    public void D0(boolean playWhenReady) {
        t2_2.d_2.super.D0(playWhenReady);
    }

    @Override
    public void F2(boolean playWhenReady, int playbackState) {
        Logger.debug("ElsaviaPlayer", "onPlayWhenReadyChanged: playWhenReady=" + playWhenReady + ",reason=" + playbackState);
        if (playWhenReady) {
            startProgressUpdates();
        } else {
            stopProgressUpdates();
        }
    }

    @Override
    public void Q(z_2 videoSize) {
        if (listener != null) {
            listener.onVideoSizeChanged(videoSize.a, videoSize.b);
        }
    }

    @Override
    public void X0(int playbackState) {
        Logger.debug("ElsaviaPlayer", "onPlaybackStateChanged: playbackState=" + playbackState);
        PlayerState state = null;
        // 3: ready, 4: ended
        switch (playbackState) {
            case 3:
                state = PlayerState.STATE_READY;
                // Once ready, the stored request is reapplied if actual playback disagrees with
                // it.
                if (player != null && player.isPlaying() != playWhenReady) {
                    setPlayWhenReady(playWhenReady);
                }
                break;
            case 4:
                state = PlayerState.STATE_ENDED;
                break;
        }
        if (listener != null && state != null) {
            listener.onPlaybackStateChanged(state);
        }
    }

    @Override
    public void m1(p2_2 error) {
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
            player.c0(y1_2.d(uri));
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
            player.c(playWhenReady);
        }
    }

    @Override
    public void prepare() {
        if (player != null) {
            player.d();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        Logger.debug("ElsaviaPlayer", "seekTo: positionMs=" + positionMs);
        // A seek to the current position is skipped. Play is paused during the seek and the
        // previous request restored afterwards; because isPlaying returns playWhenReady, it is the
        // request that gets restored, not the actual state.
        if (player != null && player.getCurrentPosition() != positionMs) {
            boolean isPlaying = isPlaying();
            setPlayWhenReady(false);
            player.e(positionMs);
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
        // After release, player is null, so every other method does nothing and getPosition
        // returns 0. A new instance is needed to play again.
        if (player != null) {
            player.stop();
            player.a();
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        progressHandler = null;
        player = null;
    }

    /**
     * Clears pending messages first, so repeated calls never stack several 20ms loops.
     */
    public final void startProgressUpdates() {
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
     * The Handler binds to the Looper of the thread that first calls startProgressUpdates, and
     * that thread must have one.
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
            // Reschedules itself, about 50 updates per second, until its messages are removed.
            sendMessageDelayed(obtainMessage(), 20);
        }
    }
}
