/*
 * Shows a film's subtitles in a RecyclerView, with a batch mode that adds check boxes, select-all
 * and delete, and keeps the highlighted row in step with playback. User actions are not handled
 * here but forwarded as integer action codes to the EditListener, with an entity, position or the
 * current selection. The subtitles list mirrors what the adapter shows and selectedSubtitles
 * mirrors its checked rows; setSelectNumber derives the delete label and select-all state from
 * both. Playback sync runs from requestCurrentIndex through the presenter's search to
 * setCurrentPlayPosition, which sets autoScrolling so the scroll listener ignores its own scroll
 * until the next touch clears the flag.
 */
package com.elsavia.film.ui.business.films.edit.layout.batch;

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
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.databinding.LayoutVideoBatchEditBinding;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

///
/// 字幕编辑
///
public class SubtitleBatchEditLayout extends BaseLinearLayout<SubtitleBatchEditView, SubtitleBatchEditPresenter> implements SubtitleBatchEditView {

    /**
     * Current list in display order; positions from the adapter and the scroll listener index into
     * it.
     */
    private final List<SubtitleEntity> subtitles = new ArrayList<>();
    private LayoutVideoBatchEditBinding binding;
    private EditListener editListener;
    private SubtitleBatchEditAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * True while the list moves because playback changed the highlight; a touch down or move
     * resets it.
     */
    private boolean autoScrolling = false;
    /**
     * Mirror of the adapter's checked rows; the delete count and select-all state come from its
     * size.
     */
    private final List<SubtitleEntity> selectedSubtitles = new ArrayList<>();
    /**
     * Remembered so updateEmptyState can restore the right toolbar when the list stops being
     * empty.
     */
    private boolean batchMode = false;

    public SubtitleBatchEditLayout(Context context) {
        super(context);
    }

    public SubtitleBatchEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleBatchEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SubtitleBatchEditPresenter createPresenter() {
        return new SubtitleBatchEditPresenterImpl();
    }

    /**
     * Item animations are switched off, and the binding, adapter and layout manager created here
     * are what onPostInit and the update methods rely on, so this has to run first.
     */
    @Override
    public void onViewInflated(View view) {
        binding = LayoutVideoBatchEditBinding.bind(view);
        layoutManager = new LinearLayoutManager(context);
        binding.rvSubtitle.setItemAnimator(null);
        binding.rvSubtitle.setLayoutManager(layoutManager);
        adapter = new SubtitleBatchEditAdapter();
        binding.rvSubtitle.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_video_batch_edit;
    }

    /**
     * Wires clicks, adapter callbacks and scroll tracking; it dereferences binding and adapter, so
     * it needs onViewInflated to have run.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onPostInit() {

        ViewUtils.setClickListener(binding.tvSelectOpen, this::onSelectOpenClick);

        // toggle edit mode
        ViewUtils.setClickListener(binding.tvCancel, this::onCancelClick);
        ViewUtils.setClickListener(binding.tvDismiss, this::onDismissClick);

        // delete subtitles
        ViewUtils.setClickListener(binding.clDeleteParent, this::onDeleteClick);

        // check all/check none
        ViewUtils.setThrottledClickListener(binding.tvChooseAll, 10L, this::onChooseAllClick);

        // select listener
        adapter.setOnSelectChangeListener(this::onSelectionChanged);
        adapter.setActionListener(this::onItemAction);

        // scroll listener
        binding.rvSubtitle.setOnTouchListener(this::onListTouch);
        // Treats the top row reached by a user scroll as the current subtitle; scrolls started by
        // setCurrentPlayPosition are ignored while autoScrolling is set.
        binding.rvSubtitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls this with zero deltas after a layout pass; those are
                // skipped.
                if (dx != 0 || dy != 0) {
                    if (isAutoScrolling()) {
                        return;
                    }
                    if (layoutManager != null) {
                        // get first item position
                        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // When no row is fully visible, the first visible row counts only if it is
                        // the sole visible one, such as a row taller than the list; with rows 3
                        // and 4 both partly shown, nothing is reported.
                        if (firstPosition < 0) {
                            firstPosition = layoutManager.findFirstVisibleItemPosition();
                            final int lastPos = layoutManager.findLastVisibleItemPosition();
                            // a single partly visible item still counts
                            if (lastPos != firstPosition) {
                                firstPosition = -1;
                            }
                        }
                        // Bounded by subtitles so the get below stays in range.
                        if (firstPosition >= 0 && firstPosition < subtitles.size()) {
                            // set selected item
                            adapter.setSelectedPosition(firstPosition);
                            if (getEditListener() != null) {
                                // Action code 6 carries the entity and its position, with no
                                // selection.
                                getEditListener().onEditAction(6,
                                        SubtitleBatchEditLayout.this.subtitles.get(firstPosition),
                                        firstPosition, null);
                            }
                        }
                    }
                }
            }
        });
    }

    // <editor-fold desc="Action">

    // show/hide check box
    private void onSelectOpenClick(View v) {
        setBatchMode(true);
    }

    private void onCancelClick(View v) {
        setBatchMode(false);
    }

    /**
     * Action code 5 is sent with no entity, position -1 and no selection.
     */
    private void onDismissClick(View v) {
        if (editListener != null) {
            editListener.onEditAction(5, null, -1, null);
        }
    }

    private void onDeleteClick(View v) {
        // With nothing selected a toast is shown and no action is sent; otherwise action code 7
        // passes the selectedSubtitles field itself, not a copy.
        if (selectedSubtitles.size() <= 0) {
            showToast("请先选择需要删除的字幕");
            return;
        }
        if (editListener != null) {
            editListener.onEditAction(7, null, -1, selectedSubtitles);
        }
    }

    /**
     * Uses the select-all control's own selected flag as the current state: if it is selected,
     * everything is cleared; otherwise every subtitle is selected. The adapter's check boxes are
     * then set to match.
     */
    private void onChooseAllClick(View v) {
        final boolean selected = binding.tvChooseAll.isSelected();
        // clear selected
        selectedSubtitles.clear();
        if (selected) {
            setSelectNumber(0);
        } else {
            selectedSubtitles.addAll(subtitles);
            setSelectNumber(selectedSubtitles.size());
        }
        // update check box
        adapter.selectAll(!selected);
    }

    /**
     * Replaces the selection with the list the adapter reports, so the mirror matches the checked
     * rows after each adapter change.
     */
    private void onSelectionChanged(List<SubtitleEntity> list) {
        selectedSubtitles.clear();
        selectedSubtitles.addAll(list);
        setSelectNumber(selectedSubtitles.size());
    }

    /**
     * Adapter item actions pass through unchanged; with no listener they are dropped.
     */
    private void onItemAction(int action, SubtitleEntity entity, int position, List<SubtitleEntity> selection) {
        if (editListener != null) {
            editListener.onEditAction(action, entity, position, selection);
        }
    }

    /**
     * Returns false so the RecyclerView still handles the touch; a down or move means the user is
     * scrolling, so scroll events count as picks again.
     */
    private boolean onListTouch(View view, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            autoScrolling = false;
        }
        return false;
    }

    // </editor-fold desc="Action">

    private void setSelectNumber(int number) {
        // The label shows the count, so 3 selected rows give a delete label ending in (3). The
        // text colour switches between two values depending on whether anything is selected, and
        // select-all shows as selected when the count equals the list size, which for an empty
        // list already holds at 0.
        ViewUtils.setText(binding.tvDelete, "删除（" + number + "）");
        if (number > 0) {
            binding.tvDelete.setTextColor(Color.parseColor("#ffff525e"));
        } else {
            binding.tvDelete.setTextColor(Color.parseColor("#7aff525e"));
        }
        binding.tvChooseAll.setSelected(number == subtitles.size());
    }

    /**
     * Adapter display options are set before the list, so the refresh in setSubtitleList renders
     * with them.
     */
    public void updateSubtitles(boolean isTranslateType, boolean isShowTimeDiff, List<SubtitleEntity> subtitleEntityList) {
        if (adapter != null) {
            adapter.setTranslateOptions(isTranslateType, isShowTimeDiff);
        }
        setSubtitleList(subtitleEntityList);
    }

    /**
     * Clears the selection and lets the adapter drop the deleted items, then resets the counter
     * before the new list is loaded.
     */
    public void resetSubtitles(List<SubtitleEntity> subtitleEntityList, List<SubtitleEntity> deleteSubtitles) {
        selectedSubtitles.clear();
        adapter.onItemsRemoved(deleteSubtitles);
        setSelectNumber(0);
        setSubtitleList(subtitleEntityList);
    }

    /**
     * Searches a copy on an io thread, so a later setSubtitleList cannot change the list
     * mid-search; the result comes back through setCurrentPlayPosition.
     */
    public void requestCurrentIndex(long mediaTime) {
        if (presenter != null) {
            presenter.findSubtitleIndex(new ArrayList<>(subtitles), mediaTime);
        }
    }

    /**
     * Empty hides the list and every batch control, leaving only the dismiss button; non-empty
     * restores the toolbar for the remembered batchMode.
     */
    public final void updateEmptyState(boolean empty) {
        if (empty) {
            binding.rvSubtitle.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);

            // hide
            binding.clDeleteParent.setVisibility(View.GONE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.tvChooseAll.setVisibility(View.GONE);
            binding.tvSelectOpen.setVisibility(View.GONE);
            binding.tvDismiss.setVisibility(View.VISIBLE);

        } else {
            binding.rvSubtitle.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.GONE);

            // toggle
            updateToolbarVisibility(batchMode);
        }
    }

    /**
     * The batch controls and the select-open/dismiss pair are shown alternately, never together.
     */
    public final void updateToolbarVisibility(boolean showBatchMode) {
        binding.tvCancel.setVisibility(showBatchMode ? View.VISIBLE : View.GONE);
        binding.tvChooseAll.setVisibility(showBatchMode ? View.VISIBLE : View.GONE);
        binding.clDeleteParent.setVisibility(showBatchMode ? View.VISIBLE : View.GONE);

        binding.tvSelectOpen.setVisibility(showBatchMode ? View.GONE : View.VISIBLE);
        binding.tvDismiss.setVisibility(showBatchMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaving batch mode discards the selection and resets the counter; entering it keeps whatever
     * selection exists.
     */
    public final void setBatchMode(boolean mode) {
        batchMode = mode;
        // toggle params ui show
        updateToolbarVisibility(mode);
        adapter.setSelectMode(mode);

        // clear
        if (!mode) {
            selectedSubtitles.clear();
            setSelectNumber(0);
        }
    }

    /**
     * Offset 0 places the row at the top of the list.
     */
    private void scrollToPosition(int index) {
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    private boolean isAutoScrolling() {
        return autoScrolling;
    }

    private EditListener getEditListener() {
        return editListener;
    }

    public void setEditClickListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setSubtitleLanguageShowType(int type) {
        if (adapter != null) {
            adapter.setDisplayMode(type);
        }
    }

    /**
     * A null list empties the display; the UI is refreshed only while visible, and
     * setVisibility(VISIBLE) catches up later.
     */
    public void setSubtitleList(List<SubtitleEntity> subtitleEntityList) {
        subtitles.clear();
        if (subtitleEntityList != null) {
            subtitles.addAll(subtitleEntityList);
        }
        if (getVisibility() == View.VISIBLE) {
            refreshSubtitleCount();
        }
    }

    /**
     * refresh ui info
     */
    public final void refreshSubtitleCount() {
        // A count under 1 switches to the empty state before the header count and adapter items
        // are updated.
        final int count = subtitles.size();
        updateEmptyState(count < 1);
        ViewUtils.setText(binding.tvSubtitleNumber, "（" + count + "）");
        adapter.setItems(subtitles);
    }

    /**
     * Receives the presenter's index on the main thread; -1 or any out-of-range value clears the
     * highlight. An in-range index sets autoScrolling before the posted scroll, so the scroll
     * listener treats the movement as playback rather than a user pick. Without a layout manager,
     * an in-range index changes nothing.
     */
    @Override
    public void setCurrentPlayPosition(int position) {
        if (position >= 0 && position < subtitles.size()) {
            // update selected position
            if (layoutManager != null) {
                autoScrolling = true;
                adapter.setSelectedPosition(position);
                adapter.postToRecycler(() -> scrollToPosition(position));
            }
        } else {
            // reset position
            adapter.setSelectedPosition(-1);
        }
    }

    /**
     * Showing the layout re-renders from the current list, picking up changes made while it was
     * hidden.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            refreshSubtitleCount();
        }
    }

    /**
     * Receives user actions as an integer code with an optional entity, position and selection;
     * codes 5, 6 and 7 come from this class, and adapter actions pass through with their own
     * codes.
     */
    public interface EditListener {
        void onEditAction(int action, SubtitleEntity entity, int position, List<SubtitleEntity> selection);
    }
}
