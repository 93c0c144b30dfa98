/*
 * Import screen with a video tab and an audio tab that share one list, switching adapter, layout
 * and load-more on the radio group. Video is a three-column grid loaded whole. Audio is a paged
 * list, and its folder button opens FileDirectoryActivity. A selection enables the import button;
 * importing checks the media, records it, reports it, finishes with RESULT_OK and opens the
 * editor. A RESULT_OK from the browser or the preview also closes this screen.
 */
package com.elsavia.film.ui.business.films.imports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import collection.CollectionUtils;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.databinding.ActivityFilmImportBinding;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.film.ui.business.films.filedir.FileDirectoryActivity;
import com.elsavia.film.ui.business.films.preview.FilmPreviewActivity;

import dialog.PromptDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media2.MediaFileUtils;

import storage.FileCounter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ui.DensityUtils;
import ui.ViewUtils;

import app.log.DebugLog;

public class FilmImportActivity extends BaseActivity<FilmImportView, FilmImportPresenter> implements FilmImportView {

    public static final String TAG = "FilmImportActivity";


    public ActivityFilmImportBinding binding;

    public VideoGridAdapter videoAdapter;
    public AudioListAdapter audioAdapter;
    /**
     * Grid padding in pixels, applied only on the video tab.
     */
    public final int itemPadding = DensityUtils.dp2px(10);

    /**
     * Zero-based audio page: 0 replaces the list, and any higher value appends to it.
     */
    public int pageIndex = 0;
    public VideoItem selectedVideo;
    public ImportFileItem selectedAudio;

    /**
     * Strips a leading dot from the type, so ".mp4" becomes "mp4". It sends the audio event for
     * AUDIO and the video event for any other type.
     */
    public static void reportImport(FilmDbData data, MediaFileType mediaFileType) {
        if (data == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("duration", data.getDuration() + "");
        if (data.getMimeType().startsWith(".")) {
            map.put("format", data.getMimeType().substring(1) + "");
        } else {
            map.put("format", data.getMimeType() + "");
        }
        DebugLog.debugWithTag(TAG, "idata" + JSON.toJSONString(map));
        IDataEvent id = mediaFileType == MediaFileType.AUDIO ? IDataEvent.A003_0005 : IDataEvent.A003_0001;
        IDataUtils.sendWithMap(id, map);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        videoAdapter = new VideoGridAdapter(this);
        audioAdapter = new AudioListAdapter(this);
        // Only load-more is used; pull to refresh stays off.
        binding.smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onViewReady() {

        ViewUtils.setOnClick(binding.ivClose, this::onBackClick);
        ViewUtils.setOnClick(binding.ivFileDirectory, this::onFileDirectoryClick);

        binding.rgMediaType.setOnCheckedChangeListener(this::onMediaTypeChanged);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 选中事件
        videoAdapter.setOnAfterItemSelectListener(this::setSelectedVideo);
        videoAdapter.setOnClickItemListener(this::openPreview);
        audioAdapter.setOnSelectListener(this::setSelectedAudio);

        ViewUtils.setOnClick(binding.tvImportEnsure, this::onEnsureClick);
    }

    @Override
    public void onDataReady() {
        // Checking the video button fires onMediaTypeChanged, registered in onViewReady, which
        // loads the first tab.
        binding.rbVideo.setChecked(true);
    }

    @Override
    public void hideLoading() {
        // Ends whichever spinner is running, refresh or load-more.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showVideoList(List<VideoItem> items) {
        videoAdapter.setList(items);
    }

    @Override
    public void showAudioList(List<ImportFileItem> items) {
        // The first page replaces the list; later pages append to it.
        if (pageIndex == 0) {
            audioAdapter.setList(items);
        } else {
            audioAdapter.addAll(items);
        }
    }

    @Override
    public FilmImportPresenter createPresenter() {
        return new FilmImportPresenterImpl();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onFileDirectoryClick(View v) {
        if (null != audioAdapter) {
            // 停止播放
            audioAdapter.stopPlaying();
        }
        // Request code 1001 is matched in onActivityResult, so an import finished there also
        // closes this screen.
        FileDirectoryActivity.startForResult(this, 1001);
    }

    private void onEnsureClick(View v) {
        // The checked tab decides which selection is imported.
        if (binding.rbVideo.isChecked()) {
            importVideo();
        } else if (binding.rbAudio.isChecked()) {
            importAudio();
        }
    }

    public final void importVideo() {
        if (selectedVideo == null) {
            return;
        }
        // The file is looked up again from its path; a missing file or a folder is ignored.
        FileInformation file = MediaFileUtils.getFileInformation(selectedVideo.getPath());
        if (file == null || file.isDirectory()) {
            return;
        }
        FilmDbData addData = MediaFileUtils.buildFilmDbData(file, MediaFileType.VIDEO);
        long duration = addData.getDuration();
        // 时长上限（毫秒）
        if (duration > 1800999L) {
            PromptDialog.newInstance("", "目前仅支持导入30分钟以内的视频", "知道了")
                    .showInActivity(this);
            return;
        }
        // A zero or negative duration means the video could not be read.
        if (duration <= 0) {
            PromptDialog.newInstance("", "视频格式暂不支持或已受损", "知道了")
                    .showInActivity(this);
            return;
        }
        FileCounter.record(addData);
        reportImport(addData, MediaFileType.VIDEO);
        // finish only schedules the close, so the editor still opens after it, and the caller
        // receives RESULT_OK.
        finishWithResult();
        VideoEditActivity.start(this, addData);
    }

    public final void importAudio() {
        if (selectedAudio == null) {
            return;
        }
        FileInformation file = MediaFileUtils.getFileInformation(selectedAudio.getPath());
        if (file == null || file.isDirectory()) {
            return;
        }
        FilmDbData addData = MediaFileUtils.buildFilmDbData(file, MediaFileType.AUDIO);
        long duration = addData.getDuration();
        // Size, then duration, then readability are checked in turn; the first failure shows its
        // own dialog and stops the import.
        if (file.getLength() > 1073742823L) {
            PromptDialog.newInstance("", "音频大小不能超过1G", "知道了")
                    .showInActivity(this);
            return;
        }
        // 时长上限（毫秒）
        if (duration > 17880000L) {
            PromptDialog.newInstance("", "音频时长不能超过5小时", "知道了")
                    .showInActivity(this);
            return;
        }
        if (duration <= 0) {
            PromptDialog.newInstance("", "音频格式暂不支持或已受损", "知道了")
                    .showInActivity(this);
            return;
        }
        // Preview playback is released before the editor opens.
        if (null != audioAdapter) {
            audioAdapter.releasePlayer();
        }
        FileCounter.record(addData);
        reportImport(addData, MediaFileType.AUDIO);
        finishWithResult();
        VideoEditActivity.start(this, addData);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, so requestItems sends the next page and its
        // results are appended.
        pageIndex++;
        requestItems();
    }

    private void onMediaTypeChanged(RadioGroup group, int checkedId) {
        // Each tab switch disables import until something is picked in the new tab.
        ViewUtils.setEnabled(binding.tvImportEnsure, false);
        if (checkedId == binding.rbVideo.getId()) {
            binding.ivFileDirectory.setVisibility(View.GONE);
            binding.rbVideo.setTextSize(17);
            binding.rbAudio.setTextSize(14);
            binding.recyclerView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            binding.recyclerView.setAdapter(videoAdapter);
            // The video grid is loaded whole, so load-more is off on this tab.
            binding.smartRefreshLayout.setEnableLoadMore(false);
            ViewUtils.setText(binding.tvImportDescription, "目前仅支持导入30分钟以内的视频");
            if (null != presenter) {
                // The flag is true only while the grid is still empty.
                presenter.loadVideoFiles(this, CollectionUtils.isEmpty(videoAdapter.getData()));
            }
            return;
        }
        binding.ivFileDirectory.setVisibility(View.VISIBLE);
        binding.rbVideo.setTextSize(14);
        binding.rbAudio.setTextSize(17);
        binding.recyclerView.setPadding(0, 0, 0, 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(audioAdapter);
        binding.smartRefreshLayout.setEnableLoadMore(true);
        ViewUtils.setText(binding.tvImportDescription, "目前仅支持5小时以内，大小不超过1G的音频");
        // Switching to audio always restarts at page 0, so the list is replaced.
        pageIndex = 0;
        requestItems();
    }

    private void setSelectedVideo(VideoItem item) {
        selectedVideo = item;
        // A null item, meaning a cleared selection, disables the import button again.
        ViewUtils.setEnabled(binding.tvImportEnsure, item != null);
    }

    private void openPreview(VideoItem item, int position, boolean isSelected) {
        FileInformation file = MediaFileUtils.getFileInformation(item.getPath());
        if (file == null || file.isDirectory()) {
            return;
        }
        // The selection state goes to the preview; a RESULT_OK from it (request 1002) closes this
        // screen.
        FilmPreviewActivity.startForResult(this, file, isSelected, 1002);
    }

    private void setSelectedAudio(ImportFileItem item) {
        selectedAudio = item;
        ViewUtils.setEnabled(binding.tvImportEnsure, item != null);
    }

    /**
     * Page 0 sends no anchor item. Later pages send the page index and the last loaded item, for
     * example item 39 after 40 items. The first flag says whether the audio list is still empty.
     */
    public final void requestItems() {
        List<ImportFileItem> data = audioAdapter.getData();
        ImportFileItem lastItem = null;
        if (pageIndex != 0) {
            if (!CollectionUtils.isEmpty(data)) {
                lastItem = data.get(data.size() - 1);
            }
        }
        if (null != presenter) {
            presenter.loadAudioFilesPage(this, CollectionUtils.isEmpty(data), pageIndex, lastItem);
        }
    }

    public final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the folder browser and 1002 the preview; RESULT_OK from either closes this
        // screen with RESULT_OK as well.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    finishWithResult();
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    finishWithResult();
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    data.getBooleanExtra("mediaIsSelectedExtras", false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilmImportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void finish() {
        // Releases the audio player whenever the screen finishes, then slides it out to the bottom
        // with no enter animation for the screen below.
        if (audioAdapter != null) {
            audioAdapter.releasePlayer();
        }
        super.finish();
        overridePendingTransition(0, R.anim.out_to_bottom);
    }
}
