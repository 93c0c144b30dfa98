/*
 * Adds an FfmpegAudioRenderer to out first, whatever extensionRendererMode is, and only then hands
 * the same list and all the other arguments to the superclass's b.
 */
package app.player;

import android.content.Context;
import android.os.Handler;

import com.elsavia.ffmpeg.exoplayer2.FfmpegAudioRenderer;

import java.util.ArrayList;

import m7.q_2;

import v6.a3_2;
import v6.n_2;

import x6.t_2;
import x6.u_2;

public class FfmpegRenderersFactory extends n_2 {

  public FfmpegRenderersFactory(Context context) {
    super(context);
    // prefer extension renderers
    k(2);
  }

  @Override
  public void b(Context context,
                   int extensionRendererMode,
                   q_2 mediaCodecSelector,
                   boolean enableDecoderFallback,
                   u_2 audioSink,
                   Handler eventHandler,
                   t_2 eventListener,
                   ArrayList<a3_2> out) {
    out.add(new FfmpegAudioRenderer());
    super.b(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out);
  }

}
