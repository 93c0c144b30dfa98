/*
 * Shows one video record taken from the host activity, plays it through exoPlayer drawn into a
 * GPUPlayerView, and copies it into the app's video directory when the user confirms. filmDbData
 * is read in onCreate and shared by the views, the player, the import and the seek bar handlers. A
 * VideoPlayerTimer created in onResume calls updateProgress, which moves the seek bar and position
 * text; user drags on the seek bar go back to the player. On confirm, a free-space check guards
 * importExternalVideo, whose chain runs copyExternalVideo and then openVideoEditor, which hands
 * the record to VideoEditActivity and finishes the host.
 */
package com.elsavia.film.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import a.k.f_2;

import app.shared.core.base.util.FileUtil;
import app.shared.core.base.util.LogUtil;
import app.shared.core.base.util.StorageUtil;
import app.shared.core.base.util.ToastUtil;
import app.shared.core.framework.rx.RxErrorHandler;
import app.shared.core.framework.view.ViewUtil;
import app.shared.core.stat.StatUtil;
import app.shared.core.ui.base.BaseFragment;
import app.shared.core.ui.dialog.ConfirmDialog;
import app.shared.core.ui.dialog.LoadingDialog;

import c.g.a.a.c3;
import c.g.a.a.h2;
import c.g.a.a.t2;
import c.g.a.a.z3.y;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.databinding.FragmentFilmPreviewBinding;
import com.elsavia.film.greenDao.dao.FilmDbDataDao;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.ui.LanraVexActivity;
import com.elsavia.film.ui.business.video.edit.VideoEditActivity;
import com.elsavia.film.ui.widget.VideoPlayerTimer;
import com.elsavia.gpuv.player.GPUPlayerView;

import d.a.a.a.b.b_2;
import d.a.a.b.i_2;
import d.a.a.k.a_2;

import j.a.a.c_2;
import j.a.b.k.g_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 视频导入预览页
 */
public class FilmPreviewFragment extends BaseFragment {
    /**
     * 进度条每格对应的毫秒数
     */
    private static final int US_UNIT = 100;
    private static final String TAG = FilmPreviewFragment.class.getSimpleName();

    /**
     * Shared by every time label. The UTC zone keeps a millisecond count from being shifted by the
     * device offset, so 65,400 ms prints as "01:05".
     */
    private static final SimpleDateFormat mMmSsFormat = new SimpleDateFormat("mm:ss", Locale.US);

    static {
        mMmSsFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Stays null when there is no record or after releasePlayer, so each method that uses it
     * checks for null first.
     */
    private c3 exoPlayer;
    private VideoPlayerTimer playerTimer;
    private FragmentFilmPreviewBinding binding;
    private GPUPlayerView gpuPlayerView;
    private FilmDbData filmDbData;
    /**
     * Starts true, but setUpSimpleExoPlayer sets it to false whenever a record exists. Without a
     * record it stays true, so the first tap calls pauseOrStartVideo(false).
     */
    private boolean isPlaying = true;

    /**
     * The order matters. The views read filmDbData set in onCreate. The player is built before the
     * GPUPlayerView, so a surface passed to setPlayerSurface finds a non-null exoPlayer instead of
     * being dropped.
     */
    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = f_2.e(inflater,
                R.layout.fragment_film_preview,
                container,
                false);

        initViewsFromResume();
        setUpSimpleExoPlayer();
        setUoGlPlayerView();

        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    /**
     * setChecked at the end fires onPreviewCheckChanged only when the checked state actually
     * changes. In that case the confirm button styling is applied through initViewsBySelect.
     */
    public void initViewsByData() {
        binding.filmImportConfirm.setOnClickListener(this::onImportConfirmClicked);
        binding.filmPreviewCheck.setOnCheckedChangeListener(this::onPreviewCheckChanged);
        binding.filmPreviewBack.setOnClickListener(this::onBackClicked);

        initVideoState();

        binding.videoSeekBarPos.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (exoPlayer == null) {
                    return;
                }
                // updateProgress moves the bar with setProgress, which arrives here with fromUser
                // false. Returning here keeps the timer's own updates from being passed back to
                // the player.
                if (!fromUser) {
                    return;
                }

                LogUtil.d("onProgressChanged progress=" + progress);
                // A step is US_UNIT wide, so dragging to progress 250 passes 25,000 to f0.
                exoPlayer.f0(progress * US_UNIT);
                final long position = exoPlayer.getCurrentPosition();
                final long duration = exoPlayer.getDuration();
                if (duration <= 0) {
                    return;
                }

                // Once the position reaches the duration, the label shows the record's offset
                // instead of the player's position; it falls back to 0 when there is no record.
                if (position < duration) {
                    binding.videoTvPos.setText(mMmSsFormat.format(position));
                } else {
                    long temp = (filmDbData != null) ? filmDbData.getOffset() : 0;
                    binding.videoTvPos.setText(mMmSsFormat.format(temp));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The checkbox is restored from the record's exported flag, and onPreviewCheckChanged
        // writes changes back to it.
        if (filmDbData != null) {
            binding.filmPreviewCheck.setChecked(filmDbData.isExported());
        }
    }

    /**
     * Requires the checkbox to be checked and a record to be present; otherwise the tap does
     * nothing.
     */
    private void onImportConfirmClicked(View $) {
        if (!binding.filmPreviewCheck.isChecked()) {
            return;
        }

        if (filmDbData == null) {
            return;
        }

        String videoPath = filmDbData.getDirectory() + filmDbData.getFileKey() + filmDbData.getSuffix();
        File file = new File(videoPath);
        // Adds a margin of 104,857,600 bytes to the file size. A 20 MiB file needs room for
        // 125,829,120. A missing file has length 0, so only the margin is checked.
        long fileSize = file.length() + 100 * 1024 * 1024;
        long leftSize = StorageUtil.getAvailableSize();
        // When there is not enough room, a one-button dialog that only dismisses itself is shown,
        // and no import starts.
        if (fileSize > leftSize) {
            final ConfirmDialog dialog = new ConfirmDialog(mWeakReference.get(), null,
                    getString(R.string.notice_no_available), "知道了");
            dialog.setButtonColor(Color.BLUE);
            dialog.setup();
            dialog.setClickListener(v -> {dialog.dismiss();
            });
            dialog.show();
        } else {
            importExternalVideo(filmDbData);
        }
    }

    /**
     * Styles and enables the confirm button from the checkbox and mirrors the state into the
     * record.
     */
    private void onPreviewCheckChanged(CompoundButton button, boolean isChecked) {
        initViewsBySelect(isChecked);

        if (filmDbData != null) {
            filmDbData.setExported(isChecked);
        }
    }

    private void onBackClicked(View $) {
        LanraVexActivity activity = (LanraVexActivity) mWeakReference.get();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }

    /**
     * Flips the current state, so each tap on the player view alternates between playing and
     * paused.
     */
    private void onPlayClicked(View $) {
        pauseOrStartVideo(!isPlaying);
    }

    @Override
    public void lazyLoad() {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.v("oversea", "FragmentName: " + getClass().getSimpleName());
        // onCreate runs before initViews, so the views and the player see this record. The host
        // must be a LanraVexActivity that is still reachable.
        filmDbData = ((LanraVexActivity) mWeakReference.get()).getFilmDbData();
    }

    /**
     * releasePlayer(true) also tears down the GPUPlayerView and empties the wrapper. The timer's
     * callback is then removed so updateProgress is no longer called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        c_2.c().k("msg");

        releasePlayer(true);
        if (playerTimer != null) {
            playerTimer.removeCallback();
        }
    }

    /**
     * Pausing also stops the timer, so the progress stops updating while the fragment is not
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();

        isPlaying = false;
        pauseOrStartVideo(false);

        if (playerTimer != null) {
            playerTimer.stop();
        }
    }

    /**
     * A new timer is made on each resume. It only starts ticking when pauseOrStartVideo(true)
     * runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        setUpTimer();
    }

    /**
     * Called from the GPUPlayerView's surface callback. The surface is ignored if the player is
     * gone.
     */
    private void setPlayerSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.i1(surface);
            exoPlayer.d();
        }
    }

    /**
     * Timer callback; the argument is unused. With a duration of 65,400 and a position of 12,300,
     * the label shows "00:12", the max becomes 654 and the progress becomes 123. The method
     * returns before touching the views while the duration is not yet positive.
     */
    private void updateProgress(long $) {
        if (exoPlayer == null) {
            LogUtil.d("setUpTimer  exoPlayer is null");
            return;
        }

        final long position = exoPlayer.getCurrentPosition();
        final long duration = exoPlayer.getDuration();
        if (duration <= 0) {
            return;
        }

        LogUtil.i("setUpTimer  position=" + position + ", duration=" + duration);

        if (position < duration) {
            binding.videoTvPos.setText(mMmSsFormat.format(position));
        } else {
            long temp = (filmDbData != null) ? filmDbData.getOffset() : 0;
            binding.videoTvPos.setText(mMmSsFormat.format(temp));
        }
        binding.videoSeekBarPos.setMax((int) duration / US_UNIT);
        binding.videoSeekBarPos.setProgress((int) position / US_UNIT);
    }

    /**
     * Counts the records whose IsDeleted condition is built from false and whose Title condition
     * is built from the title followed by "%". A null or empty title returns 0 without a query,
     * and so does a null result list.
     */
    private int getRepeatName(String title) {
        if (TextUtils.isEmpty(title)) {
            return 0;
        }

        g_2<FilmDbData> queryBuilder = getDaoSession().getFilmDbDataDao().F();
        queryBuilder.o(
                FilmDbDataDao.Properties.IsDeleted.a(false),
                FilmDbDataDao.Properties.Title.d(title + "%"));
        List<FilmDbData> list = queryBuilder.c().d();
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }



    /**
     * Runs inside the import chain with the source path. Any exception, including one from the
     * copy or the frame read, is thrown to the caller.
     */
    private String copyExternalVideo(FilmDbData filmDbData, String oldVideoPath)throws Throwable {
            int repeatName = getRepeatName(filmDbData.getFileKey());

        // With fileKey "clip" and two matching records, the key becomes "clip_2".
        if (repeatName > 0) {
            filmDbData.setFileKey(filmDbData.getFileKey() + "_" + repeatName);
        }
        // The destination is named from the record's name and suffix inside
        // FileUtil.getVideoDir().
        String outPath = FileUtil.getVideoDir() + filmDbData.getName() + filmDbData.getSuffix();

        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
        int width;
        int height;
        // The first frame's bitmap gives the stored width and height. The finally block releases
        // the retriever even when reading fails.
        try {
            mediaRetriever.setDataSource(oldVideoPath);

            Bitmap bitmap = mediaRetriever.getFrameAtTime();
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } finally {
            mediaRetriever.release();
        }

        // The copy happens only after the frame was read. After it, the record is updated to point
        // at the video directory, unexported, and is passed to getDaoSession().b.
        FileUtil.copyFile(oldVideoPath, outPath);
        filmDbData.setType(height);
        filmDbData.setSort(width);
        filmDbData.setEndTime(new Date().getTime());
        filmDbData.setDirectory(FileUtil.getVideoDir());
        filmDbData.setExported(false);
        getDaoSession().b(filmDbData);

        LogUtil.d("importExternalVideo oldVideoPath=" + oldVideoPath + ", outPath=" + outPath);
        Map map = new HashMap();
        map.put("duration", "" + filmDbData.getOffset());
        // The format statistic drops a leading dot, so ".mp4" is reported as "mp4".
        if (filmDbData.getSuffix().startsWith(".")) {
            map.put("format", "" + filmDbData.getSuffix().substring(1));
        } else {
            map.put("format", "" + filmDbData.getSuffix());
        }
        LogUtil.v(TAG, "idata" + JSON.toJSONString(map)) ;
        StatUtil.d(StatUtil.EventId.A003_0001, map);
        return outPath;
    }

    /**
     * The source path is built from the current record and handed to i_2.t. The chain passes it to
     * copyExternalVideo and registers dialog::dismiss with g. It then passes the copy's result to
     * openVideoEditor, or shows a retry toast through the ErrorConsumer.
     */
    private void importExternalVideo(FilmDbData data) {
        if (filmDbData == null) {
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();


        i_2.t(filmDbData.getDirectory() + filmDbData.getFileKey() + filmDbData.getSuffix())
                .J(a_2.c())
                .u(temp -> copyExternalVideo(data, temp))
                .v(b_2.b())
                .g(dialog::dismiss)
                .F(temp -> openVideoEditor(data, temp), (RxErrorHandler.ErrorConsumer) $ -> ToastUtil.showToast("导入异常，请重试！"));
    }

    /**
     * Marks the host's operation type and sets result 201 with the same extra. The player is
     * released, but the view is kept, before the editor is launched from this fragment and the
     * host is finished.
     */
    private void openVideoEditor(FilmDbData data, String $) throws Throwable {
        LanraVexActivity activity = (LanraVexActivity) mWeakReference.get();
        if (activity != null) {
            activity.setOperationType("type_has_import");
            Intent intent = new Intent();
            intent.putExtra("key_operation_type", "type_has_import");
            activity.setResult(201, intent);
        }

        releasePlayer(false);

        VideoEditActivity.launchFromFragment(this, data);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Asks the host to switch to the fragment state target for the given record; it does nothing
     * if the host is gone.
     */
    private void navItemFragment(FilmDbData filmDbData, int target) {
        LanraVexActivity activity = (LanraVexActivity) mWeakReference.get();
        if (activity == null) {
            return;
        }

        activity.setFragmentState(target, filmDbData);
    }

    private void initViewsFromResume() {
        initViewsByData();
    }

    /**
     * Clickability and focus follow the same flag as the colors, so an unchecked box leaves the
     * confirm button inert.
     */
    private void initViewsBySelect(boolean isClickable) {
        if (isClickable) {
            binding.filmImportConfirm.setBackgroundResource(R.drawable.shape_yellow4);
            binding.filmImportConfirm.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            binding.filmImportConfirm.setBackgroundResource(R.drawable.shape_sub_theme_style);
            binding.filmImportConfirm.setTextColor(getResources().getColor(R.color.color_black_default));
        }

        binding.filmImportConfirm.setClickable(isClickable);
        binding.filmImportConfirm.setFocusable(isClickable);
    }

    /**
     * Resets the controls to the record's full length. An offset of 65,400 shows "01:05" and sets
     * the max to 654. With no record, the duration and max are 0.
     */
    private void initVideoState() {
        binding.videoTvPos.setText("00:00");

        long duration = (filmDbData == null) ? 0 : filmDbData.getOffset();
        binding.videoTvDuration.setText(mMmSsFormat.format(duration));

        binding.videoTvPlay.setImageResource(R.drawable.icon_video_player_start);
        binding.videoTvPlay.setAlpha(1f);

        int maxProgress = (int) (duration / US_UNIT);
        binding.videoSeekBarPos.setMax(maxProgress);
        binding.videoSeekBarPos.setProgress(0);
        LogUtil.d("initVideoState maxProgress=" + maxProgress + ", duration=" + duration);
    }

    /**
     * Keeps isPlaying, the icon, the keep-screen-on flag, the timer and the player in step. Every
     * path ends with the requested value passed to z.
     */
    private void pauseOrStartVideo(boolean shouldPlay) {
        isPlaying = shouldPlay;

        if (shouldPlay) {
            // 暂停
            binding.videoTvPlay.setImageResource(R.drawable.icon_video_player_pause);
            binding.videoTvPlay
                    .animate()
                    .alpha(0f)
                    .setStartDelay(0L)
                    .setDuration(500L)
                    .start();
            binding.videoMovieWrapper.setKeepScreenOn(true);
            if (playerTimer != null) {
                playerTimer.start();
            }
            // When g() reports 4, the position is set back with f0(0) before z(true), matching
            // what the listener does in the same state.
            if (exoPlayer != null) {
                // 播放完成时，拖动至起始位置进行播放
                if (exoPlayer.g() == 4) {
                    exoPlayer.f0(0);
                }
            }
        } else {
            // 开始
            binding.videoTvPlay.setImageResource(R.drawable.icon_video_player_start);
            binding.videoMovieWrapper.setKeepScreenOn(false);
            if (playerTimer != null) {
                playerTimer.stop();
            }
        }
        binding.videoTvPlay.setAlpha(1f);

        if (exoPlayer != null) {
            exoPlayer.z(shouldPlay);
        }
    }

    /**
     * Passing true also pauses and drops the GPUPlayerView and clears the wrapper. With false,
     * only the player is dropped, as openVideoEditor needs.
     */
    private void releasePlayer(boolean shouldReleased) {

        if (shouldReleased) {
            if (gpuPlayerView != null) {
                gpuPlayerView.onPause();
            }
            gpuPlayerView = null;
            binding.videoMovieWrapper.removeAllViews();
        }

        // The listener registered with C in setUpSimpleExoPlayer is passed to t before k1 and a1.
        // The field is then nulled so later calls take their null-check paths.
        if (exoPlayer != null) {
            exoPlayer.t(exoPlayerListener);
            exoPlayer.k1();
            exoPlayer.a1();
        }
        exoPlayer = null;
    }

    private void setUpTimer() {
        playerTimer = new VideoPlayerTimer();
        playerTimer.setCallback(this::updateProgress);
    }

    /**
     * Player events arrive here. The state-4 branch resets the controls, stops the timer, passes 0
     * to f0 and false to z, and clears keep-screen-on, matching the paused state.
     */
    private t2.e_2 exoPlayerListener = new t2.e_2() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            LogUtil.d("exoPlayerListener  playbackState=" + playbackState);


            if (playbackState == 4) {
                isPlaying = false;
                initVideoState();
                playerTimer.stop();
                exoPlayer.f0(0);
                exoPlayer.z(false);
                binding.videoMovieWrapper.setKeepScreenOn(false);
            }
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
        }

        // Forwards the size to the GPUPlayerView. The a and b fields are logged as width and
        // height.
        @Override
        public void onVideoSizeChanged(y videoSize) {
            if (gpuPlayerView != null) {
                gpuPlayerView.changeVideoSize(videoSize);
            }
            LogUtil.i("onVideoSizeChanged width = " + videoSize.a + " height = " + videoSize.b);
        }
    };

    /**
     * Taps are debounced at 10 ms and toggle playback. Each surface the view reports is passed to
     * setPlayerSurface, and the view is resumed right after being added to the wrapper.
     */
    private void setUoGlPlayerView() {
        gpuPlayerView = new GPUPlayerView(getContext());
        ViewUtil.setDebouncedClick(gpuPlayerView, 10L, view -> onPlayClicked(view));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gpuPlayerView.setLayoutParams(params);

        gpuPlayerView.setOnSurfaceCallback(surface -> setPlayerSurface(surface));
        binding.videoMovieWrapper.addView(gpuPlayerView);

        gpuPlayerView.onResume();
    }

    /**
     * Without a record, no player is created, and the later null checks cover its absence.
     */
    private void setUpSimpleExoPlayer() {
        if (filmDbData == null) {
            return;
        }

        // The media item is built from the same directory, fileKey and suffix path used by the
        // import.
        h2 mediaItem = h2.c(Uri.parse(filmDbData.getDirectory() + filmDbData.getFileKey() + filmDbData.getSuffix()));

        exoPlayer = new c3.b_2(getContext()).a();
        exoPlayer.l0(mediaItem);
        exoPlayer.C(exoPlayerListener);
        // Starts paused, with isPlaying matching, so playback begins only after a tap.
        exoPlayer.z(false);
        isPlaying = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }
}
