/*
 * File helpers: paths for the log, ota and media folders under the app's external storage, plus
 * copying, deleting, sizing and reading files. Failures come back as return values (false, 0 or
 * null) and are logged through DebugLog rather than thrown.
 */
package app.log;

import android.text.TextUtils;

import com.elsavia.film.BaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

@Deprecated
public class FileUtils {

    /**
     * Creates any missing parent directories of a path; a bare file name with no parent is left
     * alone.
     */
    public static void ensureParentDir(String filePath) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir==null) return;
        if (dir.exists()) return;

        dir.mkdirs();
    }

    /**
     * Reads the whole source into one buffer sized by available() and writes it to the
     * destination, creating the destination's folders. Returns false for a missing or empty source
     * (length 0) or on any I/O error, including a failed close.
     */
    public static boolean copyFile(String srcFilename, String destFilename) {
        int length;
        boolean result = true;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File sourceFile = new File(srcFilename);
            if (sourceFile.length() <= 0) {
                result =  false;
            } else {
                is = new FileInputStream(sourceFile);
                length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);

                // 在取得的路径上新建目录
                File descDir = new File(destFilename).getParentFile();
                    if (!descDir.exists()) {
                        descDir.mkdirs();
                    }

                fos = new FileOutputStream(destFilename);
                fos.write(buffer, 0, length);
            }
        } catch (IOException ex) {
            DebugLog.errorWithTag("copyFile", "" + ex.toString());
            result = false;
        }

        //关闭资源
        if (is != null) {
            try {
                is.close();
            } catch (IOException ex) {
                DebugLog.errorWithTag("copyFile", "" + ex.toString());
                result = false;
            }
        }
        if (fos != null)
            try {
                fos.close();
            } catch (IOException ex) {
                DebugLog.errorWithTag("copyFile", "" + ex.toString());
                result = false;
            }
        return result;

    }

    /**
     * Deletes only an existing regular file; null, missing paths and directories return false.
     */
    public static boolean deleteFile(String filepath) {
        if (filepath == null) {
            return false;
        }
        boolean result = false;
        File file;
        try {
            file = new File(filepath);

            boolean fileExist = file.exists();
            if (fileExist && file.isFile()) {
                result = file.delete();
            }

        } catch (Exception ex) {
            DebugLog.errorWithThrowable("", "", ex);
        }
        return result;
    }

    /**
     * Returns 0 for null, a missing file or an I/O error; otherwise returns the byte length read
     * through a read-only RandomAccessFile.
     */
    public static long getFileLength(File file) {
        long result = 0L;
        if (file == null) {
            return 0;
        }

        if (!file.exists()) {
            return 0;
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            result = raf.length();
            DebugLog.errorWithTag("文件 lenght---", "---" + result);
        } catch (IOException ex) {
            DebugLog.errorWithThrowable("Record_FileUtils", "--", ex);
        }

        if (raf != null) {
            try {
                raf.close();
            } catch (IOException e) {

            }
        }

        return result;
    }

    public static long getFileLengthByPath(String path) {
        // Null or empty paths return 0 without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        return getFileLength(new File(path));
    }

    public static String getLogDir() {
        // Each folder path is the parent of the external cache directory plus a subfolder and a
        // trailing slash, so callers such as AppLog can append a file name directly.
        return BaseApp.getContext().getExternalCacheDir().getParent() + "/log/";
    }
    public static String getOtaDir() {
        return BaseApp.getContext().getExternalCacheDir().getParent() + "/ota/";
    }
    public static String getMediaDir(){
        return BaseApp.getContext().getExternalCacheDir().getParent() + "/medias/";
    }

    public static boolean isFileExists(String filePath) {
        // Null, empty and whitespace-only paths count as absent.
        if (filePath == null || "".equals(filePath.trim())) {
            return false;
        }



        File file = new File(filePath);
        return file.exists();
    }


    /**
     * 从指定文件中读取内容. 文件编码假定是UTF-8
     *
     * @param fullname 文件名
     * @return 文件内容字符串.
     */
    public static String readFile(String fullname) {
        // A limit of 0 means the whole file is read.
        return readFileLimited(fullname, 0);
    }

    /**
     * Returns at most limit bytes decoded as UTF-8, or null if the file cannot be opened or read.
     */
    public static String readFileLimited(String fullname, int limit) {
        String content = null;
        FileInputStream fis = null;
        try {
            File file = new File(fullname);
            fis = new FileInputStream(file);
            int length = fis.available();
            byte[] buffer;
            // The buffer takes the smaller of available() and limit, unless limit is 0 or
            // negative. With 100 bytes available, limit 10 gives 10 bytes and limit 0 gives all
            // 100.
            if ((length <= limit) || (limit <= 0)) {
                buffer = new byte[length];
            } else {
                buffer = new byte[limit];
            }
            fis.read(buffer);

            //input string encode is UTF-8
            content = new String(buffer, "utf-8");
        } catch (IOException ex) {
            new StringBuilder().append("load file failed. ").append(fullname);
        }
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException ex) {

            }
        }
        return content;
    }
}
