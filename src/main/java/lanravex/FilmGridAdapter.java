/*
 * Binds film entries into a three-column grid, showing a square cover, title, duration and tags,
 * plus per-item state for edit-mode selection and background tasks. Task state lives in
 * taskEvents, keyed by real name. updateTaskProgress stores each incoming event, drops it once
 * success or finished is set, and requests a payload refresh. onBindViewHolder sends that refresh
 * to updateItemState instead of a full convert. In edit mode a click toggles the item in
 * selectedItems and notifies the selection listener; otherwise clicks go to the item-action
 * listener. Items with a running task can't be selected or opened from the more menu. setItems
 * adds one header view, so adapter positions are data indices plus the header count.
 */
package lanravex;

import app.util.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.event.LanraVexEvent;
import com.elsavia.film.ui.widget.RingProgress;

import app.media2.MediaFileUtils;

import app.common.StringUtils2;

import app.log.ToastUtils2;

import app.error.ErrorLogConsumer;

import collection.CollectionUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.BaseRecyclerAdapter;

import json.JsonParser;

public class FilmGridAdapter extends BaseRecyclerAdapter<FilmDbData> {
    /**
     * Screen width minus 56dp, split into three columns with integer division. For example, on a
     * 1080px screen where 56dp converts to 168px, the size is (1080 - 168) / 3 = 304px.
     */
    public final int itemSize;
    /**
     * Filled only in edit mode, and cleared by setEditMode and selectAll. contains and remove go
     * by FilmDbData equality, and getSelectedItems hands out this same list.
     */
    public final List<FilmDbData> selectedItems = new ArrayList<>();
    public OnSelectionChangedListener selectionChangedListener;
    public OnItemActionListener itemActionListener;
    public final Context context;

    public boolean editMode = false;

    /**
     * Holds the latest event for each real name until that event reports success or finished.
     */
    public final Map<String, LanraVexEvent> taskEvents = new HashMap<>();

    public final static String TAG = "l";

    public FilmGridAdapter(Context context) {
        super(R.layout.film_home_item_film);
        this.itemSize = (ScreenUtils.getScreenWidth(context)
                - DensityUtils.dp2px(56.0f)) / 3;
        this.context = context;
    }

    /**
     * The position was captured when the row was bound. It is passed on to the listener, not
     * looked up again.
     */
    private void onItemClick(FilmDbData fileInfo, int position, View view) {
        if (editMode) {
            if (isTaskRunning(fileInfo)) {
                ToastUtils2.showToast(context.getResources().getString(R.string.film_task_running_tip));
                return;
            }
            // 处于编辑模式
            if (selectedItems.contains(fileInfo)) {
                selectedItems.remove(fileInfo);
            } else {
                selectedItems.add(fileInfo);
            }
            // A payload refresh reruns only updateItemState for this row instead of rebinding it
            // fully.
            refreshItem(position, REFRESH_ITEM_SELECT_STATUS_PAYLOAD);
            notifySelectionChanged();
        } else {
            // 非编辑模式
            if (itemActionListener != null) {
                LanraVexEvent taskEvent = taskEvents.get(fileInfo.getRealName());
                // Sends action 3 with the film's current task event, which is null when no event
                // is stored.
                itemActionListener.onItemAction(fileInfo, position, 3, taskEvent);
            }
        }
    }

    private void onItemMoreClick(FilmDbData fileInfo, int position, View view) {
        if (isTaskRunning(fileInfo)) {
            ToastUtils2.showToast(context.getResources().getString(R.string.film_task_running_tip));
        } else {
            if (itemActionListener != null) {
                // Action 2 always carries a null event, because a running task has already been
                // turned away above.
                itemActionListener.onItemAction(fileInfo, position, 2, null);
            }
        }
    }

    public final void notifySelectionChanged() {
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void selectAll(boolean selectAll) {
        // Clearing first means selectAll(false) simply empties the selection.
        selectedItems.clear();
        if (selectAll && !CollectionUtils.isEmpty(getData())) {
            for (FilmDbData fileInfo : getData()) {
                // Items with a running task are skipped, which matches how isAllSelected discounts
                // them.
                if (!isTaskRunning(fileInfo)) {
                    selectedItems.add(fileInfo);
                }
            }
        }
        // A full refresh, because every visible row's selection mark may have changed.
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(boolean mode, boolean notify) {
        // Acts only on a real change and always clears the selection. With notify false, the
        // caller is left to redraw.
        if (mode != editMode) {
            this.editMode = mode;
            selectedItems.clear();
            if (notify)
                notifyDataSetChanged();
        }
    }

    /**
     * Counts as all selected when the selection covers every item, or every item without a running
     * task. With 10 items, 2 of them running and 8 selected, the result is true. Empty data with
     * an empty selection is also true.
     */
    public boolean isAllSelected() {
        if (selectedItems.size() == getData().size()) {
            return true;
        }

        int disableCnt = 0;
        for (FilmDbData fileInfo : getData()) {
            if (isTaskRunning(fileInfo)) {
                disableCnt += 1;
            }
        }
        return selectedItems.size() == (getData().size() - disableCnt);
    }

    @Override
    public void convert(BaseRvHolder holder, FilmDbData item) {
        // Captured for the click lambdas below.
        final int position = holder.getBindingAdapterPosition();

        final ImageView mCover = holder.getViewOrNull(R.id.iv_cover);
        if (mCover != null) {
            // Resizes the existing params in place to an itemSize square. New params are created
            // only when the view has none.
            ViewGroup.LayoutParams params = mCover.getLayoutParams();
            if (params != null) {
                params.width = itemSize;
                params.height = itemSize;
            } else {
                mCover.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            }
        }
        final ImageView mMorePopMenu = holder.getViewOrNull(R.id.iv_more_menu);

        final View mNewTag = holder.getViewOrNull(R.id.tv_new_tag);
        final TextView mFilmFileName = holder.getViewOrNull(R.id.tv_filmName);
        final TextView mFilmLength = holder.getViewOrNull(R.id.tv_duration);
        final ImageView mAudioTag = holder.getViewOrNull(R.id.iv_audio_id);

        // 生成缩略图
        loadCover(mCover, item);

        ViewUtils.setText(mFilmFileName, item.getTitle());
        ViewUtils.setText(mFilmLength, MediaFileUtils.formatDuration(item.getDuration()));
        // The audio tag is shown only when the item's media type value equals AUDIO's.
        ViewUtils.setVisibility(mAudioTag, MediaFileType.AUDIO.getValue() == item.getMediaTypeValue() ? View.VISIBLE : View.GONE);
        if (mNewTag != null) {
            mNewTag.setVisibility(item.getIsNewAdd() ? View.VISIBLE : View.GONE);
        }
        updateItemState(holder, item);
        // The delay passed depends on editMode at bind time: 10 in edit mode, 600 otherwise.
        ViewUtils.setDelayedClick(holder.itemView, editMode ? 10L : 600L, v -> onItemClick(item, position, v));
        ViewUtils.setClick(mMorePopMenu, v -> onItemMoreClick(item, position, v));
    }

    /**
     * Linear scan that returns the first item whose real name matches, or null. filmName must not
     * be null, because equals is called on it.
     */
    public final FilmDbData findByName(String filmName) {
        if (CollectionUtils.isEmpty(getData())) {
            return null;
        }

        for (FilmDbData info : getData()) {
            if (filmName.equals(info.getRealName())) {
                return info;
            }
        }

        return null;
    }

    public List<FilmDbData> getSelectedItems() {
        return selectedItems;
    }

    public final boolean isTaskRunning(FilmDbData info) {
        // A null item counts as not running.
        if (info == null) return false;

        LanraVexEvent filmEvent = taskEvents.get(info.getRealName());
        if (filmEvent == null) {
            return false;
        } else {
            // A task counts as running while its event is in the map and neither success nor finished is set.
            // updateTaskProgress drops the entry once either is set.
            return !filmEvent.success && !filmEvent.finished;
        }
    }

    /**
     * Called on an io thread from loadCover. It extracts a 400x400 frame and saves it, so later
     * binds find the thumbnail file. It falls back to the default video cover, so it never returns
     * null.
     */
    public static Drawable loadThumbnail(ImageView itemView, FilmDbData info) throws Exception {
        Resources res = itemView.getResources();
        Bitmap bmp = MediaFileUtils.getVideoThumbnail(info, 400, 400);
        Drawable drawable = null;
        if (bmp != null) {
            MediaFileUtils.saveThumbnail(info, bmp);
            drawable = new BitmapDrawable(res, bmp);
        }

        if (drawable == null) {
            drawable = res.getDrawable(R.drawable.film_cover_video);
        }
        return drawable;
    }

    /**
     * A null drawable leaves the current image in place.
     */
    public static void setThumbnail(ImageView itemView, Drawable drawable) throws Throwable {
        if (drawable != null) {
            itemView.setImageDrawable(drawable);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void setItems(Collection<? extends FilmDbData> newData) {
        // The header is added only on the first call. This is the header that getHeaderLayoutCount
        // offsets positions by.
        if (!hasHeaderView()) {
            addHeaderView(LayoutInflater.from(context).inflate(R.layout.film_home_grid_header, null));
        }
        super.setItems(newData);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadCover(ImageView iconImgView, FilmDbData fileInfo) {
        if (iconImgView != null && fileInfo != null) {
            // Tags the view with the item it now shows. The async result below checks this tag,
            // because a recycled view may have been rebound before the thumbnail is ready.
            iconImgView.setTag(R.id.iv_cover, fileInfo);
            MediaFileType fileType = MediaFileType.fromValue(fileInfo.getMediaTypeValue());
            if (fileType == MediaFileType.VIDEO) {
                String thumbnailPath = MediaFileUtils.getThumbPath(fileInfo);
                File thumbnailFile = new File(thumbnailPath);
                // A thumbnail saved earlier by loadThumbnail is shown directly, with no background
                // work.
                if (thumbnailFile.exists()) {
                    iconImgView.setImageDrawable(Drawable.createFromPath(thumbnailFile.getAbsolutePath()));
                } else {
                    // 先显示默认缩略图
                    iconImgView.setImageResource(R.drawable.film_cover_video);

                    // 子线程生成缩略图，并替换掉默认显示
                    addDisposable(Observable.fromCallable(() -> loadThumbnail(iconImgView, fileInfo))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(drawable -> {
                                // Compares by reference, so the result is discarded if the view
                                // now shows a different item.
                                if (iconImgView.getTag(R.id.iv_cover) == fileInfo) {
                                    setThumbnail(iconImgView, drawable);
                                }
                            }, new ErrorLogConsumer()));
                }
            } else if (fileType == MediaFileType.AUDIO) {
                String thumbnailPath = fileInfo.getAudioBackgroundIconPath();
                File thumbFile = null;
                // An empty or null background path falls through to the default audio cover.
                if (!TextUtils.isEmpty(thumbnailPath)) {
                    thumbFile = new File(thumbnailPath);
                }

                // 判断是否有生成各化后的音频背景图
                if (thumbFile != null && thumbFile.exists()) {
                    // Glide loads the image asynchronously and scales it to 400x400.
                    Glide.with(context)
                            .load(thumbFile.getAbsolutePath())
                            .override(400, 400)
                            .into(iconImgView);
                } else {
                    iconImgView.setImageResource(R.drawable.film_cover_audio);
                }
            } else {
                // Any type that is neither video nor audio gets the video default cover.
                iconImgView.setImageResource(R.drawable.film_cover_video);
            }
        }
    }

    private final static String REFRESH_ITEM_BACKGROUND_TASK_PAYLOAD = "refreshItemBackgroundTaskPayload";
    private final static String REFRESH_ITEM_SELECT_STATUS_PAYLOAD = "refreshItemSelectStatusPayload";

    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position, List<Object> payloads) {
        // With no payload, the row is rebound fully through convert.
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 局部刷新: 将 Item 中需要局部刷新的部件通过 payload 动态更新
            Object payload = payloads.get(0);
            Logger.info(TAG, new JsonParser().toJson(payloads));
            // The adapter position counts the header row; the data index doesn't.
            FilmDbData item = getItem(holder.getBindingAdapterPosition() - getHeaderLayoutCount());
            if (item == null) return;
            // Only the first payload is inspected. Any other payload value leaves the row
            // unchanged.
            if (REFRESH_ITEM_BACKGROUND_TASK_PAYLOAD.equals(String.valueOf(payload))
                || REFRESH_ITEM_SELECT_STATUS_PAYLOAD.equals(String.valueOf(payload))) {
                updateItemState(holder, item);
            }
        }
    }

    public final void updateItemState(BaseViewHolder holder, FilmDbData filmDbData) {
        // The selection mark shows only in edit mode, even if the item is still in the list.
        final boolean isSelected = selectedItems.contains(filmDbData) && editMode;
        final ImageView mCover = holder.getView(R.id.iv_cover);
        final ImageView mMorePopMenu = holder.getView(R.id.iv_more_menu);
        final TextView mFilmFileName = holder.getView(R.id.tv_filmName);
        final View mFilmFileWrap = holder.getView(R.id.fl_filmProgressWrap);
        final ImageView mItemSelect = holder.getView(R.id.iv_item_select_status);
        if (editMode) {
            mItemSelect.setVisibility(View.VISIBLE);
            mItemSelect.setSelected(isSelected);
            mMorePopMenu.setVisibility(View.INVISIBLE);
        } else {
            mItemSelect.setVisibility(View.INVISIBLE);
            mMorePopMenu.setVisibility(View.VISIBLE);
        }

        // 后台任务进行中的条目始终置灰
        boolean dimmed = true;
        // 文件在后台处理其它任务
        if (isTaskRunning(filmDbData)) {
            Logger.debug(TAG, "后台任务");
            mFilmFileWrap.setVisibility(View.VISIBLE);
            // The more menu stops responding while a task runs.
            mMorePopMenu.setClickable(false);
            mFilmFileName.setTextColor(context.getColor(R.color.film_text_secondary));
            final RingProgress mRingProgress = holder.getView(R.id.rp_progress);
            final TextView mRingProgressValue = holder.getView(R.id.tv_filmProgress);
            LanraVexEvent taskEvent = taskEvents.get(filmDbData.getRealName());
            // Progress and message come from the latest stored event.
            if (taskEvent != null) {
                mRingProgress.setProgress(taskEvent.progress);
                mRingProgressValue.setText(taskEvent.message);
            }
        } else {
            Logger.debug(TAG, "不是后台任务");
            mFilmFileWrap.setVisibility(View.GONE);
            mMorePopMenu.setClickable(true);
            mFilmFileName.setTextColor(context.getColor(R.color.film_text_main));
            // With no task running, the row is dimmed only when it is selected.
            dimmed = isSelected;
        }

        if (dimmed) {
            mCover.setAlpha(0.3f);
            mFilmFileName.setAlpha(0.48f);
        } else {
            mCover.setAlpha(1.0f);
            mFilmFileName.setAlpha(1.0f);
        }
    }

    /**
     * Every event with a non-empty name is stored first, even for a film that isn't in the list. A
     * finished or successful event is then removed again below, so the map keeps only unfinished
     * tasks.
     */
    public void updateTaskProgress(LanraVexEvent event) {
        if (event != null && !StringUtils2.isEmpty(event.realName)) {
            Logger.info(TAG,"showLoadingUI filmName:" + event.realName);
            taskEvents.put(event.realName, event);
        }

        if (event == null || event.realName == null) {
            return;
        }

        FilmDbData findInfo = findByName(event.realName);
        if (findInfo == null) {
            return;
        }

        // A final event still reaches the refresh below, so the row is redrawn in its idle state.
        if (event.success || event.finished) {
            taskEvents.remove(event.realName);
        }

        int index = getData().indexOf(findInfo);
        // The range check guards against the item having been removed from the data after it was
        // looked up.
        if (index >= 0 && index < getData().size()) {
            // The data index is shifted by the header count, because adapter positions include the
            // header added in setItems.
            refreshItem(index + getHeaderLayoutCount(), REFRESH_ITEM_BACKGROUND_TASK_PAYLOAD);
        }
    }

    public void setOnAfterItemSelectListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    public void setOnClickItemListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public interface OnItemActionListener {
        void onItemAction(FilmDbData fileInfo, int position, int actionId, LanraVexEvent taskEvent);
    }
}
