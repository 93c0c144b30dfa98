/*
 * Adapts the native beauty engine to the AIO beauty interface for both CPU byte buffers and GL
 * textures. Each process call saves the caller's framebuffer binding and viewport, lets the
 * optional params holder push its settings into the engine, runs the engine, and restores the
 * saved GL state before returning. The texture paths cache the last input texture and size, and
 * rebuild the output texture only when these change. An init overload must run before any
 * processing; release frees the engine and output texture and resets the cache.
 */
package com.aliyun.android.libqueen;

import android.content.Context;
import android.opengl.GLES20;

import androidx.annotation.Keep;

import com.aliyun.android.libqueen.aio.IBeautyParamsHolder;
import com.aliyun.android.libqueen.aio.QueenBeautyInterface;
import com.aliyun.android.libqueen.aio.QueenImageFormat;

import java.nio.IntBuffer;

@Keep
public class QueenEffectorPro4AIO implements QueenBeautyInterface {
    /**
     * Engine-generated output texture, replaced whenever the input texture id or its effective
     * size changes.
     */
    private Texture2D mOutTexture2D;
    private QueenEngine mQueenEngine;
    private IBeautyParamsHolder mIParamsHolder=null;

    /**
     * 4x4 identity matrix, used with renderTexture when the caller gives no matrix but sets
     * flipTextureY.
     */
    private final float[] IDENTITY_MATRIX = new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /**
     * Cache key for the last configured input; width and height hold the sizes after the flip
     * swap, not the raw input sizes.
     */
    private int mLastInputTextureId;
    private int mLastInputW;
    private int mLastInputH;

    @Override
    public void init(Context context) {
        init(context, 0);
    }

    /**
     * A positive shareGlContext sets the shared context and also turns on withContext; zero or
     * negative keeps the default config. Exceptions are printed and swallowed, so mQueenEngine
     * stays unset if construction fails.
     */
    @Override
    public void init(Context context, long shareGlContext) {
        try {
            QueenConfig config = new QueenConfig();
            if (shareGlContext > 0) {
                config.shareGlContext = shareGlContext;
                config.withContext = true;
            }
            mQueenEngine = new QueenEngine(context, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context, com.aliyun.android.libqueen.aio.QueenConfig aioConfig) {
        try {
            QueenConfig queenConfig = createConfigFromAioConfig(aioConfig);

            mQueenEngine = new QueenEngine(context, queenConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private QueenConfig createConfigFromAioConfig(com.aliyun.android.libqueen.aio.QueenConfig aioConfig) {
        QueenConfig config = new QueenConfig();
        config.countryCode = aioConfig.countryCode; // 国家码
        config.cachePath = aioConfig.cachePath; // 缓存目录
        config.withContext = aioConfig.withContext; // 是否使用上下文
        config.withNewGlThread = aioConfig.withNewGlThread; // 是否使用新的OpenGL线程
        config.toScreen = aioConfig.toScreen; // 是否渲染到屏幕
        config.resDir = aioConfig.resDir; // 美颜资源包的目录
        config.enableStats = aioConfig.enableStats; // 是否启用统计
        config.enableDebugLog = aioConfig.enableDebugLog; // 是否启用调试日志
        config.extraInfo = aioConfig.extraInfo; // 额外信息
        config.shareGlContext = aioConfig.shareGlContext; // 用于共享OpenGL上下文的指针
        config.licenseKey = aioConfig.licenseKey; // licence key
        config.licenseFile = aioConfig.licenseFile; // licence file
        config.licenseVer = aioConfig.licenseVer; // define of licence version.
        config.algInputMode = aioConfig.algInputMode; // 算法输入模式
        return config;
    }

    // Maps the AIO image format to the engine's format code; unknown formats map to 1.
    private int getQueenFormat(@QueenImageFormat int format) {
        // For example, formats 0, 2 and 4 pass through unchanged, while 3 becomes 1.
        switch (format) {
            case 0:
                return 0;
            case 2:
                return 2;
            case 4:
                return 4;
            default:
                return 1;
        }
    }

    @Override
    public int onProcessBuffer(byte[] inputBuf, @QueenImageFormat int imgFmt, byte[] outputBuf, int width, int height) {
        // Delegates with orientation, rotation and flags all set to zero.
        return onProcessBuffer(inputBuf, imgFmt, outputBuf, width, height, 0, 0, 0);
    }

    @Override
    public int onProcessBuffer(byte[] inputBuf, @QueenImageFormat int imgFmt, byte[] outputBuf, int width, int height, int oritationInDegrees, int rotationInDegrees, int flags) {
        // The bound framebuffer and viewport are read first so that the caller's GL state can be
        // put back after the engine runs.
        int[] lastFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(lastFbo));

        // Get the current viewport
        int[] lastViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, lastViewport, 0);

        mQueenEngine.setSegmentInfoFlipY(true);

        // Settings are pushed before processing so this frame uses the latest values; with no
        // holder the engine keeps its earlier settings.
        if (mIParamsHolder!=null) {
            mIParamsHolder.onWriteParamsToBeauty(mQueenEngine);
        }

        // The engine's result code is returned unchanged, after the GL state is restored.
        int ret = mQueenEngine.processBufferData(inputBuf, outputBuf,
                getQueenFormat(imgFmt), width, height,0, oritationInDegrees, rotationInDegrees, flags);
        // restore the fbo & viewport
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lastFbo[0]);
        GLES20.glViewport(lastViewport[0], lastViewport[1], lastViewport[2], lastViewport[3]);

        return ret;
    }

    /**
     * With flipTextureY set, width and height are swapped before comparing and configuring, e.g. a
     * 720x1280 input becomes 1280x720. On any change of id or size, the old output texture is
     * released, the engine is pointed at the new input, and a fresh output texture of the same
     * size is generated and registered. The screen viewport is then set to cover that texture.
     */
    private void updateInputTextureIfNeed(int inputTexureID, int inW, int inH, boolean flipTextureY) {
        // if inputtexture changed, should update the output texture
        int new_output_textureID;
        int new_output_w = flipTextureY ? inH : inW ;
        int new_output_h = flipTextureY ? inW : inH ;
        if (mLastInputTextureId != inputTexureID ||
                mLastInputW != new_output_w ||
                mLastInputH != new_output_h) {
            if (mOutTexture2D != null) {
                mOutTexture2D.release();
                mOutTexture2D = null;
            }
            mQueenEngine.setInputTexture(inputTexureID, new_output_w, new_output_h, flipTextureY);
            mOutTexture2D = mQueenEngine.autoGenOutTexture(true);
            new_output_textureID = mOutTexture2D.getTextureId();
            mQueenEngine.updateOutTexture(new_output_textureID, new_output_w, new_output_h, true);
            mQueenEngine.setScreenViewport(0, 0,  new_output_w, new_output_h);
            // The cache stores the swapped sizes, so a repeat call with the same id, size and flip
            // does nothing.
            mLastInputTextureId = inputTexureID;
            mLastInputW = new_output_w;
            mLastInputH = new_output_h;
        }
    }

    /**
     * Does nothing before a successful init or after release.
     */
    @Override
    public void enableDebugMode() {
        if (mQueenEngine != null) {
            mQueenEngine.enableDebugLog();
        }
    }

    @Override
    public int onProcessTexture(int inputTexureID, boolean flipTextureY, float[] mat, int inputTextureW, int inputTextureH, int oritationInDegrees, int rotationInDegrees, int flags) {
        // Get the current framebuffer
        int[] lastFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(lastFbo));

        // Get the current viewport
        int[] lastViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, lastViewport, 0);

        if (mIParamsHolder!=null) {
            mIParamsHolder.onWriteParamsToBeauty(mQueenEngine);
        }
        // Input and output textures are configured before the algorithm runs and renders on this
        // frame.
        updateInputTextureIfNeed(inputTexureID,  inputTextureW,  inputTextureH, flipTextureY);
        mQueenEngine.setSegmentInfoFlipY(true);
        mQueenEngine.updateInputTextureBufferAndRunAlg(oritationInDegrees, rotationInDegrees,
                flags, false);
        // A null matrix with flip requested becomes the identity, so renderTexture is used; a null
        // matrix without flip falls back to plain render().
        if (mat == null && flipTextureY) {
            mat = IDENTITY_MATRIX;
        }
        int err_code = mat != null ? mQueenEngine.renderTexture(mat) : mQueenEngine.render();
        int output_texID;
        // On success the engine's output texture is returned; on any nonzero code the input
        // texture id is returned instead, so the caller still gets a frame.
        if( err_code == 0){
            output_texID = mOutTexture2D.getTextureId();
        } else {
            output_texID = inputTexureID;
        }
        // restore the fbo & viewport
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lastFbo[0]);
        GLES20.glViewport(lastViewport[0], lastViewport[1], lastViewport[2], lastViewport[3]);

        return output_texID;
    }

    /**
     * Same flow as onProcessTexture, but the algorithm runs on the CPU copy srcData, described by
     * imgFmt and the unswapped texture width and height, while rendering uses the texture.
     */
    @Override
    public int onProcessTextureAndBuffer(int inputTexureID, boolean flipTextureY, float[] mat, int inputTextureW, int inputTextureH, int oritationInDegrees, int rotationInDegrees, int flags, byte[] srcData, @QueenImageFormat int imgFmt) {
        // save the current fbo & viewport
        int[] lastFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(lastFbo));
        int[] lastViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, lastViewport, 0);

        if (mIParamsHolder!=null) {
            mIParamsHolder.onWriteParamsToBeauty(mQueenEngine);
        }

        // Here the flip flag is set before the input texture update, the reverse of the order in
        // onProcessTexture.
        mQueenEngine.setSegmentInfoFlipY(true);
        updateInputTextureIfNeed(inputTexureID, inputTextureW,  inputTextureH,  flipTextureY);
        mQueenEngine.updateInputDataAndRunAlg(srcData, getQueenFormat(imgFmt),
                inputTextureW,  inputTextureH, 0, oritationInDegrees, rotationInDegrees, flags);

        if (mat == null && flipTextureY) {
            mat = IDENTITY_MATRIX;
        }

        // The same fallback applies as in onProcessTexture: on any nonzero code the input texture
        // id is returned.
        int err_code = mat != null ? mQueenEngine.renderTexture(mat) : mQueenEngine.render();
        int output_texID;
        if( err_code == 0){
            output_texID = mOutTexture2D.getTextureId();
        } else {
            output_texID = inputTexureID;
        }
        // restore the fbo & viewport
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lastFbo[0]);
        GLES20.glViewport(lastViewport[0], lastViewport[1], lastViewport[2], lastViewport[3]);

        return output_texID;
    }


    @Override
    public void release() {
        if (mQueenEngine != null) {
            mQueenEngine.release();
            mQueenEngine = null;
        }
        if (mOutTexture2D != null){
            mOutTexture2D.release();
            mOutTexture2D  = null;
        }
        // Zeroing the cache makes the first texture call after a new init rebuild the output
        // texture.
        mLastInputTextureId = 0;
        mLastInputW = 0;
        mLastInputH = 0;
    }

    @Override
    public void setBeautyParams(IBeautyParamsHolder paramsHolder) {
        // No null check is made; passing null stops parameter pushes on later frames.
        mIParamsHolder = paramsHolder;
    }

}
