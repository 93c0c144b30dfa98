/*
 * Hosts a video preview with a GL filter, a seek bar and a subtitle overlay, plus tools to edit,
 * batch-edit, delete and request subtitles for one FilmDbData record. The host calls setFilmData
 * first, which loads subtitles from the SRT file or, when several conditions hold, polls
 * SubtitleApi for them. It then calls initVideoPlayerOnce to build the player and onResume to
 * create the timer that play and pause rely on. Each timer tick updates the position label, the
 * seek bar and the subtitle shown for the current time, looked up in mSubtitleList. Edits,
 * deletions and filter changes mark the record changed and are reported through IOnTypeListener,
 * and the list is written back to the SRT path on onPause and after deletions.
 */
package com.elsavia.film.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.entity.response.InitialWordRes;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.entity.response.WordOriginalTranscriptResult;
import com.elsavia.film.entity.response.WordOriginalTranslatedResult;
import com.elsavia.film.greenDao.data.FilmDbData;
import com.elsavia.film.greenDao.data.MediaCodeData;
import com.elsavia.film.greenDao.db.FilmDbDataDao;
import com.elsavia.film.greenDao.db.MediaCodeDataDao;
import com.elsavia.film.model.BaseLan;
import com.elsavia.film.model.TranslateLan;
import com.elsavia.film.ui.video_edit.batch.VideoBatchEditLayout;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.player.GPUPlayerView;

import d.e.a.a.d2;
import d.e.a.a.j1;
import d.e.a.a.r1;
import d.e.a.a.u1;
import d.e.a.a.y2.y;
import app.film.base.common.listener.SeekBarListener;
import app.film.base.common.rx.ErrorConsumer;
import app.film.base.common.keyboard.KeyboardUtils;
import app.film.base.common.ui.DensityUtils;
import app.film.base.common.ui.ScreenUtils;
import app.film.base.common.ui.ViewUtils;
import app.film.base.core.gpu.filter.GpuImageBeautyFilter;
import app.film.base.core.subtitle.SrtParser;
import app.film.base.core.subtitle.SrtWriter;
import app.film.base.core.subtitle.SubtitleBean;
import app.film.base.core.util.ActivityUtil;
import app.film.base.core.util.AppLog;
import app.film.base.core.util.FileUtils;
import app.film.base.core.util.SpUtils;
import app.film.base.core.util.ToastUtils;
import app.film.base.event.ActivityEvent;
import app.film.base.di.component.AppComponent;
import app.film.base.view.dialog.AccountErrorDialog;
import app.film.base.view.dialog.ConfirmDialog;
import app.film.base.view.dialog.FilterDialog;
import app.film.base.view.dialog.NonRealSubtitleDialog;
import app.film.base.view.dialog.RenameDialog;
import app.film.base.view.dialog.UploadAudioDialog;
import app.film.base.manager.Analytics;
import app.film.base.manager.UserInfoManager;
import app.film.base.net.SubtitleApi;
import app.kit.base.lang.util.LanguageUtils;

import e.a.a.b.i_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import k.a.a.c_2;

/**
 * 视频预览+字幕编辑
 */
public class IRecVideoView extends GestureLayout {
    private static final String TAG = "IRecVideoView";
    private LinearLayout layoutRecVideoLoading;
    private ImageView tvLoadingImg;
    private TextView tvLoadingTxt;
    private ImageView mFreeImg;
    private TextView tvTitle;
    private ImageView tvBackBtn;
    private TextView tvSaveBtn;
    private ViewGroup videoContainer;
    private FilmSaveListener filmSaveListener;
    private FilmDbData filmDbModel;
    private GPUPlayerView gpuPlayerView;
    private FilterType preFilterType = FilterType.DEFAULT;
    private GlFilter videoFilter;
    private RenameDialog renameDialog;
    private d2 exoPlayer;
    private GpuImageBeautyFilter gpuImageBeautyFilter;
    private f.a.a.a.a.c.b_2 prevGpuImageFilter;
    //重试
    private boolean isReCreate = false;
    /**
     * Mirrors the last request made through pauseOrStartVideo; tap handlers toggle it and the
     * playback-state branch in exoPlayerListener resets it.
     */
    private boolean isPlaying = false;
    /**
     * Chosen by startEditSubtitle and read by endEditSubtitle to decide whether edited text goes
     * into translateText or recognizeText.
     */
    private boolean isTranslateLan;
    private ImageView ivVideoPlay;
    private View llVideoSubtitleParent;
    private TextView tvSubtitleRecognize;
    private TextView tvSubtitleTranslate;
    private TextView txtSubtitle;
    private SubtitleEditText etSubtitle;
    private TextView tvPosition;
    private TextView tvDuration;
    private SeekBar videoSeek;
    private LinearLayout controlContainer;
    private View layoutBottom1;
    private View layoutBottom2;
    private SensorButton filterBtn;
    private SensorButton subTextBtn;
    /**
     * One event object is reused for every send, so a flag set earlier, such as finish, stays set
     * in later sends because nothing clears it.
     */
    private final ActivityEvent messageEvent = new ActivityEvent();
    //获取实时结果任务重试次数
    private int tryGetSubtitleCount = 0;
    /**
     * Spinner animation for the loading view, loaded anew on each show; hiding clears it only once
     * one has been loaded.
     */
    private Animation animation;
    /**
     * Formats a millisecond value as minutes and seconds, with minutes past 59 kept. For example,
     * 125000 becomes "02:05" and 3725000 becomes "62:05".
     */
    private static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
    /**
     * Milliseconds per seek bar step: progress 25 means 2500 ms, and a 125000 ms film gives a
     * maximum of 1250.
     */
    private static final int US_UNIT = 100;
    /**
     * In-memory copy of the SRT entries; overlay lookup, single edits and batch deletions all work
     * on it, and saveEditSubtitleToSrt writes it back to the file.
     */
    private final List<SubtitleBean> mSubtitleList = new ArrayList<>();
    /**
     * Created lazily by startNonRealSubtitle and reused; its selected language and traditional
     * flag feed uploadAudioData.
     */
    private NonRealSubtitleDialog subtitleNonRealDialog = null;
    /**
     * Passed to the upload dialog only for a first-time upload.
     */
    private boolean isFree;
    private ImageView iv_srt_back;
    private SensorButton sb_src_red;
    private SensorButton sbBatchEdit;
    private SensorButton sb_src_dec;
    /**
     * request() gates readSrt and toast() gates a first-time upload dialog; while it is null,
     * readSrt returns without doing anything.
     */
    private RequestMyEquityDListener requestMyEquityDListener;
    @Override
    public void onLongTap(float ratioX, float ratioY) {

    }

    @Override
    public void onDoubleTap(float ratioX, float ratioY) {

    }

    @Override
    public void onScroll(float ratioX, float ratioY, float distance) {

    }

    @Override
    public void onPinch(float ratioX, float ratioY, float distance) {

    }

    @Override
    public void onTap(float ratioX, float ratioY) {
        // Any tap on the gesture layer closes the subtitle editor and keyboard without committing
        // the edit.
        hideInput();
    }

    public void updateSubTxtBtn(boolean isEnable){
        // Disabled means 60% alpha only; the click listener stays attached.
        subTextBtn.setAlpha(isEnable ? 1f : 0.6f);
    }

    public void setIdentifySubtitleHighlight(boolean isHighlight){
        ViewUtils.setEnabledState(sb_src_red,isHighlight);
    }

    public void setAISubtitleHighlight(boolean isHighlight){
        ViewUtils.setEnabledState(subTextBtn,isHighlight);
    }

    /**
     * Callbacks that hand the changed FilmDbData back to the host after a filter change, a rename,
     * a move to background, a subtitle deletion or a subtitle edit.
     */
    public interface IOnTypeListener {
        void onFilterChange(FilmDbData filmDbData);

        void onResult(FilmDbData filmDbData);

        void onSubtitleBackground(FilmDbData filmDbData);

        void onSubtitleDelete(FilmDbData filmDbData);

        void onSubtitleEdit(FilmDbData filmDbData);
    }

    /**
     * request() decides whether readSrt may go on; toast() decides whether a first upload dialog
     * is shown.
     */
    public interface RequestMyEquityDListener{
        boolean request();
        boolean toast();
    }

    /**
     * Invoked by the save button; this view does no saving of the film itself.
     */
    public interface FilmSaveListener {
        void saveFilm();
    }

    private Context mContext;
    private VideoBatchEditLayout videoBatchEditLayout;

    /**
     * Every constructor keeps the context and inflates the layout through obtainAttributes.
     */
    public IRecVideoView(Context context) {
        super(context);
        this.mContext = context;
        obtainAttributes(context, null);
    }

    public IRecVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        obtainAttributes(context, attrs);
    }

    public IRecVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        obtainAttributes(context, attrs);
    }


    /**
     * Whether a subtitle file is known to exist. It gates batch edit and delete, and is refreshed
     * when the AI panel opens, after results are written and after deletions.
     */
    private boolean hasSrt;
    private IOnTypeListener mOnTypeListener;
    /**
     * Subtitle entry on screen, set by setSubtitleString; null when no entry covers the position,
     * and endEditSubtitle then drops the edit.
     */
    private SubtitleBean mCurrentPlaySubtitleBean;
    /**
     * Handle of the scheduled re-poll in getRealSubtitle, kept so readSrt, uploadAudioData,
     * onPause and destroy can dispose it.
     */
    private e.a.a.c.b_2 mRealSubtitleThread;
    private e.a.a.c.b_2 mrequestWordThread;
    /**
     * Created in onResume and drives onPlayerTick while playing; pauseOrStartVideo calls start and
     * stop on it, so onResume must have run before play or pause.
     */
    private VideoPlayerTimer playerTimer;
    /**
     * Handed to each new player in setUpSimpleExoPlayer; handles the end-of-playback state, player
     * errors and size logging.
     */
    private final u1.e_2 exoPlayerListener = new u1.e_2() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            AppLog.info("exoPlayerListener  playbackState=" + playbackState);
            // For playback state 4 the view resets: timer stopped, overlays hidden, labels and
            // seek bar back to zero through initVideoState, and the screen allowed to sleep.
            if (playbackState == 4) {
                isPlaying = false;
                playerTimer.stop();
                hideAllSubtitle();
                initVideoState();
                exoPlayer.x(0L);
                exoPlayer.J0(false);
                videoContainer.setKeepScreenOn(false);
            }
        }

        @Override
        public void onPlayerError(r1 error) {
            AppLog.warn("onPlayerError " + error.getMessage());
            // The first error tears down and rebuilds the player through releasePlayer and
            // initVideoPlayer; any error after that only shows a toast.
            if (!isReCreate) {
                releasePlayer();
                initVideoPlayer();
                isReCreate = true;
            } else {
                ToastUtils.showToast("视频不支持或损坏，请重试");
            }
        }

        @Override
        public void onVideoSizeChanged(y videoSize) {
            AppLog.info("onVideoSizeChanged width = " + videoSize.a + " height = " + videoSize.b);
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }
    };

    /**
     * Which bottom panel is shown: 1 shows layoutBottom1, 2 layoutBottom2, 3 the batch edit
     * layout; setVideoPlayerLayoutParam reserves height according to it.
     */
    private int mCurrentShowBottomLayoutType = 1;

    private void obtainAttributes(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(context);

        // Inflates directly into this view, so every child looked up in initViews belongs to this
        // layout.
        View view = mInflater.inflate(2131493019, this);
        view.setTag("layout/layout_video_view_0");
        subtitleNonRealDialog = null;
        initViews(view);
    }


    private void initViews(View view) {
        layoutRecVideoLoading = (LinearLayout) view.findViewById(R.id.layout_rec_video_loading);
        tvLoadingImg = (ImageView) view.findViewById(R.id.tv_loading_img);
        tvLoadingTxt = (TextView) view.findViewById(R.id.tv_loading_txt);
       mFreeImg = view.findViewById(R.id.iv_free);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvBackBtn = (ImageView) view.findViewById(R.id.tv_back_btn);
        tvSaveBtn = (TextView) view.findViewById(R.id.tv_save_btn);
        videoContainer = (ViewGroup) view.findViewById(R.id.surface_container);
        ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
        llVideoSubtitleParent = view.findViewById(R.id.ll_video_subtitle_parent);
        tvSubtitleRecognize = (TextView) view.findViewById(R.id.tv_subtitle_recognize);
        tvSubtitleTranslate = (TextView) view.findViewById(R.id.tv_subtitle_translate);
        etSubtitle = (SubtitleEditText) view.findViewById(R.id.et_subtitle);
        // Both subtitle lines get the background that pausing restores before any playback starts.
        showSubtitleByView(tvSubtitleRecognize);
        showSubtitleByView(tvSubtitleTranslate);
        tvPosition = (TextView) view.findViewById(R.id.tv_position);
        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        videoSeek = (SeekBar) view.findViewById(R.id.sb_video_seek);
        controlContainer = (LinearLayout) view.findViewById(R.id.ll_control_container);
        layoutBottom1 = view.findViewById(R.id.layout_bottom1);
        layoutBottom2 = view.findViewById(R.id.layout_bottom2);
        filterBtn = view.findViewById(R.id.sb_filter);
        subTextBtn = view.findViewById(R.id.sb_subtitle);
        setAISubtitleHighlight(true);
        filterBtn.setImgSrc(2131230910);
        filterBtn.setTitle("滤镜");
        subTextBtn.setDrawRed(false);

        iv_srt_back = findViewById(R.id.iv_srt_back);
        //字幕识别
        sb_src_red = findViewById(R.id.sb_src_red);
        setIdentifySubtitleHighlight(true);
        //批量修改
        sbBatchEdit = findViewById(R.id.sb_batch_edit);
        //字幕删除
        sb_src_dec = findViewById(R.id.sb_src_dec);

        videoBatchEditLayout = (VideoBatchEditLayout) view.findViewById(R.id.video_batch_edit_layout);

        setListener();
        // The AI subtitle button starts dimmed while a background subtitle task is recorded in
        // preferences.
        updateSubTxtBtn(!hasSubtitleTask());
    }

    private boolean hasSubtitleTask() {
        // Any non-empty value stored under RECORD_SUBTITLE_SINGLE_TASK counts as a running task;
        // readSrt and startNonRealSubtitle refuse to start another while it is set.
        return !TextUtils.isEmpty(SpUtils.getString("RECORD_SUBTITLE_SINGLE_TASK"));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        tvBackBtn.setOnClickListener(view -> onBackClick(view));
        tvTitle.setOnClickListener(view -> onTitleClick(view));
        tvSaveBtn.setOnClickListener(view -> onSaveClick(view));
        tvSubtitleRecognize.setOnClickListener(view -> onRecognizeClick(view));
        tvSubtitleTranslate.setOnClickListener(view -> onTranslateClick(view));
        ivVideoPlay.setOnClickListener(view -> onPlayClick(view));
        etSubtitle.setOkClickListener(view -> onOkClick(view));
        etSubtitle.setOnEditorActionListener((tv, actionId, event) -> onEditorAction(tv, actionId, event));
        subTextBtn.setOnClickListener(view -> onAiSrtClick(view));
        // Touches on the control strip are passed to onSeekAreaTouch, which redirects those near
        // the seek bar onto it.
        controlContainer.setOnTouchListener((view, event) -> onSeekAreaTouch(view, event));
        // Closing the keyboard only hides the editor, so text not committed through
        // endEditSubtitle is lost.
        KeyboardUtils.setOnKeyboardHideListener(this, () -> hideSubtitleEditor());
        //进度条
        videoSeek.setOnSeekBarChangeListener((SeekBarListener) (seekBar, progress, fromUser) -> onSeekProgressChanged(seekBar, progress, fromUser));

        // 返回按钮
        iv_srt_back.setOnClickListener(view -> onSrtBackClick(view));
        //字幕识别
        sb_src_red.setOnClickListener(view -> onReadSrtClick(view));
        //批量编辑
        ViewUtils.setClickListener(sbBatchEdit, view -> onBatchEditClick(view));
        videoBatchEditLayout.setEditClickListener((action, subtitle, position, selectList) -> onBatchEditAction(action, subtitle, position, selectList));
        //字幕删除
        sb_src_dec.setOnClickListener(view -> onDeleteSrtClick(view));


    }

    private void onSrtBackClick(View view){
        changeBottomShowLayout(1);
    }


    private void onRenameConfirm(View view) {
        String title = renameDialog.getInputTitle();

        // Queries FilmDbData rows with conditions on RealName, IsDeleted and the new title; any
        // match aborts with a name-taken toast while the dialog stays open.
        k.a.b.k.g_2<FilmDbData> _queryBuilder = BaseApp.getInstance().getAppComponent().getFilmDbDataDao().v();
        _queryBuilder.j(FilmDbDataDao.Properties.RealName.d(filmDbModel.getRealName()),
                FilmDbDataDao.Properties.IsDeleted.a(false),
                FilmDbDataDao.Properties.Title.a(title)
        );
        List<FilmDbData> saveFilmModels = _queryBuilder.b().d();
        if (saveFilmModels.size() > 0) {
            ToastUtils.showToast("名称已存在哦");
            return;
        }

        // On success the title is persisted here, so changed is cleared before the host gets
        // onResult.
        tvTitle.setText(title);
        filmDbModel.setTitle(title);
        BaseApp.getInstance().getAppComponent().updateFilmDbData(filmDbModel);
        filmDbModel.setChanged(false);
        if (mOnTypeListener != null) {
            mOnTypeListener.onResult(filmDbModel);
        }
        Analytics.track(Analytics.AnalyticsEvent.A003_0002, null);
        renameDialog.dismiss();
    }

    public void hideInput() {
        KeyboardUtils.hideKeyboard(etSubtitle);
        ViewUtils.setVisibility(etSubtitle,View.GONE);
    }


    /**
     * setProgress calls made by onPlayerTick also arrive here with fromUser false and are ignored;
     * only a drag moves playback, e.g. progress 25 gives playTime 2500.
     */
    private void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (exoPlayer == null) {
            return;
        }
        AppLog.warn("onProgressChanged fromUser=" + fromUser);
        if (!fromUser) {
            return;
        }
        int playTime = progress * US_UNIT;
        updateVideoPlayProgress(playTime, true);
    }

    /**
     * Needs setFilmData first; fills the title and duration labels, resets the controls and builds
     * the player, its view and the stored filter.
     */
    public void initVideoPlayerOnce() {
        tvTitle.setText(filmDbModel.getTitle());
        tvDuration.setText(formatTime(filmDbModel.getDuration()));
        initVideoState();
        initVideoPlayer();
    }

    private void initVideoState() {
        tvPosition.setText("00:00");
        tvSubtitleRecognize.setText("");
        tvSubtitleTranslate.setText("");
        etSubtitle.setVisibility(View.GONE);
        ivVideoPlay.setImageResource(2131231049);
        ivVideoPlay.setAlpha(1f);
        // Seek range is the stored duration in 100 ms steps, e.g. 125000 ms gives a maximum of
        // 1250; onPlayerTick later replaces it with the duration read from the player.
        int maxProgress = (int) (filmDbModel.getDuration() / US_UNIT);
        videoSeek.setMax(maxProgress);
        videoSeek.setProgress(0);
        AppLog.info("initVideoState maxProgress=" + maxProgress + ", duration=" + filmDbModel.getDuration());
    }

    /**
     * 加载字幕
     */
    private void getSubtitlesFromSrt() {
        // Parses the SRT inside a fromCallable chain and hands the list to onSubtitleListLoaded;
        // errors go to ErrorConsumer and leave the current list untouched.
        e.a.a.b.o.fromCallable(() -> loadSubtitleList())
                .subscribeOn(e.a.a.j.a_2.c())
                .observeOn(e.a.a.a.b.b_2.b())
                .subscribe(list -> onSubtitleListLoaded(list), ErrorConsumer.INSTANCE);
    }

    private void onSubtitleListLoaded(List list) throws Throwable {
        // View.post queues the list swap on the UI thread, since the batch editor is refreshed
        // from it.
        post(() -> applySubtitleList(list));
    }

    private void applySubtitleList(List list) {
        // Replaces rather than merges, so a reload after results are written drops stale entries.
        mSubtitleList.clear();
        mSubtitleList.addAll(list);
        if (videoBatchEditLayout != null) {
            // The first flag is translateType above 0, the same rule setSubtitleString uses to
            // show the translated line.
            videoBatchEditLayout.showSubtitles(filmDbModel.getTranslateType() > 0, mSubtitleList);
        }
        AppLog.info("getSubtitlesFromSrt size=" + mSubtitleList.size());
    }

    private List loadSubtitleList() throws Exception {
        // A null parse result becomes an empty list, so the consumer never receives null.
        List<SubtitleBean> list = SrtParser.parse(filmDbModel.getSubtitlePath());
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    private void initVideoPlayer() {
        // Order matters: the player must exist before the view binds to it, and the view must
        // exist before initGLFilter sets a filter on it.
        setUpSimpleExoPlayer();
        initVideoPlayerView();
        initGLFilter(filmDbModel.getFilterType());
    }

    private void initVideoPlayerView() {
        // On a rebuild after a player error, the old GPUPlayerView is taken out of its parent
        // before a new one replaces it.
        if (gpuPlayerView != null) {
            ViewParent parent = gpuPlayerView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup videoParent = (ViewGroup) parent;
                videoParent.removeView(gpuPlayerView);
            }
        }
        gpuPlayerView = new GPUPlayerView(mContext);
        // A tap on the video toggles play and pause.
        ViewUtils.setDelayClickListener(gpuPlayerView, 10L, view -> onGpuViewClick(view));
        gpuPlayerView.setSimpleExoPlayer(exoPlayer);
        exoPlayer.x0();
        exoPlayer.J0(false);
        if (gpuPlayerView == null) {
            return;
        }
        // Attaching waits for a global layout because sizing reads this view's measured size; the
        // listener removes itself, so it runs once per call.
        videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setVideoPlayerLayoutParam();
                videoContainer.removeAllViews();
                videoContainer.addView(gpuPlayerView);
                gpuPlayerView.onResume();
            }
        });
    }



    //初始化滤镜
    private void initGLFilter(int position) {
        // A negative position leaves the current filter unchanged; otherwise it indexes
        // FilterType.createFilterList(), the list that FilterDialog positions and the stored
        // filterType refer to.
        if (position < 0) {
            return;
        }
        FilterType newFilterType = FilterType.createFilterList().get(position);
        preFilterType = newFilterType;
        videoFilter = FilterType.createGlFilter(newFilterType, mContext);
        gpuPlayerView.setGlFilter(videoFilter);
    }


    private void setUpSimpleExoPlayer() {
        AppLog.info("setUpSimpleExoPlayer ");
        // The video path is parsed as a URI and wrapped for the new player.
        j1 mediaItem = j1.b(Uri.parse(filmDbModel.getVideoPath()));

        exoPlayer = new d2.b_2(mContext).z();
        exoPlayer.y(mediaItem);
        exoPlayer.j0(exoPlayerListener);
        // Each new player starts with isPlaying false, matching the paused controls.
        isPlaying = false;
    }

    private void setUpTimer() {
        playerTimer = new VideoPlayerTimer();
        // The callback receives a position, but onPlayerTick reads the position from the player
        // instead.
        playerTimer.setCallback(position -> onPlayerTick(position));
    }

    private void onPlayerTick(long position) {
        if (exoPlayer == null) {
            AppLog.warn("setUpTimer  exoPlayer is null");
            return;
        }
        long curPosition = exoPlayer.getCurrentPosition();
        long duration = exoPlayer.q0();
        // Ticks are ignored while the duration read from the player is negative.
        if (duration < 0) {
            return;
        }
        AppLog.info("setUpTimer  position=" + curPosition + ", duration=" + duration);
        // Before the end, the label and overlay follow the position; at or past the end, the label
        // shows the stored film duration instead.
        if (curPosition < duration) {
            tvPosition.setText(formatTime(curPosition));
            updateSubtitleUI(curPosition, true);  //此处播放时字幕控制
        } else {
            tvPosition.setText(formatTime(filmDbModel.getDuration()));
        }
        // Seek range and position are refreshed each tick in 100 ms steps, e.g. a position of
        // 62350 ms gives progress 623.
        videoSeek.setMax((int) duration / US_UNIT);
        videoSeek.setProgress((int) curPosition / US_UNIT);
    }

    private void setVideoPlayerLayoutParam() {
        if (gpuPlayerView == null) {
            return;
        }
        // Reserved bottom height per panel type: 80 dp for 1 and 2, 267 dp for 3, and none for any
        // other value.
        int bottomHeight = 0;
        if (mCurrentShowBottomLayoutType == 1) {
            bottomHeight = DensityUtils.dp2px(80);
        } else if (mCurrentShowBottomLayoutType == 2) {
            bottomHeight = DensityUtils.dp2px(80);
        }else if(mCurrentShowBottomLayoutType == 3){
            bottomHeight = DensityUtils.dp2px(267);
        }

        int parentHeight = getMeasuredHeight();
        int parentWidth = getMeasuredWidth();
        int playerHeight = parentHeight - bottomHeight;
        int playerWidth = parentWidth;
        // Fits the video into the free area while keeping its aspect. With a free area of
        // 1080x1680 (ratio 1.556), a 1920x1080 video (0.5625) is width-bound and gets 1080x607,
        // while a 1080x1920 video (1.778) is height-bound and gets about 945x1680.
        float parentNum = 1.0f * playerHeight / playerWidth;
        float videoNum = filmDbModel.getVideoHeight() * 1.0f / filmDbModel.getVideoWidth();
        if (videoNum > parentNum) {
            playerWidth = (int) (playerHeight / videoNum);
        } else {
            playerHeight = (int) (playerWidth * videoNum);
        }
        ViewGroup.LayoutParams params = gpuPlayerView.getLayoutParams();
        // Only a view without layout params gets a new object; existing params are changed in
        // place.
        if (params == null) {
            params = new ViewGroup.LayoutParams(playerWidth, playerHeight);
            gpuPlayerView.setLayoutParams(params);
        } else {
            params.height = playerHeight;
            params.width = playerWidth;
        }


        //字幕宽度与播放区域一致，字号以16sp为基准按播放宽度缩放
        params = llVideoSubtitleParent.getLayoutParams();
        if (params != null) {
            params.width = playerWidth;

            int standerWidth = ScreenUtils.getScreenWidth(mContext);
            // Scales 16 sp by player width over screen width: a 945 px player on a 1080 px screen
            // gives 14 sp for both lines.
            float scale = DensityUtils.sp2px(16) * 1.0f * playerWidth / standerWidth;
            float size = DensityUtils.px2sp(scale);
            tvSubtitleRecognize.setTextSize(size);
            tvSubtitleTranslate.setTextSize(size);
        }

        params = controlContainer.getLayoutParams();
        if (params != null) {
            params.width = playerWidth;
        }
    }

    private void onGpuViewClick(View view) {
        pauseOrStartVideo(!isPlaying);
    }

    private void onTitleClick(View view) {
        openRenameDialog();
    }

    private void openRenameDialog() {
        // The rename dialog is built once; each opening resets its default text to the current
        // title.
        if (renameDialog == null) {
            renameDialog = new RenameDialog(mContext, filmDbModel.getTitle());
            renameDialog.setClickListener(view -> onRenameConfirm(view));
        }
        renameDialog.setDefaultTitle(filmDbModel.getTitle());
        renameDialog.show();
    }

    private void onRecognizeClick(View view) {
        startEditSubtitle(false);
    }

    private void onTranslateClick(View view) {
        startEditSubtitle(true);
    }

    private void hideAllSubtitle() {
        tvSubtitleRecognize.setVisibility(View.GONE);
        tvSubtitleTranslate.setVisibility(View.GONE);
    }

    /**
     * Central play and pause switch: sets isPlaying, the icon, the screen-on flag, the subtitle
     * backgrounds and the timer, then hands the flag to the player. With no player it returns
     * before changing any state.
     */
    private void pauseOrStartVideo(boolean isPlaying) {
        if (exoPlayer == null) {
            AppLog.warn("pauseOrStartVideo exoPlayer is NULL!");
            return;
        }
        this.isPlaying = isPlaying;
        if (isPlaying) {
            ivVideoPlay.setImageResource(2131231048);
            // Playing fades the play icon out over 500 ms and closes an open editor without
            // committing it.
            ivVideoPlay.animate().alpha(0f).setStartDelay(0).setDuration(500).start();
            videoContainer.setKeepScreenOn(true);
            if (etSubtitle.getVisibility() == View.VISIBLE) {
                hideInput();
            }
            tvSubtitleRecognize.setBackgroundResource(2131099934);
            tvSubtitleTranslate.setBackgroundResource(2131099934);
            playerTimer.start();
            if (exoPlayer.t0() == 4) {
                exoPlayer.x(0L);
            }
        } else {
            ivVideoPlay.setImageResource(2131231049);
            ivVideoPlay.animate().cancel();
            // Pausing restores the editable background only while a subtitle is on screen.
            if (mCurrentPlaySubtitleBean != null) {
                showSubtitleByView(tvSubtitleRecognize);
                showSubtitleByView(tvSubtitleTranslate);
            }
            videoContainer.setKeepScreenOn(false);
            playerTimer.stop();
        }
        ivVideoPlay.setAlpha(1f);
        exoPlayer.J0(isPlaying);
    }

    private void showSubtitleByView(TextView tvSubtitle) {
        if (tvSubtitle == null) {
            return;
        }
        AppLog.info("showSubtitleByView content=" + tvSubtitle.getText().toString());
        tvSubtitle.setBackgroundResource(2131231052);
    }

    /**
     * Pauses the GL view, empties the container, calls the player's teardown methods and nulls
     * both references, so later null checks skip work; it expects exoPlayer to be non-null.
     */
    private void releasePlayer() {
        if (gpuPlayerView != null) {
            gpuPlayerView.onPause();
        }
        videoContainer.removeAllViews();
        gpuPlayerView = null;
        exoPlayer.C0(exoPlayerListener);
        exoPlayer.A();
        exoPlayer.y0();
        exoPlayer = null;
    }

    /**
     * Stops the scheduled re-poll, releases the player and SubtitleApi, and detaches the timer
     * callback so no later tick reaches a released view.
     */
    public void destroy() {
        if (mRealSubtitleThread != null && !mRealSubtitleThread.isDisposed()) {
            mRealSubtitleThread.dispose();
        }
        releasePlayer();
        SubtitleApi.getInstance().release();
        if (playerTimer != null) {
            playerTimer.removeCallback();
        }
    }

    /**
     * Pauses first so the shown subtitle stays fixed, then copies the chosen line into the editor
     * and opens the keyboard.
     */
    private void startEditSubtitle(boolean isTranslateKey) {
        if (isPlaying) {
            pauseOrStartVideo(false);
        }
        this.isTranslateLan = isTranslateKey;
        TextView tvSubtitle;
        if (isTranslateKey) {
            tvSubtitle = tvSubtitleTranslate;
        } else {
            tvSubtitle = tvSubtitleRecognize;
        }
        String content = tvSubtitle.getText().toString();
        // Text is cut to 200 characters: a 250-character line opens with only its first 200.
        if (content.length() >= 200) {
            content = content.substring(0, 200);
        }
        etSubtitle.setVisibility(View.VISIBLE);
        etSubtitle.setText(content);
        etSubtitle.requestFocus();
        KeyboardUtils.showKeyboard(etSubtitle.getEditText());
    }

    private void onPlayClick(View view) {
        pauseOrStartVideo(!isPlaying);
    }

    private void onOkClick(View view) {
        endEditSubtitle();
    }

    /**
     * 保存修改后字幕
     */
    private void endEditSubtitle() {
        // The editor closes even when no subtitle is current, so the edit is discarded in that
        // case.
        hideInput();
        if (mCurrentPlaySubtitleBean == null) {
            return;
        }
        filmDbModel.setChanged(true);
        String editContent = etSubtitle.getTextString();
        AppLog.info("setOkClickListener newContent=" + editContent);
        // The edit goes into the line picked in startEditSubtitle and changes the current bean in
        // place.
        if (isTranslateLan) {
            tvSubtitleTranslate.setText(editContent);
            mCurrentPlaySubtitleBean.translateText = editContent;
        } else {
            tvSubtitleRecognize.setText(editContent);
            mCurrentPlaySubtitleBean.recognizeText = editContent;
        }
        // When the bean is found in the list, the batch editor is refreshed; the file is written
        // later, by saveEditSubtitleToSrt.
        int index = mSubtitleList.indexOf(mCurrentPlaySubtitleBean);
        AppLog.info("setOkClickListener index=" + index);
        if (index >= 0) {
            mSubtitleList.set(index, mCurrentPlaySubtitleBean);
            videoBatchEditLayout.setSubtitleList(mSubtitleList);
        }
        if (mOnTypeListener != null) {
            mOnTypeListener.onSubtitleEdit(filmDbModel);
        }
    }

    private void saveEditSubtitleToSrt() {
        if (mSubtitleList == null) {
            return;
        }
        // Writes a copy, so later changes to the list cannot alter what the asynchronous write
        // sees.
        List<SubtitleBean> snapshot = new ArrayList<>(mSubtitleList);
        String subtitlePath = filmDbModel.getSubtitlePath();
        i_2.m(1)
                .z(e.a.a.j.a_2.c())
                .n(integer -> SrtWriter.writeSubtitles(subtitlePath, snapshot))
                .o(e.a.a.a.b.b_2.b())
                .v(integer -> {
                });
    }

    private Integer saveSubtitleFile(Integer integer) throws Throwable {
        return SrtWriter.writeSubtitles(filmDbModel.getSubtitlePath(), mSubtitleList);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Go and Send all commit the edit; returning false leaves the default IME handling
        // in place.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND) {
            endEditSubtitle();
        }
        return false;
    }

    /**
     * AISRT事件点击
     * @param view
     */
    private void onAiSrtClick(View view) {
        if(mContext == null){
            return;
        }
        //登录状态判断
        if (!UserInfoManager.getInstance().isLogin()) {
            messageEvent.isLoggedIn = false;
            c_2.c().k(messageEvent);
            return;
        }
        //隐私协议判断
        if (!AppPrivacyHelper.getInstance().showPrivacyIfNeeded(mContext, () -> AiSrtPrivacy())) {
            AiSrtPrivacy();
        }
    }

    /**
     * Opens panel 2 after network and session checks; delete and batch edit are enabled only when
     * an SRT file exists at the subtitle path.
     */
    private void AiSrtPrivacy(){
        //网络连接判断
        if (!ActivityUtil.isNetworkAvailable(mContext)) {
            ToastUtils.showToastRes(2131820875);
            return;
        }
        //登录态判断
        if (TextUtils.isEmpty(SpUtils.getString("BS_localSessionId"))) { //未登录
            messageEvent.isLoggedIn = false;
            c_2.c().k(messageEvent);
            return;
        }
        messageEvent.isLoggedIn = true;
        hasSrt = FileUtils.exists(filmDbModel.getSubtitlePath());
        setEditSubtitleState(hasSrt);

        changeBottomShowLayout(2);
    }

    /**
     * The batch edit and delete buttons always share one enabled state.
     */
    private void setEditSubtitleState(boolean enabled) {
        ViewUtils.setEnabledState(sb_src_dec, enabled);
        ViewUtils.setEnabledState(sbBatchEdit, enabled);
    }

    /**
     * Accepts touches inside the seek bar's horizontal span and up to 200 px above or below it;
     * with a hit rect from top 40 to bottom 80, y from -160 to 280 passes. The copied event's x is
     * made relative to the bar.
     */
    private boolean onSeekAreaTouch(View v, MotionEvent event) {
        Rect rect = new Rect();
        videoSeek.getHitRect(rect);
        if (event.getY() >= (rect.top - 200) && event.getY() <= (rect.bottom + 200) && event.getX() >= rect.left
                && event.getX() <= rect.right) {
            //创建一个event，将event的纵坐标坐标设置在SeekBar上
            MotionEvent evenNew = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX() - rect.left,
                    rect.top + rect.height() / 2f, event.getMetaState());
            return videoSeek.onTouchEvent(evenNew);
        }
        return false;
    }

    /**
     * Runs when the keyboard hides. It only hides the editor, so uncommitted text is dropped.
     */
    private void hideSubtitleEditor() {
        if (etSubtitle != null) {
            etSubtitle.setVisibility(View.GONE);
        }
    }

    private void onNonRealSubtitleConfirm(View view) {
        subtitleNonRealDialog.dismiss();
        filmDbModel.setChanged(true);
        // Caps real-time polling at one more round before the upload takes over, and marks the
        // film changed.
        tryGetSubtitleCount = 50;
        uploadAudioData(subtitleNonRealDialog.getSelectedLan(), subtitleNonRealDialog.isTraditional());
    }

    /**
     * Full delete: clears the list and removes the file, then marks the record deleted so
     * setFilmData will not poll for it again. It also notifies the host and disables the edit
     * buttons.
     */
    private void deleteSubtitleFile() {
        //删除
        if (mSubtitleList != null) {
            mSubtitleList.clear();
        }
        File file = new File(filmDbModel.getSubtitlePath());
        if (file.exists()) {
            file.delete();
        }
        filmDbModel.setSubtitleDeleted(true);
        filmDbModel.setChanged(true);
        if (mOnTypeListener != null) {
            mOnTypeListener.onSubtitleDelete(filmDbModel);
        }

        setEditSubtitleState(false);

        hasSrt = false;

        ToastUtils.showToast("字幕删除成功");
        hideAllSubtitle();

    }

    private void onSaveClick(View view) {
        if (filmSaveListener != null) {
            filmSaveListener.saveFilm();
        }
    }

    /**
     * Linear scan for the first entry whose half-open range [startTime, endTime) covers the
     * position. With entries 0-2000 and 2000-4000, position 2000 gives 1 and position 5000 gives
     * -1.
     */
    private Integer findSubtitleIndex(long curPosition) throws Exception {
        if (mSubtitleList == null) {
            return -1;
        }
        for (int i = 0; i < mSubtitleList.size(); i++) {
            SubtitleBean bean = mSubtitleList.get(i);
            if (curPosition >= bean.startTime && curPosition < bean.endTime) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any index outside the list, including -1, clears the overlay.
     */
    private void applySubtitleIndex(Integer index) throws Throwable {
        SubtitleBean subtitleBean = null;
        if (mSubtitleList != null && index >= 0 && index < mSubtitleList.size()) {
            subtitleBean = mSubtitleList.get(index);
        }
        setSubtitleString(subtitleBean);
    }

    /**
     * alignVisible also scrolls the batch editor to the position; the index lookup and overlay
     * update go through a fromCallable chain.
     */
    private void updateSubtitleUI(long curPosition, boolean alignVisible) {
        if (mSubtitleList == null) {
            return;
        }
        if (alignVisible) {
            videoBatchEditLayout.locateSubtitle(curPosition);
        }
        e.a.a.b.o.fromCallable(() -> findSubtitleIndex(curPosition))
                .subscribeOn(e.a.a.a.b.b_2.b())
                .observeOn(e.a.a.a.b.b_2.b())
                .subscribe(index -> applySubtitleIndex(index), ErrorConsumer.INSTANCE);

    }

    /**
     * The translated line is shown only when translateType is above 0, but its text is set either
     * way.
     */
    private void setSubtitleString(SubtitleBean bean) {
        mCurrentPlaySubtitleBean = bean;
        if (bean == null) {
            tvSubtitleRecognize.setVisibility(View.GONE);
            tvSubtitleTranslate.setVisibility(View.GONE);
        } else {
            tvSubtitleRecognize.setVisibility(View.VISIBLE);
            String content = bean.recognizeText;
            ViewUtils.setTextSafely(tvSubtitleRecognize,content);
            if (filmDbModel.getTranslateType() > 0) {
                tvSubtitleTranslate.setVisibility(View.VISIBLE);
            } else {
                tvSubtitleTranslate.setVisibility(View.GONE);
            }
            content = bean.translateText;
            ViewUtils.setTextSafely(tvSubtitleTranslate,content);
        }
    }

    /**
     * Passes the time to the player and updates the overlay, then reads getCurrentPosition for the
     * label; at or past the end, the stored duration is shown instead.
     */
    private void updateVideoPlayProgress(int playTime, boolean alignVisible) {
        AppLog.warn("onProgressChanged playTime=" + playTime);
        if (exoPlayer == null) {
            return;
        }
        long position = playTime;
        exoPlayer.x(position);
        updateSubtitleUI(position, alignVisible);
        long curPosition = exoPlayer.getCurrentPosition();
        if (curPosition < exoPlayer.q0()) {
            tvPosition.setText(formatTime(curPosition));
        } else {
            tvPosition.setText(formatTime(filmDbModel.getDuration()));
        }
    }

    /**
     * 删除字幕点击事件
     */
    private void onDeleteSrtClick(View view) {
        deleteSrt();
    }

    /**
     * Batch editing needs a subtitle file; without one, a toast is shown and panel 3 stays closed.
     */
    private void onBatchEditClick(View view) {
        if(!hasSrt){
            ToastUtils.showToast("此作品暂无字幕");
            return;
        }
        changeBottomShowLayout(3);
    }

    /**
     * Sizing runs before the panels switch so the player fits the new reserved height.
     */
    private void changeBottomShowLayout(int type){
        mCurrentShowBottomLayoutType = type;
        setVideoPlayerLayoutParam();
        layoutBottom1.setVisibility(type == 1 ? VISIBLE : GONE);
        layoutBottom2.setVisibility(type == 2 ? VISIBLE : GONE);
        videoBatchEditLayout.setVisibility(type == 3 ? VISIBLE : GONE);
    }

    /**
     * Checks in order: no other recorded task, cancel a pending word request, equity check through
     * the listener, stop real-time polling. Only then does it pause, hide the loading view and
     * open the language dialog.
     */
    private void readSrt(){

        if(hasSubtitleTask()){
            ToastUtils.makeText("有其他作品后台处理字幕，不可操作哦").show();
            return;
        }

        if (mrequestWordThread != null && !mrequestWordThread.isDisposed()){
            mrequestWordThread.dispose();
        }
        //判断是否能托管
        if (requestMyEquityDListener == null || !requestMyEquityDListener.request()) {
            return;
        }

        //如果有实时任务 停止当前的实时任务
        if (mRealSubtitleThread != null && !mRealSubtitleThread.isDisposed()) {
            mRealSubtitleThread.dispose();
        }

        pauseOrStartVideo(false);
        loading(false, null);
        startNonRealSubtitle();
    }

    /**
     * Deleting the whole file needs hasSrt and a confirmation.
     */
    private void deleteSrt(){
        if (!hasSrt) {
            ToastUtils.showToast("此作品暂无字幕");
            return;
        }
        showDeleteSubtitleDialog(false, () -> deleteSubtitleFile());
    }

    /**
     * If the on-screen entry is among those removed, the overlay is cleared and the host is told
     * of an edit first.
     */
    private void deleteSubtitles(List<SubtitleBean> selectList) {
        if (mCurrentPlaySubtitleBean != null && selectList.contains(mCurrentPlaySubtitleBean)) {
            setSubtitleString(null);
            if (mOnTypeListener != null) {
                mOnTypeListener.onSubtitleEdit(filmDbModel);
            }
        }
        mSubtitleList.removeAll(selectList);
        filmDbModel.setChanged(true);
        videoBatchEditLayout.resetSelection(mSubtitleList, selectList);
        // Removing the last entry becomes a full delete: the file is removed, the record is marked
        // deleted, the buttons are disabled and the host is notified.
        if (mSubtitleList.size() == 0) {
            filmDbModel.setSubtitleDeleted(true);
            File file = new File(filmDbModel.getSubtitlePath());
            if (file.exists()) {
                file.delete();
            }
            setEditSubtitleState(false);
            hasSrt = false;
            if (mOnTypeListener != null) {
                mOnTypeListener.onSubtitleDelete(filmDbModel);
            }
        }
        ToastUtils.showToast("字幕删除成功");

        // The remaining list, possibly empty, is then written back to the SRT path.
        saveEditSubtitleToSrt();
    }

    /**
     * The wording depends on isBatch; the callback runs after the dialog closes and only on
     * confirm.
     */
    private void showDeleteSubtitleDialog(boolean isBatch, Runnable callback) {
        String content = "确定删除字幕吗？";
        if (isBatch)
            content = "确定删除所选字幕吗？";
        ConfirmDialog dialog = new ConfirmDialog(mContext, content, "删除后不可恢复", "删除");

        dialog.setClickListener((v) -> {
            dialog.dismiss();
            if (callback != null) callback.run();
        });
        dialog.show();
    }

    /**
     * A null or empty selection does nothing; otherwise playback pauses and deletion runs at once,
     * or after confirmation when isCheck is set.
     */
    private void deleteSubtitleList(boolean isCheck, List<SubtitleBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (isPlaying) {
            pauseOrStartVideo(false);
        }
            Runnable runnable = () -> deleteSubtitles(list);

            if (isCheck) {
                showDeleteSubtitleDialog(true, runnable);
            } else {
                runnable.run();
            }
    }

    /**
     * Action codes from the batch editor. 1 deletes one entry without asking, and 7 deletes the
     * selection after confirmation. 2 and 6 pause and move to the entry's start, e.g. startTime
     * 12345 gives progress 123; 6 also closes the editor and does not scroll the list. 3 and 4
     * edit the recognized or translated text, and 5 returns to panel 2.
     */
    private void onBatchEditAction(int action, SubtitleBean subtitle, int position, List selectList) {
        switch (action) {
            case 1:
                if (subtitle != null) {
                    List<SubtitleBean> deleteList = new ArrayList<>();
                    deleteList.add(subtitle);
                    deleteSubtitleList(false, deleteList);
                }
                break;
            case 2:
                if (isPlaying) {
                    pauseOrStartVideo(false);
                }
                if (subtitle != null) {
                    int startTime = subtitle.startTime;
                    videoSeek.setProgress(startTime / US_UNIT);
                    updateVideoPlayProgress(startTime, true);
                }
                break;
            case 3:
                setSubtitleString(subtitle);
                startEditSubtitle(false);
                break;
            case 4:
                setSubtitleString(subtitle);
                startEditSubtitle(true);
                break;
            case 5:
                changeBottomShowLayout(2);
                break;
            case 6:
                if (isPlaying) {
                    pauseOrStartVideo(false);
                }
                hideInput();
                if (subtitle != null) {
                    int startTime = subtitle.startTime;
                    videoSeek.setProgress(startTime / US_UNIT);
                    updateVideoPlayProgress(startTime, false);
                }
                break;
            case 7:
                deleteSubtitleList(true, selectList);
                break;
            default:
                break;
        }
    }

    private void onReadSrtClick(View view){
        readSrt();
    }

    private void handleAiSrtClick() {
        hasSrt = FileUtils.exists(filmDbModel.getSubtitlePath());
        setEditSubtitleState(hasSrt);
        changeBottomShowLayout(2);
    }

    /**
     * A recorded task text blocks a new request and is shown as the toast. Otherwise the single
     * dialog is reused, its confirm listener reset, and shown only if it is not already showing.
     */
    private void startNonRealSubtitle() {
        String subtitle = SpUtils.getString("RECORD_SUBTITLE_SINGLE_TASK");
        if (!TextUtils.isEmpty(subtitle)) {
            ToastUtils.showToast(subtitle);
        } else {
            AppLog.debug(TAG, "startNonRealSubtitle subtitleNonRealDialog=" + subtitleNonRealDialog);
            if (subtitleNonRealDialog == null) {
                subtitleNonRealDialog = new NonRealSubtitleDialog(mContext);
            }
            subtitleNonRealDialog.setClickListener(view -> onNonRealSubtitleConfirm(view));
            if (!subtitleNonRealDialog.isShowing()) {
                subtitleNonRealDialog.show();
            }
        }
    }

    /**
     * True only when a non-realtime request was started and its recognize language is outside the
     * set LanguageUtils supports.
     */
    private boolean IsExistStartNonRealSub() {
        AppLog.debug(TAG, "enter IsExistStartNonRealSub");
        if (filmDbModel.getIsStartNonRealSub() && !LanguageUtils.isSupportedLanguage(filmDbModel.getRecognizeLan())) {
            return true;
        }
        return false;
    }

    /**
     * Finds the saved non-realtime media code for this file, user, language and translate type,
     * and asks once for results. Only status 5 stores them through nonSubtitleGetSucc; error
     * 100004 opens the account dialog, and other outcomes are only logged.
     */
    private void fetchNonRealSubOnce() {
        AppLog.debug(TAG, "enter fetchNonRealSubOnce");
        k.a.b.k.g_2<MediaCodeData> mediaCodeDMBuilder = BaseApp.getInstance().getAppComponent().getMediaCodeDataDao().v();
        mediaCodeDMBuilder.j(MediaCodeDataDao.Properties.FileRealName.a(filmDbModel.getRealName()),
                MediaCodeDataDao.Properties.UserPhone.a(UserInfoManager.getInstance().getUserPhone()),
                MediaCodeDataDao.Properties.IsRealtime.a(false),
                MediaCodeDataDao.Properties.RecognizeLan.a(filmDbModel.getRecognizeLan()),
                MediaCodeDataDao.Properties.TranslateType.a(filmDbModel.getTranslateType())
        );
        List<MediaCodeData> mediaCodeList = mediaCodeDMBuilder.b().d();
        if (mediaCodeList != null && mediaCodeList.size() > 0) {
            SubtitleApi.getInstance().getRealSubtitle(mediaCodeList.get(0).getMediaCode(), mediaCodeList.get(0).getTranslateType(),filmDbModel.isTraditional(), new SubtitleApi.SubtitleCallback() {
                @Override
                public void errorResult(String errMsg) {
                    AppLog.error(TAG, "fetchNonRealSubOnce errMsg=" + errMsg);
                    if ("100004".equals(errMsg)) {
                        new AccountErrorDialog.AccountErrorDialogBuilder(mContext).show();
                    }
                }

                @Override
                public void successResult(Object result) {
                    if (result instanceof SubtitleResultResponse) {
                        SubtitleResultResponse subtitleResultRes = (SubtitleResultResponse) result;
                        int status_code = subtitleResultRes.getResultStatus();
                        AppLog.error(TAG, "fetchNonRealSubOnce status=" + status_code);
                        if (status_code == 5) {
                            nonSubtitleGetSucc(
                                    filmDbModel.getRecognizeLan(),
                                    filmDbModel.getTranslateType(),
                                    subtitleResultRes.getResultContent(),
                                    subtitleResultRes.getMediaCode());
                        }
                    }
                }
            });
        }

    }

    /**
     * Retry reopens the language dialog with playback paused.
     */
    private void retrySubtitle() {
        pauseOrStartVideo(false);
        startNonRealSubtitle();
    }

    /**
     * Starts or resumes a non-realtime subtitle job: dims the AI button, looks up an existing
     * media code for the same file, user, language and translate type, cancels real-time polling,
     * then shows the upload dialog.
     */
    private void uploadAudioData(BaseLan destLan, boolean isTraditional) {
        enableSubtitleControl(false); //提交生成字幕后禁用控制
        UploadAudioDialog uploadAudioDialog = new UploadAudioDialog(mContext);
        AppComponent appComponent = BaseApp.getInstance().getAppComponent();
        // lanType is the TranslateLan index, or -1 for any other language; onMediaCodeCreated and
        // onUploadSuccess apply the same rule.
        int lanType = -1;
        if (destLan instanceof TranslateLan) {
            lanType = ((TranslateLan) destLan).getIndex();
        }
        k.a.b.k.g_2<MediaCodeData> _queryBuilder = appComponent.getMediaCodeDataDao().v();
        _queryBuilder.j(MediaCodeDataDao.Properties.FileRealName.a(filmDbModel.getRealName()),
                MediaCodeDataDao.Properties.UserPhone.a(UserInfoManager.getInstance().getUserPhone()),
                MediaCodeDataDao.Properties.IsRealtime.a(false),
                MediaCodeDataDao.Properties.RecognizeLan.a(destLan.getRecognizeLan()),
                MediaCodeDataDao.Properties.TranslateType.a(lanType)
        );
        List<MediaCodeData> mediaCodeList = _queryBuilder.b().d();

        //取消实时
        if (mRealSubtitleThread != null) {
            if (!mRealSubtitleThread.isDisposed()) {
                mRealSubtitleThread.dispose();
            }
            mRealSubtitleThread = null;
        }
        tryGetSubtitleCount = 50;

        AppLog.debug(TAG, "uploadAudioData lanType=" + destLan);
        if (mediaCodeList != null && mediaCodeList.size() != 0) {
            //不是第一次提交
            uploadAudioDialog.setFilmDbData(filmDbModel);
            uploadAudioDialog.setUploadInfo(mediaCodeList.get(0).getMediaCode(), mediaCodeList.get(0).getTranslateType(), isTraditional, true, filmDbModel.getRealName());
            uploadAudioDialog.show();
        } else {
            // A first upload dialog is shown only when the listener's toast() returns true; the
            // listener must be set by this point.
            if(requestMyEquityDListener.toast()){
                uploadAudioDialog.setNewUploadInfo(filmDbModel, destLan, lanType, isTraditional, isFree);
                uploadAudioDialog.show();
            }
        }
        // Listeners are attached after show(): a created media code is persisted, upload success
        // stores the subtitles, and any button press closes the dialog.
        uploadAudioDialog.setOnMediaCodeCreated(mediaCode -> onMediaCodeCreated(destLan, appComponent, isTraditional, mediaCode));
        uploadAudioDialog.setOnUploadSuccess((list, mediaCode) -> onUploadSuccess(destLan, list, mediaCode));
        uploadAudioDialog.setClickListener(view -> onUploadDialogClick(uploadAudioDialog, view));

    }

    /**
     * Records the new job as a MediaCodeData row so later lookups in uploadAudioData and
     * fetchNonRealSubOnce find it, then saves the film with the language, translate type,
     * traditional flag and started flag.
     */
    private void onMediaCodeCreated(BaseLan destLan, AppComponent appComponent, boolean isTraditional, String mediaCode) {
        AppLog.debug(TAG, "setNonRealSubtitleHasStartListener");
        int lanType = -1;
        if (destLan instanceof TranslateLan) {
            lanType = ((TranslateLan) destLan).getIndex();
        }

        MediaCodeData mediaCodeData = new MediaCodeData();
        mediaCodeData.setCreateTime(new Date().getTime());
        mediaCodeData.setIsRealtime(false);
        mediaCodeData.setUserPhone(UserInfoManager.getInstance().getUserPhone());
        mediaCodeData.setMediaCode(mediaCode);
        mediaCodeData.setFileRealName(filmDbModel.getRealName());
        mediaCodeData.setRecognizeLan(destLan.getRecognizeLan());
        mediaCodeData.setTranslateType(lanType);
        appComponent.insertMediaCodeData(mediaCodeData);

        filmDbModel.setRecognizeLan(destLan.getRecognizeLan());
        filmDbModel.setTranslateType(lanType);
        filmDbModel.setTraditional(isTraditional);
        filmDbModel.setIsStartNonRealSub(true);
        BaseApp.getInstance().getAppComponent().saveFilmDbData(filmDbModel);
    }

    /**
     * Converts the language into the same -1-or-index translate type and stores the returned
     * subtitles.
     */
    private void onUploadSuccess(BaseLan destLan, List list, String mediaCode) {
        int transType = -1;
        if (destLan instanceof TranslateLan) {
            transType = ((TranslateLan) destLan).getIndex();
        }
        nonSubtitleGetSucc(destLan.getRecognizeLan(), transType, list, mediaCode);
    }

    /**
     * Any button closes the dialog and re-enables the AI button. The label 重试 restarts the flow;
     * otherwise, if background was selected, the film is marked, the host notified and the screen
     * finished.
     */
    private void onUploadDialogClick(UploadAudioDialog uploadAudioDialog, View view) {
        String btn = ((TextView) view).getText().toString();
        uploadAudioDialog.dismiss();
        enableSubtitleControl(true); //生成字幕后使能控制
        AppLog.debug(TAG, "subtitleDialog onCLick:" + btn);
        if ("重试".equals(btn)) {
            Analytics.track(Analytics.AnalyticsEvent.A004_0011, null);
            retrySubtitle();
        } else {
            if (uploadAudioDialog.isBackgroundSelected()) {
                filmDbModel.setBackStated(true);
                if (mOnTypeListener != null) {
                    mOnTypeListener.onSubtitleBackground(filmDbModel);
                }
                finishCurrentActivity();
            }
        }
    }

    /**
     * View.post keeps the button update on the UI thread for callers in network callbacks.
     */
    private void enableSubtitleControl(boolean enabled) {
        post(() -> setSubTextEnabled(enabled));
    }

    private void setSubTextEnabled(boolean enabled) {
        if(subTextBtn != null){
            subTextBtn.setAlpha(enabled ? 1f : 0.6f);
        }
    }

    /**
     * Starts the asynchronous SRT write, then updates the record: language, translate type, not
     * deleted, job no longer pending, changed and media code. The host then gets onSubtitleEdit
     * and the AI button is re-enabled.
     */
    private void nonSubtitleGetSucc(String destLan, int transType, List<SubtitleResultContent> list, String mediaCode) {
        saveRealSubtitleToSrt(list);
        filmDbModel.setRecognizeLan(destLan);
        filmDbModel.setTranslateType(transType);
        filmDbModel.setSubtitleDeleted(false);
        filmDbModel.setIsStartNonRealSub(false);
        filmDbModel.setChanged(true);
        filmDbModel.setMediaCode(mediaCode);
        if (mOnTypeListener != null) {
            mOnTypeListener.onSubtitleEdit(filmDbModel);
        }
        enableSubtitleControl(true);
    }

    /**
     * Pauses playback, builds the filter dialog once and preselects the stored filter.
     */
    private void onFilterClick(View view) {
        pauseOrStartVideo(false);
        if (filterDialog == null) {
            filterDialog = new FilterDialog(mContext, true);
            filterDialog.setOnFilterSelectedListener((filter, position) -> onFilterSelected(filter, position));
        }
        filterDialog.setSelectedFilter(filmDbModel.getFilterType());
        filterDialog.show();
    }

    /**
     * Applies the filter to the view before storing its position, then notifies the host and logs
     * the choice.
     */
    private void onFilterSelected(f.a.a.a.a.c.b_2 filter, int position) {
        initGLFilter(position);
        filmDbModel.setChanged(true);
        filmDbModel.setFilterType(position);
        if (mOnTypeListener != null) {
            mOnTypeListener.onFilterChange(filmDbModel);
        }
        sendFilterIData(position);
    }

    /**
     * Shows the overlay and restarts a linearly interpolated spin, or hides the overlay and stops
     * the spin.
     */
    private void loading(boolean flag, String hint) {
        layoutRecVideoLoading.setVisibility(flag ? VISIBLE : GONE);
        if (flag) {
            animation = AnimationUtils.loadAnimation(mContext, 2130771980);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            tvLoadingImg.startAnimation(animation);
        } else {
            if (animation != null) {
                tvLoadingImg.clearAnimation();
            }
        }
    }

    /**
     * One poll for a media code. Status 4 or 8 reschedules itself until tryGetSubtitleCount passes
     * 50, which is 51 re-polls from zero. Status 5 hides loading and writes the results, with a
     * toast only for non-empty content. Statuses -1, 1, 2, 3 and 7 hide loading with a failure
     * hint, and any other status changes nothing.
     */
    private void getRealSubtitle(String mediaCode, int translateType, boolean isTraditional) {
        SubtitleApi.getInstance().getRealSubtitle(mediaCode, translateType,isTraditional, new SubtitleApi.SubtitleCallback() {
            @Override
            public void errorResult(String errMsg) {
                AppLog.warn("timeGetRealSubtitle " + errMsg);
                loading(false, null);
                // Error 100004 opens the account dialog; any other message is shown as a toast.
                if ("100004".equals(errMsg)) {
                    new AccountErrorDialog.AccountErrorDialogBuilder(mContext).show();
                } else {
                    ToastUtils.showToast(errMsg);
                }
            }

            @Override
            public void successResult(Object obj) {
                if (obj instanceof SubtitleResultResponse) {
                    SubtitleResultResponse subtitleResultRes = (SubtitleResultResponse) obj;
                    int status_code = subtitleResultRes.getResultStatus();
                    if (status_code == 4 || status_code == 8) {
                        if (tryGetSubtitleCount > 50) {
                            ToastUtils.showToastRes(2131820873);
                            loading(false, mContext.getString(2131820873));
                            return;
                        }
                        if (tryGetSubtitleCount == 0) {
                            loading(true, mContext.getString(2131820877));
                        }
                        tryGetSubtitleCount++;
                        //4秒后再次查询
                        mRealSubtitleThread = i_2.B(4L, TimeUnit.SECONDS)
                                .o(e.a.a.a.b.b_2.b())
                                .e(() -> AppLog.info("getRealSubtitle onCancel"))
                                .f(() -> retryRealSubtitle(mediaCode, translateType,isTraditional))
                                .u();
                    } else if (status_code == 5) {
                        if (subtitleResultRes.getResultContent() != null && subtitleResultRes.getResultContent().size() != 0) {
                            ToastUtils.showToastRes(2131820882);
                        }
                        loading(false, mContext.getString(2131820882));
                        saveRealSubtitleToSrt(subtitleResultRes.getResultContent());
                    } else if (status_code == -1
                            || status_code == 1
                            || status_code == 2
                            || status_code == 3
                            || status_code == 7) {
                        loading(false, mContext.getString(2131820879));
                        ToastUtils.showToastRes(2131820879);
                    }
                }
            }
        });
    }

    private void retryRealSubtitle(String mediaCode, int translateType, boolean isTraditional) throws Throwable {
        getRealSubtitle(mediaCode, translateType,isTraditional);
    }

    private Integer saveRealSubtitleFile(List list, Integer integer) throws Throwable {
        return SrtWriter.writeSubtitleResults(filmDbModel.getSubtitlePath(), list);
    }

    /**
     * Entry point for polling: resets both retry counters so the first pending response shows the
     * loading view.
     */
    private void timeGetRealSubtitle(String mediaCode, int translateType, boolean isTraditional) {
        tryGetSubtitleCount = 0;
        requestWordCount = 0;
        AppLog.debug(TAG, "timeGetRealSubtitle start");
        getRealSubtitle(mediaCode, translateType,isTraditional);
    }

    /**
     * A positive count from the writer marks the SRT as present, enables editing and reloads the
     * list from the file.
     */
    private void onSrtCountResult(Integer srtCount) throws Throwable {
        if (srtCount > 0) {
            hasSrt = true;
            setEditSubtitleState(true);
            getSubtitlesFromSrt();
        }
    }

    /**
     * Writes the server results to the SRT path asynchronously and passes the writer's returned
     * count to onSrtCountResult.
     */
    private void saveRealSubtitleToSrt(List<SubtitleResultContent> contentList) {
        i_2.m(1)
                .z(e.a.a.j.a_2.c())
                .n(integer -> saveRealSubtitleFile(contentList, integer))
                .o(e.a.a.a.b.b_2.b())
                .v(positon -> onSrtCountResult(positon));
    }

    private FilterDialog filterDialog;
    private int requestWordCount;

    private void onBackClick(View view) {
        finishCurrentActivity();
    }

    /**
     * Sets finish and isLoggedIn on the shared event before sending it.
     */
    private void finishCurrentActivity() {
        messageEvent.finish = true;
        messageEvent.isLoggedIn = true;
        c_2.c().k(messageEvent);
    }

    private void requestWord(FilmDbData filmDbModel, boolean isRealTime) {
        SubtitleApi.getInstance().getInitialWord(filmDbModel.getMediaCode(), filmDbModel.getTranslateType(), filmDbModel.isTraditional(), isRealTime, new SubtitleApi.SubtitleCallback<InitialWordRes>() {
            @Override
            public void successResult(InitialWordRes res) {
                int status_code = res.resultStatus;

                if (status_code == 8 || status_code == 4) {
                    if (requestWordCount > 50) {
                        return;
                    }
                    requestWordCount++;
                    mrequestWordThread = i_2.B(4L, TimeUnit.SECONDS)
                            .o(e.a.a.a.b.b_2.b())
                            .e(() -> {
                            })
                            .f(() -> {
                                retryRequestWord(filmDbModel, isRealTime);
                            }).u();
                } else if (status_code == 2 || status_code == 5) {
                    if (res.wordContent != null && res.wordContent.originalResult != null) {
                        WordOriginalTranscriptResult originalResult = res.wordContent.originalResult;
                        WordOriginalTranslatedResult translatedResult = res.wordContent.translatedResult;
                        FileUtils.saveWordResult(originalResult.originalTextContent, translatedResult == null ? null : translatedResult.translatedTextContent, filmDbModel.getRealName());
                    }
                }
            }

            @Override
            public void errorResult(String errMsg) {

            }
        });
    }
    private void retryRequestWord(FilmDbData filmDbModel, boolean isRealTime) throws Throwable {
        requestWord(filmDbModel, isRealTime);
    }


    public void setFilmSaveListener(FilmSaveListener filmSaveListener) {
        this.filmSaveListener = filmSaveListener;
    }

    public void setTypeListener(IOnTypeListener typeListener) {
        mOnTypeListener = typeListener;
    }

    /**
     * Must run before initVideoPlayerOnce. Binds the record, sets up the filter button, clears
     * changed, cancels requests for its media code and fetches a pending non-realtime result. It
     * then loads the SRT if present; without a file, polling starts only if the subtitle was not
     * deleted, a media code exists, a user is logged in and the record's phone matches theirs.
     */
    public void setFilmData(FilmDbData filmDbData) {
        this.filmDbModel = filmDbData;
        initViewByData();
        filmDbModel.setChanged(false);
        AppLog.debug(TAG, "setFilmData  " + filmDbModel.toString());
        SubtitleApi.getInstance().cancel(filmDbData.getMediaCode());
        if (IsExistStartNonRealSub()) {
            fetchNonRealSubOnce();
        }
        if (FileUtils.exists(filmDbData.getSubtitlePath())) {
            getSubtitlesFromSrt();
        } else {
            if (filmDbModel.isSubtitleDeleted()) {
                return;
            }
            if (TextUtils.isEmpty(filmDbModel.getMediaCode())) {
                return;
            }
            if (!UserInfoManager.getInstance().isLogin()) {
                return;
            }
            if (!filmDbModel.getUserPhone().equals(UserInfoManager.getInstance().getUserPhone())) {
                return;
            }
            timeGetRealSubtitle(filmDbModel.getMediaCode(), filmDbModel.getTranslateType(), filmDbModel.isTraditional());
        }
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setRequestMyEquityDListener(RequestMyEquityDListener requestMyEquityDListener) {
        this.requestMyEquityDListener = requestMyEquityDListener;
    }

    private void initViewByData() {
        // The lowercased MIME type decides the filter button; an unsupported type gets a dimmed
        // button that only shows a toast.
        String fileType = filmDbModel.getMimeType().toLowerCase();
        if (supportFilterVideoType(fileType)) {
            filterBtn.setOnClickListener(view -> onFilterClick(view));
        } else {
            filterBtn.setAlpha(0.6f);
            filterBtn.setOnClickListener(view -> {
                ToastUtils.showToast("不支持此视频格式哦");
            });
        }
    }

    /**
     * Accepts exactly .mp4, .3gp, .vp8 and .vp9 after the caller lowercases, so ".MP4" passes;
     * empty input fails.
     */
    private boolean supportFilterVideoType(String mimeType) {
        AppLog.warn("supportFilterVideoType mimeType=" + mimeType);
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        if (mimeType.equals(".mp4")
                || mimeType.equals(".3gp")
                || mimeType.equals(".vp8")
                || mimeType.equals(".vp9")) {
            return true;
        }
        return false;
    }

    /**
     * Logs an analytics event for five filter types; DEFAULT and any other type log nothing.
     */
    private void sendFilterIData(int position) {
        FilterType filterType = FilterType.createFilterList().get(position);
        if(filterType == FilterType.DEFAULT){
        }else if(filterType == FilterType.WHITE_BALANCE){
            Analytics.track(Analytics.AnalyticsEvent.A004_0004,null);
        }else if(filterType == FilterType.MONOCHROME){
            Analytics.track(Analytics.AnalyticsEvent.A004_0005,null);
        }else if(filterType == FilterType.RGB){
            Analytics.track(Analytics.AnalyticsEvent.A004_0006,null);
        }else if(filterType == FilterType.CONTRAST){
            Analytics.track(Analytics.AnalyticsEvent.A004_0007,null);
        }else if(filterType == FilterType.GRAY_SCALE){
            Analytics.track(Analytics.AnalyticsEvent.A004_0008,null);
        }
    }

    /**
     * Below API 23 there is nothing to request; otherwise each denied storage permission, read or
     * write, is added to the list.
     */
    @Override
    @SuppressLint("ObsoleteSdkInt")
    public List<String> getMissingPermissions(boolean initialize) {
        List<String> permissions = new ArrayList<>();
        //无需申请权限
        if (Build.VERSION.SDK_INT < 23) {
            return permissions;
        }

        if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    /**
     * Skipped in the layout editor. Otherwise it stops real-time polling and caps its counter,
     * saves edited subtitles, pauses playback and the timer, and hides the overlays.
     */
    public void onPause() {
        AppLog.info("IRecCameraView onPause ");
        if (isInEditMode()) {
            return;
        }
        if (mRealSubtitleThread != null) {
            if (!mRealSubtitleThread.isDisposed()) {
                mRealSubtitleThread.dispose();
            }
            mRealSubtitleThread = null;
        }
        tryGetSubtitleCount = 50;
        saveEditSubtitleToSrt();
        isPlaying = false;
        pauseOrStartVideo(false);
        if (playerTimer != null) {
            playerTimer.stop();
        }
        hideAllSubtitle();
        c_2.c().n(filmDbModel);
    }

    /**
     * Creates a new playback timer on every resume; play and pause rely on it.
     */
    public void onResume() {
        AppLog.info("IRecCameraView onResume ");
        if (isInEditMode()) {
            return;
        }
        setUpTimer();
    }

    @Override
    public void onStart() {
        AppLog.info("IRecCameraView onStart ");
        if (isInEditMode()) {
            return;
        }
    }

    public void onStop() {
        AppLog.info("IRecCameraView onStop ");
        if (isInEditMode()) {
            return;
        }
    }


    /**
     * Makes the free badge visible with the given drawable.
     */
    public void setFreeImage(int drawableRes) {
        mFreeImg.setVisibility(View.VISIBLE);
        mFreeImg.setImageResource(drawableRes);
    }
}
