/*
 * Drives a single-choice list of local audio files with inline preview playback. bindItem draws
 * each row from the adapter's selectedPosition and playingPosition, and the two click handlers
 * change those positions and refresh only the rows affected. Playback goes through one lazily
 * created ExoPlayer shared by all rows. The adapter listens to that player, so a finished or
 * failed track clears the playing row. Detaching from the RecyclerView or calling stopPlaying
 * releases the player, and the next play click builds a new one through ensurePlayer.
 */
package com.elsavia.film.ui.business.films.imports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.log.DebugLog;
import app.log.ToastUtils2;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;

import ui.ViewUtils;

import java.util.Collection;

import player.PlayerFactory;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;

import adapter.BaseRecyclerAdapter;

/**
 * 音频列表adapter
 *
 */
public class AudioListAdapter extends BaseRecyclerAdapter<ImportFileItem> implements Player.Listener {
    /**
     * Used to create the player and to inflate the header view.
     */
    public final Context context;
    /**
     * Null until the first play click, and null again after releasePlayer; one instance serves
     * every row.
     */
    public ExoPlayer player;
    public OnAudioItemSelectListener selectListener;
    public int selectedPosition = -1;// 选中的 item 位置，初始为 -1
    /**
     * Independent of selectedPosition, so a row can play without being selected.
     */
    public int playingPosition = -1;// 正在播放的 item 位置，初始为 -1

    public AudioListAdapter(Context context) {
        super(R.layout.item_film_import_audio);
        this.context = context;
    }

    @Override
    public void bindItem(BaseRvHolder holder, ImportFileItem item) {
        // Captured at bind time and reused by both click lambdas, so a click reports the position
        // from the last bind.
        int position = holder.getBindingAdapterPosition();
        // The date header shows only on rows that computeDateLabels flagged as the first of a
        // month or year group.
        holder.setVisibleOrNull(R.id.tv_title, item.isSelected())
                .setTextOrNull(R.id.tv_title, item.getDateLabel())
                .setTextOrNull(R.id.tv_name, item.getName())
                .setTextOrNull(R.id.tv_source, FileFormatter.getSourceLabel(item.getSource()))
                .setTextOrNull(R.id.tv_size, FileFormatter.formatSize(item.getSize()))
                .setTextOrNull(R.id.tv_time, FileFormatter.formatDateMonthDay(item.getDateModified()));

        View ivSelect = holder.getViewOrNull(R.id.iv_selected);// 选中的单选按钮
        View ivPlay =  holder.getViewOrNull(R.id.iv_play);// 播放按钮
        // Each row compares its own position with the shared fields, so refreshing the old and new
        // rows is enough to move either marker.
        ViewUtils.setVisible(ivPlay, playingPosition == position);
        ViewUtils.setVisible(ivSelect, selectedPosition == position);

        ViewUtils.setOnClick(holder.itemView, v -> handleItemClick(position, item, v));
        ViewUtils.setOnClick(ivPlay, v -> handlePlayClick(position, item, v));
    }

    /**
     * 点击 item 切换选中状态，只能单选
     */
    private void handleItemClick(int position, ImportFileItem item, View v) {
        // Clicking the row that is already selected changes nothing and does not notify the
        // listener.
        if (selectedPosition == position) {
            return;
        }
        int lastPosition = selectedPosition;
        selectedPosition = position;
        // The old row is refreshed too, so the radio marker leaves it; -1 means nothing was
        // selected before. Example: moving from row 2 to row 5 refreshes row 2 and then row 5.
        if (lastPosition != -1) {
            refreshItem(lastPosition); // 刷新上一个选中的 item
        }
        refreshItem(selectedPosition); // 刷新当前选中的 item
        if (selectListener != null) {
            selectListener.onAudioItemSelected(item);
        }
    }

    /**
     * 点击播放按钮，控制播放和暂停
     */
    private void handlePlayClick(int position, ImportFileItem item, View v) {
        // Creates the player on the first click after construction or after a release.
        ensurePlayer();
        if (playingPosition == position) {//播放中
            // 当前正在播放的 item 被点击，停止播放
            int lastPosition = playingPosition;
            playingPosition = -1;//停止播放
            refreshItem(lastPosition); // 刷新当前 item 的 UI
            if (player != null) {//暂停
                // Pauses rather than stops, so the loaded item stays in the player until another
                // row replaces it.
                player.setPlayWhenReady(false);
            }
        } else {
            String path =item.getPath();
            Uri  uri = Uri.parse(path);
            // 其他 item 被点击，播放音频
            MediaItem mediaItem = MediaItem.fromUri(uri);
            if (player != null) {//播放
                // setMediaItem replaces whatever the player held, so switching rows never queues
                // tracks.
                player.setMediaItem(mediaItem);
                player.prepare();
                player.setPlayWhenReady(true);
            }

            // Example: with row 1 playing and row 4 clicked, playingPosition becomes 4 and rows 1
            // and 4 are rebound, so only row 4 shows the play marker.
            int lastPosition = playingPosition;
            playingPosition = position;
            if (lastPosition != -1) {
                refreshItem(lastPosition); // 刷新上一个播放中的 item
            }
            refreshItem(playingPosition); // 刷新当前播放的 item
        }
    }

    // 定义选中事件
    public interface OnAudioItemSelectListener {
        void onAudioItemSelected(ImportFileItem item);
    }


    /**
     * 停止播放
     */
    public void stopPlaying() {
        int lastPosition = playingPosition;
        playingPosition = -1;
        // Unlike a pause click, this frees the player; the next play click builds a new one.
        releasePlayer();
        if (lastPosition != -1) {
            // 刷新之前播放的 item
            refreshItem(lastPosition);
        }
    }

    public final void ensurePlayer() {
        if (player == null) {
            player =  PlayerFactory.create(context);
            // Registered once per player instance, so callbacks are not duplicated.
            player.addListener(this);
        }
    }
    public void releasePlayer() {
        if (player != null) {
            // The listener is removed before stop, so no callback from the shutdown reaches the
            // adapter.
            player.removeListener(this);
            player.stop();
            player.release();
            // Cleared so that ensurePlayer creates a fresh instance next time.
            player = null;
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void addAll(Collection<? extends ImportFileItem> collection) {
        // When addAll runs again, this check keeps the list to a single header.
        if (!hasHeaderView()) {
            // Inflated without a parent view, hence the suppressed lint check.
            View headView = LayoutInflater.from(context).inflate(R.layout.item_film_import_audio_head, null);
            attachHeaderView(headView);
        }
        super.addAll(collection);
    }
    /**
     * 监听播放状态的变化
     *
     * @param playbackState   播放状态
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        DebugLog.debug("exoPlayerListener  playbackState=" + playbackState);

        // 播放结束后重置 playingPosition
        if (playbackState == Player.STATE_ENDED && player != null) {
            int lastPosition = playingPosition;
            playingPosition = -1;
            refreshItem(lastPosition); // 刷新当前 item 的 UI
        }
    }
    /**
     * 监听播放错误
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        DebugLog.error("onPlayerError " + error.getMessage());
        int lastPosition = playingPosition;
        // The player is kept, so the next play click reuses it with a new item.
        playingPosition = -1;
        if (lastPosition != -1) {
            refreshItem(lastPosition);// 刷新之前播放的 item
        }
        ToastUtils2.showToast("音频不支持或损坏，请重试");
    }
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Both positions reset, so a reattached list starts with no selection and no playback.
        selectedPosition = -1;
        stopPlaying();
    }

    public void setOnSelectListener(OnAudioItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
