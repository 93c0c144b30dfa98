/*
 * Shows subtitles as a horizontal track of gap and subtitle items that scrolls in step with the
 * play time held by the shared RulerData. setSubtitles or refresh rebuilds the items from the
 * subtitle list and then calls syncScrollToTime, which turns the current time into an adapter
 * position and pixel offset; while the list is moving, that scroll is deferred through needsSync
 * until it stops. In the other direction, each user scroll dx is converted to a time and pushed to
 * a VideoFramePreviewLayout parent. Touches also go to the scale detector and scroll gesture set
 * from outside, so both must be set before the first touch.
 */
package com.elsavia.film.ui.business.video.edit.layout.preview.ruler.subtitle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import a.h.j.i_2;
import app.film.core.base.log.LogUtil;
import app.film.core.common.util.CollectionUtils;
import app.film.core.common.util.ScreenUtil;
import app.film.core.ui.business.video.edit.preview.SubtitleItem;
import app.film.core.ui.business.video.edit.preview.ruler.OnSubtitleClickListener;
import app.film.core.ui.business.video.edit.preview.ruler.child.RulerChildView;
import app.film.core.ui.business.video.edit.preview.ruler.child.RulerData;
import app.film.core.ui.business.video.edit.preview.ruler.child.track.RulerAdapter;
import app.film.core.ui.business.video.edit.preview.ruler.child.track.RulerItem;

import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.ui.business.video.edit.layout.preview.VideoFramePreviewLayout;
import com.elsavia.film.ui.business.video.edit.layout.preview.ruler.RulerLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SubtitleRulerRecyclerView extends RecyclerView implements RulerChildView {
    private static final String TAG = SubtitleRulerRecyclerView.class.getSimpleName();

    private final RulerLinearLayoutManager layoutManager;
    private final RulerAdapter adapter;

    private final List<SubtitleEntity> subtitles = new ArrayList<>();
    private final List<RulerItem> rulerItems = new ArrayList<>();
    private RulerData rulerData;
    private ScaleGestureDetector scaleGestureDetector;
    private i_2 scrollGesture;
    private boolean needsSync = false;
    /**
     * Half the device screen width, read once at construction rather than from the view's own
     * width; syncScrollToTime converts it into the time span left of the centre line.
     */
    private final float halfScreenWidth = ScreenUtil.getScreenWidth(getContext()) / 2.0f;

    private OnSubtitleClickListener subtitleClickListener;

    public SubtitleRulerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SubtitleRulerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleRulerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new RulerLinearLayoutManager(context);
        adapter = new RulerAdapter(context);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        adapter.setOnSubtitleClickListener((showTag, subtitle, item) -> onSubtitleClicked(showTag, subtitle, item));
        // Every touch passes through dispatchTouch first; returning false from
        // onInterceptTouchEvent leaves the RecyclerView's own scrolling and the item clicks
        // working.
        addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                dispatchTouch(e);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.debug(TAG, "onScrollStateChanged->newState=" + newState);
                // A sync asked for while the list was moving is applied once it comes to rest, so
                // the list snaps to the play time that changed meanwhile.
                if (newState == SCROLL_STATE_IDLE && needsSync) {
                    //停止滑动且需要更新位置
                    syncScrollToTime();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollState = getScrollState();
                // The scroll-state check keeps onScrolled calls that arrive while idle, such as
                // those from syncScrollToTime's own scroll, from feeding back into the play time.
                if (scrollState != SCROLL_STATE_IDLE && rulerData != null) {
                    //在滑动状态且有数据时才计算时间
                    LogUtil.debug(TAG, "onScrolled->dx=" + dx);
                    ViewParent parent = getParent();
                    if (parent instanceof VideoFramePreviewLayout) {
                        VideoFramePreviewLayout videoPreviewLayout = (VideoFramePreviewLayout) parent;
                        //通过dx获取当前滑到的时间点
                        long newTimeOffset = rulerData.getTimeAtPosition(dx);
                        //加上当前时间，获取新的时间
                        long currentPlayTime = rulerData.getCurrentTime();
                        // Example: if getTimeAtPosition turns dx into 500 ms at a current time of
                        // 2000 ms, the result is 2500 ms; with a duration of 2300 ms the clamp
                        // below makes it 2300.
                        long newTime = currentPlayTime + newTimeOffset;
                        //确保时间为正数
                        newTime = Math.max(0, Math.min(rulerData.getDuration(), newTime));
                        // A zero offset, or a clamped time equal to the current one when scrolling
                        // past either end, leaves the parent untouched.
                        if (newTimeOffset != 0 && newTime != currentPlayTime) {
                            //当时间不一致才允许更新
                            videoPreviewLayout.stopFlingIfRunning();
                            videoPreviewLayout.updatePlayTime(newTime);
                        }
                    }
                }
            }
        });
    }

    private void onSubtitleClicked(boolean show, SubtitleEntity subtitleEntity, SubtitleItem item) {
        LogUtil.debug(TAG, "setOnSubtitleClickListener");
        if (subtitleClickListener != null) {
            subtitleClickListener.onClick(show, subtitleEntity, item);
        }
    }

    @Override
    public void syncScrollToTime() {
        // Without RulerData or items nothing happens, and the adapter time is not updated either.
        if (rulerData != null && !CollectionUtils.isEmpty(rulerItems)) {
            int scrollState = getScrollState();
            if (scrollState == SCROLL_STATE_IDLE) {
                //停止滑动才更新位置
                long currentTime = rulerData.getCurrentTime();
                // Time covered by half a screen width, which is the time left of the centre line
                // when the track is at time zero.
                long currentStartTime = rulerData.getTimeAtPosition(halfScreenWidth);
                int startPosition = adapter.getHeaderCount();
                int dataCount = rulerItems.size();
                int endPosition = startPosition + dataCount;
                float offset = 0f;
                // These defaults, the position after the last item and the last item's width, are
                // used only if the loop below finds no item reaching the current time.
                RulerItem endItem = rulerItems.get(dataCount - 1);
                float endItemWidth = rulerData.toPixels(endItem.getEndTime() - endItem.getStartTime());
                offset = endItemWidth;
                // When the current time lies within the first half screen, the list goes to
                // position 0, shifted left by the current time in pixels.
                if (currentTime <= currentStartTime) {
                    endPosition = 0;
                    //当前时间未超过起始时间点时不遍历条目
                    //使用负片偏移来移动到最左边
                    offset = -rulerData.toPixels(currentTime);
                } else {
                    currentStartTime += 0;
                    // Adds item durations to the half-screen time until the running end reaches
                    // the current time. Example: half screen 5000 ms, current 8000 ms, items of
                    // 2000 and 3000 ms: the sum is 7000 after the first and 10000 after the
                    // second, so the target is the second item, 1000 ms of it lies before the
                    // current time, and the offset is -toPixels(1000).
                    for (int index = 0; index < dataCount; index++) {
                        RulerItem item = rulerItems.get(index);
                        long itemDuration = item.getEndTime() - item.getStartTime();
                        currentStartTime += itemDuration;
                        if (currentStartTime >= currentTime) {
                            endPosition = startPosition + index;
                            long firstItemLeft = currentStartTime - currentTime;
                            long firstItemRemain = itemDuration - firstItemLeft;
                            offset = -rulerData.toPixels(firstItemRemain);
                            break;
                        }
                    }
                }

                //要滑到的位置position和偏移情况offset
                layoutManager.scrollToPositionWithOffset(endPosition, (int) offset);
                needsSync = false;
            } else {
                //不是停止状态，更新标识符，稍后再处理
                needsSync = true;
            }
            // The adapter gets the current time even when the scroll itself is deferred.
            adapter.updateTime(rulerData.getCurrentTime());
        }
    }

    @Override
    public void refresh() {
        //重新构建条目
        rebuildItems();
    }

    /**
     * Rebuilds the items so they tile 0..duration in order: a gap item (type 1) before any
     * subtitle that starts after the previous end, the subtitle item (type 2) with its times
     * clamped to the duration, and a trailing gap. Example: duration 10000 with subtitles
     * 1000-3000 and 5000-12000 gives gap 0-1000, subtitle 1000-3000, gap 3000-5000 and subtitle
     * 5000-10000, with no trailing gap.
     */
    private void rebuildItems() {
        if (rulerData == null) {
            return;
        }
        rulerItems.clear();
        long duration = rulerData.getDuration();
        long currentStartTime = 0;
        if (!CollectionUtils.isEmpty(subtitles)) {
            int size = subtitles.size();
            for (int index = 0; index < size; index++) {
                SubtitleEntity subtitle = subtitles.get(index);
                long left = Math.max(0, Math.min(subtitle.getStartTime(), duration));
                long right = Math.min(subtitle.getEndTime(), duration);
                // A subtitle starting at or before the previous end gets no gap item.
                if (left > currentStartTime) {
                    RulerItem gapItem = new RulerItem(null);
                    //1：空隙条目
                    gapItem.setType(1);
                    gapItem.setStartTime(currentStartTime);
                    gapItem.setEndTime(left);
                    gapItem.setWidth(rulerData.toPixels(left - currentStartTime));
                    rulerItems.add(gapItem);
                }
                RulerItem selectItem = new RulerItem(subtitle);
                //2：字幕条目
                selectItem.setType(2);
                selectItem.setContent(subtitle.getContent());
                selectItem.setTranslate(subtitle.getTranslate());
                selectItem.setStartTime(left);
                selectItem.setEndTime(right);
                selectItem.setWidth(rulerData.toPixels(right - left));
                rulerItems.add(selectItem);
                currentStartTime = right;
            }
        }
        //还剩下一些空隙的
        if (currentStartTime < duration) {
            RulerItem endItem = new RulerItem(null);
            endItem.setType(1);
            endItem.setStartTime(currentStartTime);
            endItem.setEndTime(duration);
            endItem.setWidth(rulerData.toPixels(duration - currentStartTime));
            rulerItems.add(endItem);
        }
        adapter.setItems(rulerItems);
        // Each rebuild also re-aligns the list with the current time.
        syncScrollToTime();
    }

    @Override
    public void setRulerData(RulerData rulerData) {
        // Only stores the data; the items are built on the next refresh or setSubtitles.
        this.rulerData = rulerData;
    }

    @Override
    public void setScaleGesture(ScaleGestureDetector scaleGestureDetector) {
        this.scaleGestureDetector = scaleGestureDetector;
    }

    @Override
    public void setScrollGesture(i_2 gestureListener) {
        this.scrollGesture = gestureListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSubtitleLanguageShowType(int languageShowType) {
        adapter.setLanguageShowType(languageShowType);
        adapter.notifyDataSetChanged();
    }

    public void setSubtitleStyle(SubtitleItem item) {
        adapter.setStyle(item);
    }

    public void setTranslateVisible(boolean show) {
        adapter.setTranslateVisible(show);
    }

    /**
     * Copies the entries into this view's own list, treats null as no subtitles, and rebuilds the
     * items at once.
     */
    public void setSubtitles(boolean isTranSubtitle, List<SubtitleEntity> subtitles) {
        adapter.setTranslateEnabled(isTranSubtitle);
        this.subtitles.clear();
        if (subtitles != null) {
            this.subtitles.addAll(subtitles);
        }
        rebuildItems();
    }

    /**
     * The scroll gesture gets an event only while no scale is in progress, so a pinch is not also
     * read as a scroll.
     */
    private void dispatchTouch(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            scrollGesture.a(event);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * 设置字幕点击事件监听器
     *
     * @param listener 字幕点击事件监听器
     */
    public void setOnSubtitleClickListener(OnSubtitleClickListener listener) {
        this.subtitleClickListener = listener;
    }
}
