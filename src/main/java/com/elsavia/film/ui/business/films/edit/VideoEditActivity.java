/*
 * Runs a video editing screen that plays one film item with ExoPlayer and lets the user edit,
 * recognize, translate, style, delete and export its subtitles. The activity holds the shared
 * state: filmData, the working subtitleList copied from subtitleInfo, the current subtitle, the
 * player, the page mode and the measured container and video sizes. A timer tick reads the player
 * position and sends it through seekTo, which moves the batch-edit list, the time ruler and the
 * displayed subtitle together. User seeks from the seek bar, ruler or subtitle lists go through
 * onProgressChanged, which seeks the player first and then does the same sync. Subtitle changes
 * are written back into the list and saved off the main thread, while the presenter handles
 * network work such as recognition, translation, promotions and downloads.
 */
package com.elsavia.film.ui.business.films.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.elsavia.framework.network.NetworkManager;
import com.elsavia.film.R;
import com.elsavia.film.base.tool.SoftKeyboardTool;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.MediaFilterType;
import com.elsavia.film.data.entity.media.MediaFrameRateType;
import com.elsavia.film.data.entity.media.MediaResolutionType;
import com.elsavia.film.data.entity.media.MediaSizeRatioType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.databinding.ActivityVideoEditBinding;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.tool.privacy.AppPrivacyHelper;
import com.elsavia.film.ui.business.films.edit.layout.display.SubtitleTextListener;
import com.elsavia.film.ui.business.films.edit.transfer.progress.NonRealTimeTransferProgressDialog;
import com.elsavia.film.ui.business.films.export.VideoExportActivity;
import com.elsavia.film.ui.business.films.language.FilmLanguage;
import com.elsavia.film.ui.business.films.language.FilmLanguageChooseDialog;
import com.elsavia.film.ui.business.films.language.TranslateLanguageSelectDialog;
import com.elsavia.film.ui.business.home.film.rename.FilmRenameDialog;
import com.elsavia.film.ui.business.order.create.OrderCreateActivity;
import com.elsavia.film.ui.widget.VideoPlayerTimer;

import app.util.Logger;
import collection.CollectionUtils;
import json.JsonUtils2;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ui.ViewUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import film.export.dialog.ExportOptionDialog;
import film.export.dialog.MediaParameterDialog;
import app.common.FileUriUtils;
import app.common.ShareHelper;
import app.subtitle2.SubtitleTransferHelper;
import org.greenrobot.eventbus.EventBus;
import listeners.OnSubtitleClickListener;
import app.error.ErrorLogConsumer;
import app.log.DebugLog;
import app.log.PrefsUtils;
import listener.SimpleSeekBarChangeListener;
import storage.FileCounter;
import sb.FilmOrderHelper;
import com.google.android.exoplayer2.video.VideoSize;
import player.PlayerFactory;
import tc.FilterSelectDialog;
import render.SurfaceCallback;
import android.view.Surface;
import netstate.NetworkAwareOwner;
import app.media2.MediaFileUtils;
import app.media2.MediaParamUtils;
import app.media2.MimeTypeUtils;
import app.media2.UriUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import app.subtitle3.SubtitleStyles;
import app.subtitle3.SubtitleFileHelper;
import app.account.SessionListener;
import app.account.AccountManager2;
import app.dialog3.ConfirmDialog;
import com.elsavia.film.tool.login.LoginHelper;
import app.log.NetworkUtils;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoEditActivity extends BaseActivity<VideoEditView, VideoEditPresenter> implements VideoEditView,
      SessionListener, Player.Listener, NetworkAwareOwner {

    /**
     * Log tag used by the Logger and DebugLog calls in this activity.
     */
    public static final String TAG = "VideoEditActivity";
    /**
     * Working copy of the subtitles, filled by setSubtitleInfo and changed in place by edits and
     * deletions. It is final, so every view that was given this list sees later removeAll and set
     * calls on it.
     */
    public final List<SubtitleEntity> subtitleList = new ArrayList<>();
    /**
     * Item being edited, read from the launch intent in initView; most methods return early while
     * it is null.
     */
    public FilmDbData filmData;
    public SubtitleInfo subtitleInfo;
    /**
     * Current player. releasePlayer sets it to null and initPlayer creates a new one, so callers
     * check it for null before use.
     */
    public ExoPlayer exoPlayer;
    public ActivityVideoEditBinding binding;
    /**
     * Tracks the play state set by pauseOrStartVideo. Click handlers flip it, and startTimer reads
     * it to decide whether a new timer starts.
     */
    public boolean isPlaying;
    public MediaResolutionType resolutionType;
    public MediaFrameRateType frameRateType;
    /**
     * True when the duration is one hour or more, and passed to formatTime so long films get a
     * longer time format.
     */
    public boolean isLongVideo = false;
    /**
     * Set by the preview controller's size callback and required, with videoSize, before
     * updateVideoScale does anything.
     */
    public Size containerSize;
    public Size videoSize;
    /**
     * Mode to go back to when subtitle input (mode 3) is left; setPageMode stores the old mode
     * here on every real change.
     */
    public int previousPageMode;
    /**
     * 字幕输入模式下循环播放的时间段
     */
    public LongPair pageTimeRange;
    /**
     * 页面模式：1 普通，2 批量编辑，3 字幕输入，4 全屏
     */
    public int pageMode = 1;
    public MediaSizeRatioType sizeRatioType;
    /**
     * Result of the promotion query; a free state skips the order screen in
     * onRecognizeLanguageChosen and is passed to the transfer dialog.
     */
    public boolean isFree = false;
    /**
     * Created on first use in showTranslateDialog and kept, so the same dialog instance is shown
     * again later.
     */
    public FilmLanguageChooseDialog languageDialog = null;
    public VideoPlayerTimer playerTimer;
    /**
     * Subtitle that covers the current play position or was last picked in a list; text edits and
     * font style saves apply to it, and mode 3 loops over its time span.
     */
    public SubtitleEntity currentSubtitle;
    /**
     * Allows one player rebuild after a playback error; nothing in this class sets it back to
     * true.
     */
    public boolean canRetryPlay = true;
    /**
     * Set while the resolution dialog is open and cleared 100 ms after it closes, so quick
     * repeated taps cannot open a second dialog.
     */
    public boolean resolutionDialogShowing = false;
    public boolean filterDialogShowing = false;
    /**
     * Remembers that the network dropped, so only a reconnect after a loss refreshes the promotion
     * state.
     */
    public boolean isNetworkLost = false;
    /**
     * Owns the preview views and rendering surface; onVideoSizeChanged, filters, size ratio and
     * the audio background image all go through it.
     */
    public MediaPreviewController videoEditor;

    /**
     * Opens the editor only when checkMediaFile accepts the item; a null activity or a rejected
     * file does nothing.
     */
    public static void start(Activity activity, FilmDbData data) {
        if (activity == null) {
            return;
        }
        if (MediaFileUtils.checkMediaFile(data,
              true, false)) {
            Intent intent = new Intent(activity, VideoEditActivity.class);
            // The extra key must match the one initView reads, otherwise filmData stays null and
            // the screen shows nothing.
            intent.putExtra("filmDataExtras", data);
            activity.startActivity(intent);
        }
    }

    /**
     * Same as start, but launched through the fragment so the fragment's context is used; it
     * returns when the fragment is detached and has no context.
     */
    public static void startFromFragment(Fragment fragment, FilmDbData data) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (MediaFileUtils.checkMediaFile(data,
              true, false)) {
            Intent intent = new Intent(context, VideoEditActivity.class);
            intent.putExtra("filmDataExtras", data);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // View binding is created here, before any other callback, because every other method
        // reads binding.
        binding = ActivityVideoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public VideoEditPresenter createPresenter() {
        return new VideoEditPresenterImpl();
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * Refreshes the free-promotion state once data is ready; the same query runs again after a
     * login change or a network reconnect.
     */
    @Override
    public void onDataReady() {
        queryNonRttFreeState();
    }

    /**
     * Reads the launch item and fills the title bar, the parameter label, the time labels, the
     * ruler and the subtitle layouts from it, then builds the player.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            filmData = intent.getParcelableExtra("filmDataExtras");
        }
        if (filmData != null) {
            long duration = filmData.getDuration();
            // 3600000 ms is one hour, so a 59:59 clip is short and a 60:00 clip is long.
            isLongVideo = duration >= 3600000L;
            ViewUtils.setText(binding.tvVideoName, filmData.getTitle());
            sizeRatioType = MediaSizeRatioType.fromName(filmData.getMediaSizeRatioTypeName());
            resolutionType = MediaParamUtils.getResolution(filmData);
            // 4K is shown and passed on as 1080p, so the editor never starts with 4K selected.
            if (resolutionType == MediaResolutionType.P4K) {
                resolutionType = MediaResolutionType.P1080;
            }
            frameRateType = MediaParamUtils.getFrameRate(filmData);
            ViewUtils.setText(binding.tvVideoResolution, resolutionType.getName());
            String totalTime = MediaFileUtils.formatTime(duration, isLongVideo);
            ViewUtils.setText(binding.tvVideoTotalTime, totalTime);
            ViewUtils.setText(binding.tvFullVideoTotalTime, totalTime);
            binding.filmTimeRulerLayout.setFilmData(filmData);
            binding.filmTimeRulerLayout.setOnSubtitleChangeListener(this::onSubtitleChanged);
            // Audio items have no picture to filter, so the filter button is swapped for the
            // background image picker.
            if (filmData.getMediaTypeValue() == MediaFileType.AUDIO.getValue()) {
                binding.ivVideoFilter.setVisibility(View.GONE);
                binding.ivAudioSelectBackground.setVisibility(View.VISIBLE);
            }
            else {
                binding.ivVideoFilter.setVisibility(View.VISIBLE);
                binding.ivAudioSelectBackground.setVisibility(View.GONE);
                // Filter button is dimmed to 0.6 alpha when the MIME type has no filter support;
                // onFilterClick then only shows a message.
                binding.ivVideoFilter.setAlpha(MimeTypeUtils.supportsFilter(filmData.getMimeType()) ? 1.0F : 0.6F);
            }
            binding.subtitleDisplayLayout.setSubtitleInputLayout(binding.subtitleInputLayout);
            binding.subtitleDisplayLayout.setFilmData(filmData);
            setSubtitleLanguageShowType(filmData.getSubtitleLanguageShowType());
            // The seek bar counts in 100 ms steps: a 125000 ms film gives max 1250, and progress
            // 437 stands for 43700 ms.
            int max = (int) (duration / 100L);
            binding.seekBarPlayTime.setMax(max);
            binding.seekBarPlayTime.setProgress(0);
        }
        initPlayer();
    }

    @Override
    public void initData() {
        // Clears the changed flag so only edits made on this screen count, then starts pending
        // recognition and loads subtitles.
        if (filmData != null) {
            filmData.setChanged(false);
            // The AI subtitle and translate buttons are dimmed while a subtitle task is recorded
            // in preferences.
            updateTabAlpha(!isSubtitleTaskRunning());
            // A recognition flagged as started but not done resumes here, and only when a
            // recognition language is set.
            if (filmData.getIsStartNonRealSub() && !TextUtils.isEmpty(filmData.getRecognizeLan())) {
                if (presenter != null) {
                    presenter.startRecognize(filmData);
                }
            }
            boolean hasSubtitle = MediaFileUtils.hasSubtitle(filmData);
            showSubtitle(hasSubtitle);
            // Local subtitles are read from storage; otherwise the presenter fetches them from the
            // server.
            if (hasSubtitle) {
                loadSubtitleInfo();
            }
            else if (!filmData.getIsSubtitleDeleted() & !TextUtils.isEmpty(filmData.getMediaCode())
                  & UnifiedLoginManager.isLogin()
                  & TextUtils.equals(AccountManager2.getInstance().getPhone2(), filmData.getUserPhone())) {
                if (presenter != null) {
                    presenter.querySrtSubtitle(filmData);
                }
            }
        }
    }

    /**
     * Wires every click, seek and subtitle callback of the layouts to this activity;
     * subtitleDisplayLayout reports edit start, saved text, play taps and font styles back here.
     */
    @Override
    public void onViewReady() {
        // Registers for network changes, which arrive in onNetworkChanged.
        NetworkManager.getInstance().register(this);
        ViewUtils.setOnClick(binding.ivBack, this::onBackClick);
        ViewUtils.setOnClick(binding.tvVideoName, this::onRenameClick);
        ViewUtils.setOnClick(binding.rlVideoResolutionParent, this::onResolutionClick);
        ViewUtils.setOnClick(binding.tvVideoExport, this::onExportClick);
        ViewUtils.setOnClick(binding.ivMoreFunction, this::onMoreFunctionClick);
        binding.subtitleDisplayLayout.setOnStartEditSubtitleListener(this::startEditSubtitle);
        binding.subtitleDisplayLayout.setOnSubtitleChangeSaveListener(this::onSubtitleChangeSaved);
        binding.subtitleDisplayLayout.setOnClickPlayVideoListener(this::onClickPlayVideo);
        binding.subtitleDisplayLayout.setOnSaveSubtitleFontStyleListener(this::onSaveFontStyle);
        // Cast picks the simplified seek bar listener interface so a method reference can serve as
        // OnSeekBarChangeListener.
        binding.seekBarPlayTime.setOnSeekBarChangeListener(
              (SimpleSeekBarChangeListener) this::onSeekBarProgressChanged);
        View[] playViews = new View[2];
        playViews[0] = binding.ivVideoPaly;
        playViews[1] = binding.ivFullVideoPaly;
        // Both play buttons, normal and full screen, share one throttled handler so a fast double
        // tap does not toggle play twice.
        ViewUtils.setThrottledClicks(playViews, 3L, this::onPlayClick);
        ViewUtils.setThrottledClick(binding.tvSubtitleLanguage, 2L, this::onSubtitleLanguageClick);
        ViewUtils.setOnClick(binding.ivVideoFilter, this::onFilterClick);
        ViewUtils.setOnClick(binding.ivAudioSelectBackground, this::onAudioSelectClick);
        ViewUtils.setOnClick(binding.ivFullScreen, this::onFullScreenClick);
        ViewUtils.setOnClick(binding.ivFullScreenExit, this::onFullScreenExitClick);
        binding.filmTimeRulerLayout.setOnRulerScrollListener(this::onRulerScroll);
        // Handles taps on a subtitle in the time ruler: it pauses, selects the subtitle in the
        // display layout and seeks only when needed.
        binding.filmTimeRulerLayout.setOnSubtitleClickListener(new OnSubtitleClickListener() {
            @Override
            public void onSubtitleClick(boolean isTranslate, SubtitleEntity entity, String id) {
                Logger.debug("SubtitleViewGroup", "从Adapter中转发来到Activity的字幕点击事件");
                if (exoPlayer == null) {
                    return;
                }
                // The position is read before pausing and is used to decide whether a seek is
                // needed.
                long currentPosition = exoPlayer.getCurrentPosition();
                if (isPlaying) {
                    pauseOrStartVideo(false);
                }
                binding.subtitleDisplayLayout.setCheckedID(id);
                binding.subtitleDisplayLayout.clickSubtitle(isTranslate);
                // The check uses a half-open span, so with a subtitle from 1000 to 2500 ms a
                // position of 2500 counts as outside and seeks to 1000.
                if (entity.getStartTime() <= currentPosition && currentPosition < entity.getEndTime()) {
                    Logger.debug("SubtitleViewGroup", "当前被点击的字幕处于焦点中=");
                }
                else {
                    Logger.debug("SubtitleViewGroup", "当前被点击的字幕处于焦点之外");
                    long start = entity.getStartTime();
                    // Seek bar and player move to the subtitle start, and batch edit, ruler and
                    // current subtitle are synced through onProgressChanged.
                    binding.seekBarPlayTime.setProgress((int) (start / 100L));
                    onProgressChanged(start, true, true, true);
                }
            }

            // Selection without a click only marks the subtitle as checked in the display layout;
            // it does not seek.
            @Override
            public void onSubtitleChecked(String id) {
                binding.subtitleDisplayLayout.setCheckedID(id);
            }
        });
        binding.subtitleDisplayLayout.setSubtitleDisplayClickListener(this::onSubtitleDisplayClick);
        binding.subtitleBatchEditLayout.setEditClickListener(this::onSubtitleBatchEdit);
        ViewUtils.setOnClick(binding.clSubtitleAiParent, this::onAiSubtitleClick);
        ViewUtils.setOnClick(binding.llSubtitleTranslateParent, this::onTranslateClick);
        ViewUtils.setOnClick(binding.llSubtitleBatchEditParent, this::onBatchEditClick);
        ViewUtils.setOnClick(binding.llSubtitleClearParent, this::onClearSubtitleClick);
        binding.subtitleInputLayout.setOnViewSizeChangeListener(this::onSubtitleInputSizeChange);
    }

    /**
     * The preview controller is attached again and the timer is rebuilt, which starts at once only
     * if isPlaying is still true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoEditor != null) {
            videoEditor.onAttach();
        }
        startTimer();
    }

    @Override
    public void onPause() {
        // Pausing first keeps the icons, keep-screen-on flag and timer in step with the stopped
        // player before the activity pauses.
        pauseOrStartVideo(false);
        super.onPause();
        stopTimer();
        // Posts filmData as a sticky event, so subscribers registered later still receive the
        // latest state of the item.
        EventBus.getDefault().postSticky(filmData);
        if (videoEditor != null) {
            videoEditor.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and removes preview views; the timer is stopped too so no tick
        // reaches a released player.
        releasePlayer(true);
        stopTimer();
    }

    /**
     * Back leaves subtitle input (after cancelling the edit) or full screen first; only in normal
     * and batch-edit mode does it close the activity.
     */
    @Override
    public void onBackPressed() {
        if (pageMode == 3) {
            binding.subtitleDisplayLayout.cancelEdit();
            setPageMode(previousPageMode);
        }
        else if (pageMode == 4) {
            setPageMode(1);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        SoftKeyboardTool.closeKeyboard(this);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 100 is the order screen started in onRecognizeLanguageChosen; its
            // result carries the language, script choice, cards and payment type needed to start
            // the transfer.
            if (requestCode == 100) {
                if (data != null) {
                    exportWithLanguage(data.getParcelableExtra("translateLanExtras"),
                          data.getBooleanExtra("isTraditionalExtras", false),
                          data.getParcelableArrayListExtra("selectCardListExtras"), null, false,
                          data.getIntExtra("paymentMethodTypeExtras", -1));
                }
            }
            else if (requestCode == 101 && data != null) {
                String path = UriUtils.getPath(this, data.getData());
                if (videoEditor != null) {
                    videoEditor.setAudioIcon(path, false);
                }
            }
        }
    }

    /**
     * 显示或隐藏加载中
     */
    @Override
    public void showLoading(boolean show, int messageRes) {
        // Shows the loading view and runs a linear rotation on its image; hiding clears the
        // animation so it does not keep running off screen.
        binding.llLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.film_e_loading_rotate);
            animation.setInterpolator(new LinearInterpolator());
            binding.ivLoadingImg.startAnimation(animation);
        }
        else {
            binding.ivLoadingImg.clearAnimation();
        }
    }

    /**
     * Saves a recognition or translation result on an io thread, then applies it on the main
     * thread in onSubtitleResultSaved.
     */
    @Override
    public void showSubtitleContent(List<SubtitleResultContent> list, boolean isShowTranslate) {
        if (filmData == null) {
            return;
        }
        // saveSubtitleResult changes filmData and writes files, so it must not run on the main
        // thread; the disposable is tracked so it ends with the activity.
        addDisposable(Observable.fromCallable(() -> saveSubtitleResult(isShowTranslate, list))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::onSubtitleResultSaved, new ErrorLogConsumer()));
    }

    /**
     * Takes a new recognition result: stores its language, translation type and media code, clears
     * the deleted and pending flags, marks the item changed and shows the content.
     */
    @Override
    public void openSubtitleEditor(String recognizeLan, int translateType, List<SubtitleResultContent> list,
                                   String mediaCode) {
        if (filmData != null) {
            filmData.setRecognizeLan(recognizeLan);
            filmData.setTranslateType(translateType);
            filmData.setIsDeleted(false);
            filmData.setIsSubtitleDeleted(false);
            filmData.setIsStartNonRealSub(false);
            filmData.setChanged(true);
            filmData.setMediaCode(mediaCode);
            showSubtitleContent(list, false);
        }
        // Tabs go back to full alpha because the task that dimmed them has finished.
        updateTabAlpha(true);
    }

    /**
     * Shows the free tag only while the promotion is valid, and stores the state for the order
     * check.
     */
    @Override
    public void onNonRttFreeValid(boolean isFree) {
        this.isFree = isFree;
        if (isFree) {
            binding.ivFreeTag.setVisibility(View.VISIBLE);
        }
        else {
            binding.ivFreeTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPromotionUpdated() {
        updateTranslateViews();
    }

    /**
     * The downloaded file is shared at once through the system share sheet.
     */
    @Override
    public void onDownloadSuccessView(String path) {
        shareFile(new File(path), false);
    }

    /**
     * A login or account change can alter the promotion, so it is queried again.
     */
    @Override
    public void onSessionChanged(Object result) {
        queryNonRttFreeState();
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        Logger.info(TAG, "onNetworkChanged->isConnected=" + isConnected);
        // The first connected callback after start does nothing; only a reconnect after a recorded
        // loss queries again.
        if (isConnected) {
            if (isNetworkLost) {
                queryNonRttFreeState();
            }
            isNetworkLost = false;
        }
        else {
            isNetworkLost = true;
        }
    }

    /**
     * Forwards the decoded video size to the preview controller, which reports container and
     * display sizes back through the size listener.
     */
    @Override
    public void onVideoSizeChanged(VideoSize size) {
        if (videoEditor != null) {
            videoEditor.onVideoSizeChanged(size);
        }
        DebugLog.debug("onVideoSizeChanged width = " + size.width + " height = " + size.height);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        DebugLog.debug("exoPlayerListener  playbackState=" + state);
        // At the end playback rewinds to 0 and pauses, and the seek bar resets.
        if (state == Player.STATE_ENDED) {
            onProgressChanged(0L, true, true, true);
            pauseOrStartVideo(false);
            binding.seekBarPlayTime.setProgress(0);
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    /**
     * The first error rebuilds the player from scratch once; every later error only shows a
     * message.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        DebugLog.error("onPlayerError " + error.getMessage());
        if (canRetryPlay) {
            releasePlayer(true);
            initPlayer();
            canRetryPlay = false;
        }
        else {
            showMessage("视频不支持或损坏，请重试");
        }
    }

    /**
     * Presenter answers through onNonRttFreeValid and onPromotionUpdated.
     */
    public final void queryNonRttFreeState() {
        if (presenter != null) {
            presenter.queryPromotion();
        }
    }

    /**
     * A non-empty stored task record means a subtitle task is running; the AI subtitle, translate
     * and tab alpha checks all use this.
     */
    public final boolean isSubtitleTaskRunning() {
        return !TextUtils.isEmpty(PrefsUtils.getString("RECORD_SUBTITLE_SINGLE_TASK"));
    }

    /**
     * Runs the action only after storage permission is granted, with the rationale shown over the
     * root view.
     */
    public final void checkStoragePermission(Runnable runnable) {
        addDisposable(PermissionHelper.requestActivityWithRationale(this, PermissionGroup.EXTERNAL_STORAGE, binding.getRoot(), runnable));
    }

    /**
     * The privacy policy check comes first; login starts only after it passes.
     */
    public final void checkLoginAndPrivacy() {
        AppPrivacyHelper.checkPolicyThen(this, this::requestLogin);
    }

    private void requestLogin() {
        // This activity is the session listener, so a completed login arrives in onSessionChanged.
        UnifiedLoginManager.getInstance().login(this, "VideoEditActivity_loginTag", this);
    }

    /**
     * Builds a new player for the item's play path and a new preview controller. The player is
     * prepared only when the preview calls start, after its surface is set.
     */
    public final void initPlayer() {
        if (filmData == null) {
            return;
        }
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(MediaFileUtils.getPlayPath(filmData)));
        exoPlayer = PlayerFactory.create(this);
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.addListener(this);
        isPlaying = false;
        // Any old controller is released before a new one replaces it, which matters when
        // onPlayerError rebuilds the player.
        if (videoEditor != null) {
            videoEditor.release();
        }
        // The ready listener pauses, so playback waits for a tap; the ratio and size listeners
        // feed the layout scaling.
        videoEditor = new MediaPreviewController(this, binding.clContent, filmData)
              .setReadyListener(this::pauseVideo)
              .setRatioListener((sizeRatio, size) -> onVideoSizeAdded(sizeRatio, size))
              .setSizeListener((container, video) -> onVideoSizeChanged(container, video));
        // The local copy binds the surface callback to this player instance even if exoPlayer is
        // replaced or set to null later.
        ExoPlayer player = exoPlayer;
        videoEditor.createPreview(binding.videoContainer, new SurfaceCallback() {
            @Override
            public void setSurface(Surface surface) {
                player.setVideoSurface(surface);
            }

            @Override
            public void start() {
                player.prepare();
            }
        });
    }

    /**
     * Stops and releases the player and drops the listener. removeViews also clears the preview;
     * export passes false to release playback while keeping the views.
     */
    public final void releasePlayer(boolean removeViews) {
        if (removeViews) {
            if (videoEditor != null) {
                videoEditor.removeViews();
            }
            binding.videoContainer.removeAllViews();
        }
        if (exoPlayer != null) {
            // The listener is removed before stop so the stop and release do not send state
            // callbacks back into this activity.
            exoPlayer.removeListener(this);
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Stops any old timer first, so only one timer ticks at a time; a new timer only starts at
     * once when already playing, otherwise pauseOrStartVideo starts it.
     */
    public final void startTimer() {
        stopTimer();
        playerTimer = new VideoPlayerTimer();
        playerTimer.setCallback(this::onTimerTick);
        if (isPlaying) {
            playerTimer.start();
        }
    }

    public final void stopTimer() {
        if (playerTimer != null) {
            playerTimer.removeCallback();
            playerTimer.stop();
            playerTimer = null;
        }
    }

    /**
     * Sets the play state and keeps both play icons, the keep-screen-on flag, the timer, the
     * subtitle layout and the ruler in step with it; without a player it only logs.
     */
    public final void pauseOrStartVideo(boolean play) {
        if (exoPlayer == null) {
            DebugLog.error("pauseOrStartVideo exoPlayer is NULL!");
            return;
        }
        this.isPlaying = play;
        if (play) {
            binding.ivVideoPaly.setImageResource(R.drawable.ic_player_pause);
            binding.ivFullVideoPaly.setImageResource(R.drawable.ic_player_pause);
            binding.videoContainer.setKeepScreenOn(true);
            if (playerTimer != null) {
                playerTimer.start();
            }
            // 已播放结束时从头开始
            if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                exoPlayer.seekTo(0L);
            }
        }
        else {
            binding.ivVideoPaly.setImageResource(R.drawable.ic_player_play);
            binding.ivFullVideoPaly.setImageResource(R.drawable.ic_player_play);
            binding.videoContainer.setKeepScreenOn(false);
            if (playerTimer != null) {
                playerTimer.stop();
            }
        }
        exoPlayer.setPlayWhenReady(play);
        binding.subtitleDisplayLayout.setPlayWhenReady(play);
        // The ruler gets the position together with the state so it can anchor its scrolling.
        binding.filmTimeRulerLayout.setPlayState(play, exoPlayer.getCurrentPosition());
    }

    private void pauseVideo() {
        pauseOrStartVideo(false);
    }

    /**
     * Switches the bottom panel for the mode (1 normal, 2 batch edit, 3 input, 4 full screen) and
     * relayouts the video. Setting the same mode returns early, so previousPageMode is not
     * overwritten by itself.
     */
    public final void setPageMode(int mode) {
        int currentMode = this.pageMode;
        if (currentMode == mode) {
            return;
        }
        previousPageMode = currentMode;
        this.pageMode = mode;
        if (mode == 2) {
            binding.llTitleParent.setVisibility(View.VISIBLE);
            binding.llNormalBottom.setVisibility(View.GONE);
            binding.subtitleInputLayout.setVisibility(View.GONE);
            binding.subtitleBatchEditLayout.setVisibility(View.VISIBLE);
            binding.llFullScreenBottom.setVisibility(View.GONE);
            // Only subtitle input loops over a time range; every other mode clears it so the timer
            // goes back to normal syncing.
            pageTimeRange = null;
        }
        else if (mode == 3) {
            binding.llTitleParent.setVisibility(View.VISIBLE);
            binding.llNormalBottom.setVisibility(View.GONE);
            binding.subtitleInputLayout.setVisibility(View.VISIBLE);
            binding.subtitleBatchEditLayout.setVisibility(View.GONE);
            binding.llFullScreenBottom.setVisibility(View.GONE);
            // Entering input mode loops over the current subtitle's span; with no current subtitle
            // the range stays null, so play taps in mode 3 do nothing.
            if (currentSubtitle != null) {
                pageTimeRange = new LongPair(currentSubtitle.getStartTime(), currentSubtitle.getEndTime());
            }
        }
        else if (mode == 4) {
            binding.llTitleParent.setVisibility(View.GONE);
            binding.llNormalBottom.setVisibility(View.GONE);
            binding.subtitleInputLayout.setVisibility(View.GONE);
            binding.subtitleBatchEditLayout.setVisibility(View.GONE);
            binding.llFullScreenBottom.setVisibility(View.VISIBLE);
            pageTimeRange = null;
        }
        else {
            binding.llTitleParent.setVisibility(View.VISIBLE);
            binding.llNormalBottom.setVisibility(View.VISIBLE);
            binding.subtitleInputLayout.setVisibility(View.GONE);
            binding.subtitleBatchEditLayout.setVisibility(View.GONE);
            binding.llFullScreenBottom.setVisibility(View.GONE);
            pageTimeRange = null;
        }
        binding.subtitleDisplayLayout.onVideoStateChanged(mode);
        updateLayoutDelayed();
    }

    /**
     * Posting defers the scale until after the next layout pass, so getMeasuredHeight sees the
     * panel that setPageMode just made visible.
     */
    public final void updateLayoutDelayed() {
        binding.clVideoParent.post(this::updateVideoScale);
    }

    /**
     * 按当前底部面板高度缩放视频区域
     */
    private void updateVideoScale() {
        // Scales the video area to fit above the bottom panel of the current mode. Example:
        // container 1080x2000, panel 500, video 1000x1500 gives min(1500/1500, 1080/1000) = 1.0
        // and a shift up of 250.
        if (containerSize == null || videoSize == null) {
            return;
        }
        int bottomHeight = 0;

        if (pageMode == 1) {
            bottomHeight = binding.llNormalBottom.getMeasuredHeight();
        }
        else if (pageMode == 2) {
            bottomHeight = binding.subtitleBatchEditLayout.getMeasuredHeight();
        }
        else if (pageMode == 3) {
            bottomHeight = binding.subtitleInputLayout.getMeasuredHeight();
        }
        else if (pageMode == 4) {
            bottomHeight = binding.llFullScreenBottom.getMeasuredHeight();
        }

        int videoWidth = videoSize.getWidth();
        int videoHeight = videoSize.getHeight();
        int containerHeight = containerSize.getHeight();
        int containerWidth = containerSize.getWidth();

        // A zero video size would divide by zero, so scaling is skipped until real sizes arrive.
        if (videoWidth > 0 && videoHeight > 0) {
            float scale = Math.min((containerHeight - bottomHeight) * 1f / videoHeight,
                    containerWidth * 1f / videoWidth);
            binding.clVideoParent.setScaleX(scale);
            binding.clVideoParent.setScaleY(scale);
            // The subtitle overlay gets the same scale so the text keeps its place and size
            // relative to the picture.
            binding.subtitleDisplayLayout.setViewScale(scale);
            // Moving up by half the panel height centers the scaled video in the space above the
            // panel.
            binding
                    .clVideoParent
                    .setTranslationY(-Math.abs(bottomHeight / 2f));
        }
    }

    /**
     * The old size is passed along with the new one before the field changes, so the subtitle
     * layout can rescale positions from one size to the other.
     */
    private void onVideoSizeAdded(MediaSizeRatioType sizeRatio, Size videoSize) {
        binding.subtitleDisplayLayout.onVideoSizeChanged(this.videoSize, videoSize);
        this.videoSize = videoSize;
        sizeRatioType = sizeRatio;
        updateLayoutDelayed();
    }

    private void onVideoSizeChanged(Size containerSize, Size videoSize) {
        this.containerSize = containerSize;
        this.videoSize = videoSize;
        binding.subtitleDisplayLayout.setVideoShowSize(videoSize);
        updateLayoutDelayed();
    }

    /**
     * Runs on each timer tick while playing: it syncs subtitles to the player position, loops in
     * input mode and updates the time labels and seek bar.
     */
    private void onTimerTick(long currentTime) {
        if (exoPlayer == null) {
            DebugLog.error("setUpTimer  exoPlayer is null");
            return;
        }
        long progress = exoPlayer.getCurrentPosition();
        long duration = exoPlayer.getDuration();
        // A negative duration means the player does not know the length yet, so the tick is
        // skipped.
        if (duration < 0) {
            return;
        }
        DebugLog.debug("setUpTimer  position=" + progress + ", duration=" + duration);

        // Position can briefly exceed the duration; then subtitle sync is skipped, though the
        // labels still show the clamped time.
        if (progress <= duration) {
            if (pageTimeRange != null) {
                // 超出时间段结尾时暂停并回到开头
                if (progress >= pageTimeRange.getSecond()) {
                    pauseOrStartVideo(false);
                    onProgressChanged(pageTimeRange.getFirst(), false, false, false);
                }
            }
            else {
                // Ruler and batch-edit list follow playback here, so the view keeps moving while
                // the video plays.
                seekTo(progress, true, true);
            }
        }

        String timeText = MediaFileUtils.formatTime(Math.min(progress, duration), isLongVideo);
        ViewUtils.setText(binding.tvVideoPlayTime, timeText);
        ViewUtils.setText(binding.tvFullVideoPlayTime, timeText);
        // The max is set again each tick because the player's duration can differ from the stored
        // one used in initView.
        binding.seekBarPlayTime.setMax((int) (duration / 100L));
        binding.seekBarPlayTime.setProgress((int) (progress / 100L));
    }

    /**
     * 同步批量编辑、时间轴与当前字幕到给定时间
     */
    public final void seekTo(long time, boolean updateBatchEdit, boolean updateRuler) {
        if (updateBatchEdit) {
            binding.subtitleBatchEditLayout.requestCurrentIndex(time);
        }
        if (updateRuler) {
            binding.filmTimeRulerLayout.updatePlayTime(time);
        }
        // The linear search over the subtitles runs on the calling thread, where the list is
        // changed. The result arrives through onSubtitleIndexFound.
        addDisposable(Observable.fromCallable(() -> findSubtitleIndex(time))
              .subscribeOn(Schedulers.trampoline())
              .observeOn(Schedulers.trampoline())
              .subscribe(this::onSubtitleIndexFound, new ErrorLogConsumer()));
    }

    /**
     * Returns the first subtitle whose half-open span [start, end) holds the time, or -1. With
     * spans 0–1000 and 1000–2000, a time of 1000 gives index 1.
     */
    private Integer findSubtitleIndex(long progress) throws Exception {
        for (int i = 0; i < subtitleList.size(); i++) {
            SubtitleEntity subtitle = subtitleList.get(i);
            if (progress < subtitle.getStartTime() || progress >= subtitle.getEndTime()) {
                continue;
            }
            // 找到位置
            return i;
        }

        return -1;
    }

    private void onSubtitleIndexFound(Integer pos) throws Throwable {
        // The index is checked against the list once more. -1 means no subtitle covers the time.
        setCurrentSubtitle(pos >= 0 && pos < subtitleList.size() ? subtitleList.get(pos) : null);
    }

    /**
     * Seeks the player to the given ms, then optionally runs the subtitle sync. Each flag lets a
     * caller skip the view that started the change, such as the ruler during a ruler scroll.
     */
    public final void onProgressChanged(long time, boolean updateSubtitle, boolean updateBatchEdit,
                                        boolean updateRuler) {
        DebugLog.infoWithTag(TAG, "onProgressChanged->playTime=" + time);
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.seekTo(time);
        if (updateSubtitle) {
            seekTo(time, updateBatchEdit, updateRuler);
        }
        // The label shows the position clamped to the duration, so it never shows more than the
        // total time.
        String timeText = MediaFileUtils.formatTime(Math.min(exoPlayer.getCurrentPosition(),
              exoPlayer.getDuration()), isLongVideo);
        ViewUtils.setText(binding.tvVideoPlayTime, timeText);
        ViewUtils.setText(binding.tvFullVideoPlayTime, timeText);
    }

    /**
     * Only the display layout is told about the new subtitle; the ruler and batch list are updated
     * elsewhere.
     */
    public final void setCurrentSubtitle(SubtitleEntity subtitleEntity) {
        this.currentSubtitle = subtitleEntity;
        if (filmData != null) {
            binding.subtitleDisplayLayout.setPlaySubtitle(subtitleInfo, subtitleEntity, filmData.getTranslateType());
        }
    }

    /**
     * Replaces the working list with the subtitles of info, pushes it to the ruler and batch list
     * and selects the subtitle at the current position. A null info empties the list.
     */
    public final void setSubtitleInfo(SubtitleInfo info) {
        this.subtitleInfo = info;
        subtitleList.clear();
        if (info != null) {
            List<SubtitleEntity> list = info.getSubtitleList();
            if (list != null) {
                subtitleList.addAll(list);
            }
        }
        // With no stored info, font styles default to applying to all subtitles.
        binding.subtitleInputLayout.setApplyGlobalStatus(info == null || info.getIsFontStyleApplyGlobal());
        boolean hasTranslate = filmData != null && filmData.getTranslateType() > 0;
        binding.filmTimeRulerLayout.setSubtitles(hasTranslate, subtitleList);
        binding.subtitleBatchEditLayout.updateSubtitles(hasTranslate, isLongVideo, subtitleList);
        if (exoPlayer != null) {
            // The batch and ruler flags are false here because both were just given the new list
            // above.
            seekTo(exoPlayer.getCurrentPosition(), false, false);
        }
    }

    public final void setSubtitleLanguageShowType(int type) {
        binding.subtitleDisplayLayout.setSubtitleLanguageShowType(type);
        binding.subtitleBatchEditLayout.setSubtitleLanguageShowType(type);
        binding.filmTimeRulerLayout.setSubtitleLanguageShowType(type);
    }

    /**
     * The batch edit, clear and more buttons appear only with subtitles. With subtitles, the
     * translate controls depend on whether a recognition language is known, else the presenter is
     * asked for it.
     */
    public final void showSubtitle(boolean hasSubtitle) {
        int visibility = hasSubtitle ? View.VISIBLE : View.GONE;
        binding.llSubtitleBatchEditParent.setVisibility(visibility);
        binding.llSubtitleClearParent.setVisibility(visibility);
        binding.ivMoreFunction.setVisibility(visibility);
        if (!hasSubtitle) {
            binding.tvSubtitleLanguage.setVisibility(View.GONE);
            binding.llSubtitleTranslateParent.setVisibility(View.GONE);
        }
        else if (filmData != null) {
            if (TextUtils.isEmpty(filmData.getRecognizeLan())) {
                if (presenter != null) {
                    presenter.queryTransferInfo(filmData);
                }
            }
            else {
                updateTranslateViews();
            }
        }
    }

    /**
     * Shows the translate entry and, only when a translation exists, the language toggle with the
     * label for the current show type.
     */
    public final void updateTranslateViews() {
        if (filmData == null) {
            return;
        }
        boolean hasTranslate = filmData.getTranslateType() > 0;
        binding.llSubtitleTranslateParent.setVisibility(View.VISIBLE);
        ViewUtils.setText(binding.tvTranslateName, hasTranslate ? "重新翻译" : "智能翻译");
        binding.tvSubtitleLanguage.setVisibility(hasTranslate ? View.VISIBLE : View.GONE);
        int showType = filmData.getSubtitleLanguageShowType();
        // Without a translation only the original can be shown, so type 1 is forced and stored in
        // filmData as well.
        if (!hasTranslate) {
            filmData.setSubtitleLanguageShowType(1);
            showType = 1;
        }
        // Show types 0, 1 and 2 map to three labels; any other value gives an empty label.
        String text = showType == 0 ? "双语"
              : showType == 1 ? "原文"
              : showType == 2 ? "译文" : "";
        ViewUtils.setText(binding.tvSubtitleLanguage, text);
        setSubtitleLanguageShowType(showType);
    }

    /**
     * Both the AI subtitle tab and the translate tab get 1.0 alpha when enabled and 0.6 when not.
     */
    public final void updateTabAlpha(boolean enable) {
        binding.clSubtitleAiParent.setAlpha(enable ? 1.0F : 0.6F);
        binding.llSubtitleTranslateParent.setAlpha(!enable ? 0.6F : 1.0F);
    }

    /**
     * Drops the pending transfer for this media code, hides loading and stops presenter polling
     * before a new recognition or translation starts.
     */
    public final void releaseEditor() {
        if (filmData != null) {
            SubtitleTransferHelper.getInstance().removePending(filmData.getMediaCode());
        }
        showLoading(false, -1);
        if (presenter != null) {
            presenter.cancelPolling();
        }
    }

    public final void loadSubtitleInfo() {
        // Reads the stored subtitle file on an io thread and applies it on the main thread, where
        // subtitleList and the views change.
        addDisposable(Observable.fromCallable(this::querySubtitleInfo)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::onSubtitleInfoQueried, new ErrorLogConsumer()));
    }

    private SubtitleInfo querySubtitleInfo() throws Exception {
        return SubtitleFileHelper.getSubtitleInfo(filmData);
    }

    private void onSubtitleInfoQueried(SubtitleInfo info) throws Throwable {
        Logger.info(TAG, "querySubtitle->" + JsonUtils2.toJson(info));
        setSubtitleInfo(info);
    }

    /**
     * Runs on an io thread: it stores the subtitle type (1 with translation shown, 2 without),
     * merges the result into the stored info and writes it.
     */
    private SubtitleInfo saveSubtitleResult(boolean isShowTranslate, List<SubtitleResultContent> list)
          throws Exception {
        filmData.setSubtitleSrtType(isShowTranslate ? 1 : 2);
        filmData.setChanged(true);
        FileCounter.update(filmData);
        SubtitleInfo info = SubtitleFileHelper.mergeContent(filmData, list);
        SubtitleFileHelper.saveInfo(filmData, info, true);
        return info;
    }

    /**
     * Runs on the main thread after the save.
     */
    private void onSubtitleResultSaved(SubtitleInfo info) throws Throwable {
        // 有译文时默认双语显示，否则显示原文
        int hasTranslate = filmData.getTranslateType() > 0 ? 1 : 0;
        // XOR with 1 flips the flag: with a translation 1^1 = 0 (bilingual), without one 0^1 = 1
        // (original).
        filmData.setSubtitleLanguageShowType(hasTranslate ^ 1);
        showSubtitle(true);
        setSubtitleInfo(info);
    }

    /**
     * Writes the current subtitles to storage in the background; refresh is passed on to saveInfo.
     */
    public final void saveSubtitles(boolean refresh) {
        if (filmData == null) {
            return;
        }
        // The save result carries nothing to apply; errors are only logged. The list is copied
        // here, on the main thread that changes it, and the copy is saved.
        List<SubtitleEntity> subtitles = new ArrayList<>(subtitleList);
        addDisposable(Observable.fromCallable(() -> saveSubtitleList(subtitles, refresh))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(VideoEditActivity::onSubtitlesSaved, new ErrorLogConsumer()));
    }

    /**
     * Runs on an io thread with the copy made in saveSubtitles.
     */
    private String saveSubtitleList(List<SubtitleEntity> subtitles, boolean refresh) throws Exception {
        if (subtitleInfo != null) {
            // Writes a copy of the working list back into the info before saving. subtitleList is
            // a separate list filled by setSubtitleInfo.
            subtitleInfo.setSubtitleList(subtitles);
        }
        SubtitleFileHelper.saveInfo(filmData, subtitleInfo, refresh);
        // An empty string is returned because fromCallable in RxJava 3 treats a null result as an
        // error.
        return "";
    }

    /**
     * Receives the save result; there is nothing left to do after a successful save.
     */
    public static void onSubtitlesSaved(String result) throws Throwable {
    }

    /**
     * Deletes the stored subtitle file and resets font style, show type and global-style state,
     * then marks the item as having deleted subtitles. subtitleList is left as it is;
     * removeSubtitles calls this only after the list is empty.
     */
    public final void clearSubtitleInfo() {
        if (filmData == null) {
            return;
        }
        subtitleInfo = null;
        SubtitleFileHelper.clearSubtitle(filmData);
        filmData.setFontStyle(new SubtitleFontStyleEntity());
        filmData.setSubtitleFontStyleType(0);
        filmData.setSubtitleLanguageShowType(0);
        binding.subtitleInputLayout.setApplyGlobalStatus(true);
        setSubtitleLanguageShowType(0);
        // The deleted flag stops initData from fetching the subtitles from the server again next
        // time.
        filmData.setIsSubtitleDeleted(true);
        filmData.setChanged(true);
        showSubtitle(false);
        // Clearing the current subtitle removes any text still drawn over the video.
        setCurrentSubtitle(null);
    }

    /**
     * Pauses, then removes the given subtitles either at once or after a confirm dialog. isDelete
     * picks the delete or clear-all wording; an empty or null list does nothing.
     */
    public final void removeSubtitlesWithConfirm(boolean needConfirm, boolean isDelete, List<SubtitleEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (isPlaying) {
            pauseOrStartVideo(false);
        }
        Runnable removeAction = () -> removeSubtitles(list, isDelete);
        if (needConfirm) {
            ConfirmDialog.createLightWithColor(isDelete ? "确定删除所选字幕吗？" : "确定清空全部字幕吗？",
                        isDelete ? "删除后不可恢复" : "清空后不可恢复",
                        isDelete ? "删除" : "清空", getResources().getColor(R.color.film_e_delete_red))
                  .setEnsureListener(dialog -> runAndDismiss(removeAction, dialog))
                  .showInActivity(this);
        }
        else {
            removeAction.run();
        }
    }

    /**
     * The removal runs before the dialog closes, so the dialog stays open while the lists are
     * updated.
     */
    public static void runAndDismiss(Runnable runnable, ConfirmDialog dialog) {
        runnable.run();
        dialog.dismiss();
    }

    /**
     * Removes the given subtitles from the working list and the views, then saves or, when nothing
     * is left, clears the stored info.
     */
    private void removeSubtitles(List<SubtitleEntity> list, boolean isDelete) {
        // The current subtitle is cleared first so the overlay does not keep showing a removed
        // subtitle.
        if (currentSubtitle != null && list.contains(currentSubtitle)) {
            setCurrentSubtitle(null);
        }
        // The clear-all path passes subtitleList itself, so removeAll empties it and the branch
        // below clears the stored info.
        subtitleList.removeAll(list);
        if (filmData != null) {
            filmData.setChanged(true);
        }
        boolean hasTranslate = filmData != null && filmData.getTranslateType() > 0;
        binding.filmTimeRulerLayout.setSubtitles(hasTranslate, subtitleList);
        binding.subtitleBatchEditLayout.resetSubtitles(subtitleList, list);
        if (CollectionUtils.isEmpty(subtitleList)) {
            clearSubtitleInfo();
        }
        else {
            saveSubtitles(true);
        }
        showMessage(isDelete ? "字幕删除成功" : "字幕清空成功");
    }

    /**
     * Opens the input panel with the tapped text; bilingual input is used only when a translation
     * exists and the show type is 0.
     */
    public final void startEditSubtitle(boolean isTranslate, CharSequence text) {
        if (isPlaying) {
            pauseOrStartVideo(false);
        }
        boolean showBilingual = false;
        if (filmData != null) {
            int showType = filmData.getSubtitleLanguageShowType();
            if (filmData.getTranslateType() > 0 && showType == 0) {
                showBilingual = true;
            }
        }
        binding.subtitleInputLayout.setInputText(isTranslate, text, showBilingual);
        setPageMode(3);
    }

    /**
     * Writes edited text into the current subtitle, refreshes the display, batch list and ruler,
     * and saves. Nothing happens when the subtitle is no longer in the list.
     */
    public final void updateCurrentSubtitleText(CharSequence content, CharSequence translate) {
        if (currentSubtitle != null && filmData != null) {
            filmData.setChanged(true);
            // Concatenation with "" turns the CharSequence into a String for the entity.
            currentSubtitle.setContent("" + content);
            currentSubtitle.setTranslate("" + translate);
            int index = subtitleList.indexOf(currentSubtitle);
            DebugLog.debug("setOkClickListener index=" + index);
            if (index >= 0) {
                subtitleList.set(index, currentSubtitle);
                boolean hasTranslate = filmData.getTranslateType() > 0;
                binding.subtitleDisplayLayout.setPlaySubtitle(subtitleInfo, currentSubtitle, filmData.getTranslateType());
                binding.subtitleBatchEditLayout.setSubtitleList(subtitleList);
                binding.filmTimeRulerLayout.setSubtitles(hasTranslate, subtitleList);
                saveSubtitles(true);
            }
        }
    }

    /**
     * Records a share event, builds a content URI for the file and opens the system share sheet
     * titled with the item's name.
     */
    public final void shareFile(File file, boolean byTitle) {
        if (filmData == null) {
            return;
        }
        IDataUtils.sendWithMap(IDataEvent.A004_0010, null);
        Uri uri = FileUriUtils.getPlainFileUri(this, file, filmData);
        new ShareHelper.Builder(this).setStreamUri(uri).setMimeType("file/*")
              .setTitle("分享我的作品：" + filmData.getTitle()).build().launchShare();
    }

    /**
     * Export options come back through onExportOptionClick.
     */
    public final void showExportDialog() {
        if (filmData == null) {
            return;
        }
        ExportOptionDialog.newInstance(filmData)
              .setOnOptionClickListener(this::onExportOptionClick)
              .showInActivity(this);
    }

    /**
     * Pauses and opens the recognition language dialog, unless a subtitle task is already running.
     */
    public final void showTranslateDialog() {
        pauseOrStartVideo(false);
        if (isSubtitleTaskRunning()) {
            showMessageRes(R.string.subtitle_task_running_hint);
            return;
        }
        if (languageDialog == null) {
            languageDialog = FilmLanguageChooseDialog.newInstance(1, true)
                  .setOnConfirmListener(this::onRecognizeLanguageChosen);
        }
        if (languageDialog != null && !languageDialog.isShowing()) {
            languageDialog.showInActivity(this);
        }
    }

    /**
     * Starts a recognition or translation transfer in a progress dialog. The tabs are dimmed until
     * the dialog reports a result or an error; nothing starts without an item and a language.
     */
    public final void exportWithLanguage(FilmLanguage language, boolean traditional,
                                         List<OrderAvailableCardResp.CardBean> cardList,
                                         List<SubtitleEntity> subtitles, boolean isTranslate,
                                         @PaymentMethodType int paymentMethodType) {
        if (filmData != null && language != null) {
            updateTabAlpha(false);
            NonRealTimeTransferProgressDialog.newInstance(filmData, language, traditional, cardList, subtitles,
                        isTranslate, isFree, paymentMethodType)
                  .setResultListener((list, mediaCode) -> onTranslateLanguage(language, isTranslate, list,
                        mediaCode))
                  .setErrorListener(this::restoreTabAlpha)
                  .setConfirmListener(action -> onSubtitleAction(subtitles, action))
                  .showInActivity(this);
        }
    }

    private void restoreTabAlpha() {
        updateTabAlpha(true);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Opens the filter picker only for MIME types with filter support; the busy flag blocks a
     * second dialog until 100 ms after the first one closes.
     */
    private void onFilterClick(View v) {
        if (filmData != null && MimeTypeUtils.supportsFilter(filmData.getMimeType())) {
            pauseOrStartVideo(false);
            if (filterDialogShowing) {
                return;
            }
            filterDialogShowing = true;
            FilterSelectDialog
                    .newInstance(filmData.getFilterType(), binding.clVideoOperationBarParent,
                            true, false)
                    .setOnFilterSelectedListener(this::applyFilter)
                    .setDismissListener(this::onFilterDismissed)
                    .showInActivity(this);
        }
        else {
            showMessage("暂不支持此视频格式哦");
        }
    }

    /**
     * Applies the filter to the preview, stores its value on the item, updates the stored record
     * and records the usage event.
     */
    private void applyFilter(MediaFilterType type) {
        if (videoEditor != null) {
            videoEditor.applyFilter(type);
        }
        int nowType = type.getFilterValue();
        filmData.setChanged(true);
        filmData.setFilterType(nowType);
        FileCounter.update(filmData);
        reportFilterUsage(type);
    }

    /**
     * Sends one usage event per known filter type; null and other types send nothing.
     */
    public static void reportFilterUsage(MediaFilterType type) {
        if (type == null) {
            return;
        }
        if (type == MediaFilterType.WHITE_BALANCE) {
            IDataUtils.sendWithMap(IDataEvent.A004_0004, null);
        }
        else if (type == MediaFilterType.MONOCHROME) {
            IDataUtils.sendWithMap(IDataEvent.A004_0005, null);
        }
        else if (type == MediaFilterType.RGB) {
            IDataUtils.sendWithMap(IDataEvent.A004_0006, null);
        }
        else if (type == MediaFilterType.CONTRAST) {
            IDataUtils.sendWithMap(IDataEvent.A004_0007, null);
        }
        else if (type == MediaFilterType.GRAY_SCALE) {
            IDataUtils.sendWithMap(IDataEvent.A004_0008, null);
        }
    }

    private void onFilterDismissed(DialogFragment fm) {
        // The delay keeps the busy flag set while the dismissing tap is still being handled, so it
        // cannot reopen the dialog.
        binding.ivVideoFilter.postDelayed(this::resetFilterBusy, 100L);
    }

    private void resetFilterBusy() {
        filterDialogShowing = false;
    }

    private void onAudioSelectClick(View v) {
        // The picker needs storage access, so permission is asked first; the result comes back
        // under request code 101.
        checkStoragePermission(this::openFilePicker);
    }

    private void openFilePicker() {
        LoginHelper.pickImage(this, 101);
    }

    private void onFullScreenClick(View v) {
        setPageMode(4);
        IDataUtils.sendWithMap(IDataEvent.A004_0012, null);
    }

    private void onFullScreenExitClick(View v) {
        setPageMode(1);
    }

    /**
     * Leaves input mode before showing the rename dialog; the dialog's confirm callback sets the
     * new title.
     */
    private void onRenameClick(View v) {
        pauseOrStartVideo(false);
        if (pageMode == 3) {
            setPageMode(previousPageMode);
        }

        if (filmData != null) {
            FilmRenameDialog.newInstance(filmData).setRenameListener(this::onRenameConfirmed).showInActivity(this);
        }
    }

    /**
     * Stores the new title, updates the record and the title label, and closes the dialog.
     */
    private void onRenameConfirmed(FilmRenameDialog dialog, String text) {
        filmData.setTitle(text);
        FileCounter.update(filmData);
        filmData.setChanged(false);
        IDataUtils.sendWithMap(IDataEvent.A003_0002, null);
        ViewUtils.setText(binding.tvVideoName, text);
        dialog.dismiss();
    }

    /**
     * Opens the size ratio, resolution and frame rate picker below its label; the label stays
     * selected while the dialog is open, and the busy flag blocks a second dialog.
     */
    private void onResolutionClick(View v) {
        if (filmData == null) {
            return;
        }
        if (pageMode == 3) {
            setPageMode(previousPageMode);
        }
        if (resolutionDialogShowing) {
            return;
        }
        resolutionDialogShowing = true;
        binding.tvVideoResolution.setSelected(true);
        MediaFileType type = MediaFileType.fromValue(filmData.getMediaTypeValue());
        MediaParameterDialog.newInstance(binding.rlVideoResolutionParent, type, sizeRatioType, resolutionType,
                    frameRateType)
              .setOnParameterSelectedListener((sizeRatio, resolution, frameRate) ->
                    onResolutionSelected(type, sizeRatio, resolution, frameRate))
              .setDismissListener(this::onResolutionDialogDismissed)
              .showInActivity(this);
    }

    /**
     * Stores the chosen parameters for export. Only audio items apply the size ratio to the
     * preview, since their frame comes from the chosen ratio.
     */
    private void onResolutionSelected(MediaFileType type, MediaSizeRatioType sizeRatioType,
                                      MediaResolutionType resolutionType, MediaFrameRateType frameRateType) {
        this.sizeRatioType = sizeRatioType;
        this.frameRateType = frameRateType;
        this.resolutionType = resolutionType;
        ViewUtils.setText(binding.tvVideoResolution, resolutionType.getName());

        if (type == MediaFileType.AUDIO && videoEditor != null) {
            videoEditor.applySizeRatio(sizeRatioType);
        }
    }

    private void onResolutionDialogDismissed(DialogFragment fm) {
        binding.tvVideoResolution.postDelayed(this::resetResolutionBusy, 100L);
        binding.tvVideoResolution.setSelected(false);
    }

    private void resetResolutionBusy() {
        resolutionDialogShowing = false;
    }

    /**
     * Export passes the privacy check, then the storage permission check, before the options
     * appear.
     */
    private void onExportClick(View v) {
        pauseOrStartVideo(false);
        AppPrivacyHelper.checkPolicyThen(this, this::checkStorageThenExport);
    }

    private void checkStorageThenExport() {
        checkStoragePermission(this::onExportPermissionGranted);
    }

    private void onExportPermissionGranted() {
        if (pageMode == 3) {
            setPageMode(previousPageMode);
        }
        showExportDialog();
    }

    /**
     * Option 2 exports the video, option 3 shares the source file and option 4 downloads the
     * subtitle document. Other values do nothing and the dialog stays open.
     */
    private void onExportOptionClick(ExportOptionDialog dialog, int option) {
        if (option == 2) {
            // A non-empty stored save task blocks a new export and its text is shown as the
            // message.
            String runningTask = PrefsUtils.getString("RECORD_SAVE_SINGLE_TASK");
            if (!TextUtils.isEmpty(runningTask)) {
                showMessage(runningTask);
                return;
            }
            // The player is released with views kept, since the activity finishes right after the
            // export screen starts.
            releasePlayer(false);
            VideoExportActivity.start(this, filmData, resolutionType, frameRateType);
            finish();
            dialog.dismiss();
        }
        else if (option == 3) {
            shareFile(new File(MediaFileUtils.getFilePath(filmData)), true);
            IDataUtils.sendWithMap(IDataEvent.A004_0018, null);
            dialog.dismiss();
        }
        else if (option == 4) {
            // When not logged in the dialog stays open so the user can pick again after logging
            // in.
            if (!UnifiedLoginManager.isLogin()) {
                checkLoginAndPrivacy();
            }
            else {
                dialog.dismiss();
                IDataUtils.sendWithMap(IDataEvent.A004_0019, null);
                if (presenter != null) {
                    presenter.downloadSubtitleWord(filmData);
                }
            }
        }
    }

    private void onMoreFunctionClick(View v) {
        pauseOrStartVideo(false);
        FilmMoreFunctionDialog.newInstance().showInActivity(this);
    }

    /**
     * Receives the edited original and translated text from the input panel; a null pair is
     * ignored.
     */
    private void onSubtitleChangeSaved(SubtitleTextListener.SubtitleTextPair content) {
        if (content != null) {
            updateCurrentSubtitleText(content.getOriginalText(), content.getTranslationText());
        }
    }

    /**
     * In input mode, play only toggles when a loop range exists; in other modes it always toggles.
     */
    private void onClickPlayVideo() {
        if (pageMode == 3) {
            if (pageTimeRange != null) {
                pauseOrStartVideo(!isPlaying);
            }
        }
        else {
            pauseOrStartVideo(!isPlaying);
        }
    }

    /**
     * Stores the style on the subtitle and, when applied globally, a copy as the global style, so
     * later changes to one do not alter the other. Saving does not refresh.
     */
    private void onSaveFontStyle(SubtitleFontStyleEntity style, SubtitleEntity entity, boolean applyGlobal) {
        if (entity != null) {
            entity.setFontStyle(style);
            if (applyGlobal) {
                if (subtitleInfo != null) {
                    subtitleInfo.setGlobalFontStyle(SubtitleStyles.copyStyle(style));
                }
            }
            saveSubtitles(false);
        }
    }

    /**
     * Only user drags seek; the timer also sets the progress, and reacting to that would seek the
     * player on every tick.
     */
    private void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (exoPlayer == null) {
            return;
        }
        DebugLog.debug("onProgressChanged fromUser=" + fromUser);
        if (!fromUser) {
            return;
        }
        // Progress counts 100 ms steps, so 437 seeks to 43700 ms.
        onProgressChanged(progress * 100L, true, true, true);
    }

    private void onPlayClick(View v) {
        pauseOrStartVideo(!isPlaying);
    }

    /**
     * 轮换字幕显示：双语 -> 原文 -> 译文
     */
    private void onSubtitleLanguageClick(View v) {
        if (filmData == null) {
            return;
        }
        int showType = filmData.getSubtitleLanguageShowType();
        if (showType == 0) {
            IDataUtils.sendWithMap(IDataEvent.A004_0015, null);
            showType = 1;
        }
        else if (showType == 1) {
            IDataUtils.sendWithMap(IDataEvent.A004_0016, null);
            showType = 2;
        }
        else if (showType == 2) {
            showType = 0;
            IDataUtils.sendWithMap(IDataEvent.A004_0017, null);
        }
        filmData.setSubtitleLanguageShowType(showType);
        updateTranslateViews();
    }

    /**
     * A tap on the video overlay clears the selection in the ruler's subtitle view.
     */
    private void onSubtitleDisplayClick() {
        binding.filmTimeRulerLayout.binding.subtitleRulerView.clearSelection();
    }

    /**
     * Checks are ordered: login first, then network, then a running task, and only then the
     * language dialog.
     */
    private void onAiSubtitleClick(View v) {
        pauseOrStartVideo(false);
        if (!UnifiedLoginManager.isLogin()) {
            checkLoginAndPrivacy();
        }
        else if (!NetworkUtils.isAvailable(this)) {
            showMessageRes(R.string.network_not_available);
        }
        else if (isSubtitleTaskRunning()) {
            showMessageRes(R.string.subtitle_task_running_hint);
        }
        else {
            showTranslateDialog();
        }
    }

    /**
     * Stops any earlier transfer, then either sends the user to the order screen for result code
     * 100 or starts the transfer at once when the order is paid or the item is free.
     */
    private void onRecognizeLanguageChosen(FilmLanguage language, boolean traditional) {
        releaseEditor();
        if (filmData != null) {
            filmData.setChanged(true);
        }
        Logger.debug(TAG, "uploadAudioData lanType=" + language);
        if (!FilmOrderHelper.isOrderPaid(filmData, language, false) && !isFree) {
            OrderCreateActivity.startForResult(this, filmData, language, traditional, 100);
        }
        else {
            exportWithLanguage(language, traditional, null, null, false, -1);
        }
    }

    /**
     * Uses the same login, network and task checks as the AI subtitle button, then opens the
     * translate language dialog with the current recognition language and translation type.
     */
    private void onTranslateClick(View v) {
        pauseOrStartVideo(false);
        if (!UnifiedLoginManager.isLogin()) {
            checkLoginAndPrivacy();
        }
        else if (!NetworkUtils.isAvailable(this)) {
            showMessageRes(R.string.network_not_available);
        }
        else if (isSubtitleTaskRunning()) {
            showMessageRes(R.string.subtitle_task_running_hint);
        }
        else if (filmData != null) {
            releaseEditor();
            pauseOrStartVideo(false);

            String recognizeLan = filmData.getRecognizeLan();
            int translateType = filmData.getTranslateType();
            // The subtitle type is read now and bound into the callback, so the choice uses the
            // value from when the dialog opened.
            int subtitleSrtType = filmData.getSubtitleSrtType();
            IDataUtils.sendWithMap(IDataEvent.A004_0013, null);
            TranslateLanguageSelectDialog.newInstance(recognizeLan, translateType)
                  .setOnConfirmListener(language -> onLanguageSelected(subtitleSrtType, language))
                  .showInActivity(this);
        }
    }

    /**
     * Starts a translation of the current subtitles; type 1 means the translation is shown.
     */
    private void onLanguageSelected(int subtitleSrtType, FilmLanguage language) {
        exportWithLanguage(language, filmData.getTraditional(), null,
                subtitleList,
                subtitleSrtType == 1, -1);
    }

    /**
     * Batch edit needs at least one subtitle; otherwise only a message is shown.
     */
    private void onBatchEditClick(View v) {
        pauseOrStartVideo(false);
        if (CollectionUtils.isEmpty(subtitleList)) {
            showMessage("此作品暂无字幕");
            return;
        }
        IDataUtils.sendWithMap(IDataEvent.A004_0014, null);
        setPageMode(2);
    }

    private void onClearSubtitleClick(View v) {
        pauseOrStartVideo(false);
        if (CollectionUtils.isEmpty(subtitleList)) {
            showMessage("此作品暂无字幕");
            return;
        }
        // Passing the whole working list with confirm makes this a clear-all.
        removeSubtitlesWithConfirm(true, false, subtitleList);
    }

    /**
     * The ruler is the source of this scroll, so it is not updated again; the seek bar and player
     * follow it.
     */
    private void onRulerScroll(long progress) {
        if (isPlaying) {
            pauseOrStartVideo(false);
        }
        binding.seekBarPlayTime.setProgress((int) (progress / 100));
        onProgressChanged(progress, true, true, false);
    }

    /**
     * 字幕批量编辑
     */
    private void onSubtitleBatchEdit(int type, SubtitleEntity subtitle, int position,
                                     List<SubtitleEntity> selection) {
        switch (type) {
            case 1:
                if (subtitle != null) {
                    List<SubtitleEntity> entityList = new ArrayList<>();
                    entityList.add(subtitle);
                    removeSubtitlesWithConfirm(false, true, entityList);
                }
                break;
            case 2:
                Logger.debug("SubtitleViewGroup", "字幕被点击1,选择");
                if (isPlaying) {
                    pauseOrStartVideo(false);
                }
                if (subtitle != null) {
                    long start = subtitle.getStartTime();
                    binding.seekBarPlayTime.setProgress((int) (start / 100));
                    onProgressChanged(start, true, true, true);
                    binding.filmTimeRulerLayout.seekFrameRuler(start);
                }
                break;
            case 3:
                // The field is set directly, without setCurrentSubtitle, so the overlay is not
                // redrawn before the edit starts.
                currentSubtitle = subtitle;
                Logger.debug("SubtitleViewGroup", "字幕被点击2");
                binding.subtitleDisplayLayout.clickSubtitle(false);
                break;
            case 4:
                currentSubtitle = subtitle;
                Logger.debug("SubtitleViewGroup", "字幕被点击3");
                binding.subtitleDisplayLayout.clickSubtitle(true);
                break;
            case 5:
                setPageMode(1);
                break;
            case 6:
                Logger.debug("SubtitleViewGroup", "字幕被点击1,滚动");
                if (isPlaying) {
                    pauseOrStartVideo(false);
                }
                if (subtitle != null) {
                    long start = subtitle.getStartTime();
                    binding.seekBarPlayTime.setProgress((int) (start / 100));
                    // The batch list is the source of the scroll, so it is not told to move again.
                    onProgressChanged(start, true, false, true);
                    binding.filmTimeRulerLayout.seekSubtitleRuler(start);
                }
                break;
            case 7:
                removeSubtitlesWithConfirm(true, true, selection);
                break;
            default:
                break;
        }
    }

    /**
     * 处理提交更新
     */
    private void onSubtitleChanged(SubtitleEntity entity) {
        // Takes an entity changed in the ruler, replaces it in the working list when found and
        // saves the list.
        int index = subtitleList.indexOf(entity);
        DebugLog.debug("setOkClickListener index=" + index);
        if (index >= 0) {
            subtitleList.set(index, entity);
        }
        saveSubtitles(true);
    }

    /**
     * Flag 1 leaves the screen through the back logic. Flag 2 starts the next step by clicking the
     * AI subtitle tab when no subtitles were passed, or the translate tab when they were.
     */
    private void onSubtitleAction(List<SubtitleEntity> entityList, int flag) {
        if (flag == 1) {
            onBackPressed();
        }
        else if (flag == 2) {
            IDataUtils.sendWithMap(IDataEvent.A004_0011, null);
            // 无字幕，进入智能字幕
            if (entityList == null) {
                binding.clSubtitleAiParent.performClick();
            }
            else {
                // 有字幕，进入翻译
                binding.llSubtitleTranslateParent.performClick();
            }
        }
    }

    /**
     * 字幕输入面板尺寸变化
     */
    private void onSubtitleInputSizeChange(boolean keyboardOpen) {
        // An open keyboard changes the panel height, so the video is scaled again; a closed
        // keyboard ends input mode.
        if (keyboardOpen) {
            updateLayoutDelayed();
        }
        else if (pageMode == 3) {
            setPageMode(previousPageMode);
        }
    }

    /**
     * Routes a transfer result: a translation sets the translation type and saves the content with
     * translation shown, and a recognition goes through openSubtitleEditor.
     */
    private void onTranslateLanguage(FilmLanguage language, boolean useTranslate, List<SubtitleResultContent> list,
                                     String mediaCode) {
        // -1 stays when the chosen language has no translate language.
        int translateType = -1;
        if (language.getTranslateLanguage() != null) {
            translateType = language.getTranslateLanguage().getLangType();
        }

        if (useTranslate) {
            filmData.setTranslateType(translateType);
            showSubtitleContent(list, true);
            updateTabAlpha(true);
        }
        else {
            openSubtitleEditor(language.getOriginalLan(), translateType, list, mediaCode);
        }
    }
}
