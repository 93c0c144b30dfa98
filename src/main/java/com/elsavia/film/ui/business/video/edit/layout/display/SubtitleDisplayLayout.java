/*
 * Displays a video subtitle, with its original and translated lines inside the clContent
 * container, and lets the user drag it, rotate it with a handle or two fingers, and pinch-scale
 * its text while the edit type is not NORMAL and the video is not playing. Touch events enter
 * through dispatchTouchEvent and handleTouch, which turn finger movement into calls to
 * onTranslationChanged, onRotationChanged and setFontSize. Those same methods are the
 * OnSettingSubtitleListener callbacks, so gestures and settings changes update the views and the
 * shared fontStyleEntity in the same way. Each change flagged as finished is timestamped and
 * handed to the save listener through saveFontStyle, which does nothing until both that listener
 * and a SubtitleInputLayout are set. The bound input layout feeds typed text, save requests and
 * language switches back here, while onVideoStateChanged and setPlaying move the layout between
 * the NORMAL, PREPARE and EDIT types that decide which handles show.
 */
package com.elsavia.film.ui.business.video.edit.layout.display;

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

import com.film.app.base.view.ViewUtils;
import com.film.app.common.log.LogUtil;
import com.film.app.data.subtitle.style.SubtitleFontStyleHelper;
import com.film.app.ui.business.video.edit.subtitle.SubtitleEditType;
import com.film.app.ui.business.video.edit.subtitle.listener.OnClickPlayVideoListener;
import com.film.app.ui.business.video.edit.subtitle.listener.OnSaveSubtitleFontStyleListener;
import com.film.app.ui.business.video.edit.subtitle.listener.OnStartEditSubtitleListener;
import com.film.app.ui.business.video.edit.subtitle.listener.OnSubtitleChangeSaveListener;
import com.film.app.ui.business.video.edit.subtitle.listener.OnSubtitleEditTypeChangeListener;
import com.film.app.ui.business.video.edit.subtitle.setting.OnSettingSubtitleListener;

import com.elsavia.film.R;
import com.elsavia.film.data.entity.SubtitleEntity;
import com.elsavia.film.data.entity.SubtitleFontStyleEntity;
import com.elsavia.film.databinding.LayoutSubtitleDisplayBinding;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.greenDao.table.SubtitleInfo;
import com.elsavia.film.ui.business.video.edit.layout.input.SubtitleInputLayout;

/**
 * Registers itself as the settings listener of the bound SubtitleInputLayout, so style settings
 * from that layout and touch gestures both end up in the same callbacks below.
 */
public class SubtitleDisplayLayout extends RelativeLayout implements OnSettingSubtitleListener {
    public static final String TAG = SubtitleDisplayLayout.class.getSimpleName();
    public final LayoutSubtitleDisplayBinding binding;
    public final Vibrator vibrator;
    public SubtitleInputLayout subtitleInputLayout;
    public OnClickPlayVideoListener playVideoListener;
    public OnSaveSubtitleFontStyleListener saveFontStyleListener;
    public OnSubtitleChangeSaveListener subtitleChangeSaveListener;
    public OnSubtitleEditTypeChangeListener editTypeChangeListener;
    public OnStartEditSubtitleListener startEditListener;
    /**
     * Multiplier on the base text size of 16; pinch gestures multiply it and onFontSizeChanged
     * recomputes it from a size.
     */
    public float scale = 1.0f;
    /**
     * 移动水平
     */
    public float translationX;
    /**
     * 移动垂直
     */
    public float translationY;
    /**
     * Current clContent rotation in degrees; the % 360 in onRotationChanged keeps it inside (-360,
     * 360).
     */
    public float rotation;
    /**
     * Raw screen position of the previous move event; dragging applies only the difference from
     * it, so each step adds a small offset.
     */
    public float lastRawX;
    public float lastRawY;
    // 按下时的位置，用于判断是否超过移动阈值
    public float pressRawX;
    public float pressRawY;
    /**
     * Finger distance at the previous two-finger step; each move divides by it to get an
     * incremental scale factor.
     */
    public float startDistance;
    /**
     * Angle baseline shared by handle rotation (mode 3) and two-finger rotation (mode 2); each
     * move rotates by the difference from it.
     */
    public float startAngle;
    /**
     * Whether the centre lines are visible; handleTouch uses these to make the drag stick, and
     * updatePositioningLines uses them to vibrate only when a line first appears.
     */
    public boolean horizontalLineShown;
    public boolean verticalLineShown;
    /**
     * Gesture mode from handleTouch: 0 idle, 1 drag, 2 two fingers, 3 rotation handle.
     */
    public int touchMode;
    public boolean moved = false;
    public boolean playing;
    /**
     * False while the video state is 4; dispatchTouchEvent then consumes every event, so the
     * children get no clicks.
     */
    public boolean touchEnabled = true;
    public SubtitleFontStyleEntity fontStyleEntity;
    public SubtitleEntity subtitleEntity;
    public SubtitleInfo subtitleInfo;
    /**
     * True when the last rotation was within 1 degree of a multiple of 90; it makes rotation stick
     * at right angles and keeps the vibration to one pulse on entry.
     */
    public boolean rotating = false;
    public SubtitleEditType editType = SubtitleEditType.NORMAL;
    /**
     * Which lines show when a translation exists: 0 both, 1 original only, 2 translation only.
     */
    public int languageShowType = 0;
    /**
     * Stays -1 until setSubtitleData runs; any value of 0 or less hides the translation line.
     */
    public int languageCount = -1;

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
        // inflate attaches the layout under this view and returns this view, which the binding
        // then binds to.
        binding = LayoutSubtitleDisplayBinding.bind(inflate(context, R.layout.layout_subtitle_display, this));
        setLongClickable(false);
        // 16 is the base size that setFontSize and onFontSizeChanged also multiply and divide by.
        binding.tvOriginal.setTextSize(16f);
        binding.tvTranslation.setTextSize(16f);
        ViewUtils.setClickListener(binding.tvOriginal, this::onOriginalClick);
        ViewUtils.setClickListener(binding.tvTranslation, this::onTranslationClick);
        ViewUtils.setThrottleClickListener(binding.ivVideoPalyOrPause, 10, this::onPlayClick);
        ViewUtils.setClickListener(binding.ivSubtitleEdit, this::onEditClick);
    }

    private void onOriginalClick(View v) {
        onEditRequested(false);
    }

    private void onTranslationClick(View v) {
        onEditRequested(true);
    }

    private void onPlayClick(View v) {
        if (playVideoListener != null) {
            playVideoListener.onClickPlayVideo();
        }
    }

    private void onEditClick(View v) {
        // The edit icon opens the translation only when show type 2 hides the original; in every
        // other case it edits the original.
        onEditRequested(languageShowType == 2);
    }

    /**
     * Left and top come from the on-screen location, but right and bottom are the view's edges
     * within its parent, so the result mixes the two coordinate spaces; it is only logged.
     */
    public static Rect getViewScreenRect(View view) {
        int[] firstPosition = new int[2];
        view.getLocationOnScreen(firstPosition);
        int startX = firstPosition[0];
        int startY = firstPosition[1];
        int stopX = view.getRight();
        int stopY = view.getBottom();
        return new Rect(startX, startY, stopX, stopY);
    }

    /**
     * Shows or hides the degree label and vibrates once when the rotation enters the band within 1
     * degree of a right angle, because rotating is true on the next call and suppresses a repeat.
     */
    private void setRotationDegreeVisibility(boolean isVisible) {
        LogUtil.log(TAG, "旋转角度=" + rotation + ",rotation % 90=" + (rotation % 90));
        binding.tvRotationDegree.setVisibility(isVisible ? VISIBLE : GONE);
        // abs is needed because Java's % keeps the sign of the dividend, e.g. -180.4 % 90 is -0.4.
        boolean show = Math.abs(rotation % 90) < 1;
        if (!rotating && show && isVisible) {
            vibrate();
        }
        // Updated even when hiding, so a gesture that ends on a right angle starts the next one
        // already counted as rotating.
        rotating = Math.abs(rotation % 90) < 1;
    }

    /**
     * 如果触摸命中视图，返回真。
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        // 获取此视图的全局可见矩形
        Rect rect = new Rect();
        // Compares the pointer's raw coordinates with the view's global visible rectangle,
        // including the edges.
        view.getGlobalVisibleRect(rect);
        // 使用实际屏幕坐标获取触摸点
        float pointX = event.getRawX();
        float pointY = event.getRawY();
        // check if touch point is inside this view
        boolean isInside = pointX >= rect.left && pointX <= rect.right && pointY >= rect.top && pointY <= rect.bottom;
        LogUtil.log(TAG, "isTouchPointInChildView->(pointX=" + pointX + ",pointY=" + pointY + "):rect=" + rect + ",isInside=" + isInside);
        return isInside;
    }

    /**
     * The input layout reports whether the original is active, so the flag is inverted into the
     * translation flag that onEditRequested expects.
     */
    private void onLanguageSwitch(boolean isOriginal) {
        boolean showTranslation = !isOriginal;
        onEditRequested(showTranslation);
    }

    /**
     * Updates only the displayed line as the user types; saveSubtitle later reads the text back
     * out of these views.
     */
    private void setSubtitleText(boolean isTranslation, CharSequence text) {
        if (isTranslation) {
            ViewUtils.setText(binding.tvTranslation, text);
        } else {
            ViewUtils.setText(binding.tvOriginal, text);
        }
    }

    /**
     * Reads both lines from the text views themselves, so whatever setSubtitleText last displayed
     * is what gets saved.
     */
    private void saveSubtitle() {
        CharSequence original = ViewUtils.getText(binding.tvOriginal);
        CharSequence translation = ViewUtils.getText(binding.tvTranslation);
        if (subtitleChangeSaveListener != null) {
            subtitleChangeSaveListener.onSubtitleChangeSave(original, translation);
        }
    }

    /**
     * The scale parameter shadows the field. Text size is the truncated scale * 16, e.g. 1.3 gives
     * 20.8 and then 20. When apply2Server is true the size goes into fontStyleEntity and is saved.
     */
    public final void setFontSize(boolean apply2Server, boolean apply2Input, float scale) {
        int sizePercentage = (int) (scale * 16);
        binding.tvOriginal.setTextSize(sizePercentage);
        binding.tvTranslation.setTextSize(sizePercentage);
        if (apply2Input && subtitleInputLayout != null) {
            subtitleInputLayout.setFontSizePercentage(sizePercentage);
        }
        if (apply2Server) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setFontSizePercentage(sizePercentage);
            }
            saveFontStyle();
        }
    }

    public final void saveFontStyle() {
        // Both are required: the listener receives the result, and the input layout supplies the
        // apply-to-global flag.
        if (saveFontStyleListener == null || subtitleInputLayout == null) {
            return;
        }
        // The same timestamp goes to the entity and the info row, so the two records agree.
        long updateTime = System.currentTimeMillis();
        if (fontStyleEntity != null) {
            fontStyleEntity.setUpdateTime(updateTime);
        }
        if (subtitleInfo != null) {
            subtitleInfo.setUpdateFontStyleTime(updateTime);
        }
        // 保存最新的字幕样式
        saveFontStyleListener.onSaveSubtitleFontStyle(fontStyleEntity, subtitleEntity, subtitleInputLayout.getStyleApply2Global());
    }

    /**
     * Resolves the font style from the info and entity pair and hands it to the input layout even
     * when the entity is null. A null entity only hides clContent, and the translation text is
     * replaced only when languageCount is above 0, so otherwise the view keeps its previous
     * translation while hidden.
     */
    public void setSubtitleData(SubtitleInfo subtitleInfo, SubtitleEntity subtitleEntity, int languageCount) {
        this.subtitleEntity = subtitleEntity;
        this.subtitleInfo = subtitleInfo;
        this.languageCount = languageCount;
        this.fontStyleEntity = SubtitleFontStyleHelper.getSubtitleFontStyle(subtitleInfo, subtitleEntity);
        if (subtitleInputLayout != null) {
            subtitleInputLayout.setSubtitleFontStyle(fontStyleEntity);
        }
        if (this.subtitleEntity == null) {
            binding.clContent.setVisibility(GONE);
            return;
        }
        binding.clContent.setVisibility(VISIBLE);
        ViewUtils.setText(binding.tvOriginal, subtitleEntity.getContent());
        if (languageCount > 0) {
            ViewUtils.setText(binding.tvTranslation, subtitleEntity.getTranslate());
        }
        updateTextVisibility();
    }

    /**
     * The horizontal flag controls the left and right line views, and the vertical flag controls
     * the top and bottom ones.
     */
    public final void updatePositioningLines(boolean horizontalShow, boolean verticalShow) {
        LogUtil.log(TAG, "中位线-horizontalShow=" + horizontalShow + ",verticalShow=" + verticalShow);
        binding.viewPositioningLineLeft.setVisibility(horizontalShow ? VISIBLE : GONE);
        binding.viewPositioningLineRight.setVisibility(horizontalShow ? VISIBLE : GONE);
        binding.viewPositioningLineTop.setVisibility(verticalShow ? VISIBLE : GONE);
        binding.viewPositioningLineBottom.setVisibility(verticalShow ? VISIBLE : GONE);
        if (moved) {
            // && binds tighter than ||, so during a real drag this vibrates only when either line
            // goes from hidden to shown.
            if (!horizontalLineShown && horizontalShow || !verticalLineShown && verticalShow) {
                vibrate();
            }
        }
        horizontalLineShown = horizontalShow;
        verticalLineShown = verticalShow;
    }

    /**
     * Passing null drops the reference but leaves any callbacks registered on an earlier layout in
     * place.
     */
    public void bindInputLayout(SubtitleInputLayout layout) {
        this.subtitleInputLayout = layout;
        if (subtitleInputLayout != null) {
            subtitleInputLayout.setOnSubtitleTextChangeListener(this::setSubtitleText);
            subtitleInputLayout.setOnSubtitleSaveListener(this::saveSubtitle);
            subtitleInputLayout.setOnSubtitleInputLanguageChangeListener(this::onLanguageSwitch);
            subtitleInputLayout.setOnSettingSubtitleListener(this);
        }
    }

    public void onVideoStateChanged(int state) {
        // The play button is hidden in states 1 and 4, and touch is disabled only in state 4.
        binding.ivVideoPalyOrPause.setVisibility(state != 1 && state != 4 ? VISIBLE : GONE);
        touchEnabled = state != 4;
        if (state == 3) {
            setEditType(SubtitleEditType.EDIT);
        } else if (SubtitleEditType.EDIT == editType) {
            setEditType(SubtitleEditType.NORMAL);
            setSubtitleData(subtitleInfo, subtitleEntity, languageCount);
        } else {
            // touchEnabled may have just changed, so the handles are refreshed.
            updateEditStyle();
        }
    }

    public void setVideoScale(float videoScale) {
        // The inverse cancels a scale of videoScale applied above this view, e.g. 2.0 gives 0.5,
        // so these overlays keep their on-screen size while the subtitle text scales with the
        // video. A videoScale of 0 gives Infinity rather than an exception.
        float realScale = 1 / videoScale;
        binding.tvRotationDegree.setScaleX(realScale);
        binding.tvRotationDegree.setScaleY(realScale);
        binding.viewPositioningLineLeft.setScaleX(realScale);
        binding.viewPositioningLineLeft.setScaleY(realScale);
        binding.viewPositioningLineTop.setScaleX(realScale);
        binding.viewPositioningLineTop.setScaleY(realScale);
        binding.viewPositioningLineRight.setScaleX(realScale);
        binding.viewPositioningLineRight.setScaleY(realScale);
        binding.viewPositioningLineBottom.setScaleX(realScale);
        binding.viewPositioningLineBottom.setScaleY(realScale);
        binding.ivVideoPalyOrPause.setScaleX(realScale);
        binding.ivVideoPalyOrPause.setScaleY(realScale);
    }

    public void setEditType(SubtitleEditType editType) {
        // Null or unchanged types are ignored. The listener is told before the clickable state and
        // the handles are updated.
        if (this.editType != editType && editType != null) {
            this.editType = editType;
            if (this.editTypeChangeListener != null) {
                this.editTypeChangeListener.onSubtitleEditTypeChange(editType);
            }
            setClickable(this.editType != SubtitleEditType.NORMAL);
            updateEditStyle();
        }
    }

    public void setPlaying(boolean isPlaying) {
        playing = isPlaying;
        updateEditStyle();

        // While playing, the icon fades out over 500 ms; when paused, any fade is cancelled, and
        // the alpha of 1 set below leaves the icon fully visible.
        if (playing) {
            binding.ivVideoPalyOrPause.setImageResource(2131231121);
            binding.ivVideoPalyOrPause.animate().alpha(0f).setStartDelay(0).setDuration(500).start();
        } else {
            binding.ivVideoPalyOrPause.setImageResource(2131231122);
            binding.ivVideoPalyOrPause.animate().cancel();
        }
        binding.ivVideoPalyOrPause.setAlpha(1f);
    }

    public final void updateEditStyle() {
        // Handles are made INVISIBLE rather than GONE, so they keep their layout space. In EDIT
        // only the rotation handle shows, and in PREPARE the edit icon shows too. The background
        // switches between a colour resource and a drawable resource.
        if (playing || editType == SubtitleEditType.NORMAL || !touchEnabled) {
            binding.ivRotation.setVisibility(INVISIBLE);
            binding.ivSubtitleEdit.setVisibility(INVISIBLE);
            binding.llSubtitleParent.setBackgroundColor(getResources().getColor(2131099754));
        } else {
            if (editType == SubtitleEditType.EDIT) {
                binding.ivSubtitleEdit.setVisibility(INVISIBLE);
                binding.ivRotation.setVisibility(VISIBLE);
            } else if (editType == SubtitleEditType.PREPARE) {
                binding.ivRotation.setVisibility(VISIBLE);
                binding.ivSubtitleEdit.setVisibility(VISIBLE);
            }
            binding.llSubtitleParent.setBackgroundResource(2131231327);
        }
    }

    public final void updateTextVisibility() {
        // With no translation language, the translation view is hidden and the original is
        // shown. Show types other than 0 to 2 change nothing.
        if (languageCount <= 0) {
            binding.tvOriginal.setVisibility(VISIBLE);
            binding.tvTranslation.setVisibility(GONE);
            return;
        }
        switch (languageShowType) {
            case 0://全部显示
                binding.tvOriginal.setVisibility(VISIBLE);
                binding.tvTranslation.setVisibility(VISIBLE);
                break;
            case 1://原文
                binding.tvOriginal.setVisibility(VISIBLE);
                binding.tvTranslation.setVisibility(GONE);
                break;
            case 2://译文
                binding.tvOriginal.setVisibility(GONE);
                binding.tvTranslation.setVisibility(VISIBLE);
                break;
        }
    }

    public final void vibrate() {
        // Cancelling first makes a new 50 ms pulse replace one that is still running instead of
        // following it.
        vibrator.cancel();
        vibrator.vibrate(50);
    }

    /**
     * The parent is asked not to intercept on every event, so it cannot take over a drag. Events
     * are consumed only once handleTouch reports movement, so a tap still reaches the text views
     * and buttons, while the ACTION_UP of a drag is withheld and produces no click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        if (handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRotationChanged(boolean finished, float degree) {
        // Normalises the change into the range -180 to 180, because atan2 angles jump across 180,
        // e.g. rotation 350 and degree 10 give an offset of -340, then +20, then 370 % 360 = 10.
        float offset = degree - rotation;
        if (offset > 180) {
            offset = degree - rotation - 360;
        } else if (offset < -180) {
            offset = degree - rotation + 360;
        }
        float rotateReal = (rotation + offset) % 360;
        float remainder = rotateReal % 90;
        // 接近直角时吸附到直角
        if (Math.abs(remainder) < 1) {
            rotateReal -= remainder;
        }
        ViewUtils.setText(binding.tvRotationDegree, Math.round(rotateReal) + "°");
        //更新下方的旋转角度
        binding.clContent.setRotation(rotateReal);
        rotation = rotateReal;

        // handleTouch passes true on every move, so each rotation step during a gesture is also
        // stored and saved.
        if (finished) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setRotation(rotateReal);
            }
            saveFontStyle();
        }
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        if (editType == SubtitleEditType.NORMAL || playing) {
            return false;
        }
        // ACTION_MASK removes the pointer index bits, so a second finger shows up as
        // ACTION_POINTER_DOWN.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                // A press on the rotation handle starts rotation around the content centre; any
                // other press starts a drag and records both the previous point and the press
                // origin.
                if (isTouchInView(binding.ivRotation, motionEvent)) {//判断是否点击到围绕中心路径上
                    touchMode = 3;
                    startAngle = getAngleToViewCenter(binding.clContent, motionEvent);
                } else {
                    touchMode = 1;
                    lastRawX = rawX;
                    lastRawY = rawY;
                    pressRawX = rawX;
                    pressRawY = rawY;
                }
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any further finger resets the distance and angle baselines from pointers 0 and
                // 1.
                touchMode = 2;
                startDistance = this.getTwoFingerDistance(motionEvent);
                startAngle = this.getTwoFingerAngle(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = motionEvent.getRawX() - lastRawX;
                float offsetY = motionEvent.getRawY() - lastRawY;
                // moved latches to true once the finger is more than 10 px from the press and is
                // cleared only on ACTION_DOWN. After that, handleTouch returns true and the
                // children no longer receive the gesture as a click.
                if (!moved) {
                    float pressOffsetX = motionEvent.getRawX() - pressRawX;
                    float pressOffsetY = motionEvent.getRawY() - pressRawY;
                    double distance = Math.sqrt(pressOffsetX * pressOffsetX + pressOffsetY * pressOffsetY);
                    moved = distance > 10;
                }
                if (touchMode == 1) {
                    // Once a centre line shows, moves of 7 px or less across it are dropped, so
                    // the subtitle sticks to the centre. The 7 px is wider than the 2 px check in
                    // checkAlignment, so a larger move is needed to leave, e.g. dy 5 stays aligned
                    // and dy 8 leaves.
                    if (horizontalLineShown && Math.abs(offsetY) <= 7) {
                        offsetY = 0;
                    }
                    if (verticalLineShown && Math.abs(offsetX) <= 7) {
                        offsetX = 0;
                    }
                    onTranslationChanged(true, translationX + offsetX, translationY + offsetY);
                    checkAlignment();
                    lastRawX = motionEvent.getRawX();
                    lastRawY = motionEvent.getRawY();
                } else if (touchMode == 3) {
                    float currentAngle = getAngleToViewCenter(binding.clContent, motionEvent);
                    // Near a right angle the baseline is not advanced, so the finger must move
                    // more than 5 degrees from where the hold began before rotation resumes.
                    if (rotating && Math.abs(currentAngle - startAngle) <= 5) {
                        currentAngle = startAngle;
                    }
                    float offsetAngle = currentAngle - startAngle;
                    startAngle = currentAngle;
                    onRotationChanged(true, rotation + offsetAngle);
                    setRotationDegreeVisibility(true);
                } else if (touchMode == 2) {//双指操作时改变缩放倍数和旋转角度
                    float lastDistance = startDistance;
                    float nowDistance = this.getTwoFingerDistance(motionEvent);
                    startDistance = nowDistance;
                    // The incremental ratio compounds, e.g. scale 1.0 with the distance going from
                    // 200 to 260 gives 1.3, and the next step multiplies from there.
                    scale = scale * nowDistance / lastDistance;
                    LogUtil.log(TAG, "ACTION_MOVE->scale=" + scale);
                    setFontSize(true, true, scale);

                    float currentAngle = 0;
                    if (touchMode == 3) {
                        currentAngle = getAngleToViewCenter(binding.clContent, motionEvent);
                    } else if (touchMode == 2) {
                        currentAngle = this.getTwoFingerAngle(motionEvent);
                    }
                    // The same 5 degree hold at right angles applies to two-finger rotation, with
                    // the angle of the line between pointers 0 and 1.
                    if (rotating && Math.abs(currentAngle - startAngle) <= 5) {
                        currentAngle = startAngle;
                    }
                    //围绕中心位置下改变旋转角度
                    float offsetAngle = currentAngle - startAngle;
                    startAngle = currentAngle;
                    onRotationChanged(true, rotation + offsetAngle);
                    setRotationDegreeVisibility(true);
                }
                break;
            default:
                // Every other action, including ACTION_UP, ACTION_CANCEL and ACTION_POINTER_UP,
                // ends the gesture. After one of two fingers lifts, mode 0 matches no move branch,
                // so the subtitle stays still until a new ACTION_DOWN.
                touchMode = 0;
                lastRawX = 0;
                lastRawY = 0;
                pressRawX = 0;
                pressRawY = 0;
                startAngle = 0;
                startDistance = 0;
                setRotationDegreeVisibility(false);
                updatePositioningLines(false, false);
                break;
        }
        return moved;
    }

    @Override
    public void onBackgroundAlphaChanged(boolean finished, int transparentPercentage) {
        binding.tvOriginal.setTextBackgroundColorPercentage(transparentPercentage);
        binding.tvTranslation.setTextBackgroundColorPercentage(transparentPercentage);
        if (finished) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setFontBackgroundAlphaPercentage(transparentPercentage);
            }
            saveFontStyle();
        }
    }

    @Override
    public void onFontStyleTypeChanged(boolean finished, int fontStyleType) {
        binding.tvOriginal.setFontStyleType(fontStyleType);
        binding.tvTranslation.setFontStyleType(fontStyleType);
        if (finished) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setFontStyleType(fontStyleType);
            }
            saveFontStyle();
        }
    }

    @Override
    public void onFontColorChanged(boolean finished, String color) {
        //颜色
        binding.tvOriginal.setTextColor(Color.parseColor(color));
        binding.tvTranslation.setTextColor(Color.parseColor(color));
        if (finished) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setFontColor(color);
            }
            saveFontStyle();
        }
    }

    @Override
    public void onTypefaceChanged(boolean finished, String typefaceFullName) {
        //字体
        Typeface typeface = SubtitleFontStyleHelper.getTypeface(typefaceFullName);
        binding.tvOriginal.setTypeface(typeface);
        binding.tvTranslation.setTypeface(typeface);
        if (finished) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setTypefaceFullName(typefaceFullName);
            }
            saveFontStyle();
        }
    }

    @Override
    public void onTranslationChanged(boolean finished, float stepX, float stepY) {
        //XY偏移
        binding.clContent.setTranslationX(stepX);
        binding.clContent.setTranslationY(stepY);
        translationX = stepX;
        translationY = stepY;
        if (finished) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setTranslationX(stepX);
                fontStyleEntity.setTranslationY(stepY);
            }
            saveFontStyle();
        }
    }

    @Override
    public void onFontSizeChanged(boolean finished, int fontSizePx) {
        //字号
        if (fontSizePx <= 0) {
            fontSizePx = 1;
        }
        scale = fontSizePx * 1.0f / 16;
        // apply2Input is false, so the size is not pushed back to the input layout.
        setFontSize(finished, false, scale);
    }

    public void setFilmData(FilmDbData filmData) {
        if (filmData != null) {
            // The show type is read from getEndIndex; a null film leaves the current show type as
            // it is.
            setSubtitleLanguageShowType(filmData.getEndIndex());
        }
    }

    public void setSubtitleLanguageShowType(int translateShowType) {
        languageShowType = translateShowType;
        updateTextVisibility();
    }

    /**
     * Compares centres in this view's parent coordinates: the content centre is this view's left
     * edge plus the child centre plus its translation. E.g. parent 0..1080 gives a centre of 540,
     * and a child spanning 100..980 with translation 1.5 gives 541.5, a difference of 1.5, so the
     * vertical line shows.
     */
    public final void checkAlignment() {
        View view = binding.clContent;
        int parentLeft = getLeft();
        int parentTop = getTop();
        int parentRight = getRight();
        int parentBottom = getBottom();
        int viewLeft = view.getLeft();
        int viewTop = view.getTop();
        int viewRight = view.getRight();
        int viewBottom = view.getBottom();
        float viewCenterX = parentLeft + (viewLeft + viewRight) / 2f + view.getTranslationX();
        float viewCenterY = parentTop + (viewTop + viewBottom) / 2f + view.getTranslationY();
        float parentCenterX = (parentRight + parentLeft) / 2f;
        float parentCenterY = (parentBottom + parentTop) / 2f;
        //判断字幕中心和视频窗体中心的水平线交集和垂直线交集是否相交
        boolean horizontalShow = Math.abs(parentCenterY - viewCenterY) <= 2;
        boolean verticalShow = Math.abs(parentCenterX - viewCenterX) <= 2;
        updatePositioningLines(horizontalShow, verticalShow);
    }

    public void setOnClickPlayVideoListener(OnClickPlayVideoListener listener) {
        this.playVideoListener = listener;
    }

    public void setOnSaveSubtitleFontStyleListener(OnSaveSubtitleFontStyleListener listener) {
        this.saveFontStyleListener = listener;
    }

    public void setOnStartEditSubtitleListener(OnStartEditSubtitleListener listener) {
        this.startEditListener = listener;
    }

    public void setOnSubtitleChangeSaveListener(OnSubtitleChangeSaveListener listener) {
        this.subtitleChangeSaveListener = listener;
    }

    public void setOnSubtitleEditTypeChangeListener(OnSubtitleEditTypeChangeListener editTypeChangeListener) {
        this.editTypeChangeListener = editTypeChangeListener;
    }

    public void setVideoShowSize(Size videoShowSize) {
        // Null or non-positive sizes are ignored. Otherwise this view is resized to the shown
        // video size, using plain LayoutParams when none exist yet, and the size is passed to both
        // text views.
        if (videoShowSize == null) {
            return;
        }
        int width = videoShowSize.getWidth();
        int height = videoShowSize.getHeight();
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
            binding.tvOriginal.setVideoSize(videoShowSize);
            binding.tvTranslation.setVideoSize(videoShowSize);
        }
    }

    /**
     * From NORMAL, the play listener is called if the video is playing, then the type moves to
     * PREPARE. Outside NORMAL while playing, only the play listener is called. Otherwise editing
     * starts with the current text of the chosen line.
     */
    public void onEditRequested(boolean translation) {
        if (editType == SubtitleEditType.NORMAL) {
            if (playing) {
                OnClickPlayVideoListener listener = this.playVideoListener;
                if (listener != null) {
                    listener.onClickPlayVideo();
                }
            }
            setEditType(SubtitleEditType.PREPARE);
        } else if (playing) {
            OnClickPlayVideoListener listener = this.playVideoListener;
            if (listener != null) {
                listener.onClickPlayVideo();
            }
        } else if (startEditListener != null) {
            CharSequence text = translation ? ViewUtils.getText(binding.tvTranslation) : ViewUtils.getText(binding.tvOriginal);
            startEditListener.onStartEditSubtitle(translation, text);
        }
    }

    /**
     * 取得两个手指之间的角度
     */
    public final float getTwoFingerAngle(MotionEvent event) {
        // Points from pointer 1 to pointer 0, in degrees between -180 and 180.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(y, x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 获取当前点与视图中心的角度
     */
    public final float getAngleToViewCenter(View view, MotionEvent event) {
        // The rectangle and point are used only in the log line. The angle is measured from the
        // content centre, taking its parent-relative bounds plus translation but not its rotation.
        // Because screen Y grows downward, a touch right of the centre gives 0 and a touch below
        // it gives 90, matching the clockwise direction of setRotation.
        Rect rect = getViewScreenRect(view);
        Point viewSizePoint = new Point(rect.right, rect.bottom);
        float x = event.getX() - (view.getLeft() + view.getRight()) / 2f - view.getTranslationX();
        float y = event.getY() - (view.getTop() + view.getBottom()) / 2f - view.getTranslationY();
        double radians = Math.atan2(y, x);
        float result = (float) Math.toDegrees(radians);
        LogUtil.log(TAG, "getSpacingPoint2ViewCenter-rect=" + rect + "viewSizePoint=" + viewSizePoint + ",pointX=" + event.getX() + ",pointY=" + event.getY() + ",result=" + result);
        return result;
    }

    /**
     * 取得两个手指之间的距离
     */
    public final float getTwoFingerDistance(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1, in view coordinates.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x + y * y));
    }
}
