package com.taobao.android.libqueen;

import android.content.Context;
import android.graphics.Bitmap;

import com.taobao.android.libqueen.exception.InitializationException;
import com.taobao.android.libqueen.license.LicenseHelper;
import com.taobao.android.libqueen.util.ContextManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Queen Engine
 */

public class QueenEngine {

    /**
     * The tag string differs from the class name; keep it as is wherever logs are filtered by it.
     */
    private static final String TAG = "MediaChainEngine";

    // pritvate data for Engine
    private long            mEnginePtr = 0;  // Engine handle ptr
    /**
     * Kept so getContext() can return it. It is also handed to ContextManager during
     * initialisation.
     */
    private Context         mContext   = null;
    private Texture2D       mInputTexture = null;
    private Texture2D       mOutTexture = null;

    /**
     * Handles created through createTexture2D. release() releases each of them before freeing the
     * native engine.
     */
    private ArrayList<BaseHandle> mHandles = new ArrayList<>();

    /**
     * -1 means no GL thread is recorded yet. The first render call sets it, and setGlThreadId can
     * override it.
     */
    private long    mGlThreadId = -1;

    /**
     * Evaluated once when the class loads. A loading failure makes every constructor throw instead
     * of reaching a native method.
     */
    private static boolean  sLibraryLoaded = QueenLoader.initialize();
    /**
     * Read after QueenLoader's static block has run. It holds the loading error, or null when
     * loading succeeded.
     */
    private static Throwable   sThrowable = QueenLoader.sThrowable;

    private static boolean isLibraryLoaded() {
        return sLibraryLoaded;
    }

    public QueenEngine(Context context) throws InitializationException {
        this(context, false);
    }

    public QueenEngine(Context context, boolean toScreen) throws InitializationException {
        // This overload always passes withContext as false; only toScreen is forwarded.
        this(context, false, toScreen);
    }

    public QueenEngine(Context context, boolean withContext, boolean toScreen) throws InitializationException {
        QueenConfig queenConfig = new QueenConfig();
        queenConfig.withContext = withContext;
        queenConfig.toScreen = toScreen;
        init(context, queenConfig);
    }

    public QueenEngine(Context context, QueenConfig queenConfig) throws InitializationException {
        init(context, queenConfig);

    }

    /**
     * Used by nearly every public method. Throws after release() or when nInit returned 0.
     */
    private void checkEngineState() {
        if (!initialized()) {
            throw new IllegalStateException("queen engine is illegal state");
        }
    }

    // init
    private void init(Context context, QueenConfig queenConfig)
            throws InitializationException {

        // Checked first so nInit is never called while the native library is missing. The stored
        // load error becomes the exception cause.
        if (!QueenEngine.isLibraryLoaded()) {
            throw new InitializationException(sThrowable);
        }

        this.initInner(context, queenConfig);
        // nInit returning 0 is the only failure signal, so it is turned into an exception here.
        if (!this.initialized()) {
            throw new InitializationException("queen engine initialize failure");
        }
    }

    // initialize QueenEngine
    private void initInner(Context context, QueenConfig queenConfig) {
        if (isLibraryLoaded() == true) {
            mContext = context;
            ContextManager.setContext(context);
            // Fills a missing cache path with the app cache directory. This writes into the
            // caller's config object.
            if(queenConfig.cachePath == null){
                queenConfig.cachePath = mContext.getCacheDir().getPath();
            }
            mEnginePtr = nInit(context, queenConfig);
            // Registers this engine with LicenseHelper. release() sets it back to null.
            LicenseHelper.setsQueenEngine(this);
        }
    }

    private boolean initialized() {
        return mEnginePtr != 0;
    }

    // 资源释放
    // release res
    public void release() {
        // Makes release() repeatable. A second call returns without touching native state.
        if (!initialized()) {
            return;
        }
        // 释放输入纹理
        if (mInputTexture != null) {
            mInputTexture.release();
            mInputTexture = null;
        }
        // 释放输出纹理
        if (mOutTexture != null) {
            mOutTexture.release();
            mOutTexture = null;
        }

        // 释放引擎创建的句柄
        for (BaseHandle handle : mHandles) {
            handle.release();
        }

        // 释放引擎资源
        nRelease(mEnginePtr);
        // Zeroing the pointer makes every later checkEngineState() throw and a repeated release()
        // return early.
        mEnginePtr = 0;
        LicenseHelper.setsQueenEngine(null);
    }

    // 返回引擎指针
    // return Engine handler
    public long getEngineHandler() {
        // Returns 0 after release().
        return mEnginePtr;
    }

    /**
     * enable and disable material at specified zorder index.
     *
     * @param material : path of material. (can be absolute, or relative path within
     *                 assets...)
     * @return true : success, false : failed.
     */
    public boolean addMaterial(String material) {
        // Engine state is checked first so native code never receives a zero handle.
        checkEngineState();
        return nAddMaterial(mEnginePtr, material);
    }

    // 复制一帧图像数据到缓存中进行后续的图像识别
    // copy bytes data to buffer for algorithm process
    public void updateInputDataAndRunAlg(byte[] bytes, int colorDataType, int width, int height, int rotation, int flipX, int flipY, int outFilp) {
        QueenUtil.checkGLThread(this);
        updateInputDataAndRunAlg(bytes, colorDataType, width, height, rotation, flipX, flipY, outFilp, false);
    }

    /**
     * 复制一帧图像数据到缓存中进行后续的图像识别
     * copy bytes data to buffer for algorithm process
     *
     * @param colorDataType 图像数据的颜色格式 nv21:1, Rgba:2(note:data order is from bottom to top),etc
     * @param flipX         输入图像绕X轴翻转 0：不翻转;1翻转
     *                      flip input image by X axis 0: off; 1: on
     * @param flipY         输入图像绕Y轴翻转 0：不翻转;1翻转
     *                      flip input image by Y axis 0: off; 1: on
     * @param outFilp       输出图像翻转 0：不翻转;1：上下翻转;2：左右翻转
     *                      0: no flip; 1: up down flip; 2: left right flip
     *                      3: flipud & fliplr
     * @param bytes         数据数组
     * @param width         输入图像的宽
     * @param height        输入图像的高
     * @param rotation      输入图像旋转角度
     *                      rotation should be -90,0,90,180 (degree)
     * @param isMatrixUpdate 是否更新相机矩阵
     */
    public void updateInputDataAndRunAlg(byte[] bytes, int colorDataType, int width, int height, int rotation, int flipX, int flipY,
                                         int outFilp, boolean isMatrixUpdate) {
        QueenUtil.checkGLThread(this);
        updateInputDataAndRunAlg(bytes, colorDataType, width, height, rotation, flipX, flipY, outFilp, isMatrixUpdate, false);
    }

    // 复制一帧图像数据到缓存中进行后续的图像识别，help update camera matrix data
    // copy bytes data to buffer for algorithm process
    public void updateInputDataAndRunAlg(byte[] bytes, int colorDataType, int width, int height, int rotation, int flipX, int flipY,
                                         int outFilp, boolean isMatrixUpdate, boolean reserved) {
        // Engine state is checked before the thread check. Both the 8- and 9-argument overloads
        // pass through here, so the thread check repeats on each level.
        checkEngineState();
        QueenUtil.checkGLThread(this);
        nUpdateInputDataAndRunAlg(mEnginePtr, bytes, colorDataType, width, height, rotation, flipX, flipY, outFilp, isMatrixUpdate, reserved);
    }

    // 复制一帧图像数据到缓存中进行后续的图像识别
    // copy bitmap data to buffer for algorithm process
    public void updateInputDataAndRunAlg(Bitmap bitmap) {
        checkEngineState();
        QueenUtil.checkGLThread(this);
        // The buffer size is the bitmap's byte count. For example, a 640x480 ARGB_8888 bitmap
        // needs 640*480*4 = 1,228,800 bytes. Type 2 is the RGBA format from the colorDataType doc,
        // and no rotation or flip is applied.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        updateInputDataAndRunAlg(buffer.array(), 2, bitmap.getWidth(), bitmap.getHeight(), 0, 0, 0, 0);
    }

    // 复制一帧图像数据到缓存中进行后续的图像识别
    // copy bytes data to buffer for algorithm process
    public void updateInputTextureBufferAndRunAlg(int bufferId, int width, int height, boolean firstData) {
        checkEngineState();
        // GL state is reset before the texture buffer is uploaded and the algorithms run.
        resetAllGLState();
        QueenUtil.checkGLThread(this);
        nUpdateInputTextureBufferAndRunAlg(mEnginePtr, bufferId, width, height, firstData);
    }

    // update inner texture data
    public void updateInputTexture(final int textureId) {
        checkEngineState();
        nUpdateInputTextureId(mEnginePtr, textureId);
    }

    // 更新纹理矩阵
    // update OES texture matrix
    public void updateInputMatrix(float[] matrix) {
        checkEngineState();
        nUpdateOesTextureMatrix(mEnginePtr, matrix);
    }

    // 获取输入texture 2d
    // get texture
    public Texture2D createTexture2D() {
        checkEngineState();
        // Added to mHandles so release() also releases this texture.
        Texture2D texture2D = new Texture2D(mEnginePtr);
        mHandles.add(texture2D);
        return texture2D;
    }

    // 设置输入位图
    // set bitmap to texture
    public void setInputBitMap(Bitmap bitmap) {
        checkEngineState();
        // Only the first bitmap creates the input texture, passes its size to the engine and sets
        // the flips: no input flip, render flip 0, face flip 2. Later calls only re-upload pixels;
        // the engine keeps the first bitmap's size.
        if (null == mInputTexture) {
            // Not added to mHandles. release() frees it separately through mInputTexture.
            mInputTexture = new Texture2D(mEnginePtr);
            mInputTexture.initWithBitmap(bitmap);
            // false marks a regular 2D texture rather than an OES texture.
            nSetInputTexture(mEnginePtr, mInputTexture.getTextureId(), bitmap.getWidth(), bitmap.getHeight(), false);
            setInputFlip(0);
            setRenderAndFaceFlip(0, 2);
        }
        else {
            mInputTexture.updateWithBitmap(bitmap);
        }
    }

    /**
     * 设置输入纹理
     *
     * @param texture 输入纹理ID
     * @param width   输入纹理宽
     * @param height  输入纹理高
     */
    public void setInputTexture(int texture, int width, int height, boolean isOesTexture) {
        checkEngineState();
        String info = "setInputTexture [width: " + width + ", height: " + height + "]";
        nSetInputTexture(mEnginePtr, texture, width, height, isOesTexture);
    }

    /**
     * 设置input图像的翻转模式
     *
     * @param flipMode 翻转模式   0：不翻转;1：上下翻转;2：左右翻转
     *                 0: no flip; 1: up down flip; 2: left right flip
     */
    public void setInputFlip(int flipMode) {
        checkEngineState();
        nSetInputFlip(mEnginePtr, flipMode);
    }

    /**
     * 设置渲染结果输出模式,和获取人脸信息的模式
     *
     * @param renderFlip 渲染模式 0: 输出时不翻转,1：输出时上下翻转 2：输出时左右翻转
     *                   0: no flip; 1: out up down flip; 2: out left right flip.
     * @param faceFlip   获取人脸信息的模式
     */
    public void setRenderAndFaceFlip(int renderFlip, int faceFlip) {
        checkEngineState();
        nSetRenderAndFaceFlip(mEnginePtr, renderFlip, faceFlip);
    }

    /**
     * 自动生成内部输出纹理（OpenGL RGBA纹理).
     * generate inner RGBA(OpenGL Texture) Texture2D Object by Engine, and return. this func need OpenGL environment setting.
     * note:该函数在OpenGL环境下发生
     * note: this func is called with GLES environment
     *
     * @param transpose 是否交换输出纹理的宽高
     *                  transpose adjust the texture RG order
     * @return 返回Texture2D对象, return Texture2D object, if failed, return null.
     */
    public Texture2D autoGenOutTexture(boolean transpose) {
        checkEngineState();
        int texturId = nAutoGenOutTexture(mEnginePtr, transpose);
        // An id of 0 or below means failure. The method returns null and leaves mOutTexture as it
        // was.
        if (texturId <= 0) {
            return null;
        }
        // One Texture2D object is reused across calls and re-initialised each time with the
        // current id and size.
        if (null == mOutTexture) {
            mOutTexture = new Texture2D(mEnginePtr);
        }
        int[] outSize = new int[2];
        nGetOutSize(mEnginePtr, outSize);
        // transpose swaps the reported size. For example, a native size of {720, 1280} gives a
        // texture 1280 wide and 720 high.
        if (transpose) {
            mOutTexture.init(texturId, outSize[1], outSize[0], false);
        } else {
            mOutTexture.init(texturId, outSize[0], outSize[1], false);
        }
        return mOutTexture;
    }

    public Texture2D autoGenOutTexture() {
        // Same as autoGenOutTexture(false), with no width/height swap.
        return autoGenOutTexture(false);
    }

    /**
     * 自动更新外部纹理， 调用该函数时，需要OpenGL环境
     * update inner RGBA(OpenGL Texture) Texture2D Object by Engine, and return. this func need OpenGL environment setting.
     * note:该函数在OpenGL环境下发生
     * note: this func is called with GLES environment
     *
     * @param texture external Texture. (将该texture id 做为内部的output texture 进行管理) tag texture as inner out texture; transpose adjust the texture RG order
     * @param width   传入纹理的宽度(expected output texture width.)
     * @param height  传入纹理的高度(expected output texture height.)
     */
    public void updateOutTexture(int texture, int width, int height) {
        // Same as the four-argument form with transpose false.
        updateOutTexture(texture, width, height, false);
    }

    /**
     * 自动更新外部纹理， 调用该函数时，需要OpenGL环境
     * update inner RGBA(OpenGL Texture) Texture2D Object by Engine, and return. this func need OpenGL environment setting.
     * note:该函数在OpenGL环境下发生
     * note: this func is called with GLES environment
     *
     * @param texture   external Texture. (将该texture id 做为内部的output texture 进行管理)
     *                  tag texture as inner out texture; transpose adjust the texture RG order
     * @param width     传入纹理的宽度(expected output texture width.)
     * @param height    传入纹理的高度(expected output texture height.)
     * @param transpose 是否交换输出纹理的宽高
     */
    public void updateOutTexture(int texture, int width, int height, boolean transpose) {
        checkEngineState();
        nUpdateOutTexture(mEnginePtr, texture, width, height, transpose);
    }

    // 释放 对外部纹理的 管理
    // release inner out texture 2d
    public void removeOutTexture() {
        checkEngineState();
        nRemoveOutTexture(mEnginePtr);
    }

    /**
     * 显示图像
     * note:该函数在OpenGL环境下发生
     * note: this func is called with GLES environment
     */
    public int render() {
        checkEngineState();
        // GL state is reset before every render.
        resetAllGLState();
        // Only the first render records its thread as the GL thread. Later calls from other
        // threads do not change it.
        if (-1 == mGlThreadId) {
            mGlThreadId = Thread.currentThread().getId();
        }
        return nRender(mEnginePtr);
    }

    /**
     * 显示OES纹理
     * note:该函数在OpenGL环境下发生
     * note: this func is called with GLES environment
     */
    public int renderTexture(float[] matrix) {
        checkEngineState();
        resetAllGLState();
        // The matrix is applied before nRender so this frame already uses it.
        nUpdateOesTextureMatrix(mEnginePtr, matrix);
        if (-1 == mGlThreadId) {
            mGlThreadId = Thread.currentThread().getId();
        }
        return nRender(mEnginePtr);
    }

    /**
     * 重设置GL，设置OpenGL环境下的状态
     * note:该函数在OpenGL环境下发生
     * note: this func is called with GLES environment
     */
    public void resetAllGLState() {
        checkEngineState();
        nResetAllGLState(mEnginePtr);
    }

    /**
     * enable or disable debug log. print runtime statistics. stk: statistics
     */
    public void enableDebugLog() {
        checkEngineState();
        setLogDebug(mEnginePtr, true);
    }

    /**
     * set screen view port. 设置屏幕的视角view port
     *
     * @param left   : point(0,0) 左下角原点
     * @param bottom : point(0，0) 左下角原点
     * @param width  : width of view port
     * @param height : height of view port
     */
    public void setScreenViewport(int left, int bottom, int width, int height) {
        checkEngineState();
        nSetScreenViewport(mEnginePtr, left, bottom, width, height);
    }

    /**
     * add specific effect/render mode.
     *
     * @param type : @Queen effects.
     */
    public void setEffect(int type) {
        checkEngineState();
        nSetEffect(mEnginePtr, type);
    }

    /**
     * check whether effect/render mode exit or not.
     *
     * @param type : @Queen effects.
     * @return true : exit, false : not exit.
     */
    public boolean isEffectExit(int type) {
        checkEngineState();
        return nIsEffectExit(mEnginePtr, type);
    }

    /**
     * enable or disable effect/render mode.
     *
     * @param type   : @Queen effects.
     * @param enable : true : enable, false : disable.
     */
    public void enableEffect(int type, boolean enable) {
        checkEngineState();
        nEnableEffect(mEnginePtr, type, enable);
    }

    /**
     * check whether effect/render mode is enable or not.
     *
     * @param type : @Queen effects.
     * @return true : enable, false : disabled.
     */
    public boolean isEffectEnable(int type) {
        checkEngineState();
        return nIsEffectEnable(mEnginePtr, type);
    }

    /**
     * set filter
     * 光影滤镜的专有功能，滤镜切换
     *
     * @param fiterName 滤镜的名字
     */
    public void setFilter(String fiterName) {
        checkEngineState();
        // Same as setFilter(name, false).
        nSetFilter(mEnginePtr, fiterName, false);
    }

    /**
     * set filter
     * 光影滤镜的专有功能，滤镜切换
     *
     * @param fiterName 滤镜的名字
     * @param forLipHair 是否支持唇,发色
     */
    public void setFilter(String fiterName,boolean forLipHair) {
        checkEngineState();
        nSetFilter(mEnginePtr, fiterName, forLipHair);
    }

    /**
     * 动作控制指令特有功能, 预览界面画人体骨架
     * detect point DEBUG.
     */
    public void enableDetectPointDebug(int debugMode, boolean enable) {
        checkEngineState();
        nEnableDetectPointDebug(mEnginePtr, debugMode, enable);
    }


    /**
     * 画人脸106关键点
     *
     * @param enable : true : enable, false : disable.
     */
    @Deprecated
    public void enableFacePointDebug(boolean enable) {
        checkEngineState();
        // Same as enableDetectPointDebug(0, enable); debug mode 0 is the face point overlay.
        nEnableDetectPointDebug(mEnginePtr, 0, enable);
    }

    /**
     * 打开或关闭美体功能
     *
     * @param beautyBodyType 美体功能类型，详见:
     * @enable beautyBodyType : {@link Body#BODY_SHAPE_ALL},{@link Body#BODY_SHAPE_WAIST},{@link Body#BODY_SHAPE_LEG},{@link Body#BODY_SHAPE_SHOULDER}
     * @param enable         : true : enable, false : disable.
     */
    public void enableBeautyType(int beautyBodyType, boolean enable) {
        // Defaults usingKm to false.
        enableBeautyType( beautyBodyType,enable , false);
    }

    /**
     * 打开或关闭美体功能
     *
     * @param beautyBodyType 美体功能类型，详见:
     * @enable beautyBodyType : {@link Body#BODY_SHAPE_ALL},{@link Body#BODY_SHAPE_WAIST},{@link Body#BODY_SHAPE_LEG},{@link Body#BODY_SHAPE_SHOULDER}
     * @param enable         : true : enable, false : disable.
     * @param usingKm 是否使用新的瘦身算法
     */
    public void enableBeautyType(int beautyBodyType, boolean enable,boolean usingKm) {
        checkEngineState();
        nEnableBeautyType(mEnginePtr, beautyBodyType, enable,usingKm);
    }

    /**
     * 开启省电模式
     * @param enable
     */
    public void setPowerSaving(boolean enable) { nSetPowerSaving(mEnginePtr,enable);}

    /**
     * 更新人脸的properties
     *
     * @param propertiesType @Properties
     * @param propertiesData 属性值
     */
    public void updateFaceShape(int propertiesType, float propertiesData) {
        checkEngineState();
        nUpdateFaceShape(mEnginePtr, propertiesType, propertiesData);
    }

    /**
     * 更新人体的properties
     *
     * @param propertiesType @Properties
     * @param propertiesData 属性值
     */
    public void updateBodyShape(int propertiesType, float propertiesData) {
        checkEngineState();
        nUpdateBodyShape(mEnginePtr, propertiesType, propertiesData);
    }

    /**
     * 设置美颜参数
     * 详见: {@link Queen}
     *
     * @param type  : 参数类型
     * @param param : 参数值
     */
    public void setBeautyParam(int type, float param) {
        checkEngineState();
        nSetBeautyParams(mEnginePtr, type, param);
    }

    public float getBeautyParam(int type) {
        checkEngineState();
        return nGetBeautyParams(mEnginePtr, type);
    }

    /**
     * 设置绿幕
     *
     * @param filePath : file path for green screen
     * @param enable   : enable green screen
     * @param colorKey : lower than this threshold would be keyed out
     * @param isPC     : whether using for PC
     */
    public void setGreenScreen(String filePath, boolean enable, float colorKey, boolean isPC) {
        checkEngineState();
        nSetGreenScreen(mEnginePtr, filePath, enable, colorKey, isPC);
    }

    /**
     * 设置输出区域
     */
    public void setOutputRect(int x, int y, int width, int height) {
        checkEngineState();
        nSetOutputRect(mEnginePtr, x, y, width, height);
    }

    /**
     * 切换脸型
     * change the ActModel, the actModel is defined in queen_common_define.h
     */
    public void setFaceShapeClipEdge(int actModel) {
        checkEngineState();
        nSetFaceShapeClipEdge(mEnginePtr, actModel);
    }

    /**
     * 给一个算法设置资源路径
     *
     * @param type algName 算法类型
     *			   path  算法资源路径
     */
    public void setAlgResourcePath(int type,String path) {
        checkEngineState();
        nSetAlgResourcePath(mEnginePtr,type, path);
    }

    /**
     * 设置帧率
     *
     * @param type algName 算法类型
     *			   interval  帧率
     */
    public void setAlgFrameInterval(int type,int interval) {
        checkEngineState();
        nSetAlgFrameInterval(mEnginePtr,type,interval);
    }

    /**
     * 设置算法是否异步
     *
     * @param type algName 算法类型
     *			   async  是否异步
     */
    public void setAlgAsych(int type,boolean async) {
        checkEngineState();
        nSetAlgAsych(mEnginePtr,type,async);
    }

    /**
     * 是否导出nv12
     */
    public void setOutputNV12Data() {
        checkEngineState();
        nSetOutputNV12Data(mEnginePtr);
    }

    /**
     * 是否在nv12
     */
    public boolean isOutputNV12Data() {
        checkEngineState();
        return nIsOutputNV12Data(mEnginePtr);
    }

    /**
     * 添加美妆资源
     *
     * @param type 分类
     * @param resPath 美妆资源路径
     * @param width 脸型参数
     * @param backgroundProcessType 脸型参数
     */
    public void setMakeupImage(int type, String[] resPath, int width, int backgroundProcessType) {
        checkEngineState();
        nSetMakeupImage(mEnginePtr, type, resPath, width, backgroundProcessType);
    }

    /**
     * 修改美妆强度
     *
     * @param type 分类
     * @param alpha 美妆alpha
     * @param strength 美妆强度
     */
    public void setMakeupAlpha(int type, float alpha, float strength) {
        checkEngineState();
        nSetMakeupAlpha(mEnginePtr, type, alpha, strength);
    }

    /**
     * 设置是否上下翻转seg info
     */
    public void setSegmentInfoFlipY(boolean flip) {
        nSetSegmentInfoFlipY(mEnginePtr, flip);
    }

    /**
     * 设置分割背景后处理方式
     * @param processType 后处理方式
     */
    public void setSegmentBackgroundProcessType(int processType) {
        checkEngineState();
        nSetSegmentBackgroundProcessType(mEnginePtr,processType);
    }

    /**
     * 设置前景mask像素边缘模糊宽度
     * @param width 模糊宽度
     */
    public void setAISegmentForegroundPadding(int width) {
        checkEngineState();
        nSetAISegmentForegroundPadding(mEnginePtr,width);
    }

    /**
     * 分配一个NATIVE内存,一般用于传递数据给引擎使用
     *
     * @param bytes : 需要拷贝的数据
     * @return 返回该内存的地址指针
     */
    public long allocateNativeBuffer(byte[] bytes) {
        // Needs no engine and works even after release(). The caller owns the returned address
        // until it is passed to releaseNativeBuffer.
        return nAllocateNativeBuffer(bytes);
    }

    /**
     * 释放当前的buffer内存
     *
     * @param bufferAddr : 内存的地址指针
     */
    public void releaseNativeBuffer(long bufferAddr) {
        // Does not check engine state; only the address is passed to native code.
        nReleaseNativeBuffer(bufferAddr);
    }

    /**
     * 复制当前的NATIVE内存
     *
     * @param targetBufferAddr : 需要拷贝的内存
     * @param copyBufferAddr   : 被拷贝的内存
     * @return 是否成功
     */
    public long copyNativeBuffer(long targetBufferAddr, long copyBufferAddr) {
        return nCopyNativeBuffer(mEnginePtr, targetBufferAddr, copyBufferAddr);
    }

    /**
     * 输入数据更新，包含NV12、argb/abrg、 RGBA、 纹理等格式,统一接口
     *
     * @param addr             : 内存的地址指针 如果是纹理类型，那么该参数是TEXTURE_ID, 否则是buffer指针
     * @param inDataType       : buffer/fileName/textureID etc.
     * @param inFormat         : 图像格式  比如nv21:842094169,rgba:26,range:{26,32} /{842094169}
     * @param inWidth          : 输入宽
     * @param inHeight         : 输入高
     * @param inRotation       : 输入图像旋转角度
     * @param inMirror         : 输入图像镜像 0：无镜像 1：y轴镜像
     * @param inFilp           : 输入图像翻转 0：不翻转;1：上下翻转;2：左右翻转
     *                         0: no flip; 1: up down flip; 2: left right flip
     *                         3: flipud & fliplr
     */
    public void updateInputNativeBufferAndRunAlg(long addr, int inDataType, int inFormat, int inWidth, int inHeight, int inRotation, int inMirror, int inFilp) {
        checkEngineState();
        QueenUtil.checkGLThread(this);
        // addr is a texture id for texture input and a pointer from allocateNativeBuffer
        // otherwise, as inDataType decides.
        nUpdateInputNativeBufferAndRunAlg(mEnginePtr, addr, inDataType, inFormat, inWidth, inHeight, inRotation, inMirror, inFilp);
    }

    public void setCurrentPts(long currentTimeStamp) {
        checkEngineState();
        nSetCurrentPts(mEnginePtr, currentTimeStamp);
    }

    /**
     * Returns 0 when the engine could not be created; init() reports that as an
     * InitializationException.
     */
    private native long nInit(Context queenContext, QueenConfig queenConfig);

    private native void nRelease(long queenHandler);

    private native boolean nAddMaterial(long queenHandler, String materialAbsPath);
    
    private native void nEnableDetectPointDebug(long queenHandler, int debugMode, boolean enable);

    private native int nAutoGenOutTexture(long queenHandler, boolean bNeedFlipUp);

    private native void nGetOutSize(long queenHandler, int[] array);

    private native void nUpdateOutTexture(long queenHandler, int iTextureId, int iWidth, int iHeight, boolean bNeedFlipUp);

    private native void nRemoveOutTexture(long queenHandler);

    private native void nUpdateInputDataAndRunAlg(long queenHandler, byte[] bytes,
                                                  int colorDataType, int width, int height, int rotation, int flipX, int flipY, int outFilp, boolean matrixUpdate, boolean reserved);

    private native void nUpdateInputTextureBufferAndRunAlg(long queenHandler, int bufferId, int texWidth, int texHeight, boolean autoIncRef);
    private native void nUpdateInputTextureId(long queenHandler, int textureId);
    private native void nUpdateOesTextureMatrix(long queenHandler, float[] matrix);
    private native void nResetAllGLState(long queenHandler);

    private native int nRender(long queenHandler);

    private native boolean nRemoveMaterial(long queenHandler, String materialAbsPath);

    private native void setLogDebug(long queenHandler, boolean enable);

    private native void nSetScreenViewport(long queenHandler, int left, int bottom, int width, int height);

    private native void nSetEffect(long queenHandler, int effectName);

    private native boolean nIsEffectExit(long queenHandler, int materialType);

    private native void nEnableEffect(long queenHandler, int materialType, boolean enable);

    private native boolean nIsEffectEnable(long queenHandler, int materialType);

    private native void nSetFilter(long queenHandler, String filterName,boolean forLipHair);

    private native void nSetGreenScreen(long queenHandler, String filePath, boolean enable, float colorKey, boolean isPC);

    private native void nEnableFacePointDebug(long queenHandler, boolean enable);

    private native void nEnableBeautyType(long queenHandler, int beautyBodyType, boolean enable,boolean usingKm);

    private native void nUpdateFaceShape(long queenHandler, int property, float value);

    private native void nUpdateBodyShape(long queenHandler, int property, float value);

    private native void nSetPowerSaving(long queenHandler, boolean enable);
    private native void nSetInputTexture(long queenHandler, int texture, int width, int height, boolean isOesTexture);

    private native void nSetInputFlip(long queenHandler, int flip);

    private native void nSetRenderAndFaceFlip(long queenHandler, int renderFlip, int faceFlip);

    private native void nSetBeautyParams(long queenHandler, int type, float param);

    private native float nGetBeautyParams(long queenHandler, int type);

    private native void nSetOutputRect(long queenHandler, int x, int y, int width, int height);

    private native void nSetFaceShapeClipEdge(long queenHandler, int actModel);


    /**
     * Returns -1 until the first render() or renderTexture() call, unless setGlThreadId was
     * called.
     */
    public long getGlThreadId() {
        return mGlThreadId;
    }

    /**
     * Overrides the thread recorded by the first render call, including setting it back to -1.
     */
    public void setGlThreadId(long glThreadId) {
        mGlThreadId = glThreadId;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean removeMaterial(String material) {
        checkEngineState();
        return nRemoveMaterial(mEnginePtr, material);
    }

    private native void nSetAlgResourcePath(long queenHandler, int type, String path);

    private native void nSetAlgFrameInterval(long queenHandler, int type,int interval);

    private native void nSetAlgAsych(long queenHandler,int type,boolean async);

    private native long nAllocateNativeBuffer(byte[] bytes);

    private native void nReleaseNativeBuffer(long buffer);

    private native long nCopyNativeBuffer(long handle, long targetBuffer, long copyBuffer);

    private native void nUpdateInputNativeBufferAndRunAlg(long queenHandler, long addr, int inDataType, int inFormat, int inWidth, int inHeight, int inRotation, int inMirror, int inFlip);

    private native boolean  nIsOutputNV12Data(long queenHandler);

    private native void  nSetOutputNV12Data(long queenHandler);

    private native void nSetMakeupImage(long handle, int make_type, String[] path, int alpha, int strength);
    private native void  nSetMakeupAlpha(long handle, int make_type, float alpha, float strength);
    private native void  nSetSegmentInfoFlipY(long handle, boolean flip);
    private native void  nSetCurrentPts(long queenHandler, long pts);
    private native void  nSetSegmentBackgroundProcessType(long queenHandler, int processType);
    private native void  nSetAISegmentForegroundPadding(long queenHandler, int width);
}
