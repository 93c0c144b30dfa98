/*
 * Shows one subtitle as an original line and a translation line, and lets the user drag, rotate
 * and pinch-scale it. Each change is mirrored onto the bound FilmDbData's font style and saved.
 * handleTouchEvent, called from dispatchTouchEvent, updates translateX/translateY, rotation and
 * scale from the gesture. It then feeds them through onTranslationChanged, onRotationChanged and
 * applyFontScale, the same methods SubtitleInputLayout reaches through the settings listener, so
 * both paths share these fields and the persistence. Gestures are handled only while the view is
 * clickable, which setEditable controls, and changes are stored only after setFilmData has been
 * called.
 */
package com.elsavia.film.ui.business.video.edit.subtitle.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import common.lib.core.base.log.LogUtil;
import common.lib.core.base.model.SubtitleData;
import common.lib.core.edit.video.subtitle.setting.listener.SubtitleInputSettingListener;
import common.lib.core.edit.video.subtitle.setting.listener.rotation.RotationDegreeListener;
import common.lib.core.storage.dao.FilmDataStore;
import common.lib.core.text.font.FontUtil;
import common.lib.core.ui.util.ViewUtil;

import com.elsavia.film.R;
import com.elsavia.film.databinding.LayoutSubtitleDisplayBinding;
import com.elsavia.film.greenDao.data.FilmDbData;
import com.elsavia.film.greenDao.data.FilmFontStyle;
import com.elsavia.film.ui.business.video.edit.subtitle.input.SubtitleInputLayout;

/**
 * 显示字幕的布局:原文和翻译
 */
public class SubtitleDisplayLayout extends RelativeLayout implements SubtitleInputSettingListener {
    public static final String LOG_TAG = SubtitleDisplayLayout.class.getSimpleName();
    // 默认字体大小
    private static final int DEFAULT_FONT_SIZE = 16;
    //默认缩放
    public float scale = 1.0f;
    //默认的坐标偏移量
    public float translateX;
    /**
     * Accumulated offset of clContent in pixels. Single-finger drags add raw-coordinate deltas to
     * translateX and translateY.
     */
    public float translateY;
    //默认旋转
    public float rotation;
    //触摸Mode  0 不触摸  1 单指   2双指  3 旋转按钮
    public int touchMode;
    //结合touchMode 判断是否是移动事件
    public float downX;
    /**
     * downX/downY hold the last raw touch point and move forward on each single-finger
     * ACTION_MOVE, so each move applies only the distance travelled since the previous event.
     */
    public float downY;
    //记录双指的距离
    public float spacing;
    /**
     * Last finger angle in degrees: either the angle of the line between two fingers or the angle
     * of the touch point around clContent's centre. rotation grows by the change in this angle
     * between events.
     */
    public float angle;
    // 判断是否是移动：移动距离超过阈值时，消耗事件
    public boolean moved = false;
    // 按下时的位置，用于判断是否超过移动阈值
    private float pressX;
    /**
     * pressX/pressY stay at the ACTION_DOWN point for the whole drag, so the 15 px threshold is
     * measured from where the finger first touched. lastVibrateDegree starts at -1, so a first
     * reading of 0° also vibrates.
     */
    private float pressY;
    // 上次震动时的角度
    private int lastVibrateDegree = -1;
    //基于InputLayout的设置
    public SubtitleInputLayout inputLayout;

    public final LayoutSubtitleDisplayBinding binding;

    public OnClickSubtitleListener clickListener;
    public OnEditSubtitleListener editListener;
    public RotationDegreeListener rotationListener;
    public final Vibrator vibrator;//震动控制器
    /**
     * Null until setFilmData is called. While it is null, setting changes only update the views
     * and nothing is saved.
     */
    public FilmDbData filmData;

    public SubtitleDisplayLayout(Context context) {
        this(context, null);
    }

    public SubtitleDisplayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SubtitleDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        binding = LayoutSubtitleDisplayBinding.bind(inflate(context, R.layout.layout_subtitle_display, this));
        //父类的此标识位清除
        setLongClickable(false);
        // The int overload sets the size in sp, so both lines start at 16 sp, which matches scale
        // 1.0.
        binding.tvOriginal.setTextSize(DEFAULT_FONT_SIZE);
        binding.tvTranslation.setTextSize(DEFAULT_FONT_SIZE);

        // Taps on either line report which one was selected. They reach the text views only while
        // handleTouchEvent has not yet marked the gesture as moved.
        ViewUtil.setOnClick(binding.tvOriginal, this::onOriginalClicked);
        ViewUtil.setOnClick(binding.tvTranslation, this::onTranslationClicked);
    }

    /**
     * Creates a FilmFontStyle and attaches it to filmData the first time one is needed, so callers
     * can set fields on it directly whenever filmData is bound. Returns null when no filmData is
     * bound.
     */
    private FilmFontStyle getFontStyle() {
        if (filmData != null) {
            FilmFontStyle result = filmData.getFontStyle();
            if (result == null) {
                result = new FilmFontStyle();
                filmData.setFontStyle(result);
            }
            return result;
        }
        return null;
    }

    public static Rect getViewScreenRect(View view) {
        int[] screenPosition = new int[2];
        view.getLocationOnScreen(screenPosition);
        int top = screenPosition[0];
        int left = screenPosition[1];
        int right = view.getRight();
        int bottom = view.getBottom();
        return new Rect(top, left, right, bottom);
    }

    /**
     * 首先判断当前触摸事件是否产生在该视图中，
     * 然后拿到起始的触摸点坐标
     */
    public static boolean isTouchInsideView(View view, MotionEvent event) {
        // Compares raw screen coordinates with the view's visible rectangle in screen coordinates;
        // a point on an edge counts as inside.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        float x, y;
        x = event.getRawX();
        y = event.getRawY();
        //判断手指按下的时候，是否是在指定View里
        boolean isInside = x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
        LogUtil.d(LOG_TAG, "isTouchPointInChildView->(pointX=" + x + ",pointY=" + y + "):rect=" + rect + ",isInside=" + isInside);
        return isInside;
    }


    /**
     * 更新字幕文本
     */
    private void updateSubtitleText(boolean isTranslation, String text) {
        // Receives text edits from the input layout, shows them on the chosen line and forwards
        // the text to editListener.
        if (isTranslation) {
            ViewUtil.setText(binding.tvTranslation, text);
        } else {
            ViewUtil.setText(binding.tvOriginal, text);
        }

        if (editListener != null) {
            editListener.onSubtitleEdited(text);
        }
    }

    /**
     * 旋转度数显示
     *
     * @param visibility 可见性
     */
    private void setRotationDegreeVisibility(int visibility) {
        if (rotationListener != null) {
            rotationListener.setDegreeVisibility(visibility);
        }
    }

    private void onOriginalClicked(View view) {
        if (clickListener != null) {
            clickListener.onTextSelected(false);
        }
    }

    private void onTranslationClicked(View view) {
        if (clickListener != null) {
            clickListener.onTextSelected(true);
        }
    }

    /**
     * @param fontSizePercentage int
     */
    @Override
    public void onFontSizeChanged(int fontSizePercentage) {
        // Values of zero or below are raised to 1 so the scale never reaches zero. For example, 24
        // gives scale 24 / 16 = 1.5 and a 24 sp font, while 0 gives 1 / 16 = 0.0625 and a 1 sp
        // font.
        if (fontSizePercentage <= 0) {
            fontSizePercentage = 1;
        }
        scale = fontSizePercentage * 1.0f / DEFAULT_FONT_SIZE;
        // false means a size reported through the settings listener is not written back to the
        // input layout.
        applyFontScale(false, scale);
    }

    public void onScaleChanged(float scale) {
    }

    @Override
    public void onTranslationChanged(float translationX, float translationY) {
        // Moves only the inner clContent; this layout keeps its own size and position.
        binding.clContent.setTranslationX(translationX);
        binding.clContent.setTranslationY(translationY);

        // Keeps the fields in step so a later drag continues from this offset, even when the
        // change came from the input layout.
        translateX = translationX;
        translateY = translationY;

        FilmFontStyle fontStyle = getFontStyle();
        if (fontStyle != null) {
            fontStyle.setTranslationX(translationX);
            fontStyle.setTranslationY(translationY);
        }

        saveFilmData();
    }

    @Override
    public void onFontColorChanged(String fontColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and then
        // neither the views nor the stored style change.
        binding.tvOriginal.setTextColor(Color.parseColor(fontColor));
        binding.tvTranslation.setTextColor(Color.parseColor(fontColor));

        FilmFontStyle fontStyle = getFontStyle();
        if (fontStyle != null) {
            fontStyle.setFontColor(fontColor);
        }

        saveFilmData();
    }

    @Override
    public void onBackgroundAlphaChanged(int alphaPercentage) {
        // The percentage becomes the alpha of each text view's background colour; see
        // setTextBackgroundColorPercentage.
        binding.tvOriginal.setTextBackgroundColorPercentage(alphaPercentage);
        binding.tvTranslation.setTextBackgroundColorPercentage(alphaPercentage);

        FilmFontStyle fontStyle = getFontStyle();
        if (fontStyle != null) {
            fontStyle.setFontBackgroundAlphaPercentage(alphaPercentage);
        }

        saveFilmData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set on every event, including each ACTION_DOWN where a parent ViewGroup clears the flag,
        // so ancestors do not intercept the gesture partway through.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean flag = handleTouchEvent(ev);
        LogUtil.i(LOG_TAG, "dispatchTouchEvent->handleTouchEvent-flag=" + flag);

        // Once the gesture has moved past the threshold, events stop here and the subtitle lines
        // receive no more. Until then events still reach the children, so a plain tap clicks a
        // line.
        if (flag) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @param rotation float 单位为度   如180.0f
     */
    @Override
    public void onRotationChanged(float rotation) {
        // Normalises to 0..359 for display: -95.4 rounds to -95, % 360 keeps -95, and adding 360
        // gives 265. An input of 450 gives 90.
        int degree = Math.round(rotation) % 360;
        if (degree < 0) {
            degree += 360;
        }
        // A 20 ms haptic tick on reaching a multiple of 90° helps align the subtitle by feel.
        if (degree % 90 == 0 && degree != lastVibrateDegree) {
            vibrator.vibrate(20);//震20ms
        }
        // Updated on every call, so the vibration fires once on arriving at 0, 90, 180 or 270 and
        // not again until the degree has left that value.
        lastVibrateDegree = degree;
        if (rotationListener != null) {
            rotationListener.showDegree(degree + "°");
        }
        // The view receives the unnormalised value; only the displayed text and the vibration use
        // degree.
        binding.clContent.setRotation(rotation);

        this.rotation = rotation;

        FilmFontStyle fontStyle = getFontStyle();
        if (fontStyle != null) {
            fontStyle.setRotation(rotation);
        }

        saveFilmData();
    }

    /**
     * 0  It means normal
     * 1  Stroke font
     * 2  shadow
     * 3  No fill stroke
     * 4  Text enclosure
     *
     * @param style int
     */
    @Override
    public void onFontStyleChanged(int style) {
        // Both lines get the same type; the text views decide how types 1 and 3 draw an outline.
        binding.tvOriginal.setFontStyleType(style);
        binding.tvTranslation.setFontStyleType(style);

        FilmFontStyle fontStyle = getFontStyle();
        if (fontStyle != null) {
            fontStyle.setFontStyleType(style);
        }

        saveFilmData();
    }

    @Override
    public void onTypefaceChanged(String fullName) {
        // The same Typeface is applied to both lines, but the stored style keeps the full name,
        // not the Typeface.
        Typeface typeface = FontUtil.getTypeface(fullName);
        binding.tvOriginal.setTypeface(typeface);
        binding.tvTranslation.setTypeface(typeface);

        FilmFontStyle fontStyle = getFontStyle();
        if (fontStyle != null) {
            fontStyle.setTypefaceFullName(fullName);
        }
        saveFilmData();
    }

    /**
     * 获取原文
     */
    public CharSequence getOriginalSubtitle() {
        return ViewUtil.getText(binding.tvOriginal);
    }

    /**
     * 获取翻译
     */
    public CharSequence getTranslationSubtitle() {
        return ViewUtil.getText(binding.tvTranslation);
    }

    /**
     * 设置字幕输入布局
     */
    public void setInputLayout(SubtitleInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        if (inputLayout != null) {
            // From here on, text edits and every setting change from the input layout arrive at
            // this view.
            inputLayout.setOnTextChangeListener(this::updateSubtitleText);
            inputLayout.setOnSettingSubtitleListener(this);
        }
    }

    /**
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        // Clickability is the switch for gestures: handleTouchEvent ignores every event while it
        // is false.
        setClickable(editable);
        updateBackground(false);
    }

    /**
     * 重置背景
     */
    public void updateBackground(boolean editing) {
        // Editing hides the rotation handle and clears the background. Otherwise the handle and
        // the selected background show only while the view is clickable.
        if (editing) {
            //编辑模式下
            binding.ivRotation.setVisibility(View.GONE);
            binding.llSubtitleParent.setBackgroundColor(getResources().getColor(R.color.transparence));
        } else {
            if (isClickable()) {
                binding.ivRotation.setVisibility(View.VISIBLE);
                binding.llSubtitleParent.setBackgroundResource(R.drawable.bg_subtitle_selected);
            } else {
                binding.ivRotation.setVisibility(View.GONE);
                binding.llSubtitleParent.setBackgroundResource(R.drawable.bg_subtitle_unselected);
            }
        }
    }

    /**
     * 多根手指滑动旋转的角度
     *
     * @param event 触结点坐标返回夹角的角度
     * @return float
     */
    public final float getTwoFingerAngle(MotionEvent event) {
        // Angle in degrees, between -180 and 180, of the vector from the second pointer to the
        // first in view coordinates. With the first finger directly right of the second, this
        // gives 0.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * 单指旋转的角度
     *
     * @param targetView target view
     * @param event      move event
     * @return float
     */
    public final float getAngleToViewCenter(View targetView, MotionEvent event) {
        //获取view中心在屏幕上的坐标
        int[] parentPosition = new int[2];
        ((View) targetView.getParent()).getLocationOnScreen(parentPosition);
        // The on-screen centre is the parent's screen position plus the view's layout offset, its
        // current translation and half its size, so the centre follows drags applied by
        // onTranslationChanged.
        float centerX = parentPosition[0] + targetView.getLeft() + targetView.getTranslationX() + targetView.getWidth() / 2f;
        float centerY = parentPosition[1] + targetView.getTop() + targetView.getTranslationY() + targetView.getHeight() / 2f;
        // Vector from that centre to the finger in raw screen coordinates. A finger directly right
        // of the centre gives 0° and one directly below gives 90°, since screen y grows downward.
        float pointX = event.getRawX() - centerX;
        float pointY = event.getRawY() - centerY;
        // 获取反正切函数的值（返回的是弧度）
        float result = (float) Math.toDegrees(Math.atan2(pointY, pointX));
        LogUtil.d(LOG_TAG, "getSpacingPoint2ViewCenter-centerX=" + centerX + ",centerY=" + centerY + ",pointX=" + event.getRawX() + ",pointY=" + event.getRawY() + ",result=" + result);
        return result;
    }

    public final float getTwoFingerDistance(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, so it needs at least two pointers down.
        return (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) +
                (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        LogUtil.d(LOG_TAG, "onTouchEvent->eventAction=" + event.getAction());
        /* A flag to determine whether the child view needs to respond to touch events. */
        boolean isClickable = isClickable();
        if (!isClickable) {
            return false;
        }
        // Obtain touch events
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                // A press on the rotation handle starts single-finger rotation from the finger's
                // current angle around clContent's centre; any other press starts a drag.
                if (isTouchInsideView(binding.ivRotation, event)) {//旋转操作
                    touchMode = 3;
                    angle = getAngleToViewCenter(binding.clContent, event);
                } else {
                    touchMode = 1;
                    downX = currentX;
                    downY = currentY;
                    pressX = currentX;
                    pressY = currentY;
                }
                // moved is reset only here, so it stays true through ACTION_UP and the up event of
                // a drag is consumed as well.
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch mode, whatever mode was active, and records
                // the baseline distance and angle.
                touchMode = 2;
                spacing = getTwoFingerDistance(event);
                angle = getTwoFingerAngle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                float varX = moveX - downX;
                float varY = moveY - downY;
                // Checked until the finger first gets more than 15 px from the press point; after
                // that, moved stays true. For example, 9 px right and 12 px down is exactly 15 px,
                // so it does not yet count as moved.
                if (!moved) {
                    // The threshold is 15 px, measured from the press position.
                    float totalX = moveX - pressX;
                    float totalY = moveY - pressY;
                    moved = Math.sqrt(totalX * totalX + totalY * totalY) > 15D;
                }
                //单指移动
                if (touchMode == 1) {
                    // Applies the raw distance since the last event, then moves downX/downY to
                    // this event. This happens even before the threshold is crossed, so the
                    // subtitle follows the finger from the first move.
                    translateX += varX;
                    translateY += varY;
                    onTranslationChanged(translateX, translateY);
                    downX = event.getRawX();
                    downY = event.getRawY();
                } else if (touchMode == 3) {//旋转
                    // Rotation follows the change in the finger's angle around the centre; moving
                    // from 30° to 45° adds 15°.
                    float oldDegree = angle;
                    angle = getAngleToViewCenter(binding.clContent, event);
                    rotation = rotation + angle - oldDegree;
                    onRotationChanged(rotation);
                    setRotationDegreeVisibility(View.VISIBLE);
                } else {
                    /* 单指无效 */
                    if (touchMode == 2) {
                        //双指操作
                        float newDistance = getTwoFingerDistance(event);//新距离
                        float lastDistance = spacing;
                        spacing = newDistance;

                        // Scale is multiplied by the ratio of the new finger distance to the
                        // previous one. For example, 1.0 with 200 px then 300 px gives 1.5, a 24
                        // sp font, which is also pushed to the input layout.
                        scale = scale * newDistance / lastDistance;//缩放系数
                        LogUtil.d(LOG_TAG, "ACTION_MOVE->scale=" + scale);
                        applyFontScale(true, scale);

                        float lastDegree = angle;
                        float currentDegree;
                        if (touchMode == 3) {
                            currentDegree = getAngleToViewCenter(binding.clContent, event);
                        } else {
                            currentDegree = getTwoFingerAngle(event);
                        }
                        angle = currentDegree;
                        // Rotation also follows the turn of the two-finger line and is then
                        // wrapped once: 370 becomes 10 and -370 becomes -10.
                        rotation = rotation + angle - lastDegree;
                        //旋转角度处理在-360~360内
                        if (rotation > 360) {
                            rotation -= 360;
                        }

                        if (rotation < -360) {
                            rotation += 360;
                        }
                        onRotationChanged(rotation);

                        setRotationDegreeVisibility(View.VISIBLE);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            default:
                // Lifting any finger, including one of two, ends the gesture and hides the degree
                // display. The remaining finger then does nothing until a new ACTION_DOWN.
                touchMode = 0;
                downX = 0;
                downY = 0;
                pressX = 0;
                pressY = 0;
                angle = 0;
                spacing = 0;
                setRotationDegreeVisibility(View.GONE);
                break;
        }
        // true only once the threshold is crossed; dispatchTouchEvent uses this to decide whether
        // the children see the event.
        return moved;
    }

    public void setFilmData(FilmDbData filmData) {
        this.filmData = filmData;
    }

    public void setOnClickSubtitleListener(OnClickSubtitleListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnEditSubtitleListener(OnEditSubtitleListener editListener) {
        this.editListener = editListener;
    }

    public void setOnRotationDegreeListener(RotationDegreeListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    /**
     * 设置当前播放器正在显示的视频宽度，以适应文本的换行
     */
    public void setVideoShowSize(Size videoSize) {
        // A null size is ignored. Otherwise this layout takes exactly the video's width and
        // height, and both lines use the size to cap their text width.
        if (videoSize == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(videoSize.getWidth(), videoSize.getHeight());
        } else {
            layoutParams.width = videoSize.getWidth();
            layoutParams.height = videoSize.getHeight();
        }
        setLayoutParams(layoutParams);

        binding.tvOriginal.setVideoSize(videoSize);
        binding.tvTranslation.setVideoSize(videoSize);
    }

    /**
     * 设置显示的缩放大小
     *
     * @param scaleChanged 根据默认字体大小的缩放
     */
    public final void applyFontScale(boolean updateInputLayout, float scaleChanged) {
        // Truncates to whole sp: 16 * 1.45 = 23.2 gives 23. The same value goes to the input
        // layout and to the stored style's size field.
        int fontSize = (int) (DEFAULT_FONT_SIZE * scaleChanged);
        binding.tvOriginal.setTextSize(fontSize);
        binding.tvTranslation.setTextSize(fontSize);
        if (updateInputLayout && inputLayout != null) {
            inputLayout.setFontSizePercentage(fontSize);
        }

        FilmFontStyle fontStyle = getFontStyle();
        if (fontStyle != null) {
            fontStyle.setFontSizePercentage(fontSize);
        }
        // Saved on every call, so during a pinch each ACTION_MOVE writes filmData through
        // FilmDataStore.
        saveFilmData();
    }

    public final void saveFilmData() {
        if (filmData != null) {
            FilmDataStore.save(filmData);
        }
    }

    public void showSubtitles(SubtitleData subtitleData, int currentSize) {
        String originalText;
        String translationText;

        // A null subtitle hides both lines and their container.
        if (subtitleData == null) {
            binding.tvOriginal.setVisibility(GONE);
            binding.tvTranslation.setVisibility(GONE);
            binding.llSubtitleParent.setVisibility(GONE);
        } else {
            binding.llSubtitleParent.setVisibility(VISIBLE);

            binding.tvOriginal.setVisibility(VISIBLE);

            originalText = subtitleData.originalText;
            ViewUtil.setText(binding.tvOriginal, originalText);

            // The translation line is shown only when currentSize is positive. Otherwise it is
            // hidden and its previous text is left in place.
            if (currentSize > 0) {
                binding.tvTranslation.setVisibility(View.VISIBLE);
                translationText = subtitleData.translatedText;
                ViewUtil.setText(binding.tvTranslation, translationText);
            } else {
                binding.tvTranslation.setVisibility(View.GONE);
            }
        }
    }

    public interface OnClickSubtitleListener {
        /**
         * isTranslation is true for the translation line and false for the original.
         */
        void onTextSelected(boolean isTranslation);
    }

    public interface OnEditSubtitleListener {
        void onSubtitleEdited(CharSequence text);
    }
}
