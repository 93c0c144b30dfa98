/*
 * Horizontal ruler strip of subtitle cells, with blank cells filling the gaps so that cell
 * durations run from zero to the ruler's total time. setSubtitles stores the entities and
 * rebuildSubtitleItems turns them into cells, then scrolls so the current time lines up with the
 * ruler. Touches are fed to scale and scroll gesture detectors supplied by the owner, and any
 * scroll that moves the list converts its pixel delta into time and pushes the new play time to a
 * parent FilmTimeRulerPreviewLayout. Subtitle taps from the adapter are forwarded to the
 * registered click listener.
 */
package com.elsavia.film.ui.business.films.edit.layout.preview.ruler.subtitle;

import app.util.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.DebugLog;
import ruler.RulerChildView;
import ruler.RulerData;
import app.ui.subtitle.SubtitleAdapter;
import app.ui.subtitle.SubtitleItemData;
import listeners.OnSubtitleClickListener;
import collection.CollectionUtils;
import util.ScreenUtils;
import androidx.core.view.GestureDetectorCompat;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.ui.business.films.edit.layout.preview.FilmTimeRulerPreviewLayout;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.RulerLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕刻度尺RecyclerView
 */
public class SubtitleRulerRecyclerView extends RecyclerView implements RulerChildView {

    private static final String TAG = SubtitleRulerRecyclerView.class.getSimpleName();
    /**
     * Source entities exactly as given to setSubtitles; subtitleItems is the derived cell list,
     * blanks included, that is handed to the adapter.
     */
    private final List<SubtitleEntity> subtitles = new ArrayList<>();
    private final List<SubtitleItemData> subtitleItems = new ArrayList<>();
    private final RulerLinearLayoutManager layoutManager;
    private final SubtitleAdapter adapter;
    /**
     * Set when an alignment request arrives during a scroll; the scroll listener retries the
     * alignment once the list becomes idle.
     */
    private boolean pendingScroll = false;
    /**
     * 一半屏幕宽度
     */
    private final float halfScreenWidth = ScreenUtils.getScreenWidth(getContext()) / 2f;
    private OnSubtitleClickListener subtitleClickListener;
    private RulerData rulerData;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetectorCompat scrollGesture;

    public SubtitleRulerRecyclerView(Context context) {
        this(context, null);
    }

    public SubtitleRulerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleRulerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new RulerLinearLayoutManager(context);
        adapter = new SubtitleAdapter(context);
        setLayoutManager(layoutManager);
        setAdapter(adapter);

        // Forwards adapter clicks to the outer listener set through setOnSubtitleClickListener.
        adapter.setOnSubtitleClickListener(new OnSubtitleClickListener() {
            @Override
            public void onSubtitleClick(boolean isTranslate, SubtitleEntity subtitle, String id) {
                DebugLog.infoWithTag("SubtitleViewGroup", "RectangleViewGroup,setOnSubtitleClickListener");
                if (subtitleClickListener != null) {
                    subtitleClickListener.onSubtitleClick(isTranslate, subtitle, id);
                }
            }

            @Override
            public void onTranslateClick(String translate) {
                subtitleClickListener.onTranslateClick(translate);
            }
        });


        // Sees each touch before the children do. On release, horizontal travel under 6 px is left
        // to the children so a tap reaches the cell; travel over 60 px is fed to the gestures and
        // the release is intercepted so the cell does not treat it as a click. Releases between 6
        // and 60 px reach neither branch and go to the children without touching the gesture
        // detectors.
        addOnItemTouchListener(new OnItemTouchListener() {
            private float downX, upX;
            private float downY, upY;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                }
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    upX = e.getX();
                    upY = e.getY();
                    // 横向位移过小，不拦截
                    if (Math.abs(downX - upX) < 6f) {
                        return false;
                    }
                    // 横向位移较大时交给手势处理并拦截
                    if (Math.abs(downX - upX) > 60f) {
                        handleTouch(e);
                        return true;
                    }
                } else {
                    // 其余事件交给手势处理
                    handleTouch(e);
                }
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
                DebugLog.infoWithTag(TAG, "onScrollStateChanged->newState=" + newState);
                // Runs an alignment that was deferred because it arrived mid-scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (pendingScroll) {
                        scrollToCurrentPosition();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Jumps made by scrollToPositionWithOffset are reported while the state is idle
                // and are skipped, so realigning to the current time does not feed back into the
                // play time.
                if (getScrollState() != SCROLL_STATE_IDLE && (rulerData != null)) {
                    DebugLog.infoWithTag(TAG, "onScrolled->dx=" + dx);

                    ViewParent parent = getParent();
                    if (parent instanceof FilmTimeRulerPreviewLayout) {
                        FilmTimeRulerPreviewLayout previewLayout = (FilmTimeRulerPreviewLayout) parent;

                        long addTime = rulerData.timeOfWidth(dx);
                        long currentTime = rulerData.getCurrentTime();
                        // Clamped to 0..totalTime. Example: currentTime 900 and a delta converting
                        // to -1500 give max(0, -600) = 0.
                        long playTime = Math.max(0L, Math.min(rulerData.getTotalTime(), currentTime + addTime));
                        // Skips the update when the delta converts to zero time or clamping leaves
                        // the time unchanged, such as scrolling further left while already at 0.
                        if (addTime != 0 && playTime != currentTime) {
                            previewLayout.stopPlaybackIfPlaying();
                            previewLayout.updatePlayTime(playTime);
                        }
                    }
                }
            }

        });

    }

    /**
     * Adds cell durations, starting from the time of half the screen width, until the running
     * total reaches currentTime, then scrolls that cell in with a negative offset equal to the
     * part of it already passed. When currentTime is not past that center time, it offsets from
     * position 0 by the whole current time instead. The last-cell defaults apply only if the loop
     * never reaches currentTime.
     */
    @Override
    public void scrollToCurrentPosition() {
        if (rulerData == null) {
            return;
        }
        if (CollectionUtils.isEmpty(subtitleItems)) {
            return;
        }
        // Deferred rather than dropped: the scroll listener consumes pendingScroll when the state
        // returns to idle.
        if (getScrollState() != SCROLL_STATE_IDLE) {
            pendingScroll = true;
            return;
        }

        long currentTime = rulerData.getCurrentTime();

        // 滚动到一半屏幕的时间
        long centerTime = rulerData.timeOfWidth(halfScreenWidth);

        // 跳过 adapter 开头的 itemOffset 个 item
        int itemOffset = adapter.getItemOffset();

        // 默认滚动到最后一项
        int position = itemOffset + subtitleItems.size();
        float offset;
        final int size = subtitleItems.size();
        // 取尾部项
        SubtitleItemData lastSubtitleItemData = subtitleItems.get(size - 1);
        // 默认偏移为尾部项的宽度
        offset = rulerData.toWidth(lastSubtitleItemData.getEndTime() - lastSubtitleItemData.getStartTime());

        // 当前时间大于中心点时间时，查找当前时间所在的项
        if (currentTime > centerTime) {
            long totalTime = centerTime;
            for (int i = 0; i < size; i++) {
                SubtitleItemData itemData = subtitleItems.get(i);
                // 叠加每一项的时间
                long duration = itemData.getEndTime() - itemData.getStartTime();
                totalTime += duration;
                if (totalTime >= currentTime) {
                    // 如果大于等于当前时间时，说明找到了
                    position = itemOffset + i;
                    // 如果 totalTime > currentTime，说明超出了当前项一部分，需要将其减去
                    offset = -rulerData.toWidth(duration - (totalTime - currentTime));
                    break;
                }
            }
        } else {
            // 从第一项开始，按当前时间偏移
            offset = -rulerData.toWidth(currentTime);
            position = 0;
        }

        layoutManager.scrollToPositionWithOffset(position, (int) offset);
        // Cleared only after a scroll is actually requested, so a deferred request survives the
        // early returns above.
        pendingScroll = false;
    }

    @Override
    public void rebuild() {
        rebuildSubtitleItems();
    }

    public RulerData getRulerData() {
        return rulerData;
    }

    /**
     * Walks the subtitles in list order, keeping endTime as the end of the previous subtitle, so
     * the result relies on the list being sorted by start time. Before each subtitle it adds a
     * blank type 1 cell covering any gap, or a zero-width blank when the subtitle starts exactly
     * where the previous one ended; an overlapping start gets no blank. Example: total 10000 with
     * subtitles 1000-3000 and 3000-4000 gives blank 0-1000, subtitle, blank 3000-3000, subtitle,
     * blank 4000-10000.
     */
    private void rebuildSubtitleItems() {
        if (rulerData == null) {
            return;
        }
        //第一帧一定从0开始
        subtitleItems.clear();

        long endTime = 0L;

        final long totalTime = rulerData.getTotalTime();

        if (!CollectionUtils.isEmpty(subtitles)) {
            SubtitleItemData subtitleItemData;
            for (SubtitleEntity subtitleModel : subtitles) {
                // The start is clamped to 0..totalTime and the end to at most totalTime, so items
                // never reach past the ruler.
                long subtitleStartTime = Math.max(0L, Math.min(subtitleModel.getStartTime(), totalTime));
                long subtitleEndTime = Math.min(subtitleModel.getEndTime(), totalTime);
                Logger.debug(SubtitleViewGroup.TAG, "-====subtitleModel.getContent():" + subtitleModel.getContent() + ",subtitleModel.getEndTime():"
                        + subtitleModel.getEndTime() + ",subtitleStartTime:" + subtitleStartTime + ",endTime:" + endTime);
                // A subtitle starting at 0 matches the initial endTime and so is preceded by a
                // zero-width blank.
                if (subtitleStartTime > endTime) {
                    // 填充空白字幕数据
                    subtitleItemData = new SubtitleItemData(null);
                    subtitleItemData.setItemType(1);
                    subtitleItemData.setStartTime(endTime);
                    subtitleItemData.setEndTime(subtitleStartTime);
                    subtitleItemData.setWidth(rulerData.toWidth(subtitleStartTime - endTime));
                    subtitleItems.add(subtitleItemData);
                } else if (subtitleStartTime == endTime) {
                    subtitleItemData = new SubtitleItemData(null);
                    subtitleItemData.setItemType(1);
                    subtitleItemData.setStartTime(subtitleStartTime);
                    subtitleItemData.setEndTime(subtitleStartTime);
                    subtitleItemData.setWidth(rulerData.toWidth(0F));
                    subtitleItems.add(subtitleItemData);
                }

                // 填充每条字幕
                subtitleItemData = new SubtitleItemData(subtitleModel);
                subtitleItemData.setItemType(2);
                subtitleItemData.setOriginText(subtitleModel.getContent());
                subtitleItemData.setTranslateText(subtitleModel.getTranslate());
                subtitleItemData.setStartTime(subtitleStartTime);
                subtitleItemData.setEndTime(subtitleEndTime);
                Logger.info("SubtitleRuler0510", "===subtitleEndTime:" + subtitleEndTime + ",subtitleStartTime:" + subtitleStartTime);

                subtitleItemData.setWidth(rulerData.toWidth(subtitleEndTime - subtitleStartTime));
                subtitleItems.add(subtitleItemData);

                endTime = subtitleEndTime;
            }
        }

        // With no subtitles, endTime stays 0, so a single blank cell covers the whole ruler.
        if (endTime < totalTime) {
            // 说明音频还有剩余部分未填充，填充空白字幕数据
            SubtitleItemData emptySubtitleItemData = new SubtitleItemData(null);
            emptySubtitleItemData.setItemType(1);
            emptySubtitleItemData.setStartTime(endTime);
            emptySubtitleItemData.setEndTime(totalTime);
            emptySubtitleItemData.setWidth(rulerData.toWidth(totalTime - endTime));
            subtitleItems.add(emptySubtitleItemData);
        } else if (endTime == totalTime) {
            SubtitleItemData emptySubtitleItemData = new SubtitleItemData(null);
            emptySubtitleItemData.setItemType(1);
            emptySubtitleItemData.setStartTime(totalTime);
            emptySubtitleItemData.setEndTime(totalTime);
            emptySubtitleItemData.setWidth(rulerData.toWidth(0F));
            subtitleItems.add(emptySubtitleItemData);
        }

        // The strip realigns after every rebuild because cell boundaries may have moved relative
        // to the current time.
        adapter.setItems(subtitleItems);

        scrollToCurrentPosition();
    }

    public void updateTime(long time, int checkedType) {
        adapter.switchCheckedItemAt(time,checkedType);
    }

    public void clearSelection() {
        adapter.syncCheckedFromRuler();
    }

    /**
     * A null list is treated as empty, which still produces a blank cell up to the total time once
     * ruler data is set.
     */
    public void setSubtitles(boolean isTranslateOpen, List<SubtitleEntity> subtitleList) {
        adapter.setTranslationEnabled(isTranslateOpen);
        subtitles.clear();
        if (subtitleList != null) {
            subtitles.addAll(subtitleList);
        }
        rebuildSubtitleItems();
    }

    /**
     * Does nothing until a scale detector is provided. Multi-pointer events feed the scale
     * detector, and while no scale is in progress each event also feeds the scroll gesture, so a
     * pinch suppresses scrolling.
     */
    private void handleTouch(MotionEvent ev) {
        if (scaleGestureDetector == null) {
            return;
        }

        if (ev.getPointerCount() > 1) {
            scaleGestureDetector.onTouchEvent(ev);
        }

        if (!scaleGestureDetector.isInProgress()) {
            scrollGesture.onTouchEvent(ev);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Gestures see the event first; RulerLinearLayoutManager refuses horizontal scrolling, so
     * RecyclerView's own handling does not move the list sideways.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener subtitleClickListener) {
        this.subtitleClickListener = subtitleClickListener;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
    }

    /**
     * Only stores the data; unlike the frame strip, nothing is rebuilt until setSubtitles or
     * rebuild is called.
     */
    @Override
    public void setRulerData(RulerData rulerData) {
        this.rulerData = rulerData;
    }

    @Override
    public void setScaleGesture(ScaleGestureDetector scaleGestureDetector) {
        this.scaleGestureDetector = scaleGestureDetector;
    }

    @Override
    public void setScrollGesture(GestureDetectorCompat scrollGestureDetector) {
        this.scrollGesture = scrollGestureDetector;
    }

    /**
     * Hands the edited subtitle to the parent preview layout and is ignored when the parent is of
     * any other type.
     */
    public void setSubtitleChanged(SubtitleEntity modifySubtitleEntity) {
        ViewParent parent = getParent();
        if (parent instanceof FilmTimeRulerPreviewLayout) {
            ((FilmTimeRulerPreviewLayout) parent).addSubtitle(modifySubtitleEntity);
        }

    }

    /**
     * The show type changes how every cell renders, so all items are rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSubtitleLanguageShowType(int showType) {
        adapter.setTranslationMode(showType);
        adapter.notifyDataSetChanged();
    }

}
