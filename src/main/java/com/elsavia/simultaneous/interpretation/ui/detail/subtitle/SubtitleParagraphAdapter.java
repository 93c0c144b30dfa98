/*
 * Highlights the subtitle word being spoken and binds paragraph rows for a RecyclerView.
 * updateHighlightAt copies the list and runs findHighlight on an io thread. Back on the main
 * thread, it passes the result to updateHighlight, unless setList has bumped dataVersion in the
 * meantime. updateHighlight stores the new IndexTriple, asks for a payload rebind of the old and
 * new rows, and scrolls the new row into view unless the user is touching the list. Both convert
 * overloads give highlightInfo only to the row whose data index equals its first value, while
 * displayMode, showDetail and displayFlags decide which speaker, timer, original and translation
 * views show.
 */
package com.elsavia.simultaneous.interpretation.ui.detail.subtitle;

import app.error.ErrorLogConsumer;
import app.model.IndexTriple;
import app.util.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import collection.CollectionUtils;
import util.NumberUtils;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.base.widget.recyclerview.RecyclerViewFootView;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.data.entity.SITaskSubtitleParagraph;

import interpret.AudioStatusUtil;
import adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SubtitleParagraphAdapter extends BaseRecyclerAdapter<SITaskSubtitleParagraph<?>> {

    /**
     * Current highlight. First is the paragraph index in the data list, without headers. Second
     * and third bound the word's characters in the joined origin lattice text. It is null after
     * setList until a new result arrives.
     */
    public IndexTriple highlightInfo;

    /**
     * Set by touch events on the RecyclerView and read by updateHighlight, which skips
     * auto-scrolling while it is true.
     */
    public boolean touching;

    public int displayMode;
    public boolean showDetail;
    public Pair<Boolean, Boolean> displayFlags;

    public OnTextClickListener clickListener;

    /**
     * Bumped by each setList, so a highlight search started on older data is dropped when it
     * finishes.
     */
    private int dataVersion;

    public SubtitleParagraphAdapter(Context context, Pair<Boolean, Boolean> displayFlags) {
        super(R.layout.film_si_item_task_detial_subtitle_adapter_list);
        // Rows sit after the headers, so positions given to notifyItemChanged and scrolling are
        // shifted by the header count only; the footer follows the rows.
        addFooterView(new RecyclerViewFootView(context));
        this.displayFlags = displayFlags;
    }

    private void onLatticeClicked(SITaskSubtitleParagraph.SubtitleLattices lattices) {
        if (clickListener != null) {
            clickListener.onTextClick(lattices);
        }
        // A tap resets touching, so auto-scroll during playback resumes after it.
        touching = false;
    }

    /**
     * Returning false leaves the event unconsumed, so the RecyclerView still scrolls and its
     * children still get taps.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        // 处理滚动高亮与点击的逻辑
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            this.touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.touching = false;
        }
        return false;
    }

    /**
     * Scans paragraphs in order and returns at the first lattice whose time covers timestamp; if
     * none does, the fresh IndexTriple is returned unchanged. Example: a paragraph from 1000 to
     * 5000 ms has lattices "ab" (1000 to 2000) and "cde" (2000 to 3000), and timestamp is 2500.
     * The first lattice misses and startIndex becomes 2; the second matches, giving second 2,
     * third 5 and first the paragraph's index.
     */
    public static IndexTriple findHighlight(List<SITaskSubtitleParagraph<?>> list,
                                            long timestamp) throws Exception {

        IndexTriple found = new IndexTriple();
        for (int i = 0; i < list.size(); i++) {
            SITaskSubtitleParagraph<?> paragraph = list.get(i);
            if (paragraph == null) {
                continue;
            }
            final long startTime = paragraph.getStartTime();
            final long endTime = paragraph.getEndTime();
            // Paragraph times are half-open, so a paragraph ending at timestamp is skipped and a
            // zero-length paragraph never matches.
            if (startTime > timestamp || timestamp >= endTime) {
                continue;
            }
            List<SITaskSubtitleParagraph.SubtitleLattices> latticeList = paragraph.getLatticesList();
            if (CollectionUtils.isEmpty(latticeList)) {
                continue;
            }
            // Running character offset, so the range points into the lattices' origin text joined
            // in order; a null lattice counts as zero characters.
            int startIndex = 0;
            for (SITaskSubtitleParagraph.SubtitleLattices lattices : latticeList) {
                String lattice = lattices.getOriginLattice();
                if (lattice == null) {
                    lattice = "";
                }
                final long latticeStart = lattices.getStartTime();
                final long latticeEnd = lattices.getEndTime();
                // Lattice ranges are half-open too, except that a zero-length lattice matches when
                // it sits exactly on timestamp.
                if (latticeStart <= timestamp && timestamp < latticeEnd || (latticeStart == timestamp && timestamp == latticeEnd)) {
                    found.setSecond(startIndex);
                    found.setThird(startIndex + lattice.length());
                    found.setFirst(i);
                    found.setTimestamp(timestamp);
                    return found;
                }
                startIndex += lattice.length();
            }
        }
        return found;
    }

    private void refreshHighlightItem(int position) {
        notifyItemChanged(position + getHeaderLayoutCount(), "refreshItemHighLight");
    }

    private void refreshHighlightRow(int position) {
        notifyItemChanged(position + getHeaderLayoutCount(), "refreshItemHighLight");
    }

    private void updateHighlight(IndexTriple found) throws Throwable {
        int idx = found.getFirst();
        int oldIndex = -1;
        if (highlightInfo != null) {
            oldIndex = highlightInfo.getFirst();
            // An equal result needs no rebind or scroll; this relies on IndexTriple.equals.
            if (highlightInfo.equals(found)) {
                return;
            }
        }
        // Stored before posting, so the queued rebinds read the new value in convert.
        highlightInfo = found;

        // The old row is rebound so convert drops its highlight, because its index no longer
        // equals the first value of highlightInfo.
        if (isValidIndex(oldIndex)) {
            int running = oldIndex;
            postSafely(() -> refreshHighlightItem(running));
        }
        // The new row gets its own rebind only when it differs from the old one; a word change
        // inside the same paragraph is covered by the first refresh.
        if (isValidIndex(idx) && (!isValidIndex(oldIndex) || oldIndex != idx)) {
            int running = idx;
            postSafely(() -> refreshHighlightRow(running));
        }

        if (isValidIndex(idx)) {
            RecyclerView recyclerView = getRecyclerViewOrNull();
            // Scrolls only with a CenterLayoutManager and only while no touch is in progress, so
            // playback does not pull the list away from the user.
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof CenterLayoutManager && !touching) {
                recyclerView.getLayoutManager()
                        .smoothScrollToPosition(recyclerView, new RecyclerView.State(), idx + getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void convert(BaseRvHolder holder, SITaskSubtitleParagraph<?> data) {
        // Speaker and timer views are only set in detail mode. Otherwise they are hidden.
        if (showDetail) {
            // The speaker name shows only when the first flag is set and a speaker exists. An
            // unparsable colour is logged, and the text colour is left unchanged.
            if (displayFlags.first && !TextUtils.isEmpty(data.getSpeaker())) {
                holder.setVisibleOrNull(R.id.tv_speaker, true)
                        .setTextOrNull(R.id.tv_speaker, data.getSpeaker());
                if (!TextUtils.isEmpty(data.getColor())) {
                    try {
                        int color = Color.parseColor(data.getColor());
                        holder.setTextColorOrNull(R.id.tv_speaker, color);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            } else {
                holder.setVisibleOrNull(R.id.tv_speaker, false);
            }
            // The timer needs the second flag and also a speaker; the bg value is parsed as a
            // number and formatted as a duration.
            if (displayFlags.second && !TextUtils.isEmpty(data.getBg()) && !TextUtils.isEmpty(data.getSpeaker())) {
                final long duration = NumberUtils.parseLong(data.getBg());
                holder.setTextOrNull(R.id.tv_timer, AudioStatusUtil.formatDuration(duration))
                        .setVisibleOrNull(R.id.tv_timer, true);
            } else {
                holder.setVisibleOrNull(R.id.tv_timer, false);
            }
        } else {
            holder.setVisibleOrNull(R.id.tv_speaker, false)
                    .setVisibleOrNull(R.id.tv_timer, false);
        }

        // Mode 3 shows the original and the translation together, with the original in the confirm
        // colour. Any other mode hides the translation and colours the original black.
        if (displayMode == 3) {
            holder.setVisibleOrNull(R.id.tv_subtitle_content, true)
                    .setVisibleOrNull(R.id.tv_subtitle_content_translate, true)
                    .setTextOrNull(R.id.tv_subtitle_content_translate, data.getTranslateParagraphContent())
                    .setTextColorOrNull(R.id.tv_subtitle_content, getContext().getColor(R.color.colorConfirm));
        } else {
            holder.setVisibleOrNull(R.id.tv_subtitle_content_translate, false)
                    .setTextColorOrNull(R.id.tv_subtitle_content, getContext().getColor(R.color.colorBlack));
        }

        // Mode 2 in detail mode hides the original, so only the translation shows.
        if (displayMode == 2 && showDetail) {
            // 只显示译文
            holder.setVisibleOrNull(R.id.tv_subtitle_content_translate, true)
                    .setTextOrNull(R.id.tv_subtitle_content_translate, data.getTranslateParagraphContent())
                    .setVisibleOrNull(R.id.tv_subtitle_content, false);
        } else {
            holder.setVisibleOrNull(R.id.tv_subtitle_content, true);
        }

        // Mode 3 is applied again here, so both texts stay visible and the padding view between
        // them shows.
        if (displayMode == 3) {
            holder.setVisibleOrNull(R.id.tv_subtitle_content, true)
                    .setVisibleOrNull(R.id.tv_subtitle_content_translate, true)
                    .setVisibleOrNull(R.id.origin_translate_padding_view, true);
        } else {
            holder.setVisibleOrNull(R.id.origin_translate_padding_view, false);
        }

        SubtitleTextView subtitleView =
                holder.getViewOrNull(R.id.tv_subtitle_content);
        if (subtitleView != null) {
            int position = holder.getBindingAdapterPosition();
            // Turns the adapter position into a data index by removing headers. Only the row that
            // matches highlightInfo receives it; other rows get null and draw no highlight.
            int index = position - getHeaderLayoutCount();
            subtitleView.setParagraph(position, data,
                    highlightInfo != null && highlightInfo.getFirst() == index
                            ? highlightInfo : null);
            subtitleView.setOnClickTextListener(this::onLatticeClicked);
        }
    }

    @Override
    public void convert(BaseRvHolder holder, SITaskSubtitleParagraph<?> data, List<?> payload) {
        super.convert(holder, data, payload);
        // Reads only the first payload, so this overload needs a non-empty payload list. Payloads
        // other than the highlight refresh get only the base class handling.
        Object p = payload.get(0);
        SubtitleTextView subtitleView = holder.getViewOrNull(R.id.tv_subtitle_content);
        if (subtitleView == null) {
            return;
        }
        int position = holder.getBindingAdapterPosition();
        if ("refreshItemHighLight".equals(String.valueOf(p))) {
            int index = position - getHeaderLayoutCount();
            subtitleView.setParagraph(position, data,
                    highlightInfo != null && highlightInfo.getFirst() == index
                            ? highlightInfo : null);
        }
    }

    public IndexTriple getHighlight() {
        return highlightInfo;
    }

    @Override
    public void setList(Collection<? extends SITaskSubtitleParagraph<?>> collection) {
        // Clearing the highlight and bumping the version together make any search still running on
        // the old list be ignored.
        highlightInfo = null;
        dataVersion++;
        super.setList(collection);
    }

    public void setData(int mode, Collection<? extends SITaskSubtitleParagraph<?>> collection,
                        boolean detailMode) {
        displayMode = mode;
        showDetail = detailMode;
        setList(collection);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDisplayFlags(Pair<Boolean, Boolean> displayFlags) {
        this.displayFlags = displayFlags;
        // Every row is rebound, because the flags decide speaker and timer visibility in convert.
        notifyDataSetChanged();
    }

    public void updateHighlightAt(long timestamp) {
        List<SITaskSubtitleParagraph<?>> list = this.getData();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // The background search works on a copy, so later changes to the adapter list cannot
        // affect it while it runs off the main thread.
        final List<SITaskSubtitleParagraph<?>> snapshot = new ArrayList<>(list);
        final int version = dataVersion;
        addDisposable(io.reactivex.rxjava3.core.Observable
                .fromCallable(() -> findHighlight(snapshot, timestamp))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // Applied only if setList has not run since the search began; errors from
                    // either step go to ErrorLogConsumer.
                    if (version == dataVersion) {
                        updateHighlight(found);
                    }
                }, new ErrorLogConsumer()));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.setOnTouchListener(this::handleTouch);
    }

    public void setOnClickTextListener(OnTextClickListener clickTextListener) {
        this.clickListener = clickTextListener;
    }

    public interface OnTextClickListener {

        /**
         * 切词被点击
         *
         * @param lattice 被点击的片段
         */
        void onTextClick(SITaskSubtitleParagraph.SubtitleLattices lattice);
    }

}
