/*
 * Shows one video file with play/pause, a seek bar and a select toggle, and on confirm passes the
 * file on to the video editor. initView reads the file and the selected flag from the launching
 * intent, reads the duration, builds an unprepared ExoPlayer, then adds a GPUPlayerView whose
 * surface callback attaches its surface and prepares the player. A VideoPlayerTimer created in
 * onResume drives updateProgress while playing; onPause stops it and pauses, and onDestroy
 * releases the player and removes the view. The seek bar counts in steps of 100 ms, so progress n
 * stands for n × 100 ms. Back returns RESULT_CANCELED with the current selection, and confirm
 * returns RESULT_OK once the duration checks pass.
 */
package com.elsavia.film.ui.business.films.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.base.ui.BaseActivity;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.file.FileInformation;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.databinding.ActivityFilmPreviewBinding;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.film.ui.widget.VideoPlayerTimer;
import com.elsavia.film.widget.player.GPUPlayerView;

import java.util.HashMap;
import java.util.Map;

import storage.FileCounter;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;

import dialog.PromptDialog;

import listener.SimpleSeekBarChangeListener;
import app.log.DebugLog;
import app.media2.MediaDurationReader;
import app.media2.MediaFileUtils;
import ui.ViewUtils;

/**
 * 文件预览
 *
 */
public class FilmPreviewActivity extends BaseActivity implements Player.Listener {
    public static final String TAG = FilmPreviewActivity.class.getSimpleName();
    public static final MediaFileType mediaType = MediaFileType.VIDEO;
    public FileInformation fileInformation;
    /**
     * Duration in milliseconds read from the file. It is the upper clamp for the shown play
     * position and sets the seek bar maximum in resetProgressUi.
     */
    public long duration;
    /**
     * True when the duration is at least 3,600,000 ms (one hour). It is passed to every formatTime
     * call so that all time labels use the same form.
     */
    public boolean isLongVideo = false;
    public VideoPlayerTimer timer;
    public ExoPlayer player;

    public GPUPlayerView playerView;
    public ActivityFilmPreviewBinding binding;
    /**
     * Whether playback was last requested. onPlayClick flips it, and onPlaybackStateChanged clears
     * it at the end of the media.
     */
    public boolean playing;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilmPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onViewReady() {
        ViewUtils.setClickListener(binding.ivBack, this::onBackClick);
        ViewUtils.setThrottledClickListener(binding.ivSelect, 10L, this::onSelectClick);
        // The seek bar listener is cast to the single-method SimpleSeekBarChangeListener so that a
        // method reference can stand in for the full listener.
        binding.seekBarMedia.setOnSeekBarChangeListener((SimpleSeekBarChangeListener) this::onSeekProgressChanged);
        ViewUtils.setClickListener(binding.tvImportEnsure, this::onEnsureClick);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // These extra keys must match the ones written by startForResult and read back by the
            // caller from the back result.
            fileInformation = intent.getParcelableExtra("fileInformationExtras");
            boolean isSelected = intent.getBooleanExtra("mediaIsSelectedExtras", false);
            ViewUtils.setSelected(binding.ivSelect, isSelected);
            // The confirm button is enabled only while the file is selected, here and again in
            // onSelectClick.
            ViewUtils.setEnabled(binding.tvImportEnsure, isSelected);
        }
        if (fileInformation != null) {
            duration = MediaDurationReader.readDuration(fileInformation);
            isLongVideo = duration >= 1000 * 60 * 60L;
        }
        // resetProgressUi must run after duration is known, because it uses it for the labels and
        // the seek bar maximum. initPlayer runs before initPlayerView so that the player already
        // exists when the view's surface callback reaches setPlayerSurface. With no file, player
        // stays null and setPlayerSurface does nothing.
        resetProgressUi();
        initPlayer();
        initPlayerView();
    }

    private void onEnsureClick(View view) {
        if (fileInformation == null || fileInformation.isDirectory()) {
            return;
        }
        // The duration checked below comes from the built FilmDbData, not from the duration field,
        // because the same object is counted, reported and passed to the editor.
        FilmDbData dbData = MediaFileUtils.buildFilmDbData(fileInformation, MediaFileType.VIDEO);
        //超时间判断
        long timeLength = dbData.getDuration();
        String msg = null;
        // 1800 × 1000 = 1,800,000 ms, which is 30 minutes. A file of 1,800,001 ms is rejected, one
        // of exactly 1,800,000 ms passes, and 0 or a negative value is treated as unsupported or
        // damaged.
        if (timeLength > 1800 * 1000) {
            msg = "目前仅支持导入30分钟以内的视频";
        } else if (timeLength <= 0) {
            msg = "视频格式暂不支持或已受损";
        }
        // 弹窗提示
        if (!TextUtils.isEmpty(msg)) {
            PromptDialog.newInstance("", msg, "知道了").showInActivity(this);
        } else {
            // The player is released before leaving, but the view is kept because finish() follows
            // and onDestroy removes it later. The editor is started after finish(), using this
            // activity as the context.
            releasePlayer(false);
            FileCounter.count(dbData);
            reportFileInfo(dbData);
            setResult(Activity.RESULT_OK);
            finish();
            VideoEditActivity.start(FilmPreviewActivity.this, dbData);
        }
    }

    /**
     * Does nothing when activity is null. The caller gets RESULT_OK on import, or RESULT_CANCELED
     * with the selection flag on back.
     */
    public static void startForResult(Activity activity, FileInformation fileInformation, boolean isSelected, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FilmPreviewActivity.class);
        intent.putExtra("fileInformationExtras", fileInformation);
        intent.putExtra("mediaIsSelectedExtras", isSelected);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the duration and the file format as an analytics event. A leading dot is stripped from
     * the mime type, so ".mp4" is reported as "mp4", while any other value is sent as it is.
     */
    public static void reportFileInfo(FilmDbData filmFileInfo) {
        if (filmFileInfo == null) {
            return;
        }
        Map<String, String> sMap = new HashMap<>();
        String durations = "" + filmFileInfo.getDuration();
        sMap.put("duration", durations);
        String format;
        if (filmFileInfo.getMimeType().startsWith(".")) {
            format = "" + filmFileInfo.getMimeType().substring(1);
        } else {
            format = "" + filmFileInfo.getMimeType();
        }
        sMap.put("format", format);
        DebugLog.debugWithTag(TAG, "idata" + JSON.toJSONString(sMap));
        IDataUtils.sendWithMap(IDataEvent.A003_0001, sMap);
    }

    /**
     * Only user drags seek. Progress 250 seeks to 25,000 ms. The label then shows the player's
     * position, clamped to both the player's duration and the file duration. It returns early
     * while the player's duration is not yet known (≤ 0).
     */
    private void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (player == null) {
            return;
        }
        if (fromUser) {
            DebugLog.error("onProgressChanged progress=" + progress);
            player.seekTo(progress * 100L);

            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            if (duration <= 0) {
                return;
            }
            position = Math.min(Math.min(position, duration), this.duration);
            ViewUtils.setText(binding.tvPlayTime, MediaFileUtils.formatTime(position, isLongVideo));
        }
    }

    /**
     * Flips the selection of the select icon and enables confirm to match. The new state is only
     * reported back through onBackPressed.
     */
    private void onSelectClick(View view) {
        boolean selected = !view.isSelected();
        view.setSelected(selected);
        ViewUtils.setEnabled(binding.tvImportEnsure, selected);
    }

    /**
     * Returns the current selection flag with RESULT_CANCELED, so the caller can keep the toggle
     * even though nothing was imported.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("mediaIsSelectedExtras", binding.ivSelect.isSelected());
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Called by the view once its surface exists. Preparing here means the player loads media only
     * after there is a surface to draw on.
     */
    private void setPlayerSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
            player.prepare();
        }
    }

    /**
     * The view is created in code, added at wrap-content size to rlVideoViewParent, and resumed
     * right away. Tapping it toggles playback, with clicks throttled to a 10 ms window.
     */
    public final void initPlayerView() {
        GPUPlayerView videoView = new GPUPlayerView(this);
        ViewUtils.setThrottledClickListener(videoView, 10L, this::onPlayClick);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoView.setLayoutParams(params);
        videoView.setOnSurfaceCallback(this::setPlayerSurface);
        binding.rlVideoViewParent.addView(videoView);
        videoView.onResume();
        playerView = videoView;
    }


    /**
     * Shows 0 and the full duration, shows the play icon and resets the bar. For example, a
     * duration of 95,450 ms gives a maximum of 954 steps.
     */
    public final void resetProgressUi() {
        ViewUtils.setText(binding.tvPlayTime, MediaFileUtils.formatTime(0, isLongVideo));
        ViewUtils.setText(binding.tvMediaDurationTime, MediaFileUtils.formatTime(duration, isLongVideo));
        ViewUtils.setAlpha(binding.ivMediaPlayer, 1.0F);

        long maxValue = duration / 100;
        binding.seekBarMedia.setMax((int) maxValue);
        binding.seekBarMedia.setProgress(0);
    }

    /**
     * Replaces any existing timer. The new one is not started here; setPlaying(true) starts it,
     * and its callback feeds updateProgress.
     */
    public final void startTimer() {
        stopTimer();
        timer = new VideoPlayerTimer();
        timer.setCallback((position) -> updateProgress(position));
    }

    public final void stopTimer() {
        if (timer != null) {
            timer.removeCallback();
            timer.stop();
            timer = null;
        }
    }

    /**
     * The position passed in by the timer is overwritten by the player's own position, clamped
     * like in onSeekProgressChanged. The seek bar maximum and progress are reset in 100 ms steps
     * from the player's duration, so 12,340 ms becomes progress 123.
     */
    private void updateProgress(long position) {
        if (player == null) {
            DebugLog.error("setUpTimer  exoPlayer is null");
            return;
        }
        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();
        if (duration <= 0) {
            return;
        }
        DebugLog.debug("setUpTimer  position=" + currentPosition + ", duration=" + duration);
        position = Math.min(Math.min(currentPosition, duration), this.duration);
        ViewUtils.setText(binding.tvPlayTime, MediaFileUtils.formatTime(position, isLongVideo));

        binding.seekBarMedia.setMax((int) duration / 100);
        binding.seekBarMedia.setProgress((int) currentPosition / 100);
    }

    /**
     * Keeps the playing flag, the icon state, screen-on, the timer and play-when-ready in step.
     * When playing, the icon fades out over 500 ms. If playback had ended, it first seeks to 0 so
     * that a tap replays from the start.
     */
    public final void setPlaying(boolean playing) {
        this.playing = playing;
        ViewUtils.setSelected(binding.ivMediaPlayer, playing);
        if (playing) {
            binding.ivMediaPlayer.animate().alpha(0.0F).setStartDelay(0L).setDuration(500L).start();
            binding.rlVideoViewParent.setKeepScreenOn(true);
            if (timer != null) {
                timer.start();
            }
            // 播放结束,点击重新播放
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0L);
                }
            }
        } else {
            binding.ivMediaPlayer.animate().cancel();
            binding.rlVideoViewParent.setKeepScreenOn(false);
            if (timer != null) {
                timer.stop();
            }
        }
        ViewUtils.setAlpha(binding.ivMediaPlayer, 1.0F);
        if (player != null) {
            player.setPlayWhenReady(playing);
        }
    }

    private void onPlayClick(View view) {
        setPlaying(!playing);
    }

    /**
     * With removeView true the GL view is paused and the container cleared, as done on destroy.
     * The listener is removed before stop and release so no further callbacks reach this activity,
     * and player is nulled so every later null check skips it.
     */
    public final void releasePlayer(boolean removeView) {
        if (removeView) {
            if (playerView != null) {
                playerView.onPause();
            }
            playerView = null;
            binding.rlVideoViewParent.removeAllViews();
        }
        if (player != null) {
            player.removeListener(FilmPreviewActivity.this);
            player.stop();
            player.release();
        }
        player = null;
    }

    /**
     * At the end of the media, this resets the UI and timer, rewinds and pauses, so the next tap
     * plays from the beginning without reloading.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        DebugLog.error("exoPlayerListener  playbackState=" + playbackState);
        if (playbackState == Player.STATE_ENDED) {
            playing = false;
            ViewUtils.setSelected(binding.ivMediaPlayer, false);
            resetProgressUi();
            if (timer != null) {
                timer.stop();
            }
            // 回到开头并暂停
            if (player != null) {
                player.seekTo(0L);
                player.setPlayWhenReady(false);
            }
            binding.rlVideoViewParent.setKeepScreenOn(false);
        }
    }

    /**
     * Passes the decoded frame size on to the view so it can size its output to match.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (playerView != null) {
            playerView.updateVideoSize(videoSize); // 更新播放视图的视频尺寸
        }
        DebugLog.debug("onVideoSizeChanged width = " + videoSize.width + " height = " + videoSize.height);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    /**
     * Returns without a player when there is no file or its path is empty. The absolute path is
     * parsed as a Uri. The player is not prepared here; setPlayerSurface does that.
     */
    public final void initPlayer() {
        if (fileInformation == null) {
            return;
        }
        String videoUrl = fileInformation.getAbsolutePath();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        player = builder.build();
        player.setMediaItem(mediaItem);
        player.addListener(this);
        player.setPlayWhenReady(false);
        playing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is created fresh on every resume because onPause discards it.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopTimer nulls the timer first, so setPlaying(false) only pauses the player and resets
        // the icon and screen-on state.
        stopTimer();
        setPlaying(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Full release: the player is released and the view is paused and removed.
        stopTimer();
        releasePlayer(true);
    }
}
