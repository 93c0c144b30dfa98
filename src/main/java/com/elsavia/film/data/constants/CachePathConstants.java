/*
 * Builds storage paths as strings, most of them ending in File.separator; nothing here creates the
 * directories. Most paths hang under the parent of the app's external cache directory, reached
 * through ElsaviaFramework, so ElsaviaFramework.install must have run first. Output and recording
 * folders switch to the public Movies or Music directory when external storage is mounted.
 */
package com.elsavia.film.data.constants;

import android.os.Environment;

import com.app.base.helper.log.Logger;

import com.elsavia.film.base.ElsaviaFramework;
import com.elsavia.film.data.entity.media.MediaFileType;

import java.io.File;

/**
 * app的缓存路径
 */
public class CachePathConstants {
    private static final String TAG = "CachePathConstants";


    /**
     * 判断sd卡是否存在
     */
    public static boolean checkSDCardStatus() {
        // If reading the state throws, state stays null, equals returns false and the card counts
        // as absent.
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 获取缓存目录
     */
    public static String getCacheParentPathDir() {
        //APP限定的磁盘目录，但是保持在手机中，所以清理app缓存或者卸载app的时候会删除掉下面该文件夹下的所有文件
        String externalCacheDir = ElsaviaFramework.getInstance().getApplication().getExternalCacheDir().getParent();
        // Example: for a cache directory of <root>/cache this yields <root>/, the base that every
        // inner path extends.
        return externalCacheDir + File.separator;
    }

    /**
     * 在app中专用的path dir
     */
    public static String getInnerMediaPathDir() {
        return getCacheParentPathDir() + "medias" + File.separator;
    }

    /**
     * 保存在外部的目录下
     * 如果有sd卡保存到公共文件下
     * 没有sd卡保存到app内部目录
     */
    public static String getOutputPathDir() {
        // Unlike checkSDCardStatus, an exception from the state query is not caught here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "films" + File.separator;
        }
        // Without mounted storage the result is <root>/medias/output/.
        return getInnerMediaPathDir() + "output" + File.separator;
    }

    /**
     * 获取本app专用的缩略图path dir
     */
    public static String getThumbPathDir() {
        return getInnerMediaPathDir() + "thumbs" + File.separator;
    }

    /**
     * 录音的目录
     */
    public static String getRecordFilePathDir(MediaFileType fileType) {
        /**
         * audio  public/Music
         * video  public/Movies
         */
        String type = Environment.DIRECTORY_MOVIES;
        // Every type other than AUDIO keeps the Movies directory; both use the same films
        // subfolder name.
        if (fileType == MediaFileType.AUDIO) {
            type = Environment.DIRECTORY_MUSIC;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath() + File.separator + "films" + File.separator;
        }
        // Audio and video share this one fallback folder.
        return getInnerMediaPathDir() + "record" + File.separator;
    }

    /**
     * 离线字库的目录
     */
    public static String getFontTypefacePathDir() {
        return getCacheParentPathDir() + "fontTypeface" + File.separator;
    }

    /**
     * 导入的素材文件存储目录
     */
    public static String getInputMediaPathDir() {
        return getInnerMediaPathDir() + "input" + File.separator;
    }

    /**
     * 获取用于缓存图片的文件夹
     */
    public static String getBitmapCachePathDir() {
        return getInnerMediaPathDir() + "bitmap" + File.separator;
    }

    /**
     * 获取传转写音频文件的存储目录
     */
    public static String getTransferAudioPathDir() {
        // Nested under the transfer folder: <root>/transferFile/audio/.
        return getTransferFilePathDir() + "audio" + File.separator;
    }

    /**
     * 获取传转写word的存储目录
     */
    public static String getWordPathDir() {
        return getTransferFilePathDir() + "word" + File.separator;
    }

    /**
     * 获取传转写文件的存储目录
     */
    public static String getTransferFilePathDir() {
        return getCacheParentPathDir() + "transferFile" + File.separator;
    }

    /**
     * 获取SD卡根路径
     */
    public static String getSDCardRootPath() {
        // Returned without a trailing separator, unlike the other paths here.
        String sdPath = null;
        if (checkSDCardStatus()) { // 支持扩展SD卡
            //外部存储,即sd卡存储路径（又称扩展存储,非内置sd卡）
            sdPath = Environment
                    .getExternalStorageDirectory()
                    .getAbsolutePath();
        } else { // 不支持扩展SD卡
            // This fallback equals getCacheParentPathDir without its trailing separator.
            sdPath = ElsaviaFramework.getInstance().getApplication().getExternalCacheDir().getParent();
        }
        return sdPath;
    }


}
