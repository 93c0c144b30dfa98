package app.player.exo;

import android.content.Context;

import com.elsavia.film.base.FilmModuleManager;

import java.util.HashMap;
import java.util.Map;

import a7.h_2;

import app.player.AbstractExoPlayer;
import app.player.FfmpegRenderersFactory;

import app.util.AppInfo;

import lifecycle.owner.TextConfig;

import s8.u0_2;

import v6.n_2;
import v6.s_2;

import v7.q_2;

/**
 * Builds the player with the FFmpeg renderers factory and a fixed set of request headers.
 */
public class DefaultExoPlayer extends AbstractExoPlayer {
    public DefaultExoPlayer(Context context) {
        super(context);
    }

    @Override
    public s_2 createPlayer(Context context) {
        n_2 rendererFactory = new FfmpegRenderersFactory(context).j(true);
        h_2 defaultTrackSelector = new h_2().k(true).j(true).l(1);

        // Header values are read once, when the player is created. A session id that changes later
        // is not reflected until a new player is built.
        Map<String, String> requestHeader = new HashMap<>();
        requestHeader.put("Content-Type", "application/json; charset=UTF-8");
        requestHeader.put("X-Platform", "Android");
        requestHeader.put("X-Client-Version", AppInfo.getVersionName(context));
        TextConfig appKeyConfiguration = FilmModuleManager.getInstance().getAppKeyConfiguration();
        // Both business id headers take the title value.
        requestHeader.put("X-Biz-Id", appKeyConfiguration.getTitle());
        requestHeader.put("X-Biz-Group-Id", appKeyConfiguration.getTitle());
        requestHeader.put("X-Biz-Unit-Id", appKeyConfiguration.getSubtitle());
        requestHeader.put("X-Channel", appKeyConfiguration.getFooter());
        requestHeader.put("X-Main-Version", appKeyConfiguration.getHint());
        requestHeader.put("X-Session-Id", FilmModuleManager.getInstance().getSessionId());

        r8.s_2.b_2 namer = new r8.s_2.b_2();
        namer.f(u0_2.n0(context, "appAgent"));
        namer.c(20000);
        namer.e(20000);
        namer.d(requestHeader);
        q_2 mediaSourceFactory = new q_2(namer, defaultTrackSelector);

        s_2.b_2 playerBuilder = new s_2.b_2(context, rendererFactory, mediaSourceFactory);
        return playerBuilder.g();
    }
}
