/*
 * Shows the current subtitle's original and translated text over a video, together with a
 * play/pause button, an edit icon, a rotation handle, a degree label and four centre guide lines.
 * An edit state (NORMAL, PREPARE or EDIT), together with the playing and canEdit flags, decides
 * which controls appear and whether touches are taken. dispatchTouchEvent passes gestures to
 * handleTouchEvent, which turns a one-finger drag into translation, a drag on the rotation handle
 * into rotation, and a two-finger gesture into scale plus rotation. Those changes are applied to
 * clContent or the text views, copied into fontStyleEntity and reported through saveFontStyle.
 * Text editing leaves through startEditListener to a SubtitleInputLayout and returns through
 * updateSubtitleText and saveSubtitleEdit, which setSubtitleInputLayout wires up. setPlaySubtitle
 * loads each subtitle, resolves its style and resets the edit state against checkedId.
 */
package com.elsavia.film.ui.business.films.edit.layout.display;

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

import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.SubtitleInfo;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;
import com.elsavia.film.databinding.LayoutSubtitleDisplayBinding;
import com.elsavia.film.ui.business.films.edit.layout.input.SubtitleInputLayout;

import app.util.Logger;
import app.log.DebugLog;
import app.subtitle.PlayVideoClickListener;
import app.subtitle.SubtitleDisplayClickListener;
import app.subtitle.SubtitleStyleListener;
import app.subtitle.TextResultCallback;
import app.subtitle3.SubtitleStyles;

import ui.ViewUtils;

import subtitleedit.SettingSubtitleListener;

/**
 * 对字幕显示的View进行封装
 */
public class SubtitleDisplayLayout extends RelativeLayout implements SettingSubtitleListener {
    public static final String TAG = SubtitleDisplayLayout.class.getSimpleName();

    /**
     * 对当前的事件状态进行管理
     */
    public enum SubtitleEditType {
        /**
         * 正常
         */
        NORMAL,
        /**
         * 准备状态
         */
        PREPARE,
        /**
         * 编辑状态
         */
        EDIT,
    }

    /**
     * Bound from the inflated layout_subtitle_display; every child view is reached through it.
     */
    public final LayoutSubtitleDisplayBinding binding;
    public PlayVideoClickListener playVideoClickListener;
    public TextResultCallback startEditListener;
    public SubtitleTextListener subtitleChangeSaveListener;
    public SubtitleStyleListener saveFontStyleListener;
    public SubtitleDisplayClickListener subtitleDisplayClickListener;
    public SubtitleInputLayout subtitleInputLayout;

    /**
     * Multiplier on the base text size of 16, so the applied size is (int)(scale * 16); for
     * example, 1.5 gives 24. Pinch moves and onFontSizeChanged update it.
     */
    public float scale = 1.0f;

    //提前预定义触摸模式
    public int touchMode;
    /**
     * touchMode above is set by handleTouchEvent: 0 idle, 1 one-finger drag, 2 two-finger scale
     * and rotate, 3 drag on the rotation handle. lastRawX and lastRawY hold the previous screen
     * position so each move applies only its own delta.
     */
    public float lastRawX;
    public float lastRawY;
    // 按下时的位置，用于判断是否超过移动阈值
    public float pressRawX;
    public float pressRawY;
    /**
     * Previous angle in degrees from atan2, in the range -180 to 180. It is measured
     * finger-to-finger in mode 2 and finger-to-content-centre in mode 3.
     */
    public float lastAngle;
    /**
     * Finger distance at the previous two-finger event; the ratio to the new distance is the scale
     * step.
     */
    public float initialSpacing;
    /**
     * Rotation currently applied to clContent, in degrees. The % 360 in onRotationChanged keeps it
     * strictly between -360 and 360.
     */
    public float rotation;
    /**
     * handleTouchEvent returns this flag, so an event is consumed only once the finger has
     * travelled more than 10px in the current gesture.
     */
    public boolean moved = false;
    /**
     * Accumulated offsets of clContent; drags add to them and onTranslationChanged overwrites
     * them.
     */
    public float translationX;
    public float translationY;
    /**
     * 是否可编辑
     */
    public boolean canEdit = true;
    /**
     * 当前选中的字幕 id
     */
    public String checkedId;
    /**
     * 用于触控交互的震动反馈
     */
    public final Vibrator vibrator;

    /**
     * Set by setPlayWhenReady. While true, controls are hidden and handleTouchEvent ignores
     * touches.
     */
    public boolean playing;
    /**
     * 编辑类型：默认正常
     */
    public SubtitleEditType editType = SubtitleEditType.NORMAL;
    /**
     * 对当前显示的字体的样式进行管理
     */
    public SubtitleFontStyleEntity fontStyleEntity;

    //当前的字幕的位置布局信息
    public SubtitleInfo subtitleInfo;

    /**
     * 字幕语言展示类型：默认原文和译文同时显示
     */
    public int subtitleLanguageShowType = 0;
    /**
     * Only a positive value lets the translation text be filled and shown; the default -1 behaves
     * as no translation.
     */
    public int translateType = -1;
    /**
     * 当前播放的字幕
     */
    public SubtitleEntity playSubtitleEntity;
    /**
     * Source of subtitleLanguageShowType when it is set through setFilmData.
     */
    public FilmDbData filmData;

    /**
     * All constructors chain down to the four-argument one, which does the whole setup.
     */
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
        // Used only by vibrate() for haptic ticks on snapping.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, so bind can
        // find them.
        View view = inflate(context, R.layout.layout_subtitle_display, this);
        // 使用BIND进行View的绑定
        binding = LayoutSubtitleDisplayBinding.bind(view);

        //禁用长按
        setLongClickable(false);

        // 16 is the same base size that applyFontSize multiplies by scale.
        binding.tvOriginal.setTextSize(16);
        binding.tvTranslation.setTextSize(16);

        //对控件的点击事件进行统一的管理
        ViewUtils.setOnClick(binding.tvOriginal, this::onOriginalClick);
        ViewUtils.setOnClick(binding.tvTranslation, this::onTranslationClick);
        ViewUtils.setOnClickWithInterval(binding.ivVideoPalyOrPause, 10, this::onPlayPauseClick);
        ViewUtils.setOnClick(binding.ivSubtitleEdit, this::onEditClick);
    }

    /**
     * 更新字幕的文本
     *
     * @param isTrans      是否为译文
     * @param spannableStr 相关的内容
     */
    private void updateSubtitleText(boolean isTrans, CharSequence spannableStr) {
        // Called by the input panel as the user types. It only changes the shown text; nothing is
        // stored until saveSubtitleEdit reads the views back.
        Logger.debug("SubtitleViewGroup", "OnSubtitleTextChangeListener方法执行，mCheckedID:" + checkedId + ",mPlaySubtitleEntity.Sid:" + (playSubtitleEntity == null ? "" : playSubtitleEntity.getSid()));
        if (isTrans) {
            ViewUtils.setText(binding.tvTranslation, spannableStr);
        } else {
            //原文
            ViewUtils.setText(binding.tvOriginal, spannableStr);
        }
    }

    /**
     * 保存字幕
     */
    private void saveSubtitleEdit() {
        // The style is saved first. The texts are then read from the views, so the listener
        // receives exactly what updateSubtitleText last wrote.
        saveFontStyle();
        CharSequence original = ViewUtils.getText(binding.tvOriginal);
        CharSequence translation = ViewUtils.getText(binding.tvTranslation);
        SubtitleTextListener.SubtitleTextPair pair = new SubtitleTextListener.SubtitleTextPair(original, translation);
        if (subtitleChangeSaveListener != null) {
            subtitleChangeSaveListener.onTextUpdated(pair);
        }
        // editType is assigned directly rather than through setEditType, so refreshViewState and
        // setClickable are not run here.
        editType = SubtitleEditType.PREPARE;
        Logger.debug("SubtitleViewGroup", "编辑完成之后，切换为 PREPARE");
    }

    /**
     * 字幕的输入语言的切换操作
     *
     * @param isTrans 是否为译文
     */
    private void onInputLanguageChanged(boolean isTrans) {
        // Passes the opposite flag, so a change reported as the translation hands over the
        // original text and vice versa.
        clickSubtitle(!isTrans);
    }


    /**
     * 对当前的原文视图的点击事件进行管理
     *
     * @param v 视图
     */
    private void onOriginalClick(View v) {
        //当点击原文的时候，将当前字幕设为选中
        setCheckedID(playSubtitleEntity == null ? "" : playSubtitleEntity.getSid());
        // setCheckedID resets editType to NORMAL for a different subtitle id, so the first tap on
        // a new subtitle only reaches PREPARE. A second tap on the same id finds PREPARE and
        // starts editing.
        clickSubtitle(false);
        subtitleDisplayClickListener.onSubtitleDisplayClick();
    }

    /**
     * 对当前的译文视图的点击事件进行管理
     *
     * @param v 视图
     */
    private void onTranslationClick(View v) {
        //当点击译文的时候，将当前字幕设为选中
        setCheckedID(playSubtitleEntity == null ? "" : playSubtitleEntity.getSid());
        // Same sequence as onOriginalClick, but the translation text is requested.
        clickSubtitle(true);
        subtitleDisplayClickListener.onSubtitleDisplayClick();
    }

    /**
     * 对视频播放或者暂停的功能区域按钮进行管理
     *
     * @param view 视图
     */
    private void onPlayPauseClick(View view) {
        if (playVideoClickListener != null) {
            playVideoClickListener.onPlayVideoClick();
        }
    }

    /**
     * 对当前的编辑回调进行管理
     *
     * @param view 视图
     */
    private void onEditClick(View view) {
        // The translation is edited only for show type 2, where updateSubtitleVisibility hides the
        // original; otherwise the original is edited.
        clickSubtitle(subtitleLanguageShowType == 2);
    }

    /**
     * 设置旋转角度显示
     *
     * @param visible true-可见 false-不可见
     */
    private void setRotationDegreeVisibility(boolean visible) {
        DebugLog.infoWithTag(TAG, "旋转角度=" + rotation + ",rotation % 90=" + rotation % 90);
        binding.tvRotationDegree.setVisibility(visible ? VISIBLE : GONE);
        // Within 1 degree of a multiple of 90 counts as aligned. Java % keeps the sign, so -90.5 %
        // 90 = -0.5 also qualifies.
        boolean thisCircle = Math.abs(rotation % 90) < 1;
        // Vibrates only on entering alignment while the label is visible, not on every move that
        // stays aligned.
        if (!rotationAligned && thisCircle && visible) {
            vibrate();
        }
        // Stored even when hiding the label, so the next gesture compares against the final angle.
        rotationAligned = Math.abs(rotation % 90) < 1;
    }

    /**
     * Also read by handleTouchEvent, which freezes small angle changes while aligned so the snap
     * holds.
     */
    public boolean rotationAligned = false;//防止在角度吸附的时候，进行重复的震动

    /**
     * 获取对应View视图的矩形区域
     *
     * @param view 视图
     * @return 响应的矩形区域
     */
    public static Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x1 = location[0];
        int y1 = location[1];
        int x2 = view.getRight();
        int y2 = view.getBottom();
        return new Rect(x1, y1, x2, y2);
    }

    /**
     * 判断点是否在对应的视图内部
     *
     * @param view  视图
     * @param event 触摸事件
     * @return 是否在指定的视图之内
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        // Both the global visible rect and the raw event coordinates are in screen space, and the
        // edges count as inside. handleTouchEvent uses this only to detect a press on the rotation
        // handle.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);  // 获取控件的全局可见矩形
        float pointX = event.getRawX();
        float pointY = event.getRawY();
        boolean isInside = pointX >= rect.left && pointX <= rect.right && pointY >= rect.top && pointY <= rect.bottom;
        DebugLog.infoWithTag(TAG, "isTouchPointInChildView->(pointX=" + pointX + ",pointY=" + pointY + "):rect=" + rect + ",isInside=" + isInside);
        return isInside;  // 返回是否在控件内部
    }

    /**
     * 对文字的大小进行管理
     *
     * @param saveStyle  是否需要将当前的字体风格进行刷新
     * @param syncInputLayout 是否同步到输入面板
     * @param scale      缩放比例
     */
    public final void applyFontSize(boolean saveStyle, boolean syncInputLayout, float scale) {
        //初始的文字大小为16
        int fontSizePercentage = (int) (scale * 16);
        // The fontSizePercentage above is truncated by the cast; for example, scale 1.3 gives
        // 20.8, which becomes 20. Both text views always get the same size.
        binding.tvOriginal.setTextSize(fontSizePercentage);
        binding.tvTranslation.setTextSize(fontSizePercentage);
        // Only the pinch path asks for syncing. onFontSizeChanged passes false because the input
        // panel produced that value.
        if (syncInputLayout && subtitleInputLayout != null) {
            subtitleInputLayout.setFontSizePercentage(fontSizePercentage);
        }
        // The entity follows every size change; it is persisted only when saveStyle is true.
        if (fontStyleEntity != null) {
            fontStyleEntity.setFontSizePercentage(fontSizePercentage);
        }
        if (saveStyle) {
            saveFontStyle();
        }
    }

    /**
     * 对fontStyle进行缓存更新
     */
    public void saveFontStyle() {
        // Both the listener and the input panel are required, because getStyleApply2Global comes
        // from the panel.
        if (saveFontStyleListener == null) {
            return;
        }
        if (subtitleInputLayout == null) {
            return;
        }
        // One timestamp is written to both the style entity and subtitleInfo so the two agree.
        long currentTimeMillis = System.currentTimeMillis();
        if (fontStyleEntity != null) {
            fontStyleEntity.setUpdateTime(currentTimeMillis);
        }
        if (subtitleInfo != null) {
            subtitleInfo.setUpdateFontStyleTime(currentTimeMillis);
        }
        // fontStyleEntity and playSubtitleEntity are passed as they are and may be null.
        saveFontStyleListener.onStyleChanged(fontStyleEntity, playSubtitleEntity, subtitleInputLayout.getStyleApply2Global());
    }

    /**
     * 设置播放状态下的字幕信息
     *
     * @param subtitleInfo   字幕信息
     * @param subtitleEntity 当前字幕实体
     * @param translateType  翻译类型
     */
    public void setPlaySubtitle(SubtitleInfo subtitleInfo, SubtitleEntity subtitleEntity, int translateType) {
        // Fields are stored before the style is resolved, because later calls such as cancelEdit
        // reuse them.
        this.playSubtitleEntity = subtitleEntity;
        this.subtitleInfo = subtitleInfo;
        this.translateType = translateType;
        // The style comes from SubtitleStyles, based on the subtitle info and the entity, and
        // replaces any previous fontStyleEntity.
        this.fontStyleEntity = SubtitleStyles.resolveFontStyle(subtitleInfo, subtitleEntity);
        if (subtitleInputLayout != null) {
            subtitleInputLayout.setSubtitleFontStyle(fontStyleEntity);
        }
        if (subtitleEntity == null) {
            // With no subtitle, the whole content block is hidden and its texts are left
            // untouched.
            binding.clContent.setVisibility(GONE);
        } else {
            binding.clContent.setVisibility(View.VISIBLE);
            ViewUtils.setText(binding.tvOriginal, subtitleEntity.getContent());
            // A translation is only filled in for a positive translate type, matching
            // updateSubtitleVisibility.
            if (translateType > 0) {
                ViewUtils.setText(binding.tvTranslation, subtitleEntity.getTranslate());
            }
            // When translateType is not positive, the translation view keeps its old text, but
            // this call hides it.
            updateSubtitleVisibility();
        }
        Logger.debug("SubtitleViewGroup", "setPlaySubtitle方法执行，mCheckedID:" + checkedId + ",  mPlaySubtitleEntity.Sid:" + (playSubtitleEntity == null ? "" : playSubtitleEntity.getSid()));
        // If the played subtitle is the checked one, the view returns to PREPARE; otherwise it
        // returns to NORMAL. equalsIgnoreCase with a null checkedId gives false.
        if (playSubtitleEntity != null && playSubtitleEntity.getSid().equalsIgnoreCase(checkedId)) {
            //当前退出编辑，切换状态
            setEditType(SubtitleEditType.PREPARE);
        } else {
            setEditType(SubtitleEditType.NORMAL);
        }
    }

    /**
     * 取消编辑：放弃输入中未保存的文本，重新显示当前字幕
     */
    public void cancelEdit() {
        // Reloads from the stored entity, overwriting any unsaved text that updateSubtitleText put
        // into the views.
        setPlaySubtitle(subtitleInfo, playSubtitleEntity, translateType);
    }

    /**
     * 对当前中位线的状态进行管理
     *
     * @param showHorizontalLine 是否显示水平线
     * @param showVerticalLine   是否显示垂直线
     */
    public final void updatePositioningLines(boolean showHorizontalLine, boolean showVerticalLine) {
        DebugLog.infoWithTag(TAG, "中位线-horizontalShow=" + showHorizontalLine + ",verticalShow=" + showVerticalLine);
        // The horizontal flag drives the left and right lines; the vertical flag drives the top
        // and bottom lines.
        binding.viewPositioningLineLeft.setVisibility(showHorizontalLine ? VISIBLE : GONE);
        binding.viewPositioningLineRight.setVisibility(showHorizontalLine ? VISIBLE : GONE);
        binding.viewPositioningLineTop.setVisibility(showVerticalLine ? VISIBLE : GONE);
        binding.viewPositioningLineBottom.setVisibility(showVerticalLine ? VISIBLE : GONE);
        // && binds tighter than ||, so this reads as moved && (a line has just turned on). The
        // device vibrates once per snap during a real drag, not on a tap.
        if (moved && (!horizontalLineShown && showHorizontalLine || !verticalLineShown && showVerticalLine)) {
            vibrate();
        }

        // Remembered for the next call's edge detection and for the axis locking in
        // handleTouchEvent.
        horizontalLineShown = showHorizontalLine;
        verticalLineShown = showVerticalLine;
    }

    public boolean horizontalLineShown;
    public boolean verticalLineShown;

    /**
     * 对控件显示状态进行管理
     */
    public final void refreshViewState() {
        // Controls are hidden and the background is cleared whenever the view is playing, in
        // NORMAL, or not editable, whichever edit type is set.
        if (playing || editType == SubtitleEditType.NORMAL || !canEdit) {
            binding.ivRotation.setVisibility(INVISIBLE);
            binding.ivSubtitleEdit.setVisibility(INVISIBLE);
            binding.llSubtitleParent.setBackgroundColor(getResources().getColor(com.elsavia.film.R.color.transparent));
        } else {
            // EDIT keeps only the rotation handle; PREPARE shows both the handle and the edit
            // icon.
            if (editType == SubtitleEditType.EDIT) {
                binding.ivSubtitleEdit.setVisibility(INVISIBLE);
                binding.ivRotation.setVisibility(VISIBLE);
            } else if (editType == SubtitleEditType.PREPARE) {
                binding.ivRotation.setVisibility(VISIBLE);
                binding.ivSubtitleEdit.setVisibility(VISIBLE);
            }
            binding.llSubtitleParent.setBackgroundResource(com.elsavia.film.R.drawable.bg_subtitle_edit);
        }
    }

    /**
     * 对字幕的显示进行管理
     */
    public final void updateSubtitleVisibility() {
        // Translation text is shown only when translateType is positive. Show types other than
        // 0, 1 or 2 leave visibility as it was. With no translation, the translation view is
        // hidden and the original is shown.
        if (translateType > 0) {
            // For example, translateType 1 with show type 2 shows only the translation.
            switch (subtitleLanguageShowType) {
                case 0:
                    binding.tvOriginal.setVisibility(VISIBLE);
                    binding.tvTranslation.setVisibility(VISIBLE);
                    break;
                case 1:
                    binding.tvOriginal.setVisibility(VISIBLE);
                    binding.tvTranslation.setVisibility(GONE);
                    break;
                case 2:
                    binding.tvOriginal.setVisibility(GONE);
                    binding.tvTranslation.setVisibility(VISIBLE);
                    break;
            }
        } else {
            binding.tvOriginal.setVisibility(VISIBLE);
            binding.tvTranslation.setVisibility(GONE);
        }

    }

    /**
     * 设置当前之后的文本操作
     *
     * @param isTranslation 译文类型
     */
    public void clickSubtitle(boolean isTranslation) {
        String editSid = playSubtitleEntity == null ? "" : playSubtitleEntity.getSid();
        Logger.debug("SubtitleViewGroup", "clickSubtitle方法被执行，mSubtitleEditType:" + editType + ",bean中保存的id:" + editSid + ",mCheckedID:" + checkedId);
        // From NORMAL, a click only moves to PREPARE, first notifying the play listener if the
        // video is playing. It never enters EDIT here; EDIT is set by onVideoStateChanged with
        // state 3.
        if (editType == SubtitleEditType.NORMAL) {
            //处于播放状态下时通知播放控制
            if (playing) {
                if (playVideoClickListener != null) {
                    playVideoClickListener.onPlayVideoClick();
                }
            }
            //ID 保持不变
            Logger.debug("SubtitleViewGroup", "clickSubtitle方法被执行,EditType被设置为:PREPARE");
            setEditType(SubtitleEditType.PREPARE);
        } else {
            //此时进入编辑的模式
            Logger.debug("SubtitleViewGroup", "clickSubtitle方法被执行,进入编辑模式");
            // Outside NORMAL, a click while playing only notifies the play listener. When paused,
            // it hands the text to startEditListener.
            if (playing) {
                if (playVideoClickListener != null) {
                    playVideoClickListener.onPlayVideoClick();
                }
            } else {
                if (startEditListener != null) {
                    // The text is taken from the view rather than the entity, so edits shown but
                    // not yet saved are included.
                    CharSequence spannableString = isTranslation ? ViewUtils.getText(binding.tvTranslation) : ViewUtils.getText(binding.tvOriginal);
                    startEditListener.onResult(isTranslation, spannableString);
                }
            }
        }
    }

    /**
     * 触发震动时间
     */
    public final void vibrate() {
        // Cancelling first stops rapid snaps from stacking; each tick lasts 50 ms.
        vibrator.cancel();
        vibrator.vibrate(50);
    }

    @Override
    public void onRotationChanged(boolean isComplete, float rotationAngle) {
        // The difference is brought into the range -180 to 180 so that crossing the atan2 seam
        // turns the short way. For example, rotation 170 with angle -175 gives -345, then +15,
        // then 185.
        float diff = rotationAngle - rotation;
        if (diff > 180) {
            diff -= 360;
        } else if (diff < -180) {
            diff += 360;
        }
        float currentRotation = (rotation + diff) % 360;
        // The snap only removes a small remainder of the same sign: 90.6 % 90 = 0.6 snaps to 90,
        // while 89.4 % 90 = 89.4 is left as it is.
        float extra = currentRotation % 90;
        //接近 90 度整数倍时吸附
        if (Math.abs(extra) < 1) {
            currentRotation = currentRotation - extra;
        }
        // The label shows the rounded value; the view gets the unrounded angle.
        int degree = Math.round(currentRotation);
        ViewUtils.setText(binding.tvRotationDegree, degree + "°");
        binding.clContent.setRotation(currentRotation);
        rotation = currentRotation;
        // The entity and persistence are updated only when the change is complete; touch moves
        // always pass true.
        if (isComplete) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setRotation(currentRotation);
            }
            saveFontStyle();
        }
    }

    @Override
    public void onFontBackgroundAlphaChanged(boolean isSave, int newColorPercentage) {
        // Applied to both text views at once; the percentage is passed through as given.
        binding.tvOriginal.setTextBackgroundColorPercentage(newColorPercentage);
        binding.tvTranslation.setTextBackgroundColorPercentage(newColorPercentage);
        // Saving here only copies the value into the entity. Unlike rotation and translation,
        // saveFontStyle is not called.
        if (isSave) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setFontBackgroundAlphaPercentage(newColorPercentage);
            }
        }
    }

    @Override
    public void onFontStyleTypeChanged(boolean isSave, int fontStyleType) {
        binding.tvOriginal.setFontStyleType(fontStyleType);
        binding.tvTranslation.setFontStyleType(fontStyleType);
        //此部分是对全局的字体风格进行管理
        if (isSave) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setFontStyleType(fontStyleType);
            }
        }
    }

    @Override
    public void onFontColorChanged(boolean isSave, String newFontColorHex) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised string, before
        // anything is stored.
        binding.tvOriginal.setTextColor(Color.parseColor(newFontColorHex));
        binding.tvTranslation.setTextColor(Color.parseColor(newFontColorHex));
        if (isSave && fontStyleEntity != null) {
            fontStyleEntity.setFontColor(newFontColorHex);
        }
    }

    @Override
    public void onTypefaceChanged(boolean isSave, String typefaceName) {
        // Loaded through SubtitleStyles by name and applied to both views; only the name is
        // stored.
        Typeface typeface = SubtitleStyles.loadTypeface(typefaceName);
        binding.tvOriginal.setTypeface(typeface);
        binding.tvTranslation.setTypeface(typeface);
        if (isSave && fontStyleEntity != null) {
            fontStyleEntity.setTypefaceFullName(typefaceName);
        }
    }

    @Override
    public void onTranslationChanged(boolean isSave, float newTranslationX, float newTranslationY) {
        // The fields are updated as well, so later drag deltas build on an externally set
        // position.
        binding.clContent.setTranslationX(newTranslationX);
        binding.clContent.setTranslationY(newTranslationY);
        translationX = newTranslationX;
        translationY = newTranslationY;
        if (isSave) {
            if (fontStyleEntity != null) {
                fontStyleEntity.setTranslationX(newTranslationX);
                fontStyleEntity.setTranslationY(newTranslationY);
            }
            saveFontStyle();
        }
    }

    /**
     * Converts the percentage back to scale, with non-positive values treated as 1; for example,
     * 24 gives 1.5 and (int)(1.5 * 16) = 24 round-trips. It applies the size without syncing the
     * panel or saving.
     */
    @Override
    public void onFontSizeChanged(boolean isSave, int fontSizePercentage) {
        //以16为基准换算缩放比例
        applyFontSize(false, false, scale = (fontSizePercentage <= 0 ? 1 : fontSizePercentage) * 1.0f / 16.0f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When editing is disabled, every touch is swallowed, so child buttons receive nothing
        // either.
        if (!canEdit) {
            return true;
        }
        // Asks ancestors not to intercept, so the parent cannot steal a drag or pinch.
        getParent().requestDisallowInterceptTouchEvent(true);

        //当点击了当前的视图之后
        //防止事件冲突，将事件处理放在dispatchTouchEvent中,编辑状态下，不允许进行事件的拦截操作
        if (handleTouchEvent(ev)) {
            // Consumed once the gesture counts as moved; otherwise super dispatches to children,
            // so taps still reach the text views and buttons.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 计算出两点的旋转角度
     *
     * @param event 事件
     * @return 角度
     */
    public final float getRotationAngle(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, in degrees; it needs at least two
        // pointers.
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * 获取视图中心与触点之间的角度
     *
     * @param view  视图
     * @param event 事件
     * @return 角度
     */
    public final float getAngleToViewCenter(View view, MotionEvent event) {
        // The rect and viewSizePoint feed only the log line; the angle uses the view's box.
        Rect rect = getViewRect(view);
        Point viewSizePoint = new Point(rect.right, rect.bottom);
        // The centre is the view's own box plus its drag translation, compared with event
        // coordinates that are local to this layout.
        float deltaX = event.getX() - (view.getLeft() + view.getRight()) / 2f - view.getTranslationX();
        float deltaY = event.getY() - (view.getTop() + view.getBottom()) / 2f - view.getTranslationY();
        float result = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
        DebugLog.infoWithTag(TAG, "getSpacingPoint2ViewCenter-rect=" + rect + "viewSizePoint=" + viewSizePoint + ",pointX=" + event.getX() + ",pointY=" + event.getY() + ",result=" + result);
        return result;
    }


    /**
     * 计算两点之间的空间距离
     *
     * @param event 事件
     * @return 大小
     */
    public final float getTouchSpacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1 in view coordinates.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 对触摸事件展开相应的处理
     *
     * @param ev 当前触摸事件
     * @return 是否处理了触摸事件
     */
    public final boolean handleTouchEvent(MotionEvent ev) {
        // Returning false leaves NORMAL and playing gestures to normal dispatch.
        if (editType == SubtitleEditType.NORMAL || playing) {
            return false;
        }
        // Masking drops the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float pointX = ev.getRawX();
                float pointY = ev.getRawY();
                // A press on the handle starts rotation from the current finger-to-centre angle.
                // Anywhere else starts a drag from this screen point.
                if (isTouchInView(binding.ivRotation, ev)) {
                    //拖动图标上
                    touchMode = 3;
                    lastAngle = getAngleToViewCenter(binding.clContent, ev);
                } else {
                    touchMode = 1;
                    lastRawX = pointX;
                    lastRawY = pointY;
                    pressRawX = pointX;
                    pressRawY = pointY;
                }
                // Cleared on each ACTION_DOWN, so the down event itself is never consumed.
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta from the previous move, not from the press, so each step applies only new
                // motion.
                float deltaX = ev.getRawX() - lastRawX;
                float deltaY = ev.getRawY() - lastRawY;
                // moved only goes from false to true within a gesture, once the finger is more
                // than 10px from the press. It is never cleared on a later move, only on
                // ACTION_DOWN.
                if (!moved) {
                    float pressDeltaX = ev.getRawX() - pressRawX;
                    float pressDeltaY = ev.getRawY() - pressRawY;
                    double dragDistance = Math.sqrt(pressDeltaX * pressDeltaX + pressDeltaY * pressDeltaY);
                    moved = dragDistance > 10;
                }

                if (touchMode == 1) {
                    float finalDeltaX = deltaX;
                    float finalDeltaY = deltaY;
                    // Axis lock: while the horizontal line shows, vertical steps of 7px or less
                    // are dropped so the subtitle stays on the centre; for example, deltaY 5
                    // becomes 0 and 8 passes. The vertical line does the same for deltaX.
                    if (horizontalLineShown && Math.abs(deltaY) <= 7) {
                        finalDeltaY = 0;
                    }

                    if (verticalLineShown && Math.abs(deltaX) <= 7) {
                        finalDeltaX = 0;
                    }
                    //进行对应的拖拽事件
                    translationX = translationX + finalDeltaX;
                    translationY = translationY + finalDeltaY;
                    // Passing true means every move event also calls saveFontStyle.
                    onTranslationChanged(true, translationX, translationY);
                    // Rechecked after every step, so the guide lines and their vibration follow
                    // the new position.
                    checkPositioningLines();
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                } else {
                    if (touchMode == 3) {
                        //处理角度旋转事件
                        //得到最新的计算数据，使用触点 view中心
                        float angle = getAngleToViewCenter(binding.clContent, ev);
                        // While aligned, moves within 5 degrees of lastAngle are discarded and
                        // lastAngle stays put. The snap therefore breaks only once the finger is
                        // more than 5 degrees away.
                        if (rotationAligned && Math.abs(angle - lastAngle) <= 5) {
                            angle = lastAngle;
                        }
                        float extra = angle - lastAngle;
                        lastAngle = angle;
                        // Passes an absolute target; onRotationChanged wraps it and applies the
                        // snap.
                        onRotationChanged(true, rotation + extra);
                        setRotationDegreeVisibility(true);
                    } else if (touchMode == 2) {
                        //计算对应的缩放比例
                        float newSpacing = getTouchSpacing(ev);
                        // Scale compounds by the spacing ratio per move; for example, 200px to
                        // 220px multiplies it by 1.1.
                        scale = scale * newSpacing / initialSpacing;
                        initialSpacing = newSpacing;
                        DebugLog.infoWithTag(TAG, "ACTION_MOVE->scale=" + scale);
                        applyFontSize(true, true, scale);
                        //缩放的同时处理双指旋转
                        float angle = 0;
                        if (touchMode == 3) {
                            angle = getAngleToViewCenter(binding.clContent, ev);
                        } else if (touchMode == 2) {
                            angle = getRotationAngle(ev);
                        }
                        if (rotationAligned && Math.abs(angle - lastAngle) <= 5) {
                            angle = lastAngle;
                        }
                        float extra = angle - lastAngle;
                        lastAngle = angle;
                        onRotationChanged(true, rotation + extra);
                        setRotationDegreeVisibility(true);
                    }
                }
                break;
            // A second finger switches to scale mode and records the baseline spacing and angle
            // for the next move.
            case MotionEvent.ACTION_POINTER_DOWN:
                //两点触摸，启动缩放状态
                touchMode = 2;
                initialSpacing = getTouchSpacing(ev);
                lastAngle = getRotationAngle(ev);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger, including one of two, resets to mode 0. Later moves of the
            // remaining finger match no mode until a new ACTION_DOWN. Cancel and other actions
            // land here too.
            case MotionEvent.ACTION_POINTER_UP:
            default:
                touchMode = 0;
                lastRawX = 0;
                lastRawY = 0;
                pressRawX = 0;
                pressRawY = 0;
                lastAngle = 0;
                initialSpacing = 0;
                // The degree label and guide lines are hidden at the end of every gesture.
                setRotationDegreeVisibility(false);
                updatePositioningLines(false, false);
                break;

        }
        // After a real drag, ACTION_UP also returns true, so the release does not reach children
        // as a click.
        return moved;
    }

    /**
     * 对字幕文本进行编辑
     *
     * @param inputLayout 输入框
     */
    public void setSubtitleInputLayout(SubtitleInputLayout inputLayout) {
        // Registers this view for text changes, save, input language changes and style settings,
        // so the panel's style edits arrive in the SettingSubtitleListener methods.
        this.subtitleInputLayout = inputLayout;
        if (inputLayout != null) {
            this.subtitleInputLayout.setOnSubtitleTextChangeListener(this::updateSubtitleText);
            inputLayout.setOnSubtitleSaveListener(this::saveSubtitleEdit);
            inputLayout.setOnSubtitleInputLanguageChangeListener(this::onInputLanguageChanged);
            inputLayout.setOnSettingSubtitleListener(this);
        }
    }

    /**
     * 视频播放状态修改
     *
     * @param state 播放状态
     */
    public void onVideoStateChanged(int state) {
        // States 1 and 4 hide the play button, and state 4 also disables editing.
        boolean visible = state != 1 & state != 4;
        binding.ivVideoPalyOrPause.setVisibility(visible ? VISIBLE : GONE);
        canEdit = state != 4;
        // State 3 enters EDIT. Any other state leaving EDIT drops to NORMAL and reloads the
        // subtitle, discarding unsaved text in the views.
        if (state == 3) {
            setEditType(SubtitleEditType.EDIT);
        } else {
            if (SubtitleEditType.EDIT == editType) {
                Logger.debug("SubtitleViewGroup", "切换为NORMAL");
                setEditType(SubtitleEditType.NORMAL);
                setPlaySubtitle(subtitleInfo, playSubtitleEntity, translateType);
            } else {
                refreshViewState();
            }
        }
    }

    /**
     * 视频播放大小进行修改
     *
     * @param oldSize 旧的尺寸比值
     * @param newSize 新的尺寸比值
     */
    public void onVideoSizeChanged(Size oldSize, Size newSize) {
        // Resizes first, then moves the subtitle back to the origin and saves that offset.
        setVideoShowSize(newSize);
        onTranslationChanged(true, 0, 0);
    }

    /**
     * 视图状态
     *
     * @param state 状态
     */
    public void setViewState(final SubtitleEditType state) {
    }

    /**
     * 对当前的视图变形比例进行管理
     *
     * @param newScale 缩放比例
     */
    public void setViewScale(float newScale) {
        // Non-positive values are ignored, which also avoids dividing by zero.
        if (newScale <= 0) {
            return;
        }
        // Counter-scales the overlay views by 1/newScale; for example, 2 gives 0.5. This offsets a
        // scale of newScale applied around them.
        float transValue = 1 / newScale;
        binding.tvRotationDegree.setScaleX(transValue);
        binding.tvRotationDegree.setScaleY(transValue);
        binding.viewPositioningLineLeft.setScaleX(transValue);
        binding.viewPositioningLineLeft.setScaleY(transValue);
        binding.viewPositioningLineTop.setScaleX(transValue);
        binding.viewPositioningLineTop.setScaleY(transValue);
        binding.viewPositioningLineRight.setScaleX(transValue);
        binding.viewPositioningLineRight.setScaleY(transValue);
        binding.viewPositioningLineBottom.setScaleX(transValue);
        binding.viewPositioningLineBottom.setScaleY(transValue);
        binding.ivVideoPalyOrPause.setScaleX(transValue);
        binding.ivVideoPalyOrPause.setScaleY(transValue);
    }

    /**
     * 设置当前的子幕显示样式
     *
     * @param subtitleEditType 编辑类型
     */
    public void setEditType(SubtitleEditType subtitleEditType) {
        editType = subtitleEditType;
        // The layout is clickable only outside NORMAL.
        setClickable(subtitleEditType != SubtitleEditType.NORMAL);
        refreshViewState();
    }

    /**
     * 设置选中类型
     *
     * @param checkedID 默认选中的的id
     */
    public void setCheckedID(String checkedID) {
        // A different id, compared case-insensitively, resets the state to NORMAL without
        // refreshing the controls; the same id keeps the current state.
        if (!checkedID.equalsIgnoreCase(this.checkedId)) {
            editType = SubtitleEditType.NORMAL;
        }
        checkedId = checkedID;
        Logger.debug("SubtitleViewGroup", "设置mCheckedID:" + checkedID);
    }

    /**
     * 视频播放单位
     *
     * @param filmData 视频播放单位
     */
    public void setFilmData(FilmDbData filmData) {
        this.filmData = filmData;
        if (filmData != null) {
            // Only a non-null film updates the show type, which in turn refreshes visibility.
            setSubtitleLanguageShowType(filmData.getSubtitleLanguageShowType());
        }
    }

    /**
     * 视频和暂停播放
     *
     * @param clickListener 播放暂停事件
     */
    public void setOnClickPlayVideoListener(final PlayVideoClickListener clickListener) {
        this.playVideoClickListener = clickListener;
    }

    /**
     * 字幕风格保持
     *
     * @param listener 字幕风格
     */
    public void setOnSaveSubtitleFontStyleListener(SubtitleStyleListener listener) {
        this.saveFontStyleListener = listener;
    }

    /**
     * 开始字幕编辑
     *
     * @param listener 字幕编辑
     */
    public void setOnStartEditSubtitleListener(TextResultCallback listener) {
        this.startEditListener = listener;
    }

    /**
     * 字幕修改保存
     *
     * @param listener 字幕编辑
     */
    public void setOnSubtitleChangeSaveListener(SubtitleTextListener listener) {
        this.subtitleChangeSaveListener = listener;
    }

    /**
     * 设置当前已经准备就绪,是否对当前视图进行重置
     *
     * @param ready 是否准备好
     */
    public void setPlayWhenReady(boolean ready) {
        // Controls are refreshed first, because the playing flag decides whether they show.
        this.playing = ready;
        refreshViewState();
        if (playing) {
            // When playing, the pause icon is shown and fades out over 500 ms.
            binding.ivVideoPalyOrPause.setImageResource(R.drawable.ic_player_pause);
            //播放时渐隐按钮
            binding.ivVideoPalyOrPause.animate().alpha(0).setStartDelay(0).setDuration(500).start();
        } else {
            binding.ivVideoPalyOrPause.setImageResource(R.drawable.ic_player_play);
            //如果之前正在进行透明度的动画，则停止
            binding.ivVideoPalyOrPause.animate().cancel();
        }
        // Alpha is reset after the animation calls. When paused, this undoes a fade cut short by
        // cancel; when playing, the fade starts from fully visible.
        binding.ivVideoPalyOrPause.setAlpha(1f);
    }

    /**
     * 设置字幕展示点击监听
     *
     * @param listener 字幕展示点击监听
     */
    public void setSubtitleDisplayClickListener(SubtitleDisplayClickListener listener) {
        this.subtitleDisplayClickListener = listener;
    }

    /**
     * 设置语言字幕展示类型
     *
     * @param type 字幕同步展示类型
     */
    public void setSubtitleLanguageShowType(int type) {
        // Takes effect immediately through updateSubtitleVisibility.
        this.subtitleLanguageShowType = type;
        updateSubtitleVisibility();
    }

    /**
     * 设置当前视图的视频展示尺寸
     *
     * @param videoShowSize 视频展示尺寸
     */
    public void setVideoShowSize(Size videoShowSize) {
        // A null size or a non-positive dimension leaves the layout unchanged.
        if (videoShowSize == null) {
            return;
        }
        int width = videoShowSize.getWidth();
        int height = videoShowSize.getHeight();
        if (width > 0 && height > 0) {
            // Existing layout params are reused so their other settings are kept; new ones are
            // created only if none are set.
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(width, height);
            } else {
                lp.width = width;
                lp.height = height;
            }
            setLayoutParams(lp);
            // Both text views receive the same video size as the layout.
            binding.tvOriginal.setVideoSize(videoShowSize);
            binding.tvTranslation.setVideoSize(videoShowSize);
        }
    }

    /**
     * 根据字幕中心与视图中心的距离决定中位线的显示
     */
    public final void checkPositioningLines() {
        View clContent = binding.clContent;
        // Both centres are in the parent's coordinates. The subtitle centre is this layout's left
        // plus clContent's centre plus its drag offset.
        float subtitleCenterX = getLeft() + (clContent.getLeft() + clContent.getRight()) / 2f + clContent.getTranslationX();
        float subtitleCenterY = getTop() + (clContent.getTop() + clContent.getBottom()) / 2f + clContent.getTranslationY();
        float layoutCenterX = (getRight() + getLeft()) / 2f;
        float layoutCenterY = (getBottom() + getTop()) / 2f;
        int LINE_MARGIN = 2;
        // A centre counts as aligned within 2px; for example, a layout centre of 540 and a
        // subtitle centre of 541 qualify.
        boolean yCenter = Math.abs(layoutCenterY - subtitleCenterY) <= LINE_MARGIN;
        boolean xCenter = Math.abs(layoutCenterX - subtitleCenterX) <= LINE_MARGIN;
        // Vertical alignment (yCenter) drives the horizontal lines, and xCenter drives the
        // vertical ones.
        updatePositioningLines(yCenter, xCenter);
    }
}
