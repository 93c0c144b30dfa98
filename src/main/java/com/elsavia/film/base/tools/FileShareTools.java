/*
 * Shares one local file through the system chooser, plus a plain-text share for links. Callers
 * chain with(), setShareFilePath() and optionally setShareTitle(), then call share(), which turns
 * the path into a content URI through the app's FileProvider authority, picks a MIME type and
 * starts an ACTION_SEND chooser. share() returns false when the context or path is missing, the
 * file does not exist, no activity can handle the intent, or starting it throws.
 */
package com.elsavia.film.base.tools;

import app.util.Logger;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 文件分享处理类
 */
public class FileShareTools {

    private final Context mContext;
    private String shareTitle = "";
    private String filePath = "";
    private static final String TAG = "FileShareTools";

    private FileShareTools(Context context) {
        mContext = context;
    }

    public static FileShareTools with(Context context) {
        return new FileShareTools(context);
    }


    /**
     * 文件路径
     *
     * @param path 路径
     * @return 实例
     */
    public FileShareTools setShareFilePath(String path) {
        filePath = path;
        return this;
    }


    /**
     * 分享的Title
     *
     * @param shareTitle 分享的Title
     * @return 实例
     */
    public FileShareTools setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    /**
     * 分享文件
     *
     * @return 可以分享
     */
    public boolean share() {
        if (mContext == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        Uri uri = createUri(mContext, filePath);
        if (uri == null) {
            return false;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(uri, getMimeType(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // NEW_TASK lets the chooser start from a context that is not an activity; the grant flags
        // give the receiving app access to the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(intent, shareTitle);
        // Checks for a handler first so share() reports false instead of launching nothing.
        if (chooserIntent.resolveActivity(mContext.getPackageManager()) != null) {
            try {
                mContext.startActivity(chooserIntent);
                return true;
            } catch (Exception e) {
                Logger.error(TAG, "分享异常", e);
            }
        }
        return false;
    }

    private static Uri createUri(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // The authority must match a FileProvider declared under the package name plus
        // .fileprovider, otherwise no URI can be built.
        return FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", new File(path));
    }

    private static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "file/*";

        if (filePath == null) {
            return mime;
        }
        try {
            mmr.setDataSource(filePath);
            mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            Logger.error(e);
            mime = getMimeType(new File(filePath));
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (mime == null) {
            mime = "file/*";
        }

        return mime;
    }

    public static String getMimeType(File file) {
        String suffix = getSuffix(file);
        if (suffix == null) {
            return "file/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (!TextUtils.isEmpty(type)) {
            return type;
        }
        return "file/*";
    }

    /**
     * 获取文件后缀名(小写)
     **/
    private static String getSuffix(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        } else {
            String fileName = file.getName();
            // A name ending in a dot has no extension; checking first avoids returning an empty
            // suffix.
            if (TextUtils.isEmpty(fileName) || fileName.endsWith(".")) {
                return null;
            } else {
                int index = fileName.lastIndexOf(".");
                if (index != -1) {
                    return fileName.substring(index + 1).toLowerCase(Locale.US);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Shares the link as plain text; nothing is started when the context is null.
     */
    public static void shareLink(String link, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.setType("text/plain");
        if (context != null) {
            context.startActivity(Intent.createChooser(intent, "收听地址"));
        }
    }
}
