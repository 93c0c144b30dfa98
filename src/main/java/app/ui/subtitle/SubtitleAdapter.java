/*
 * Drives a horizontal ruler list of subtitle rows. bindItem sizes each row from its stored pixel
 * width, chooses which of the original and translated texts show, and puts the checked row in its
 * scalable state. A tap on a row's text, or a time from the ruler or a caller, picks a row, and
 * updateHighlight then moves the highlight and works out how far that row's edges may be dragged.
 * onDrag is this adapter's role as each row's SubtitleViewGroup listener: it turns a pixel drag
 * into time, moves the edge shared with a neighbour, resizes both views and copies the new times
 * into the subtitle entity. Selection lives in checkedIndex and highlightedIndex, both adapter
 * positions, and picks are reported through clickListener.
 */
package app.ui.subtitle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.subtitle.SubtitleRulerRecyclerView;
import com.elsavia.film.ui.business.films.edit.layout.preview.ruler.subtitle.SubtitleViewGroup;

import json.JsonUtils2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import ui.DensityUtils;
import util.ScreenUtils;
import ui.ViewUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import listeners.OnSubtitleClickListener;

import ruler.RulerData;

import java.util.List;

import adapter.BaseRecyclerAdapter;

public class SubtitleAdapter extends BaseRecyclerAdapter<SubtitleItemData> implements SubtitleDragListener {

    /**
     * When false, bindItem shows only the original text, whatever translationMode says. The
     * constructor sets it to true.
     */
    public boolean translationEnabled = false;

    /**
     * Receives the picks that notifyCheckedListener and onCheckedItemSwitch report.
     * notifyCheckedListener skips the call when this is null.
     */
    public OnSubtitleClickListener clickListener;
    // 翻译模式：0(原文译文都显示),1(显示原文).2(显示译文)
    public int translationMode = 0;


    /**
     * Adapter position of the row in the scalable state. -1234 is the starting value, which
     * bindItem never treats as checked. A time lookup that finds no row stores -1 here.
     */
    public int checkedIndex = -1234;
    /**
     * Row picked last by a tap or a time lookup. It is passed to updateHighlight as the previous
     * index on the next tap, and on a drag whose limits must be rebuilt.
     */
    public int highlightedIndex = -1;

    /**
     * Adds a spacer view before and after the rows, each half the screen width wide and 1 dp high.
     * findIndexAtTime adds getHeaderLayoutCount() so that its results are positions that count the
     * leading spacer.
     */
    public SubtitleAdapter(Context context) {
        super(R.layout.item_ruler_subtitle);
        setTranslationEnabled(true);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        View top = new View(context);
        top.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 2, DensityUtils.dp2px(1.0F)));
        addHeaderView(top, -1, LinearLayout.HORIZONTAL);
        View bottom = new View(context);
        bottom.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 2, DensityUtils.dp2px(1.0F)));
        addFooterView(bottom, -1, LinearLayout.HORIZONTAL);
    }

    /**
     * Returns null when there is no list, or when no holder sits at that layout position, as with
     * a row that is not laid out. Every caller then skips the view update. The holder is cast to
     * BaseViewHolder.
     */
    public static <T extends View> T findViewInItem(RecyclerView recyclerView, int position, int id) {
        if (recyclerView == null) {
            return null;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.getView(id);
    }

    @Override
    public void bindItem(BaseRvHolder holder, SubtitleItemData item) {
        View listRoot = holder.getViewOrNull(R.id.subtitle_item_root_view);
        SubtitleViewGroup subtitleViewGroup = holder.getView(R.id.subtitle_item_view_room);
        // The row's group learns its position and uses this adapter as its drag listener, so
        // onDrag receives that same position.
        subtitleViewGroup.setPosition(holder.getBindingAdapterPosition());
        subtitleViewGroup.setListener(this);

        // The width is the stored pixel width rounded to whole pixels, and the height wraps the
        // content.
        int width = Math.round(item.getWidth());
        if (listRoot != null) {
            ViewGroup.LayoutParams layoutParams = listRoot.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                listRoot.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            Logger.debug(SubtitleViewGroup.TAG, "条目:" + subtitleViewGroup.startTimeText.getText());
            // Type 1 rows are made INVISIBLE rather than GONE, so they still take their width on
            // the ruler. When listRoot is null, none of the visibility, text or highlight work
            // below runs.
            if (item.getItemType() == 1) {
                listRoot.setVisibility(View.INVISIBLE);
                subtitleViewGroup.setVisibility(View.INVISIBLE);
            } else {
                listRoot.setVisibility(View.VISIBLE);
                subtitleViewGroup.setVisibility(View.VISIBLE);
                final int currentPosition = holder.getBindingAdapterPosition();
                Logger.debug(SubtitleViewGroup.TAG, "相等吗,checkedIndex:" + checkedIndex + ",currentPosition:"
                        + currentPosition);

                subtitleViewGroup.startTimeText.setVisibility(View.VISIBLE);
                subtitleViewGroup.endTimeText.setVisibility(View.VISIBLE);
                subtitleViewGroup.startTimeText.setText(item.getOriginText());
                subtitleViewGroup.endTimeText.setText(item.getTranslateText());
                // 确保在初始状态下不设置高亮显示
                if (checkedIndex != -1234 && checkedIndex == currentPosition) {
                    subtitleViewGroup.setScalableStatus(true);
                } else {
                    Logger.debug(SubtitleViewGroup.TAG, "边框隐藏的条目====" + subtitleViewGroup.startTimeText.getText());
                    subtitleViewGroup.setScalableStatus(false);
                }
                // translationEnabled false wins over translationMode. A mode outside 0 to 2 leaves
                // both visibilities as the reused view last had them.
                if (!translationEnabled) {
                    Logger.info("SubtitleFunction", "不存在译文");
                    subtitleViewGroup.setOriginViewVisible(View.VISIBLE);
                    subtitleViewGroup.setTranslateViewVisible(View.GONE);
                } else if (translationMode == 0) {
                    subtitleViewGroup.setOriginViewVisible(View.VISIBLE);
                    subtitleViewGroup.setTranslateViewVisible(View.VISIBLE);
                } else if (translationMode == 1) {
                    Logger.info("SubtitleFunction", "不存在译文2");
                    subtitleViewGroup.setOriginViewVisible(View.VISIBLE);
                    subtitleViewGroup.setTranslateViewVisible(View.GONE);
                } else if (translationMode == 2) {
                    Logger.info("SubtitleFunction", "不存在原文========1");
                    subtitleViewGroup.setOriginViewVisible(View.GONE);
                    subtitleViewGroup.setTranslateViewVisible(View.VISIBLE);
                }
            }
        }
        // Click handlers are set even for type 1 rows and when listRoot is null; the handlers
        // themselves return early on type 1.
        ViewUtils.setOnClick(subtitleViewGroup.startTimeText, v -> onOriginTextClick(item, holder, v));
        ViewUtils.setOnClick(subtitleViewGroup.endTimeText, v -> onTranslateTextClick(item, holder, v));
    }

    /**
     * updateHighlight must receive the old highlightedIndex before it is replaced, so that the
     * previous row leaves the scalable state. The listener is then told about checkedIndex, which
     * updateHighlight moved to this row only if the tapped row's view was found.
     * onTranslateTextClick does the same with isTranslation true.
     */
    private void onOriginTextClick(SubtitleItemData itemData, BaseRvHolder holder, View view) {
        if (itemData.getItemType() == 1) {
            return;
        }
        updateHighlight(highlightedIndex, holder.getBindingAdapterPosition());
        if (holder.getBindingAdapterPosition() != highlightedIndex) {
            highlightedIndex = holder.getBindingAdapterPosition();
        }
        notifyCheckedListener(false);
    }

    private void onTranslateTextClick(SubtitleItemData itemData, BaseRvHolder holder, View view) {
        if (itemData.getItemType() == 1) {
            return;
        }
        updateHighlight(highlightedIndex, holder.getBindingAdapterPosition());
        if (holder.getBindingAdapterPosition() != highlightedIndex) {
            highlightedIndex = holder.getBindingAdapterPosition();
        }
        notifyCheckedListener(true);
    }

    /**
     * Handles a lookup made from the ruler time. Unlike a tap, it sets checkedIndex itself, so the
     * index holds even when the row's view is off screen. A -1 result is also stored in both
     * fields.
     */
    private void onSubtitleDisplayClick(int currentIndex) {
        Logger.debug(SubtitleViewGroup.TAG,
                "接收上面视频中的字幕块点击事件方法subtitleDisplayLayoutClickEvent,checkedIndex:" + checkedIndex
                        + ",currentIndex:" + currentIndex);
        updateHighlight(checkedIndex, currentIndex);
        checkedIndex = currentIndex;
        if (highlightedIndex != currentIndex) {
            highlightedIndex = currentIndex;
        }
        Logger.debug(SubtitleViewGroup.TAG, "方法subtitleDisplayLayoutClickEvent更新checkedIndex:" + checkedIndex);
    }

    /**
     * Runs the same selection steps, then reports the row. checkedType 1 calls onSubtitleClick,
     * with isTranslation true only in translationMode 2. checkedType 2 calls onSubtitleChecked,
     * and any other type reports nothing. A row without a subtitle returns quietly. An exception
     * inside the try, such as one from a null row or an unset clickListener, is logged and not
     * thrown.
     */
    private void onCheckedItemSwitch(int checkedType, int currentIndex) {
        Logger.debug(SubtitleViewGroup.TAG,
                "接收批量编辑字幕点击选中条目事件方法switchCheckedItem,checkedIndex:" + checkedIndex + ",currentIndex:"
                        + currentIndex);
        updateHighlight(checkedIndex, currentIndex);
        checkedIndex = currentIndex;
        if (highlightedIndex != currentIndex) {
            highlightedIndex = currentIndex;
        }
        Logger.debug(SubtitleViewGroup.TAG, "方法switchCheckedItem更新checkedIndex:" + checkedIndex);
        try {
            SubtitleItemData itemData = getItemOrNull(currentIndex);
            SubtitleEntity subtitle = itemData.getSubtitle();
            if (subtitle == null) {
                return;
            }
            String currentId = subtitle.getSid();
            if (checkedType == 1) {
                boolean isTranslation = translationMode == 2;
                clickListener.onSubtitleClick(isTranslation, subtitle, currentId);
            } else if (checkedType == 2) {
                clickListener.onSubtitleChecked(currentId);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Reports only when checkedIndex lies between 1 and getData().size() - 1. This range leaves
     * out the -1234 starting value and -1; with 5 rows, for example, it is 1 to 4.
     */
    public void notifyCheckedListener(boolean isTranslation) {
        if (checkedIndex <= 0 || checkedIndex >= getData().size()) {
            return;
        }
        SubtitleItemData itemData = getItemOrNull(checkedIndex);
        if (itemData == null) {
            return;
        }
        SubtitleEntity subtitle = itemData.getSubtitle();
        if (subtitle == null) {
            return;
        }
        String currentId = subtitle.getSid();
        Logger.debug(SubtitleViewGroup.TAG,
                "Adapter中执行设置当前的checkedId:" + currentId + ",content:" + subtitle.getContent());
        if (clickListener != null) {
            clickListener.onSubtitleClick(isTranslation, subtitle, currentId);
        }
    }

    /**
     * Returns the first row whose span holds the time, with the start inclusive and the end
     * exclusive, as getHeaderLayoutCount() plus its data index, or -1 if none. Example: rows
     * 0–1000 and 1000–2500 with a header count of 1, looking up time 1000. The first row fails
     * because 1000 is not below 1000, and the second matches at index 1, giving 2.
     */
    private Integer findIndexAtTime(long selectedTime) throws Exception {
        List<SubtitleItemData> datas = getData();
        for (SubtitleItemData data : datas) {
            if (selectedTime >= data.getStartTime() && selectedTime < data.getEndTime()) {
                return datas.indexOf(data) + getHeaderLayoutCount();
            }
        }
        return -1;
    }

    /**
     * The lookup subscribes and delivers on the main thread. The subscription is
     * registered through addDisposable.
     */
    public final void loadCheckedIndexAsync(long selectedTime, CheckedIndexCallback callback) {
        // A failing lookup is only logged, and the callback is then never called.
        addDisposable(Observable.fromCallable(() -> findIndexAtTime(selectedTime))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onIndexFound,
                        throwable -> Logger.debug(SubtitleViewGroup.TAG, "查找选中位置失败:" + throwable)));
    }

    /**
     * Looks up the row at the ruler's current time. The list must be a SubtitleRulerRecyclerView,
     * or the cast throws.
     */
    public void syncCheckedFromRuler() {
        loadCheckedIndexAsync(((SubtitleRulerRecyclerView) getRecyclerView()).getRulerData().getCurrentTime(),
                this::onSubtitleDisplayClick);
    }

    /**
     * checkedType is passed through to onCheckedItemSwitch, where it picks which listener method
     * runs.
     */
    public void switchCheckedItemAt(long selectedTime, int checkedType) {
        loadCheckedIndexAsync(selectedTime,
                newIndex -> onCheckedItemSwitch(checkedType, newIndex));
    }

    /**
     * Moves the highlight and fills in the current row's drag limits. The previous row leaves the
     * scalable state only if its index is 1 or more and its view is found. If the current row has
     * no item, the method stops there. If its view is not found, checkedIndex stays as it was but
     * the limits are still computed.
     */
    public final void updateHighlight(int previousIndex, int currentIndex) {
        Logger.debug(SubtitleViewGroup.TAG, "setViewHighlightStatus方法执行,lastHighlightPosition:" + previousIndex
                + ",currentHighlightPosition:" + currentIndex);
        // 判断lastPosition不能是0，0列表外部的position
        if (previousIndex >= 1) {
            SubtitleItemData lastData = getItemOrNull(previousIndex);
            if (lastData != null) {
                SubtitleViewGroup lastView = findViewInItem(getRecyclerView(), previousIndex,
                        R.id.subtitle_item_view_room);
                if (lastView != null) {
                    lastView.setScalableStatus(false);
                }
            }
        }

        SubtitleItemData currentData = getItemOrNull(currentIndex);
        if (currentData == null) {
            return;
        }

        SubtitleViewGroup currentView = findViewInItem(getRecyclerView(), currentIndex,
                R.id.subtitle_item_view_room);
        if (currentView != null) {
            currentView.setScalableStatus(true);
            Logger.debug(SubtitleViewGroup.TAG,
                    "setViewHighlightStatus方法执行,当前checkedIndex:" + checkedIndex + ",更新后的checkedIndex:"
                            + currentIndex);
            checkedIndex = currentIndex;
        }

        // The backward scan runs down to the header count and takes the end time of the nearest
        // type 2 row as the start limit. Example: a type 2 row ending at 2000 just before gives a
        // start limit of 2000. Reaching the header count without one gives 0. If currentIndex - 1
        // is already below the header count, the old limit stays.
        int adapterDataSize = getData().size();
        RulerData rulerData = ((SubtitleRulerRecyclerView) getRecyclerView()).getRulerData();
        // 查找前一个条目的位置
        for (int i = currentIndex - 1; i >= getHeaderLayoutCount(); i--) {
            SubtitleItemData data = getItemOrNull(i);
            if (data.getItemType() == 2) {
                // 如果当前条目不是第一条，它的起始限制时间是前一个条目的结束时间
                currentData.setStartLimitTime(data.getEndTime() + 0);
                break;
            } else if (i == getHeaderLayoutCount()) {
                // 如果当前条目是第一条，起始限制时间为0
                currentData.setStartLimitTime(0);
            }
        }

        // 查找后一个条目的位置
        for (int i = currentIndex + 1; i <= adapterDataSize; i++) {
            // 如果已到列表末尾，结束限制时间取标尺的总时长
            if (i == adapterDataSize) {
                // Reaching getData().size() without a type 2 row ends the range at the ruler's
                // total time. If currentIndex + 1 is already past the size, the loop never runs
                // and the old end limit stays.
                currentData.setEndLimitTime(rulerData.getTotalTime());
                break;
            } else {
                SubtitleItemData data = getItemOrNull(i);
                // The first type 2 row after the current one caps the end at its start time. For
                // example, a next row starting at 5000 gives an end limit of 5000.
                if (data.getItemType() == 2) {
                    // 如果当前条目不是最后一条，它的结束限制时间是后一个条目的开始时间
                    currentData.setEndLimitTime(data.getStartTime() - 0);
                    break;
                }
            }
        }
        Logger.debug(SubtitleViewGroup.TAG, "点击后，给点击条目设置StartLimitTime is:" + currentData.getStartLimitTime()
                + ",EndLimitTime:" + currentData.getEndLimitTime());
    }

    public void setTranslationEnabled(boolean translationEnabled) {
        this.translationEnabled = translationEnabled;
    }

    /**
     * The new mode applies to rows as they are next bound; nothing here rebinds the rows already
     * on screen.
     */
    public void setTranslationMode(int translationMode) {
        this.translationMode = translationMode;
    }


    /**
     * Copies the row's start and end into its subtitle, then tells the ruler view. The ruler is
     * told even when the subtitle is null, and then receives null.
     */
    public final void applyItemTime(SubtitleItemData itemData) {
        if (itemData.getSubtitle() != null) {
            itemData.getSubtitle().setStartTime(itemData.getStartTime());
            itemData.getSubtitle().setEndTime(itemData.getEndTime());
        } else {
            Logger.debug(SubtitleViewGroup.TAG, "异常的item，item的SubtitleModel为null");
        }
        ((SubtitleRulerRecyclerView) super.getRecyclerView()).setSubtitleChanged(itemData.getSubtitle());
    }

    // 更新UI已经更新时间以及同步进度
    @Override
    public boolean onDrag(float labelWidth, int distance, int position, int displayType) {
        // Returns true when the drag is refused or stops on a limit, and false only after applying
        // the full drag distance. A drag that snaps to a limit still changes the rows yet returns
        // true.
        SubtitleItemData itemData = getItemOrNull(position);
        if (itemData == null) {
            return true;
        }
        // A limit of 0 is read as not yet computed, so both limits are rebuilt here; that call
        // also moves the highlight from highlightedIndex to this row. A first row, whose start
        // limit is 0 by the rule in updateHighlight, goes through this on every drag call.
        if (itemData.getStartLimitTime() == 0 || itemData.getEndLimitTime() == 0) {
            Logger.debug(SubtitleViewGroup.TAG, "出现limit时间为0的情况");
            updateHighlight(highlightedIndex, position);
        }
        Logger.debug(SubtitleViewGroup.TAG, "itemData==========改变之前:" + JsonUtils2.toJson(itemData));
        // 获取标尺对象
        RulerData rulerData = ((SubtitleRulerRecyclerView) getRecyclerView()).getRulerData();
        // 错误的选中位置,return true
        if (position <= 0 || position >= getData().size()) {
            Logger.debug(SubtitleViewGroup.TAG, "错误的选中位置,位置信息异常,position=" + position);
            return true;
        }

        // distance is in pixels, and pxToTime turns it into a time shift. On the left edge, the
        // new start is floored at 0 and the previous row's new end is capped at the ruler's total
        // time.
        if (displayType == 1) {
            // 拖动左边框：调整当前条目的开始时间和前一条目的结束时间
            long startIntervalTime = Math.max(0L, itemData.getStartTime() + rulerData.pxToTime(distance));
            SubtitleItemData preData = getItemOrNull(position - 1);
            long preIntervalTime = Math.min(preData.getEndTime() + rulerData.pxToTime(distance),
                    rulerData.getTotalTime());

            RelativeLayout nowItem = findViewInItem(getRecyclerView(), position, R.id.subtitle_item_root_view);
            RelativeLayout preItem = findViewInItem(getRecyclerView(), position - 1, R.id.subtitle_item_root_view);

            // A rightward drag is refused when labelWidth is not positive, or when it would leave
            // this row shorter than 100.
            if (distance >= 0 && (labelWidth <= 0 || itemData.getEndTime() - startIntervalTime < 100)) {
                return true;
            }

            // 已到达起始限制时间，直接取限制值
            if (startIntervalTime <= itemData.getStartLimitTime() && distance <= 0) {
                // Snaps both shared edges to the start limit. Example: start 3000, start limit
                // 2800, and a leftward drag that pxToTime maps to -500 gives 2500. The start and
                // the previous row's end both become 2800, and both widths are recomputed from the
                // new spans.
                itemData.setStartTime(itemData.getStartLimitTime());
                itemData.setWidth(rulerData.timeToPx(itemData.getEndTime() - itemData.getStartTime()));
                preData.setEndTime(itemData.getStartLimitTime());
                preData.setWidth(rulerData.timeToPx(preData.getEndTime() - preData.getStartTime()));
                if (preItem != null) {
                    preItem.getLayoutParams().width = (int) preData.getWidth();
                    preItem.requestLayout(); // 请求重新布局
                }
                if (nowItem != null) {
                    nowItem.getLayoutParams().width = (int) itemData.getWidth();
                    nowItem.requestLayout(); // 请求重新布局
                }
                applyItemTime(itemData);
                return true;
            }

            // Otherwise the computed start and previous end are stored, each width is recomputed
            // from its new span, and each view is resized only if it is on screen.
            itemData.setStartTime(startIntervalTime);
            itemData.setWidth(rulerData.timeToPx(itemData.getEndTime() - startIntervalTime));
            preData.setEndTime(preIntervalTime);
            preData.setWidth(rulerData.timeToPx(preIntervalTime - preData.getStartTime()));

            // 更新UI的宽度
            if (preItem != null) {
                preItem.getLayoutParams().width = (int) preData.getWidth();
                preItem.requestLayout(); // 请求重新布局
            }
            if (nowItem != null) {
                nowItem.getLayoutParams().width = (int) itemData.getWidth();
                nowItem.requestLayout(); // 请求重新布局
            }
        } else {
            // 拖动右边框：调整当前条目的结束时间和后一条目的开始时间
            SubtitleItemData nextData = getItemOrNull(position + 1);
            // The right edge needs a following row; without one the drag is refused.
            if (nextData == null) {
                return true;
            }

            // The next row's start moves by the same time shift, floored at 0. Its remaining
            // length is also floored at 0 before it is turned into a width.
            long nextIntervalTime = Math.max(0L, nextData.getStartTime() + rulerData.pxToTime(distance));
            long endIntervalTime = Math.min(itemData.getEndTime() + rulerData.pxToTime(distance),
                    rulerData.getTotalTime());

            long nextDuration = Math.max(0L, nextData.getEndTime() - nextIntervalTime);

            // 更新UI宽度
            float nowWidth = rulerData.timeToPx(endIntervalTime - itemData.getStartTime());
            float afterNextWidth = rulerData.timeToPx(nextDuration);

            RelativeLayout nowItem = findViewInItem(getRecyclerView(), position, R.id.subtitle_item_root_view);
            RelativeLayout nextItem = findViewInItem(getRecyclerView(), position + 1, R.id.subtitle_item_root_view);

            // A leftward drag is refused when labelWidth is not positive, or when it would leave
            // this row 100 long or shorter.
            if (distance <= 0 && (labelWidth <= 0 || endIntervalTime - itemData.getStartTime() <= 100)) {
                return true;
            }

            // Times are written before the limit check, and the limit path overwrites them with
            // the limit value. An end limit of 0 counts as unset, so no snap happens then.
            itemData.setEndTime(endIntervalTime);
            nextData.setStartTime(nextIntervalTime);
            // 已到达结束限制时间，直接取限制值
            if (endIntervalTime >= itemData.getEndLimitTime() && itemData.getEndLimitTime() != 0 && distance >= 0) {
                itemData.setEndTime(itemData.getEndLimitTime());
                itemData.setWidth(rulerData.timeToPx(itemData.getEndTime() - itemData.getStartTime()));
                nextData.setStartTime(itemData.getEndLimitTime());
                nextData.setWidth(rulerData.timeToPx(nextData.getEndTime() - nextData.getStartTime()));

                // 更新UI的宽度
                if (nowItem != null) {
                    nowItem.getLayoutParams().width = (int) itemData.getWidth();
                    nowItem.requestLayout(); // 请求重新布局
                }
                if (nextItem != null) {
                    nextItem.getLayoutParams().width = (int) nextData.getWidth();
                    nextItem.requestLayout(); // 请求重新布局
                }
                applyItemTime(itemData);
                return true;
            }

            // The widths computed before the check are used only on this path.
            itemData.setWidth(nowWidth);
            nextData.setWidth(afterNextWidth);

            // 更新UI的宽度
            if (nowItem != null) {
                nowItem.getLayoutParams().width = (int) itemData.getWidth();
                nowItem.requestLayout(); // 请求重新布局
            }
            if (nextItem != null) {
                nextItem.getLayoutParams().width = (int) nextData.getWidth();
                nextItem.requestLayout(); // 请求重新布局
            }
        }
        // Only the dragged row's times are copied into its subtitle here. The neighbour's changed
        // time stays on its row data.
        applyItemTime(itemData);
        Logger.debug(SubtitleViewGroup.TAG, "itemData==========改变之后:" + JsonUtils2.toJson(itemData));
        return false;
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The row found for a time (adapter position, -1 for none). */
    public interface CheckedIndexCallback {
        void onIndexFound(int index);
    }
}
