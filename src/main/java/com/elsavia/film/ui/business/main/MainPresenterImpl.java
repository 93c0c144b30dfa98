/*
 * Imports an external audio or video Uri into the app. The presenter first resolves a path or name
 * from the Uri, then takes a display name from it, checks the suffix, and copies the content into
 * the cache directory. It then builds FilmDbData, applies size and duration limits, and saves the
 * record. The work runs on the io scheduler and returns to the main thread, where the view opens
 * the editor or shows the error message. Each failure is raised as PollTimeoutException with a
 * user-facing message.
 */
package com.elsavia.film.ui.business.main;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.ztapp.unified.common.utils.LogUtils;

import app.error.TaggedErrorHandler;
import exception.PollTimeoutException;
import app.media2.MediaFileUtils;
import storage.FileCounter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {

    public static final String TAG = MainPresenterImpl.class.getSimpleName();

    public MainPresenterImpl() {
    }

    /**
     * 将输入流内容写入缓存目录并返回最终文件。
     */
    public static File writeInputStreamToFile(InputStream inputStream,
                                              String targetName,
                                              MediaFileType type) throws IOException {
        File cacheFile = null;
        // A null stream yields null, which copyUriToCache then turns into an empty path.
        if (inputStream == null) {
            return cacheFile;
        }

        byte[] buf = new byte[1024 * 8];
        String dirPath = AppCachePathConstants.getInputMediaPathDir();
        cacheFile = new File(dirPath, targetName);
        if (cacheFile.exists()) {
            // A film imported before may own this file: the new content goes into a folder of its
            // own, under the same name.
            cacheFile = new File(new File(dirPath, String.valueOf(System.currentTimeMillis())),
                    targetName);
        }
        // If even the timestamped path already exists, nothing is written and that existing file
        // is returned.
        if (!cacheFile.exists()) {
            File parent = cacheFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream os = Files.newOutputStream(cacheFile.toPath())) {
                int num;
                // Copies in 8 KB chunks until read returns -1. The try-with-resources closes only
                // the output stream; the caller closes the input.
                while ((num = inputStream.read(buf)) != -1) {
                    os.write(buf, 0, num);
                }
                os.flush();
            }
        }
        return cacheFile;
    }

    /**
     * 将 Uri 对应的文件复制到 App 缓存目录。
     */
    @SuppressWarnings("resource")
    public static String copyUriToCache(Context context,
                                        Uri uri,
                                        String displayName,
                                        MediaFileType type) {
        // A Uri without an authority is not opened and yields "".
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;
            String path;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File file = MainPresenterImpl.writeInputStreamToFile(inputStream, displayName, type);
                path = file.getPath();
            } catch (Exception error) {
                LogUtils.e(MainPresenterImpl.TAG, error.toString());
                path = "";
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return path;
        }
        return "";
    }

    /**
     * 解析 content://、file:// Uri 的真实路径。
     */
    public static String getUriFilePath(Uri uri, Context context) throws Exception {
        String filePath = "";
        String scheme = uri.getScheme();
        // content Uris are queried for the DATA column first, with DISPLAY_NAME as a fallback.
        // file Uris use their own path, and any other scheme gives "".
        if ("content".equals(scheme)) {
            String[] filePathColumn = {
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME
            };
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    } else {
                        filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[1]));
                    }
                }
                // Closed only when a cursor was returned.
                cursor.close();
            }
        } else if ("file".equals(scheme)) {
            filePath = new File(uri.getPath()).getAbsolutePath();
        }
        // A null column value is returned as "".
        return filePath != null ? filePath : "";
    }

    /**
     * 从路径中取出文件名后执行导入。
     */
    public static FilmDbData prepareImport(Context context, Uri uri, String originPath) throws Throwable {
        String displayName = originPath;
        if (!TextUtils.isEmpty(originPath) && originPath.contains(File.separator)) {
            // The separator is kept: "/storage/a/clip.mp4" gives "/clip.mp4". That name then ends
            // up in the cache directory.
            displayName = originPath.substring(originPath.lastIndexOf(File.separator));
        }
        return importMediaFile(context, uri, displayName);
    }

    /**
     * 导入结束后隐藏加载状态。
     */
    private void onImportFinished() throws Throwable {
        // Runs through doFinally, so the loading state is hidden after both success and error.
        view.hideLoading();
    }

    private void onImportSuccess(FilmDbData data) throws Throwable {
        view.openVideoEditor(data);
    }

    private void onImportError(Throwable error, String traceId) {
        // Only the second argument given by the TaggedErrorHandler is shown; the Throwable itself
        // is not used.
        view.showMessage(traceId);
    }

    /**
     * 统一处理文件导入逻辑，确保格式、时长限制。
     */
    public static FilmDbData importMediaFile(Context context,
                                             Uri uri,
                                             String displayName) throws Exception {
        FilmDbData filmDbData = null;
        if (TextUtils.isEmpty(displayName)) {
            throw new PollTimeoutException("导入失败，文件不存在");
        }

        // A dot at index 0 or no dot at all is rejected. For "/clip.mp4" the dot is at 5, so the
        // suffix is "mp4".
        int index = displayName.lastIndexOf('.');
        if (index <= 0) {
            throw new PollTimeoutException("导入失败，文件格式暂不支持");
        }

        String suffix = displayName.substring(index + 1);
        MediaFileType type = null;
        // The audio list is checked before the video list, so a suffix that is on both is treated
        // as audio.
        if (MediaFileUtils.isSupportedSuffix(suffix, MediaFileType.AUDIO)) {
            type = MediaFileType.AUDIO;
        } else if (MediaFileUtils.isSupportedSuffix(suffix, MediaFileType.VIDEO)) {
            type = MediaFileType.VIDEO;
        }

        if (type == null) {
            throw new PollTimeoutException("导入失败，文件格式暂不支持");
        }

        // An empty path here means the copy failed or the Uri had no authority.
        String filePath = MainPresenterImpl.copyUriToCache(context, uri, displayName, type);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                FileInformation fileInformation = MediaFileUtils.buildFileInformation(file);
                filmDbData = MediaFileUtils.buildFilmDbData(fileInformation, type);
                long durationMs = filmDbData.getDuration();
                if (type == MediaFileType.AUDIO) {
                    // Audio is rejected above 1L << 30 bytes (1073741824) or above 17880000 ms.
                    // Size is checked only for audio.
                    if (fileInformation.getLength() > 1L << 30 || durationMs > 17880000) {
                        throw new PollTimeoutException("音频时长不超过5小时且大小不超过1G");
                    }
                    if (durationMs <= 0) {
                        throw new PollTimeoutException("音频格式暂不支持或已受损");
                    }
                } else {
                    // Video is rejected above 30 * 60 * 1000 = 1800000 ms. A duration of 0 or less
                    // means the file could not be read.
                    if (durationMs > 30 * 60 * 1000) {
                        throw new PollTimeoutException("目前仅支持导入30分钟以内的视频");
                    }
                    if (durationMs <= 0) {
                        throw new PollTimeoutException("视频格式暂不支持或已受损");
                    }
                }
                // Saved only after every limit check has passed.
                FileCounter.save(filmDbData);
            } else {
                throw new PollTimeoutException("导入失败，文件不存在");
            }
        } else {
            throw new PollTimeoutException("导入失败，文件不存在");
        }
        return filmDbData;
    }

    @Override
    public void importFromUri(Context context, Uri uri) {
        // Returns quietly with null input, so no loading state is shown.
        if (context == null || uri == null) {
            return;
        }

        view.showLoading();

        // Adding the subscription to the presenter's disposables lets it be cleared together with
        // them. Path lookup and import stay on io threads, and only the outcome moves to the main
        // thread.
        addDisposable(Observable
                .fromCallable(() -> MainPresenterImpl.getUriFilePath(uri, context))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(path -> prepareImport(context, uri, path))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onImportFinished)
                .subscribe(this::onImportSuccess, (TaggedErrorHandler) this::onImportError));
    }
}
