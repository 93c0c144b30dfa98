/*
 * Shows one interpretation task in detail: a header with its name and creation time, a subtitle
 * list in one of three modes (1 source text, 2 translation, 3 high-precision), and an audio player
 * tied to a seek bar and to the highlighted subtitle. onCreate inflates the binding, initData
 * reads the task from the launching intent and builds the header and adapter, and
 * onViewInitialized asks the presenter to load the detail. The presenter reports back through
 * showDetail and the onAccurate and status callbacks, which store detailResult, refill the list
 * and rebuild the player. Shared fields such as subtitleType, playing, durationMs, pendingLattices
 * and switchState link these callbacks to the click, seek and player listeners.
 */
package com.elsavia.simultaneous.interpretation.ui.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elsavia.film.base.tools.FileShareTools;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;
import com.elsavia.simultaneous.interpretation.data.response.SITaskDetailAccrateResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.ui.detail.subtitle.CenterLayoutManager;
import com.elsavia.simultaneous.interpretation.ui.detail.subtitle.SubtitleParagraphAdapter;
import com.elsavia.simultaneous.interpretation.ui.task.rename.RenameDialogFragment;

import java.util.List;

import wordshare.WordShareDialog;

import interpret.AudioStatusUtil;

import share.ShareDialog;

import app.player.Player;
import app.player.PlayerListener;
import app.player.PlayerState;
import app.player.exo.DefaultExoPlayer;
import app.interpretation2.InterpretationRepository;
import app.interpretation.TaskHolder;
import app.interpretation.AudioKind;
import app.interpretation.TranscriptType;
import ui.binding.TaskDetailBinding;
import app.util.ActivityUtils2;
import app.util.Logger;
import ui.ViewUtils;
import collection.CollectionUtils;
import util.DateFormatUtils;
import cache.CacheUtils;
import org.greenrobot.eventbus.EventBus;
import dialog2.ConfirmDialog;
import dialog2.SwitchDialog;

/**
 * Acts as both the view the presenter drives and the listener for its own player, so progress and
 * end-of-playback events arrive here and are turned into seek bar, time label and highlight
 * updates.
 */
public class SITaskDetailActivity extends BaseActivity<SITaskDetailView, SITaskDetailPresenter>
        implements SITaskDetailView, PlayerListener {

    public TaskDetailBinding binding;
    /**
     * Read from the intent in initData and shared with the header, so a rename in the header
     * changes this same object, which finish then posts.
     */
    public SITaskListResponse.TaskInfo taskInfo;
    /**
     * Inflated by initHeadView and added as the adapter's header row, so it scrolls with the
     * subtitles; preparePlayer writes the current audio duration into it.
     */
    public View headView;
    public SubtitleParagraphAdapter subtitleAdapter;
    public int subtitleType = 1; // 1原文，2译文，3精准
    public Player player;
    /**
     * Mirrors the player's play-when-ready flag. Only setPlaying writes it, so the flag, the
     * player and the play icon stay in step.
     */
    public boolean playing = false;
    /**
     * Length of the audio source currently loaded, in milliseconds; it sets the seek bar range
     * (one step per 100 ms) and the upper clamp in seekTo.
     */
    public long durationMs;
    /**
     * Null until the presenter first calls showDetail; most click handlers return early while it
     * is null.
     */
    public SITaskDetailResult detailResult;
    /**
     * The subtitle clip being played after a tap on a subtitle; updateProgress pauses and rewinds
     * when playback passes its end time, and a user seek clears it.
     */
    public SITaskSubtitleParagraph.SubtitleLattices pendingLattices;
    /**
     * First flag controls the source-side display and second the translation-side display in the
     * adapter; both start true and are replaced as a whole because the pair is immutable.
     */
    public Pair<Boolean, Boolean> switchState=new Pair<>(true,true);

    /**
     * The extra key must match the one initData reads. With a null info no extra is added, so
     * taskInfo stays null, the header stays blank and no detail is loaded.
     */
    public static Intent createIntent(Context context, SITaskListResponse.TaskInfo info) {
        Intent intent = new Intent(context, SITaskDetailActivity.class);
        if (info != null) {
            intent.putExtra("siTaskExtras", info);
        }
        return intent;
    }

    /**
     * Entry point for the word-share flow: the presenter downloads the document of the chosen
     * transcript type and later calls onWordFileDownloaded with a local path.
     */
    private void startAccurateTask(SITaskListResponse.TaskInfo info, TranscriptType type) {
        if (presenter != null) {
            presenter.downloadWord(info, type);
        }

    }

    @Override
    public void finish() {
        // Posting the task object before closing lets listeners elsewhere pick up changes made
        // here, such as a new media name from the rename dialog.
        EventBus.getDefault().post(new TaskHolder(taskInfo));
        super.finish();
    }

    @Override
    public SITaskDetailPresenter createPresenter() {
        return new SITaskDetailPresenterImpl();
    }

    @SuppressLint("InflateParams")
    public final void initHeadView(SITaskListResponse.TaskInfo info) {
        // The header is inflated even when info is null, so initData always has a header row to
        // add; only the texts and the rename click depend on info.
        headView = LayoutInflater.from(this).inflate(R.layout.film_si_layout_task_detail_head_view, null);
        TextView tvRename, tvTaskCreateTime;
        if (info != null) {
            tvRename = headView.findViewById(R.id.tv_task_name);
            ViewUtils.setText(tvRename, info.getMediaName());
            ViewUtils.setOnClick(tvRename, v -> {
                showRenameDialog(info, tvRename, v);
            });
            long timestamp = info.getCreateTime();
            tvTaskCreateTime = headView.findViewById(R.id.tv_create_time);
            ViewUtils.setText(tvTaskCreateTime, DateFormatUtils.format("MM月dd日 HH:mm:ss",
                    timestamp));
        }
    }

    /**
     * Updates both the visible label and the task object, so the next finish posts the new name as
     * well.
     */
    public static void applyMediaName(TextView target, SITaskListResponse.TaskInfo info, String newName) {
        ViewUtils.setText(target, newName);
        info.setMediaName(newName);
    }

    private void showRenameDialog(SITaskListResponse.TaskInfo info, TextView nameView, View anchor) {
        RenameDialogFragment.newInstance(info)
                .setRenameListener(name -> applyMediaName(nameView, info, name))
                .showInActivity(this);
    }

    /**
     * Always releases the previous player before building a new one, so only one player exists at
     * a time. It does nothing before showDetail has supplied detailResult.
     */
    public final void preparePlayer(int type) {
        if (detailResult == null) return;
        releasePlayer();
        SITaskListResponse.TaskInfo info = detailResult.getTaskInfo();
        long duration;
        String url;
        // Only translation mode (2) can play synthesized audio. Without synthetic audio it falls
        // back to the source audio; otherwise it prefers the high-precision synthesized audio when
        // that id is present, and else the ordinary synthesized audio. Modes 1 and 3 always play
        // the source audio.
        if (type == 2) {
            if (!info.isSyntheticAudioExist()) { //合成音频不存在时使用原始音频
                url = InterpretationRepository.getInstance().buildAudioDownloadUrl(info.getAudioId());
                duration = info.getDuration();
            } else {
                if (!TextUtils.isEmpty(info.getTtsAccurateAudioId())) { //精准翻译合成音频成功
                    url = InterpretationRepository.getInstance().buildAccuratePlayUrl(info.getTtsAccurateAudioId());
                    duration = info.getTtsAccurateDuration();
                } else {
                    url = InterpretationRepository.getInstance().buildAudioDownloadUrl(info.getTtsAudioId());
                    duration = info.getTtsDuration();
                }
            }
        } else {
            url = InterpretationRepository.getInstance().buildAudioDownloadUrl(info.getAudioId());
            duration = info.getDuration();
        }
        if (headView != null) {
            ViewUtils.setText(headView.findViewById(R.id.tv_task_duration), AudioStatusUtil.formatDuration(duration));
        }
        // Stored before resetProgressRange runs, because that method derives the seek bar maximum
        // from this value.
        this.durationMs = duration;
        this.player = new DefaultExoPlayer(this)
                .setListener(this)
                .setSource(url);
        this.player.prepare();
        // A freshly prepared source always starts paused at zero, whatever was playing before.
        setPlaying(false);
        resetProgressRange();
    }

    /**
     * The label text follows the new mode. Once high-precision text exists, every mode reads from
     * the precision list and the adapter gets the mode number to decide what to render; otherwise
     * mode 2 reads the translation list and the others the transcript list.
     */
    public final void switchSubtitleType(int targetType) {
        if (subtitleType == targetType || detailResult == null) return;
        int lastType = subtitleType;
        subtitleType = targetType;
        if (subtitleType == 1) {
            ViewUtils.setText(binding.languageText, getString(R.string.film_precision_origin_txt));
        } else if (subtitleType == 2) {
            ViewUtils.setText(binding.languageText, getString(R.string.film_precision_translate_txt));
        } else if (subtitleType == 3) {
            ViewUtils.setText(binding.languageText, getString(R.string.film_precision_all_txt));
        }
        SITaskListResponse.TaskInfo info = detailResult.getTaskInfo();
        List list;
        boolean isPrecision = false;
        if (AudioStatusUtil.hasAccurateText(info.getAccurateStatus())) {
            list = detailResult.getPrecisionList();
            isPrecision = true;
        } else {
            if (targetType == 2) {
                list = detailResult.getTranslateList();
            } else {
                list = detailResult.getTranscripList();
            }
        }
        if (subtitleAdapter != null && detailResult != null) {
            subtitleAdapter.setData(targetType, list, isPrecision);
        }
        // Modes 3 and 1 both play the source audio, so moving from 3 to 1 keeps the current player
        // and position: the progress is refreshed if it was playing, then playback is paused.
        // Every other change, including 1 to 3, rebuilds the player and starts again at zero.
        boolean keepPosition = lastType == 3 && targetType == 1;
        if (!keepPosition) {
            preparePlayer(targetType);
        } else {
            if (player != null && player.isPlaying()) {
                updateProgress(player.getPosition(), true);
            }
            setPlaying(false);
        }
        updatePlayButton(info);
    }

    /**
     * Nulls the field after release, so repeated calls from onBackPressed and onDestroy release
     * each player only once.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /**
     * When no player exists, only the flag and the icon change; the next player is created paused
     * anyway by preparePlayer.
     */
    public final void setPlaying(boolean p) {
        playing = p;
        if (player != null) {
            player.setPlayWhenReady(playing);
        }
        binding.playStartOrPauseIcon.setImageResource(playing ? R.drawable.film_si_icon_player_start_vector : R.drawable.film_si_icon_player_pause_vector);
    }

    /**
     * Runs after each mode or status change. Processing or failed source audio forces a pause and
     * a gray icon. In translation mode a gray icon also shows when high-precision text exists but
     * no high-precision synthesized audio id is set. Otherwise the icon follows the playing flag.
     */
    public final void updatePlayButton(SITaskListResponse.TaskInfo info) {
        int audioStatus = info.getAudioStatus();
        int accurateStatus = info.getAccurateStatus();
        if (AudioStatusUtil.isAudioProcessing(audioStatus)
                || AudioStatusUtil.isAudioFailed(audioStatus)) {
            setPlaying(false);
            binding.playStartOrPauseIcon.setImageResource(R.drawable.film_si_icon_player_pause_gray);
        } else if (subtitleType == 2) {
            boolean hasAccurateText = AudioStatusUtil.hasAccurateText(accurateStatus);
            boolean inaccessibleAudio = TextUtils.isEmpty(info.getTtsAccurateAudioId()); //合成音频为空
            if (hasAccurateText && inaccessibleAudio) {
                binding.playStartOrPauseIcon.setImageResource(R.drawable.film_si_icon_player_pause_gray);
            } else {
                binding.playStartOrPauseIcon.setImageResource(playing ? R.drawable.film_si_icon_player_start_vector : R.drawable.film_si_icon_player_pause_vector);
            }
        } else {
            binding.playStartOrPauseIcon.setImageResource(playing ? R.drawable.film_si_icon_player_start_vector : R.drawable.film_si_icon_player_pause_vector);
        }
    }

    /**
     * The seek bar counts 100 ms steps: for durationMs 125,000 the maximum is 1250. Progress and
     * the time labels are reset to zero without touching the subtitle highlight.
     */
    public final void resetProgressRange() {
        int max = (int) (durationMs / 100L);
        binding.seekBar.setMax(max);
        updateProgress(0, false);
    }

    /**
     * Clamps the player position to the range 0 to durationMs: -500 becomes 0, and 200,000 with a
     * 125,000 duration becomes 125,000. The seek bar progress is set from the requested position
     * divided by 100.
     */
    public final void seekTo(long positionMs, boolean isFromPlay) {
        long target = Math.min(Math.max(0L, positionMs), durationMs);
        if (player != null) {
            player.seekTo(target);
        }
        // A seek that came from the user dragging the bar leaves the bar alone, since it already
        // shows the new spot, and drops any pending subtitle clip so the drag is not snapped back
        // to the clip start.
        if(!isFromPlay){
            int cur = (int) (positionMs / 100);
            binding.seekBar.setProgress(cur);
        }else{
            pendingLattices = null;
        }
    }

    /**
     * Loads only when both the presenter and a task from the intent exist; the result arrives
     * through showDetail.
     */
    @Override
    public void onViewInitialized() {
        if(presenter!=null && taskInfo!=null){
            presenter.loadDetail(taskInfo);
        }
    }

    /**
     * Steps run in order: display flags, the more-icon visibility, the floating precision bar,
     * then the list. When high-precision text exists the mode is forced to 3 whatever was selected
     * before; otherwise the current mode picks the translation or transcript list. The player and
     * play button are rebuilt last, so they match the final mode.
     */
    @Override
    public void showDetail(SITaskDetailResult data) {
        this.detailResult = data;
        SITaskListResponse.TaskInfo info = data.getTaskInfo();
        applySwitchData(data.getSwitchData());
        updatePrecisionButton(data);
        updatePrecisionState(data);
        boolean isPrecision = false;
        List list;
        if (AudioStatusUtil.hasAccurateText(info.getAccurateStatus())) {
            ViewUtils.setText(binding.languageText, getString(R.string.film_precision_all_txt));
            list = data.getPrecisionList();
            subtitleType = 3;
            isPrecision = true;
        } else {
            list = subtitleType == 2 ? data.getTranslateList() : data.getTranscripList();
        }
        if (subtitleAdapter != null) {
            subtitleAdapter.setData(subtitleType, list, isPrecision);
        }
        preparePlayer(subtitleType);
        updatePlayButton(data.getTaskInfo());
    }

    /**
     * Refreshes the floating bar and rebuilds the player for the current mode, since a status
     * change can change which audio URL preparePlayer picks.
     */
    @Override
    public void onAudioStatusChanged(SITaskDetailResult data) {
        updatePrecisionState(data);
        preparePlayer(subtitleType);
        updatePlayButton(data.getTaskInfo());
    }

    //精准音频合成成功：提示并隐藏悬浮条，译文模式下重新加载音频
    @Override
    public void onAccuratePending(SITaskDetailResult data) {
        // The floating bar is hidden, and only translation mode reloads, because mode 2 is the
        // only one whose audio source depends on the synthesized audio.
        showAccurateSuccessToast();
        showPrecisionState(-1);
        if (subtitleType == 2) {
            preparePlayer(subtitleType);
        }
        updatePlayButton(data.getTaskInfo());
    }

    public final void showAccurateSuccessToast() {
        ToastHelper.showToast(getString(R.string.film_si_precision_dialog_status_success));
    }

    //精准转写成功：切换为精准列表数据
    @Override
    public void onAccurateStarted(SITaskDetailResult data) {
        // Forces high-precision mode and shows the display settings icon, then rebuilds the
        // player, which for mode 3 uses the source audio.
        subtitleType = 3;
        ViewUtils.setText(binding.languageText, getString(R.string.film_precision_all_txt));

        ViewUtils.setVisibility(binding.moreIcon, View.VISIBLE);
        if (subtitleAdapter != null) {
            subtitleAdapter.setData(subtitleType, data.getPrecisionList(), true);
        }

        preparePlayer(subtitleType);
        updatePlayButton(data.getTaskInfo());
    }

    @Override
    public void onAccurateCompleted() {
        showPrecisionState(2);
    }

    /**
     * Codes come from the share dialog: 0 link, 1 word document, 2 source audio, 3 synthesized
     * audio. Any other code is ignored.
     */
    public final void handleShareAction(SITaskListResponse.TaskInfo record, int code) {
        switch (code) {
            case CODE_SHARE_LINK:
                if (presenter != null) {
                    presenter.fetchShareLink(record);
                }
                break;
            case CODE_SHARE_WORD:
                showShareConfirm(record);
                break;
            case CODE_SHARE_ORIGINAL:
                shareAudio(record, AudioKind.ORIGINA);
                break;
            case CODE_SHARE_SYNTHESIS:
                shareAudio(record, AudioKind.SYNTHESIS);
                break;
        }
    }

    private static final int CODE_SHARE_LINK = 0;
    private static final int CODE_SHARE_WORD = 1;
    private static final int CODE_SHARE_ORIGINAL = 2;
    private static final int CODE_SHARE_SYNTHESIS = 3;
    /**
     * Logs the audio ids and high-precision status before the presenter fetches the file; the
     * downloaded path comes back through onAudioFileDownloaded.
     */
    public final void shareAudio(SITaskListResponse.TaskInfo taskRecord, AudioKind type) {
        Logger.debug("SITaskDetailActivity","分享合成音频TtsAccurateAudioId:"+taskRecord.getTtsAccurateAudioId()
                +",TtsAudioId:"+taskRecord.getTtsAudioId()+",accurateStatus:"+taskRecord.getAccurateStatus());
        if (presenter != null) {
            presenter.shareAudio(taskRecord, type);
        }
    }
    /**
     * The dialog gets a flag telling whether high-precision processing succeeded; the chosen
     * transcript type then starts the download through startAccurateTask.
     */
    public final void showShareConfirm(SITaskListResponse.TaskInfo record) {
        boolean allow = AudioStatusUtil.isAccurateSuccess(record.getAccurateStatus());
        WordShareDialog.newInstance(allow)
                .setOnTypeSelectListener(type -> startAccurateTask(record, type))
                .showInActivity(this);
    }

    @Override
    public void onShareLinkReady(String shareLink) {
        FileShareTools.shareLink(shareLink, this);
    }

    /**
     * Hands the downloaded document to the system share flow; when share returns false a failure
     * message is shown.
     */
    @Override
    public void onWordFileDownloaded(SITaskListResponse.TaskInfo record, TranscriptType type, String localPath) {
        boolean status = FileShareTools.with(this)
                .setShareFilePath(localPath)
                .share();
        if (!status) {
            showMessage(getString(R.string.film_si_share_failed));
        }
    }

    @Override
    public void onAudioFileDownloaded(SITaskListResponse.TaskInfo record, AudioKind kind, String localPath) {
        boolean status = FileShareTools.with(this)
                .setShareFilePath(localPath)
                .share();
        if (!status) {
            showMessage(getString(R.string.film_si_share_failed));
        }
    }

    /**
     * The display settings icon appears only when high-precision processing succeeded and the
     * precision list has at least one entry.
     */
    public final void updatePrecisionButton(SITaskDetailResult data) {
        boolean isAccurateSuccess = AudioStatusUtil.isAccurateSuccess(data.getTaskInfo().getAccurateStatus());
        boolean isPrecisionListExist = CollectionUtils.isNotEmpty(data.getPrecisionList());
        ViewUtils.setVisibility(binding.moreIcon, isAccurateSuccess && isPrecisionListExist ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPosition(long positionMs) {
        updateProgress(positionMs, true);
    }

    /**
     * At the end of the audio the player is rewound to zero and paused, so the next tap on play
     * starts from the beginning.
     */
    @Override
    public void onPlaybackStateChanged(PlayerState state) {
        if (state == PlayerState.STATE_ENDED) {
            seekTo(0, false);
            setPlaying(false);
        }
    }

    /**
     * Called on every player position report and after seeks. Time labels and seek bar are
     * refreshed; the highlight moves only when updateCache is true and the mode is not
     * translation.
     */
    public final void updateProgress(long currentMs, boolean updateCache) {
        String curStr = AudioStatusUtil.formatDuration(currentMs);
        String durStr = AudioStatusUtil.formatDuration(durationMs);
        ViewUtils.setText(binding.playTimeText, curStr);
        ViewUtils.setText(binding.durationTimeText, durStr);
        int cur = (int) (currentMs / 100);
        binding.seekBar.setProgress(cur);
        if (updateCache && subtitleAdapter != null && subtitleType != 2) {
            subtitleAdapter.updateHighlightAt(currentMs);
        }

        // Ends clip playback: for a clip from 4,000 to 6,500 ms, the first report at or after
        // 6,500 pauses playback, seeks back to 4,000 and clears the clip.
        SITaskSubtitleParagraph.SubtitleLattices pendingPlay = pendingLattices;
        if (pendingPlay != null && currentMs >= pendingPlay.getEndTime()) {
            setPlaying(false);
            seekTo(pendingLattices.getStartTime(), false);
            pendingLattices = null;
        }
    }

    /**
     * Statuses 1, 2 and 3 each choose a toast and a bar label; any other value leaves both empty.
     * The bar moves to state 4 and its click now goes to onRetryClick with this status, replacing
     * the handler set in initListeners.
     */
    @Override
    public void showAccurateStatusTip(int status) {
        String toast = "";
        String tip = "";
        switch (status) {
            case 1:
                toast = getString(R.string.film_si_precision_toast_status_failure);
                tip = getString(R.string.film_si_precision_btn_status_failure);
                break;
            case 2:
                toast = getString(R.string.film_si_precision_audio_failed);
                tip = getString(R.string.film_si_precision_audio_failed_btn);
                break;
            case 3:
                toast = getString(R.string.film_si_precision_toast_status_empty_audio);
                tip = getString(R.string.film_si_precision_btn_status_empty_audio);
                break;
        }
        ViewUtils.setText(binding.startHighPrecisionText, tip);
        showPrecisionState(4);
        ToastHelper.showFailedToast(toast);
        ViewUtils.setOnClick(binding.floatBarLayout, (view) -> {
            onRetryClick(status, view);
        });
        binding.loadStateView.cancelAnimation();
    }

    /**
     * Needs subtitleAdapter to exist already, so initData must have run before this. The language
     * label and play icon use throttled clicks.
     */
    @Override
    public void initListeners() {
        ViewUtils.setOnClick(binding.backIcon, this::onBackClick);
        ViewUtils.setOnClick(binding.shareIcon, this::onShareClick);
        ViewUtils.setOnClick(binding.moreIcon, this::onSettingsClick);
        ViewUtils.setThrottledClick(binding.languageText, 10L, this::onSubtitleTypeClick);
        ViewUtils.setOnSeekChange(binding.seekBar, this::onSeekProgressChanged);
        ViewUtils.setThrottledClick(binding.playStartOrPauseIcon, 10L, this::onPlayClick);
        subtitleAdapter.setOnClickTextListener(this::onLatticeClick);
        ViewUtils.setOnClick(binding.floatBarLayout, this::onHighPrecisionClick);
    }

    /**
     * When the high-precision audio step has failed, synthesis is restarted straight away;
     * otherwise a confirm dialog asks before starting processing.
     */
    private void onHighPrecisionClick(View view) {
        if (detailResult == null) return;
        if (AudioStatusUtil.isAccurateAudioFailed(detailResult.getTaskInfo().getAccurateStatus())) {
            startPrecisionTranslation();
        } else {
            showHighPrecisionDialog();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onShareClick(View view) {
        if (detailResult == null) return;
        final SITaskListResponse.TaskInfo taskInfo = detailResult.getTaskInfo();
        ShareDialog.newInstance(detailResult.getTaskInfo())
                .setOnShareSelectListener(code -> onShareOptionSelected(taskInfo, code))
                .showInActivity(this);
    }

    private void onShareOptionSelected(SITaskListResponse.TaskInfo taskInfo, int code) {
        handleShareAction(taskInfo, code);
    }

    private void onSettingsClick(View view) {
        showSwitchDialog();
    }

    /**
     * With high-precision text the label cycles 1, 2, 3 and back to 1; without it the label
     * toggles between 1 and 2, and a mode of 3 then stays unchanged.
     */
    private void onSubtitleTypeClick(View view) {
        if (detailResult == null) return;
        SITaskListResponse.TaskInfo info = detailResult.getTaskInfo();
        if (AudioStatusUtil.hasAccurateText(info.getAccurateStatus())) {
            if (subtitleType == 1) {
                switchSubtitleType(2);
            } else if (subtitleType == 2) {
                switchSubtitleType(3);
            } else if (subtitleType == 3) {
                switchSubtitleType(1);
            }
        } else {
            if (subtitleType == 1) {
                switchSubtitleType(2);
            } else if (subtitleType == 2) {
                switchSubtitleType(1);
            }
        }
    }

    /**
     * Only user drags seek; progress 300 becomes 30,000 ms. Changes set by updateProgress are
     * skipped, which keeps player reports from seeking back into the player.
     */
    private void onSeekProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) return;
        long target = progress * 100L;
        seekTo(target, true);
    }

    /**
     * Checks run from broad to narrow: source audio still processing or failed, then, in
     * translation mode only, high-precision audio being generated or failed. Each of these shows a
     * message and leaves playback unchanged.
     */
    private void onPlayClick(View v) {
        if (detailResult == null) return;
        SITaskListResponse.TaskInfo info = detailResult.getTaskInfo();
        int code = info.getAudioStatus(), accurateStatus = info.getAccurateStatus();
        if (AudioStatusUtil.isAudioProcessing(code)) {
            showMessage("音频处理中，请稍后再试");
            return;
        } else if (AudioStatusUtil.isAudioFailed(code)) {
            showMessage("音频处理失败");
            return;
        }
        if (subtitleType == 2 && AudioStatusUtil.isAccurateAudioGenerating(accurateStatus)) {
            showMessage(getString(R.string.film_precision_translate_audio_is_going_toast));
            return;
        } else if (subtitleType == 2 && AudioStatusUtil.isAccurateAudioFailed(accurateStatus)) {
            showMessage(getString(R.string.film_precision_audio_failed_toast));
            return;
        }
        // In translation mode without synthetic audio, playback goes on with the source audio; the
        // notice is shown only once per media id, remembered under a cache key built from that id.
        if (!info.isSyntheticAudioExist()&&subtitleType == 2) {
            String key = "SyntheticAudioExpired-" + info.getMediaId();
            boolean sharePop = CacheUtils.getBoolean(key, false);
            if(!sharePop){
                CacheUtils.putBoolean(key, true);
                showMessage(getString(R.string.film_precision_audio_share_unable_toast));
            }
        }
        setPlaying(!playing);
    }

    /**
     * Ignored in translation mode. Tapping a subtitle always seeks to its start; it starts clip
     * playback only when paused or already inside a clip, so during normal playback a tap just
     * jumps and keeps playing.
     */
    private void onLatticeClick(SITaskSubtitleParagraph.SubtitleLattices l) {
        if (subtitleType == 2) return;
        seekTo(l.getStartTime(), false);
        if (!playing || pendingLattices != null) {
            pendingLattices = l;
            setPlaying(true);
        }
    }

    /**
     * Status 2 retries audio synthesis; statuses 1 and 3 show the running state and restart
     * high-precision transcription. Other values do nothing.
     */
    private void onRetryClick(int code, View view) {
        switch (code) {
            case 2:
                startPrecisionTranslation();
                break;
            case 1:
            case 3:
                showPrecisionState(1);
                reloadPrecisionTask();//重新精准转写
                break;
        }

    }

    /**
     * Each toggle updates the adapter at once; the server is only told when the dialog is
     * dismissed.
     */
    private void onOriginalSwitchChanged(CompoundButton c, boolean checked) {
        switchState = new Pair<>(checked,switchState.second);
        subtitleAdapter.setDisplayFlags(switchState);
    }

    private void onTranslateSwitchChanged(CompoundButton c, boolean checked) {
        switchState = new Pair<>(switchState.first,checked);
        subtitleAdapter.setDisplayFlags(switchState);
    }

    /**
     * Dismissing the dialog sends the current pair of flags to the presenter as 1 or 0 values.
     */
    private void onSwitchConfirmed(DialogFragment d) {
        applySwitchState(switchState);
    }

    private void onPrecisionDialogCancel(View v) {
        showPrecisionState(0);
    }

    private void onStartRetryClick(View v) {
        showPrecisionState(1);
        reloadPrecisionTask();//重新精准转写
    }

    /**
     * Source audio that failed or is still processing hides the bar and skips every high-precision
     * check. Otherwise the high-precision status maps to a bar state: success hides it, audio
     * generating gives 2, audio failed gives 3, running gives 1, and anything else offers to start
     * (0).
     */
    public final void updatePrecisionState(SITaskDetailResult info) {
        SITaskListResponse.TaskInfo taskInfo = info.getTaskInfo();
        int audioCode = taskInfo.getAudioStatus();
        int precisionAudioCode = taskInfo.getAccurateStatus();

        //1.服务器原始音频已经失败于是就就不显示精准转写了
        //2.服务器原始音频正在处理不能显示精准转写
        //3.服务器原始音频已经完成，判断是否有精准转写
        if (AudioStatusUtil.isAudioFailed(audioCode)
                || AudioStatusUtil.isAudioProcessing(audioCode)) {
            showPrecisionState(-1);
            return;
        }

        if (AudioStatusUtil.isAccurateSuccess(precisionAudioCode)) {
            showPrecisionState(-1);
        } else if (AudioStatusUtil.isAccurateAudioGenerating(precisionAudioCode)) {
            showPrecisionState(2);
        } else if (AudioStatusUtil.isAccurateAudioFailed(precisionAudioCode)) {
            showPrecisionState(3);
        } else if (AudioStatusUtil.isAccurateRunning(precisionAudioCode)) {
            showPrecisionState(1);
        } else {
            showPrecisionState(0);
        }

    }

    /**
     * State -1 hides the bar. States 0 and 3 show a static icon and accept clicks. State 4 only
     * swaps the icon; its label comes from showAccurateStatusTip. States 1, 2 and any other value
     * show a looping loading animation and disable clicks, with an empty label for values other
     * than 1 and 2.
     */
    public final void showPrecisionState(int state) {
        if (state == -1) {
            ViewUtils.setVisibility(binding.floatBarLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.floatBarLayout, View.VISIBLE);
            if (state == 0) {
                ViewUtils.setText(binding.startHighPrecisionText, getString(R.string.film_si_start_high_precision));
                binding.loadStateView.setImageResource(R.drawable.film_si_icon_start_high_precision);
                binding.loadStateView.setVisibility(View.VISIBLE);
                binding.floatBarLayout.setClickable(true);
            } else if (state == 3) {
                ViewUtils.setText(binding.startHighPrecisionText, getString(R.string.film_si_precision_audio_recreate));
                binding.floatBarLayout.setClickable(true);
                binding.loadStateView.setImageResource(R.drawable.film_si_icon_si_retry_audio);
                binding.loadStateView.setVisibility(View.VISIBLE);
            } else if (state == 4) {
                binding.loadStateView.setImageResource(R.drawable.film_si_icon_retry_white);
            } else {
                String content = "";
                switch (state) {
                    case 1:
                        content = getString(R.string.film_si_high_precision_is_running);
                        break;
                    case 2:
                        content = getString(R.string.film_si_precision_translate_audio_is_going);
                        break;
                }
                ViewUtils.setText(binding.startHighPrecisionText, content);
                binding.loadStateView.setVisibility(View.VISIBLE);
                binding.loadStateView.setAnimation("lottie/film_si_lottie_loading.json");
                binding.loadStateView.setRepeatCount(-1);
                binding.loadStateView.playAnimation();
                binding.floatBarLayout.setClickable(false);
            }
        }
    }

    /**
     * Shows the audio-generating state before calling the presenter, so the bar is busy while the
     * request runs.
     */
    public final void startPrecisionTranslation() {
        showPrecisionState(2);
        reloadPrecisionData();//重新精准翻译

    }

    //请求音频精准翻译
    public final void reloadPrecisionData() {
        // The false argument is what separates this audio synthesis request from
        // reloadPrecisionTask, which passes true to redo transcription.
        if (presenter != null && detailResult != null) {
            presenter.startAccurateProcess(detailResult, false);
        }
    }

    /**
     * Confirming shows the running state and restarts transcription; cancelling puts the bar back
     * into its start state.
     */
    public final void showHighPrecisionDialog() {
        ConfirmDialog.newInstance(
                        getString(R.string.film_si_start_high_precision),
                        getString(R.string.film_si_start_high_precision_tips),
                        getString(R.string.film_si_try_it_now)
                )
                .setEnsureListener(this::onStartRetryClick)
                .setCancelListener(this::onPrecisionDialogCancel)
                .showInActivity(this);
    }

    /**
     * Opens only after the detail has loaded, starting from the current flags; dismissal is
     * treated as confirmation.
     */
    public final void showSwitchDialog() {
        if (detailResult != null) {
            SwitchDialog.newInstance(switchState.first, switchState.second)
                    .setSwitch1Listener(this::onOriginalSwitchChanged)
                    .setSwitch2Listener(this::onTranslateSwitchChanged)
                    .setDismissListener(this::onSwitchConfirmed)
                    .showInActivity(this);
        }
    }

    /**
     * A null value leaves the current flags unchanged. Each value is true only when it equals "1",
     * ignoring case; the showSpeaker value feeds the first flag and showTime the second.
     */
    public final void applySwitchData(SITaskDetailAccrateResponse.SwitchData data) {
        if(data!=null){
            String originShowState = data.getShowSpeaker();
            String translateShowState = data.getShowTime();
            // For example a showSpeaker value of "1" with a showTime value of "0" gives the pair
            // (true, false).
            boolean showOrigin = "1".equalsIgnoreCase(originShowState);
            boolean showTrans = "1".equalsIgnoreCase(translateShowState);
            switchState = new Pair<>(showOrigin,showTrans);
            subtitleAdapter.setDisplayFlags(switchState);
        }
    }

    //提交编辑设置
    public final void applySwitchState(Pair<Boolean, Boolean> state) {
        // Does nothing until a detail has loaded, since the task info comes from detailResult.
        if (presenter != null && detailResult != null) {
            presenter.submitSwitchStatus(
                    detailResult.getTaskInfo(),
                     state.first ? 1 : 0,
                                state.second ? 1 : 0);
        }
    }

    //重新精准转写
    public final void reloadPrecisionTask() {
        // Passing true tells the presenter to redo high-precision transcription rather than only
        // the synthesized audio.
        if (presenter != null && detailResult != null) {
            presenter.startAccurateProcess(detailResult, true);
        }
    }

    /**
     * Runs before initListeners needs the adapter. It builds the header, creates the adapter with
     * the current display flags, attaches the header and a centering layout manager, and sets the
     * time labels to zero.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            taskInfo = intent.getParcelableExtra("siTaskExtras");
        }

        initHeadView(taskInfo);
        subtitleAdapter = new SubtitleParagraphAdapter(this,switchState);
        if (headView != null) {
            subtitleAdapter.addHeaderView(headView);
        }
        binding.recyclerView.setLayoutManager(new CenterLayoutManager(this));
        binding.recyclerView.setAdapter(subtitleAdapter);
        updateProgress(0, false);
    }

    /**
     * Releases the player before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils2.setStatusBarColor(this, getResources().getColor(R.color.colorLightTheme));
        ActivityUtils2.setNavigationBarColor(this, getResources().getColor(R.color.colorLightTheme));
        binding = TaskDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Leaving the screen pauses playback but keeps the player, so returning lets the user resume
     * from the same spot.
     */
    @Override
    public void onPause() {
        super.onPause();
        setPlaying(false);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
