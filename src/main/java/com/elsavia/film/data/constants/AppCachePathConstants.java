/*
 * Builds directory paths for the app's cache and media files, each ending in File.separator;
 * nothing here creates a directory. Internal paths hang off the root from
 * StoragePaths.getCacheRoot: transferFile holds word and audio, medias holds bitmap, input, thumbs
 * and the output and record fallbacks, and fontTypeface sits beside them. The output and record
 * getters instead return a films folder under a public external directory whenever external
 * storage reports mounted.
 */
package com.elsavia.film.data.constants;

import android.os.Environment;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.data.entity.media.MediaFileType;

import java.io.File;

import storage.StoragePaths;

public class AppCachePathConstants {
    private AppCachePathConstants() {
    }

    /**
     * 获取转写文件操作保存的目录
     */
    public static String getTransferFilePathDir() {
        return getInternalCacheParentPathDir() + "transferFile" + File.separator;
    }

    /**
     * 获取转写过程中批量生成的word文档保存的目录
     */
    public static String getWordPathDir() {
        return getTransferFilePathDir() + "word" + File.separator;
    }

    /**
     * 获取转写过程中下载的视频音频文件保存的目录
     */
    public static String getTransferAudioPathDir() {
        return getTransferFilePathDir() + "audio" + File.separator;
    }

    /**
     * 获取字体保存的路径目录
     */
    public static String getFontTypefacePathDir() {
        return getInternalCacheParentPathDir() + "fontTypeface" + File.separator;
    }

    /**
     * 获取app内部生成的图片保存的路径目录
     */
    public static String getBitmapCachePathDir() {
        return getInnerMediaPathDir() + "bitmap" + File.separator;
    }

    /**
     * 获取录制或者选择的多媒体素材保存的路径目录
     */
    public static String getInputMediaPathDir() {
        return getInnerMediaPathDir() + "input" + File.separator;
    }

    /**
     * 获取记录转写视频生成的缩略图目录
     */
    public static String getThumbPathDir() {
        return getInnerMediaPathDir() + "thumbs" + File.separator;
    }

    /**
     * 获取合成视频保存的路径目录
     */
    public static String getOutputPathDir() {
        String outputDir;
        // The storage state is read on each call, so one call can return the external films folder
        // and a later one medias/output if storage is unmounted in between.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "films" + File.separator;
        } else {
            outputDir = getInnerMediaPathDir() + "output" + File.separator;
        }
        return outputDir;
    }

    /**
     * 获取app内部生成且只读取一次的文件保存的路径目录
     */
    public static String getInnerMediaPathDir() {
        return getInternalCacheParentPathDir() + "medias" + File.separator;
    }

    /**
     * 获取录制视频保存的路径目录
     */
    public static String getRecordFilePathDir(MediaFileType type) {
        String outputDir;
        String mediaTypeForExternal;
        // Only AUDIO maps to the public Music directory; every other value, null included since ==
        // compares references, maps to Movies, so video records share the Movies/films folder with
        // getOutputPathDir.
        if (type == MediaFileType.AUDIO) {
            mediaTypeForExternal = Environment.DIRECTORY_MUSIC;
        } else {
            mediaTypeForExternal = Environment.DIRECTORY_MOVIES;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            outputDir = Environment.getExternalStoragePublicDirectory(mediaTypeForExternal).getAbsolutePath() + File.separator + "films" + File.separator;
        } else {
            outputDir = getInnerMediaPathDir() + "record" + File.separator;
        }
        return outputDir;
    }

    /**
     * 获取内部缓存的父级目录
     */
    private static String getInternalCacheParentPathDir() {
        // The root is concatenated with no separator added, so the names joined onto it rely on
        // the returned root ending in one.
        return StoragePaths.getCacheRoot(ElsaviaFramework.getInstance().getApplication());
    }

}
