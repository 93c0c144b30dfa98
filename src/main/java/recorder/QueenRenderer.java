/*
 * Applies Queen engine effects to an OpenGL texture as a VideoEffect. init builds an off-screen
 * engine with a viewport of the given size. render passes each input texture, along with the
 * parameters from QueenParamHolder, through the engine into an output texture that is created the
 * first time it is needed. release frees both the engine and the texture. engine and outTexture
 * are shared by all three methods, and while engine is null, render returns its input unchanged.
 */
package recorder;

import android.content.Context;

import com.aliyun.android.libqueen.QueenConfig;
import com.aliyun.android.libqueen.QueenEngine;
import com.aliyun.android.libqueen.Texture2D;
import com.elsavia.film.ali_queen.QueenParamHolder;

import effect.TraceUtil;
import effect.VideoEffect;
import exception.QueenException;

public class QueenRenderer implements VideoEffect {
    public final Context context;
    public QueenEngine engine;
    public Texture2D outTexture;

    public QueenRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void init(int width, int height) {
        try {
            // Frees any engine and output texture left from an earlier init, so repeated init
            // calls do not keep the old ones. Any exception here is ignored, so setup still goes
            // ahead.
            release();
            TraceUtil.trace("release_queen");
            TraceUtil.trace("release_out_texture");
        } catch (Exception ignored) {
        }
        try {
            // Off-screen setup: output goes to a texture rather than to the screen, and stats and
            // crash reporting are turned off.
            QueenConfig config = new QueenConfig();
            config.toScreen = false;
            config.withContext = false;
            config.enableStats = false;
            config.enableCrashReport = false;
            engine = new QueenEngine(context, config);
            engine.setScreenViewport(0, 0, width, height);

        } catch (QueenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int render(int inputTexture, int width, int height) {
        if (engine != null) {
            System.currentTimeMillis();
            engine.setInputTexture(inputTexture, width, height, false);
            QueenParamHolder.writeParamToQueenEngine(engine);
            // The output texture is created once, at the size given to the first render after
            // init. release clears it, so the next init and render create a new one.
            if (outTexture == null) {
                outTexture = engine.autoGenOutTexture();
                engine.updateOutTexture(outTexture.getTextureId(), width, height);
            }
            int res = engine.render();
            // When the result is -9 or -10, the original input texture id is returned; any other
            // result returns the output texture's id.
            if (res == -9 || res == -10) {
                // keep returning the input texture for these results
            } else {
                inputTexture = outTexture.getTextureId();
            }
        }
        return inputTexture;
    }

    @Override
    public void release() {
        // Each field is read into a local, released, and then set to null, so a second call finds
        // nothing to free.
        QueenEngine engine = this.engine;
        if (engine != null) {
            engine.release();
            this.engine = null;
        }
        Texture2D outTexture = this.outTexture;
        if (outTexture != null) {
            outTexture.release();
            this.outTexture = null;
        }
    }
}
