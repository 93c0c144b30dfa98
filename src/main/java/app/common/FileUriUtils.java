/*
 * Turns local files into content Uris that other apps can open. getUri tries a MediaStore video
 * row first, but only when external-storage write permission is granted. It falls back to a
 * FileProvider Uri whose authority is the app's package name plus ".fileprovider". getSrtUri
 * shares a subtitle under the name the film expects, first copying a differently named file into
 * the media tmp directory. copyFile and getMediaStoreUri are the helpers these paths share.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.log.DebugLog;
import app.log.FileUtils;

import com.elsavia.film.BaseApp;
import com.elsavia.film.data.db.table.FilmDbData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUriUtils {

    /**
     * The media tmp directory is created whatever copyFile points to. Copy errors are printed
     * and the target is deleted, so no partial target is left behind.
     */
    public static void copyFile(File vfile, File copyFile) {
        //创建tmp文件夹
        File tmpFile = new File(FileUtils.getMediaDir() + "/tmp/");
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();
        }
        try (InputStream inputStream = new FileInputStream(vfile);
             OutputStream outputStream = new FileOutputStream(copyFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1, so an empty source yields an empty
            // target.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

        } catch (Exception e) {
            e.printStackTrace();
            copyFile.delete();
        }
    }


    /**
     * Returns null for a null context or for a null or missing file; otherwise it returns the
     * MediaStore Uri or, failing that, the FileProvider Uri.
     */
    public static Uri getUri(Context context, File file) {
        if (context == null) {
            return null;
        }
        Uri uri = null;
        if (file != null && file.exists()) {
            // A non-zero result skips the MediaStore lookup and only FileProvider is tried.
            // MediaStore is tried first. FileProvider is used only when MediaStore yields null.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                uri = getMediaStoreUri(context, file);
            }
            if (uri == null) {
                uri = getProviderUri(context, file.getPath());
            }
        }
        return uri;
    }

    public static Uri getProviderUri(Context context, String path) {
        DebugLog.debugWithTag("UriUtil", "forceGetFileUri packagename:" + BaseApp.getInstance().getPackageName() + " path:" + path);
        // FileProvider.getUriForFile throws IllegalArgumentException when the path lies outside
        // the roots configured for that authority; nothing here catches it.
        return FileProvider.getUriForFile(context, BaseApp.getInstance().getPackageName() + ".fileprovider", new File(path));
    }

    /**
     * Always takes the FileProvider route and never MediaStore; returns null for a null context or
     * a missing file.
     */
    public static Uri getPlainFileUri(Context context, File file, FilmDbData filmDbdata) {
        if (context == null) {
            return null;
        }
        Uri uri;
        if (file != null && file.exists()) {
            uri = getProviderUri(context, file.getPath());
        } else {
            return null;
        }
        return uri;
    }

    public static Uri getSrtUri(Context context, File file, String filmFileName) {
        if (context == null) {
            return null;
        }
        Uri uri;
        if (file != null && file.exists()) {
            String name = file.getName();
            // Example: for film name "movie" and a file "sub.srt", the file is copied to movie.srt
            // in the media tmp folder; a file already named movie.srt is shared in place.
            if (!name.equals(filmFileName + ".srt")) {
                File tmpFile = new File(FileUtils.getMediaDir() + "/tmp/" + filmFileName + ".srt");
                copyFile(file, tmpFile);
                // copyFile deletes the target on any error, so a missing tmp file here means the
                // copy failed.
                if (!tmpFile.exists()) {
                    return null;
                }
                uri = getProviderUri(context, tmpFile.getPath());

            } else {
                uri = getProviderUri(context, file.getPath());

            }
        } else {
            return null;
        }
        return uri;
    }


    @SuppressLint("Range")
    public static Uri getMediaStoreUri(Context context, File file) {
        Uri uri = null;
        String filePath = file.getAbsolutePath();

        Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only _ID is fetched, and the row is matched on the file's absolute path in DATA.
        String[] projection = {MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{filePath};

        Cursor cursor = context.getContentResolver().query(baseUri, projection, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is used; its id is appended to the fixed external
                // video collection path to form the Uri.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                Uri contentUri = Uri.parse("content://media/external/video/media");
                uri = Uri.withAppendedPath(contentUri, "" + id);
            }
            cursor.close();
        }

        // When no row matched, a new row holding only DATA is inserted. If the insert returns
        // null, or is refused as it is from Android 11 on (DATA can't be written there), getUri
        // falls back to FileProvider.
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            try {
                // On success this is the new row's Uri; a null result is passed straight back to
                // the caller.
                uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                DebugLog.debugWithTag("UriUtil", "media store refused " + filePath);
            }
        }

        return uri;
    }

}
