/*
 * Shows a subtitle list for batch editing. It keeps its own copy of the subtitles, a selection
 * list and an edit-mode flag, and forwards each user action to one EditListener as a numeric type
 * plus a subtitle, an index and a list. The presenter finds the subtitle that covers a playback
 * time and calls back setCurrentPlayPosition, which highlights that row and scrolls to it; while
 * it does, the seeking flag mutes the scroll listener. setSubtitleList and setVisibility both lead
 * to refreshSubtitleView, but setSubtitleList only refreshes while the layout is visible.
 * initListener uses the binding and adapter that initView creates.
 */
package com.elsavia.film.ui.business.video.edit.batch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.film.app.base.util.ViewUtil;
import com.film.app.data.subtitle.SubtitleData;
import com.film.app.ui.business.video.edit.batch.IVideoBatchEditPresenter;
import com.film.app.ui.business.video.edit.batch.IVideoBatchEditView;
import com.film.app.ui.business.video.edit.batch.VideoBatchEditAdapter;

import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseLinearLayout;
import com.elsavia.film.databinding.LayoutVideoBatchEditBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoBatchEditLayout extends BaseLinearLayout<IVideoBatchEditView, IVideoBatchEditPresenter> implements IVideoBatchEditView {

    /**
     * Holds a copy of the shown subtitles that setSubtitleList replaces in full; the list's row
     * positions are used as indexes into it.
     */
    public final List<SubtitleData> subtitles = new ArrayList<>();
    public VideoBatchEditAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * True during a scroll started by code; the scroll listener ignores events then, and a touch
     * down or move on the list clears it.
     */
    public boolean seeking = false;
    public EditListener editListener;
    /**
     * Mirrors the adapter's selection, is refilled on each change and is cleared when edit mode
     * ends.
     */
    public final List<SubtitleData> selected = new ArrayList<>();
    public boolean editMode = false;

    public LayoutVideoBatchEditBinding binding;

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
    public void initView(View view) {
        binding = LayoutVideoBatchEditBinding.bind(view);
        layoutManager = new LinearLayoutManager(context);
        // With the item animator removed, changes to the highlight and selection redraw the rows
        // without animating them.
        binding.rvSubtitle.setItemAnimator(null);
        binding.rvSubtitle.setLayoutManager(layoutManager);
        adapter = new VideoBatchEditAdapter();
        binding.rvSubtitle.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        ViewUtil.setOnClickListener(binding.tvSelectOpen, (v) -> onSelectOpenClick(v));
        ViewUtil.setOnClickListener(binding.tvCancel, (v) -> onCancelClick(v));
        ViewUtil.setOnClickListener(binding.tvDismiss, (v) -> onDismissClick(v));
        ViewUtil.setOnClickListener(binding.clDeleteParent, (v) -> onDeleteClick(v));
        ViewUtil.setThrottledClickListener(binding.tvChooseAll, 10L, (v) -> onChooseAllClick(v));

        adapter.setOnSelectChangeListener((selected) -> onSelectChanged(selected));
        // Row edit events pass unchanged through dispatchEdit to editListener.
        adapter.setOnEditListener((type, subtitle, index, subtitles) -> dispatchEdit(type, subtitle, index, subtitles));

        binding.rvSubtitle.setOnTouchListener((v, event) -> onListTouch(v, event));
        binding.rvSubtitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (VideoBatchEditLayout.this.seeking) {
                    return;
                }

                if (layoutManager != null) {
                    // 滚动时以第一个完全可视的字幕为准，或者唯一可视的字幕
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position < 0) {
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        // If rows 3 and 4 are both partly visible and neither is complete,
                        // position becomes -1 and nothing is reported; if only row 3 shows, row 3
                        // is used.
                        position = (firstPosition == lastPosition) ? firstPosition : -1;
                    }
                    if (position >= 0 && position < subtitles.size()) {
                        adapter.setCurrentPosition(position);
                        if(editListener != null){
                            // Type 6 reports the subtitle that now leads the list, without a list
                            // argument.
                            editListener.onEdit(6, subtitles.get(position), position, null);
                        }
                    }
                }
            }
        });
    }


    private void onSelectOpenClick(View view) {
        setEditMode(true);
    }

    private void onCancelClick(View view) {
        setEditMode(false);
    }

    private void onDismissClick(View view) {
        if (editListener != null) {
            // Type 5 carries no subtitle and index -1.
            editListener.onEdit(5, null, -1, null);
        }
    }

    private void onDeleteClick(View view) {
        if (selected.size() <= 0) {
            showToast("请先选择需要删除的字幕");
            return;
        }

        if (editListener != null) {
            // Type 7 receives the selected field itself rather than a copy, so the receiver sees
            // any later change to it.
            editListener.onEdit(7, null, -1, selected);
        }
    }

    private void onChooseAllClick(View view) {
        // 全选/取消全选
        boolean select = !binding.tvChooseAll.isSelected();
        // Clearing first means choose-all never adds entries that are already selected twice.
        selected.clear();
        if (select) {
            selected.addAll(subtitles);
            setSelectNumber(selected.size());
        } else {
            setSelectNumber(0);
        }
        adapter.setAllSelected(select);
    }

    private void onSelectChanged(List<SubtitleData> selected) {
        this.selected.clear();
        this.selected.addAll(selected);
        // The local list is replaced in full instead of merged, so it always equals the adapter's
        // last report.
        setSelectNumber(this.selected.size());
    }

    private void dispatchEdit(int type, SubtitleData subtitle, int index, List<SubtitleData> subtitles) {
        if (editListener != null) {
            editListener.onEdit(type, subtitle, index, subtitles);
        }
    }

    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 用户手动滑动列表时，恢复滚动定位回调
            seeking = false;
        }
        // Returning false leaves the event to the RecyclerView, so the list still scrolls.
        return false;
    }

    /**
     * Shows the count in brackets, dims the delete text at zero, and marks choose-all as selected
     * when size equals the subtitle count. With 5 subtitles and 3 chosen it is unselected; with 0
     * subtitles and size 0 it reads as selected.
     */
    private void setSelectNumber(int size) {
        ViewUtil.setText(binding.tvDeleteNumber, "（" + size + "）");
        if (size > 0) {
            binding.tvDelete.setTextColor(Color.parseColor("#ffff525e"));
        } else {
            binding.tvDelete.setTextColor(Color.parseColor("#7aff525e"));
        }
        int count = subtitles.size();
        boolean selected = count == size;
        binding.tvChooseAll.setSelected(selected);
    }

    /**
     * When the list is empty, every edit control is hidden except dismiss, and the empty message
     * shows; otherwise the buttons follow the stored editMode.
     */
    public final void updateEmptyState(boolean empty) {
        if (empty) {
            binding.rvSubtitle.setVisibility(GONE);
            binding.tvEmpty.setVisibility(VISIBLE);
            binding.clDeleteParent.setVisibility(GONE);
            binding.tvCancel.setVisibility(GONE);
            binding.tvChooseAll.setVisibility(GONE);
            binding.tvSelectOpen.setVisibility(GONE);
            binding.tvDismiss.setVisibility(VISIBLE);
        } else {
            binding.rvSubtitle.setVisibility(VISIBLE);
            binding.tvEmpty.setVisibility(GONE);

            updateEditButtons(editMode);
        }
    }

    /**
     * Edit mode shows cancel, choose-all and delete and hides select-open and dismiss; the normal
     * mode does the reverse.
     */
    public final void updateEditButtons(boolean editMode) {
        int normalVisibility = editMode ? VISIBLE : GONE;
        binding.tvCancel.setVisibility(normalVisibility);
        binding.tvChooseAll.setVisibility(normalVisibility);
        binding.clDeleteParent.setVisibility(normalVisibility);
        binding.tvSelectOpen.setVisibility(editMode ? GONE : VISIBLE);
        binding.tvDismiss.setVisibility(editMode ? GONE : VISIBLE);
    }

    /**
     * Leaving edit mode drops the selection and resets the counter; entering it keeps whatever is
     * already selected.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        updateEditButtons(editMode);
        adapter.setEditMode(editMode);
        if (!editMode) {
            selected.clear();
            setSelectNumber(0);
        }
    }

    @Override
    public IVideoBatchEditPresenter createPresenter() {
        return new VideoBatchEditPresenterImpl();
    }

    /**
     * Needs the binding and adapter, so it must not run before initView. A count of 0 switches to
     * the empty state.
     */
    public final void refreshSubtitleView() {
        int count = subtitles.size();

        updateEmptyState(count < 1);

        ViewUtil.setText(binding.tvSubtitleNumber, "（" + count + "）");

        adapter.setSubtitleList(subtitles);
    }

    public void updateSubtitleList(boolean recogEdit, List<SubtitleData> subtitles) {
        // adapter is only assigned in initView, so the null check covers calls made before it; the
        // list is stored either way.
        if(adapter != null){
            adapter.setRecogEdit(recogEdit);
        }
        setSubtitleList(subtitles);
    }

    public void updateSubtitlesAndSelection(List<SubtitleData> subtitles, List<SubtitleData> selected) {
        // this.selected is emptied and the counter shows 0, even though the adapter is handed the
        // passed selection.
        this.selected.clear();
        adapter.setSelectedList(selected);
        setSelectNumber(0);
        setSubtitleList(subtitles);
    }

    /**
     * The lookup goes through the presenter, which answers through setCurrentPlayPosition; without
     * a presenter nothing happens.
     */
    public void requestSubtitleIndex(long time) {
        if(presenter != null){
            presenter.querySubtitleIndex(subtitles, time);
        }
    }

    /**
     * An index of -1, which the presenter sends when no subtitle covers the time, clears the
     * highlight.
     */
    @Override
    public void setCurrentPlayPosition(int currentPosition) {
        if (currentPosition < 0 || currentPosition >= subtitles.size()) {
            // 超出字幕范围时清除当前定位
            adapter.setCurrentPosition(-1);
            return;
        }

        if (layoutManager != null) {
            // 程序定位期间忽略滚动回调
            this.seeking = true;
            adapter.setCurrentPosition(currentPosition);
            // The scroll is handed to adapter.runAfterLayout instead of being run at once, and it
            // uses the captured index.
            adapter.runAfterLayout(() -> scrollToPosition(currentPosition));
        }
    }

    private void scrollToPosition(int position) {
        // An offset of 0 aligns the row's top with the top of the list.
        layoutManager.scrollToPositionWithOffset(position,0);
    }

    public void setEditClickListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setSubtitleList(List<SubtitleData> subtitles) {
        this.subtitles.clear();
        if (subtitles != null) {
            this.subtitles.addAll(subtitles);
        }

        // While the layout is hidden only the data is stored; a later setVisibility(VISIBLE)
        // renders it.
        if (getVisibility() == VISIBLE) {
            refreshSubtitleView();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Each call with VISIBLE refreshes, even when the layout was already visible.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            refreshSubtitleView();
        }
    }

    /**
     * This layout sends type 5 for dismiss, 6 for the scroll position and 7 for deleting the
     * selection; other types come from the adapter unchanged.
     */
    public interface EditListener {
        void onEdit(int type, SubtitleData subtitle, int number, List<SubtitleData> subtitles);
    }
}
