/*
 * Horizontal strip of thumbnail cells for one media file, laid out along a time ruler and driven
 * only from code: every touch is discarded, and the strip is positioned to match the ruler's
 * current time. setRulerData builds the cell list the first time data arrives, rebuild regenerates
 * it on demand, and each build ends by scrolling to the current time. The adapter is detached when
 * the view leaves the window and reattached, with a fresh scroll, when it returns.
 */
package com.elsavia.film.ui.business.films.edit.layout.preview.ruler.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collection.CollectionUtils;
import frames.FrameRulerAdapter;
import frames.ImageRequest;
import ruler.RulerChildView;
import ruler.RulerData;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FrameRulerRecyclerView extends RecyclerView implements RulerChildView {

    private static final String TAG = FrameRulerRecyclerView.class.getSimpleName();
    private final FrameRulerAdapter adapter;
    /**
     * 每帧的宽度
     */
    private final int unitWidth = RulerData.UNIT_WIDTH;
    private final int defaultUnit = RulerData.DEFAULT_UNIT;
    // 保存所有缩略图的位置信息
    private final List<ImageRequest> frames = new ArrayList<>();
    /**
     * Half the screen width in pixels, converted to a time by scrollToCurrentPosition to find how
     * far the ruler must run before cells start scrolling.
     */
    private final float halfScreenWidth = ScreenUtils.getScreenWidth(getContext()) / 2f;
    private RulerData rulerData;

    public FrameRulerRecyclerView(Context context) {
        this(context, null);
    }

    public FrameRulerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameRulerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new FrameRulerAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    @Override
    public void rebuild() {
        rebuildFrames();
    }

    /**
     * Does nothing without ruler data, without frames, or while a scroll is in progress; unlike
     * the subtitle strip, a request made mid-scroll is dropped rather than retried.
     */
    @Override
    public void scrollToCurrentPosition() {
        if (rulerData == null) {
            return;
        }

        if (CollectionUtils.isEmpty(frames)) {
            return;
        }

        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }

        long currentTime = rulerData.getCurrentTime();

        // 滚动到一半屏幕的时间
        long centerTime = rulerData.timeOfWidth(halfScreenWidth);

        // 跳过 adapter 开头的 itemOffset 个 item
        int itemOffset = adapter.getItemOffset();

        // 默认滚动到最后一项
        int position = itemOffset + frames.size();
        float offset;
        final int size = frames.size();
        // 取尾部项
        ImageRequest lastFrame = frames.get(size - 1);
        // 默认偏移为尾部项的宽度
        offset = rulerData.toWidth(lastFrame.getEndTime() - lastFrame.getStartTime());

        // 当前时间大于中心点时间时，查找当前时间所在的项
        if (currentTime > centerTime) {
            // Example: centerTime 5000, cells of 1000 each, currentTime 7300: the running total is
            // 6000 at i=0, 7000 at i=1 and 8000 at i=2, so position is itemOffset+2 and offset is
            // -toWidth(1000-(8000-7300)) = -toWidth(300).
            long totalTime = centerTime;
            for (int i = 0; i < size; i++) {
                ImageRequest frame = frames.get(i);
                // 叠加每一项的时间
                long duration = frame.getEndTime() - frame.getStartTime();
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
            // Position 0 is the first adapter item, not itemOffset, so the negative offset is
            // measured from the very start of the list.
            position = 0;
        }

        // The constructor installs a LinearLayoutManager, so this check passes unless another
        // manager is set later.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, (int) offset);
        }
    }

    /**
     * Cuts the total time into cells worth unitWidth pixels each at the current scale, shortening
     * the last cell so it ends exactly at totalTime. Example: unit 1000 and totalTime 2500 give
     * cells 0-1000, 1000-2000 and 2000-2500.
     */
    private void rebuildFrames() {
        if (rulerData == null) {
            return;
        }
        //第一帧一定从0开始
        frames.clear();
        // The cast truncates, so the time per cell is rounded down to a whole number.
        final long unit = (long) (unitWidth / rulerData.getScale());
        final long totalTime = rulerData.getTotalTime();
        final String input = rulerData.getMediaPath();
        float width;
        for (long cur = 0L; cur < totalTime; cur += unit) {
            long end = Math.min(cur + unit, totalTime);
            width = rulerData.toWidth(end - cur);
            ImageRequest frame = new ImageRequest(input, cur, end, width, defaultUnit);
            frames.add(frame);
        }
        adapter.setItems(frames);

        scrollToCurrentPosition();
    }

    /**
     * Returning false for every event means neither this view nor its children receive touches, so
     * the strip cannot be scrolled or tapped directly.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Restores the adapter removed in onDetachedFromWindow and realigns to the current time.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() == null) {
            setAdapter(adapter);
            scrollToCurrentPosition();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAdapter(null);
    }

    /**
     * Cells are built only when none exist yet; later calls just replace the reference and leave
     * the existing cells until rebuild is called.
     */
    @Override
    public void setRulerData(RulerData rulerData) {
        this.rulerData = rulerData;
        if (CollectionUtils.isEmpty(frames)) {
            rebuildFrames();
        }
    }

}
