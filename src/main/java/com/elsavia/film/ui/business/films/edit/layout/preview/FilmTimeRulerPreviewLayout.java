/*
 * Hosts the editor's timeline rulers and turns touch gestures and playback ticks into a current
 * time on one shared RulerData, which each visible RulerChildView child reads. A horizontal drag
 * moves the time directly. A fling animates scrollHelper, a ruler position, and each update is
 * converted back to a time. A pinch changes the scale. Each change is pushed to the children
 * through dispatchChildViewEvent, and for drags and flings also to the scroll listener.
 * scrollHelper must track the current time's position because a fling starts from it, so onScroll,
 * onScale and updatePlayTime all reset it.
 */
package com.elsavia.film.ui.business.films.edit.layout.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.Logger;

import util.NumberUtils;

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.databinding.LayoutVideoFramePreviewBinding;

import androidx.core.view.GestureDetectorCompat;

import java.io.File;
import java.util.List;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

import listeners.OnRulerScrollListener;
import listeners.OnSubtitleChangeListener;
import listeners.OnSubtitleClickListener;

import ruler.RulerChildView;
import ruler.RulerData;

import app.log.DebugLog;

import app.media2.MediaFileUtils;

public class FilmTimeRulerPreviewLayout extends ConstraintLayout implements ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnGestureListener, DynamicAnimation.OnAnimationUpdateListener {

    public static final String TAG = FilmTimeRulerPreviewLayout.class.getSimpleName();
    /**
     * Handed by reference to each child through setRulerData, so the children read time, scale and
     * duration from this one object.
     */
    public final RulerData rulerModel = new RulerData();
    public LayoutVideoFramePreviewBinding binding;
    public FilmDbData filmData;
    /**
     * Wall-clock millisecond stamp of the previous playback tick; playTickRunnable adds the time
     * elapsed since then.
     */
    public long lastPlayTime;

    public long lastScaleEventTime = 0;
    /**
     * Set from onScaleBegin until 200 ms after onScaleEnd. While it is set, isGestureIgnored drops
     * scroll and fling events.
     */
    public boolean isScaling = false;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetectorCompat gestureDetector;

    public final FloatValueHolder scrollHelper;
    public final FlingAnimation flingAnimation;
    public OnRulerScrollListener rulerScrollListener;
    public OnSubtitleChangeListener subtitleChangeListener;

    public FilmTimeRulerPreviewLayout(Context context) {
        this(context, null);
    }

    public FilmTimeRulerPreviewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilmTimeRulerPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public FilmTimeRulerPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View.inflate(context, R.layout.layout_video_frame_preview, this);
        binding = LayoutVideoFramePreviewBinding.bind(this);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetectorCompat(context, this);
        scrollHelper = new FloatValueHolder();
        flingAnimation = new FlingAnimation(scrollHelper);
        flingAnimation.addUpdateListener(this);
        // Runs on a later main-loop pass after construction finishes, and gives the children the
        // same detectors this layout uses.
        post(this::attachGestures);
    }

    private void attachGestures() {
        // 为子控件注入手势触发能力
        dispatchChildViewEvent(this::applyScrollGesture);
        dispatchChildViewEvent(this::applyScaleGesture);
    }

    private void applyScrollGesture(RulerChildView childView) {
        childView.setScrollGesture(gestureDetector);
    }

    private void applyScaleGesture(RulerChildView view) {
        view.setScaleGesture(scaleDetector);
    }

    @Override
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // value is the fling's position. On each animation frame it is turned back into a time,
        // stored, and sent to the children and the scroll listener.
        long time = rulerModel.toTime(value);
        rulerModel.setCurrentTime(time);
        dispatchChildViewEvent(RulerChildView::onPlayTimeChanged);
        if (rulerScrollListener != null) {
            rulerScrollListener.onRulerScroll(time);
        }
    }

    public void seekFrameRuler(long playTime) {
        binding.subtitleRulerView.updateTime(playTime, 1);
    }

    public void seekSubtitleRuler(long playTime) {
        binding.subtitleRulerView.updateTime(playTime, 2);
    }

    public void stopPlaybackIfPlaying() {
        if (isPlaying()) {
            flingAnimation.cancel();
        }
    }

    public final Runnable playTickRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances by the wall-clock time elapsed rather than a fixed step, so late ticks
            // catch up. For example, current 5000 ms with the last tick 20 ms ago gives 5020 ms.
            // lastPlayTime must hold the current clock before the first post; otherwise the first
            // tick adds the whole clock value and lands on the duration.
            long pastPlayTime = rulerModel.getCurrentTime() + System.currentTimeMillis() - lastPlayTime;
            lastPlayTime = System.currentTimeMillis();
            //限制播放时长不超过影片时长
            pastPlayTime = Math.min(pastPlayTime, rulerModel.getDuration());
            updatePlayTime(pastPlayTime);
            // Posts itself again every 16 ms until it is removed with removeCallbacks.
            postDelayed(this, 16);
        }
    };

    public boolean isPlaying() {
        return flingAnimation.isRunning();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        DebugLog.infoWithTag(TAG, "onDown->e=" + e);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        DebugLog.infoWithTag(TAG, "onFling->velocityX=" + velocityX);
        if (isGestureIgnored(e1, e2)) {
            return true;
        }

        //播放控制器处理滚动行为
        flingAnimation.cancel();
        // velocityX is negated, so a leftward swipe (negative velocity) increases the position and
        // moves forward in time. The fling starts from scrollHelper's current value and stops at 0
        // or at the duration's position.
        flingAnimation.setStartVelocity(-velocityX);
        flingAnimation.setMinValue(0.0f);
        float maxPosition = rulerModel.toPosition(rulerModel.getDuration());
        flingAnimation.setMaxValue(maxPosition);
        // If start throws, the exception is only logged and no fling runs.
        try {
            flingAnimation.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true while a pinch is in progress, during the 200 ms after one ends, or when either
     * event has more than one pointer. A null event is passed over only in the pointer check.
     */
    public final boolean isGestureIgnored(MotionEvent e1, MotionEvent e2) {
        if (scaleDetector.isInProgress()) {
            return true;
        }
        //如当前为缩放手势，或者手指在滚动过程中点了第2个手指将触摸行为拦截
        if (e1 != null && (isScaling || e1.getPointerCount() > 1)) {
            return true;
        }
        if (e2 != null && (isScaling || e2.getPointerCount() > 1)) {
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        DebugLog.infoWithTag(TAG, "onLongPress->e=" + e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isGestureIgnored(e1, e2)) {
            return true;
        }

        Logger.info(TAG, "onScroll->distanceX=" + distanceX);
        //伪造time滚动行为，模拟播放
        long currentTime = rulerModel.getCurrentTime();
        // distanceX is the previous x minus the current x, so dragging left is positive and moves
        // time forward.
        long distance = rulerModel.toTime(distanceX);
        long totalTime = rulerModel.getDuration();
        long targetTime = currentTime + distance;
        // For example, current 3000 ms, a distance that converts to 500 ms and a duration of 3200
        // ms give a target clamped to 3200 ms.
        targetTime = Math.max(0, Math.min(totalTime, targetTime));
        //时间有改变才去更新UI
        if (distance == 0L || targetTime == currentTime) {
            // Nothing changes when the drag is too small to convert to any time, or when the clamp
            // leaves the time as it was at either end.
            return true;
        }

        // A drag stops any fling, then stores the time and moves scrollHelper with it, so a
        // following fling starts from here.
        flingAnimation.cancel();
        rulerModel.setCurrentTime(targetTime);
        scrollHelper.setValue(rulerModel.toPosition(targetTime));
        dispatchChildViewEvent(RulerChildView::onPlayTimeChanged);
        if (rulerScrollListener != null) {
            rulerScrollListener.onRulerScroll(targetTime);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        DebugLog.infoWithTag(TAG, "onShowPress->e=" + e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        DebugLog.infoWithTag(TAG, "onSingleTapUp->e=" + e);
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        //停止滚动行为
        flingAnimation.cancel();
        float lastCoefficient = rulerModel.getScale();
        //模拟距离缩放行为
        float base = rulerModel.getScale();
        float scaleFactor = detector.getScaleFactor();
        // The factor is applied twice, so a pinch factor of 1.1 multiplies the scale by 1.21 and a
        // factor of 0.9 multiplies it by 0.81.
        rulerModel.setScale(base * scaleFactor * scaleFactor);
        //系数有改变才去更新UI
        DebugLog.infoWithTag(TAG, "onScale->scaleFactor=" + scaleFactor);
        // Compares with the value read back after setScale, so the children are told only when the
        // stored scale changed. The position is recomputed because the same time sits at a
        // different position at the new scale.
        if (lastCoefficient != rulerModel.getScale()) {
            scrollHelper.setValue(rulerModel.toPosition(rulerModel.getCurrentTime()));
            dispatchChildViewEvent(RulerChildView::onScaleChanged);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Cancels a pending reset, so a pinch that starts within 200 ms of the last one keeps
        // isScaling set.
        removeCallbacks(resetScaleRunnable);
        isScaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // isScaling is cleared only after 200 ms, so the single-finger events left over as fingers
        // lift are not read as a drag or fling.
        postDelayed(resetScaleRunnable, 200);
        lastScaleEventTime = detector.getEventTime();
    }

    public final Runnable resetScaleRunnable = this::clearScaling;

    private void clearScaling() {
        isScaling = false;
    }

    public void setOnRulerScrollListener(OnRulerScrollListener listener) {
        this.rulerScrollListener = listener;
    }

    public void setOnSubtitleChangeListener(OnSubtitleChangeListener listener) {
        this.subtitleChangeListener = listener;
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener listener) {
        binding.subtitleRulerView.setOnSubtitleClickListener(listener);
    }

    public void updatePlayTime(long playTimeMS) {
        DebugLog.infoWithTag(TAG, "updatePlayTime->playTimeMS=" + playTimeMS);
        flingAnimation.cancel();
        float position = rulerModel.toPosition(playTimeMS);
        scrollHelper.setValue(position);
        rulerModel.setCurrentTime(playTimeMS);
        // 通知不同轨迹播放时间变更
        dispatchChildViewEvent(RulerChildView::onPlayTimeChanged);

    }

    public void setSubtitleLanguageShowType(int type) {
        binding.subtitleRulerView.setSubtitleLanguageShowType(type);
    }

    public void addSubtitle(SubtitleEntity subtitle) {
        // subtitleChangeListener must be set first, because it is called without a null check.
        subtitleChangeListener.onSubtitleChange(subtitle);
    }

    public void clearSubtitleRuler() {
        binding.subtitleRulerView.setSubtitles(false, null);
    }

    public void setPlayState(boolean isPlaying, long playTime) {
        binding.subtitleRulerView.setPlayWhenReady(isPlaying);
    }

    public void setFilmData(FilmDbData filmDbData) {
        this.filmData = filmDbData;
        // A null film is stored but leaves the ruler model and the views unchanged.
        if (filmDbData != null) {
            String filePath = MediaFileUtils.getMediaFilePath(filmDbData);
            long timeMs = filmDbData.getDuration();
            // The duration is taken from the file's metadata. The database value is kept when the
            // path is empty, the file is missing, extraction fails or the text isn't a number. The
            // retriever is made only for a path, and always released.
            if (!TextUtils.isEmpty(filePath)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        retriever.setDataSource(filePath);
                    }
                    String timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    timeMs = NumberUtils.parseLong(timeString, timeMs);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            //判断当前媒体是否是视频
            int mediaTypeValue = filmDbData.getMediaTypeValue();
            MediaFileType mediaFileType = MediaFileType.fromValue(mediaTypeValue);
            rulerModel.setDuration(timeMs);//总时长为媒体时长
            rulerModel.setMediaPath(filePath);
            boolean hasVideoFrame = mediaFileType == MediaFileType.VIDEO;
            // Visibility is settled before the dispatch below, which skips GONE children.
            if (hasVideoFrame) {
                //是视频文件，展示视频帧时间轴
                binding.frameRulerView.setVisibility(View.VISIBLE);
            } else {
                //不是视频文件，不展示视频帧时间轴
                binding.frameRulerView.setVisibility(View.GONE);
            }
            dispatchChildViewEvent(this::applyRulerData);
        }
    }

    public void setSubtitles(boolean hasTranslate, List<SubtitleEntity> data) {
        binding.subtitleRulerView.setSubtitles(hasTranslate, data);
    }

    private void applyRulerData(RulerChildView childView) {
        childView.setRulerData(rulerModel);
    }

    /**
     * Visits only direct children that implement RulerChildView and are not GONE; INVISIBLE
     * children are still visited.
     */
    private void dispatchChildViewEvent(RulerChildVisitor callback) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE && child instanceof RulerChildView) {
                RulerChildView rulerChildView = (RulerChildView) child;
                callback.visit(rulerChildView);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees only multi-pointer events, and the gesture detector sees events
        // only while no pinch is in progress, so a pinch does not also scroll.
        if (event.getPointerCount() > 1) {
            scaleDetector.onTouchEvent(event);
        }

        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so this layout keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Callback for visiting each ruler child view.
     */
    public interface RulerChildVisitor {
        void visit(RulerChildView childView);
    }

}
