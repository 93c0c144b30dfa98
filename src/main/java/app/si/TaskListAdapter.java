/*
 * Recycler adapter for interpretation task records: it shows each task's name, time, mode and
 * status and lets the user select several at once. Outside select mode, taps become numeric events
 * for ItemClickListener: 1 for the more icon, 2 for a finished paid task, 3 for a failed task or
 * its error icon, and 4 for a finished unpaid task. In select mode, a tap toggles the item in
 * selectedItems, refreshes only that row through a payload, and tells AfterSelectListener.
 * setItems, addItems and setSelectAll also notify that listener.
 */
package app.si;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import util.DateFormatUtils;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse.TaskInfo;

import app.log.ToastUtils2;
import ui.ViewUtils;

import interpret.AudioStatusUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import adapter.BaseRecyclerAdapter;

public class TaskListAdapter extends BaseRecyclerAdapter<SITaskListResponse.TaskInfo> {

    /**
     * Membership goes by the items' equals through contains and remove; getSelectedItems hands out
     * this same live list.
     */
    public final List<SITaskListResponse.TaskInfo> selectedItems = new ArrayList<>();
    public final Context context;
    /**
     * Changed only through setSelectMode, which clears the selection each time the mode flips.
     */
    public boolean selectMode;
    public AfterSelectListener afterSelectListener;
    public ItemClickListener itemClickListener;

    public TaskListAdapter(Context context) {
        super(R.layout.film_si_item_task_list_adapter_list);
        this.context = context;
    }

    private void handleItemClick(TaskInfo item, int position, View view) {
        if (selectMode) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            // The payload string must match the one bindPayload checks, so that only the
            // select-state views rebind.
            refreshItem(position, "refreshItemSelectStatusPayload");
            notifyAfterSelect();
            return;
        }
        // Failure is checked before finish, so a task reported as both sends event 3. A task
        // neither failed nor finished only gets a toast saying the record is still being
        // generated.
        if (AudioStatusUtil.isFailed(item)) {
            dispatchClick(3, item, position);
        } else if (AudioStatusUtil.isFinished(item)) {
            if (AudioStatusUtil.isPaid(item)) {
                dispatchClick(2, item, position);
            } else {
                dispatchClick(4, item, position);
            }
        } else {
            ToastUtils2.show(view.getContext(), "同传记录生成中");
        }
    }

    private void handleErrorClick(TaskInfo item, int position, View view) {
        dispatchClick(3, item, position);
    }

    private void handleMoreClick(TaskInfo item, int position, View view) {
        dispatchClick(1, item, position);
    }

    public final void notifyAfterSelect() {
        if (afterSelectListener != null) {
            afterSelectListener.onSelectChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectAll(boolean checked) {
        selectedItems.clear();
        if (checked) {
            selectedItems.addAll(getData());
        }
        notifyDataSetChanged();
        notifyAfterSelect();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectMode(boolean enabled, boolean shouldReloadList) {
        // A call with the current mode returns early and keeps the selection. With
        // shouldReloadList false, visible rows keep their old select-mode views until rebound, and
        // no select listener is told here.
        if (enabled == selectMode) {
            return;
        }
        selectMode = enabled;
        selectedItems.clear();
        if (shouldReloadList) {
            notifyDataSetChanged();
        }
    }

    public final void dispatchClick(int eventType, TaskInfo item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(eventType, item, position);
        }
    }

    @Override
    public void bindItem(BaseRvHolder holder, TaskInfo item) {
        // Captured once at bind time; the click lambdas below use this value, which can go stale
        // if rows move without a rebind.
        int position = holder.getBindingAdapterPosition();
        bindSelectState(holder, item);

        long createTime = item.getCreateTime();
        boolean finished = AudioStatusUtil.isFinished(item);
        boolean successation = AudioStatusUtil.isPaid(item);
        boolean faceToFaceMode = AudioStatusUtil.isFaceToFace(item);
        // Name and time row are fully opaque only when the task is finished and paid, and 0.5
        // otherwise. The new tag is hidden once read, and the media-type label shows "面对面" only
        // for face-to-face tasks.
        holder.setTextOrNull(R.id.tv_task_name, item.getMediaName())
                .setAlphaOrNull(R.id.tv_task_name, finished && successation ? 1f : 0.5f)
                .setAlphaOrNull(R.id.ll_task_time_parent, !finished || !successation ? 0.5f : 1f)
                .setInvisibleOrNull(R.id.view_new_tag, item.isHaveRead())
                .setTextOrNull(R.id.tv_create_time, DateFormatUtils.format("MM月dd日 HH:mm:ss", createTime))
                .setTextOrNull(R.id.tv_media_type, faceToFaceMode ? "面对面" : "同声传译")
                .setVisibleOrNull(R.id.tv_media_type, faceToFaceMode);

        // The interval passed to setThrottledClick is 10 in select mode and 100 otherwise, so
        // quick toggling is held back less than opening a task.
        ViewUtils.setThrottledClick(holder.itemView,
                selectMode ? 10L : 100L,
                v -> handleItemClick(item, position, v));
        ViewUtils.setClickListener(holder.getViewOrNull(R.id.iv_task_error),
                v -> handleErrorClick(item, position, v));
        ViewUtils.setClickListener(holder.getViewOrNull(R.id.iv_more),
                v -> handleMoreClick(item, position, v));
    }

    @Override
    public void bindPayload(BaseRvHolder holder, TaskInfo item, @NonNull List<?> payloads) {
        // Only the first payload is examined; any other payload leaves the row unchanged.
        Object firstPayload = payloads.get(0);
        if ("refreshItemSelectStatusPayload".equals(String.valueOf(firstPayload))) {
            bindSelectState(holder, item);
        }
    }

    public List<SITaskListResponse.TaskInfo> getSelectedItems() {
        return selectedItems;
    }

    public final void bindSelectState(BaseRvHolder holder, TaskInfo item) {
        boolean finished = AudioStatusUtil.isFinished(item);
        boolean failed = AudioStatusUtil.isFailed(item);
        boolean successation = AudioStatusUtil.isPaid(item);
        boolean inPrecision = AudioStatusUtil.isInPrecision(item);
        boolean waiting = AudioStatusUtil.isTranslatingAudio(item.getAccurateStatus());
        long duration = item.getDuration();
        // Unfinished tasks show "00:00:00" whatever duration is stored.
        String durationText = finished ? AudioStatusUtil.formatDuration(duration) : "00:00:00";
        boolean showLoading = AudioStatusUtil.isLoading(item);

        // Example with selectMode false, finished and not loading: a paid task shows iv_more, and
        // an unpaid one shows the wait-payment block instead. In select mode these views, the
        // error icon, the loading icon and the status text are all hidden, and only iv_select
        // shows.
        holder.setVisibleOrNull(R.id.iv_select, selectMode)
                .setVisibleOrNull(R.id.iv_more, !selectMode && finished && !showLoading && successation)
                .setVisibleOrNull(R.id.ll_wait_payment_parent, !selectMode && finished && !showLoading && !successation)
                .setVisibleOrNull(R.id.iv_task_error, !selectMode && failed)
                .setTextOrNull(R.id.tv_task_duration, durationText)
                .setVisibleOrNull(R.id.iv_loading, !selectMode && showLoading)
                .setVisibleOrNull(R.id.tv_execute_status, !selectMode && successation && (inPrecision || waiting))
                .setSelectedOrNull(R.id.iv_select, selectedItems.contains(item));

        // The in-precision wording wins over the translating wording. The text is set whenever
        // the status view is shown.
        if (!selectMode && successation && (inPrecision || waiting)) {
            holder.setTextOrNull(R.id.tv_execute_status,
                    inPrecision ? context.getString(R.string.film_si_precision_item_status_in_precision)
                            : waiting ? context.getString(R.string.film_si_precision_translate_audio_is_going) : "");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void setItems(Collection<? extends SITaskListResponse.TaskInfo> items) {
        // The empty view is inflated once, on the first setItems, and kept after that.
        if (!hasEmptyView()) {
            setEmptyView(LayoutInflater.from(context).inflate(R.layout.film_si_layout_task_list_adapter_empty_view, null));
        }
        super.setItems(items);
        // Notified after the data changes so listeners can recount against the new list;
        // selectedItems itself is not cleared here.
        notifyAfterSelect();
    }

    @Override
    public void addItems(Collection<? extends SITaskListResponse.TaskInfo> items) {
        super.addItems(items);
        notifyAfterSelect();
    }

    public void setOnAfterItemSelectListener(AfterSelectListener afterSelectListener) {
        this.afterSelectListener = afterSelectListener;
    }

    public void setOnClickItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface AfterSelectListener {
        void onSelectChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int eventType, TaskInfo item, int position);
    }
}
