/*
 * Supplies the engine for AbstractExoPlayer: default renderers with decoder fallback, an
 * extractors factory with constant-bitrate seeking forced on, and an HTTP data source with a
 * custom user agent, 20-second connect and read timeouts and a fixed header set. Header values are
 * read once, when the player is built, so a later change of session id or app key configuration
 * takes effect only in a newly built player.
 */
package app.player.exo;

import android.content.Context;

import com.elsavia.film.base.FilmModuleManager;

import java.util.HashMap;
import java.util.Map;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import app.player.AbstractExoPlayer;

import app.util.AppInfo;

import lifecycle.owner.TextConfig;




/**
 * Builds the player with the default renderers (the FFmpeg audio renderer is not served, see
 * FfmpegRenderersFactory) and a fixed set of request headers.
 */
public class DefaultExoPlayer extends AbstractExoPlayer {
    public DefaultExoPlayer(Context context) {
        super(context);
    }

    @Override
    public ExoPlayer createPlayer(Context context) {
        // Decoder fallback lets the renderers try another decoder when the first one fails to
        // initialise.
        DefaultRenderersFactory rendererFactory = new DefaultRenderersFactory(context).setEnableDecoderFallback(true);
        // Lets seeks in streams without a seek index estimate byte offsets from the bitrate, even
        // when the stream length is unknown.
        DefaultExtractorsFactory defaultTrackSelector = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
                .setConstantBitrateSeekingAlwaysEnabled(true).setMp3ExtractorFlags(1);

        // These headers become default request properties, sent on every HTTP request this data
        // source makes.
        Map<String, String> requestHeader = new HashMap<>();
        requestHeader.put("Content-Type", "application/json; charset=UTF-8");
        requestHeader.put("X-Platform", "Android");
        requestHeader.put("X-Client-Version", AppInfo.getVersionName(context));
        TextConfig appKeyConfiguration = FilmModuleManager.getInstance().getAppKeyConfiguration();
        requestHeader.put("X-Biz-Id", appKeyConfiguration.getTitle());
        requestHeader.put("X-Biz-Group-Id", appKeyConfiguration.getTitle());
        requestHeader.put("X-Biz-Unit-Id", appKeyConfiguration.getSubtitle());
        requestHeader.put("X-Channel", appKeyConfiguration.getFooter());
        requestHeader.put("X-Main-Version", appKeyConfiguration.getHint());
        requestHeader.put("X-Session-Id", FilmModuleManager.getInstance().getSessionId());

        DefaultHttpDataSource.Factory namer = new DefaultHttpDataSource.Factory();
        namer.setUserAgent(Util.getUserAgent(context, "appAgent"));
        namer.setConnectTimeoutMs(20000);
        namer.setReadTimeoutMs(20000);
        namer.setDefaultRequestProperties(requestHeader);
        // The media source factory reads through this HTTP factory and parses with the extractors
        // factory built above.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(namer, defaultTrackSelector);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context, rendererFactory, mediaSourceFactory);
        return playerBuilder.build();
    }
}
