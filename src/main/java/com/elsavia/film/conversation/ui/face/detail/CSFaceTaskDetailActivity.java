/*
 * Screen showing a face-to-face task's transcript: initData reads the task from the launching
 * intent, builds a header with its name and creation date and time, and attaches the subtitle
 * adapter to the list. The presenter loads the task's entries into that adapter, and on share it
 * downloads the bilingual document, whose path shareFile hands to the share helper. On finish the
 * task goes back to the caller as JSON.
 */
package com.elsavia.film.conversation.ui.face.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import recording.binding.ActivityTaskDetailBinding;

import com.elsavia.film.base.tools.FileShareTools;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.data.response.CSFaceTaskDetailResponse;
import com.elsavia.film.conversation.data.response.CSFaceTaskListInfo;

import app.util.ActivityUtils2;

import java.util.List;

import ui.ViewUtils;

import util.DateFormatUtils;
import json.JsonUtils2;

public class CSFaceTaskDetailActivity extends BaseActivity<TaskDetailView, TaskDetailPresenter> implements TaskDetailView {

    public ActivityTaskDetailBinding binding;

    public CSFaceTaskListInfo taskInfo;
    public View headView;

    public SubtitleAdapter adapter;

    /**
     * With a null listInfo no extra is added, so initData reads a null task, the header keeps its
     * layout texts and no entries are loaded.
     */
    public static Intent createIntent(Context context, CSFaceTaskListInfo listInfo) {
        Intent intent = new Intent(context, CSFaceTaskDetailActivity.class);
        if (listInfo != null) {
            intent.putExtra("taskListInfoExtra", listInfo);
        }
        return intent;
    }

    @Override
    public void onViewInitialized() {
        // Loading is skipped when either the presenter or the task is missing.
        if (null != presenter && taskInfo != null) {
            presenter.loadFaceModes(taskInfo);
        }
    }

    @Override
    public void initListeners() {
        ViewUtils.setClickListener(binding.ivBack, this::onBackClicked);
        ViewUtils.setClickListener(binding.ivShare, this::onShareClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onShareClicked(View view) {
        TaskDetailPresenter presenter = this.presenter;
        if (null != presenter && this.taskInfo != null) {
            presenter.downloadDocument(this.taskInfo);
        }
    }

    @Override
    public TaskDetailPresenter createPresenter() {
        return new CSFaceTaskDetailPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(R.color.colorLightTheme));
        ActivityUtils2.setNavigationBarColor(this, getResources().getColor(R.color.colorLightTheme));
        binding = ActivityTaskDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @SuppressLint("InflateParams")
    public final void inflateHeaderView() {
        // The header is inflated before the null check, so headView is always set and initData
        // still adds it to the adapter even without task info.
        headView = LayoutInflater.from(this).inflate(R.layout.film_cs_layout_task_detail_head_view, null);
        if (this.taskInfo == null) {
            return;
        }

        ViewUtils.setText(headView.findViewById(R.id.tv_task_name), taskInfo.getMediaName());

        // 会话创建时间
        long createTime = taskInfo.getCreateTime();
        // The same createTime fills two views: month and day with Chinese month and day markers,
        // and the 24-hour time with hours, minutes and seconds.
        ViewUtils.setText(headView.findViewById(R.id.tv_create_date),
                DateFormatUtils.format("MM月dd日", createTime));
        ViewUtils.setText(headView.findViewById(R.id.tv_create_time),
                DateFormatUtils.format("HH:mm:ss", createTime));
    }

    @Override
    public void showFaceModes(List<CSFaceTaskDetailResponse.FaceMode> faceModes) {
        // Relies on initData having created adapter; the items appear below the header view.
        adapter.setItems(faceModes);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one createIntent writes.
            this.taskInfo = intent.getParcelableExtra("taskListInfoExtra");
        }

        inflateHeaderView();

        adapter = new SubtitleAdapter(this);
        if (headView != null) {
            adapter.addHeaderView(headView);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void shareFile(CSFaceTaskListInfo listInfo, String localFilePath) {
        // share() reports whether sharing could start; only a false result shows the failure
        // toast.
        boolean share = FileShareTools.with(this).setShareFilePath(localFilePath).share();
        if (!share) {
            showToast("分享失败");
        }
    }

    @Override
    public void finish()
    {
        // The result is RESULT_OK on every exit, including back press; the task is attached as
        // JSON only when one was received.
        Intent intent = new Intent();
        if (this.taskInfo != null) {
            intent.putExtra("resultTaskJsonExtras", JsonUtils2.toJson(this.taskInfo));
        }
        this.setResult(RESULT_OK, intent);
        super.finish();
    }
}
