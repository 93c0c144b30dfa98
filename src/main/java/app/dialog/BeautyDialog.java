/*
 * Shows a panel of four beauty-effect buttons and one slider, and writes the chosen strengths into
 * the shared QueenParam. Four BeautyModel entries, types 1 to 4 for all-in-one, buffing, red and
 * whiten, hold each effect's checked flag and progress. A button tap clears the previous choice,
 * checks the matching model and shows the slider. Moving the slider stores its value in the
 * checked models and calls refreshParams, which turns every model's progress into QueenParam
 * fields. An outside touch closes the dialog, and dismiss first tells the DismissListener.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavia.film.R;
import com.elsavia.film.ali_queen.QueenParam;
import com.elsavia.film.ali_queen.QueenParamHolder;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.model.BeautyModel;
import com.elsavia.film.ui.widget.SensorButton;

import base.BaseDialog;

import app.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容效果dialog
 */
public class BeautyDialog extends BaseDialog {
    public SeekBar seekBar;
    /**
     * After construction this holds types 1 to 4 in that order. refreshParams relies on that
     * order, and the button handlers look models up by type.
     */
    public List<BeautyModel> models;
    public final static String TAG = BeautyDialog.class.getSimpleName();
    public SensorButton allButton;
    public SensorButton redButton;
    public SensorButton buffingButton;
    public SensorButton whitenButton;
    public ImageView resetImage;
    public TextView resetLabel;

    /**
     * Set through setDialogOnDismissListener. It may stay null, and then dismiss only closes the
     * window.
     */
    public DismissListener dismissListener;

    /**
     * marginLeft: 横屏分隔线的左边距
     */
    public BeautyDialog(@NonNull Context context, int marginLeft) {
        super(context, R.style.elsavia_film_dialog_bottom);
        setContentView(R.layout.dialog_beauty);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE, which onTouchEvent
        // turns into dismiss. Because the dialog is not cancelable, the back key cannot close it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        initViews(marginLeft);
        initModels();
    }

    /**
     * Every effect starts unchecked, so nothing is selected until a button is tapped.
     */
    public final void initModels() {
        models = new ArrayList<>();

            models.add(new BeautyModel(1,false));
            models.add(new BeautyModel(2,false));
            models.add(new BeautyModel(3,false));
            models.add(new BeautyModel(4,false));


    }

    public final void initViews(int marginLeft) {
        resetImage =findViewById(R.id.iv_reset);
        resetLabel = findViewById(R.id.tv_reset);
        // The separator exists only in some layouts, hence the null check. Its margin is set only
        // when its parent lays it out as a LinearLayout.
        View line = findViewById(R.id.landscape_line);
        if(line!=null) {
            ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).leftMargin = marginLeft;
            }
        }
        resetImage.setOnClickListener(resetClickListener);
        resetLabel.setOnClickListener(resetClickListener);

        allButton = findViewById(R.id.all_sensor_button);
        allButton.setImgSrc(R.mipmap.icon_all);
        allButton.setOnClickListener(beautyClickListener);

        buffingButton = findViewById(R.id.buffing_sensor_button);
        buffingButton.setImgSrc(R.mipmap.icon_buffing);
        buffingButton.setOnClickListener(beautyClickListener);

        redButton = findViewById(R.id.red_sensor_button);
        redButton.setImgSrc(R.mipmap.icon_red);
        redButton.setOnClickListener(beautyClickListener);

        whitenButton = findViewById(R.id.whiten_sensor_button);
        whitenButton.setImgSrc(R.mipmap.icon_whiten);
        whitenButton.setOnClickListener(beautyClickListener);

        seekBar = findViewById(R.id.beauty_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes the slider value into every checked model. When the all-in-one model
                // (type 1) is checked, every model gets the value, so the four effects move
                // together. Example: with all-in-one checked, sliding to 40 sets all four
                // progresses to 40, and refreshParams turns each into 0.4. This also fires for
                // setProgress calls made in code, such as those in resetAll and the click
                // listener.
                DebugLog.error("onProgressChanged " + progress);
                for (BeautyModel m : models) {
                    if (m.isChecked()) {
                        if (m.getType() == 1) {   //全能美颜
                            for (BeautyModel model : models) {
                                model.setProgress(progress);
                            }
                        } else {
                            DebugLog.error("onProgressChanged " + m.toString());
                            m.setProgress(progress);
                        }
                    }
                }
                refreshParams();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DebugLog.error("onProgressChanged " + seekBar.getProgress());
            }
        });

        // Hidden until a button is chosen, since with nothing checked the slider would change no
        // model.
        seekBar.setVisibility(View.GONE);
    }

    /**
     * The click listener leaves at most one model checked at a time, so this reports whether any
     * effect is currently chosen.
     */
    public boolean isAnyChecked() {
        for (BeautyModel m : models) {
            if (m.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public void resetAll() {
        for (BeautyModel m : models) {
            m.reset();
        }
        // This runs while the earlier choice is still checked. When the value actually changes,
        // the slider listener writes 0 into that model, or into every model for all-in-one, before
        // clearChecks unchecks it and refreshes QueenParam.
        seekBar.setProgress(0);
        seekBar.setVisibility(View.GONE);
        clearChecks();
    }

    public final void clearChecks() {
        for (BeautyModel m : models) {
            if (m.isChecked()) {
                m.setChecked(false);
                // Type 1 falls under default, so the all-in-one button is restored for it; any
                // unlisted type would restore that button too.
                switch (m.getType()) {
                    default:
                        deselectButton(allButton, R.mipmap.icon_all);
                        break;
                    case 2:
                        deselectButton(buffingButton, R.mipmap.icon_buffing);
                        break;
                    case 3:
                        deselectButton(redButton, R.mipmap.icon_red);
                        break;
                    case 4:
                        deselectButton(whitenButton, R.mipmap.icon_whiten);
                        break;
                }
            }
        }
        // refreshParams ignores the checked flags, so this re-sends the current progress of every
        // model, not only of checked ones.
        refreshParams();
    }

    /**
     * A selected button gets gold title text and the icon the caller passes, which is the
     * trailing-underscore variant. deselectButton restores the plain icon and the usual text
     * colour.
     */
    public final void selectButton(SensorButton button, int iconId) {
        button.setTitleColor(R.color.elsavia_film_gold);
        button.setImgSrc(iconId);
    }

    public final void deselectButton(SensorButton button, int iconId) {
        button.setTitleColor(R.color.text_color_2);
        button.setImgSrc(iconId);
    }

    public View.OnClickListener resetClickListener = v -> {
        resetAll();
    };


    /**
     * Clears the old choice first, which also deselects its button. It then maps the tapped view
     * to a model type, highlights that button and sends one analytics event per type. Any id not
     * listed, including all_sensor_button, counts as all-in-one.
     */
    public View.OnClickListener beautyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int type;
            clearChecks();
            switch (v.getId()) {
                case R.id.buffing_sensor_button:// 磨皮
                    type = 2;
                    selectButton(buffingButton, R.mipmap.icon_buffing_);
                    IDataUtils.sendWithMap(IDataEvent.A002_0005, null);
                    break;
                case R.id.whiten_sensor_button: //美白
                    type = 4;
                    selectButton(whitenButton, R.mipmap.icon_whiten_);
                    IDataUtils.sendWithMap(IDataEvent.A002_0007, null);
                    break;
                case R.id.red_sensor_button:    // 红润
                    type = 3;
                    selectButton(redButton, R.mipmap.icon_red_);
                    IDataUtils.sendWithMap(IDataEvent.A002_0006, null);
                    break;
                default:    //全能美颜
                    IDataUtils.sendWithMap(IDataEvent.A002_0004, null);
                    type = 1;
                    selectButton(allButton, R.mipmap.icon_all_);
                    break;
            }
            // For all-in-one, every model gets onKeySet before the check is set. The slider then
            // jumps to the chosen model's progress. If that changes the slider value,
            // onProgressChanged writes it back, and with all-in-one checked it copies the value
            // into every model.
            for (BeautyModel m : models) {
                if (m.getType() == type) {
                    if (type == 1) {    //全能美颜
                        for (BeautyModel model : models) {
                            model.onKeySet();
                        }
                    }
                    m.setChecked(true);
                    DebugLog.error("beautyClickListener " + m.toString());
                    seekBar.setProgress(m.getProgress());
                }
            }
            seekBar.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void dismiss() {
        // The listener is told before the window goes away.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // ACTION_OUTSIDE arrives only because FLAG_WATCH_OUTSIDE_TOUCH is set; here it closes the
        // dialog and the event is consumed.
        if (MotionEvent.ACTION_OUTSIDE == action) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 更新美颜参数
     */
    public final void refreshParams() {
        // Models are visited in list order, so type 1 first writes all three strengths. Types 2, 3
        // and 4 then overwrite buffing, red and whiten with their own values, and the all-in-one
        // slider keeps these equal by writing every model. Each call sets every enable flag true
        // and none false, so an effect at 0 stays enabled with zero strength. Sharpening is fixed
        // at 0.1.
        QueenParam queenParam = QueenParamHolder.getQueenParam();
        for (BeautyModel m : models) {
            // Dividing by 100 turns a progress of 25 into a strength of 0.25.
            float value = m.getProgress() / (float) 100;
            DebugLog.debugWithTag(TAG, "type value:" + m.getType());
            switch (m.getType()) {
                default: //全能美颜
                    queenParam.basicBeautyRecord.skinWhitingParam = queenParam.basicBeautyRecord.skinRedParam = queenParam.basicBeautyRecord.skinBuffingParam = value;
                    queenParam.basicBeautyRecord.skinSharpenParam = 0.1f;
                    queenParam.basicBeautyRecord.enableSkinWhiting = queenParam.basicBeautyRecord.enableSkinRed = queenParam.basicBeautyRecord.enableSkinBuffing = true;
                    break;
                case 2: //磨皮
                    queenParam.basicBeautyRecord.skinBuffingParam = value;
                    queenParam.basicBeautyRecord.skinSharpenParam = 0.1f;

                    queenParam.basicBeautyRecord.enableSkinBuffing = true;
                    break;
                case 3: //红润
                    queenParam.basicBeautyRecord.skinRedParam = value;

                    queenParam.basicBeautyRecord.enableSkinRed = true;
                    break;
                case 4: //美白
                    queenParam.basicBeautyRecord.skinWhitingParam = value;

                    queenParam.basicBeautyRecord.enableSkinWhiting = true;
                    break;
            }
        }
        DebugLog.infoWithTag(TAG, "updateBeautyParams  skinBuffingParam=" + queenParam.basicBeautyRecord.skinBuffingParam + "skinRedParam=" + queenParam.basicBeautyRecord.skinRedParam);
    }

    public void setDialogOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window hangs from the top, 98 dp down, across the full width. These attributes are
        // applied after super.show so that the window exists.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = dpToPx(98);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    public interface DismissListener {
        public void onDismiss();
    }
}
