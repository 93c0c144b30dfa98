/*
 * Builds a folder listing on an I/O thread and hands it to the view on the main thread.
 * scanDirectory keeps only supported audio files and subfolders, with audio first, newest first,
 * then folders by name; every other file is dropped. Errors reach the view as a message.
 */
package com.elsavia.film.ui.business.films.filedir;

import android.text.TextUtils;

import collection.CollectionUtils;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.data.entity.media.MediaFileType;

import app.error.TaggedErrorHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.media2.MediaFileUtils;

class FileDirectoryPresenterImpl extends BasePresenterImpl<FileDirectoryView> implements FileDirectoryPresenter {

    public FileDirectoryPresenterImpl() {
    }

    /**
     * 根据更新时间（降序）比较文件列表
     */
    public static int compareByTimeDesc(FileInformation item1, FileInformation item2) {
        // The arguments are swapped to get descending order: times 200 and 100 put the 200 item
        // first.
        return Long.compare(item2.getLastModified(), item1.getLastModified());
    }

    /**
     * 按名称（忽略大小写）升序比较
     */
    public static int compareByName(FileInformation item1, FileInformation item2) {
        // Empty names compare as the empty string, so they sort ahead of every named entry.
        String name1 = TextUtils.isEmpty(item1.getName()) ? "" : item1.getName();
        String name2 = TextUtils.isEmpty(item2.getName()) ? "" : item2.getName();

        // Locale.ROOT keeps lowercasing the same in every locale: "Music" and "music" tie, and
        // "Album" sorts before "beats".
        return name1.toLowerCase(Locale.ROOT).compareTo(name2.toLowerCase(Locale.ROOT));
    }

    public static List<FileInformation> scanDirectory(String directoryPath) throws Exception {
        List<FileInformation> listData = new ArrayList<>();
        // An empty path gives an empty list without touching the disk.
        if (TextUtils.isEmpty(directoryPath)) {
            return listData;
        }

        // 文件列表
        List<FileInformation> directories = new ArrayList<>();
        List<FileInformation> audios = new ArrayList<>();

        File baseDir = new File(directoryPath);

        File[] files = baseDir.listFiles();
        // Entries are examined only when the folder listing has any.
        if (!CollectionUtils.isEmpty(files)) {
            for (File file : files) {
                if (file == null) continue;

                // 文件信息
                FileInformation fileInfo = MediaFileUtils.buildFileInformation(file);
                // 支持的音频格式
                boolean isSupportedAudio = MediaFileUtils.isSupportedFile(fileInfo, MediaFileType.AUDIO);
                // A supported audio file goes to the audio list and a folder to the folder list;
                // any other entry is skipped.
                if (isSupportedAudio && file.isFile()) {
                    audios.add(fileInfo);
                    continue;
                }

                if (file.isDirectory()) {
                    directories.add(fileInfo);
                }
            }
        }

        // 1. 音频根据最后修改时间（降序）比较
        audios.sort(FileDirectoryPresenterImpl::compareByTimeDesc);
        listData.addAll(audios);


        // 2. 目录按名称升序排列
        directories.sort(FileDirectoryPresenterImpl::compareByName);
        listData.addAll(directories);

        return listData;
    }

    @Override
    public void loadDirectory(String path) {

        // The scan runs on the I/O scheduler and the result comes back on the main thread. The
        // subscription is registered through addDisposable.
        addDisposable(Observable.fromCallable(() -> FileDirectoryPresenterImpl.scanDirectory(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverFiles, (TaggedErrorHandler) this::onLoadError));
    }

    private void deliverFiles(List<FileInformation> files) throws Throwable {
        viewProxy.showFiles(files);
    }

    private void onLoadError(Throwable e, String message) {
        viewProxy.showMessage(message);
    }
}
