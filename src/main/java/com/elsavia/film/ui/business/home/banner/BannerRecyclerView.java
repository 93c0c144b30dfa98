/*
 * Shows banners in a looping, auto-advancing vertical pager. setList pads the list with a copy of
 * the last banner in front and a copy of the first banner at the end, so the real items sit at
 * positions 1 to size-2. A main-looper handler moves one page every 4000 ms. When a smooth scroll
 * lands on the trailing copy, the idle scroll listener jumps without animation back to position 1,
 * so the wrap is not visible. setPlaying is the single switch for auto-play, and touches, window
 * attach and detach, window visibility and setList all drive it.
 */
package com.elsavia.film.ui.business.home.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.elsavia.film.data.response.HomeBannerResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import collection.CollectionUtils;
import home.banner.BannerAdapter;
import home.banner.BannerClickListener;

public class BannerRecyclerView extends RecyclerView {

    private boolean isLoopCheckPending = false;

    /**
     * Adapter index that auto-play last targeted. After setList it is 1 (the first real banner)
     * when there are at least two banners, and 0 otherwise.
     */
    private int currentPosition = 0;

    /**
     * Each message advances one page and re-posts itself. Messages are queued only through
     * setPlaying, which allows this only when there is more than one banner.
     */
    private final Handler autoPlayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example with padded banners [C,A,B,C,A] (size 5): from 3 the index goes to 4, the
            // trailing copy of A, and the idle listener then resets it to 1. If the index is
            // already 4, the ternary also yields 1.
            currentPosition = currentPosition < banners.size() - 1 ? ++currentPosition : 1;
            // Pulls the index back inside the list if it was left beyond the end.
            if (currentPosition >= banners.size()) {
                currentPosition = currentPosition % banners.size();
            }
            smoothScrollToPosition(currentPosition);
            // Re-posting keeps the cycle going until setPlaying(false) removes message 0.
            sendEmptyMessageDelayed(0, 4000);
        }
    };

    /**
     * Tracks whether a message 0 is scheduled, and the layout manager also reads it.
     */
    private boolean playing = false;
    private final List<HomeBannerResponse.Banner> banners = new ArrayList<>();
    private final BannerAdapter adapter;

    public BannerRecyclerView(Context context) {
        this(context, null);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new BannerAdapter(context);
        // LinearLayoutManager defaults to vertical orientation, so pages stack top to bottom. The
        // manager reports vertical scrolling as possible only while playing is true.
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return playing;
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateTimeForScrolling(int dx) {
                        return 400;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });
        setAdapter(adapter);

        // Snaps the list to a single item after a drag or fling ends.
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoopCheckPending) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (!(layoutManager instanceof LinearLayoutManager)) {
                            return;
                        }
                        LinearLayoutManager llManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = llManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = llManager.findLastVisibleItemPosition();
                        double limit = (firstVisibleItemPosition + lastVisibleItemPosition) / 2.0;
                        if (firstVisibleItemPosition == 0) {
                            limit -= 0.1;
                        }
                        int centerPosition = (int) Math.round(limit);
                        if (centerPosition == banners.size() - 1) {
                            scrollToPosition(1);
                        } else if (centerPosition == 0) {
                            scrollToPosition(banners.size() - 2);
                        }
                        isLoopCheckPending = false;
                    } else {
                        // Auto-play has reached the trailing copy of the first banner. Jumping to
                        // position 1 without animation shows the same image, so the loop looks
                        // seamless.
                        if (currentPosition == banners.size() - 1) {
                            currentPosition = 1;
                            scrollToPosition(currentPosition);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPlaying(false);
                break;
            case MotionEvent.ACTION_MOVE:
                setPlaying(false);
                break;
            case MotionEvent.ACTION_UP:
                setPlaying(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPlaying(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clampFlingVelocity(velocityX), clampFlingVelocity(velocityY));
    }

    /**
     * Caps fling speed at 8000 in either direction. For example, 12000 becomes 8000, -12000
     * becomes -8000, and 0 stays 0.
     */
    public final int clampFlingVelocity(int velocity) {
        if (velocity > 0) {
            return Math.min(velocity, 8000);
        } else {
            return Math.max(velocity, -8000);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.GONE) {
            setPlaying(false);
        } else if (visibility == View.VISIBLE) {
            setPlaying(true);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(Collection<HomeBannerResponse.Banner> collection) {
        // Clears any pending step and resets the flag, so the later setPlaying(true) starts a
        // fresh timer.
        setPlaying(false);
        banners.clear();
        if (CollectionUtils.isNotEmpty(collection)) {
            banners.addAll(collection);
        }
        if (banners.size() > 1) {
            setPlaying(true);
            currentPosition = 1;
            scrollToPosition(currentPosition);
            HomeBannerResponse.Banner oldHeadBanner = banners.get(0);
            banners.add(0, banners.get(banners.size() - 1));
            banners.add(oldHeadBanner);
        } else {
            currentPosition = 0;
        }
        adapter.setItems(banners);
        adapter.notifyDataSetChanged();
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        adapter.setOnBannerClickListener(listener);
    }

    /**
     * Acts only on a change of state. Calling it with true while already playing does not reset
     * the timer, and starting requires more than one banner.
     */
    public synchronized void setPlaying(boolean playing) {
        if (!this.playing && playing && banners.size() > 1) {
            autoPlayHandler.removeMessages(0);
            autoPlayHandler.sendEmptyMessageDelayed(0, 4000);
            this.playing = true;
        } else if (this.playing && !playing) {
            autoPlayHandler.removeMessages(0);
            this.playing = false;
        }
    }
}
