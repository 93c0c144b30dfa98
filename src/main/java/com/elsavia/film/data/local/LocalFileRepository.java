/*
 * Scans shared storage for audio files and returns them as ScanFileEntity records tagged with
 * where they came from. queryLocalAudioList runs scanFiles inside fromCallable, keeps files from
 * 1024 bytes up to 1 GiB that have an absolute path, and sorts them newest first. scanFiles looks
 * at each top-level entry of the root: the android folder is replaced by fixed QQ and WeChat
 * receive folders, Sounds is tagged local, other folders are searched recursively, and loose files
 * are matched by extension. The instance is a lazily created singleton.
 */
package com.elsavia.film.data.local;

import android.text.TextUtils;

import com.elsavia.film.tools.file.FilmFileUtils;

import com.elsavia.film.data.constants.CachePathConstants;
import com.elsavia.film.data.constants.MediaConstants;
import com.elsavia.film.data.entity.file.FileFromType;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.data.entity.file.ScanFileEntity;

import d.a.a.b.o;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.FalseFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

public class LocalFileRepository {

    /**
     * 1024 * 1024 * 1024 is 1073741824, which still fits in int arithmetic before widening to
     * long.
     */
    private static final long AUDIO_SUPPORTED_MAX_SIZE = 1024 * 1024 * 1024;
    // 支持的音频
    private static final String[] ALL_SUPPORT_AUDIO_TYPES = MediaConstants.AUDIO_SUPPORTED_TYPES;
    private static final String ROOT_PATH = CachePathConstants.getSDCardRootPath();
    // 文件夹
    private static final String LOCAL_AUDIO_PATH = ROOT_PATH + "/Sounds";
    private static final String TENCENT_PATH = ROOT_PATH + "/tencent";
    private static final String ANDROID_PATH = ROOT_PATH + "/android";
    /**
     * Only these exact subfolders are scanned when the root's android entry is met; nothing else
     * under android is searched.
     */
    private static final String[] QQ_FILE_PATH = {ROOT_PATH + "/android/data/com.tencent.mobileqq/tencent/qqfile_recv"};
    private static final String TJAPP = ROOT_PATH + "/tjapp";
    private static final String[] WE_CHAT_FILE_PATH = {
            ROOT_PATH + "/android/data/com.tencent.mm/MicroMsg/Download"
    };

    /**
     * The instance is created on first getInstance call, when Holder is loaded.
     */
    public static class Holder {
        private static final LocalFileRepository INSTANCE = new LocalFileRepository();

        private Holder() {
        }
    }

    public static LocalFileRepository getInstance() {
        return Holder.INSTANCE;
    }

    private LocalFileRepository() {
    }

    /**
     * Returns an empty collection for an empty path, a missing path or a non-directory; otherwise
     * each matching file in the whole tree is wrapped with fileFromType.
     */
    private static Collection<ScanFileEntity> listFile(String path, FileFromType fileFromType) {
        Collection<ScanFileEntity> fileEntities = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return fileEntities;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return fileEntities;
        }
        Collection<File> listFiles = listFiles(file, ALL_SUPPORT_AUDIO_TYPES, true);
        for (File subFile : listFiles) {
            if (null != subFile) {
                fileEntities.add(file2FileEntity(subFile, fileFromType));
            }
        }
        return fileEntities;
    }

    /**
     * Null extensions accept every file; otherwise each extension gets a dot prefix and matching
     * ignores case, so "mp3" accepts "a.MP3". Recursive mode descends into every subdirectory.
     */
    private static Collection<File> listFiles(File directory, String[] extensions, boolean recursive) {

        final IOFileFilter filter;
        if (extensions == null) {
            filter = TrueFileFilter.INSTANCE;
        } else {
            final String[] suffixes = toSuffixes(extensions);
            filter = new SuffixFileFilter(suffixes, IOCase.INSENSITIVE);
        }
        return FileUtils.listFiles(directory, filter, recursive ? TrueFileFilter.INSTANCE : FalseFileFilter.INSTANCE);
    }

    private static Collection<ScanFileEntity> scanFiles(String rootPath) {
        Collection<ScanFileEntity> fileEntities = new ArrayList<>();
        File file = new File(rootPath);
        // listFiles returns null when the root is not a readable directory, giving an empty
        // result.
        File[] files = file.listFiles();
        if (files == null) {
            return fileEntities;
        }
        for (File subFile : files) {
            if (subFile == null) {
                continue;
            }
            String subPath = subFile.getAbsolutePath();

            // Hidden entries, those whose name starts with a dot, are skipped along with their
            // contents.
            if (subFile.getName().charAt(0) == '.') {
                continue;
            }
            // Absolute paths are compared ignoring case, so "/Android" and "/Sounds" spellings
            // also match.
            if (ANDROID_PATH.equalsIgnoreCase(subPath)) {
                for (String filePath : QQ_FILE_PATH) {
                    fileEntities.addAll(listFile(filePath, FileFromType.QQ));
                }
                for (String filePath : WE_CHAT_FILE_PATH) {
                    fileEntities.addAll(listFile(filePath, FileFromType.WE_CHAT));
                }
            } else if (LOCAL_AUDIO_PATH.equalsIgnoreCase(subPath)) {
                fileEntities.addAll(listFile(subPath, FileFromType.LOCAL));
            } else {
                // Folders other than android and Sounds are tagged OTHERS. Files directly in the
                // root go through addFile, which checks only their extension.
                if (subFile.isDirectory()) {
                    fileEntities.addAll(listFile(subFile.getAbsoluteFile().getAbsolutePath(), FileFromType.OTHERS));

                } else {
                    addFile(subFile, FileFromType.OTHERS, fileEntities);
                }
            }
        }
        return fileEntities;
    }

    /**
     * Takes the text after the last dot, skipping names with no dot or ending in a dot, and
     * compares it ignoring case with each supported type. The break after the first match keeps a
     * file from being added twice.
     */
    private static void addFile(File file, FileFromType fileFromType, Collection<ScanFileEntity> fileEntities) {
        String fileName = file.getName();
        for (String supportType : ALL_SUPPORT_AUDIO_TYPES) {
            int index = fileName.lastIndexOf(".");
            if (index < 0 || fileName.length() <= index + 1) {
                continue;
            }
            String subfix = fileName.substring(index + 1);
            if (subfix.equalsIgnoreCase(supportType)) {
                fileEntities.add(file2FileEntity(file, fileFromType));
                break;
            }
        }
    }

    private static String[] toSuffixes(String... extensions) {
        final String[] suffixes = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            suffixes[i] = "." + extensions[i];
        }
        return suffixes;
    }

    public o<List<ScanFileEntity>> queryLocalAudioList() {
        return o.fromCallable(() -> {
            List<ScanFileEntity> recorderFileList = new ArrayList<>();
            Collection<ScanFileEntity> allFiles = scanFiles(CachePathConstants.getSDCardRootPath());
            for (ScanFileEntity fileEntity : allFiles) {
                FileInformation information = fileEntity.getFileInformation();
                long length = information.getLength();
                if (length > AUDIO_SUPPORTED_MAX_SIZE) {
                    continue;
                }
                // Files under 1024 bytes are dropped as too small, along with files over
                // AUDIO_SUPPORTED_MAX_SIZE.
                if (length < 1024) {
                    continue;
                }
                if (TextUtils.isEmpty(information.getAbsolutePath())) {
                    continue;
                }
                recorderFileList.add(fileEntity);
            }
            return recorderFileList;
        }).map(LocalFileRepository::sortByLastModified).subscribeOn(d.a.a.l.a.d());
    }

    /**
     * Sorts in place by last-modified time, descending, so the newest file comes first, and
     * returns the same list.
     */
    public static List sortByLastModified(List list) throws Throwable {
        list.sort((o1, o2) ->
                Long.compare(((ScanFileEntity) o2)
                .getFileInformation().getLastModified(), ((ScanFileEntity) o1).getFileInformation().getLastModified()));
        return list;
    }

    /**
     * Pairs the file details from FilmFileUtils with the source type.
     */
    public static ScanFileEntity file2FileEntity(File file, FileFromType type) {
        return new ScanFileEntity(FilmFileUtils.getFileInformation(file), type);
    }

}
