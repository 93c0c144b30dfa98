/*
 * Small helpers for copying, creating, deleting, checking and renaming files by path, reporting
 * failure as false rather than throwing.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static boolean copyFile(String srcPath, String dstPath) {
        // Fails early when the source is missing, is a directory, or the path is empty.
        if (!isFile(srcPath)) return false;

        try(FileInputStream in = new FileInputStream(srcPath);
            FileOutputStream out = new FileOutputStream(createFile(dstPath))) {
            int len;
            byte[] buf = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any I/O failure during the copy ends here after the stack trace is printed.
        return false;
    }

    /**
     * Returns the File even if mkdirs or createNewFile did not succeed, because their results are
     * not checked.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);

        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        if (!file.exists()) {
            file.createNewFile();
        }

        return file;
    }

    public static boolean deleteFile(File file) {
        // False for a null or missing file, otherwise the result of delete().
        if (file != null && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static boolean isFile(String path) {
        if (TextUtils.isEmpty(path)) return false;

        File file = new File(path);
        return file.exists() && file.isFile();
    }

    public static boolean renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) return false;

        File oldFile = new File(oldPath);
        if (!oldFile.exists()) return false;

        File newFile = new File(newPath);
        // Any existing target is deleted first, so the rename replaces it.
        if (newFile.exists()) {
            newFile.delete();
        }

        return oldFile.renameTo(newFile);
    }
}
