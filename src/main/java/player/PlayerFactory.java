package player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * The film screens' players: an ExoPlayer with the default renderers.
 */
public final class PlayerFactory {
    private PlayerFactory() {
    }

    public static ExoPlayer create(Context context) {
        return new ExoPlayer.Builder(context).build();
    }
}
