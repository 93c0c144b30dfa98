/*
 * Shows a subtitle list for batch editing, switches between a browse mode and an edit mode with
 * selection, and forwards user actions to an EditActionListener as integer action codes.
 * setSubtitleList copies the list into subtitles, and refreshState pushes it to the adapter only
 * while the view is visible. locateSubtitle asks the presenter for the subtitle at a playback
 * time, and the answer comes back through setCurrentPlayPosition, which highlights and scrolls.
 * User scrolling reports the top row back to the listener unless ignoreScroll is set. subtitles,
 * selectedItems and editMode are shared by all of these paths.
 */
package com.elsavia.film.ui.video_edit.batch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseLinearLayout;
import com.elsavia.film.common.util.ViewUtils;
import com.elsavia.film.data.model.SubtitleBean;
import com.elsavia.film.databinding.VideoBatchEditBinding;
import com.elsavia.film.module.videoedit.batch.VideoBatchEditPresenter;
import com.elsavia.film.module.videoedit.batch.VideoBatchEditView;
import com.elsavia.film.module.videoedit.batch.SubtitleBatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoBatchEditLayout extends BaseLinearLayout<VideoBatchEditView, VideoBatchEditPresenter>
        implements VideoBatchEditView {

    public VideoBatchEditBinding binding;
    public LinearLayoutManager layoutManager;
    /**
     * Owned copy of the displayed subtitles, refilled in place by setSubtitleList; scroll
     * callbacks and setCurrentPlayPosition check their indexes against it.
     */
    public final List<SubtitleBean> subtitles = new ArrayList<>();
    public SubtitleBatchAdapter adapter;
    /**
     * Set by setCurrentPlayPosition and cleared by the next touch down or move. While it is true,
     * onScrolled reports nothing, so a scroll made by the code is not echoed back to the listener.
     */
    public boolean ignoreScroll = false;
    /**
     * Mirrors the adapter's selection. The delete action passes this same list to the listener,
     * not a copy.
     */
    public final List<SubtitleBean> selectedItems = new ArrayList<>();
    public EditActionListener listener;
    /**
     * Remembered so that setEmptyState can restore the matching tool buttons when a list becomes
     * non-empty again.
     */
    public boolean editMode = false;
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
        return R.layout.video_batch_edit;
    }

    @Override
    public void initViews(View root) {
        binding = VideoBatchEditBinding.bind(root);
        layoutManager = new LinearLayoutManager(context);
        // With no item animator, highlight and selection changes redraw rows without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SubtitleBatchAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public VideoBatchEditPresenter createPresenter() {
        return new VideoBatchEditPresenterImpl();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindListeners() {
        ViewUtils.setOnClick(binding.btnEdit, it -> onEditClick(it));
        ViewUtils.setOnClick(binding.btnCancel, it -> onCancelClick(it));
        ViewUtils.setOnClick(binding.btnAction, it -> onToolAction(it));
        ViewUtils.setOnClick(binding.layoutDelete, it -> onDeleteClick(it));
        ViewUtils.setOnIntervalClick(binding.btnSelectAll, 10, it -> onSelectAllClick(it));

        adapter.setOnSelectChangeListener(paths -> updateSelection(paths));
        // The adapter's four callback arguments are forwarded in order as action, subtitle,
        // position and selections.
        adapter.setOnEditListener((position, subtitle, dur, keepPath) -> dispatchEdit(position, subtitle, dur, keepPath));

        // The handler returns false, so the RecyclerView still scrolls normally; the handler only
        // re-enables scroll reporting.
        binding.recyclerView.setOnTouchListener((v, event) -> onListTouch(v, event));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isIgnoreScroll()) {
                    return;
                }
                if (getLayoutManager() == null) {
                    return;
                }
                // Use the first fully visible row; fall back to a single partly visible row
                int first = getLayoutManager().findFirstCompletelyVisibleItemPosition();
                // Example: no row is fully visible, and rows 3 and 4 are each partly shown. first
                // becomes 3, last is 4, so first is reset to -1 and nothing is reported.
                if (first < 0) {
                    first = getLayoutManager().findFirstVisibleItemPosition();
                    if (first != getLayoutManager().findLastVisibleItemPosition()) {
                        first = -1;
                    }
                }
                // This also covers an empty list, where the positions come back as -1.
                if (first < 0 || first >= getSubtitles().size()) {
                    return;
                }
                getAdapter().setCurrentPosition(first);
                if (getListener() != null) {
                    // The visible row's subtitle and index go out with action 6; selections is
                    // null here.
                    getListener().onEditAction(6,
                            getSubtitles().get(first), first, null);
                }
            }
        });
    }

    private boolean isIgnoreScroll() {
        return ignoreScroll;
    }

    private LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    private List<SubtitleBean> getSubtitles() {
        return subtitles;
    }

    private SubtitleBatchAdapter getAdapter() {
        return adapter;
    }

    private EditActionListener getListener() {
        return listener;
    }

    private void onEditClick(View v) {
        setEditMode(true);
    }

    private void onCancelClick(View v) {
        setEditMode(false);
    }

    private void onToolAction(View v) {
        if (listener != null) {
            // The tool button sends action 5 with no subtitle and position -1.
            listener.onEditAction(5, null, -1, null);
        }
    }

    private void onDeleteClick(View v) {
        // Without a selection, only a toast is shown and the listener is not called.
        if (selectedItems.size() <= 0) {
            showToast("请先选择需要删除的字幕");
            return;
        }
        if (listener != null) {
            listener.onEditAction(7, null, -1, selectedItems);
        }
    }

    private void onSelectAllClick(View v) {
        // The button's selected state is set by setSelectNumber when the count equals the list
        // size. Example: with 4 of 4 selected, a click clears everything and shows 0. Otherwise
        // every subtitle is selected.
        boolean isCancel = binding.btnSelectAll.isSelected();
        selectedItems.clear();
        if (isCancel) {
            setSelectNumber(0);
        } else {
            selectedItems.addAll(subtitles);
            setSelectNumber(selectedItems.size());
        }
        adapter.selectAll(!isCancel);
    }

    public void showSubtitles(boolean orientation, List<SubtitleBean> subtitles) {
        // adapter is still null before initViews has run; in that case only the list is stored.
        if (adapter != null) {
            adapter.setLandscape(orientation);
        }
        setSubtitleList(subtitles);
    }

    public void resetSelection(List<SubtitleBean> subtitles, List<SubtitleBean> selections) {
        selectedItems.clear();
        adapter.setSelectedList(selections);
        setSelectNumber(0);
        setSubtitleList(subtitles);
    }

    public void locateSubtitle(long progress) {
        if (presenter != null) {
            // A copy is searched, so later changes to subtitles do not affect the search in
            // progress.
            presenter.findSubtitleIndex(new ArrayList<>(subtitles), progress);
        }
    }

    private void updateSelection(List<SubtitleBean> selections) {
        selectedItems.clear();
        selectedItems.addAll(selections);
        setSelectNumber(selectedItems.size());
    }

    private boolean onListTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            ignoreScroll = false;
        }
        return false;
    }

    private void dispatchEdit(int action, SubtitleBean subtitleBean, int position, List<SubtitleBean> selections) {
        if (listener != null) {
            listener.onEditAction(action, subtitleBean, position, selections);
        }
    }

    private void setSelectNumber(int number) {
        // Shows the count in full-width parentheses, e.g. "（3）". The delete label uses the opaque
        // colour when something is selected and a lower-alpha form of the same colour otherwise.
        ViewUtils.setText(binding.tvSelectNumber, "（" + number + "）");
        if (number > 0) {
            binding.tvDelete.setTextColor(Color.parseColor("#ffff525e"));
        } else {
            binding.tvDelete.setTextColor(Color.parseColor("#7aff525e"));
        }
        // With an empty list, a count of 0 also marks the select-all button.
        binding.btnSelectAll.setSelected(number == subtitles.size());
    }

    public final void refreshState() {
        int count = subtitles.size();
        // Fewer than one subtitle switches to the empty view; the total counter and the adapter
        // data are refreshed either way.
        setEmptyState(count < 1);
        ViewUtils.setText(binding.tvTotalNumber, "（" + count + "）");
        adapter.setData(subtitles);
    }

    public final void setEmptyState(boolean empty) {
        // When the list is empty, every edit tool is hidden and only the action button stays,
        // whatever editMode holds.
        if (empty) {
            binding.recyclerView.setVisibility(GONE);
            binding.emptyView.setVisibility(VISIBLE);
            binding.layoutDelete.setVisibility(View.GONE);
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnSelectAll.setVisibility(View.GONE);
            binding.btnEdit.setVisibility(GONE);
            binding.btnAction.setVisibility(VISIBLE);
        } else {
            binding.recyclerView.setVisibility(VISIBLE);
            binding.emptyView.setVisibility(GONE);
            setToolsVisible(editMode);
        }
    }

    public final void setToolsVisible(boolean editable) {
        // Edit mode shows cancel, select-all and delete, and hides edit and action; browse mode
        // does the reverse.
        int visibility = editable ? VISIBLE : GONE;
        binding.btnCancel.setVisibility(visibility);
        binding.btnSelectAll.setVisibility(visibility);
        binding.layoutDelete.setVisibility(visibility);
        binding.btnEdit.setVisibility(editable ? GONE : VISIBLE);
        binding.btnAction.setVisibility(editable ? GONE : VISIBLE);
    }

    public final void setEditMode(boolean edit) {
        editMode = edit;
        setToolsVisible(edit);
        adapter.setEditMode(edit);
        // Leaving edit mode drops the whole selection and resets the counter; entering edit mode
        // keeps it.
        if (!edit) {
            selectedItems.clear();
            setSelectNumber(0);
        }
    }

    @Override
    public void setCurrentPlayPosition(int position) {
        // An out-of-range index, such as -1 when no subtitle covers the time, only clears the
        // highlight.
        if (position < 0 || position >= subtitles.size()) {
            adapter.setCurrentPosition(-1);
            return;
        }
        if (layoutManager != null) {
            // Scroll events are not synced back until the user touches the list again
            ignoreScroll = true;
            adapter.setCurrentPosition(position);
            adapter.post(() -> scrollToPosition(position));
        }
    }

    private void scrollToPosition(int position) {
        // Offset 0 aligns the row with the top edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void setEditClickListener(EditActionListener listener) {
        this.listener = listener;
    }

    public interface EditActionListener {
        void onEditAction(int action, SubtitleBean selection, int position, List<SubtitleBean> selections);
    }

    public void setSubtitleList(List<SubtitleBean> subtitleList) {
        // A null argument leaves the list empty. While the view is hidden, the refresh is deferred
        // until setVisibility(VISIBLE).
        subtitles.clear();
        if (subtitleList != null) {
            subtitles.addAll(subtitleList);
        }
        if (getVisibility() == VISIBLE) {
            refreshState();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Applies list changes made while the view was hidden.
        if (visibility == View.VISIBLE) {
            refreshState();
        }
    }
}
