/*
 * Lists the device's local videos in a three-column grid, lets the user pick one, and copies the
 * picked file into the app's own directory before opening the video editor on it. initViews calls
 * initViewsFromResume, whose chain passes initVideoData's rows to onVideosLoaded; initViewsByData
 * then sorts the list, builds the adapter and wires the confirm button. The adapter's callbacks
 * keep filmDbData as the current selection and position as the last previewed item, and
 * onMessageEvent uses position to reconcile the grid. Confirming goes through a free-space check,
 * then importExternalVideo, copyAndRegisterVideo and openVideoEditor. The host is cast to
 * LanraVexActivity in onStart and navItemFragment, so it must be one.
 */
package com.elsavia.film.ui.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.core.common.rx.handler.RxErrorHandler;
import app.core.common.lib.util.FileUtil;
import app.core.common.lib.util.LogUtil;
import app.core.common.lib.util.StorageUtil;
import app.core.common.lib.util.ToastUtil;
import app.core.common.lib.util.UniqueIdUtil;
import app.core.common.sort.FilmDbDataComparator;
import app.core.common.ui.dialog.CommonDialog;
import app.core.common.ui.dialog.LoadingDialog;
import app.core.common.ui.adapter.ImportListAdapter;
import app.core.common.ui.fragment.BaseFragment;
import app.core.common.statistics.StatisticsUtil;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.databinding.FragmentFilmImportBinding;
import com.elsavia.film.greenDao.dao.FilmDbDataDao;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.ui.LanraVexActivity;
import com.elsavia.film.ui.business.video.edit.VideoEditActivity;

import d.a.a.a.b.b_2;
import d.a.a.b.i_2;
import d.a.a.k.a_2;

import j.a.b.k.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频导入页：列出本地视频，选择视频后导入并进入编辑
 */
public class FilmImportFragment extends BaseFragment {

    private static final String TAG = FilmImportFragment.class.getSimpleName();

    /**
     * Created empty in initViewsFromResume, filled once loading finishes, and handed by reference
     * to the adapter, so indexes used in onMessageEvent address the same rows the grid shows.
     */
    private List<FilmDbData> listDbData;
    private ImportListAdapter importListAdapter;
    /**
     * Current selection: read from the host in onStart, replaced by the adapter's change callback,
     * and compared against each row in initVideoData; onConfirmClicked does nothing while it is
     * null.
     */
    private FilmDbData filmDbData;
    /**
     * Set in onItemClick and used as a list index in onMessageEvent; it stays 0 until an item has
     * been clicked.
     */
    private int position; //点击item位置

    /**
     * Projection for the media-store query; "album" and "language" are given as plain column
     * names, and initVideoData reads the resolution column by its name "resolution".
     */
    private static final String[] sLocalVideoColumns = new String[]{MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.ARTIST, "album",
            MediaStore.Video.VideoColumns.RESOLUTION, "language"};

    /**
     * The eight "?" placeholders pair in order with the eight entries of video_whereArgs, so a
     * type added to one needs a placeholder or value added to the other.
     */
    private static final String video_where = MediaStore.Video.Media.MIME_TYPE + "=? or " + MediaStore.Video.Media.MIME_TYPE + "=? or " + MediaStore.Video.Media.MIME_TYPE + "=? or "
            + MediaStore.Video.Media.MIME_TYPE + "=? or " + MediaStore.Video.Media.MIME_TYPE + "=? or "
            + MediaStore.Video.Media.MIME_TYPE + "=? or " + MediaStore.Video.Media.MIME_TYPE + "=? or "
            + MediaStore.Video.Media.MIME_TYPE + "=?";

    private static final String[] video_whereArgs = new String[]{"video/mp4", "video/3gp", "video/avi", "video/rmvb",
            "video/flv", "video/wmv", "video/mov", "video/mpg"};
    private FragmentFilmImportBinding binding;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms; initVideoData allows up to this plus 999 ms.
     */
    private static final long DURATION_30_MIN = 30 * 60 * 1000;

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be set before initViewsFromResume, which attaches the back listener through
        // it.
        binding = (FragmentFilmImportBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_film_import, container, false);
        LogUtil.info(TAG, "initViews");

        initViewsFromResume();

        return binding.getRoot();
    }

    private void onBackClicked(View view) {
        mWeakReference.get().finish();
    }

    private void onConfirmClicked(View view) {
        if (filmDbData == null) {
            return;
        }

        // Rebuilds the source path: fileDir keeps its trailing slash and title has no extension,
        // so "/sdcard/Movies/" + "trip" + ".mp4" gives "/sdcard/Movies/trip.mp4".
        String oldVideoPath = filmDbData.getFileDir() + filmDbData.getTitle() + filmDbData.getFileSuffix();
        File file = new File(oldVideoPath);
        long fileSize = file.length();
        long availableSize = StorageUtil.getAvailableSize();
        // Requires the file size plus a 104,857,600-byte margin to fit in free space; a 500 MB
        // file needs about 600 MB free. File.length() gives 0 for a missing file, so then only the
        // margin is checked.
        if (fileSize + 100 * 1024 * 1024 > availableSize) { //100M
            CommonDialog commonDialog = new CommonDialog(mWeakReference.get(),
                    null, getString(R.string.import_file_limit), "知道了");
            commonDialog.setContentColor(Color.BLUE);
            commonDialog.setSingleButton();
            commonDialog.setClickListener(view1 -> commonDialog.dismiss());
            commonDialog.show();
            return;
        }

        //导入视频并进入编辑
        importExternalVideo(filmDbData);
    }

    /**
     * Shows a loading dialog and builds a chain that starts from the same source path as
     * onConfirmClicked, hands it to copyAndRegisterVideo, passes loadingDialog::dismiss in as a
     * step, and ends with openVideoEditor, while the ErrorConsumer argument shows a retry toast on
     * failure.
     */
    private void importExternalVideo(FilmDbData filmDbData1) { //导入外部视频
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        i_2.t(filmDbData1.getFileDir() + filmDbData1.getTitle() + filmDbData1.getFileSuffix())
                .J(a_2.c())
                .u(oldVideoPath -> copyAndRegisterVideo(filmDbData1, oldVideoPath))
                .v(b_2.b())
                .g(loadingDialog::dismiss)
                .F(outPath -> openVideoEditor(filmDbData1, outPath),
                        (RxErrorHandler.ErrorConsumer) e -> ToastUtil.showToast("导入异常，请重试！"));

    }

    /**
     * Renumbers a duplicate title, reads the video's dimensions from a frame, copies the file
     * under its fileId, updates the record, passes it to getDaoSession().b, and reports duration
     * and format before returning the copy's path.
     */
    private String copyAndRegisterVideo(FilmDbData copyDbData, String oldVideoPath) throws Throwable {
        //若导入的视频有重复的名称，进行编号
        int repeat = getRepeatName(copyDbData.getTitle());
        // getRepeatName's count becomes a suffix: with a count of 2, "trip" becomes "trip_2"; the
        // copy's file name is unaffected because it uses fileId.
        if (repeat > 0) {
            copyDbData.setTitle(copyDbData.getTitle() + "_" + repeat);
        }
        // fileId comes from UniqueIdUtil in initVideoData, so two imports of the same title still
        // get distinct files.
        String outPath = FileUtil.getDirectoryPath() + copyDbData.getFileId() + copyDbData.getFileSuffix();
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        int width;
        int height;
        // Dimensions are read before copying, so a source that cannot be opened or framed throws
        // here and no copy is made; release runs either way.
        try {
            retr.setDataSource(oldVideoPath);
            Bitmap bitmap = retr.getFrameAtTime();
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } finally {
            retr.release();
        }

        FileUtil.copyFile(oldVideoPath, outPath);
        copyDbData.setHeight(height);
        copyDbData.setWidth(width);
        // updateTime is the import moment in milliseconds, replacing the media store's
        // modification time set in initVideoData.
        copyDbData.setUpdateTime(new Date().getTime());
        copyDbData.setFileDir(FileUtil.getDirectoryPath()); //更新路径
        copyDbData.setSelected(false);
        getDaoSession().b(copyDbData);
        LogUtil.log("importExternalVideo oldVideoPath=" + oldVideoPath + ", outPath=" + outPath);
        Map map = new HashMap<>();
        map.put("duration", "" + copyDbData.getDuration());
        // Drops a leading dot, so ".mp4" is reported as "mp4"; a suffix without a dot is sent
        // unchanged.
        if (copyDbData.getFileSuffix().startsWith(".")) {
            map.put("format", "" + copyDbData.getFileSuffix().substring(1));
        } else {
            map.put("format", "" + copyDbData.getFileSuffix());
        }

        LogUtil.info(TAG,"idata"+ JSON.toJSONString(map));
        StatisticsUtil.report(StatisticsUtil.EventId.A003_0001, map);
        return outPath;
    }

    /**
     * Walks every codec and logs each video type supported by encoders, with its index; it returns
     * null in every case.
     */
    private static MediaCodecInfo enumCodec() {
        MediaCodecList mcl = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mci = mcl.getCodecInfos();
        for (int i = 0; i < mci.length; i++) {
            MediaCodecInfo mai = mci[i];
            if (mai.isEncoder()) {
                String[] types = mai.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].contains("video")) {
                        LogUtil.log("enumCodec j=" + j + "," + types[j]);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null or empty title; otherwise the size of the query result for the title
     * followed by "%", or 0 if that result is null.
     */
    private int getRepeatName(String copyName) {
        if (TextUtils.isEmpty(copyName)) {
            return 0;
        }

        g_2<FilmDbData> cursor = getDaoSession().getFilmDbDataDao().F();
        cursor.o(FilmDbDataDao.Properties.Title.d(copyName + "%"));

        List<FilmDbData> list = cursor.c().d();
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Launches the editor with the updated record, then finishes the host if it is still alive;
     * outPath itself is not passed on.
     */
    private void openVideoEditor(FilmDbData data, String outPath) throws Throwable {
        Activity activity = mWeakReference.get();
        VideoEditActivity.launchFromFragment(this, data);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Queries every external video with no selection, newest modification first, and turns each
     * accepted row into a FilmDbData with a fresh fileId.
     */
    private List<FilmDbData> initVideoData() {
        List<FilmDbData> listData = new ArrayList<>();

        Cursor cursor = mWeakReference.get().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sLocalVideoColumns,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC ");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    LogUtil.info(TAG, "initVideoData count=" + cursor.getCount());
                    do {
                        FilmDbData data = new FilmDbData();
                        int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)); //0
                        String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));//1
                        long videoSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));//2
                        String videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));//3
                        String videoTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));//4
                        long videoDateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));//5
                        long videoDateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));//6
                        long videoDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String resolution = cursor.getString(cursor.getColumnIndex("resolution"));

                        // Rows shorter than 1 ms, longer than 30 minutes plus 999 ms, without a
                        // path, or whose display name has no dot are skipped. For example,
                        // 1,800,999 ms is kept and 1,801,000 ms is
                        // dropped. Because this is a do-while, continue still moves the cursor on.
                        if (videoDuration <= 0 || videoDuration > (DURATION_30_MIN + 999) || TextUtils.isEmpty(videoPath)
                                || videoName == null || videoName.lastIndexOf(".") < 0) {
                            continue; //30分钟，过滤
                        }
                        data.setVideoId(videoId);
                        // Keeps the trailing slash: "/sdcard/Movies/trip.mp4" gives
                        // "/sdcard/Movies/".
                        data.setFileDir(videoPath.substring(0, videoPath.lastIndexOf("/") + 1));
                        data.setFileSize(videoSize);
                        // Only the last extension is cut: display name "trip.final.mp4" gives
                        // title "trip.final".
                        data.setTitle(videoName.substring(0, videoName.lastIndexOf(".")));
                        data.setFileId(UniqueIdUtil.generate());
                        // The suffix comes from the file path, not the display name, and includes
                        // the dot, e.g. ".mp4".
                        data.setFileSuffix(videoPath.substring(videoPath.lastIndexOf(".")));
                        data.setCreateTime(videoDateAdded * 1000);//媒体库时间单位为秒，转为毫秒
                        data.setUpdateTime(videoDateModified * 1000);
                        data.setDuration(videoDuration);
                        data.setSelected(false);
                        // A row matching the held selection by both title and videoId gets its
                        // selected flag back, so a reload keeps the user's pick highlighted.
                        if (filmDbData != null && data.getTitle().equals(filmDbData.getTitle()) &&
                                data.getVideoId().equals(filmDbData.getVideoId())) { //当前选择的资源
                            data.setSelected(filmDbData.isSelected());
                        }

                        //解析 resolution 中以 × 分隔的两个尺寸
                        if (!TextUtils.isEmpty(resolution) && resolution.indexOf("×") > 0) {
                            // "1920×1080" splits into width 1920 and height 1080; indexOf > 0
                            // requires text before the sign.
                            int indexBiao = resolution.indexOf("×");
                            String width = resolution.substring(0, indexBiao);
                            String height = resolution.substring(indexBiao + 1);
                            data.setWidth(Integer.valueOf(width));
                            data.setHeight(Integer.valueOf(height));
                        }

                        listData.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any exception on a row, such as a non-numeric resolution part, ends the whole
                // scan; rows already added are still returned and the cursor is closed below.
                LogUtil.error(TAG, e.getMessage());
            } finally {
                cursor.close();
            }
        }
        LogUtil.info(TAG, "initVideoData end");

        return listData;
    }

    /**
     * Enabled shows a blue button with white text, disabled a gray one; clickability and focus
     * follow the same flag.
     */
    private void initViewsBySelect(boolean visible) {
        if (visible) {
            binding.filmImportConfirm.setBackgroundResource(R.drawable.bg_round_blue_2);
            binding.filmImportConfirm.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            binding.filmImportConfirm.setBackgroundResource(R.drawable.bg_round_gray_2);
            binding.filmImportConfirm.setTextColor(getResources().getColor(R.color.color_c6));
        }
        binding.filmImportConfirm.setClickable(visible);
        binding.filmImportConfirm.setFocusable(visible);
    }

    /**
     * Starts from a fresh list each time, so rows are not doubled. The seed value 1 is ignored by
     * loadVideoList, whose result goes to onVideosLoaded.
     */
    private void initViewsFromResume() {
        LogUtil.info(TAG, "initViewsFromResume");
        listDbData = new ArrayList<>();
        binding.filmImportBack.setOnClickListener(this::onBackClicked);
        i_2.t(1)
                .J(a_2.c())
                .u(this::loadVideoList)
                .v(b_2.b())
                .E(this::onVideosLoaded);
    }

    private List loadVideoList(Integer o) throws Throwable {

        return initVideoData();
    }

    /**
     * Appends the loaded rows to the shared list and then rebuilds the grid around it.
     */
    private void onVideosLoaded(List video) throws Throwable {
        listDbData.addAll(video);
        initViewsByData();
    }

    /**
     * Sorts with FilmDbDataComparator, creates a new adapter over the shared list, and leaves
     * confirm disabled until the change callback reports a selected row.
     */
    public void initViewsByData() {
        FilmDbDataComparator comparator = new FilmDbDataComparator();
        Collections.sort(listDbData, comparator);
        importListAdapter = new ImportListAdapter(mWeakReference.get(), listDbData);
        importListAdapter.setOnItemListener(new ImportListAdapter.OnItemListener() {
            @Override
            public void onFilmDataChanged(FilmDbData data) {
                // Toggles confirm from the row's flag and keeps the row as the one confirm will
                // import.
                initViewsBySelect(data.isSelected());
                filmDbData = data;
            }

            @Override
            public void onItemClick(FilmDbData filmDbData, int pos) {
                // Opens the preview screen through the host and remembers the row so
                // onMessageEvent can sync it afterwards.
                navItemFragment(filmDbData, R.string.title_file_preview);
                position = pos;
            }
        });
        binding.filmImportListContainer.setVisibility(View.VISIBLE);
        binding.filmImportListContainer.setLayoutManager(new GridLayoutManager(mWeakReference.get(), 3));
        binding.filmImportListContainer.setAdapter(importListAdapter);
        binding.filmImportListContainer.setItemAnimator(new DefaultItemAnimator());
        binding.filmImportConfirm.setOnClickListener(this::onConfirmClicked);
        initViewsBySelect(false);
    }

    /**
     * Host must be a LanraVexActivity; with no host the request is dropped.
     */
    private void navItemFragment(FilmDbData data, int navStr) {
        LanraVexActivity activity = (LanraVexActivity) mWeakReference.get();
        if(activity == null){
            return;
        }
        activity.setFragmentState(navStr, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = FilmImportFragment.this.getClass().getSimpleName();
        LogUtil.info(TAG, "FragmentName: " + title);
        j.a.a.c_2.c().p(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the p(this) call in onCreate, bracketing the fragment's lifetime.
        j.a.a.c_2.c().s(this);
    }

    @j.a.a.m(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Only the "msg" string is handled. If the previewed row is already the adapter's
        // selection it is just redrawn; otherwise, if that row is now marked selected, the
        // selection moves. Example: selected 2, previewed 5 marked selected, so row 2 is cleared
        // and redrawn, then 5 becomes the selected position and is redrawn.
        if("msg".equals(msg)){
            if(importListAdapter != null) {
                if (importListAdapter.getSelectedPosition() == position) {
                    importListAdapter.notifyItemChanged(position);
                } else if (listDbData.get(position).isSelected()) {
                    listDbData.get(importListAdapter.getSelectedPosition()).setSelected(false);
                    importListAdapter.notifyItemChanged(importListAdapter.getSelectedPosition());
                    importListAdapter.setSelectedPosition(position);
                    listDbData.get(position).setSelected(true);
                    importListAdapter.notifyItemChanged(position);
                }

            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host must be a LanraVexActivity. The selection kept there is what initVideoData
        // compares rows against.
        filmDbData = ((LanraVexActivity) mWeakReference.get()).getFilmDbData();
        LogUtil.info(TAG, "onStart filmDbData=" + filmDbData);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
