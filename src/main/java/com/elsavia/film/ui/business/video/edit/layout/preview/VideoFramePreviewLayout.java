/*
 * Turns touch gestures on a stack of ruler child views into one shared current play time. Every
 * touch goes to a ScaleGestureDetector and, outside a pinch, to a GestureDetectorCompat. Drags
 * move the time at once, flings drive a FlingAnimation whose pixel value is mapped back to time on
 * each frame, and pinches change the ruler scale. Each path writes the shared RulerData and then
 * calls updateTime or onScaleChanged on every RulerChildView child. Drags and flings also report
 * the new time to rulerScrollListener. setFilmData supplies the duration and file path that the
 * time bounds and frame building depend on.
 */
package com.elsavia.film.ui.business.video.edit.layout.preview;

import androidx.core.view.GestureDetectorCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.shared.lib.base.mvp.MvpView;
import app.shared.lib.base.util.MediaUtils;
import app.shared.lib.common.log.LogUtil;
import app.shared.lib.ui.business.video.edit.layout.SubtitleItem;
import app.shared.lib.ui.business.video.edit.layout.preview.VideoFramePreviewPresenter;
import app.shared.lib.ui.business.video.edit.layout.preview.OnRulerScrollListener;
import app.shared.lib.ui.business.video.edit.layout.preview.OnSubtitleClickListener;
import app.shared.lib.ui.business.video.edit.layout.preview.ruler.RulerData;
import app.shared.lib.ui.business.video.edit.layout.preview.ruler.RulerChildView;

import com.elsavia.film.R;
import com.elsavia.film.base.ui.BaseLinearLayout;
import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.databinding.LayoutVideoFramePreviewBinding;
import com.elsavia.film.greenDao.table.FilmDbData;

import java.io.File;
import java.util.List;

public class VideoFramePreviewLayout extends BaseLinearLayout<Object, VideoFramePreviewPresenter> implements MvpView, ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener, DynamicAnimation.OnAnimationUpdateListener {

    public static final String TAG = VideoFramePreviewLayout.class.getSimpleName();


    public LayoutVideoFramePreviewBinding binding;

    /**
     * The same object is passed to every RulerChildView through applyRulerData, so a child that
     * keeps the reference sees later time and scale changes without being handed it again.
     */
    public final RulerData rulerData = new RulerData();

    public final ScaleGestureDetector scaleDetector;

    /**
     * Set in onScaleBegin and cleared 200 ms after onScaleEnd; while it is set,
     * shouldIgnoreGesture rejects scrolls and flings, so the end of a pinch does not also pan the
     * ruler.
     */
    public boolean userInteracting = false;

    // fling 动画的当前位置（像素）
    public final FloatValueHolder playTimeTracker = new FloatValueHolder();

    /**
     * Animates playTimeTracker in pixels, bounded in onFling. Every manual time change cancels it
     * first, so a running fling cannot overwrite the new time on its next frame.
     */
    public final FlingAnimation flingScroller;

    public final GestureDetectorCompat gestureDetector;

    /**
     * Kept in a field so that removeCallbacks in onScaleBegin can match and cancel a reset still
     * pending from an earlier pinch.
     */
    public final Runnable resetInteractingTask = this::resetInteracting;

    public OnRulerScrollListener rulerScrollListener;

    public VideoFramePreviewLayout(Context context) {
        this(context, null);
    }

    public VideoFramePreviewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFramePreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoFramePreviewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.gestureDetector = new GestureDetectorCompat(context, this);
        this.flingScroller = new FlingAnimation(playTimeTracker);
        flingScroller.addUpdateListener(this);
        // Run from the message queue, so only the children present when it runs receive the two
        // detectors.
        post(this::applyGestures);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void applyGestures() {

        dispatchChildViewEvent(this::applyScrollGesture);
        dispatchChildViewEvent(this::applyScaleGesture);
    }

    private void resetInteracting() {
        this.userInteracting = false;
    }

    private void applyRulerData(RulerChildView childView) {
        childView.setRulerData(rulerData);
    }

    private void applyScrollGesture(RulerChildView childView) {
        childView.setScrollGesture(gestureDetector);
    }

    private void applyScaleGesture(RulerChildView childView) {
        childView.setScaleGesture(scaleDetector);
    }

    /**
     * The duration starts as filmData.getOffset() and is replaced by MediaUtils.parseDuration
     * applied to the container's duration metadata and that offset. If the file does not exist,
     * setDataSource is skipped and extractMetadata runs on a retriever with no source. Any
     * exception is printed and the duration reached so far is kept, and the retriever is released
     * in every case. With null filmData nothing changes, and with an empty path the offset is used
     * without reading the file.
     */
    public void setFilmData(FilmDbData filmData) {
        if (filmData != null) {
            String filePath = filmData.getFullPath();
            long duration = filmData.getOffset();
            if (!TextUtils.isEmpty(filePath)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                File file = new File(filePath);
                try {
                    if (file.exists()) {
                        retriever.setDataSource(filePath);
                    }
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = MediaUtils.parseDuration(time, duration);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    retriever.release();
                }
            }
            rulerData.setDuration(duration);
            rulerData.setFilePath(filePath);
            dispatchChildViewEvent(this::applyRulerData);
        }
    }

    /**
     * Returns true during a pinch, or when a non-null event has more than one pointer or
     * userInteracting is set. Null events are skipped, so if both are null and no pinch is running
     * the result is false, even with userInteracting set.
     */
    public final boolean shouldIgnoreGesture(MotionEvent e1, MotionEvent e2) {
        if (scaleDetector.isInProgress()) {
            return true;
        }
        if (e1 != null) {
            if (userInteracting || e1.getPointerCount() > 1) {
                return true;
            }
        }
        return e2 != null && (userInteracting || e2.getPointerCount() > 1);
    }

    public boolean isFlingInProgress() {
        return flingScroller.isRunning();
    }

    /**
     * Visits only direct children, in index order, and passes over any child that is not a
     * RulerChildView.
     */
    private void dispatchChildViewEvent(ChildViewAction action) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RulerChildView) {
                RulerChildView childView = (RulerChildView) child;
                action.apply(childView);
            }
        }
    }

    public void setOnRulerScrollListener(OnRulerScrollListener listener) {
        this.rulerScrollListener = listener;
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener listener) {
        binding.subtitleRulerView.setOnSubtitleClickListener(listener);
    }

    /**
     * Applies a play time supplied from outside. The fling is cancelled and the tracker resynced,
     * so the next fling starts from this position. Unlike drags and flings, this path does not
     * call rulerScrollListener.
     */
    public void updatePlayTime(long playTimeMS) {
        LogUtil.d(TAG, "updatePlayTime->playTimeMS=" + playTimeMS);
        flingScroller.cancel();
        float openOffsetPx = rulerData.timeToPx(playTimeMS);
        playTimeTracker.setValue(openOffsetPx);
        rulerData.setCurrentTime(playTimeMS);
        dispatchChildViewEvent(RulerChildView::updateTime);
    }

    @Override
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        long time = rulerData.pxToTime(value);
        rulerData.setCurrentTime(time);
        dispatchChildViewEvent(RulerChildView::updateTime);
        if (rulerScrollListener != null) {
            rulerScrollListener.onScroll(time);
        }
    }

    public void setSubtitles(boolean subtitleEnable, List<SubtitleEntity> subtitleList) {
        binding.subtitleRulerView.setSubtitles(subtitleEnable, subtitleList);
    }


    public void setSubtitleData(SubtitleItem data) {
        binding.subtitleRulerView.setSubtitle(data);
    }

    public void setSubtitleLanguageShowType(int pos) {
        binding.subtitleRulerView.setSubtitleLanguageShowType(pos);
    }

    public void setSubtitleRulerVisible(boolean visible) {
        binding.subtitleRulerView.setRulerVisible(visible);
    }

    public void stopFlingIfRunning() {
        if (isFlingInProgress()) {
            flingScroller.cancel();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        LogUtil.d(TAG, "onDown->e=" + e);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        LogUtil.d(TAG, "onShowPress->e=" + e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        LogUtil.d(TAG, "onSingleTapUp->e=" + e);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (shouldIgnoreGesture(e1, e2)) {
            return true;
        }

        LogUtil.d(TAG, "onScroll->distanceX=" + distanceX);

        long offsetMS = rulerData.pxToTime(distanceX);
        long currentTime = rulerData.getCurrentTime();
        long newTime = Math.max(0, Math.min(rulerData.getDuration(), currentTime + offsetMS));

        // Nothing is redrawn or reported when the drag rounds to 0 ms or pushes against 0 or the
        // end, where the clamped time equals the current time.
        if (offsetMS != 0 && newTime != currentTime) {
            flingScroller.cancel();
            rulerData.setCurrentTime(newTime);
            float openOffsetPx = rulerData.timeToPx(newTime);
            // Keeps the tracker on the dragged time so that a following fling starts from here and
            // not from an older offset.
            playTimeTracker.setValue(openOffsetPx);
            dispatchChildViewEvent(RulerChildView::updateTime);
            if (rulerScrollListener != null) {
                rulerScrollListener.onScroll(newTime);
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        LogUtil.d(TAG, "onLongPress->e=" + e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        LogUtil.d(TAG, "onFling->velocityX=" + velocityX);

        if (shouldIgnoreGesture(e1, e2)) {
            return true;
        }

        flingScroller.cancel();
        // Negated for the same reason as onScroll: a finger moving left has negative velocity,
        // which must raise the pixel offset and move time forward. The fling starts from the
        // tracker's current value.
        flingScroller.setStartVelocity(-velocityX);
        flingScroller.setMinValue(0);

        float maxX = rulerData.timeToPx(rulerData.getDuration());
        flingScroller.setMaxValue(maxX);
        flingScroller.start();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        if (detector != null) {

            flingScroller.cancel();

            float scale = rulerData.getScale();
            final float scaleFactor = detector.getScaleFactor();
            rulerData.setScale(scale * scaleFactor * scaleFactor);

            LogUtil.d(TAG, "onScale->scaleFactor=" + scaleFactor);

            if (scale != rulerData.getScale()) {
                // The pixel offset for the same time changes with scale, so the tracker is
                // recomputed; otherwise a later fling would start from the old-scale position.
                playTimeTracker.setValue(rulerData.timeToPx(rulerData.getCurrentTime()));
                dispatchChildViewEvent(RulerChildView::onScaleChanged);
            }
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        // Cancels a pending reset from a previous pinch, which would otherwise clear the flag
        // while this pinch is still running.
        removeCallbacks(resetInteractingTask);
        userInteracting = true;

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The 200 ms delay keeps scrolls and flings ignored briefly after the fingers lift.
        postDelayed(resetInteractingTask, 200);
        detector.getEventTime();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_video_frame_preview;
    }

    @Override
    public void bindViews(View frameView) {
        binding = LayoutVideoFramePreviewBinding.bind(frameView);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public VideoFramePreviewPresenter createPresenter() {
        return new VideoFramePreviewPresenterImpl();
    }

    /**
     * Callback type for dispatchChildViewEvent; method references such as
     * RulerChildView::updateTime match its shape.
     */
    public interface ChildViewAction {
        void apply(RulerChildView childView);
    }
}
