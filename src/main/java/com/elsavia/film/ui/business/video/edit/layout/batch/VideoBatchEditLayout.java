/*
 * Shows a subtitle list that follows video playback and can switch into a batch mode where
 * subtitles are selected and deleted. setSubtitleList copies the incoming data into subtitles, but
 * it refreshes the count, empty state and adapter only while the layout is visible; otherwise
 * setVisibility(VISIBLE) does it later. A playback time goes to the presenter, which answers
 * through setCurrentPlayPosition to highlight and scroll. A manual scroll reports the focused
 * subtitle through the listener instead. The programmaticScroll flag keeps these two paths apart.
 * Most methods use binding and adapter, so initView must have run first.
 */
package com.elsavia.film.ui.business.video.edit.layout.batch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.film.app.base.util.ViewUtil;
import com.film.app.ui.edit.batch.BatchEditPresenter;
import com.film.app.ui.edit.batch.BatchEditView;
import com.film.app.ui.edit.batch.SubtitleListAdapter;

import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseLinearLayout;
import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.databinding.LayoutVideoBatchEditBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoBatchEditLayout extends BaseLinearLayout<BatchEditView, BatchEditPresenter> implements BatchEditView {
    public LayoutVideoBatchEditBinding binding;
    public LinearLayoutManager layoutManager;

    /**
     * Local copy of the list shown in the adapter, so indexes here match adapter positions used
     * for highlighting and scroll focus.
     */
    public final List<SubtitleEntity> subtitles = new ArrayList();
    public SubtitleListAdapter adapter;

    /**
     * Set by setCurrentPlayPosition and cleared only by a touch down or move on the list. While it
     * is true, onScrolled ignores scrolling, so an automatic scroll is not reported back as a user
     * choice.
     */
    public boolean programmaticScroll = false;
    /**
     * Mirrors the adapter's selection. onDeleteClick passes this same list object to the listener,
     * not a copy.
     */
    public final List<SubtitleEntity> selectedSubtitles = new ArrayList();
    /**
     * May be null, so every call site checks it first.
     */
    public VideoBatchEditLayout.EditActionListener editListener;

    //是否进入批量编辑模式 false-浏览模式 true-编辑模式
    public boolean batchMode = false;

    public VideoBatchEditLayout(Context context) {
        super(context);
    }

    public VideoBatchEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoBatchEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_video_batch_edit;
    }

    @Override
    public BatchEditPresenter createPresenter() {
        return new VideoBatchEditPresenterImpl();
    }

    /**
     * 设置字幕数量
     */
    public final void updateSubtitleCount() {
        // Zero subtitles switches to the empty state. For example, 3 subtitles shows the list and
        // the label "（3）".
        int subtitleNumber = subtitles.size();
        updateEmptyState(subtitleNumber < 1);
        ViewUtil.setText(binding.tvSubtitleNumber, "（" + subtitleNumber + "）");
        adapter.setData(subtitles);
    }

    /**
     * Sets the progress flag before loading, so the refresh inside setSubtitleList already uses
     * it.
     */
    public void setSubtitleListAndState(boolean progress, List<SubtitleEntity> subtitleEntityList) {
        if (adapter != null) {
            adapter.setShowProgress(progress);
        }
        setSubtitleList(subtitleEntityList);
    }

    /**
     * @param subtitleEntities 全部字幕
     * @param selectedList     已选中字幕
     */
    public void setSubtitleListWithSelection(List<SubtitleEntity> subtitleEntities, List<SubtitleEntity> selectedList) {
        selectedSubtitles.clear();
        adapter.setSelectedList(selectedList);
        setSelectNumber(selectedSubtitles.size());
        setSubtitleList(subtitleEntities);

    }

    /**
     * 根据当前播放进度查找对应字幕，并更新高亮
     */
    public void updateCurrentPosition(long currentPosition) {
        // A copy is passed so the search, which the presenter runs asynchronously, is not affected
        // if subtitles is cleared or refilled meanwhile. The answer arrives later through
        // setCurrentPlayPosition.
        if (null != presenter) {
            ((BatchEditPresenter) presenter).findSubtitlePosition(new ArrayList<>(subtitles), currentPosition);
        }
    }

    @Override
    public void setCurrentPlayPosition(int position) {
        // A valid index highlights and scrolls to that item. Any other value, such as -1 when no
        // subtitle covers the time, clears the highlight. With a null layoutManager, a valid index
        // does nothing.
        if (position >= 0 && position < subtitles.size()) {
            if (null != layoutManager) {
                //根据索引位置和偏移值，滑到视图内固定位置
                programmaticScroll = true;
                adapter.setCurrentPosition(position);
                // The scroll is queued through adapter.post instead of run at once, after the
                // highlight has been set.
                adapter.post(() -> scrollToPosition(position));
            }
        } else {
            adapter.setCurrentPosition(-1);
        }
    }

    /**
     * 根据索引位置和偏移值(0像素表示显示在顶部)，滑到视图内固定位置。
     */
    private void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * 编辑回调响应
     */
    public interface EditActionListener {
        /**
         * Actions this class sends itself are 5 from the dismiss button, 6 for a manually focused
         * item and 7 with the selected list for deletion. Other actions are forwarded unchanged
         * from the adapter.
         */
        void onEditAction(int action, SubtitleEntity subtitleEntity, int currentPosition, List<SubtitleEntity> deleteList);
    }

    public void setEditClickListener(VideoBatchEditLayout.EditActionListener editListener) {
        this.editListener = editListener;
    }

    /**
     * 切换原文/译文语言展示
     */
    public void setSubtitleLanguageShowType(int index) {
        if (null != adapter) {
            adapter.setLanguageShowType(index);
        }
    }

    /**
     * 加载字幕数据
     */
    public void setSubtitleList(List<SubtitleEntity> subtitleData) {
        // A null list leaves subtitles empty, which shows the empty state on the next refresh.
        subtitles.clear();
        if (subtitleData != null) {
            subtitles.addAll(subtitleData);
        }
        // While hidden, only the data is stored. The refresh waits for setVisibility(VISIBLE).
        if (getVisibility() == View.VISIBLE) {
            updateSubtitleCount();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The superclass is called first, so the view is already visible when the refresh runs.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            updateSubtitleCount();
        }
    }


    @Override
    public void initView(View convertView) {
        binding = LayoutVideoBatchEditBinding.bind(convertView);
        layoutManager = new LinearLayoutManager(context);
        // Removing the item animator means highlight and selection changes redraw without animated
        // transitions.
        binding.rvSubtitle.setItemAnimator(null);
        binding.rvSubtitle.setLayoutManager(layoutManager);
        adapter = new SubtitleListAdapter();
        binding.rvSubtitle.setAdapter(adapter);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindListeners() {
        //单击事件
        ViewUtil.setOnClickListener(binding.tvSelectOpen,(v -> onSelectOpenClick(v)));
        ViewUtil.setOnClickListener(binding.tvCancel, (v -> onCancelClick(v)));
        ViewUtil.setOnClickListener(binding.tvDismiss, (v -> onDismissClick(v)));
        ViewUtil.setOnClickListener(binding.clDeleteParent, (v -> onDeleteClick(v)));
        ViewUtil.setIntervalClickListener(binding.tvChooseAll, 10L, (v -> {
            //全选及清空的操作
            onChooseAllClick(v);
        }));

        // Every selection change in the adapter replaces selectedSubtitles and updates the delete
        // label.
        adapter.setOnSelectChangeListener((selectItems) -> onSelectionChanged(selectItems));
        adapter.setOnEditActionListener((action, subtitleEntity, position, deleteList) -> {
            dispatchEditAction(action, subtitleEntity, position, deleteList);
        });

        // The listener returns false, so the list still handles the touch and scrolls normally.
        // Its only effect is to clear programmaticScroll.
        binding.rvSubtitle.setOnTouchListener((v, evn) -> onListTouch(v, evn));
        binding.rvSubtitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int curX, int curY) {
                super.onScrolled(recyclerView, curX, curY);
                // Calls with no movement, such as after a layout pass, are skipped.
                if (curX == 0 && curY == 0) {
                    return;
                }
                if (programmaticScroll) {
                    return;
                }
                if (layoutManager != null) {
                    // The focused item is the first fully visible one. If none is fully visible,
                    // for example because one item is taller than the list, the single partly
                    // visible item is used when first equals last. With first 3 and last 4 the
                    // result is -1, and nothing is reported.
                    int focusedPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (focusedPosition < 0) {
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        focusedPosition = firstVisible == lastVisible ? firstVisible : -1;
                    }
                    if (focusedPosition >= 0 && focusedPosition < subtitles.size()) {
                        adapter.setCurrentPosition(focusedPosition);
                        if (editListener != null) {
                            // Action 6 carries the focused subtitle and its index, with no delete
                            // list.
                            editListener.onEditAction(6, subtitles.get(focusedPosition), focusedPosition, null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 切换到批量删除模式
     */
    private void onSelectOpenClick(View v) {
        setBatchMode(true);
    }

    /**
     * 切换为列表浏览模式
     */
    private void onCancelClick(View v) {
        setBatchMode(false);
    }

    private void onDismissClick(View v) {
        if (editListener != null) {
            // Action 5 carries no subtitle, position -1 and no list.
            editListener.onEditAction(5, null, -1, null);
        }
    }

    /**
     * 删除所选中的字幕
     */
    private void onDeleteClick(View v) {
        // With nothing selected, a toast is shown instead of calling the listener.
        if (selectedSubtitles.size() > 0) {
            if (editListener != null) {
                editListener.onEditAction(7, null, -1, selectedSubtitles);
            }
        } else {
            showToast("请先选择需要删除的字幕");
        }
    }

    /**
     * 处理全选及清空的操作
     */
    private void onChooseAllClick(View v) {
        // The button's selected state is set by setSelectNumber when every subtitle is selected. A
        // click therefore toggles: with 5 of 5 selected it clears to 0, and with 2 of 5 it selects
        // all 5.
        boolean isSelectAll = binding.tvChooseAll.isSelected();
        selectedSubtitles.clear();
        if (isSelectAll) {
            setSelectNumber(0);
        } else {
            selectedSubtitles.addAll(subtitles);
            setSelectNumber(selectedSubtitles.size());
        }
        // The adapter receives the new state after the local list and label are already updated.
        adapter.selectAll(!isSelectAll);
    }

    /**
     * 字幕选中状态的切换
     *
     * @param selectItems 选中的字幕列表
     */
    private void onSelectionChanged(List<SubtitleEntity> selectItems) {
        selectedSubtitles.clear();
        selectedSubtitles.addAll(selectItems);
        setSelectNumber(selectedSubtitles.size());
    }

    /**
     * 基础分发字幕的操作
     *
     * @param action           操作
     * @param subtitleEntities 存在时表示当前所选
     * @param position         当前字幕位置
     * @param deleteList       需要删除的集合
     */
    private void dispatchEditAction(int action, SubtitleEntity
            subtitleEntities, int position, List<SubtitleEntity> deleteList) {
        if (editListener != null) {
            editListener.onEditAction(action, subtitleEntities, position, deleteList);
        }

    }

    // 用户按下或拖动列表时，清除程序滚动标记，恢复滚动联动
    private boolean onListTouch(View v, @SuppressLint("ClickableViewAccessibility") MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Pressing or dragging hands control back to the user, so the following scrolls are
            // reported again.
            programmaticScroll = false;
        }
        return false;
    }

    /**
     * 设置删除字幕数量
     *
     * @param selectNumber 选中字幕数量
     */
    private void setSelectNumber(int selectNumber) {
        ViewUtil.setText(binding.tvDelete, "删除（" + selectNumber + "）");
        if (selectNumber > 0) {
            binding.tvDelete.setTextColor(Color.parseColor("#ffff525e"));
        } else {
            binding.tvDelete.setTextColor(Color.parseColor("#7aff525e"));
        }
        // Marks the button as all-selected when the count equals the list size. With 0 subtitles
        // and 0 selected, this is also true.
        binding.tvChooseAll.setSelected(selectNumber == subtitles.size());
    }

    /**
     * 根据字幕是否为空切换显示状态
     *
     * @param isDelete true表示无字幕，显示空状态；false显示字幕列表
     */
    public final void updateEmptyState(boolean isDelete) {
        // The empty state hides every batch control and the select button, but keeps tvDismiss
        // visible.
        if (isDelete) {
            binding.rvSubtitle.setVisibility(GONE);
            binding.tvEmpty.setVisibility(VISIBLE);
            binding.clDeleteParent.setVisibility(GONE);
            binding.tvCancel.setVisibility(GONE);
            binding.tvChooseAll.setVisibility(GONE);
            binding.tvSelectOpen.setVisibility(GONE);
            binding.tvDismiss.setVisibility(VISIBLE);
        } else {
            binding.rvSubtitle.setVisibility(VISIBLE);
            // The non-empty branch reapplies the controls for the stored batchMode, so
            // setBatchMode must update that field.
            binding.tvEmpty.setVisibility(GONE);
            // 控件显示与批量模式一致，因为控件大部分与批量模式相反，因此与其保持一致，直接调用
            updateBatchControls(batchMode);
        }
    }

    /**
     * 批量操作控件调整
     */
    public final void updateBatchControls(boolean isBatch) {
        // Batch mode shows cancel, choose-all and delete and hides select and dismiss. Browse mode
        // shows the reverse.
        int mode = isBatch ? VISIBLE : GONE;//批量模式，选择全部，删除，取消
        binding.tvCancel.setVisibility(mode);
        binding.tvChooseAll.setVisibility(mode);
        binding.clDeleteParent.setVisibility(mode);

        mode = isBatch ? GONE : VISIBLE;//非批量模式，选择 完成
        binding.tvSelectOpen.setVisibility(mode);
        binding.tvDismiss.setVisibility(mode);
    }

    /**
     * 设置批量删除模式
     */
    public final void setBatchMode(boolean isBatch) {
        // The field is stored first so a later updateEmptyState restores the same set of controls.
        batchMode = isBatch;
        updateBatchControls(batchMode);
        adapter.setBatchMode(batchMode);
        // Leaving batch mode drops the selection and resets the delete label. Entering it keeps
        // whatever is selected.
        if (!batchMode) {
            selectedSubtitles.clear();
            setSelectNumber(selectedSubtitles.size());
        }
    }
}
