/*
 * Backs a RecyclerView list of subtitle rows for batch editing, in one of two modes chosen by
 * selectMode. In multi-select mode taps toggle entities in selectedItems and report the new set to
 * selectChangeListener. In normal mode one row, selectedPosition, is highlighted, and taps become
 * numbered edit actions sent to actionListener. Binding reads the shared flags (selectMode,
 * translateEnabled, displayMode, timeOffset, selectedPosition), so setters change that state and
 * then schedule refreshes. Refreshes go through postToRecycler, which needs
 * onAttachedToRecyclerView to have stored the list first; until then they are dropped.
 */
package com.elsavia.film.ui.business.films.edit.layout.batch;

import android.annotation.SuppressLint;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.MediaFileUtils;

import com.elsavia.film.R;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.databinding.ItemVideoBatchEditSubtitleAdapterBinding;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SubtitleBatchEditAdapter
        extends RecyclerView.Adapter<SubtitleBatchEditAdapter.SubtitleViewHolder> {
    /**
     * The adapter's own list; setItems clears and refills it, so later changes to the caller's
     * list do not reach it.
     */
    public final List<SubtitleEntity> items = new ArrayList<>();
    public SubtitleBatchEditLayout.EditListener actionListener;
    public RecyclerView recyclerView;
    /**
     * When true, rows show a checkbox instead of the delete icon, and taps toggle membership in
     * selectedItems.
     */
    public boolean selectMode;
    /**
     * Membership is decided by SubtitleEntity equality, not by position, so entries survive
     * reordering but not replacement by unequal objects.
     */
    public final Set<SubtitleEntity> selectedItems = new ArraySet<>();
    public SelectChangeListener selectChangeListener;
    public boolean translateEnabled = false;
    /**
     * Used only while translateEnabled is true: 0 shows original and translation, 1 only the
     * original, 2 only the translation.
     */
    public int displayMode = 0;
    public boolean timeOffset = false;
    /**
     * Index of the single highlighted row in normal mode; NO_POSITION means none is highlighted.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    @NonNull
    @Override
    public SubtitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_batch_edit_subtitle_adapter, parent, false);
        return new SubtitleViewHolder(itemView);
    }

    /**
     * 安全调度到 RecyclerView 主线程执行
     */
    public void postToRecycler(Runnable task) {
        // A null task is ignored, and with no attached RecyclerView the task is never run, so the
        // refresh it carries is skipped.
        if (task == null) return;
        if (recyclerView != null) {
            recyclerView.post(() -> runSafely(task));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<SubtitleEntity> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The notification is posted to the list's queue rather than run at once, so it runs after
        // the current frame's work.
        postToRecycler(this::notifyDataSetChanged);
    }

    public void setActionListener(SubtitleBatchEditLayout.EditListener listener) {
        this.actionListener = listener;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setTranslateOptions(boolean isTimeOffset, boolean isTranslateEnabled) {
        this.timeOffset = isTimeOffset;
        this.translateEnabled = isTranslateEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Checks against the current item count, e.g. with 5 items only 0 to 4 pass, and NO_POSITION
     * (-1) always fails.
     */
    public final boolean isValidPosition(int pos) {
        return pos >= 0 && pos < getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull SubtitleViewHolder holder, int position) {
        final SubtitleEntity entity = items.get(position);
        ItemVideoBatchEditSubtitleAdapterBinding binding = SubtitleViewHolder.getBinding(holder);
        View llItemParent = binding.llItemParent;
        ImageView ivDelete = binding.ivDelete;

        if (selectMode) {
            ivDelete.setVisibility(View.GONE);
            binding.ivSelect.setVisibility(View.VISIBLE);
            binding.ivSelect.setSelected(selectedItems.contains(entity));
        } else {
            binding.ivSelect.setVisibility(View.GONE);
            // 显示删除：单选
            if (position == selectedPosition) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
                // whether or not they are selected.
                ivDelete.setVisibility(View.INVISIBLE);
            }
        }

        // 时间轴
        ViewUtils.setText(binding.tvTime, MediaFileUtils.formatTime(entity.getStartTime(), timeOffset));
        // 正文
        ViewUtils.setText(binding.tvSubtitleContent, entity.getContent());
        // 译文
        ViewUtils.setText(binding.tvSubtitleTranslateContent, entity.getTranslate());

        // 未开启翻译：只显示正文
        if (!translateEnabled) {
            binding.tvSubtitleContent.setVisibility(View.VISIBLE);
            binding.tvSubtitleTranslateContent.setVisibility(View.GONE);
        } else {

            // Any displayMode other than 0, 1 or 2 leaves both visibilities as they were on this
            // reused view.
            if (displayMode == 0) {
                binding.tvSubtitleContent.setVisibility(View.VISIBLE);
                binding.tvSubtitleTranslateContent.setVisibility(View.VISIBLE);
            } else if (displayMode == 1) {
                binding.tvSubtitleContent.setVisibility(View.VISIBLE);
                binding.tvSubtitleTranslateContent.setVisibility(View.GONE);
            } else if (displayMode == 2) {
                binding.tvSubtitleContent.setVisibility(View.GONE);
                binding.tvSubtitleTranslateContent.setVisibility(View.VISIBLE);
            }
        }

        // Highlight and height rules depend on the list's measured height, so they are applied
        // only once the adapter is attached.
        if (recyclerView != null) {
            if (position == selectedPosition) {
                llItemParent.setBackgroundResource(R.drawable.background_solid_fff5f5f5_up_top_go);
                binding.tvSubtitleContent.setSelected(true);
                binding.tvSubtitleTranslateContent.setSelected(true);
            } else {
                llItemParent.setBackgroundResource(R.color.color_000000);
                binding.tvSubtitleContent.setSelected(false);
                binding.tvSubtitleTranslateContent.setSelected(false);
            }

            // The last row gets at least the list's own measured height; every other row is reset
            // to 0 because recycled views may still carry that height.
            if (position == getItemCount() - 1) {
                SubtitleViewHolder.getRoot(holder).setMinimumHeight(recyclerView.getMeasuredHeight());
            } else {
                SubtitleViewHolder.getRoot(holder).setMinimumHeight(0);
            }

            // Height is forced back to wrap content so the minimum height, not a fixed height,
            // controls how tall the row is.
            SubtitleViewHolder.getRoot(holder).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // —— 点击事件（防抖）——
        bindActions(binding, entity, position);
    }

    //—— 核心事件处理：根据模式选择合适动作 —— //
    public final void handleAction(int actionType, SubtitleEntity entity, int position) {
        // In select mode the action type is ignored: any tap on row, original or translation
        // toggles the entity.
        if (selectMode) {
            if (selectedItems.contains(entity)) {
                selectedItems.remove(entity);
            } else {
                selectedItems.add(entity);
            }
            postToRecycler(() -> refreshItem(position));
            if (selectChangeListener != null) {
                // The listener gets a new list holding the selected entities, not the live set.
                selectChangeListener.onSelectionChanged(new ArrayList<>(selectedItems));
            }
        } else {
            if (actionListener != null) {
                int finalAction;
                // Tapping an unselected row, original or translation always yields 2; on the
                // selected row the row tap yields nothing, the original yields 3 and the
                // translation 4. For example, tapping the translation of row 4 while
                // selectedPosition is 4 sends 4.
                if (actionType == 1) { // 点击行
                    if (position == selectedPosition) {
                        finalAction = -1;
                    } else {
                        finalAction = 2;
                    }
                } else if (actionType == 2) { // 点击正文
                    if (position == selectedPosition) {
                        finalAction = 3;
                    } else {
                        finalAction = 2;
                    }
                } else if (actionType == 3) { // 点击译文
                    if (position == selectedPosition) {
                        finalAction = 4;
                    } else {
                        finalAction = 2;
                    }
                } else {
                    finalAction = -1; // 无效动作
                }
                // Code -1 marks a tap with nothing to do and is never sent to the listener.
                if (finalAction != -1) {
                    actionListener.onEditAction(finalAction, entity, position, null);
                }
            }
        }

    }

    //—— 封装点击事件 —— //
    private void onDeleteClick(SubtitleEntity entity, int position, View view) {
        // Delete skips handleAction and always sends code 1; in select mode the icon is hidden, so
        // this fires only in normal mode.
        if (actionListener != null) {
            actionListener.onEditAction(1, entity, position, null);
        }
    }

    private void onItemClick(SubtitleEntity entity, int position, View view) {
        handleAction(1, entity, position);
    }

    private void onContentClick(SubtitleEntity entity, int position, View view) {
        handleAction(2, entity, position);
    }

    private void onTranslateClick(SubtitleEntity entity, int position, View view) {
        handleAction(3, entity, position);
    }

    // —— 公共方法：统一设置事件 —— //
    public final void bindActions(ItemVideoBatchEditSubtitleAdapterBinding binding, SubtitleEntity entity, int position) {
        // The row and delete icon use an interval of 100 and the two text views 20 when
        // registering their listeners.
        ViewUtils.setThrottledClickListener(binding.ivDelete, 100L, v ->
                onDeleteClick(entity, position, v)
        );
        ViewUtils.setThrottledClickListener(binding.llItemParent, 100L, v ->
                onItemClick(entity, position, v)
        );
        ViewUtils.setThrottledClickListener(binding.tvSubtitleContent, 20L, v ->
                onContentClick(entity, position, v)
        );
        ViewUtils.setThrottledClickListener(binding.tvSubtitleTranslateContent, 20L, v ->
                onTranslateClick(entity, position, v));
    }

    // 刷新 & 安全执行
    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Any exception from the task is caught and its stack trace printed, so a failed refresh does
     * not propagate from the posted callback.
     */
    public static void runSafely(Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置单选选中位置
     */
    public void setSelectedPosition(int newPos) {
        // Setting the same position does nothing; otherwise the old and new rows are each rebound,
        // e.g. moving from 3 to 7 refreshes rows 3 and 7.
        if (selectedPosition == newPos) return;
        final int old = selectedPosition;
        // Validity is checked against the item count at call time, so an old position beyond the
        // current list is not refreshed.
        if (isValidPosition(old)) {
            postToRecycler(() -> refreshDeselected(old));
        }
        selectedPosition = newPos;
        if (isValidPosition(newPos)) {
            postToRecycler(() -> refreshSelected(newPos));
        }
    }

    // 刷新单个条目
    private void refreshSelected(int position) {
        notifyItemChanged(position);
    }

    private void refreshDeselected(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for posting refreshes and for the last row's minimum height in onBindViewHolder.
        this.recyclerView = recyclerView;
    }

    public void setOnSelectChangeListener(SelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    // 全选/取消全选
    public void selectAll(boolean isAll) {
        // Select all copies every current item into the set; deselect all just empties it. Both
        // rebind the whole list.
        if (isAll) {
            selectedItems.clear();
            selectedItems.addAll(items);
        } else {
            selectedItems.clear();
        }
        postToRecycler(this::notifyDataSetChanged);
    }

    public void setSelectMode(boolean selectMode) {
        // Leaving select mode discards the selection; entering it keeps any existing selection.
        if (!selectMode) {
            selectedItems.clear();
        }
        this.selectMode = selectMode;
        postToRecycler(this::notifyDataSetChanged);
    }

    public void onItemsRemoved(List<SubtitleEntity> removedItems) {
        // 取消单选选中
        if (isValidPosition(selectedPosition)) {
            SubtitleEntity entity = items.get(selectedPosition);
            if (removedItems != null && removedItems.contains(entity)) {
                setSelectedPosition(RecyclerView.NO_POSITION);
            }
        }
        selectedItems.clear();
    }

    /**
     * The view binding is created once per holder, when the view is inflated, and reused on every
     * bind.
     */
    public static class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ItemVideoBatchEditSubtitleAdapterBinding binding;

        public SubtitleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            binding = ItemVideoBatchEditSubtitleAdapterBinding.bind(itemView);
        }

        public static ItemVideoBatchEditSubtitleAdapterBinding getBinding(SubtitleViewHolder holder) {
            return holder.binding;
        }

        public static View getRoot(SubtitleViewHolder holder) {
            return holder.itemView;
        }
    }

    /**
     * Receives the full selection after every toggle made in select mode.
     */
    public interface SelectChangeListener {
        void onSelectionChanged(List<SubtitleEntity> selected);
    }
}
