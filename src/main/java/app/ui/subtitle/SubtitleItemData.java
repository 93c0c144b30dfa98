/*
 * Holds the mutable state of one subtitle ruler row: its time span, the bounds its edges may be
 * dragged to, its pixel width, its texts and a type code, next to the subtitle entity it belongs
 * to.
 */
package app.ui.subtitle;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;

public class SubtitleItemData {

    /**
     * Pixel width, written by SubtitleAdapter from rulerData.timeToPx of the span and rounded by
     * bindItem.
     */
    public float width;

    /**
     * Filled by SubtitleAdapter.updateHighlight from the neighbouring rows. onDrag treats 0 in
     * either limit as not yet computed.
     */
    public long startLimitTime;

    public long endLimitTime;

    public long startTime;

    public long endTime;

    /**
     * May be null, and applyItemTime then copies no times.
     */
    public final SubtitleEntity subtitle;

    public String originText;

    public String translateText;

    /**
     * Type 1 rows are drawn invisible and ignore taps. Type 2 rows are the neighbours that drag
     * limits are taken from.
     */
    public int itemType;

    public SubtitleItemData(SubtitleEntity subtitle) {
        this.subtitle = subtitle;
    }

    public long getEndLimitTime() {
        return endLimitTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getWidth() {
        return width;
    }

    public long getStartLimitTime() {
        return startLimitTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public SubtitleEntity getSubtitle() {
        return subtitle;
    }

    public String getOriginText() {
        return originText;
    }

    public String getTranslateText() {
        return translateText;
    }

    public int getItemType() {
        return itemType;
    }

    public void setEndLimitTime(long endLimitTime) {
        this.endLimitTime = endLimitTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setStartLimitTime(long startLimitTime) {
        this.startLimitTime = startLimitTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
