/*
 * Extracts a zip archive into a directory and returns the files it wrote. unzip and unzipByPath
 * turn path strings into Files, and an empty path becomes null. unzipEntries walks the entries,
 * converting backslashes to slashes, and skips any name containing "../" and any that lacks the
 * optional filter text. extractEntry creates each directory or file through ensureDir and
 * ensureFile and streams the entry's bytes into it. The first failed entry stops the walk.
 */
package app.common;

import android.text.TextUtils;

import app.log.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    public static boolean ensureDir(File dir) {
        // True for an existing directory or one that mkdirs creates; false for null or for an
        // existing non-directory.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean ensureFile(File file) {
        if (file == null) {
            return false;
        }

        // An existing regular file is accepted as it is; the output stream opened later truncates
        // it.
        if (file.exists()) {
            return file.isFile();
        }

        if (!ensureDir(file.getParentFile())) {
            return false;
        }

        try {
            // createNewFile returns false if the file appeared in the meantime, and that counts as
            // failure here.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static File toFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean extractEntry(File outDir,
                                       List<File> extractedFiles,
                                       ZipFile zipFile,
                                       ZipEntry entry,
                                       String entryName) throws IOException {
        File file = new File(outDir, entryName);
        // The file is added before any check, so one that then fails to be created still appears
        // in the returned list.
        extractedFiles.add(file);

        if (entry.isDirectory()) {
            return ensureDir(file);
        }

        if (!ensureFile(file)) {
            return false;
        }
        try (InputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
             OutputStream out = new BufferedOutputStream(Files.newOutputStream(file.toPath()))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return true;
    }

    public static List<File> unzip(String zipFilePath, String outputDirectory) throws IOException {
        return unzipByPath(zipFilePath, outputDirectory, null);
    }

    public static List<File> unzipByPath(String zipFilePath,
                                         String outputDirectory,
                                         String containedTxt) throws IOException {
        return unzipEntries(toFile(zipFilePath), toFile(outputDirectory), containedTxt);
    }

    public static List<File> unzipEntries(File zipFile,
                                          File outDir,
                                          String containedTxt) throws IOException {
        if (zipFile == null || outDir == null) {
            // Returns null, not an empty list, when either path was null or empty.
            return null;
        }

        List<File> extractedFiles = new ArrayList<>();
        try (ZipFile zipFileObj = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zipFileObj.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                String entryName = entry.getName().replace("\\", "/");
                // Example: "a\..\b.txt" becomes "a/../b.txt" and is skipped.
                if (entryName.contains("../")) {
                    DebugLog.errorWithTag("ZipUtils", "entryName: " + entryName + " is dangerous!");
                    // 出现../这种异常情况直接忽略
                    continue;
                }

                // This is a substring match on the whole entry path: the filter "srt" keeps
                // "sub/a.srt" and also "srt/readme.txt".
                if (!TextUtils.isEmpty(containedTxt) && !entryName.contains(containedTxt)) {
                    continue;
                }

                if (!extractEntry(outDir, extractedFiles, zipFileObj, entry, entryName)) {
                    // The list returned early holds the entries already handled plus the one that
                    // failed.
                    return extractedFiles;
                }
            }
        }

        return extractedFiles;
    }
}
