/*
 * Runs a home screen with two tabs that share one RecyclerView: a paged, login-gated list of
 * interpretation tasks loaded through the presenter, and a three-column grid of locally stored
 * films. User actions pass privacy, login and permission gates and then call the presenter, whose
 * HomeView callbacks such as showPage, showLocalFilms and showTasksDeleted refill the adapters.
 * Activity results only set pendingResult, which refreshOnResume reads and resets. Film edit and
 * export progress arrives over EventBus into editEvents and the grid. The constructor registers
 * the result launchers, onCreate registers for EventBus, onCreateView inflates binding, initView
 * creates both adapters, and initListener wires them and selects the film tab.
 */
package com.elsavia.film.ui.business.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.R;
import com.elsavia.film.base.tools.FileShareTools;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.UpdatePaymentMethodTypeEvent;
import com.elsavia.film.data.response.HomeBannerResponse;
import com.elsavia.film.databinding.FilmFragmentHomeBinding;
import com.elsavia.film.event.LanraVexEvent;
import com.elsavia.film.tool.hardware.HardwareTool;
import com.elsavia.film.tool.login.LoginFailureManager;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.tool.privacy.PrivacyTool;
import com.elsavia.film.ui.HomeQrScanActivity;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.film.ui.business.films.export.VideoExportActivity;
import com.elsavia.film.ui.business.home.film.rename.FilmRenameDialog;
import com.elsavia.film.ui.business.mine.MineActivity;
import com.elsavia.film.ui.business.webview.normal.NormalWebViewActivity;
import com.elsavia.film.ui.business.webview.normal.WebViewParam;
import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.ui.task.more.ClickMoreDialog;
import com.elsavia.simultaneous.interpretation.ui.task.rename.RenameDialogFragment;

import app.account.SessionListener;
import activitycontract.FilmImportContract;
import activitycontract.RecordVideoContract;
import home.banner.BannerTargetType;
import base.BaseMvpFragment;
import collection.CollectionUtils;
import app.log.PrefsUtils;
import app.log.ToastUtils2;
import app.contract.RecordingContract;
import app.contract.TaskDetailContract;
import app.contract.TaskResult;
import app.dialog3.ConfirmDialog;
import lanravex.EditMoreDialog;
import lanravex.FilmGridAdapter;
import app.interpretation.AudioKind;
import app.media2.MediaFileUtils;
import app.interpretation.TaskHolder;
import app.interpretation.TranscriptType;
import lifecycle.LifecycleLoginFailureListener;
import app.util.Logger;
import app.permission.PermissionGroup;
import storage.FileCounter;
import app.permission.PermissionHelper;
import app.provider.MallProviderImpl;
import app.common.FileUriUtils;
import share.SystemShare;
import app.si.SubtitleTypeDialog;
import app.si.TaskListAdapter;
import interpret.AudioStatusUtil;
import taskstate.TaskStatusUtils;
import ui.DensityUtils;
import ui.ViewUtils;
import util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the SessionListener handed to the login manager, so a completed login comes back
 * through onSessionChanged with the tag that started it.
 */
public class HomeFragment extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView, SessionListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Assigned in onCreateView, and nearly every method here reads views through it, so those
     * methods must run only after inflation.
     */
    public FilmFragmentHomeBinding binding;
    public FilmGridAdapter filmAdapter;
    public TaskListAdapter siAdapter;
    /**
     * Progress events keyed by film real name. After the event handler runs, an entry remains only
     * while its event is neither successful nor finished. All remaining entries are replayed onto
     * the grid each time the film tab is shown.
     */
    public final Map<String, LanraVexEvent> editEvents = new HashMap<>();
    /**
     * Only updateSelectMode writes this; updateSelectModeEntry leaves the entry icon alone while
     * it is true.
     */
    public boolean selectMode = false;
    /**
     * Last task page requested, counted from 1; onLoadMore asks for the next one, so with
     * pageIndex 2 it calls loadPage(3).
     */
    public int pageIndex = 1;
    // 1: recording finished, 2: video taken, 3: video imported
    public int pendingResult = 0;
    /**
     * AndroidX requires registerForActivityResult before the fragment is created, which is why all
     * five launchers are final and assigned in the constructor.
     */
    public final ActivityResultLauncher<SITaskListResponse.TaskInfo> taskDetailLauncher;
    public final ActivityResultLauncher<Void> recordingLauncher;
    public final ActivityResultLauncher<Void> videoTakeLauncher;
    public final ActivityResultLauncher<Void> videoImportLauncher;
    public final ActivityResultLauncher<String> mallLauncher;

    /**
     * Runs on the main thread and is ignored unless the task tab is showing, since updateTask
     * syncs against the task adapter's list.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskHolder event) {
        if (event != null && event.taskInfo != null && isSiTabSelected()) {
            updateTask(event.taskInfo);
        }
    }

    /**
     * A payment method change reloads the first task page, but only while the task tab is showing.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdatePaymentMethodTypeEvent event) {
        if (event != null && isSiTabSelected()) {
            loadPage(1);
        }
    }

    /**
     * Sticky, so registering in onCreate delivers the most recent event at once, before initView
     * has created filmAdapter; the null check further down covers that case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LanraVexEvent event) {
        Logger.error(TAG, "onMessageEvent " + event);
        // The put comes before the remove, so an in-progress event stores or replaces the entry
        // for its name, and a successful or finished one drops it.
        if (!TextUtils.isEmpty(event.realName)) {
            editEvents.put(event.realName, event);
        }
        if (event.success || event.finished) {
            editEvents.remove(event.realName);
        }
        // Type 101 writes the subtitle marker and every other type writes the save marker; the
        // export menu item reads the save marker to refuse a second export while one runs.
        if (event.type == 101) {
            PrefsUtils.putString("RECORD_SUBTITLE_SINGLE_TASK", getString(R.string.film_subtitle_task_running));
        } else {
            PrefsUtils.putString("RECORD_SAVE_SINGLE_TASK", getString(R.string.film_export_task_running));
        }
        if (filmAdapter != null) {
            filmAdapter.updateTaskProgress(event);
        }
        // A finished event empties the marker that matches its type.
        if (event.finished) {
            if (event.type == 101) {
                PrefsUtils.putString("RECORD_SUBTITLE_SINGLE_TASK", "");
            } else {
                PrefsUtils.putString("RECORD_SAVE_SINGLE_TASK", "");
                // A successful save hands its output file to the media scanner so the system media
                // index picks it up. A missing file is logged and the handler returns.
                if (event.success) {
                    File outputFile = new File(event.outputPath);
                    if (!outputFile.exists()) {
                        Logger.error(TAG, "onMessageEvent outputFile is null!");
                        return;
                    }
                    // The scan callback only logs the path and resulting URI.
                    MediaScannerConnection.scanFile(context, new String[]{outputFile.toString()}, null, HomeFragment::onScanCompleted);
                }
            }
        }
    }

    /**
     * Each result callback only records state or syncs a task; the screen reload happens later in
     * refreshOnResume.
     */
    public HomeFragment() {
        taskDetailLauncher = registerForActivityResult(new TaskDetailContract(), this::onTaskDetailResult);
        recordingLauncher = registerForActivityResult(new RecordingContract(), this::onRecordingResult);
        videoTakeLauncher = registerForActivityResult(new RecordVideoContract(), this::onVideoTakeResult);
        videoImportLauncher = registerForActivityResult(new FilmImportContract(), this::onVideoImportResult);
        mallLauncher = registerForActivityResult(new MallProviderImpl.MallWebContract(), HomeFragment::onMallResult);
    }

    /**
     * The target type is parsed from the banner's details URL. Unknown types do nothing.
     */
    private void onBannerClick(HomeBannerResponse.Banner banner) {
        String url = banner.getBannerDetailsUrl();
        BannerTargetType type = BannerTargetType.parseType(url);
        switch (type) {
            case MALL:
                // Mall banners need login. doAfterLogin then launches the mall page for this tag,
                // either at once or after the login flow reports back.
                requireLoginThen("homeFragment_loginTagH5Mall");
                break;
            case XH_EXPERIENCE:
                // This type opens the URL from WebUrlConstants, not the banner's own URL, and
                // keeps only the banner title.
                checkPrivacyThen(() -> openXhExperience(banner));
                break;
            case H5:
                checkPrivacyThen(() -> openBannerUrl(url, banner));
                break;
            default:
                break;
        }
    }

    /**
     * The failed task is wrapped in a one-item list for deleteTasks. The dialog closes even when
     * no presenter exists.
     */
    private void onFailedTaskDeleteConfirm(SITaskListResponse.TaskInfo info, ConfirmDialog dialog) {
        if (presenter != null) {
            List<SITaskListResponse.TaskInfo> list = new ArrayList<>();
            list.add(info);
            presenter.deleteTasks(list);
        }
        dialog.dismiss();
    }

    /**
     * For this tag, doAfterLogin opens HomeQrScanActivity.
     */
    private void onScanQrClick(View view) {
        requireLoginThen("homeFragment_loginTagScanQrCode");
    }

    /**
     * A null listener is ignored.
     */
    public static void runClickListener(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * The analytics event is sent after dismissal, whether or not a presenter was present to
     * delete.
     */
    private void onFilmDeleteConfirm(List<FilmDbData> list, ConfirmDialog dialog) {
        if (presenter != null) {
            presenter.deleteFilms(list);
        }
        dialog.dismiss();
        IDataUtils.sendWithMap(IDataEvent.A003_0003, null);
    }

    /**
     * The listener runs, with the same view, only once AppPrivacyHelper reports the policy
     * accepted.
     */
    private void checkPrivacyThenClick(View.OnClickListener listener, View v) {
        AppPrivacyHelper.checkPolicyThen(context, () -> runClickListener(listener, v));
    }

    private void onSiDeleteConfirmed(List<SITaskListResponse.TaskInfo> selectedItems, ConfirmDialog dialog) {
        if (presenter != null) {
            presenter.deleteTasks(selectedItems);
        }
        dialog.dismiss();
    }

    /**
     * This fragment is passed as the SessionListener, so onSessionChanged receives the same tag
     * and forwards it to doAfterLogin.
     */
    private void login(String tag) {
        UnifiedLoginManager.getInstance().loginFromFragment(this, tag, this);
    }

    /**
     * Static bridge used by the login-failure listener registered in initListener.
     */
    public static void refreshLoginViewOf(HomeFragment fragment) {
        fragment.refreshLoginView();
    }

    /**
     * A returned task, if any, is merged into the list through updateTask; a null result or task
     * is ignored.
     */
    private void onTaskDetailResult(TaskResult result) {
        if (result != null) {
            SITaskListResponse.TaskInfo info = result.taskInfo;
            if (info != null) {
                updateTask(info);
            }
        }
    }

    /**
     * Any result other than RESULT_OK leaves pendingResult unchanged.
     */
    private void onRecordingResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            pendingResult = 1;
        }
    }

    /**
     * Same rule as for recording. Value 2 makes refreshOnResume show the film tab.
     */
    private void onVideoTakeResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            pendingResult = 2;
        }
    }

    /**
     * Value 3 is handled exactly like 2 in refreshOnResume.
     */
    private void onVideoImportResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            pendingResult = 3;
        }
    }

    // the mall page result is not used
    public static void onMallResult(ActivityResult result) {}

    public static void onScanCompleted(String path, Uri uri) {
        Logger.error(TAG, "onScanCompleted uri=" + uri + ", path=" + path);
    }

    /**
     * Only the local item and its one row are updated. Without an adapter, nothing changes.
     */
    private void onTaskRenamed(SITaskListResponse.TaskInfo info, int position, String name) {
        if (siAdapter != null) {
            info.setMediaName(name);
            siAdapter.notifyItemChanged(position);
        }
    }

    private void requestSiRecording() {
        requireLoginThen("homeFragment_SIRecording");
    }

    /**
     * Order: analytics, then the microphone permission, then the login gate in requireLoginThen,
     * then the launch in doAfterLogin.
     */
    private void onStartSiClick(View view) {
        IDataUtils.sendWithMap(IDataEvent.A003_0010, null);
        requestPermission(PermissionGroup.MICROPHONE, this::requestSiRecording);
    }

    private void launchVideoTake() {
        videoTakeLauncher.launch(null);
    }

    /**
     * The VIDEO_TAKE permission group must be granted before the capture screen opens. The view
     * itself throttles clicks to 1500 ms.
     */
    private void onVideoTakeClick(View view) {
        IDataUtils.sendWithMap(IDataEvent.A003_0009, null);
        requestPermission(PermissionGroup.VIDEO_TAKE, this::launchVideoTake);
    }

    private void launchVideoImport() {
        videoImportLauncher.launch(null);
    }

    /**
     * Import needs the external storage permission group before the picker launches.
     */
    private void onVideoImportClick(View view) {
        IDataUtils.sendWithMap(IDataEvent.A003_0008, null);
        requestPermission(PermissionGroup.EXTERNAL_STORAGE, this::launchVideoImport);
    }

    /**
     * Restyles the two tab buttons, swaps the layout manager and adapter on the shared
     * RecyclerView, and reloads the chosen list.
     */
    private void onRecordTypeChanged(RadioGroup group, int checkedId) {
        // Load-more is turned off first. On the task tab, showPage turns it back on from hasMore.
        // On the film tab it stays off.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        // Task tab: its button becomes 17dp bold in the main color and the film button 14dp
        // regular. It gets a linear list, pull-to-refresh is enabled, and the first page is
        // requested.
        if (checkedId == binding.rbSi.getId()) {
            binding.rbSi.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(17.0F));
            binding.rbSi.setTypeface(Typeface.DEFAULT_BOLD);
            binding.rbSi.setTextColor(getResources().getColor(R.color.film_text_main, requireActivity().getTheme()));
            binding.rbFilm.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(14.0F));
            binding.rbFilm.setTypeface(Typeface.DEFAULT);
            binding.rbFilm.setTextColor(getResources().getColor(R.color.film_text_secondary, requireActivity().getTheme()));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setAdapter(siAdapter);
            binding.smartRefreshLayout.setEnableRefresh(true);
            loadPage(1);
        } else {
            binding.rbSi.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(14.0F));
            binding.rbSi.setTypeface(Typeface.DEFAULT);
            binding.rbSi.setTextColor(getResources().getColor(R.color.film_text_secondary, requireActivity().getTheme()));
            binding.rbFilm.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(17.0F));
            binding.rbFilm.setTypeface(Typeface.DEFAULT_BOLD);
            binding.rbFilm.setTextColor(getResources().getColor(R.color.film_text_main, requireActivity().getTheme()));
            // Film tab: a three-column grid, no pull-to-refresh, stored progress replayed onto the
            // adapter, then the local list reloaded.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            binding.recyclerView.setAdapter(filmAdapter);
            binding.smartRefreshLayout.setEnableRefresh(false);
            for (LanraVexEvent event : editEvents.values()) {
                filmAdapter.updateTaskProgress(event);
            }
            loadFilmList();
        }
        // Either way the login panel is re-evaluated and select mode is left, with adapters
        // notified.
        refreshLoginView();
        updateSelectMode(false, true);
    }

    /**
     * The film tab has no paging, so load-more reloads the whole local list.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (isSiTabSelected()) {
            loadPage(pageIndex + 1);
        } else {
            loadFilmList();
        }
    }

    private void openVideoEdit(FilmDbData data) {
        VideoEditActivity.startFromFragment(this, data);
    }

    /**
     * Pull-to-refresh goes back to page 1 on the task tab. On the film tab it reloads the local
     * list, though refresh is disabled there.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (isSiTabSelected()) {
            loadPage(1);
        } else {
            loadFilmList();
        }
    }

    private void openVideoExport(FilmDbData data, LanraVexEvent event) {
        VideoExportActivity.launchFromFragment(this, data, event, true);
    }

    private void onOpenSelectModeClick(View view) {
        updateSelectMode(true, true);
    }

    private void onCancelSelectClick(View view) {
        updateSelectMode(false, true);
    }

    /**
     * The new choice is the inverse of the icon's current selected state, and it applies to the
     * current tab's adapter only.
     */
    private void onSelectAllClick(View view) {
        boolean select = !binding.ivSelectAll.isSelected();
        if (isSiTabSelected()) {
            siAdapter.setSelectAll(select);
        } else {
            filmAdapter.selectAll(select);
        }
    }

    /**
     * The title is set on the record, which is passed to FileCounter.update. Then the single row
     * is redrawn, analytics sent and the dialog closed.
     */
    private void onFilmRenamed(FilmDbData data, int position, FilmRenameDialog dialog, String title) {
        data.setTitle(title);
        FileCounter.update(data);
        filmAdapter.notifyItemChanged(position);
        IDataUtils.sendWithMap(IDataEvent.A003_0002, null);
        dialog.dismiss();
    }

    /**
     * The confirm dialog receives the current tab's selected items.
     */
    private void onDeleteClick(View view) {
        if (isSiTabSelected()) {
            showTaskDeleteDialog(siAdapter.getSelectedItems());
        } else {
            showFilmDeleteDialog(filmAdapter.getSelectedItems());
        }
    }

    /**
     * Called by the privacy observer registered in initListener, so banners load as soon as the
     * policy is accepted.
     */
    private void onPrivacyAgreed() {
        loadBanners();
    }

    /**
     * doAfterLogin has no branch for this tag, so after login nothing continues automatically; the
     * menu stays open for the user to pick again.
     */
    private void loginForSubtitle() {
        UnifiedLoginManager.getInstance().loginFromFragment(this, "SubtitleFragment_loginTag", this);
    }

    /**
     * Login button on the not-logged-in panel, gated by the privacy check inside requestLogin.
     */
    private void onLoginClick(View view) {
        requestLogin("SubtitleFragment_loginTag");
    }

    /**
     * Menu index: 1 rename, 2 export, 3 share the subtitle file, 4 share a link, 5 delete. The menu
     * stays open when a running save blocks export or when sharing a link needs login first.
     */
    private void onFilmMoreItemClick(FilmDbData data, int position, EditMoreDialog dialog, int index) {
        switch (index) {
            case 1:
                FilmRenameDialog.newInstance(data)
                        .setRenameListener((renameDialog, title) -> onFilmRenamed(data, position, renameDialog, title))
                        .showInParentFragment(this);
                dialog.dismiss();
                break;
            case 2:
                // A non-empty save marker, written by the progress event handler, blocks export.
                // Its text is shown as the toast.
                String runningTask = PrefsUtils.getString("RECORD_SAVE_SINGLE_TASK");
                if (!TextUtils.isEmpty(runningTask)) {
                    ToastUtils2.showToast(runningTask);
                    return;
                }
                VideoExportActivity.launchFromFragment(this, data, null, true);
                dialog.dismiss();
                break;
            case 3:
                // The subtitle path comes from MediaFileUtils.getSrtPath and is shared with
                // original set to true.
                shareFilm(data, new File(MediaFileUtils.getSrtPath(data)), true);
                IDataUtils.sendWithMap(IDataEvent.A003_0006, null);
                dialog.dismiss();
                break;
            case 4:
                if (!UnifiedLoginManager.isLogin()) {
                    AppPrivacyHelper.checkPolicyThen(context, this::loginForSubtitle);
                } else if (presenter != null) {
                    // When logged in, the presenter downloads the file; showWordReady later shares
                    // the path it reports, with original false.
                    dialog.dismiss();
                    IDataUtils.sendWithMap(IDataEvent.A003_0007, null);
                    presenter.downloadWordFile(data);
                }
                break;
            case 5:
                List<FilmDbData> list = new ArrayList<>();
                list.add(data);
                showFilmDeleteDialog(list);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Static helper so the task menu's status listener can copy a status response onto its task.
     */
    public static void updateAudioStatus(SITaskListResponse.TaskInfo info, SITaskAudioStatusResponse response) {
        AudioStatusUtil.update(info, response);
    }

    private void onUserHeadClick(View view) {
        MineActivity.start(this);
    }

    private void openXhExperience(HomeBannerResponse.Banner banner) {
        NormalWebViewActivity.startFromFragment(this,
                WebViewParam.builder().url(WebUrlConstants.getXhExperienceUrl()).title(banner.getBannerTitle()).build());
    }

    /**
     * Indices here start at 0: 0 share link, 1 transcript, 2 original audio, 3 synthesized audio,
     * 4 rename, 5 delete. Each known index dismisses the menu before acting; any other index does
     * nothing.
     */
    private void onTaskMoreItemClick(SITaskListResponse.TaskInfo info, int position, ClickMoreDialog dialog, int index) {
        switch (index) {
            case 0:
                dialog.dismiss();
                shareTask(info);
                break;
            case 1:
                dialog.dismiss();
                IDataUtils.sendWithMap(IDataEvent.A003_0013, null);
                exportTranscript(info);
                break;
            case 2:
                dialog.dismiss();
                IDataUtils.sendWithMap(IDataEvent.A003_0014, null);
                exportAudio(info, AudioKind.ORIGINA);
                break;
            case 3:
                dialog.dismiss();
                IDataUtils.sendWithMap(IDataEvent.A003_0015, null);
                exportAudio(info, AudioKind.SYNTHESIS);
                break;
            case 4:
                dialog.dismiss();
                showTaskRenameDialog(info, position);
                break;
            case 5:
                dialog.dismiss();
                List<SITaskListResponse.TaskInfo> list = new ArrayList<>();
                list.add(info);
                showTaskDeleteDialog(list);
                break;
            default:
                break;
        }
    }

    private void openBannerUrl(String url, HomeBannerResponse.Banner banner) {
        NormalWebViewActivity.startFromFragment(this, WebViewParam.builder().url(url).title(banner.getBannerTitle()).build());
    }

    /**
     * The chosen type is downloaded through the presenter, and the resulting file is shared in
     * showWordFile.
     */
    private void onTranscriptTypeSelected(SITaskListResponse.TaskInfo info, TranscriptType type) {
        if (presenter != null) {
            presenter.downloadWord(info, type);
        }
    }

    public final void loadFilmList() {
        if (presenter != null) {
            presenter.loadLocalFilms();
        }
    }

    /**
     * When logged in, force is passed straight to startPolling along with the current task list.
     * When logged out, the task list is cleared instead.
     */
    public final void refreshTaskStatus(boolean force) {
        if (UnifiedLoginManager.isLogin()) {
            if (presenter != null && siAdapter != null) {
                presenter.startPolling(siAdapter.getData(), force);
            }
        } else if (siAdapter != null) {
            siAdapter.setItems(null);
        }
    }

    public final void updateSelectMode(boolean enable, boolean notify) {
        // Uses the size of the visible tab's list. Example: with zero items, a call with enable
        // true is forced to false and the entry icon is hidden.
        int size = (isSiTabSelected() ? siAdapter : filmAdapter).getData().size();
        if (size == 0) {
            binding.ivOpenSelectMode.setVisibility(View.GONE);
            enable = false;
        } else {
            binding.ivOpenSelectMode.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
        selectMode = enable;
        binding.llEditParent.setVisibility(enable ? View.VISIBLE : View.GONE);
        binding.tvDelete.setVisibility(enable ? View.VISIBLE : View.GONE);
        // The select-all icon is reset here and then set from the real selection by
        // updateDeleteView.
        binding.ivSelectAll.setSelected(false);
        // Both adapters get the mode, whichever tab is visible, so switching tabs never leaves one
        // in select mode.
        filmAdapter.setEditMode(enable, notify);
        siAdapter.setSelectMode(enable, notify);
        updateDeleteView();
        // Pull-to-refresh is off on the task tab while selecting. The film tab's refresh stays as
        // the tab switch left it.
        if (isSiTabSelected()) {
            binding.smartRefreshLayout.setEnableRefresh(!enable);
        }
    }

    /**
     * When logged in, the action runs at once. Otherwise it waits for the login flow, which
     * returns the tag through onSessionChanged.
     */
    public final void requireLoginThen(String tag) {
        if (UnifiedLoginManager.isLogin()) {
            doAfterLogin(tag);
        } else {
            requestLogin(tag);
        }
    }

    /**
     * Syncing happens only when logged in, and against the adapter's current list.
     */
    public final void updateTask(SITaskListResponse.TaskInfo info) {
        if (UnifiedLoginManager.isLogin()) {
            if (presenter != null && siAdapter != null) {
                presenter.syncTaskInfo(siAdapter.getData(), info);
            }
        }
    }

    @Override
    public void showWordFile(SITaskListResponse.TaskInfo info, TranscriptType type, String path) {
        // share() reports success; on false a toast is shown.
        if (!FileShareTools.with(context).setShareFilePath(path).share()) {
            showToast("\u5206\u4eab\u5931\u8d25");
        }
    }

    /**
     * When logged in, pageIndex is set before the request is issued. When logged out, it resets to
     * 1 and the list is cleared without any request.
     */
    public final void loadPage(int page) {
        if (UnifiedLoginManager.isLogin()) {
            pageIndex = page;
            if (presenter != null) {
                presenter.loadPage(page);
            }
        } else {
            pageIndex = 1;
            if (siAdapter != null) {
                siAdapter.setItems(null);
            }
        }
    }

    /**
     * The not-logged-in panel appears only on the SI tab. There the list is also cleared through
     * showPage(true, null, false). The avatar image follows login state on both tabs.
     */
    public final void refreshLoginView() {
        if (isSiTabSelected()) {
            if (UnifiedLoginManager.isLogin()) {
                ViewUtils.setVisibility(binding.llNoLoginParent, View.GONE);
                ViewUtils.setVisibility(binding.recyclerView, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(binding.llNoLoginParent, View.VISIBLE);
                ViewUtils.setVisibility(binding.recyclerView, View.GONE);
                showPage(true, null, false);
            }
        } else {
            ViewUtils.setVisibility(binding.llNoLoginParent, View.GONE);
            ViewUtils.setVisibility(binding.recyclerView, View.VISIBLE);
        }
        if (UnifiedLoginManager.isLogin()) {
            binding.ivUserHead.setImageResource(R.drawable.home_user_head_login);
        } else {
            binding.ivUserHead.setImageResource(R.drawable.home_user_head_logout);
        }
    }

    /**
     * The rationale is anchored on the root view, and the action runs once the group is granted.
     * The returned disposable goes to addDisposable.
     */
    public final void requestPermission(PermissionGroup group, Runnable action) {
        addDisposable(PermissionHelper.requestFragmentWithRationale(this, group, binding.getRoot(), action));
    }

    public final void checkPrivacyThen(Runnable runnable) {
        AppPrivacyHelper.checkPolicyThen(context, runnable);
    }

    @Override
    public void showWordReady(FilmDbData data, String path) {
        shareFilm(data, new File(path), false);
    }

    /**
     * Outside select mode, the entry icon is shown only for a non-empty collection; null or empty
     * hides it.
     */
    public final void updateSelectModeEntry(Collection<?> collection) {
        if (!selectMode) {
            if (CollectionUtils.isEmpty(collection)) {
                binding.ivOpenSelectMode.setVisibility(View.GONE);
            } else {
                binding.ivOpenSelectMode.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLocalFilms(List<FilmDbData> list) {
        // The grid is replaced wholesale, and the select entry follows the new list.
        filmAdapter.setItems(list);
        updateSelectModeEntry(list);
    }

    public final void onFilmItemClick(FilmDbData data, int position, int clickType, LanraVexEvent event) {
        Logger.info(TAG, "onItemClick,clickType= " + clickType + " title:" + data.getTitle());
        // The new flag is cleared through the presenter and on the object for every click type,
        // before the type is checked.
        if (presenter != null) {
            presenter.clearNewFlag(data, position);
        }
        data.setIsNewAdd(false);
        // Type 2 opens the menu and type 3 opens the film; any other type only clears the flag.
        if (clickType == 2) {
            showFilmMoreDialog(data, position);
        } else if (clickType == 3) {
            // Example: an unfinished type 102 event for this film's real name opens the export
            // screen with that event. An unfinished 101 event for it shows a message. An
            // unfinished event for another film does nothing. A null or finished event opens the
            // editor.
            if (event != null && !event.finished) {
                if (event.type == 102 && event.realName.equals(data.getRealName())) {
                    requestPermission(PermissionGroup.EXTERNAL_STORAGE, () -> openVideoExport(data, event));
                } else if (event.type == 101 && event.realName.equals(data.getRealName())) {
                    showMessageRes(R.string.film_subtitle_in_progress);
                }
            } else {
                requestPermission(PermissionGroup.EXTERNAL_STORAGE, () -> openVideoEdit(data));
            }
        }
    }

    public final void loadBanners() {
        // Banners are requested only when a presenter exists and the privacy policy is accepted.
        if (presenter != null && AppPrivacyHelper.isPolicyAccepted()) {
            presenter.loadBanners();
        }
    }

    /**
     * Menu actions are routed to onFilmMoreItemClick with the same record and position.
     */
    public final void showFilmMoreDialog(FilmDbData data, int position) {
        EditMoreDialog.newInstance(data)
                .setActionListener((dialog, index) -> onFilmMoreItemClick(data, position, dialog, index))
                .showInParentFragment(this);
    }

    // reloads the list that a finished activity may have changed
    public final void refreshOnResume() {
        // Nothing reloads until the base class reports the view initialized.
        if (viewInitialized) {
            int result = pendingResult;
            // Value 1, a finished recording: on the task tab page 1 reloads. On the film tab,
            // checking the task button fires onRecordTypeChanged, which loads page 1 itself.
            if (result == 1) {
                if (isSiTabSelected()) {
                    loadPage(1);
                } else {
                    binding.rbSi.setChecked(true);
                }
            } else if (result != 2 && result != 3) {
                if (isSiTabSelected()) {
                    if (siAdapter != null && CollectionUtils.isNotEmpty(siAdapter.getData())) {
                        refreshTaskStatus(true);
                    } else {
                        loadPage(1);
                    }
                } else {
                    loadFilmList();
                }
            } else if (!isSiTabSelected()) {
                loadFilmList();
            } else {
                binding.rbFilm.setChecked(true);
            }
        }
        // Reset even when the view was not initialized, so a result recorded then is dropped.
        pendingResult = 0;
    }

    public final void showTaskRenameDialog(SITaskListResponse.TaskInfo info, int position) {
        RenameDialogFragment.newInstance(info)
                .setRenameListener(name -> onTaskRenamed(info, position, name))
                .showInParentFragment(this);
    }

    /**
     * Type 2 opens the detail page, whose result returns to onTaskDetailResult. Type 1 opens the
     * menu in the activity. Type 3 acts only for failed tasks. Type 4 re-queries one task.
     */
    public final void onTaskItemClick(int clickType, SITaskListResponse.TaskInfo info, int position) {
        if (clickType == 2) {
            IDataUtils.sendWithMap(IDataEvent.A003_0012, null);
            taskDetailLauncher.launch(info);
        } else if (clickType == 1) {
            ClickMoreDialog.newInstance(info)
                    .setStatusListener(response -> updateAudioStatus(info, response))
                    .setOptionListener((dialog, index) -> onTaskMoreItemClick(info, position, dialog, index))
                    .showInActivity(requireActivity());
        } else if (clickType == 3) {
            if (TaskStatusUtils.isFailed(info)) {
                showFailedTaskDeleteDialog(info);
            }
        } else if (clickType == 4) {
            if (presenter != null) {
                presenter.refreshTask(info);
            }
        }
    }

    @Override
    public void showAudioDownloaded(SITaskListResponse.TaskInfo info, AudioKind kind, String path) {
        // Same handling as showWordFile: a failed share shows a toast.
        if (!FileShareTools.with(context).setShareFilePath(path).share()) {
            showToast("\u5206\u4eab\u5931\u8d25");
        }
    }

    public final void shareTask(SITaskListResponse.TaskInfo info) {
        // The link is shown through showShareLink, which ignores an empty link.
        if (presenter != null) {
            presenter.getShareLink(info);
        }
    }

    @Override
    public void showNewFilmSaved(FilmDbData data, int position) {
        if (filmAdapter != null) {
            // Replaces the item at the given position, which the presenter supplies.
            filmAdapter.setData(position, data);
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setSyncing(boolean refresh) {
        // A full redraw is done only while the task tab is showing. A true argument also restarts
        // status polling without force.
        if (siAdapter != null && isSiTabSelected()) {
            siAdapter.notifyDataSetChanged();
        }
        if (refresh) {
            refreshTaskStatus(false);
        }
    }

    public final void setPrivacyClickWithInterval(View view, long interval, View.OnClickListener listener) {
        // Clicks are throttled first, and the privacy check runs for each accepted click.
        ViewUtils.setThrottledClick(view, interval, v -> checkPrivacyThenClick(listener, v));
    }

    public final void exportAudio(SITaskListResponse.TaskInfo info, AudioKind kind) {
        if (presenter != null) {
            presenter.downloadAudio(info, kind);
        }
    }

    public final void exportTranscript(SITaskListResponse.TaskInfo info) {
        // A task offering only the bilingual type skips the picker. Otherwise the picker lists the
        // types allowed by the task's accurate status.
        if (TaskStatusUtils.isOnlyBilingual(info)) {
            if (presenter != null) {
                presenter.downloadWord(info, TranscriptType.BILINGUAL);
            }
        } else {
            SubtitleTypeDialog.newInstance(TaskStatusUtils.getAvailableTypes(info.getAccurateStatus()))
                    .setOnTypeSelectListener(type -> onTranscriptTypeSelected(info, type))
                    .showInParentFragment(this);
        }
    }

    public final void setPrivacyClick(View view, View.OnClickListener listener) {
        // Default throttle of 600 ms between accepted clicks.
        setPrivacyClickWithInterval(view, 600L, listener);
    }

    /**
     * Example: 3 of 5 items selected gives a label with 3 appended and an enabled button, and the
     * select-all icon stays unselected. With 0 selected, the plain label is shown and the button
     * is disabled.
     */
    public final void updateDeleteView() {
        int size;
        boolean allSelected;
        if (isSiTabSelected()) {
            size = siAdapter.getSelectedItems().size();
            // On the task tab, all-selected means the selected count equals the list size. The
            // film adapter decides it for itself.
            allSelected = size == siAdapter.getData().size();
        } else {
            size = filmAdapter.getSelectedItems().size();
            allSelected = filmAdapter.isAllSelected();
        }
        if (size == 0) {
            ViewUtils.setText(binding.tvDelete, "\u5220\u9664");
            binding.tvDelete.setEnabled(false);
        } else {
            ViewUtils.setText(binding.tvDelete, "\u5220\u9664\uff08" + size + "\uff09");
            binding.tvDelete.setEnabled(true);
        }
        binding.ivSelectAll.setSelected(allSelected);
    }

    public void onLoginCancel() {}

    @Override
    public void finishRefresh() {
        // Both indicators are stopped, since the caller does not say which one was running.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showFilmsDeleted(List<FilmDbData> list) {
        showToast("\u5220\u9664\u6210\u529f");
        // Deleted items are removed from the adapter's own list. Select mode is left without
        // notifying, because setItems redraws right after, and then the entry icon follows the
        // remaining items.
        List<FilmDbData> data = filmAdapter.getData();
        data.removeAll(list);
        updateSelectMode(false, false);
        filmAdapter.setItems(data);
        updateSelectModeEntry(data);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenterImpl();
    }

    /**
     * With original true, the subtitle file is shared as "<title>.srt"; with false, the given file
     * is shared.
     */
    public final void shareFilm(FilmDbData data, File file, boolean original) {
        IDataUtils.sendWithMap(IDataEvent.A004_0010, null);
        Uri uri = original ? FileUriUtils.getSrtUri(context, file, data.getTitle()) : FileUriUtils.getPlainFileUri(context, file, data);
        new SystemShare.Builder(getActivity()).setShareFileUri(uri).setContentType("file/*")
                .setTitle("\u5206\u4eab\u6211\u7684\u4f5c\u54c1\uff1a" + data.getTitle())
                .build().shareBySystem();
    }

    public final void showFailedTaskDeleteDialog(SITaskListResponse.TaskInfo info) {
        // On confirm, the failed task goes to onFailedTaskDeleteConfirm.
        ConfirmDialog.createLightWithColor("\u8bb0\u5f55\u751f\u6210\u5931\u8d25\uff0c\u662f\u5426\u5220\u9664\u8bb0\u5f55?",
                "\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d", "\u5220\u9664", getResources().getColor(R.color.film_delete_red))
                .setEnsureListener(dialog -> onFailedTaskDeleteConfirm(info, dialog)).showInParentFragment(this);
    }

    public final void showFilmDeleteDialog(List<FilmDbData> list) {
        // The same list instance reaches onFilmDeleteConfirm on confirm.
        ConfirmDialog.createLightWithColor("\u786e\u5b9a\u5220\u9664\u6240\u9009\u4f5c\u54c1\uff1f", "\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d",
                "\u5220\u9664", getResources().getColor(R.color.film_delete_red))
                .setEnsureListener(dialog -> onFilmDeleteConfirm(list, dialog)).showInParentFragment(this);
    }

    public final void showTaskDeleteDialog(List<SITaskListResponse.TaskInfo> list) {
        // On confirm, the selected tasks go to onSiDeleteConfirmed.
        ConfirmDialog.createLightWithColor("\u786e\u5b9a\u5220\u9664\u6240\u9009\u8bb0\u5f55\uff1f", "\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d",
                "\u5220\u9664", getResources().getColor(R.color.film_delete_red))
                .setEnsureListener(dialog -> onSiDeleteConfirmed(list, dialog)).showInParentFragment(this);
    }

    public final void doAfterLogin(Object tag) {
        // Only three tags continue after login; any other tag, including the subtitle login tag,
        // does nothing.
        if ("homeFragment_loginTagScanQrCode".equals(tag)) {
            startActivity(new Intent(this.context, HomeQrScanActivity.class));
        } else if ("homeFragment_SIRecording".equals(tag)) {
            // The recording screen launches first, then the enter and exit animation is set on the
            // hosting activity, but only when the context is an Activity.
            recordingLauncher.launch(null);
            Context context = this.context;
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 2130771999);
            }
        } else if ("homeFragment_loginTagH5Mall".equals(tag)) {
            // The mall contract is launched with input "1"; its result is discarded in
            // onMallResult.
            mallLauncher.launch("1");
        }
    }

    public void switchToSiTab() {
        // Checking fires onRecordTypeChanged only when the button was not already checked, so an
        // already visible task tab is not reloaded here.
        binding.rbSi.setChecked(true);
        loadBanners();
    }

    public final void requestLogin(String tag) {
        // Login starts only once the privacy policy is accepted.
        checkPrivacyThen(() -> login(tag));
    }

    @Override
    public void initView() {
        // The status view is padded by the status bar height, and refresh stays off until a tab is
        // chosen. Both adapters are created here, and initListener needs them.
        binding.viewStatus.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        binding.smartRefreshLayout.setEnableRefresh(false);
        filmAdapter = new FilmGridAdapter(context);
        siAdapter = new TaskListAdapter(context);
    }

    @Override
    public void initListener() {
        ViewUtils.setOnSingleClickListener(binding.ivUserHead, this::onUserHeadClick);
        binding.recyclerViewBanner.setOnBannerClickListener(this::onBannerClick);
        setPrivacyClick(binding.ivScanQr, this::onScanQrClick);
        setPrivacyClick(binding.clStartSi, this::onStartSiClick);
        // Video capture throttles at 1500 ms and select-all at only 10 ms; the other gated views
        // use 600 ms.
        setPrivacyClickWithInterval(binding.llVideoTake, 1500L, this::onVideoTakeClick);
        setPrivacyClick(binding.llVideoImport, this::onVideoImportClick);
        binding.rgRecordType.setOnCheckedChangeListener(this::onRecordTypeChanged);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        setPrivacyClick(binding.ivOpenSelectMode, this::onOpenSelectModeClick);
        setPrivacyClick(binding.tvCancel, this::onCancelSelectClick);
        setPrivacyClickWithInterval(binding.llSelectAll, 10L, this::onSelectAllClick);
        // Both adapters call updateDeleteView after each selection change, keeping the label and
        // select-all icon current.
        siAdapter.setOnAfterItemSelectListener(this::updateDeleteView);
        siAdapter.setOnClickItemListener(this::onTaskItemClick);
        filmAdapter.setOnAfterItemSelectListener(this::updateDeleteView);
        filmAdapter.setOnClickItemListener(this::onFilmItemClick);
        setPrivacyClick(binding.tvDelete, this::onDeleteClick);
        // The listener is tied to this fragment's lifecycle and refreshes the login view on login
        // failure.
        LoginFailureManager.getInstance().addOnLoginFailureListener(new LifecycleLoginFailureListener(this) {
            @Override
            public void onLoginFailure() {
                HomeFragment.refreshLoginViewOf(HomeFragment.this);
            }
        });
        PrivacyTool.getInstance().addObserver(this, this::onPrivacyAgreed);
        setPrivacyClick(binding.tvLogin, this::onLoginClick);
        // the screen opens on the film tab: this attaches and loads the film grid
        binding.rbFilm.setChecked(true);
    }

    public final boolean isSiTabSelected() {
        // The tab is read from the radio button, so this works only after binding exists.
        return binding.rbSi.isChecked();
    }

    @Override
    public void showPage(boolean refresh, List<SITaskListResponse.TaskInfo> list, boolean hasMore) {
        if (siAdapter != null) {
            // A refresh replaces the list (null clears it); a later page is appended only when
            // non-empty. Load-more then follows hasMore, and status polling restarts.
            if (refresh) {
                siAdapter.setItems(list);
                updateSelectModeEntry(list);
            } else if (CollectionUtils.isNotEmpty(list)) {
                siAdapter.addItems(list);
            }
        }
        binding.smartRefreshLayout.setEnableLoadMore(hasMore);
        refreshTaskStatus(false);
    }

    @Override
    public void showBanners(List<HomeBannerResponse.Banner> list) {
        binding.recyclerViewBanner.setList(list);
        // The banner strip is hidden for a null or empty list.
        ViewUtils.setVisibility(binding.recyclerViewBanner, CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events arrive for the fragment's whole life and
        // not just while the view exists.
        EventBus.getDefault().register(this);
        HardwareTool.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        binding = FilmFragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order: login state first, then pending activity results, then banners once a presenter
        // exists and the view is initialized.
        refreshLoginView();
        refreshOnResume();
        if (presenter != null && viewInitialized) {
            loadBanners();
        }
    }

    @Override
    public void onTaskUpdated(SITaskListResponse.TaskInfo info) {
        // Presenter callback for a changed task, applied through updateTask with its login check.
        updateTask(info);
    }

    @Override
    public void onSessionChanged(Object tag) {
        // The tag given to loginFromFragment is routed to doAfterLogin.
        doAfterLogin(tag);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Every start that passes through this override leaves select mode first, for example the
        // QR scan screen.
        updateSelectMode(false, true);
        super.startActivity(intent, options);
    }

    @Override
    public void showShareLink(String link) {
        // An empty link is ignored; otherwise it goes to the system share.
        if (!TextUtils.isEmpty(link)) {
            FileShareTools.shareLink(link, requireContext());
        }
    }

    @Override
    public void showTasksDeleted(List<SITaskListResponse.TaskInfo> list) {
        // Same flow as film deletion, plus an empty remaining list triggers a reload of page 1.
        showToast("\u5220\u9664\u6210\u529f");
        if (siAdapter != null) {
            List<SITaskListResponse.TaskInfo> data = siAdapter.getData();
            data.removeAll(list);
            updateSelectMode(false, false);
            siAdapter.setItems(data);
            updateSelectModeEntry(data);
            if (CollectionUtils.isEmpty(data)) {
                loadPage(1);
            }
        }
    }
}
