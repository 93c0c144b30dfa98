/*
 * Keeps one process-wide set of beauty and filter parameters and copies it onto a QueenEngine. The
 * set is created lazily from QueenParamFactory.getOriginalKeNanParam(), can be replaced with
 * setQueenParam, and is restored to that default by releaseQueenParams after all factory scenes
 * are reset. writeParamToQueenEngine then pushes the skin whitening, redness, buffing, sharpening
 * and lookup-table filter values to the engine.
 */
package com.elsavia.film.ali_queen;

import com.aliyun.android.libqueen.QueenEngine;

/**
 * <p>Description:得到与保存sQueenParam(包含用户所选参数信息)</p>
 */
public class QueenParamHolder {

    private static QueenParam sQueenParam;

    public static QueenParam getQueenParam() {
        // A null value, including one stored through setQueenParam, is replaced by a fresh default
        // on the next read.
        if (sQueenParam == null) {
            sQueenParam = QueenParamFactory.getOriginalKeNanParam();
        }
        return sQueenParam;
    }

    public static void releaseQueenParams() {
        QueenParamFactory.Scenes.resetAllScenes();
        setQueenParam(QueenParamFactory.getOriginalKeNanParam());
    }

    public static void setQueenParam(QueenParam queenParam) {
        QueenParamHolder.sQueenParam = queenParam;
    }

    private static void writeParamToEngineInner(QueenEngine engine, boolean isAll) {
        if (engine == null) {
            return;
        }
        // 美肤
        // 美白
        engine.enableBeautyType(4, getQueenParam().basicBeautyRecord.enableSkinWhiting);
        engine.setBeautyParam(3, getQueenParam().basicBeautyRecord.skinWhitingParam);
        // 红润
        engine.setBeautyParam(14, getQueenParam().basicBeautyRecord.enableSkinRed ? getQueenParam().basicBeautyRecord.skinRedParam : 0);
        // 磨皮
        engine.enableBeautyType(0, getQueenParam().basicBeautyRecord.enableSkinBuffing);
        engine.setBeautyParam(1, getQueenParam().basicBeautyRecord.skinBuffingParam);
        // 锐化
        engine.setBeautyParam(2, getQueenParam().basicBeautyRecord.skinSharpenParam);

        // 滤镜参数
        engine.enableBeautyType(6, getQueenParam().lutRecord.lutEnable);
        if (getQueenParam().lutRecord.lutEnable) {
            engine.setFilter(getQueenParam().lutRecord.lutPath);
            engine.setBeautyParam(6, getQueenParam().lutRecord.lutParam);
        }
    }

    public static void writeParamToQueenEngine(QueenEngine engine) {
        writeParamToEngineInner(engine, false);
    }
}
