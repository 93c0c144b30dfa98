/*
 * Runs a screen for editing one video's subtitles: it plays the film from its stored path into a
 * GPUPlayerView and keeps a seek bar, a timeline, a batch-edit list and a subtitle overlay in step
 * with the playback position. Position changes come from a periodic timer callback and from user
 * seeks; both pass through seekPlayer and seekSubtitleLayouts, which scroll the views and select
 * the subtitle whose start-inclusive, end-exclusive range holds the time. subtitleList is the
 * shared working copy: background callables scan, refill and snapshot it under its own lock, and
 * saveSubtitles writes it back through SubtitleFileHelper. The integer editMode decides which
 * bottom panel is visible, how the video is scaled and shifted, and what back does. Generation and
 * translation results arrive through dialog listeners and presenter callbacks, update filmData's
 * translation and version fields, then rebuild the subtitle file and apply it.
 */
package com.elsavia.film.ui.business.video.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import c.g.a.a.c3;
import c.g.a.a.h2;
import c.g.a.a.j1;
import c.g.a.a.q2;
import c.g.a.a.t2;

import com.film.app.base.listener.SeekBarChangeCallback;
import com.film.app.base.mvp.BasePresenter;
import com.film.app.base.network.NetworkStateListener;
import com.film.app.base.network.NetworkType;
import com.film.app.base.rx.RxErrorHandler;
import com.film.app.base.util.CollectionUtils;
import com.film.app.base.util.JsonUtils;
import com.film.app.base.util.NetworkUtils;
import com.film.app.base.util.ViewUtil;
import com.film.app.base.widget.dialog.ConfirmDialog;
import com.film.app.common.util.FileUtils;
import com.film.app.common.util.LogUtil;
import com.film.app.common.util.SpUtils;
import com.film.app.common.util.ToastUtils;
import com.film.app.data.repository.CardRepository;
import com.film.app.data.repository.FilmRepository;
import com.film.app.helper.Analytics;
import com.film.app.helper.AppSettings;
import com.film.app.helper.ShareHelper;
import com.film.app.helper.ShareUriHelper;
import com.film.app.task.TaskManager;
import com.film.app.tool.login.LoginCallback;
import com.film.app.tool.media.subtitle.SubtitleFileHelper;
import com.film.app.tool.media.subtitle.SubtitleStyleConstants;
import com.film.app.tool.media.video.ResolutionHelper;
import com.film.app.tool.media.video.ShareFileHelper;
import com.film.app.tool.media.video.VideoFormatHelper;
import com.film.app.tool.permission.PermissionHelper;
import com.film.app.tool.permission.PermissionScene;
import com.film.app.ui.dialog.NonRealSubtitleDialog;
import com.film.app.ui.page.rename.RenameDialog;
import com.film.app.ui.page.video.edit.PlayRange;
import com.film.app.ui.page.video.edit.VideoEditPresenter;
import com.film.app.ui.page.video.edit.VideoEditView;
import com.film.app.ui.page.video.edit.dialog.ExportDialog;
import com.film.app.ui.page.video.edit.dialog.ResolutionPopup;
import com.film.app.ui.page.video.edit.model.SubtitleItem;
import com.film.app.ui.page.video.edit.subtitle.generate.SubtitleGenerateDialog;
import com.film.app.ui.page.video.edit.subtitle.translate.TranslateDialog;
import com.film.app.ui.page.video.filter.FilterDialog;
import com.elsavia.film.R;
import com.elsavia.film.base.network.NetworkManager;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.data.entity.SubtitleFontStyleEntity;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.databinding.ActivityVideoEditBinding;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.greenDao.table.SubtitleInfo;
import com.elsavia.film.model.BaseLan;
import com.elsavia.film.model.TranslateLan;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.ui.business.order.create.OrderCreateActivity;
import com.elsavia.film.ui.business.video.export.VideoExportActivity;
import com.elsavia.film.ui.widget.FilterType;
import com.elsavia.film.ui.widget.VideoPlayerTimer;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.player.GPUPlayerView;

import d.a.a.b.o;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 视频编辑页面
 */
public class VideoEditActivity extends BaseActivity<VideoEditView, VideoEditPresenter> implements VideoEditView,
        LoginCallback, t2.e_2, NetworkStateListener {

    /**
     * Used as the log tag in info and debug calls and as the string argument when building the
     * object handed to P0 in initPlayer.
     */
    public static final String TAG = VideoEditActivity.class.getSimpleName();
    /**
     * Formats millisecond values in UTC; the pattern has no hour field.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);

    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Truncates to whole seconds and switches format at one hour: 125_000 ms gives 02:05, while
     * 3_725_000 ms is 3725 s, giving 3725/3600 = 1 hour, (3725/60)%60 = 2 minutes and 3725%60 = 5
     * seconds, so 1:02:05. Below an hour the minutes are not capped, so 59:59 is the longest short
     * form.
     */
    private static String formatDuration(long millis) {
        long totalSeconds = millis / 1000L;
        if (totalSeconds >= 3600L) {
            return String.format(Locale.US, "%d:%02d:%02d", totalSeconds / 3600L,
                    (totalSeconds / 60L) % 60L, totalSeconds % 60L);
        }
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60L, totalSeconds % 60L);
    }
    /**
     * Inflated in onCreate; every view access in this class goes through it, so no view handler
     * may run before onCreate has set it.
     */
    public ActivityVideoEditBinding binding;

    /**
     * Read from the launch intent in initView. Besides path and duration it holds the language
     * show type (endIndex), the translation index (sampleRate, positive when a translation exists)
     * and the filter index (status); most handlers return early while it is null.
     */
    public FilmDbData filmData;
    /**
     * Built in initPlayer and set to null by releasePlayer; most methods that use it check for
     * null first, so after a release their playback calls do nothing until initPlayer runs again.
     */
    public c3 player;
    /**
     * Created by setUpTimer on each resume and torn down by stopTimer; setPlaying starts or stops
     * it only when it exists.
     */
    public VideoPlayerTimer playerTimer;
    /**
     * Receives the player's surface; it is added to videoContainer after the container is measured
     * and removed by releasePlayer(true). requestVideoLayout does nothing while it is null.
     */
    public GPUPlayerView gpuPlayerView;

    //缓存视频尺寸
    public Size videoSize;
    //缓存控件尺寸
    public Size containerSize;
    //分辨率名称
    public String resolutionLabel;
    //分辨率描述
    public String resolutionDetail;
    //非实时转写弹窗
    public NonRealSubtitleDialog nonRealDialog;

    //字幕编辑模式: 1普通 2批量编辑 3输入 4全屏
    public int editMode = 1;
    //前一个字幕编辑模式
    public int previousEditMode;
    /**
     * Last value passed to setPlaying. The play toggles invert it and setUpTimer starts the new
     * timer only when it is true. setPlaying returns before changing it when the player is null,
     * so it can keep a stale value after a release.
     */
    public boolean playing;
    //单句播放
    public PlayRange playRange;
    /**
     * 当前选择的字幕
     */
    public SubtitleEntity selectedSubtitle;
    /**
     * 当前字幕信息
     */
    public SubtitleInfo subtitleInfo;

    /**
     * Set by onFreeStatusChanged; when true, onNonRealSubtitleConfirm skips the card check and
     * opens the generate dialog directly, and the dialog itself also receives this flag.
     */
    public boolean freeFlag = false;
    /**
     * findSubtitleIndex, removeSubtitles, applySubtitleInfo and saveSubtitleInfo touch this list
     * inside synchronized blocks on the list itself, because the scan and the save run as
     * callables on the schedulers chosen in their chains; new writers should take the same lock.
     */
    public final List<SubtitleEntity> subtitleList = new ArrayList<>();

    //可以重试播放器
    public boolean canRetryPlayer = true;
    /**
     * Blocks a second resolution popup while one is open; set when the popup opens and cleared 100
     * ms after it is dismissed.
     */
    public boolean resolutionShowing = false;
    /**
     * Same guard for the filter dialog, cleared 100 ms after that dialog is dismissed.
     */
    public boolean filterShowing = false;

    /**
     * 跳转当前页
     */
    public static void launch(Activity activity, FilmDbData filmData) {
        // A null activity means nothing is started. The film travels under the filmDataExtras key,
        // the same key initView reads back.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("filmDataExtras", filmData);
        activity.startActivity(intent);
    }

    /**
     * Fragment variant of launch; it does nothing when the fragment is null or has no context, so
     * a detached fragment starts no screen.
     */
    public static void launchFromFragment(Fragment fragment, FilmDbData filmData) {
        if (fragment == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("filmDataExtras", filmData);
        fragment.startActivity(intent);
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public VideoEditPresenter createPresenter() {
        // This presenter is the one later cast to VideoEditPresenter for refresh, querySubtitle,
        // checkExpire, loadTranslateInfo, exportVideo and cancelTask.
        return new VideoEditPresenterImpl();
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: the network listener added in initListener is removed, the
        // player and its preview view are released, and the progress timer is dropped.
        super.onDestroy();
        NetworkManager.getInstance().removeListener(this);
        releasePlayer(true);
        stopTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one passed to OrderCreateActivity.launchForResult when neither a
        // card nor free status allows generation directly. A successful order returns the chosen
        // cards, the language and the traditional flag, and generation then starts with them and
        // no old subtitles.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            List<OrderAvailableCardResp.CardBean> cardList =
                    data.getParcelableArrayListExtra("selectCardListExtras");
            BaseLan lanType = (BaseLan) data.getSerializableExtra("translateLanExtras");
            boolean traditional = data.getBooleanExtra("isTraditionalExtras", false);
            showSubtitleGenerateDialog(lanType, traditional, cardList, null, false);
        }

    }

    @Override
    public void initListener() {
        // Added here and removed in onDestroy; onNetworkChanged refreshes presenter data whenever
        // the connection returns.
        NetworkManager.getInstance().addListener(this);
        ViewUtil.setOnClick(binding.ivBack, this::onBackClick);

        ViewUtil.setOnClick(binding.tvVideoName, this::showRenameDialog);

        ViewUtil.setOnClick(binding.rlVideoResolutionParent, this::showResolutionPicker);

        ViewUtil.setOnClick(binding.tvVideoExport, this::onExportButtonClick);

        //开始编辑字幕
        binding.subtitleDisplayLayout.setOnStartEditSubtitleListener(this::onStartEditSubtitle);

        //修改字幕完成
        binding.subtitleDisplayLayout.setOnSubtitleChangeSaveListener(this::onSubtitleEdited);

        //更改字幕预览模式
        binding.subtitleDisplayLayout.setOnSubtitleEditTypeChangeListener(this::setPreviewType);

        binding.subtitleDisplayLayout.setOnClickPlayVideoListener(this::togglePlayback);

        binding.subtitleDisplayLayout.setOnSaveSubtitleFontStyleListener(
                this::applySubtitleFontStyle);

        // Progress is in units of 100 ms, matching initView and the timer, which both divide
        // milliseconds by 100.
        binding.seekBarPlayTime.setOnSeekBarChangeListener((SeekBarChangeCallback)
                (seekBar, progress, fromUser) ->
                        onSeekBarProgressChanged(seekBar, progress, fromUser));

        // The normal and full-screen play buttons share one handler, so both always toggle the
        // same playing flag.
        ViewUtil.setOnThrottleClicks(new View[]{binding.ivVideoPaly, binding.ivFullVideoPaly}, 3L, this::onPlayClick);

        ViewUtil.setOnThrottleClick(binding.tvSubtitleLanguage, 2L, this::onSubtitleLanguageClick);

        ViewUtil.setOnClick(binding.ivVideoFilter, this::onFilterClick);

        ViewUtil.setOnClick(binding.ivFullScreen, this::onFullScreenClick);
        ViewUtil.setOnClick(binding.ivFullScreenExit, this::onFullScreenExitClick);

        binding.videoFramePreviewLayout.setOnRulerScrollListener(this::onRulerScroll);

        binding.videoFramePreviewLayout.setOnSubtitleClickListener(this::onSubtitleClick);

        binding.subtitleBatchEditLayout.setEditClickListener(this::onEditAction);

        ViewUtil.setOnClick(binding.clSubtitleAiParent, this::onAiSubtitleClick);

        ViewUtil.setOnClick(binding.llSubtitleTranslateParent, this::onTranslateClick);

        ViewUtil.setOnClick(binding.llSubtitleBatchEditParent, this::onBatchEditClick);

        ViewUtil.setOnClick(binding.llSubtitleClearParent, this::onClearSubtitleClick);

        // The input layout reports its visibility here; onInputSizeChanged uses a hide to leave
        // input mode.
        binding.subtitleInputLayout.setOnViewSizeChangeListener(this::onInputSizeChanged);

        binding.subtitleInputLayout.setOnSubtitleFontStyleApplyGlobalCheckedListener(
                this::setApplyGlobalStyle);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves filmData null, which skips all setup below and
            // makes initPlayer return at once.
            filmData = intent.getParcelableExtra("filmDataExtras");
        }
        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            //时长ms
            long totalDuration = filmData.getOffset();

            //视频名
            ViewUtil.setText(binding.tvVideoName, filmData.getFileKey());

            //分辨率
            resolutionLabel = ResolutionHelper.getResolutionLabel(this.filmData);
            resolutionDetail = ResolutionHelper.getResolutionDetail(this.filmData);
            ViewUtil.setText(binding.tvVideoResolution, resolutionLabel);
            //总时长
            String totalDurationStr = formatDuration(totalDuration);
            ViewUtil.setText(binding.tvVideoTotalTime, totalDurationStr);
            //总时长
            ViewUtil.setText(binding.tvFullVideoTotalTime, totalDurationStr);

            //帧数据
            binding.videoFramePreviewLayout.setFilmData(this.filmData);
            //滤镜状态
            binding.ivVideoFilter.setAlpha(VideoFormatHelper.isFilterSupported(filmData.getSuffix()) ? 1F : 0.6F);

            binding.subtitleDisplayLayout.bindInputLayout(binding.subtitleInputLayout);
            binding.subtitleDisplayLayout.setFilmData(filmData);
            // endIndex is the language show type (0 both, 1 original, 2 translation, as cycled in
            // onSubtitleLanguageClick); all three subtitle views receive it before any subtitles
            // load.
            setLanguageShowType(filmData.getEndIndex());

            // The bar's maximum is the duration in 100 ms steps: a 95_432 ms video gives 954. The
            // timer later resets the maximum from the player's own duration on every tick.
            int maxProgress = (int) (totalDuration / 100L);
            binding.seekBarPlayTime.setMax(maxProgress);
            binding.seekBarPlayTime.setProgress(0);
        }
        // Runs even when filmData is null; initPlayer then returns without creating a player or
        // preview view.
        initPlayer();
    }

    /**
     * 重命名
     */
    private void showRenameDialog(View v) {
        // Opening the rename dialog first leaves input mode, restoring the mode that was active
        // before it; the resolution picker and export do the same.
        if (editMode == 3) {
            setEditMode(previousEditMode);
        }
        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            RenameDialog dialog = RenameDialog.newInstance(filmData);
            dialog.setOnRenameListener(this::onRenameConfirm);
            dialog.showDialog(this);
        }
    }

    /**
     * 更新 分辨率大小
     */
    private void setResolution(String resolutionLabel, String resolutionDetail) {
        // Both strings are kept because showResolutionPicker hands them back to the popup as the
        // current choice and the export option passes them on to VideoExportActivity.
        this.resolutionDetail = resolutionDetail;
        this.resolutionLabel = resolutionLabel;
        ViewUtil.setText(binding.tvVideoResolution, resolutionLabel);
    }

    private void resetResolutionShowing() {
        resolutionShowing = false;
    }

    private void resetFilterShowing() {
        filterShowing = false;
    }

    /**
     * Applies the style to the selected subtitle only; with the apply-global switch on, the same
     * style is also converted into the file-wide global style. Nothing happens when no subtitle is
     * selected. The save passes false as SubtitleFileHelper.save's third argument.
     */
    private void applySubtitleFontStyle(SubtitleFontStyleEntity styleEntity, SubtitleEntity selected,
            boolean applyGlobalStatus) {

        if (selected != null) {
            selected.setFontStyle(styleEntity);

            //保存格式设置
            if (applyGlobalStatus && subtitleInfo != null) {
                subtitleInfo.setGlobalFontStyle(SubtitleStyleConstants.toGlobalStyle(styleEntity));
            }
            saveSubtitles(false);
        }
    }

    private void showResolutionPicker(View v) {
        if (editMode == 3) {
            setEditMode(previousEditMode);
        }
        // The flag stops a second popup while one is showing; onResolutionDismiss clears it 100 ms
        // after dismissal, so a tap within that window is ignored.
        if (resolutionShowing) {
            return;
        }
        resolutionShowing = true;
        binding.tvVideoResolution.setSelected(true);
        ResolutionPopup dialog =
                ResolutionPopup.newInstance(binding.rlVideoResolutionParent, resolutionLabel, resolutionDetail);
        dialog.setOnResolutionSelectedListener(this::setResolution);
        dialog.setOnDismissListener(dismissed -> onResolutionDismiss());
        dialog.showDialog(this);
    }

    private void onFullScreenClick(View view) {
        setEditMode(4);
    }

    private void onFullScreenExitClick(View view) {
        setEditMode(1);
    }

    /**
     * The switch state is stored in SubtitleInfo's visible field; applySubtitleInfo reads
     * isVisible back to restore the input layout's switch, treating a missing info as on.
     */
    private void setApplyGlobalStyle(boolean applyGlobalStyle) {
        SubtitleInfo subtitleInfo = this.subtitleInfo;
        if (subtitleInfo != null) {
            subtitleInfo.setVisible(applyGlobalStyle);
            saveSubtitles(false);
        }
    }

    private void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (player == null) {
            return;
        }
        LogUtil.debug("onProgressChanged fromUser=" + fromUser);
        // Only user drags seek. The timer and other code call setProgress, which reports fromUser
        // as false, so without this check every timer tick would seek the player back to its own
        // rounded position.
        if (!fromUser) {
            return;
        }

        // Progress 123 maps back to 12_300 ms, so seeks from the bar land on 100 ms boundaries.
        seekPlayer(progress * 100L, true, true, true);
    }

    private void setPreviewType(SubtitleItem type) {
        binding.videoFramePreviewLayout.setPreviewType(type);
    }

    /**
     * 点击播放，输入模式下只在单句播放时生效
     */
    private void togglePlayback() {
        // In input mode playback may only be toggled when a single-subtitle range exists; the
        // timer then pauses it at the range end.
        if (editMode == 3) {
            if (playRange != null) {
                setPlaying(!playing);
            }
        } else {
            setPlaying(!playing);
        }
    }

    /**
     * 点击字幕
     */
    private void onSubtitleClick(boolean subtitle, SubtitleEntity entity, SubtitleItem edit) {
        if (player == null) {
            return;
        }
        // The position is read before pausing so the inside-or-outside test uses the time the user
        // saw.
        long currentPosition = player.getCurrentPosition();
        //暂停
        if (playing) {
            setPlaying(false);
        }
        //如果点击内部
        if (entity.getStartTime() <= currentPosition && currentPosition < entity.getEndTime()) {
            // The range test is half-open like findSubtitleIndex: for a subtitle spanning 2000 to
            // 4000 ms, a click at 3999 ms edits it in place, but at 4000 ms the click seeks to
            // 2000 instead.
            binding.subtitleDisplayLayout.startEdit(subtitle);
        } else {
            //跳转播放
            long startTime = entity.getStartTime();
            binding.seekBarPlayTime.setProgress((int) (startTime / 100L));
            seekPlayer(startTime, true, true, true);
            // Only a view in NORMAL edit type is moved to PREPARE after the jump; other types are
            // left as they are.
            if (edit == SubtitleItem.NORMAL) {
                binding.subtitleDisplayLayout.setEditType(SubtitleItem.PREPARE);
            }
        }
    }

    /**
     * Hiding removes all four subtitle controls. Showing restores batch edit and clear, while the
     * translate button and language label depend on filmData's text: with no text the presenter's
     * loadTranslateInfo is asked first, otherwise the label is rebuilt at once.
     * onSubtitleLanguageUpdated also runs updateTranslateLabel.
     */
    public final void setSubtitleControlsVisible(boolean visible) {
        binding.llSubtitleBatchEditParent.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.llSubtitleClearParent.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            binding.tvSubtitleLanguage.setVisibility(View.GONE);
            binding.llSubtitleTranslateParent.setVisibility(View.GONE);
        } else if (filmData != null) {
            if (TextUtils.isEmpty(filmData.getText())) {
                BasePresenter presenter = this.presenter;
                if (presenter != null) {
                    ((VideoEditPresenter) presenter).loadTranslateInfo(filmData);
                }
            } else {
                updateTranslateLabel();
            }
        }
    }

    /**
     * 更换自动翻译文本
     */
    public final void updateTranslateLabel() {
        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            // onSubtitleResult stores -1 here when the chosen language is not a TranslateLan, so
            // only a translation index makes hasTrans true.
            int sampleRate = filmData.getSampleRate();
            boolean hasTrans = sampleRate > 0;
            binding.llSubtitleTranslateParent.setVisibility(View.VISIBLE);
            ViewUtil.setText(binding.tvTranslateName, hasTrans ? "重新翻译" : "智能翻译");
            binding.tvSubtitleLanguage.setVisibility(hasTrans ? View.VISIBLE : View.GONE);

            int type = filmData.getEndIndex();
            // Without a translation the show type is forced to 1 and written back into filmData,
            // so a stored 0 or 2 does not survive once no translation exists.
            if (!hasTrans) {
                //没有译文时只显示原文
                type = 1;
                filmData.setEndIndex(type);
            }
            // A type outside 0 to 2 leaves the label empty but is still passed to the three
            // subtitle views.
            String language = "";
            if (type == 0) {
                language = "双语";
            } else if (type == 1) {
                language = "原文";
            } else if (type == 2) {
                language = "译文";
            }
            //语言;
            ViewUtil.setText(binding.tvSubtitleLanguage, language);

            setLanguageShowType(type);
        }
    }

    /**
     * One show type goes to the display, batch list and timeline together so the three views never
     * disagree.
     */
    public final void setLanguageShowType(int type) {
        binding.subtitleDisplayLayout.setSubtitleLanguageShowType(type);
        binding.subtitleBatchEditLayout.setSubtitleLanguageShowType(type);
        binding.videoFramePreviewLayout.setSubtitleLanguageShowType(type);
    }

    private void onSubtitleLanguageClick(View view) {
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        //双语(0) -> 原文(1) -> 译文(2) -> 双语(0)
        int type = filmData.getEndIndex();
        // Cycles 0 to 1 to 2 and back to 0; any other stored value is left unchanged.
        // updateTranslateLabel then overrides the result with 1 when no translation exists.
        if (type == 0) {
            type = 1;
        } else if (type == 1) {
            type = 2;
        } else if (type == 2) {
            type = 0;
        }
        filmData.setEndIndex(type);
        updateTranslateLabel();
    }

    /**
     * updateTime scrolls the batch list and updateFrame scrolls the timeline; callers clear the
     * flag for the view that started the move so it is not scrolled under the user. The subtitle
     * at playTime is always looked up and selected, whatever the flags.
     */
    public final void seekSubtitleLayouts(long playTime, boolean updateTime, boolean updateFrame) {
        if (updateTime) {
            binding.subtitleBatchEditLayout.scrollToTime(playTime);
        }
        if (updateFrame) {
            binding.videoFramePreviewLayout.scrollToTime(playTime);
        }
        // The scan runs as a callable with the schedulers given to subscribeOn and observeOn, its
        // index is delivered to onSubtitleIndexFound, and errors go to RxErrorHandler.ON_ERROR.
        addDisposable(o.fromCallable(() -> findSubtitleIndex(playTime))
                .subscribeOn(d.a.a.k.a_2.c())
                .observeOn(d.a.a.a.b.b_2.b())
                .subscribe(this::onSubtitleIndexFound, RxErrorHandler.ON_ERROR));
    }

    /**
     * Returns the first subtitle whose range holds playTime, start inclusive and end exclusive, or
     * -1 when none does; with ranges 0–2000 and 2000–5000, time 2000 picks index 1, and time 7000
     * gives -1.
     */
    private Integer findSubtitleIndex(long playTime) throws Exception {
        synchronized (subtitleList) {
            for (int index = 0; index < subtitleList.size(); index++) {
                SubtitleEntity entity = subtitleList.get(index);
                if (playTime >= entity.getStartTime() && playTime < entity.getEndTime()) {
                    return index;
                }
            }
        }
        return -1;
    }

    private void onSubtitleIndexFound(Integer index) throws Throwable {
        SubtitleEntity disPlaySubtitle = null;
        // The bounds check covers a list that changed between the scan and delivery; -1 or a stale
        // index gives null, which clears the shown subtitle.
        if (index >= 0 && index < subtitleList.size()) {
            disPlaySubtitle = subtitleList.get(index);
        }
        selectSubtitle(disPlaySubtitle);
    }

    public final void selectSubtitle(SubtitleEntity entity) {
        selectedSubtitle = entity;
        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            // The overlay always gets the current subtitleInfo and sampleRate along with the
            // entity; with no filmData only the field changes.
            binding.subtitleDisplayLayout.showSubtitle(subtitleInfo, entity, filmData.getSampleRate());
        }
    }

    /**
     * 播放
     */
    private void onPlayClick(View v) {
        setPlaying(!playing);
    }

    /**
     * 视频容器onLayout变化
     */
    private void onVideoContainerLaidOut(View content) {
        // Fits the film's aspect into the measured container. rate is getType over getSort: in a
        // 1080 x 1920 container (layoutRate ≈ 1.778), type 720 and sort 1280 give rate 0.5625,
        // which is smaller, so width stays 1080 and height becomes 607; a rate of 2.0 keeps height
        // 1920 and makes width 960.
        int height = content.getMeasuredHeight();
        int width = content.getMeasuredWidth();

        containerSize = new Size(width, height);

        float rate = filmData.getType() * 1F / filmData.getSort();

        float layoutRate = height * 1F / width;
        if (rate > layoutRate) {
            width = (int) (height / rate);
        } else {
            height = (int) (width * rate);
        }
        videoSize = new Size(width, height);

        //设置视频预览
        binding.subtitleDisplayLayout.setVideoShowSize(videoSize);
        //更新布局
        requestVideoLayout();

        //添加预览view
        GPUPlayerView playerView = gpuPlayerView;
        // The preview view is added at the fitted size rather than the container size;
        // updateVideoLayout then scales clVideoParent to fill the space left by the bottom panel.
        if (playerView != null) {
            binding.videoContainer.addView(playerView,
                    new RelativeLayout.LayoutParams(width, height));
            gpuPlayerView.onResume();
        }
    }

    /**
     * 更新视频布局
     */
    public final void requestVideoLayout() {
        View content = binding.clContent;
        if (gpuPlayerView != null) {
            // Posting defers the refit to a later message, so it reads the bottom panels' measured
            // heights after the visibility change that requested it rather than during it.
            content.post(this::updateVideoLayout);
        }
    }

    private void updateVideoLayout() {
        if (videoSize == null || containerSize == null) {
            return;
        }

        int bottomHeight = 0;

        // The bottom panel in use depends on the mode, and its measured height is taken off the
        // container height before fitting; an unknown mode leaves it at 0.
        if (editMode == 1) {
            bottomHeight = binding.llNormalBottom.getMeasuredHeight();
        } else if (editMode == 2) {
            bottomHeight = binding.subtitleBatchEditLayout.getMeasuredHeight();
        } else if (editMode == 3) {
            bottomHeight = binding.subtitleInputLayout.getMeasuredHeight();
        } else if (editMode == 4) {
            bottomHeight = binding.llFullScreenBottom.getMeasuredHeight();
        }

        int width = videoSize.getWidth();
        int height = videoSize.getHeight();
        int containerHeight = containerSize.getHeight();
        int containerWidth = containerSize.getWidth();

        if (width > 0 && height > 0) {
            //计算放大倍数
            float scaleY = (containerHeight - bottomHeight) * 1.0F / height;
            float scaleX = containerWidth * 1.0F / width;
            float scaleWH = Math.min(scaleY, scaleX);
            binding.clVideoParent.setScaleX(scaleWH);
            binding.clVideoParent.setScaleY(scaleWH);
            binding.subtitleDisplayLayout.setScale(scaleWH);

            //垂直分布
            float translationY = -Math.abs(bottomHeight / 2F);
            View fullScreenView = binding.clVideoParent;
            fullScreenView.setTranslationY(translationY);
        }
    }

    /**
     * 导出视频
     */
    private void exportWithPermission() {
        // Export runs only after onExportButtonClick's privacy check and a permission request for
        // the IMPORT_VIDEO scene.
        runWithPermission(this::exportVideo);
    }

    /**
     * 导出视频
     */
    private void exportVideo() {
        if (editMode == 3) {
            setEditMode(previousEditMode);
        }
        showExportOptions();
    }

    /**
     * The runnable is handed to PermissionHelper, which decides whether it runs; the returned
     * disposable is tracked through addDisposable.
     */
    public final void runWithPermission(Runnable runnable) {
        addDisposable(PermissionHelper.request(this, PermissionScene.IMPORT_VIDEO,
                binding.getRoot(), runnable));
    }

    /**
     * 开始编辑字幕
     */
    public final void onStartEditSubtitle(boolean canAddTime, CharSequence charSequence) {
        //视频暂停
        if (playing) {
            setPlaying(false);
        }
        FilmDbData filmData = this.filmData;
        boolean hasTransText = false;
        if (filmData != null) {
            int showType = filmData.getEndIndex();
            // The translation field is offered only when a translation exists and both languages
            // are shown (type 0).
            hasTransText = filmData.getSampleRate() > 0
                    && showType == 0;
        }
        binding.subtitleInputLayout.showInput(canAddTime,
                charSequence, hasTransText);
        // Mode 3 builds playRange from selectedSubtitle, so the subtitle must already be selected
        // when editing begins.
        setEditMode(3);
    }

    /**
     * 修改字幕完成
     */
    public final void onSubtitleEdited(CharSequence content, CharSequence translate) {
        if (selectedSubtitle == null) {
            return;
        }
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        filmData.setTranscribed(true);
        selectedSubtitle.setContent("" + content);
        selectedSubtitle.setTranslate("" + translate);

        // The entity is put back at its own index. If it is no longer in the list, no view is
        // refreshed and nothing is saved, though its text has already been changed.
        int index = subtitleList.indexOf(selectedSubtitle);
        LogUtil.debug("setOkClickListener index=" + index);
        if (index >= 0) {
            subtitleList.set(index, selectedSubtitle);
            boolean hasTranslate = filmData.getSampleRate() > 0;
            //回显文本
            binding.subtitleDisplayLayout.showSubtitle(subtitleInfo,
                    selectedSubtitle, filmData.getSampleRate());
            //批量编辑列表
            binding.subtitleBatchEditLayout.setSubtitleList(subtitleList);
            //时间轴
            binding.videoFramePreviewLayout.setSubtitles(hasTranslate, subtitleList);
            //保存字幕
            saveSubtitles(true);
        }
    }

    /**
     * With a null player the method returns before the flag changes. Otherwise the field is set
     * first because player.z is passed the field rather than the argument; icons, the
     * keep-screen-on flag, the timer and both subtitle views follow.
     */
    public final void setPlaying(boolean isPlaying) {
        if (player == null) {
            LogUtil.error("pauseOrStartVideo exoPlayer is NULL!");
            return;
        }

        this.playing = isPlaying;
        if (isPlaying) {
            binding.ivVideoPaly.setImageResource(R.drawable.icon_paly);
            binding.ivFullVideoPaly.setImageResource(R.drawable.icon_paly);

            binding.videoContainer.setKeepScreenOn(true);
            if (playerTimer != null) {
                playerTimer.start();
            }
            //播放结束后从头开始
            if (player.g() == 4) {
                // When g() returns 4, f0 is called with 0, the same call seekPlayer makes with its
                // target time, before z is called.
                player.f0(0L);
            }
        } else {
            binding.ivVideoPaly.setImageResource(R.drawable.icon_pause);
            binding.ivFullVideoPaly.setImageResource(R.drawable.icon_pause);
            binding.videoContainer.setKeepScreenOn(false);
            if (playerTimer != null) {
                playerTimer.stop();
            }
        }
        player.z(playing);

        //字幕
        binding.subtitleDisplayLayout.setPlaying(isPlaying);
        //时间轴
        binding.videoFramePreviewLayout.setPlaying(isPlaying);
    }

    /**
     * 选择一种视频滤镜
     */
    public final void applyFilter(int filterIndex) {
        // The index selects from FilterType.createFilterList(); a negative index or a missing
        // preview view leaves the current filter untouched.
        if (filterIndex >= 0 && gpuPlayerView != null) {
            GlFilter glFilter =
                    FilterType.createGlFilter((FilterType) FilterType.createFilterList().get(filterIndex),
                            this);
            gpuPlayerView.setGlFilter(glFilter);
        }
    }

    /**
     * 滤镜
     */
    private void onFilterClick(View v) {
        FilmDbData filmData = this.filmData;
        // The same format test sets the icon's alpha in initView, so a dimmed icon always leads to
        // this toast.
        if (filmData == null || !VideoFormatHelper.isFilterSupported(filmData.getSuffix())) {
            showToast("暂不支持此视频格式哦");
            return;
        }
        // Playback pauses before the guard, so a repeat tap while the dialog is open still pauses.
        setPlaying(false);
        if (filterShowing) {
            return;
        }
        filterShowing = true;
        // The dialog opens on the stored filter index (status), which onFilterSelected writes
        // back.
        FilterDialog filterDialog = FilterDialog.newInstance(filmData.getStatus(),
                binding.clVideoOperationBarParent, true, false);
        filterDialog.setOnFilterSelectedListener(this::onFilterSelected);
        filterDialog.setOnDismissListener(dismissed -> onFilterDismiss());
        filterDialog.showDialog(this);
    }

    /**
     * 初始化播放器
     */
    public final void initPlayer() {
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        String fullPath = filmData.getFullPath();
        Uri uri = Uri.parse(fullPath);
        h2 mediaItem = h2.c(uri);

        c3.b_2 builder = new c3.b_2(this);
        player = builder.a();
        player.l0(mediaItem);
        player.P0(new c.g.a.a.y3.p(null, TAG));
        // The activity passed to C here is passed to t in releasePlayer before the player is
        // released.
        player.C(this);
        // The flag is reset to match the fresh player; onSurfaceReady later calls
        // setPlaying(false) to bring the controls into line.
        playing = false;

        GPUPlayerView playerView = gpuPlayerView;
        // A preview view still attached from before is detached so the stale view leaves the
        // hierarchy before the replacement is created.
        if (playerView != null) {
            ViewParent parent = playerView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(playerView);
            }
        }
        playerView = new GPUPlayerView(this);
        playerView.setOnSurfaceCallback(this::onSurfaceReady);
        gpuPlayerView = playerView;
        View content = binding.clContent;
        // Posted so the container has been measured before the new view is sized and added.
        content.post(() -> onVideoContainerLaidOut(content));
        // The saved filter index is restored onto the new view before it is added to the
        // container.
        applyFilter(this.filmData.getStatus());
    }

    /**
     * Passes the new surface to the player through i1, calls d, then setPlaying(false) so icons,
     * timer and overlays start in the paused state.
     */
    private void onSurfaceReady(Surface surface) {
        player.i1(surface);
        player.d();
        setPlaying(false);
    }

    /**
     * The callback is removed before stopping so no tick arrives after the timer is dropped; a
     * second call does nothing because the field is already null.
     */
    public final void stopTimer() {
        VideoPlayerTimer playerTimer = this.playerTimer;
        if (playerTimer != null) {
            playerTimer.removeCallback();
            playerTimer.stop();
            this.playerTimer = null;
        }
    }

    /**
     * Always replaces any existing timer. Each tick reads the player's position and duration; a
     * negative duration skips the whole tick, including the labels and bar.
     */
    public final void setUpTimer() {
        stopTimer();
        playerTimer = new VideoPlayerTimer();
        playerTimer.setCallback(playTime -> {
            c3 player = this.player;
            if (player == null) {
                LogUtil.error("setUpTimer  exoPlayer is null");
                return;
            }
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            if (duration < 0) {
                return;
            }
            LogUtil.debugWithTag("Robin", "setUpTimer  position=" + position + ",duration=" + duration);
            if (position <= duration) {
                PlayRange playRange = this.playRange;
                if (playRange != null) {
                    // Inside a single-subtitle range, reaching its end pauses and jumps back to
                    // the range start with every layout update off, so the same subtitle stays
                    // selected; with no range the lists and timeline follow the position.
                    if (position >= playRange.getEndTime()) {
                        setPlaying(false);
                        seekPlayer(this.playRange.getStartTime(), false, false, false);
                    }
                } else {
                    seekSubtitleLayouts(position, true, true);
                }
            }
            // The shown time is clamped to the duration, so a position past the end displays the
            // end time.
            String curTime = formatDuration(Math.min(position, duration));
            ViewUtil.setText(binding.tvVideoPlayTime, curTime);
            ViewUtil.setText(binding.tvFullVideoPlayTime, curTime);

            //刷新进度
            binding.seekBarPlayTime.setMax((int) (duration / 100L));
            // The bar is rescaled every tick from the player's duration: 95_432 ms gives max 954,
            // and a position of 12_345 ms gives progress 123.
            binding.seekBarPlayTime.setProgress((int) (position / 100L));
        });
        // Only started when already playing; after onPause this is false, so the new timer stays
        // idle until setPlaying(true).
        if (playing) {
            playerTimer.start();
        }
    }

    /**
     * State 4 resets to 0 with all layouts following, pauses, and sets the bar back to 0.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        LogUtil.debug("exoPlayerListener  playbackState=" + playbackState);
        //播放结束
        if (playbackState == 4) {

            //重置播放
            seekPlayer(0L, true, true, true);
            setPlaying(false);
            binding.seekBarPlayTime.setProgress(0);
        }
    }

    public final void seekPlayer(long playTime, boolean updateSubtitle,
            boolean updateBatch, boolean updateFrame) {
        LogUtil.infoWithTag(TAG, "onProgressChanged->playTime=" + playTime);
        j1 player = this.player;
        if (player == null) {
            return;
        }
        // After f0 the layouts move only when updateSubtitle is set; the time label is read back
        // from the player rather than taken from playTime, then clamped to the duration.
        player.f0(playTime);

        if (updateSubtitle) {
            seekSubtitleLayouts(playTime, updateBatch, updateFrame);
        }
        long position = this.player.getCurrentPosition();
        long duration = this.player.getDuration();
        String curTime = formatDuration(Math.min(position, duration));
        ViewUtil.setText(binding.tvVideoPlayTime, curTime);
        ViewUtil.setText(binding.tvFullVideoPlayTime, curTime);
    }

    /**
     * Only the first error rebuilds the player; nothing in this class sets canRetryPlayer back to
     * true, so every later error shows the toast.
     */
    @Override
    public void onPlayerError(q2 error) {
        LogUtil.error("onPlayerError " + error.getMessage());
        boolean canRetry = canRetryPlayer;
        if (canRetry) {
            // Releasing with remove true drops the preview view too, so initPlayer creates and
            // lays out a fresh one.
            releasePlayer(true);
            initPlayer();
            canRetryPlayer = false;
        } else {
            showToast("视频不支持或损坏，请重试");
        }

    }

    @Override
    public void onVideoSizeChanged(c.g.a.a.z3.y size) {
        GPUPlayerView playerView = gpuPlayerView;
        if (playerView != null) {
            playerView.changeVideoSize(size);
        }
        LogUtil.debug("onVideoSizeChanged width = " + size.a + " height = " + size.b);
    }

    /**
     * remove false, used before export, keeps the preview view and only releases the player;
     * remove true also pauses the view and empties videoContainer. The listener is detached with t
     * before k1 and a1, and the field is nulled so later calls see no player.
     */
    public final void releasePlayer(boolean remove) {
        if (remove) {
            GPUPlayerView playerView = gpuPlayerView;
            if (playerView != null) {
                playerView.onPause();
            }
            binding.videoContainer.removeAllViews();
            gpuPlayerView = null;
        }
        c3 exoplayer = this.player;
        if (exoplayer != null) {
            exoplayer.t(this);
            exoplayer.k1();
            exoplayer.a1();
            this.player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new timer is built on every resume because onPause dropped the previous one.
        setUpTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops first, then playback pauses, so no tick follows the pause.
        stopTimer();
        setPlaying(false);
        j.a.a.c_2.c().n(filmData);
    }

    /**
     * Shown with state loss allowed; the chosen option is handled in onExportOptionSelected.
     */
    public final void showExportOptions() {
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        ExportDialog dialog = ExportDialog.newInstance(filmData);
        dialog.setOnOptionClickListener(this::onExportOptionSelected);
        dialog.showDialogAllowingStateLoss(this);
    }

    /**
     * 点击编辑按钮
     */
    private void onBatchEditClick(View v) {
        // Batch editing needs at least one subtitle; an empty list shows a toast instead.
        if (CollectionUtils.isEmpty(subtitleList)) {
            showToast("此作品暂无字幕");
            return;
        }
        setEditMode(2);
    }

    /**
     * 点击清空按钮
     */
    private void onClearSubtitleClick(View view) {
        if (CollectionUtils.isEmpty(subtitleList)) {
            showToast("此作品暂无字幕");
            return;
        }
        // Clear passes subtitleList itself with ask on and delete off, so the dialog uses the
        // clear wording and removeAll empties the whole list.
        confirmRemoveSubtitles(true, false, subtitleList);
    }

    /**
     * Entering the current mode again returns early, so previousEditMode keeps the mode before it.
     * Every branch except mode 3 clears playRange; since the previous mode already cleared it,
     * playRange is non-null in mode 3 only when a subtitle was selected on entry.
     */
    public final void setEditMode(int newMode) {
        int oldMode = editMode;
        if (oldMode == newMode) {
            return;
        }
        previousEditMode = editMode;
        editMode = newMode;
        switch (newMode) {
            case 2://批量编辑
                binding.llTitleParent.setVisibility(View.VISIBLE);
                binding.llNormalBottom.setVisibility(View.GONE);

                binding.subtitleInputLayout.setVisibility(View.GONE);
                binding.subtitleBatchEditLayout.setVisibility(View.VISIBLE);

                binding.llFullScreenBottom.setVisibility(View.GONE);
                playRange = null;
                break;
            // default handles mode 1 and any unknown value, so an unrecognized mode shows the
            // normal layout.
            default://普通
                binding.llTitleParent.setVisibility(View.VISIBLE);
                binding.llNormalBottom.setVisibility(View.VISIBLE);
                binding.subtitleInputLayout.setVisibility(View.GONE);
                binding.subtitleBatchEditLayout.setVisibility(View.GONE);

                binding.llFullScreenBottom.setVisibility(View.GONE);

                playRange = null;
                break;
            case 4://全屏
                binding.llTitleParent.setVisibility(View.GONE);
                binding.llNormalBottom.setVisibility(View.GONE);

                binding.subtitleInputLayout.setVisibility(View.GONE);
                binding.subtitleBatchEditLayout.setVisibility(View.GONE);

                binding.llFullScreenBottom.setVisibility(View.VISIBLE);

                playRange = null;
                break;
            case 3://输入
                binding.llTitleParent.setVisibility(View.VISIBLE);
                binding.llNormalBottom.setVisibility(View.GONE);

                binding.subtitleInputLayout.setVisibility(View.VISIBLE);
                binding.subtitleBatchEditLayout.setVisibility(View.GONE);
                binding.llFullScreenBottom.setVisibility(View.GONE);
                if (selectedSubtitle != null) {
                    playRange = new PlayRange(selectedSubtitle.getStartTime(),
                            selectedSubtitle.getEndTime());
                }
                break;
        }
        // The display layout learns the new mode and the video is refitted for the new bottom
        // panel's height.
        binding.subtitleDisplayLayout.setEditMode(editMode);
        requestVideoLayout();
    }

    /**
     * 批量编辑操作
     */
    private void onEditAction(int actionType, SubtitleEntity
            entity, int clickEntry, List<SubtitleEntity> selectSubtitles) {
        switch (actionType) {
            case 1://删除
                if (entity != null) {
                    List<SubtitleEntity> remove = new ArrayList<>();
                    remove.add(entity);
                    // A single delete from a row skips the confirmation (ask false) but uses the
                    // delete wording for the toast.
                    confirmRemoveSubtitles(false, true, remove);
                }
                break;
            case 2://播放
                if (playing) {
                    setPlaying(false);
                }
                if (entity != null) {
                    long playTime = entity.getStartTime();
                    binding.seekBarPlayTime.setProgress((int) (playTime / 100L));
                    // Play pauses and jumps to the subtitle start with all views following; it
                    // does not restart playback.
                    seekPlayer(playTime, true, true, true);
                }
                break;
            case 3:
                // Action 3 selects and edits with startEdit(false), action 4 with startEdit(true),
                // the same flag onSubtitleClick passes.
                selectedSubtitle = entity;
                binding.subtitleDisplayLayout.startEdit(false);
                break;
            case 4:
                selectedSubtitle = entity;
                binding.subtitleDisplayLayout.startEdit(true);
                break;
            case 5://退出批量编辑
                setEditMode(1);
                break;
            case 6://跳转
                if (playing) {
                    setPlaying(false);
                }
                if (entity != null) {
                    long playTime = entity.getStartTime();
                    binding.seekBarPlayTime.setProgress((int) (playTime / 100L));
                    // Jump leaves the batch list unscrolled because the tap came from that list.
                    seekPlayer(playTime, true, false, true);
                }
                break;
            case 7://移除多个
                confirmRemoveSubtitles(true, true, selectSubtitles);
                break;
        }
    }

    /**
     * Empty input does nothing, and playback pauses on both paths. delete picks the delete or
     * clear wording; ask decides whether a ConfirmDialog stands between this call and
     * removeSubtitles.
     */
    public final void confirmRemoveSubtitles(boolean ask, boolean delete, List<SubtitleEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        //暂停播放
        if (playing) {
            setPlaying(false);
        }
        Runnable removeAction = () -> removeSubtitles(entities, delete);
        if (ask) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(delete ? "确定删除所选字幕吗？" : "确定清空全部字幕吗？",
                    delete ? "删除后不可恢复" : "清空后不可恢复",
                    delete ? "删除" : "清空");
            dialog.setOnConfirmListener(shown -> {
                removeAction.run();
                shown.dismiss();
            });
            dialog.showDialog(this);
        } else {
            removeAction.run();
        }
    }

    /**
     * 移除字幕
     */
    private void removeSubtitles(List<SubtitleEntity> entities, boolean delete) {
        // The selection is cleared first so the overlay does not keep showing a removed entry.
        if (selectedSubtitle != null && entities.contains(selectedSubtitle)) {
            selectSubtitle(null);
        }
        synchronized (subtitleList) {
            subtitleList.removeAll(entities);
        }
        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            filmData.setTranscribed(true);
        }
        boolean hasTranslate = filmData != null && filmData.getSampleRate() > 0;

        //时间轴
        binding.videoFramePreviewLayout.setSubtitles(hasTranslate, subtitleList);
        //批量编辑列表
        binding.subtitleBatchEditLayout.removeSubtitles(subtitleList, entities);

        //清空字幕
        if (CollectionUtils.isEmpty(subtitleList)) {
            // An empty list after removal leads to a full reset, deleting the subtitle file,
            // instead of saving an empty one.
            clearSubtitles();
        } else {
            //保存字幕
            saveSubtitles(true);
        }
        showToast(delete ? "字幕删除成功" : "字幕清空成功");
    }

    /**
     * 清空字幕并重置字幕设置
     */
    public final void clearSubtitles() {
        // Resets everything tied to the subtitle file: the file is deleted, filmData gets a
        // default font style, subtitle state 0 and show type 0, the global-style switch turns on,
        // the subtitle controls are hidden and the selection is cleared.
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        subtitleInfo = null;
        SubtitleFileHelper.delete(filmData);
        this.filmData.setFontStyle(new SubtitleFontStyleEntity());
        this.filmData.setSubtitleState(0);
        this.filmData.setEndIndex(0);
        binding.subtitleInputLayout.setApplyGlobalStatus(true);
        setLanguageShowType(0);
        this.filmData.setEnabled(true);
        this.filmData.setTranscribed(true);
        setSubtitleControlsVisible(false);
        selectSubtitle(null);
    }

    /**
     * 智能字幕
     */
    private void onAiSubtitleClick(View v) {
        // Checks run in order: login, then network, then a running subtitle task; the first that
        // fails shows its own prompt and stops.
        if (!UnifiedLoginManager.isLogin()) {
            requireLogin();
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            showToastRes(R.string.net_off);
            return;
        }
        //任务进行中
        if (isSubtitleTaskRunning()) {
            showToastRes(R.string.subtitle_in_generate);
            return;
        }
        showNonRealSubtitleDialog();
    }

    /**
     * 用户登录
     */
    public final void requireLogin() {
        AppPrivacyHelper.checkPrivacy(this,
                this::launchLogin);
    }

    public final boolean isSubtitleTaskRunning() {
        // A task counts as running while the value stored under RECORD_SUBTITLE_SINGLE_TASK is
        // non-empty.
        return !TextUtils.isEmpty(SpUtils.getString("RECORD_SUBTITLE_SINGLE_TASK"));
    }

    /**
     * 显示非实时转写弹窗
     */
    public final void showNonRealSubtitleDialog() {
        setPlaying(false);
        // The task check is repeated because this public method can be reached without
        // onAiSubtitleClick's checks.
        boolean recordPlay = isSubtitleTaskRunning();
        if (recordPlay) {
            showToastRes(R.string.subtitle_in_generate);
            return;
        }
        LogUtil.debugWithTag(TAG, "startNonRealSubtitle subtitleNonRealDialog=" +
                nonRealDialog);
        // One dialog instance is created and reused; its click listener is set again on every
        // call.
        if (nonRealDialog == null) {
            NonRealSubtitleDialog dialog = new NonRealSubtitleDialog(this);
            nonRealDialog = dialog;
        }
        nonRealDialog.setClickListener(this::onNonRealSubtitleConfirm);
        if (!nonRealDialog.isShowing()) {
            nonRealDialog.show();
        }
    }

    private void onNonRealSubtitleConfirm(View v) {
        // Pending work is cancelled through clearLoading before a new generation starts. With an
        // available card or free status the generate dialog opens at once; otherwise the order
        // screen starts with request code 100 and generation resumes in onActivityResult.
        nonRealDialog.dismiss();
        clearLoading();
        BaseLan baseLan = nonRealDialog.getSelectedLan();
        boolean createTraditional = nonRealDialog.isTraditional();

        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            filmData.setTranscribed(true);
        }
        LogUtil.debugWithTag(TAG, "uploadAudioData lanType=" + baseLan);
        boolean hasBuyCard = CardRepository.hasAvailableCard(this.filmData, baseLan, false);
        if (hasBuyCard || freeFlag) {
            showSubtitleGenerateDialog(baseLan, createTraditional, null,
                    null, false);
        } else {
            OrderCreateActivity.launchForResult(this, this.filmData,
                    baseLan, createTraditional,
                    100);
        }
    }

    /**
     * 智能翻译
     */
    private void onTranslateClick(View view) {
        if (!UnifiedLoginManager.isLogin()) {
            requireLogin();
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            showToastRes(R.string.net_off);
            return;
        }
        //任务进行中
        if (isSubtitleTaskRunning()) {
            showToastRes(R.string.subtitle_in_generate);
            return;
        }
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        clearLoading();
        setPlaying(false);
        String text = filmData.getText();
        int sampleRate = filmData.getSampleRate();
        // The version is captured when the dialog opens; onTranslateSelected treats version 1 as
        // expireSubtitle true, which routes the result through the restructure branch of
        // onSubtitleResult.
        int version = filmData.getVersion();
        TranslateDialog dialog = TranslateDialog.newInstance(text, sampleRate);
        dialog.setOnLanguageSelectedListener(lan -> onTranslateSelected(version,
                lan));
        dialog.showDialog(this);
    }

    private void onTranslateSelected(int version, TranslateLan lan) {
        // filmData.isHidden() is passed as the translate argument and the current subtitleList as
        // the old subtitles, which onSubtitleOperationChosen uses to retry through the translate
        // button.
        showSubtitleGenerateDialog(lan, filmData.isHidden(),
                null, subtitleList, version == 1);
    }

    /**
     * 字幕生成
     */
    public final void showSubtitleGenerateDialog(BaseLan lanType, boolean translate,
            List<OrderAvailableCardResp.CardBean> cardList,
            List<SubtitleEntity> oldSubtitles,
            boolean expireSubtitle) {
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }

        // The AI and translate buttons are dimmed to 0.6 while the dialog runs; onNonRealFinished,
        // the restructure branch of onSubtitleResult and onNonRealTranscribed restore full alpha.
        updateSubtitleButtonAlpha(false);
        SubtitleGenerateDialog dialog = SubtitleGenerateDialog.newInstance(filmData, lanType,
                translate, cardList, oldSubtitles, expireSubtitle, freeFlag);
        dialog.setOnResultListener((results, s) -> onSubtitleResult(lanType,
                expireSubtitle, results,
                s));
        dialog.setOnFinishListener(this::onNonRealFinished);
        dialog.setOnOptionListener(opt -> onSubtitleOperationChosen(oldSubtitles, opt));
        dialog.showDialog(this);
    }

    /**
     * 非实时转写完成
     */
    private void onNonRealFinished() {
        updateSubtitleButtonAlpha(true);
    }

    @Override
    public void onLoginSuccess(Object data) {
        refreshData();
    }

    /**
     * 生成字幕结果
     */
    @Override
    public void onSubtitleGenerated(List<SubtitleResultContent> results, boolean regenerateSubtitle) {
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        // The file is built in a callable chain and applied in onSubtitleInfoReady; nothing
        // happens when filmData is missing.
        addDisposable(o.fromCallable(() -> buildSubtitleInfo(regenerateSubtitle, results))
                .subscribeOn(d.a.a.k.a_2.c())
                .observeOn(d.a.a.a.b.b_2.b())
                .subscribe(this::onSubtitleInfoReady, RxErrorHandler.ON_ERROR));
    }

    private SubtitleInfo buildSubtitleInfo(boolean regenerateSubtitle,
            List<SubtitleResultContent> subtitles) throws Exception {
        // Version 1 marks subtitles from a restructure pass and 2 those from a plain
        // transcription; onTranslateClick reads it back to choose the path of the next
        // translation.
        filmData.setVersion(regenerateSubtitle ? 1 : 2);
        filmData.setTranscribed(true);
        // filmData is saved before the subtitle file is created, and the file is written with true
        // as the third save argument.
        FilmRepository.save(filmData);

        SubtitleInfo info = SubtitleFileHelper.create(filmData,
                subtitles);
        SubtitleFileHelper.save(filmData,
                info, true);
        return info;
    }

    private void onSubtitleInfoReady(SubtitleInfo info) throws Throwable {
        int sampleRate = filmData.getSampleRate();
        boolean hasTranslate = sampleRate > 0;
        //显示文本: 有译文显示双语，否则显示原文
        filmData.setEndIndex(hasTranslate ? 0 : 1);

        // Controls are shown before the info is applied, so setSubtitleControlsVisible sees
        // filmData's current text and rebuilds the translate label or asks the presenter for it.
        setSubtitleControlsVisible(true);
        //应用字幕
        applySubtitleInfo(info);
    }

    public final void updateSubtitleButtonAlpha(boolean allow) {
        binding.clSubtitleAiParent.setAlpha(allow ? 1F : 0.6F);
        binding.llSubtitleTranslateParent.setAlpha(allow ? 1F : 0.6F);
    }

    private void onSubtitleResult(BaseLan
            lanType, boolean restructure, List<SubtitleResultContent> results, String fileId) {

        // sampleRate becomes the TranslateLan's index, or -1 for any other language, and so
        // decides hasTranslate everywhere. With restructure (the dialog's expireSubtitle) it is
        // stored directly and the subtitles are rebuilt as version 1; otherwise the result goes
        // through onNonRealTranscribed, where fileId is stored as the film's url.
        int sampleRate;
        if (lanType instanceof TranslateLan) {
            sampleRate = ((TranslateLan) lanType).getIndex();
        } else {
            sampleRate = -1;
        }

        if (restructure) {
            filmData.setSampleRate(sampleRate);
            onSubtitleGenerated(results, true);
            updateSubtitleButtonAlpha(true);
        } else {
            onNonRealTranscribed(lanType.getRecognizeLan(), sampleRate, results, fileId);
        }
    }

    private void onSubtitleOperationChosen(List<SubtitleEntity> oldSubtitles,
            int optionType) {
        // Option 1 pins the film and leaves the screen; option 2 retries by clicking the button
        // that began the flow, AI when no old subtitles were passed and translate otherwise. Other
        // values do nothing.
        if (optionType == 1) {
            filmData.setPinned(true);
            onBackPressed();
        } else if (optionType == 2) {
            Analytics.track(Analytics.Event.A004_0011, null);
            if (oldSubtitles == null) {
                binding.clSubtitleAiParent.performClick();
            } else {
                binding.llSubtitleTranslateParent.performClick();
            }
        }
    }

    /**
     * 更新字幕语言
     */
    @Override
    public void onSubtitleLanguageUpdated() {
        updateTranslateLabel();
    }

    @Override
    public void onNetworkChanged(boolean connected, NetworkType type) {
        if (connected) {
            refreshData();
        }
    }

    /**
     * 非实时转写完成
     */
    @Override
    public void onNonRealTranscribed(String file, int sampleRate, List<SubtitleResultContent> results,
            String downloadUrl) {
        // Stores the recognized text, translation index and download url on the film, then
        // rebuilds subtitles as version 2; the buttons regain full alpha even when filmData is
        // null.
        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            filmData.setText(file);
            filmData.setSampleRate(sampleRate);
            filmData.setDone(false);
            filmData.setLocal(false);
            filmData.setTranscribed(true);
            filmData.setUrl(downloadUrl);
            onSubtitleGenerated(results, false);
        }
        updateSubtitleButtonAlpha(true);
    }

    @Override
    public void onFreeStatusChanged(boolean free) {
        freeFlag = free;
        if (freeFlag) {
            binding.ivFreeTag.setVisibility(View.VISIBLE);
        } else {
            binding.ivFreeTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFilmDataReady() {
        FilmDbData filmData = this.filmData;
        if (filmData != null) {
            filmData.setTranscribed(false);
            // The subtitle buttons stay dimmed while a subtitle task is recorded as running.
            updateSubtitleButtonAlpha(!isSubtitleTaskRunning());
            boolean local = filmData.isLocal();
            String text = filmData.getText();
            // Only local films that already have text are sent to the presenter's expiry check.
            if (local && !TextUtils.isEmpty(text)) {
                BasePresenter presenter = this.presenter;
                if (presenter != null) {
                    ((VideoEditPresenter) presenter).checkExpire(filmData);
                }
            }
            //有字幕文件
            boolean hasSrt = FileUtils.exists(filmData.getSrtPath());
            //展示字幕功能
            setSubtitleControlsVisible(hasSrt);
            if (hasSrt) {
                //加载字幕文件
                loadSubtitleInfoAsync();
            } else {
                // Remote subtitles are queried only when all hold: the film is not enabled, it has
                // a url, the user is logged in and the app language matches the film's. With &
                // every operand is evaluated even after one is false.
                boolean enabled = !filmData.isEnabled() & !TextUtils.isEmpty(filmData.getUrl());
                //登录
                boolean loginSuccess = enabled & UnifiedLoginManager.isLogin();
                //语言相同
                boolean languageSame =
                        loginSuccess & TextUtils.equals(AppSettings.getInstance().getLanguage(), filmData.getLanguage());
                if (languageSame) {
                    BasePresenter presenter = this.presenter;
                    if (presenter != null) {
                        ((VideoEditPresenter) presenter).querySubtitle(filmData);
                    }
                }
            }
        }
    }

    public final void loadSubtitleInfoAsync() {
        // Loads the file through SubtitleFileHelper in a callable chain and applies the result in
        // onSubtitleInfoLoaded; errors go to RxErrorHandler.ON_ERROR.
        addDisposable(o.fromCallable(this::loadSubtitleInfo)
                .subscribeOn(d.a.a.k.a_2.c())
                .observeOn(d.a.a.a.b.b_2.b())
                .subscribe(this::onSubtitleInfoLoaded, RxErrorHandler.ON_ERROR));
    }

    private void onSubtitleInfoLoaded(SubtitleInfo info) throws Throwable {
        LogUtil.infoWithTag(TAG, "querySubtitle->" + JsonUtils.toJson(info));
        applySubtitleInfo(info);
    }

    /**
     * The list's contents are replaced in place rather than the list object, since the field is
     * final and is the lock other methods use. A null info or a null list inside it leaves the
     * list empty.
     */
    public final void applySubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;

        synchronized (this.subtitleList) {
            this.subtitleList.clear();
            if (subtitleInfo != null) {
                List<SubtitleEntity> subtitleList = subtitleInfo.getSubtitleList();
                if (subtitleList != null) {
                    this.subtitleList.addAll(subtitleList);
                }
            }
        }
        binding.subtitleInputLayout.setApplyGlobalStatus(subtitleInfo == null
                || subtitleInfo.isVisible());
        FilmDbData filmData = this.filmData;
        boolean hasTranslate = filmData != null && filmData.getSampleRate() > 0;
        //字幕预览时间轴
        binding.videoFramePreviewLayout.setSubtitles(hasTranslate, subtitleList);
        //批量编辑列表
        binding.subtitleBatchEditLayout.setSubtitles(hasTranslate, subtitleList);
        //重置字幕编辑
        c3 player = this.player;
        // Reselects the subtitle at the current position without scrolling either view; with no
        // player the old selection stays.
        if (player != null) {
            long playTime = player.getCurrentPosition();
            seekSubtitleLayouts(playTime, false, false);
        }
    }

    private SubtitleInfo loadSubtitleInfo() throws Exception {
        return SubtitleFileHelper.load(filmData);
    }

    /**
     * The timeline is the source of this scroll, so updateFrame is false and it is not scrolled
     * back; the seek bar and batch list follow.
     */
    private void onRulerScroll(long playTime) {
        if (playing) {
            setPlaying(false);
        }
        binding.seekBarPlayTime.setProgress((int) (playTime / 100L));
        seekPlayer(playTime, true, true, false);
    }

    /**
     * The save runs in a callable chain whose result is ignored and whose errors go to
     * RxErrorHandler.ON_ERROR; refreshUI becomes SubtitleFileHelper.save's third argument.
     */
    public final void saveSubtitles(boolean refreshUI) {
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        addDisposable(o.fromCallable(() -> saveSubtitleInfo(refreshUI))
                .subscribeOn(d.a.a.k.a_2.c())
                .observeOn(d.a.a.a.b.b_2.b())
                .subscribe(resp -> {
                }, RxErrorHandler.ON_ERROR));
    }

    private String saveSubtitleInfo(boolean updateHistory) throws Exception {
        SubtitleInfo subtitleInfo = this.subtitleInfo;
        if (subtitleInfo != null) {
            synchronized (subtitleList) {
                // A copy is taken under the lock so later changes to subtitleList do not alter the
                // list being written.
                subtitleInfo.setSubtitleList(new ArrayList<>(subtitleList));
            }
        }
        SubtitleFileHelper.save(filmData,
                this.subtitleInfo, updateHistory);
        return "";
    }

    private void onExportOptionSelected(ExportDialog dialog, int type) {
        String errorMessage = "";
        switch (type) {
            case 2://导出视频
                // A non-empty value under RECORD_SAVE_SINGLE_TASK blocks export; that value is
                // itself the toast text and the dialog stays open.
                errorMessage = SpUtils.getString("RECORD_SAVE_SINGLE_TASK");
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                    return;
                }
                //停止播放器，准备导出
                releasePlayer(false);
                VideoExportActivity.launch(this, filmData,
                        resolutionLabel, resolutionDetail);
                finish();
                dialog.dismiss();
                break;
            case 3://分享文件
                // Sharing the source file uses the name-based URI, unlike onExportVideoReady,
                // which uses the film-based one.
                String path = ShareFileHelper.getSharePath(filmData);
                shareFile(new File(path), true);
                dialog.dismiss();
                break;
            case 4://导出后分享
                // Export-and-share needs login; the presenter's export ends in onExportVideoReady,
                // which shares the exported file.
                if (!UnifiedLoginManager.isLogin()) {
                    requireLogin();
                    return;
                }
                dialog.dismiss();
                BasePresenter presenter = this.presenter;
                if (presenter != null) {
                    ((VideoEditPresenter) presenter).exportVideo(filmData);
                }
                break;
        }
    }

    /**
     * useFileName picks between a URI built from the film's name and one built from the film
     * record; with no filmData nothing is shared or tracked.
     */
    public final void shareFile(File path, boolean useFileName) {
        FilmDbData filmData = this.filmData;
        if (filmData == null) {
            return;
        }
        Analytics.track(Analytics.Event.A004_0010, null);
        Uri imageUri = null;
        if (useFileName) {
            imageUri = ShareUriHelper.getUriByName(this, path, filmData.getFileKey());
        } else {
            imageUri = ShareUriHelper.getUriByFilm(this, path, filmData);

        }
        ShareHelper.Builder builder = new ShareHelper.Builder(this);
        builder.setUri(imageUri);
        builder.setType("*/*");
        builder.setText("分享我的作品：" + filmData.getFileKey());
        builder.build().share();
    }

    /**
     * 导出视频
     */
    @Override
    public void onExportVideoReady(String exportVideoUrl) {
        shareFile(new File(exportVideoUrl), false);
    }

    @Override
    public void onLoginStateChanged() {
        refreshData();
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        // Login success, a login state change and a regained connection all end here.
        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            ((VideoEditPresenter) presenter).refresh();
        }
    }

    /**
     * 登录
     */
    private void launchLogin() {
        UnifiedLoginManager.getInstance().login(this, "VideoEditActivity_loginTag", this);
    }

    @Override
    public void showLoading(boolean processing, int progress) {
        binding.llLoading.setVisibility(processing ? View.VISIBLE : View.GONE);
        if (processing) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            // A linear interpolator keeps the loading rotation at a constant speed.
            animation.setInterpolator(new LinearInterpolator());
            binding.ivLoadingImg.startAnimation(animation);
        } else {
            binding.ivLoadingImg.clearAnimation();
        }
    }

    /**
     * Cancels the task keyed by the film's url, hides the loading view and asks the presenter to
     * cancel its own task.
     */
    public final void clearLoading() {
        if (filmData != null) {
            TaskManager.getInstance().cancel(filmData.getUrl());
        }
        showLoading(false, -1);
        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            ((VideoEditPresenter) presenter).cancelTask();
        }
    }

    /**
     * 重命名
     */
    private void onRenameConfirm(RenameDialog dialog, String input) {
        // The new name is saved through FilmRepository before the title view changes.
        filmData.setFileKey(input);
        FilmRepository.save(this.filmData);
        filmData.setTranscribed(false);
        Analytics.track(Analytics.Event.A003_0002, null);
        ViewUtil.setText(binding.tvVideoName, input);
        dialog.dismiss();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back leaves input mode for the mode it came from and full screen for normal; only other
        // modes close the screen. Batch (2), then input (3), then back returns to 2.
        if (editMode == 3) {
            setEditMode(previousEditMode);
        } else if (editMode == 4) {
            setEditMode(1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The chosen index is applied, stored as filmData's status and saved, so initPlayer and the
     * filter dialog restore it later.
     */
    private void onFilterSelected(e.a.a.a.a.c.b_2 adapter, int position) {
        applyFilter(position);
        filmData.setTranscribed(true);
        filmData.setStatus(position);
        FilmRepository.save(filmData);
        reportFilterUsage(position);
    }

    /**
     * DEFAULT sends no event; five filter types each send their own event and any other type sends
     * none.
     */
    public static void reportFilterUsage(int position) {
        FilterType type = (FilterType) FilterType.createFilterList().get(position);
        if (type == FilterType.DEFAULT) {
            return;
        }

        if (type == FilterType.WHITE_BALANCE) {
            Analytics.track(Analytics.Event.A004_0004, null);
        } else if (type == FilterType.MONOCHROME) {
            Analytics.track(Analytics.Event.A004_0005, null);
        } else if (type == FilterType.RGB) {
            Analytics.track(Analytics.Event.A004_0006, null);
        } else if (type == FilterType.CONTRAST) {
            Analytics.track(Analytics.Event.A004_0007, null);
        } else if (type == FilterType.GRAY_SCALE) {
            Analytics.track(Analytics.Event.A004_0008, null);
        }
    }

    private void onExportButtonClick(View v) {
        // Privacy is checked first, then the permission, and only then the export dialog.
        AppPrivacyHelper.checkPrivacy(this,
                this::exportWithPermission);
    }

    private void onFilterDismiss() {
        // The 100 ms delay keeps the guard set briefly after dismissal, so a tap within that
        // window does not reopen the dialog.
        binding.ivVideoFilter.postDelayed(this::resetFilterShowing, 100L);
    }

    private void onResolutionDismiss() {
        binding.tvVideoResolution.postDelayed(this::resetResolutionShowing, 100L);
        binding.tvVideoResolution.setSelected(false);
    }

    /**
     * A visible input panel refits the video; a hidden one while in input mode returns to the
     * previous mode, ending the edit.
     */
    private void onInputSizeChanged(boolean visible) {
        if (visible) {
            requestVideoLayout();
        } else if (editMode == 3) {
            setEditMode(previousEditMode);
        }
    }
}
