/*
 * Lets the user browse device storage, pick one audio file and import it. Every folder change goes
 * through navigateTo, which saves the path, asks the presenter to scan it off the main thread and
 * rebuilds the breadcrumb bar. The presenter answers through showFiles. Tapping a folder row
 * enters it and tapping a file row shows the import button. That button checks size and duration,
 * records the file, sends a stat, returns RESULT_OK to the caller and opens the editor.
 */
package com.elsavia.film.ui.business.films.filedir;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.databinding.ActivityFileDirectoryBinding;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;

import dialog.PromptDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media2.MediaFileUtils;

import storage.FileCounter;

import storage.StoragePaths;

import ui.ViewUtils;

import app.log.PrefsUtils;

public class FileDirectoryActivity extends BaseActivity<FileDirectoryView, FileDirectoryPresenter> implements FileDirectoryView {

    /**
     * Base of every shown path: breadcrumbs are built relative to it, and the device button
     * returns here.
     */
    public static final String rootPath = StoragePaths.getStorageRoot();

    public ActivityFileDirectoryBinding binding;

    public FileDirectoryAdapter adapter;
    /**
     * Last row reported by the adapter. It can be a folder or null, so onEnsureClick checks it
     * again before use.
     */
    public FileInformation selectedFile;

    // 启动
    public static void startForResult(Activity activity,
                                      int requestCode) {
        // A null caller starts nothing.
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, FileDirectoryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Sends the import event with the duration and the format, dropping a leading dot so ".mp3" is
     * reported as "mp3".
     */
    public static void sendImportStat(FilmDbData filmDbData) {
        if (filmDbData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("duration", filmDbData.getDuration() + "");
        if (filmDbData.getMimeType().startsWith(".")) {
            map.put("format", filmDbData.getMimeType().substring(1) + "");
        } else {
            map.put("format", filmDbData.getMimeType() + "");
        }
        IDataUtils.sendWithMap(IDataEvent.A003_0005, map);
    }

    @Override
    public void initView() {
        // 设置顶部标题栏标题
        if (titleLayout != null) {
            titleLayout.setTitle("我的文件");
        }

        adapter = new FileDirectoryAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewReady() {
        ViewUtils.setOnClick(binding.tvDeviceDirectory, this::onRootClick);
        adapter.setOnSelectListener(this::onFileSelected);
        ViewUtils.setOnClick(binding.tvImportEnsure, this::onEnsureClick);
    }

    @Override
    public void onDataReady() {
        // The folder last saved by navigateTo, so the screen reopens where the user left off; with
        // none saved it starts at the root.
        String path = PrefsUtils.getString("choosePathCacheKey");
        if (TextUtils.isEmpty(path)) {
            path = rootPath;
        }
        binding.tvDeviceDirectory.setTag(path);
        navigateTo(path);
    }

    public final void navigateTo(String path) {
        // 切换目录先隐藏选中按钮
        ViewUtils.setVisibility(binding.tvImportEnsure, View.GONE);
        PrefsUtils.putString("choosePathCacheKey", path);
        if (null != presenter) {
            // Scanning is asynchronous: the list changes later through showFiles, while the
            // breadcrumbs below change at once.
            presenter.loadDirectory(path);
        }
        buildPathBar(path);
    }

    public void buildPathBar(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Chips are rebuilt from scratch, so at the root the bar is left empty.
        binding.llPathParent.removeAllViews();

        String newRootPath = rootPath;
        // Path relative to the root; an empty result means the root itself is shown.
        String showPath = path.replaceFirst(rootPath, "");
        if (TextUtils.isEmpty(showPath)) {
            binding.horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            return;
        }

        // 1. 创建一个监听器
        View.OnClickListener mOnClickListener = this::onPathItemClick;

        // With root R and path R/Music/Live, the split gives "", "Music", "Live". The empty first
        // piece only appends the separator. Chips are then made for Music, tagged R/Music, and for
        // Live, tagged R/Music/Live, so each tag is the full path up to that folder.
        String[] pathList = showPath.split(File.separator);
        for (String each : pathList) {
            if (!newRootPath.endsWith(File.separator)) {
                newRootPath = newRootPath + File.separator;
            }
            newRootPath = newRootPath + each;
            if (!TextUtils.isEmpty(each)) {
                View moreSpaceView = LayoutInflater.from(this).inflate(R.layout.space_item, null); // 加载单个tab布局
                TextView tv = moreSpaceView.findViewById(R.id.space_name);
                tv.setText(each);
                moreSpaceView.setTag(newRootPath);
                moreSpaceView.setOnClickListener(mOnClickListener);
                binding.llPathParent.addView(moreSpaceView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Posted so the scroll runs after the new chips are laid out, keeping the deepest folder
        // in view.
        binding.llPathParent.post(this::scrollPathToEnd);
    }

    private void scrollPathToEnd() {
        binding.horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
    }

    private void onRootClick(View v) {
        navigateTo(rootPath);
    }

    private void onFileSelected(FileInformation file) {
        selectedFile = file;
        // A cleared selection hides the import button.
        if (file == null) {
            ViewUtils.setVisibility(binding.tvImportEnsure, View.GONE);
            return;
        }

        // Folders are entered, not selected; only a file makes the import button visible.
        if (file.isDirectory()) {
            navigateTo(file.getPath());
        } else {
            ViewUtils.setVisibility(binding.tvImportEnsure, View.VISIBLE);
        }
    }

    private void onPathItemClick(View v) {
        // The tag holds the absolute path set in buildPathBar.
        String tag = String.valueOf(v.getTag());
        navigateTo(tag);
    }

    private void onEnsureClick(View v) {
        // The selection may still be empty or a folder; both are ignored.
        if (null == selectedFile || selectedFile.isDirectory()) {
            return;
        }
        FilmDbData addData = MediaFileUtils.buildFilmDbData(selectedFile, MediaFileType.AUDIO);
        long duration = addData.getDuration();
        // 大小上限 1G，时长上限（毫秒）
        if (selectedFile.getLength() > 1073741824L || duration > 17880000L) {
            PromptDialog.newInstance("", "音频时长不超过5小时且大小不超过1G", "知道了")
                    .showInActivity(this);
            return;
        }
        // A zero or negative duration means the media could not be read, so the file is refused.
        if (duration <= 0) {
            PromptDialog.newInstance("", "音频格式暂不支持或已受损", "知道了")
                    .showInActivity(this);
            return;
        }

        // Recording and reporting happen only after every check has passed.
        FileCounter.record(addData);
        sendImportStat(addData);

        // finish only schedules the close, so the editor started on the next line still opens, and
        // the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        VideoEditActivity.start(this, addData);
    }

    @Override
    public FileDirectoryPresenter createPresenter() {
        return new FileDirectoryPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileDirectoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void showFiles(List<FileInformation> files) {
        // Called on the main thread with a finished listing; it replaces the whole list, which
        // also clears the adapter's selection.
        adapter.setList(files);
    }

}
