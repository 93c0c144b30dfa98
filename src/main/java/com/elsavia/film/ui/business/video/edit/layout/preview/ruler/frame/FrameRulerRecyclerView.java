/*
 * Shows a horizontal strip of video frame cells whose widths follow the ruler scale, and keeps the
 * strip placed at the shared current time. buildFrames splits the duration into items, each worth
 * FRAME_WIDTH pixels of time. updateTime scrolls to the item that holds the current time, with a
 * negative offset into it. Touches are refused, so the strip moves only through updateTime.
 */
package com.elsavia.film.ui.business.video.edit.layout.preview.ruler.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.lib.base.util.CollectionUtils;
import app.shared.lib.base.util.ScreenUtil;
import app.shared.lib.common.log.LogUtil;
import app.shared.lib.ui.business.video.edit.layout.preview.ruler.RulerChildView;
import app.shared.lib.ui.business.video.edit.layout.preview.ruler.RulerData;
import app.shared.lib.ui.business.video.edit.layout.preview.ruler.frame.FrameAdapter;
import app.shared.lib.ui.business.video.edit.layout.preview.ruler.frame.FrameItem;

import java.util.ArrayList;
import java.util.List;

public class FrameRulerRecyclerView extends RecyclerView implements RulerChildView {
    public static final String TAG = FrameRulerRecyclerView.class.getSimpleName();

    public final int frameWidth = RulerData.FRAME_WIDTH;
    public final int frameHeight = RulerData.FRAME_HEIGHT;

    public final FrameAdapter frameAdapter;

    public RulerData rulerData;

    public final List<FrameItem> frameItems = new ArrayList<>();

    /**
     * Half the screen width in pixels; updateTime converts it to the time span treated as lying
     * before the first frame.
     */
    public final float halfScreenWidth = ScreenUtil.getScreenWidth(getContext()) / 2f;

    public FrameRulerRecyclerView(Context context) {
        this(context, null);
    }

    public FrameRulerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameRulerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameAdapter = new FrameAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(frameAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false means no touch reaches this list or its items, and the event is not
        // consumed here.
        return false;
    }

    @Override
    public void setRulerData(RulerData data) {
        rulerData = data;
        if (CollectionUtils.isEmpty(frameItems)) {
            buildFrames();
        }
    }

    @Override
    public void updateTime() {

        if (rulerData == null) {
            return;
        }

        int scrollState = getScrollState();
        // Positioning is skipped while the list is scrolling.
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }

        long playTimeMS = rulerData.getCurrentTime();
        long headViewTimeMS = rulerData.pxToTime(halfScreenWidth);

        // 未找到对应帧时，默认定位到最后一帧之后
        int findPosition = frameAdapter.getHeaderLayoutCount() + frameItems.size();
        float offsetX = 0;
        if (!frameItems.isEmpty()) {
            FrameItem lastItem = frameItems.get(frameItems.size() - 1);
            offsetX = rulerData.timeToPx(lastItem.getEndTime() - lastItem.getStartTime());
        }
        long findTimeMS = 0;

        // Adds frame spans to the head span until the current time is covered. With a 1000 ms
        // head, 500 ms frames and a play time of 1700 ms, the totals are 1500 and then 2000, so
        // the target is header plus 1 and the offset is minus timeToPx(200). When the play time
        // does not pass the head span, position 0 is shifted left by the play time in pixels.
        if (playTimeMS > headViewTimeMS) {

            findTimeMS = 0 + headViewTimeMS;

            for (int i = 0; i < frameItems.size(); i++) {
                FrameItem frameItem = frameItems.get(i);
                long frameTimeMS = frameItem.getEndTime() - frameItem.getStartTime();
                findTimeMS += frameTimeMS;

                if (findTimeMS >= playTimeMS) {
                    findPosition = frameAdapter.getHeaderLayoutCount() + i;
                    long needTimeMS = (frameTimeMS - (findTimeMS - playTimeMS));
                    float needSpacePX = rulerData.timeToPx(needTimeMS);
                    offsetX = -needSpacePX;
                    break;
                }
            }
        } else {

            offsetX = -rulerData.timeToPx(playTimeMS);
            findPosition = 0;
        }

        LogUtil.d(TAG, "onUpdateTime->playTimeMS=" + playTimeMS + ",headViewTimeMS=" + headViewTimeMS +
                ",findTimeMS=" + findTimeMS + ",findPosition=" + findPosition + ",offsetX=" + offsetX);

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(findPosition, (int) offsetX);
        }
    }

    @Override
    public void onScaleChanged() {
        buildFrames();
    }

    /**
     * frameTimeMS is FRAME_WIDTH divided by pixels per ms, truncated. At 100 px and 0.05 px/ms it
     * is 2000 ms, so a 4500 ms duration gives 0 to 2000, 2000 to 4000 and a narrower 4000 to 4500.
     * A zero duration yields no items. The loop advances only while frameTimeMS is at least 1.
     */
    public final void buildFrames() {

        if (rulerData == null) {
            return;
        }

        frameItems.clear();

        long frameTimeMS = (long) (frameWidth / rulerData.getPixelsPerMs());
        long totalDurationMS = rulerData.getDuration();

        String data = rulerData.getFilePath();

        for (long i = 0; i < totalDurationMS; ) {

            long startTimeMS = i;
            long endTimeMS = Math.min(i + frameTimeMS, totalDurationMS);
            float frameWidthPX = rulerData.timeToPx(endTimeMS - startTimeMS);

            FrameItem frameItem = new FrameItem(data, startTimeMS, endTimeMS, frameWidthPX, frameHeight);

            frameItems.add(frameItem);

            i = endTimeMS;
        }

        frameAdapter.setItems(frameItems);
        // Positions the strip again, since the new item widths move where the current time falls.
        updateTime();
    }
}
