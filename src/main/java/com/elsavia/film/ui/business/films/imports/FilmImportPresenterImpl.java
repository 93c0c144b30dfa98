/*
 * Reads the device MediaStore for audio and video files and hands the results to FilmImportView.
 * Each load runs its query on an RxJava io thread, delivers the list on the main thread, and hides
 * the loading indicator in doFinally after success or failure. Audio is fetched in pages of 100,
 * newest-modified first, and computeDateLabels marks the first row of each month or year group,
 * comparing across page boundaries with the previous page's last item. Videos are read in one
 * unpaged query. Both queries drop rows without a positive duration, without an existing file, or
 * with an unsupported extension.
 */
package com.elsavia.film.ui.business.films.imports;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.error.TaggedErrorHandler;
import app.log.DebugLog;
import app.media2.MediaFileUtils;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.constants.AppCachePathConstants;
import com.elsavia.film.data.entity.file.FileFromType;
import com.elsavia.film.data.entity.media.MediaFileType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询本地音视频文件列表
 */
class FilmImportPresenterImpl extends BasePresenterImpl<FilmImportView> implements FilmImportPresenter {
    public final static String TAG = FilmImportPresenterImpl.class.getSimpleName();
    /**
     * Columns are looked up by name when read, so a column read but not listed here comes back as
     * 0 or an empty string through the get*Column helpers.
     */
    public static final String[] AUDIO_PROJECTION = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.MIME_TYPE
    };

    /**
     * queryVideos reads these columns by index directly, without the get*Column fallbacks.
     */
    public static final String[] VIDEO_PROJECTION = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.LANGUAGE


    };

    public FilmImportPresenterImpl() {
    }

    @Override
    public void loadAudioFilesPage(final Context context, boolean isReset, int page, ImportFileItem previousLastItem) {
        // Only a reset load shows the loading indicator, but onAudioLoadFinished dismisses it
        // after every page.
        if (isReset) {
            viewProxy.showLoading();//show loading
        }
        // The query and the label pass both run on the io thread; only rendering and cleanup run
        // on the main thread, after observeOn.
        this.addDisposable(Observable
                .fromCallable(() -> loadAudioPage(context, page))//io 获取文件列表
                .subscribeOn(Schedulers.io())
                .map(list -> computeDateLabels(previousLastItem, list))//计算分类
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onAudioLoadFinished)
                .subscribe(this::renderAudio, (TaggedErrorHandler) this::onAudioLoadError));
    }

    /**
     * The page size is fixed at 100 and page is zero-based, so page 0 covers offsets 0 to 99.
     */
    public static List loadAudioPage(Context context, int page) throws Exception {
        return queryAudioPage(context, page, 100);
    }

    /**
     * 计算当前页面每个item的“月份或年份”标签
     */
    public static List computeDateLabels(ImportFileItem previousLastItem, List itemsList) throws Throwable {
        // The list is changed in place and returned, so the caller receives the same objects with
        // dateLabel and selected set.
        int size = itemsList.size();
        for (int i = 0; i < size; i++) {
            ImportFileItem item = (ImportFileItem) itemsList.get(i);
            String monthOrYear = FileFormatter.formatMonthOrYear(item.getDateModified());
            item.setDateLabel(monthOrYear);

            String lastMonthOrYear;
            // Example: a first page labelled A, A, B with no previous item yields flags true,
            // false, true; if the next page starts with B and the previous page's last item is B,
            // that first row gets false and no repeated header.
            if (i == 0 && previousLastItem != null) {//有分页时，非第一页的第一个item的日期label是需要和上页最后一个比较的
                lastMonthOrYear = FileFormatter.formatMonthOrYear(previousLastItem.getDateModified());
            } else {//当前页不是第一个item日期label是需要和上个item比较的
                // On the first page, the first row is compared with the empty string rather than
                // with a previous label.
                lastMonthOrYear = (i == 0 ? "" : FileFormatter.formatMonthOrYear(((ImportFileItem) itemsList.get(i - 1)).getDateModified()));
            }
            // Here selected means the row opens a new date group; AudioListAdapter shows the date
            // header only for such rows.
            item.setSelected(!TextUtils.equals(lastMonthOrYear, monthOrYear));
        }
        return itemsList;
    }

    /**
     * Returns one page of audio rows sorted by DATE_MODIFIED descending. Rows are filtered after
     * the database applies limit and offset, so a page can hold fewer than pageSize items when
     * rows are skipped.
     */
    @SuppressLint("Range")
    public static List<ImportFileItem> queryAudioPage(Context context, int page, int pageSize) {
        List<ImportFileItem> audioItems = new ArrayList<>();
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {

            // From Android R the sort, offset and limit go through Bundle query arguments; older
            // versions append limit and offset to the sort string. Example: page 2 with pageSize
            // 100 asks for rows 200 to 299 either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                int offset = page * pageSize;
                // Sort order with offset and limit
                Bundle queryArgs = new Bundle();
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                cursor = context.getContentResolver().query(collection, AUDIO_PROJECTION, queryArgs, null);
            } else {
                String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC" + " limit " + pageSize + " offset " + page * pageSize;
                cursor = context.getContentResolver().query(collection, AUDIO_PROJECTION, null, null, sortOrder);
            }
            // A null cursor or an empty result skips the loop and returns an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = getIntColumn(cursor, MediaStore.Audio.Media._ID);
                    String filePath = getStringColumn(cursor, MediaStore.Audio.Media.DATA);
                    long size = getLongColumn(cursor, MediaStore.Video.Media.SIZE);
                    String fileName = getStringColumn(cursor, MediaStore.Audio.Media.DISPLAY_NAME);
                    String title = getStringColumn(cursor, MediaStore.Audio.Media.TITLE);
                    long dateAdded = getLongColumn(cursor, MediaStore.Video.Media.DATE_ADDED);
                    long dateModified = getLongColumn(cursor, MediaStore.Video.Media.DATE_MODIFIED);
                    long duration = getLongColumn(cursor, MediaStore.Video.Media.DURATION);
                    String mimeType = getStringColumn(cursor, MediaStore.Video.Media.MIME_TYPE);
                    // Inside a do-while loop, continue jumps to the moveToNext check, so a skipped
                    // row still advances the cursor.
                    if (duration <= 0 || TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                        continue;
                    }
                    //同传过来的都在自己的目录下
                    String name = "";
                    if (!TextUtils.isEmpty(fileName)) {
                        int index = fileName.lastIndexOf(".");
                        // A file name without a dot leaves name empty and skips the extension
                        // check, so such files are kept.
                        if (index != -1) {
                            name = fileName.substring(0, index);
                            String suffix = fileName.substring(index + 1);
                            if (!MediaFileUtils.isSupportedSuffix(suffix, MediaFileType.AUDIO)) {
                                continue;
                            }
                        }
                    }
                    FileFromType fromType = FileFromType.OTHERS;
                    // This is a plain string prefix test. Files under the app's own audio record
                    // directory get ELSAVIA_FILM, which getSourceLabel shows as the sample-app
                    // label.
                    if (filePath.startsWith(AppCachePathConstants.getRecordFilePathDir(MediaFileType.AUDIO))) {
                        fromType = FileFromType.ELSAVIA_FILM;
                    }
                    ImportFileItem item = new ImportFileItem(fromType);
                    item.setName(name);
                    item.setPath(filePath);
                    item.setSize(size);
                    item.setDateModified(dateModified * 1000);//秒转成毫秒
                    audioItems.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, and the rows gathered so far are returned, so
            // such failures do not reach onAudioLoadError.
            DebugLog.errorWithTag(TAG, e.getMessage());
        } finally {
            // Closed in finally so the cursor is released on both the normal and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return audioItems;
    }


    /**
     * These helpers return 0 or an empty string for a null cursor, an empty column name, or a
     * column missing from the result, instead of throwing; a NULL value can still come back as
     * null from getString.
     */
    public static int getIntColumn(Cursor cursor, String columnName) {
        if (cursor == null || TextUtils.isEmpty(columnName)) {
            return 0;
        }
        int indexId = cursor.getColumnIndex(columnName);
        if (indexId < 0) return 0;
        return cursor.getInt(indexId);
    }

    public static long getLongColumn(Cursor cursor, String columnName) {
        if (cursor == null || TextUtils.isEmpty(columnName)) {
            return 0;
        }
        int indexId = cursor.getColumnIndex(columnName);
        if (indexId < 0) return 0;
        return cursor.getLong(indexId);
    }

    public static String getStringColumn(Cursor cursor, String columnName) {
        if (cursor == null || TextUtils.isEmpty(columnName)) {
            return "";
        }
        int indexId = cursor.getColumnIndex(columnName);
        if (indexId < 0) return "";
        return cursor.getString(indexId);
    }

    /**
     * 加载完成，隐藏加载动画
     */
    private void onAudioLoadFinished() throws Throwable {
        // Runs after success or failure; the audio path calls both dismissLoading and hideLoading,
        // while the video path calls only dismissLoading.
        viewProxy.dismissLoading();
        viewProxy.hideLoading();
    }

    /**
     * The view shows the message string that is supplied with the error.
     */
    private void onAudioLoadError(Throwable throwable, String message) {
        viewProxy.showMessage(message);
    }

    /**
     * Each call carries only the page just loaded, with its labels already set.
     */
    private void renderAudio(List fileItemList) throws Throwable {
        viewProxy.showAudioList(fileItemList);
    }

    @Override
    public void loadVideoFiles(final Context context, boolean isReset) {
        // As with audio, only a reset load shows the loading indicator.
        if (isReset) {
            viewProxy.showLoading();//show loading
        }
        // There is no label pass here: the video list goes straight from the io query to the
        // main-thread render.
        this.addDisposable(Observable
                .fromCallable(() -> loadVideos(context))//io
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onVideoLoadFinished)
                .subscribe(this::renderVideos, (TaggedErrorHandler) this::onVideoLoadError));
    }

    /**
     * No paging; the whole video library is read in one call.
     */
    public static List loadVideos(Context context) throws Exception {
        return queryVideos(context);
    }

    /**
     * 加载完成，隐藏加载动画
     */
    private void onVideoLoadFinished() throws Throwable {
        viewProxy.dismissLoading();
    }

    private void onVideoLoadError(Throwable throwable, String message) {
        viewProxy.showMessage(message);
    }

    private void renderVideos(List videoItemList) throws Throwable {
        viewProxy.showVideoList(videoItemList);
    }


    
    @SuppressLint("Range")
    public static List<VideoItem> queryVideos(Context context) {
        List<VideoItem> videoItems = new ArrayList<>();
        // Sorted newest-modified first, with no limit or offset.
        String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC ";
        // This query runs before the try block, so an exception it throws propagates to the Rx
        // error callback instead of being logged here.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null, null, sortOrder);
        if (cursor == null) {
            return videoItems;
        }
        try {
            // An empty result returns early; the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return videoItems;
            }
            do {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                // Rows with a non-positive duration, a duration above 1800999, or a missing file
                // are skipped; continue jumps to moveToNext.
                if (duration<=0 || duration> 1800999L ||
                        TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    continue;
                }
                String name = "";
                if (!TextUtils.isEmpty(fileName)) {
                    int index = fileName.lastIndexOf(".");
                    // As with audio, a file name without a dot keeps an empty name and bypasses
                    // the extension check.
                    if (index != -1) {
                        name = fileName.substring(0, index);
                        String suffix = fileName.substring(index + 1);
                        if (!MediaFileUtils.isSupportedSuffix(suffix, MediaFileType.VIDEO)){
                            continue;
                        }
                    }
                }
                VideoItem item = new VideoItem();
                item.setName(name);
                item.setPath(filePath);
                item.setSize(size);
                item.setDuration(duration);
                item.setDateModified(dateModified*1000);//秒转成毫秒
                videoItems.add(item);
            } while (cursor.moveToNext());

        } catch (Exception e) {
            // Exceptions inside the loop are logged, and the videos collected so far are returned.
            DebugLog.errorWithTag(TAG ,e.getMessage());
        } finally {
            cursor.close();
        }
        DebugLog.debugWithTag(TAG, "initVideoData end");
        return videoItems;
    }
}
