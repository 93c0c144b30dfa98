/*
 * Runs a video editing screen that plays a film through a GPU-filtered player view and lets the
 * user view, edit, delete and clear SRT subtitles, and request generated subtitles from
 * SubtitleService. setFilmData is the entry point: it loads the subtitle file if present or polls
 * for remote results. showFilmInfo then builds the player and scales the video to the space left
 * above the active bottom panel. The shared subtitleList is filled from the SRT file, searched on
 * each timer tick to pick the displayed subtitle, edited or trimmed by the batch and input
 * layouts, and written back to disk. layoutState (1 to 4) selects the visible bottom panel, and
 * onResume must create the timer before playback is toggled, since togglePlayback starts and stops
 * it.
 */
package com.elsavia.film.ui.business.video.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.lib.text.util.StringUtil;
import com.film.app.base.listener.OnSeekBarProgressListener;
import com.film.app.base.rx.RxErrorConsumer;
import com.film.app.base.util.DensityUtil;
import com.film.app.base.util.ViewUtil;
import com.film.app.common.srt.SrtReader;
import com.film.app.common.srt.SrtWriter;
import com.film.app.common.srt.SubtitleData;
import com.film.app.common.util.FileUtil;
import com.film.app.common.util.LogUtil;
import com.film.app.common.util.NetworkUtil;
import com.film.app.common.util.SpUtil;
import com.film.app.common.util.ToastUtil;
import com.film.app.data.db.DbManager;
import com.film.app.data.store.FilmDataStore;
import com.film.app.event.AuthEvent;
import com.film.app.helper.resolution.ResolutionHelper;
import com.film.app.manager.StatsManager;
import com.film.app.manager.UserManager;
import com.film.app.service.SubtitleService;
import com.film.app.ui.business.video.edit.OnExportListener;
import com.film.app.ui.business.video.edit.resolution.ResolutionPopup;
import com.film.app.ui.business.video.edit.subtitle.display.RotationDegreeListener;
import com.film.app.ui.dialog.ConfirmDialog;
import com.film.app.ui.dialog.FilterDialog;
import com.film.app.ui.dialog.NonRealSubtitleDialog;
import com.film.app.ui.dialog.RenameDialog;
import com.film.app.ui.dialog.SubtitleProgressDialog;
import com.film.app.ui.dialog.TipDialog;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.databinding.LayoutVideoViewBinding;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.greenDao.data.FilmDbData;
import com.elsavia.film.greenDao.data.FilmFontStyle;
import com.elsavia.film.greenDao.data.MediaCodeData;
import com.elsavia.film.greenDao.db.FilmDbDataDao;
import com.elsavia.film.greenDao.db.MediaCodeDataDao;
import com.elsavia.film.model.BaseLan;
import com.elsavia.film.model.TranslateLan;
import com.elsavia.film.ui.business.video.edit.batch.VideoBatchEditLayout;
import com.elsavia.film.ui.business.video.edit.subtitle.display.SubtitleDisplayLayout;
import com.elsavia.film.ui.business.video.edit.subtitle.input.SubtitleInputLayout;
import com.elsavia.film.ui.widget.FilterType;
import com.elsavia.film.ui.widget.GestureLayout;
import com.elsavia.film.ui.widget.SensorButton;
import com.elsavia.film.ui.widget.VideoPlayerTimer;
import com.elsavia.film.util.AppPrivacyHelper;
import com.elsavia.gpuv.egl.filter.GlFilter;
import com.elsavia.gpuv.player.GPUPlayerView;

import d.a.a.a.b.b_2;
import d.a.a.b.i_2;
import d.a.a.k.a_2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import j.a.a.c_2;
import j.a.b.k.g_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class IRecVideoView extends GestureLayout {
    private static final String TAG = "IRecVideoView";

    public final Context context;
    /**
     * Size the video is drawn at inside playerContainer, set once layout is known in
     * initPlayerView; updateLayoutSize does nothing until it is set.
     */
    public Size videoSize;
    /**
     * Display name and value of the chosen export resolution, filled from ResolutionHelper in
     * showFilmInfo, replaced by the resolution popup, and handed to the export listener.
     */
    public String resolutionLabel;
    public String translateLabel;

    /**
     * True when the film has subtitles to edit; the edit and clear buttons only show a toast while
     * it is false. It is set from file existence in AiSrtPrivacy and after a non-empty save, and
     * cleared by resetSubtitles.
     */
    public boolean hasSubtitle;
    public boolean isPlaying = false;
    public boolean isFree;
    /**
     * Set after the first player error so the player is rebuilt only once; later errors only show
     * a toast.
     */
    public boolean hasPlayerError = false;
    /**
     * Which text of currentSubtitle the input layout edits: the translation when true, the
     * original text when false. Set by showSubtitleEdit and read by onSubtitleEdited.
     */
    public boolean showTranslation;

    public VideoPlayerTimer playerTimer;

    public FilmDbData filmData;

    public EquityRequester equityRequester;

    /**
     * Pending subtitle poll scheduled by getRealSubtitle; cancelled before new tasks, on pause and
     * on destroy.
     */
    public Disposable disposable;

    public GlFilter glFilter;
    public FilterType filterType = FilterType.DEFAULT;

    public OnExportListener exportListener;
    /**
     * Subtitle currently shown over the video; edits from the display layout are written into this
     * same object, and deleting it clears the display.
     */
    public SubtitleData currentSubtitle;

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);

    /**
     * Formats milliseconds as minutes:seconds with two-digit padding, dropping partial seconds;
     * for example 125900 ms gives 125 s and "02:05". Minutes are not wrapped, so 6000000 ms yields
     * "100:00".
     */
    private static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public ImageView freeImage;
    public GPUPlayerView gpuPlayerView;
    public SimpleExoPlayer exoPlayer;
    public LayoutVideoViewBinding binding;
    public LinearLayout loadingLayout;
    public ImageView loadingIcon;
    public ImageView playIcon;
    public TextView currentTimeText;
    public TextView durationText;
    public SeekBar progressSeekBar;
    public LinearLayout seekTouchLayout;
    public View primaryPanel;
    public View secondaryPanel;
    public ViewGroup playerContainer;
    public SensorButton filterButton;
    public SensorButton aiSubtitleButton;
    public ImageView panelToggleIcon;
    public SensorButton editSubtitleButton;
    public SensorButton identifyButton;
    public SensorButton clearSubtitleButton;
    public VideoBatchEditLayout batchEditLayout;
    public SubtitleDisplayLayout subtitleDisplayLayout;
    public SubtitleInputLayout subtitleInputLayout;
    public Animation rotateAnimation;
    public FilterDialog filterDialog;
    public RenameDialog titleDialog;

    public final AuthEvent authEvent = new AuthEvent();
    /**
     * Poll counter for getRealSubtitle; polling stops once it exceeds 50. Other paths set it to 50
     * so a pending poll ends after at most one more round.
     */
    public int retryCount = 0;

    /**
     * Subtitles in the order read from the SRT file, shared by the timer lookup, the batch edit
     * list, edits, deletion and the async writer.
     */
    public final List<SubtitleData> subtitleList = new ArrayList<>();
    public NonRealSubtitleDialog nonRealDialog = null;

    /**
     * Visible bottom panel: 1 primary panel, 2 secondary panel, 3 batch edit list, 4 subtitle
     * input. lastState holds the state active before entering 4 so the input panel can return to
     * it.
     */
    public int layoutState = 1;
    public int lastState = 1;

    public IRecVideoView(Context context) {
        super(context);
        this.context = context;
        obtainAttributes(context, null);
    }

    public IRecVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        obtainAttributes(context, attrs);
    }

    public IRecVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        obtainAttributes(context, attrs);
    }

    /**
     * Inflates the layout into this view, binds it, then resolves the child views; every
     * constructor routes here, so the views exist before any setter is called.
     */
    public final void obtainAttributes(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_view, this);
        binding = LayoutVideoViewBinding.bind(view);
        view.setTag("layout/layout_video_view_0");
        nonRealDialog = null;
        initViews(view);
    }

    public final void initViews(View view) {
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIcon = view.findViewById(R.id.loading_icon);
        freeImage = view.findViewById(R.id.free_image);
        playerContainer = view.findViewById(R.id.rl_video_view_parent);
        playIcon = view.findViewById(R.id.video_tv_play);
        subtitleDisplayLayout = view.findViewById(R.id.subtitle_display_layout);
        currentTimeText = view.findViewById(R.id.tv_current_time);
        durationText = view.findViewById(R.id.tv_duration);
        progressSeekBar = view.findViewById(R.id.seek_bar);
        seekTouchLayout = view.findViewById(R.id.video_seek_touch_layout);
        primaryPanel = view.findViewById(R.id.psv_bottom_part);
        secondaryPanel = view.findViewById(R.id.csv_bottom_part);
        filterButton = view.findViewById(R.id.csv_filter);
        aiSubtitleButton = view.findViewById(R.id.csv_ai_subtitle);
        setAISubtitleHighlight(true);
        filterButton.setImgSrc(R.mipmap.icon_filter);
        filterButton.setTitle("滤镜");
        aiSubtitleButton.setDrawRed(false);
        panelToggleIcon = this.findViewById(R.id.iv_record_tab);
        identifyButton = this.findViewById(R.id.btn_identify_record);
        setIdentifySubtitleHighlight(true);
        editSubtitleButton = this.findViewById(R.id.btn_edit_record);//编辑字幕
        clearSubtitleButton = this.findViewById(R.id.btn_clear);//清除字幕
        batchEditLayout = view.findViewById(R.id.video_batch_edit_layout);
        subtitleInputLayout = view.findViewById(R.id.subtitle_input_layout);

        // Listener binding comes after all views are found; the AI subtitle button is then dimmed
        // to 0.6 while another film's background subtitle task is recorded in preferences.
        bindListeners();
        setAiSubtitleEnabled(!hasSingleTaskRunning());
    }


    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        ViewUtil.setClick(binding.ivBack, this::onBackClick);
        ViewUtil.setClick(binding.tvVideoName, this::onTitleClick);
        ViewUtil.setClick(binding.tvVideoResolution, this::onResolutionClick);
        ViewUtil.setClick(binding.tvVideoExport, this::onExportClick);

        // Links the display layout to the input layout, so taps on displayed subtitles open
        // showSubtitleEdit and edits come back through onSubtitleEdited.
        binding.subtitleDisplayLayout.bindInputLayout(subtitleInputLayout);
        binding.subtitleDisplayLayout.setOnClickSubtitleListener(this::showSubtitleEdit);

        binding.subtitleDisplayLayout.setOnEditSubtitleListener(this::onSubtitleEdited);

        binding.subtitleDisplayLayout.setOnRotationDegreeListener(new RotationDegreeListener() {
            @Override
            public void onDegreeChanged(String text) {
                ViewUtil.setText(binding.tvRotationDegree, text);
            }

            @Override
            public void onVisibilityChanged(int visibility) {
                binding.tvRotationDegree.setVisibility(visibility);
            }
        });

        playIcon.setOnClickListener(this::onPlayClick);
        aiSubtitleButton.setOnClickListener(this::onAiSubtitleClick);
        // Touches on the wider strip around the progress bar are forwarded to the bar, see
        // onSeekTouch.
        seekTouchLayout.setOnTouchListener(this::onSeekTouch);
        progressSeekBar.setOnSeekBarChangeListener((OnSeekBarProgressListener) this::onSeekProgressChanged);
        panelToggleIcon.setOnClickListener(this::onRecordTabClick);
        identifyButton.setOnClickListener(this::onNonRealClick);
        ViewUtil.setClick(editSubtitleButton, this::onSubtitlePanelClick);
        binding.subtitleInputLayout.setOnViewSizeChangeListener(this::onSubtitleInputSizeChanged);

        binding.videoBatchEditLayout.setEditClickListener(this::onBatchEditAction);

        ViewUtil.setClick(clearSubtitleButton, this::onClearSubtitleClick);
    }

    private void onRecordTabClick(View v) {
        setViewState(1);
    }

    /**
     * Widens the progress bar's touch target: a touch within 200 px above or below its hit
     * rectangle and inside its horizontal span is rebuilt with x relative to the bar's left edge
     * and y at the bar's vertical center, then passed to the bar. With bounds left 40, top 1800,
     * bottom 1840, a touch at (340, 1650) becomes (300, 1820). Touches outside that area return
     * false.
     */
    private boolean onSeekTouch(View v, MotionEvent event) {
        Rect seekBarBounds = new Rect();
        progressSeekBar.getHitRect(seekBarBounds);

        if (event.getY() >= seekBarBounds.top - 200 &&
                event.getY() <= seekBarBounds.bottom + 200 &&
                event.getX() >= seekBarBounds.left &&
                event.getX() <= seekBarBounds.right) {
            MotionEvent translatedEvent = MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(),
                    event.getX() - seekBarBounds.left,
                    seekBarBounds.top + seekBarBounds.height() / 2f,
                    event.getMetaState()
            );
            return progressSeekBar.onTouchEvent(translatedEvent);
        }
        return false;
    }

    /**
     * Leaves input state 4 for the state saved before it and returns false; in any other state it
     * returns true without changing anything.
     */
    public boolean interceptBack() {
        if (layoutState == 4) {
            setViewState(lastState);
            return false;
        }
        return true;
    }

    /**
     * Host callback used by onNonRealSubtitleClick and uploadAudioData; without it no
     * non-real-time task starts.
     */
    public void setRequestMyEquityDListener(EquityRequester equityRequester) {
        this.equityRequester = equityRequester;
    }

    /**
     * Pauses playback, loads either the translation or the original text of the shown subtitle
     * into the input layout, and switches to state 4; showTranslation tells onSubtitleEdited which
     * field to write back.
     */
    public final void showSubtitleEdit(boolean translation) {
        if (isPlaying) {
            togglePlayback(false);
        }
        showTranslation = translation;
        CharSequence text = translation ?
                binding.subtitleDisplayLayout.getTranslationSubtitle() :
                binding.subtitleDisplayLayout.getOriginalSubtitle();
        subtitleInputLayout.setInputText(translation, text);
        setViewState(4);
    }

    private void onSubtitlePanelClick(View v) {
        if (!hasSubtitle) {
            ToastUtil.show("此作品暂无字幕");
            return;
        }
        setViewState(3);
    }

    /**
     * A large input layout changes the space under the video, so the scale is recomputed from its
     * measured height; otherwise the input panel is closed back to lastState.
     */
    private void onSubtitleInputSizeChanged(boolean large) {
        if (large) {
            updateLayoutSize();
        } else {
            setViewState(lastState);
        }
    }

    /**
     * Dispatches batch list actions by code: 2 and 6 pause and seek to the subtitle start (only 2
     * also scrolls the list), 3 and 4 open the original or translation for editing, 1 deletes one
     * subtitle without confirmation, 7 deletes the selection after confirmation, and 5 returns to
     * state 2. Other codes are ignored.
     */
    private void onBatchEditAction(int action, SubtitleData subtitle, int index, List<SubtitleData> selected) {
        switch (action) {
            case 2:
                if (isPlaying) {
                    togglePlayback(false);
                }
                if (subtitle != null) {
                    int startTime = subtitle.startTime;
                    // Progress is kept in 100 ms units, so a start of 12345 ms sets progress 123,
                    // while the player seeks to the exact 12345 ms.
                    progressSeekBar.setProgress(startTime / 100);
                    seekTo(startTime, true);
                }
                break;

            case 6:
                if (isPlaying) {
                    togglePlayback(false);
                }
                if (subtitle != null) {
                    int startTime = subtitle.startTime;
                    progressSeekBar.setProgress(startTime / 100);
                    seekTo(startTime, false);
                }
                break;
            case 3:
                setPlaySubtitleString(subtitle);
                showSubtitleEdit(false);
                break;

            case 4:
                setPlaySubtitleString(subtitle);
                showSubtitleEdit(true);
                break;

            case 1:
                if (subtitle != null) {
                    List<SubtitleData> deleteList = new ArrayList<>();
                    deleteList.add(subtitle);
                    deleteSelectedSubtitles(false, deleteList);
                }
                break;

            case 7:
                deleteSelectedSubtitles(true, selected);
                break;

            case 5:
                setViewState(2);
                break;
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise pauses playback before deleting, asking
     * first when needConfirm is true.
     */
    public final void deleteSelectedSubtitles(boolean needConfirm, List<SubtitleData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (isPlaying) {
            togglePlayback(false);
        }
        Runnable deleteAction = () -> deleteSubtitles(list);
        if (needConfirm) {
            showConfirmDialog(true, deleteAction);
        } else {
            deleteAction.run();
        }
    }

    private void onClearSubtitleClick(View v) {
        if (!hasSubtitle) {
            ToastUtil.show("此作品暂无字幕");
            return;
        }
        // Clearing always goes through a confirmation dialog with the clear-all texts.
        showConfirmDialog(false, this::clearSubtitles);
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onTitleClick(View v) {
        showTitleDialog();
    }

    private void onResolutionClick(View v) {
        if (context instanceof FragmentActivity) {
            if (layoutState == 4) {
                setViewState(lastState);
            }
            // The selected state of the resolution label blocks a second popup while one is open;
            // onResolutionDismissed clears it.
            if (binding.tvVideoResolution.isSelected()) {
                return;
            }
            binding.tvVideoResolution.setSelected(true);
            ResolutionPopup resolutionDialog = ResolutionPopup.create(binding.rlVideoResolutionParent, resolutionLabel, translateLabel);
            resolutionDialog.setOnSelectListener(this::onResolutionSelected);
            resolutionDialog.setOnDismissListener(dialog -> onResolutionDismissed());
            resolutionDialog.show((FragmentActivity) context);
        }
    }

    private void onExportClick(View v) {
        // Input state 4 is left first; the listener is read into a local and skipped when unset.
        if (layoutState == 4) {
            setViewState(lastState);
        }
        OnExportListener exporter = exportListener;
        if (exporter != null) {
            exporter.onExport(resolutionLabel, translateLabel);
        }
    }

    /**
     * isDelete chooses the delete texts, otherwise the clear-all texts. The dialog is dismissed
     * before onConfirm runs, and a null onConfirm only dismisses.
     */
    public final void showConfirmDialog(boolean isDelete, Runnable onConfirm) {
        String dialogMessage = isDelete ? "确定删除所选字幕吗？" : "确定清空全部字幕吗？";
        String dialogPrompt = isDelete ? "删除后不可恢复" : "清空后不可恢复";
        String confirmText = isDelete ? "删除" : "清空";

        ConfirmDialog dialog = new ConfirmDialog(context, dialogMessage, dialogPrompt, confirmText);
        dialog.setClickListener(v -> {
            dialog.dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        dialog.show();
    }

    /**
     * Requesting the current state does nothing, so re-entering 4 never overwrites lastState.
     * Entering 4 makes the displayed subtitle editable and hides the time row; every other state
     * reverses both. Exactly one of the four panels stays visible, then the video is rescaled for
     * the new panel height.
     */
    public final void setViewState(int targetState) {
        if (layoutState == targetState) {
            return;
        }
        if (targetState == 4) {
            lastState = layoutState;
            binding.subtitleDisplayLayout.setEditable(true);
            binding.videoLlTime.setVisibility(View.GONE);
        } else {
            binding.subtitleDisplayLayout.setEditable(false);
            binding.videoLlTime.setVisibility(View.VISIBLE);
        }
        layoutState = targetState;
        primaryPanel.setVisibility(targetState == 1 ? View.VISIBLE : View.GONE);

        secondaryPanel.setVisibility(targetState == 2 ? View.VISIBLE : View.GONE);

        batchEditLayout.setVisibility(targetState == 3 ? View.VISIBLE : View.GONE);

        subtitleInputLayout.setVisibility(targetState == 4 ? View.VISIBLE : View.GONE);

        updateLayoutSize();
    }

    /**
     * 设置导出监听
     */
    public void setOnClickExportVideoListener(OnExportListener exportListener) {
        this.exportListener = exportListener;
    }

    /**
     * 设置文件信息
     */
    public void setFilmData(FilmDbData filmData) {
        this.filmData = filmData;
        // The filter button depends on the file's MIME type, so it is set up as soon as the film
        // is known.
        updateFilterButton();
        // A freshly loaded film starts with no unsaved changes; later edits set the flag again.
        this.filmData.setChanged(false);
        LogUtil.info(TAG, "setFilmData  " + this.filmData.toString());
        SubtitleService.getInstance().setMediaCode(filmData.getMediaCode());

        // A non-real-time task recorded as started is checked once against stored media codes, see
        // fetchNonRealSubtitleOnce.
        if (isNonRealSubStarted()) {
            fetchNonRealSubtitleOnce();
        }

        if (subtitleInputLayout != null) {
            subtitleInputLayout.setDefaultFontStyle(filmData.getFontStyle());
        }

        if (subtitleDisplayLayout != null) {
            subtitleDisplayLayout.setFilmData(filmData);
        }

        // An existing SRT file wins. Without one, the real-time service is polled only when the
        // subtitle-deleted flag is unset, a media code exists, a user is logged in, and that
        // user's phone matches the film's phone.
        if (FileUtil.exists(filmData.getSubtitlePath())) {
            getSubtitlesFromSrt();
        } else {
            if (filmData.getIsSubtitleDeleted()) {
                return;
            }
            if (TextUtils.isEmpty(filmData.getMediaCode())) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                return;
            }
            if (!TextUtils.equals(UserManager.getInstance().getPhone(), filmData.getUserPhone())) {
                return;
            }
            startRealSubtitle(filmData.getMediaCode(), filmData.getTranslateType(), filmData.getTraditional());
        }
    }

    /**
     * True when preferences hold any non-empty value under the single task key;
     * startNonRealSubtitle shows that value as a toast.
     */
    public final boolean hasSingleTaskRunning() {
        String currentTask = SpUtil.getString("RECORD_SUBTITLE_SINGLE_TASK");
        return !TextUtils.isEmpty(currentTask);
    }

    /**
     * Requires both the started flag, set in onNonRealSubtitleStart, and a non-empty recognition
     * language.
     */
    public final boolean isNonRealSubStarted() {
        LogUtil.info(TAG, "enter IsExistStartNonRealSub");
        return filmData.getIsStartNonRealSub() && !StringUtil.isEmpty(filmData.getRecognizeLan());
    }

    /**
     * Looks up stored non-real-time media codes for this film, phone, recognition language and
     * translate type, and requests the result for the first one only. Other statuses are only
     * logged; saving through saveRecognitionInfo clears the started flag. The failure code 100004
     * opens a TipDialog.
     */
    public final void fetchNonRealSubtitleOnce() {
        LogUtil.info(TAG, "enter fetchNonRealSubOnce");
        g_2<MediaCodeData> queryBuilder = BaseApp.getInstance().getDbManager().getMediaCodeDataDao().z();
        queryBuilder.o(MediaCodeDataDao.Properties.FileRealName.a(filmData.getRealName()),
                MediaCodeDataDao.Properties.UserPhone.a(UserManager.getInstance().getPhone()),
                MediaCodeDataDao.Properties.IsRealtime.a(false),
                MediaCodeDataDao.Properties.RecognizeLan.a(filmData.getRecognizeLan()),
                MediaCodeDataDao.Properties.TranslateType.a(filmData.getTranslateType())
        );
        List<MediaCodeData> mediaCodeDataList = queryBuilder.c().d();
        if (mediaCodeDataList != null && mediaCodeDataList.size() > 0) {
            SubtitleService requester = SubtitleService.getInstance();
            requester.requestSubtitle(mediaCodeDataList.get(0).getMediaCode(), mediaCodeDataList.get(0).getTranslateType(),
                    filmData.getTraditional(), new SubtitleService.Callback() {
                        @Override
                        public void onSuccess(Object param) {
                            if (param instanceof SubtitleResultResponse) {
                                SubtitleResultResponse resultResponse = (SubtitleResultResponse) param;
                                int status = resultResponse.getResultStatus();
                                LogUtil.warn(TAG, "fetchNonRealSubOnce status=" + status);
                                // Only result status 5 is saved here.
                                if (status == 5) {
                                    saveRecognitionInfo(filmData.getRecognizeLan(),
                                            filmData.getTranslateType(),
                                            resultResponse.getResultContent(),
                                            resultResponse.getMediaCode());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String param) {
                            LogUtil.warn(TAG, "fetchNonRealSubOnce errMsg=" + param);
                            if ("100004".equals(param)) {
                                new TipDialog.Builder(context).show();
                            }
                        }
                    });
        }
    }

    /**
     * Shows title, duration and resolution label, resets the timeline, then builds a new player
     * and player view; setFilmData must have run first.
     */
    public void showFilmInfo() {
        ViewUtil.setText(binding.tvVideoName, filmData.getTitle());
        durationText.setText(formatTime(filmData.getDuration()));
        resolutionLabel = ResolutionHelper.getResolutionName(filmData);
        translateLabel = ResolutionHelper.getResolutionValue(filmData);
        ViewUtil.setText(binding.tvVideoResolution, resolutionLabel);
        resetTimeline();
        refreshPlayback();
    }

    /**
     * Timer callback that reads position and duration from the player rather than from the
     * argument. An unknown duration is negative in ExoPlayer and skips the update. Before the end,
     * the time text and the shown subtitle follow the position and the batch list scrolls to it;
     * at or past the end, the stored film duration is shown. The bar uses 100 ms units, so 90000
     * ms of 180000 ms gives progress 900 of 1800.
     */
    private void updateProgress(long position) {
        if (exoPlayer == null) {
            LogUtil.error("setUpTimer  exoPlayer is null");
            return;
        }
        long currentPosition = exoPlayer.getCurrentPosition();
        long totalDuration = exoPlayer.getDuration();

        if (totalDuration < 0) {
            return;
        }
        LogUtil.debug("setUpTimer  position=" + currentPosition + ", duration=" + totalDuration);
        if (currentPosition < totalDuration) {
            currentTimeText.setText(formatTime(currentPosition));
            syncSubtitlePosition(currentPosition, true);
        } else {
            currentTimeText.setText(formatTime(filmData.getDuration()));
        }
        progressSeekBar.setMax((int) totalDuration / 100);
        progressSeekBar.setProgress((int) currentPosition / 100);
    }

    /**
     * A new timer is created on each resume; togglePlayback starts and stops it, so onResume must
     * run before playback is toggled.
     */
    public final void startTimer() {
        playerTimer = new VideoPlayerTimer();
        playerTimer.setCallback(this::updateProgress);
    }

    private void onPlayPauseClick(View view) {
        togglePlayback(!isPlaying);
    }

    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            LogUtil.debug("exoPlayerListener  playbackState=" + playbackState);
            // State 4 is ExoPlayer's ended state: playback is marked stopped, the timer stops, the
            // timeline and subtitle reset, and the screen may sleep again.
            if (playbackState == 4) {
                isPlaying = false;
                playerTimer.stop();
                resetTimeline();
                exoPlayer.f0(0L);
                exoPlayer.z(false);
                playerContainer.setKeepScreenOn(false);
            }
        }

        @Override
        public void onPlayerError(PlaybackException e) {
            LogUtil.error("onPlayerError " + e.getMessage());
            // The first error releases and rebuilds the player and view once; hasPlayerError is
            // not cleared here, so later errors only show a toast.
            if (!hasPlayerError) {
                releasePlayerResources();
                refreshPlayback();
                hasPlayerError = true;
            } else {
                ToastUtil.show("视频不支持或损坏，请重试");
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize mediaSize) {
            LogUtil.debug("onVideoSizeChanged width = " + mediaSize.a + " height = " + mediaSize.b);
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
        }
    };

    /**
     * Order matters: the player must exist before initPlayerView binds it, and applyFilter needs
     * the new GPU view.
     */
    public final void refreshPlayback() {
        setUpExoPlayer();
        initPlayerView();
        applyFilter(filmData.getFilterType());
    }

    /**
     * Scales the video container so the video fits both the width and the height left above the
     * bottom panel: 80 dp for states 1 and 2, 267 dp for 3, and the input layout's measured height
     * for 4. A 1080x1920 view with a 240 px panel and a 1080x608 video gives min(1680/608,
     * 1080/1080) = 1. The container moves up by half the panel height, and the play icon gets the
     * inverse scale to keep its size.
     */
    public final void updateLayoutSize() {
        if (gpuPlayerView == null) {
            return;
        }
        int bottomHeight = 0;
        if (layoutState == 1) {
            bottomHeight = DensityUtil.dpToPx(80.0F);
        } else if (layoutState == 2) {
            bottomHeight = DensityUtil.dpToPx(80.0F);
        } else if (layoutState == 3) {
            bottomHeight = DensityUtil.dpToPx(267.0F);
        } else if (layoutState == 4) {
            bottomHeight = subtitleInputLayout.getMeasuredHeight();
        }
        if (videoSize != null) {
            int vHeight = videoSize.getHeight();
            int vWidth = videoSize.getWidth();
            if (vWidth <= 0 || vHeight <= 0) {
                return;
            }
            float ratio = Math.min((getMeasuredHeight() - bottomHeight) * 1.0f / vHeight, getMeasuredWidth() * 1.0f / vWidth);
            binding.clVideoParent.setScaleX(ratio);
            binding.clVideoParent.setScaleY(ratio);
            binding.subtitleDisplayLayout.onScaleChanged(ratio);

            binding.clVideoParent.setTranslationY(-Math.abs(bottomHeight / 2f));
            binding.videoTvPlay.setScaleX(1 / ratio);
            binding.videoTvPlay.setScaleY(1 / ratio);
        }
    }

    /**
     * Compares against a lowercased extension string; only the four listed containers enable the
     * filter, and an empty or null type disables it.
     */
    public final boolean isSupportedVideoType(String videoType) {
        LogUtil.error("supportFilterVideoType mimeType=" + videoType);
        if (TextUtils.isEmpty(videoType)) {
            return false;
        }
        return videoType.equals(".mp4") ||
                videoType.equals(".3gp") ||
                videoType.equals(".vp8") ||
                videoType.equals(".vp9");
    }

    /**
     * Unsupported types get a dimmed filter button whose click only shows a toast.
     */
    public final void updateFilterButton() {
        String videoType = filmData.getMimeType().toLowerCase();
        if (isSupportedVideoType(videoType)) {
            filterButton.setOnClickListener(this::onFilterClick);
        } else {
            filterButton.setAlpha(0.6f);
            filterButton.setOnClickListener(v -> ToastUtil.show("不支持此视频格式哦"));
        }
    }

    /**
     * Detaches any previous GPU view, creates a new one bound to exoPlayer whose clicks toggle
     * playback, and defers sizing until the next layout pass.
     */
    public final void initPlayerView() {
        if (gpuPlayerView != null) {
            ViewParent parent = gpuPlayerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(gpuPlayerView);
            }
        }
        gpuPlayerView = new GPUPlayerView(context);
        ViewUtil.setClickInterval(gpuPlayerView, 10L, this::onPlayPauseClick);
        gpuPlayerView.setSimpleExoPlayer(exoPlayer);
        exoPlayer.d();
        exoPlayer.z(false);
        if (gpuPlayerView == null) return;

        playerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: it removes itself, then fits the video aspect ratio into this view's
                // measured size. A 1920x1080 video in a 1080x1920 view has ratio 0.5625, below
                // 1.78, so it fills the width at 1080x607; a 1080x2400 video has ratio 2.22 and
                // fills the height at 864x1920. The result becomes videoSize for the subtitle
                // layer and updateLayoutSize before the view is added.
                playerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int containerH = getMeasuredHeight();
                int containerW = getMeasuredWidth();
                float ratio = filmData.getVideoHeight() * 1.0f / filmData.getVideoWidth();
                int videoW;
                int videoH;
                if (ratio > containerH * 1.0f / containerW) {//高度相对宽度比例较大，按高度适应
                    videoH = containerH;
                    videoW = (int) (videoH / ratio);
                } else {
                    videoW = containerW;
                    videoH = (int) (videoW * ratio);
                }
                playerContainer.removeAllViews();
                videoSize = new Size(videoW, videoH);
                binding.subtitleDisplayLayout.setVideoShowSize(videoSize);
                updateLayoutSize();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoW, videoH);
                playerContainer.addView(gpuPlayerView, params);
                gpuPlayerView.onResume();
            }
        });
    }

    /**
     * Negative indexes are ignored; otherwise the index selects from FilterType.createFilterList,
     * and the built filter goes to the current GPU view, so gpuPlayerView must already exist.
     */
    public final void applyFilter(int selectedFilter) {
        if (selectedFilter < 0) {
            return;
        }
        int index = selectedFilter;
        filterType = (FilterType) FilterType.createFilterList().get(index);
        glFilter = FilterType.createGlFilter(filterType, context);
        gpuPlayerView.setGlFilter(glFilter);
    }

    /**
     * Builds a fresh player for the film's video path and registers playerListener, which
     * releasePlayerResources unregisters; isPlaying is reset to match the new player.
     */
    public final void setUpExoPlayer() {
        LogUtil.debug("setUpSimpleExoPlayer ");
        Uri uri = Uri.parse(filmData.getVideoPath());
        MediaItem mediaItem = MediaItem.fromUri(uri);

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
        exoPlayer = builder
                .a();
        exoPlayer.l0(mediaItem);
        exoPlayer.C(playerListener);

        isPlaying = false;
    }

    /**
     * Shows 00:00, clears the displayed subtitle and shows the paused icon fully opaque. Max
     * progress is the film duration in 100 ms units, so 65432 ms gives 654.
     */
    public final void resetTimeline() {
        currentTimeText.setText("00:00");
        setPlaySubtitleString(null);
        playIcon.setImageResource(R.mipmap.icon_pause_big);
        playIcon.setAlpha(1f);

        int duration = (int) (filmData.getDuration() / 100);
        progressSeekBar.setMax(duration);
        progressSeekBar.setProgress(0);
        LogUtil.debug("initVideoState maxProgress=" + duration + ", duration=" + filmData.getDuration());
    }

    private void onPlayClick(View view) {
        togglePlayback(!isPlaying);
    }

    /**
     * Requires a player and a timer. Playing swaps the icon and fades it out over 500 ms, keeps
     * the screen on and starts the timer; pausing cancels the fade and reverses the rest. Alpha is
     * reset to 1 in both cases so the fade starts from visible.
     */
    public final void togglePlayback(boolean play) {
        if (exoPlayer == null) {
            LogUtil.error("pauseOrStartVideo exoPlayer is NULL!");
            return;
        }
        isPlaying = play;
        if (play) {
            playIcon.setImageResource(R.mipmap.icon_play_big);
            playIcon.animate().alpha(0f).setStartDelay(0L).setDuration(500L).start();
            playerContainer.setKeepScreenOn(true);
            playerTimer.start();
            // 已播放结束时从头开始
            if (exoPlayer.g() == 4) {
                exoPlayer.f0(0L);
            }
        } else {
            playIcon.setImageResource(R.mipmap.icon_pause_big);
            playIcon.animate().cancel();
            playerContainer.setKeepScreenOn(false);
            playerTimer.stop();
        }
        playIcon.setAlpha(1f);
        exoPlayer.z(play);
        binding.subtitleDisplayLayout.updateBackground(play);
    }

    /**
     * Pauses, then reuses one filter dialog, preselecting the film's stored filter.
     */
    private void onFilterClick(View view) {
        togglePlayback(false);
        if (filterDialog == null) {
            filterDialog = new FilterDialog(context, true);
            filterDialog.setOnFilterSelectListener((group, index) -> onFilterSelected(index));
        }
        filterDialog.setSelectedFilter(filmData.getFilterType());
        filterDialog.show();
    }

    /**
     * Applies the filter, marks the film changed, stores the index and reports it.
     */
    private void onFilterSelected(int selectedFilter) {
        applyFilter(selectedFilter);
        filmData.setChanged(true);
        filmData.setFilterType(selectedFilter);
        reportFilterUsage(selectedFilter);
    }

    /**
     * Each of the five listed non-default filters sends its own stats event; DEFAULT and any other
     * type send nothing. The index must be valid for createFilterList.
     */
    public final void reportFilterUsage(int index) {
        FilterType type = (FilterType) FilterType.createFilterList().get(index);
        if (type == FilterType.DEFAULT) {
            return;
        }
        if (type == FilterType.WHITE_BALANCE) {
            StatsManager.onEvent(StatsManager.Event.A004_0004, null);
            return;
        }
        if (type == FilterType.MONOCHROME) {
            StatsManager.onEvent(StatsManager.Event.A004_0005, null);
            return;
        }
        if (type == FilterType.RGB) {
            StatsManager.onEvent(StatsManager.Event.A004_0006, null);
            return;
        }
        if (type == FilterType.CONTRAST) {
            StatsManager.onEvent(StatsManager.Event.A004_0007, null);
            return;
        }
        if (type == FilterType.GRAY_SCALE) {
            StatsManager.onEvent(StatsManager.Event.A004_0008, null);
        }
    }

    /**
     * Without login, an AuthEvent with authorized false is posted and nothing else happens. When
     * requestIfNeeded returns false, AiSrtPrivacy runs at once; when it returns true, the call is
     * left to the callback passed in.
     */
    private void onAiSubtitleClick(View v) {
        if (context == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            authEvent.authorized = false;
            c_2.c().k(authEvent);
            return;
        }
        if (!AppPrivacyHelper.getInstance().requestIfNeeded(context, this::AiSrtPrivacy)) {
            AiSrtPrivacy();
        }
    }

    /**
     * Needs network and a non-empty stored session id; a missing id posts an unauthorized
     * AuthEvent. Otherwise hasSubtitle is refreshed from whether the SRT file exists, the edit
     * buttons follow it, and the secondary panel (state 2) opens.
     */
    public final void AiSrtPrivacy() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showRes(R.string.video_export_failed_network);
            return;
        }
        String localSessionId = SpUtil.getString("BS_localSessionId");
        if (TextUtils.isEmpty(localSessionId)) {
            authEvent.authorized = false;
            c_2.c().k(authEvent);
            return;
        }
        authEvent.authorized = true;
        hasSubtitle = FileUtil.exists(filmData.getSubtitlePath());
        setEditSubtitleState(hasSubtitle);
        setViewState(2);
    }

    public void setAiSubtitleEnabled(boolean enabled) {
        aiSubtitleButton.setAlpha(enabled ? 1f : 0.6f);
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    /**
     * 设置识别按钮是否高亮显示
     */
    public void setIdentifySubtitleHighlight(boolean isHighlight) {
        ViewUtil.setHighlight(identifyButton, isHighlight);
    }

    /**
     * 设置AI字幕按钮是否高亮显示
     */
    public void setAISubtitleHighlight(boolean isHighlight) {
        ViewUtil.setHighlight(aiSubtitleButton, isHighlight);
    }

    /**
     * 设置免费图标
     */
    public void setFreeImage(int resImageId) {
        freeImage.setVisibility(View.VISIBLE);
        freeImage.setImageResource(resImageId);
    }

    /**
     * 实时显示字幕
     */
    private void setPlaySubtitleString(SubtitleData subtitle) {
        // Also stores the subtitle as currentSubtitle, so edits target what is shown; null clears
        // the display.
        currentSubtitle = subtitle;
        if (subtitleDisplayLayout != null) {
            subtitleDisplayLayout.showSubtitles(subtitle, filmData.getTranslateType());
        }
    }

    /**
     * 选择分辨率
     */
    private void onResolutionSelected(String title, String label) {
        translateLabel = label;
        resolutionLabel = title;
        ViewUtil.setText(binding.tvVideoResolution, resolutionLabel);
    }

    /**
     * 字幕位置同步
     */
    public final void syncSubtitlePosition(long position, boolean isFromPlayProgress) {
        // Scrolls the batch list only for playback-driven updates; the subtitle under the position
        // is then found by findSubtitleIndex and shown by highlightSubtitle.
        if (isFromPlayProgress) {
            /*滚动到index位置*/
            batchEditLayout.scrollToPosition(position);
        }
        Observable.fromCallable(() -> findSubtitleIndex(position))
                .subscribeOn(b_2.b())
                .observeOn(b_2.b())
                .subscribe(this::highlightSubtitle, RxErrorConsumer.INSTANCE);
    }

    /**
     * 显示命名弹框
     */
    public final void showTitleDialog() {
        // The dialog is built once, and its text is reset to the current title each time it opens.
        if (titleDialog == null) {
            titleDialog = new RenameDialog(context, filmData.getTitle());
            titleDialog.setClickListener(this::onTitleConfirm);
        }
        titleDialog.setInputText(filmData.getTitle());
        titleDialog.show();
    }

    /**
     * 命名弹框的确定事件
     */
    private void onTitleConfirm(View view) {
        String inputTitle = titleDialog.getInputText();
        // The title is rejected with a toast when the lookup over real name, non-deleted state and
        // the entered title returns any row.
        g_2<FilmDbData> queryBuilder = BaseApp.getInstance().getDbManager().getFilmDbDataDao().z();
        queryBuilder.o(FilmDbDataDao.Properties.RealName.e(filmData.getRealName()),
                FilmDbDataDao.Properties.IsDeleted.a(false),
                FilmDbDataDao.Properties.Title.a(inputTitle)
        );
        if (queryBuilder.c().d().size() > 0) {
            ToastUtil.show("名称已存在哦");
            return;
        }
        ViewUtil.setText(binding.tvVideoName, inputTitle);
        // The new title is written to the database right away, so the changed flag is cleared
        // after the update.
        filmData.setTitle(inputTitle);
        BaseApp.getInstance().getDbManager().update(filmData);
        filmData.setChanged(false);
        StatsManager.onEvent(StatsManager.Event.A003_0002, null);
        titleDialog.dismiss();
    }

    /**
     * 分辨率弹框关闭
     */
    private void onResolutionDismissed() {
        binding.tvVideoResolution.setSelected(false);
    }

    /**
     * Linear scan for the first subtitle whose half-open range start <= position < end covers the
     * position. With [0,2000) and [2000,4500), position 2000 gives 1 and 4500 gives -1.
     */
    private Integer findSubtitleIndex(long position) throws Exception {
        for (int i = 0; i < subtitleList.size(); i++) {
            SubtitleData sub = subtitleList.get(i);
            if (position >= sub.startTime && position < sub.endTime) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any out-of-range result, including -1, clears the shown subtitle.
     */
    private void highlightSubtitle(Integer index) throws Throwable {
        setPlaySubtitleString(index >= 0 && index < subtitleList.size() ? subtitleList.get(index) : null);
    }

    /**
     * Seeks exactly to playTime in ms and refreshes the subtitle; syncSubtitle only controls
     * whether the batch list scrolls. Without a player it returns at once, and the time text falls
     * back to the stored film duration at or past the end.
     */
    public final void seekTo(int playTime, boolean syncSubtitle) {
        LogUtil.error("onProgressChanged playTime=" + playTime);
        if (exoPlayer == null) {
            return;
        }
        long time = playTime;
        exoPlayer.f0(time);
        syncSubtitlePosition(time, syncSubtitle);
        long position = exoPlayer.getCurrentPosition();
        if (position < exoPlayer.getDuration()) {
            currentTimeText.setText(formatTime(position));
        } else {
            currentTimeText.setText(formatTime(filmData.getDuration()));
        }
    }

    /**
     * Only user drags seek, so the timer's own setProgress calls cause no seek. Progress is in 100
     * ms units, so 250 seeks to 25000 ms.
     */
    private void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (exoPlayer == null) {
            return;
        }

        LogUtil.debug("onProgressChanged fromUser=" + fromUser);

        if (!fromUser) {
            return;
        }

        seekTo(progress * 100, true);
    }

    /**
     * Reads the SRT file through RxJava; a null read becomes an empty list, and the result is
     * posted to the view's message queue before it replaces subtitleList.
     */
    private void getSubtitlesFromSrt() {
        Observable.fromCallable(this::readSubtitlesFromFile)
                .subscribeOn(a_2.c())
                .observeOn(b_2.b())
                .subscribe(this::postSubtitles, RxErrorConsumer.INSTANCE);
    }

    private List readSubtitlesFromFile() throws Exception {
        ArrayList<SubtitleData> subtitles = SrtReader.read(filmData.getSubtitlePath());
        return subtitles == null ? new ArrayList<>() : subtitles;
    }

    private void postSubtitles(List subtitles) throws Throwable {
        post(() -> applySubtitles(subtitles));
    }

    /**
     * Replaces the list contents rather than the list, keeping the shared reference valid. The
     * batch layout shows translations when translateType is above 0, and the shown subtitle is
     * resynced to the current position without scrolling.
     */
    private void applySubtitles(List subtitles) {
        subtitleList.clear();
        subtitleList.addAll(subtitles);
        if (batchEditLayout != null) {
            batchEditLayout.setSubtitles(filmData.getTranslateType() > 0, subtitleList);
        }
        if (exoPlayer != null) {
            long currentPosition = exoPlayer.getCurrentPosition();
            syncSubtitlePosition(currentPosition, false);
        }
        LogUtil.debug("getSubtitlesFromSrt size=" + subtitleList.size());
    }

    /**
     * Edit and clear buttons are highlighted together.
     */
    private void setEditSubtitleState(boolean hasContent) {
        ViewUtil.setHighlight(clearSubtitleButton, hasContent);
        ViewUtil.setHighlight(editSubtitleButton, hasContent);
    }

    /**
     * 清空字幕
     */
    private void clearSubtitles() {
        if (subtitleList != null) {
            subtitleList.clear();
        }
        resetSubtitles();
        ToastUtil.show("字幕清空成功");
    }

    /**
     * 重置字幕
     */
    public final void resetSubtitles() {
        // Deletes the SRT file, restores a default font style and sets the subtitle-deleted flag,
        // which stops setFilmData from requesting real-time subtitles for this film later. The
        // film is marked changed, and the display and edit buttons are cleared.
        File subtitleFile = new File(filmData.getSubtitlePath());
        if (subtitleFile.exists()) {
            subtitleFile.delete();
        }
        FilmFontStyle fontStyle = new FilmFontStyle();
        filmData.setFontStyle(fontStyle);
        binding.subtitleInputLayout.setDefaultFontStyle(null);
        filmData.setIsSubtitleDeleted(true);
        filmData.setChanged(true);
        setEditSubtitleState(false);
        hasSubtitle = false;
        setPlaySubtitleString(null);
    }

    /**
     * 非实时字幕
     */
    private void onNonRealClick(View v) {
        onNonRealSubtitleClick();
    }

    /**
     * 请求权益后开始非实时字幕
     */
    public final void onNonRealSubtitleClick() {
        // Refuses while another film's task is recorded. It starts only when equityRequester
        // exists and request returns true; then any pending poll is cancelled, playback pauses and
        // the loading view hides before the language dialog opens.
        if (hasSingleTaskRunning()) {
            ToastUtil.make("有其他作品后台处理字幕，不可操作哦").show();
            return;
        }
        if (equityRequester != null && equityRequester.request()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            togglePlayback(false);
            showLoading(false, null);
            startNonRealSubtitle();
        }
    }

    public final void startNonRealSubtitle() {
        // Rechecks the single task key and shows its stored value as a toast; the dialog is
        // created once and its click listener is reassigned on each call.
        String currentTask = SpUtil.getString("RECORD_SUBTITLE_SINGLE_TASK");
        if (!TextUtils.isEmpty(currentTask)) {
            ToastUtil.show(currentTask);
            return;
        }
        LogUtil.info(TAG, "startNonRealSubtitle subtitleNonRealDialog=" + nonRealDialog);
        if (nonRealDialog == null) {
            nonRealDialog = new NonRealSubtitleDialog(context);
        }

        nonRealDialog.setClickListener(this::onNonRealConfirmClick);

        if (!nonRealDialog.isShowing()) {
            nonRealDialog.show();
        }
    }

    //弹框点击上传
    private void onNonRealConfirmClick(View view) {
        // The poll counter is moved to its limit, and the chosen language and script flag are
        // passed on to the upload.
        nonRealDialog.dismiss();
        filmData.setChanged(true);
        retryCount = 50;
        uploadAudioData(nonRealDialog.getSelectedLan(), nonRealDialog.isTraditional());
    }

    public final void retryNonRealSubtitle() {
        togglePlayback(false);
        startNonRealSubtitle();
    }

    /**
     * Dims the AI button, cancels any pending poll, then looks for a stored non-real-time media
     * code for this film, phone, language and translate type (the TranslateLan index, else -1). An
     * existing code resumes through queryResult; otherwise a new upload starts only if
     * checkRequestAllowed returns true. The listeners attached afterwards record the start, save
     * results and handle the dialog buttons.
     */
    public final void uploadAudioData(BaseLan baseLanguage, boolean showSimplified) {
        postAiButtonAlpha(false);
        SubtitleProgressDialog recordProgressDialog = new SubtitleProgressDialog(context);

        DbManager dbLoader = BaseApp.getInstance().getDbManager();
        int translateType = ((baseLanguage instanceof TranslateLan) ? ((TranslateLan) baseLanguage).getIndex() : -1);
        g_2<MediaCodeData> queryBuilder = dbLoader.getMediaCodeDataDao().z();
        queryBuilder.o(MediaCodeDataDao.Properties.FileRealName.a(filmData.getRealName()),
                MediaCodeDataDao.Properties.UserPhone.a(UserManager.getInstance().getPhone()),
                MediaCodeDataDao.Properties.IsRealtime.a(false),
                MediaCodeDataDao.Properties.RecognizeLan.a(baseLanguage.getRecognizeLan()),
                MediaCodeDataDao.Properties.TranslateType.a(translateType)
        );
        List<MediaCodeData> mediaCodeDataList = queryBuilder.c().d();
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        retryCount = 50;
        LogUtil.info(TAG, "uploadAudioData lanType=" + baseLanguage);

        if (mediaCodeDataList != null && mediaCodeDataList.size() != 0) {
            recordProgressDialog.setFilmData(filmData);
            recordProgressDialog.queryResult(mediaCodeDataList.get(0).getMediaCode(), mediaCodeDataList.get(0).getTranslateType(), showSimplified, true, filmData.getRealName());
            recordProgressDialog.show();
        } else {
            if (equityRequester.checkRequestAllowed()) {
                recordProgressDialog.startUpload(filmData, baseLanguage, translateType, showSimplified, isFree);
                recordProgressDialog.show();
            }
        }


        // When the dialog reports a media code, onNonRealSubtitleStart stores it and marks the
        // film as started, which isNonRealSubStarted and fetchNonRealSubtitleOnce check the next
        // time setFilmData runs.
        recordProgressDialog.setOnStartListener(mediaCode -> onNonRealSubtitleStart(baseLanguage, dbLoader, showSimplified, mediaCode));
        recordProgressDialog.setOnResultListener((status, mediaCode) -> onRecognitionResult(baseLanguage, status, mediaCode));
        recordProgressDialog.setClickListener(v -> onSubtitleDialogClick(recordProgressDialog, v));
    }

    /**
     * Inserts or replaces a MediaCodeData row for this film, phone, language and media code, then
     * saves the film with the language, translate type, script flag and started flag.
     */
    private void onNonRealSubtitleStart(BaseLan baseLanguage, DbManager dbLoader, boolean showSimplified, String mediaCode) {
        LogUtil.info(TAG, "setNonRealSubtitleHasStartListener");
        int translateType = ((baseLanguage instanceof TranslateLan) ? ((TranslateLan) baseLanguage).getIndex() : -1);
        MediaCodeData mediaCodeData = new MediaCodeData();
        mediaCodeData.setCreateTime(new Date().getTime());
        mediaCodeData.setIsRealtime(false);
        mediaCodeData.setUserPhone(UserManager.getInstance().getPhone());
        mediaCodeData.setMediaCode(mediaCode);
        mediaCodeData.setFileRealName(filmData.getRealName());
        mediaCodeData.setRecognizeLan(baseLanguage.getRecognizeLan());
        mediaCodeData.setTranslateType(translateType);
        dbLoader.insertOrReplace(mediaCodeData);
        filmData.setRecognizeLan(baseLanguage.getRecognizeLan());
        filmData.setTranslateType(translateType);
        filmData.setTraditional(showSimplified);
        filmData.setIsStartNonRealSub(true);
        BaseApp.getInstance().getDbManager().insertOrReplace(filmData);
    }

    private void onRecognitionResult(BaseLan baseLanguage, List<SubtitleResultContent> resultContents, String mediaCode) {
        int translateType = ((baseLanguage instanceof TranslateLan) ? ((TranslateLan) baseLanguage).getIndex() : -1);
        saveRecognitionInfo(baseLanguage.getRecognizeLan(), translateType, resultContents, mediaCode);
    }

    /**
     * Posts to the view's queue so it can be called from callbacks; alpha is 1.0 when enabled and
     * 0.6 otherwise.
     */
    public final void postAiButtonAlpha(boolean enabled) {
        post(() -> setAiButtonAlpha(enabled));
    }

    private void setAiButtonAlpha(boolean enabled) {
        if (aiSubtitleButton != null) {
            aiSubtitleButton.setAlpha(enabled ? 1.0f : 0.6f);
        }
    }

    /**
     * Copies the recognition settings and media code into the film, clears the deleted,
     * subtitle-deleted and started flags, writes the subtitles with the script flag false, and
     * re-enables the AI button.
     */
    public final void saveRecognitionInfo(String recognizeLan, int translateType, List<SubtitleResultContent> resultContent, String localSessionId) {
        filmData.setRecognizeLan(recognizeLan);
        filmData.setTranslateType(translateType);
        filmData.setIsDeleted(false);
        filmData.setIsSubtitleDeleted(false);
        filmData.setIsStartNonRealSub(false);
        filmData.setChanged(true);
        filmData.setMediaCode(localSessionId);
        saveSubtitles(resultContent, false);
        postAiButtonAlpha(true);
    }

    /**
     * Any button closes the dialog and re-enables the AI button. The retry label logs a stats
     * event and reopens the language dialog; otherwise the film is marked back-stated and the
     * screen closes only when the dialog says to go back.
     */
    private void onSubtitleDialogClick(SubtitleProgressDialog recordProgressDialog, View view) {
        TextView buttonText = (TextView) view;
        String buttonLabel = buttonText.getText().toString();
        recordProgressDialog.dismiss();
        postAiButtonAlpha(true);
        LogUtil.info(TAG, "subtitleDialog onCLick:" + buttonLabel);
        if ("重试".equals(buttonLabel)) {
            StatsManager.onEvent(StatsManager.Event.A004_0011, null);
            retryNonRealSubtitle();
            return;
        }
        if (recordProgressDialog.shouldGoBack()) {
            filmData.setBackStated(true);
            goBack();
        }
    }

    /**
     * Writes a copy of the current subtitleList to the film's SRT path on a background thread.
     * The returned count is not used.
     */
    public final void saveSubtitleAsync() {
        if (subtitleList == null) {
            return;
        }

        // The copy and the path are taken now, so later list edits do not reach the write in
        // progress.
        List<SubtitleData> snapshot = new ArrayList<>(subtitleList);
        String subtitlePath = filmData.getSubtitlePath();
        i_2.t(1)
                .J(a_2.c())
                .u((val) -> SrtWriter.writeSubtitles(subtitlePath, snapshot))
                .v(b_2.b())
                .E(val -> {
                });
    }

    private Integer saveSubtitleFile(Integer value) throws Throwable {
        return SrtWriter.writeSubtitles(filmData.getSubtitlePath(), subtitleList);
    }

    public final void startRealSubtitle(String mediaCode, int translateType, boolean showSimplified) {
        // Resetting the counter makes the first poll show the loading view.
        retryCount = 0;
        LogUtil.info(TAG, "timeGetRealSubtitle start");
        getRealSubtitle(mediaCode, translateType, showSimplified);
    }

    /**
     * Polls the result for mediaCode: statuses 4 and 8 schedule another poll, status 5 saves the
     * content with the script flag true, and -1, 1, 2, 3 and 7 end with a retry message; other
     * statuses do nothing. Polling gives up once retryCount passes 50, so a fresh start allows 51
     * rescheduled polls. On failure the loading view hides, and 100004 opens a TipDialog while
     * other messages become a toast.
     */
    public final void getRealSubtitle(String mediaCode, int translateType, boolean showSimplified) {
        SubtitleService requester = SubtitleService.getInstance();
        requester.requestSubtitle(mediaCode, translateType, showSimplified, new SubtitleService.Callback() {
            @Override
            public void onSuccess(Object param) {
                if (param instanceof SubtitleResultResponse) {
                    SubtitleResultResponse resultResponse = (SubtitleResultResponse) param;
                    int status = resultResponse.getResultStatus();
                    // 仍在处理中，4秒后再次查询，超过次数上限则失败
                    if (status == 4 || status == 8) {
                        if (retryCount > 50) {
                            ToastUtil.showRes(R.string.subtritle_req_failed);
                            showLoading(false, context.getString(R.string.subtritle_req_failed));
                            return;
                        }
                        if (retryCount == 0) {
                            showLoading(true, context.getString(R.string.generate_subs));
                        }
                        retryCount++;
                        // The scheduled poll is kept in disposable so onPause, destroy and new
                        // uploads can cancel it.
                        disposable = i_2.L(4L, TimeUnit.SECONDS)
                                .v(b_2.b())
                                .h(() -> LogUtil.debug("getRealSubtitle onCancel"))
                                .i(() -> retryRealSubtitle(mediaCode, translateType, showSimplified))
                                .D();
                    } else if (status == 5) {
                        // The success toast appears only for non-empty content, but the loading
                        // view hides and the content is saved either way.
                        if (resultResponse.getResultContent() != null && resultResponse.getResultContent().size() != 0) {
                            ToastUtil.showRes(R.string.subtritle_req_success);
                        }
                        showLoading(false, context.getString(R.string.subtritle_req_success));
                        saveSubtitles(resultResponse.getResultContent(), true);

                    } else if (status == -1 || status == 1 || status == 2 || status == 3 || status == 7) {
                        showLoading(false, context.getString(R.string.subtritle_req_failed_retry));
                        ToastUtil.showRes(R.string.subtritle_req_failed_retry);
                    }
                }
            }

            @Override
            public void onFailure(String param) {
                LogUtil.error("timeGetRealSubtitle " + param);
                showLoading(false, null);
                if ("100004".equals(param)) {
                    new TipDialog.Builder(context).show();
                } else {
                    ToastUtil.show(param);
                }
            }
        });
    }

    private void retryRealSubtitle(String mediaCode, int translateType, boolean showSimplified) throws Throwable {
        getRealSubtitle(mediaCode, translateType, showSimplified);
    }

    /**
     * Showing loads the animation resource again, gives it a linear interpolator for a constant
     * rate and starts it on the icon; hiding clears it.
     */
    public final void showLoading(boolean show, String message) {
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            rotateAnimation = AnimationUtils.loadAnimation(context, 2130771980);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            loadingIcon.startAnimation(rotateAnimation);
        } else if (rotateAnimation != null) {
            loadingIcon.clearAnimation();
        }
    }

    /**
     * Saves the film with an SRT type of 1 when the flag is true and 2 otherwise, then writes the
     * results to the SRT path. On a positive line count, onSubtitleSaved marks subtitles present
     * and reloads subtitleList from the written file rather than from resultContents.
     */
    public final void saveSubtitles(List<SubtitleResultContent> resultContents, boolean convertToTraditional) {
        Observable.fromCallable(() -> saveSubtitlesToFile(convertToTraditional, resultContents))
                .subscribeOn(a_2.c())
                .observeOn(b_2.b())
                .subscribe(this::onSubtitleSaved, RxErrorConsumer.INSTANCE);
    }

    private Integer saveSubtitlesToFile(boolean convertToTraditional, List<SubtitleResultContent> resultContents) throws Exception {
        filmData.setSubtitleSrtType(convertToTraditional ? 1 : 2);
        filmData.setChanged(true);
        FilmDataStore.save(filmData);
        return SrtWriter.writeResults(filmData.getSubtitlePath(), resultContents);
    }

    private void onSubtitleSaved(Integer lineCount) throws Throwable {
        // A count of zero leaves the subtitle state unchanged.
        if (lineCount > 0) {
            hasSubtitle = true;
            setEditSubtitleState(true);
            getSubtitlesFromSrt();
        }
    }

    /**
     * Cancels any pending poll, releases the player and view, releases the subtitle service and
     * detaches the timer callback.
     */
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        releasePlayerResources();
        SubtitleService.getInstance().release();
        if (playerTimer != null) {
            playerTimer.removeCallback();
        }
    }

    /**
     * Cancels polling and moves the counter to its limit, writes the subtitles, then pauses and
     * stops the timer; the layout editor's edit mode skips all of it.
     */
    public void onPause() {
        LogUtil.debug("IRecCameraView onPause ");
        if (isInEditMode()) {
            return;
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        retryCount = 50;
        saveSubtitleAsync();
        isPlaying = false;
        togglePlayback(false);
        if (playerTimer != null) {
            playerTimer.stop();
        }
        c_2.c().n(filmData);
    }

    public void onResume() {
        LogUtil.debug("IRecCameraView onResume ");
        if (isInEditMode()) {
            return;
        }
        // Creates the timer that togglePlayback relies on.
        startTimer();
    }

    /**
     * The gestures from GestureLayout trigger no action in this view.
     */
    @Override
    public void onTap(float x, float y) {

    }

    @Override
    public void onLongTap(float x, float y) {

    }

    @Override
    public void onDoubleTap(float x, float y) {

    }

    @Override
    public void onScroll(float dx, float dy, float movedDistance) {

    }

    @Override
    public void onPinch(float scale, float dx, float dy) {

    }

    @Override
    public void onStart() {
        LogUtil.debug("IRecCameraView onStart ");
        if (isInEditMode()) {
            return;
        }

    }

    public void onStop() {
        LogUtil.debug("IRecCameraView onStop ");
        if (isInEditMode()) {
            return;
        }

    }

    /**
     * Pauses and detaches the GPU view, then unregisters the listener and drops the player.
     * Afterwards exoPlayer is null, so togglePlayback, seekTo and the timer callback return early
     * until refreshPlayback builds a new one. An existing player is required.
     */
    public final void releasePlayerResources() {
        if (gpuPlayerView != null) {
            gpuPlayerView.onPause();
        }
        playerContainer.removeAllViews();
        gpuPlayerView = null;

        exoPlayer.t(playerListener);
        exoPlayer.j1();
        exoPlayer.Z0();
        exoPlayer = null;
    }

    public final void goBack() {
        // Only an Activity context can be sent back; other contexts do nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * 删除字幕
     */
    private void deleteSubtitles(List<SubtitleData> subtitles) {
        // Clears the shown subtitle first if it is among those deleted, removes the items and
        // updates the batch list. When none remain, it resets subtitle state before writing the
        // list to disk.
        if (currentSubtitle != null && subtitles.contains(currentSubtitle)) {
            setPlaySubtitleString(null);
        }
        subtitleList.removeAll(subtitles);
        filmData.setChanged(true);
        batchEditLayout.removeSubtitles(subtitleList, subtitles);
        if (subtitleList.size() == 0) {
            resetSubtitles();
        }
        ToastUtil.show("字幕删除成功");
        saveSubtitleAsync();
    }

    /**
     * Supplied by the host: request gates starting a non-real-time task, and checkRequestAllowed
     * gates a new upload when no stored media code exists.
     */
    public interface EquityRequester {
        boolean checkRequestAllowed();

        boolean request();
    }

    /**
     * Writes the edited text into the translation or the original text of currentSubtitle,
     * according to showTranslation, and does nothing when no subtitle is shown. The entry found by
     * indexOf is replaced and the batch list refreshed. The file is rewritten later through
     * saveSubtitleAsync on pause or deletion.
     */
    public final void onSubtitleEdited(CharSequence newSubtitle) {
        if (currentSubtitle == null) {
            return;
        }
        filmData.setChanged(true);
        LogUtil.debug("afterEditSubtitle newSubtitle=" + newSubtitle);

        if (showTranslation) {
            currentSubtitle.translation = "" + newSubtitle;
        } else {
            currentSubtitle.text = "" + newSubtitle;
        }
        int numb = subtitleList.indexOf(currentSubtitle);
        LogUtil.debug("setOkClickListener index=" + numb);
        if (numb >= 0) {
            subtitleList.set(numb, currentSubtitle);
            batchEditLayout.setSubtitleList(subtitleList);
        }
    }

}
