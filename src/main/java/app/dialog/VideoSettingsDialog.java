/*
 * A floating panel for choosing video aspect ratio, resolution and frame rate, kept in step with
 * the MediaParameters singleton. initViews preselects each radio group from the singleton's
 * current values, and each selection writes back to the singleton, then reports the parsed value
 * through SettingChangeListener. Touches outside pass through to the screen beneath and also
 * dismiss the panel, and each dismissal first notifies DismissListener.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.SettingRadioGroup;
import com.elsavia.film.ui.widget.SettingRatioRadioGroup;

import base.BaseDialog;
import media.client2.MediaParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoSettingsDialog extends BaseDialog {
    public SettingRatioRadioGroup ratioGroup;
    public SettingRadioGroup resolutionGroup;
    public SettingRadioGroup fpsGroup;
    public SettingChangeListener listener;
    public DismissListener dismissListener;

    /**
     * These strings are the tags the check handlers read, and the selected index is found by
     * matching the singleton's current value against them.
     */
    public static final List<String> RATIO_OPTIONS = new ArrayList<>(Arrays.asList("9:16", "16:9", "1:1", "3:4", "4:3"));
    /**
     * Two drawables per ratio, normal then checked, in RATIO_OPTIONS order, so 5 options need
     * these 10 entries.
     */
    public static final int[] RATIO_ICONS = {
            R.drawable.selector_ratio_9x16, R.drawable.selector_ratio_9x16_checked,
            R.drawable.selector_ratio_16x9, R.drawable.selector_ratio_16x9_checked,
            R.drawable.selector_ratio_1x1, R.drawable.selector_ratio_1x1_checked,
            R.drawable.selector_ratio_3x4, R.drawable.selector_ratio_3x4_checked,
            R.drawable.selector_ratio_4x3, R.drawable.selector_ratio_4x3_checked
    };

    public static final List<String> RESOLUTION_OPTIONS = new ArrayList<>(Arrays.asList("1080P", "720P", "540P"));

    public static final List<String> FPS_OPTIONS = new ArrayList<>(Arrays.asList("25fps", "30fps"));

    /**
     * Applied as the left margin of the ratio image in initViews.
     */
    public int leftMargin = 0;

    public VideoSettingsDialog(Context context, int leftMargin) {
        super(context, R.style.myDialogTheme);
        setContentView(R.layout.dialog_video_setting);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // NOT_TOUCH_MODAL lets touches outside the window reach windows behind it, and
        // WATCH_OUTSIDE_TOUCH delivers an ACTION_OUTSIDE event for them, which onTouchEvent turns
        // into a dismiss; back press stays disabled by setCancelable(false).
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        this.leftMargin = leftMargin;
        initViews();
    }


    /**
     * Views without a non-empty tag are ignored. The ratio is stored and video parameters
     * recalculated before the listener hears the parsed ratio, so the listener sees updated state.
     */
    private void onRatioChecked(RadioGroup group, int checkedId) {
        View v = group.findViewById(checkedId);
        if (null != v.getTag() && !TextUtils.isEmpty(v.getTag().toString())) {
            MediaParameters.getInstance().setRatio(v.getTag().toString());
            MediaParameters.getInstance().calculateVideoParam();
            if (listener != null) {
                listener.onRatioChanged(MediaParameters.parseRatio(v.getTag().toString()));
            }
        }
    }

    /**
     * The tag is parsed into a Size first, then stored, and parameters are recalculated before the
     * listener runs.
     */
    private void onResolutionChecked(RadioGroup group, int checkedId) {
        View v = group.findViewById(checkedId);
        if (null != v.getTag() && !TextUtils.isEmpty(v.getTag().toString())) {
            Size size = MediaParameters.parseResolution(v.getTag().toString());
            MediaParameters.getInstance().setResolution(v.getTag().toString());
            MediaParameters.getInstance().calculateVideoParam();
            if (listener != null) {
                listener.onResolutionChanged(size);
            }
        }
    }

    /**
     * Frame rate is written straight into the fps field and, unlike ratio and resolution, does not
     * call calculateVideoParam.
     */
    private void onFpsChecked(RadioGroup group, int checkedId) {
        View v = group.findViewById(checkedId);
        if (null != v.getTag() && !TextUtils.isEmpty(v.getTag().toString())) {
            MediaParameters.getInstance().fps = MediaParameters.parseFrameRate(v.getTag().toString());
            if (listener != null) {
                listener.onFpsChanged(MediaParameters.getInstance().fps);
            }
        }
    }

    /**
     * Runs on every dismissal path, outside touches included, before the window closes.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    public final void initViews() {
        ratioGroup = findViewById(R.id.rg_ratio);
        resolutionGroup = findViewById(R.id.rg_resolution);
        fpsGroup = findViewById(R.id.rg_fps);

        ImageView img = findViewById(R.id.setting_ratio_inner_img);
        // The ratio image is shifted by editing its existing params, so its parent must be a
        // LinearLayout or this cast fails.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        params.leftMargin = leftMargin;
        // indexOf yields -1 when the singleton's current ratio is not among the options.
        ratioGroup.initViewData(getResString(R.string.setting_ratio_title), RATIO_OPTIONS
                , RATIO_OPTIONS.indexOf(MediaParameters.getInstance().getRatio()), RATIO_ICONS);

        // The current video size is formatted back into an option label to find the preselected
        // resolution.
        Size size = new Size(MediaParameters.getInstance().getVideoSizeValue().getWidth(),
                MediaParameters.getInstance().getVideoSizeValue().getHeight());
        resolutionGroup.initViewData(getResString(R.string.setting_resolution_title), RESOLUTION_OPTIONS
                , RESOLUTION_OPTIONS.indexOf(MediaParameters.formatResolution(size)));
        fpsGroup.initViewData(getResString(R.string.setting_fps_title), FPS_OPTIONS
                , FPS_OPTIONS.indexOf(MediaParameters.formatFrameRate(MediaParameters.getInstance().fps)));

        ratioGroup.setCheckedListener((group, checkedId) -> onRatioChecked(group, checkedId));
        resolutionGroup.setCheckedListener((group, checkedId) -> onResolutionChecked(group, checkedId));
        fpsGroup.setCheckedListener((group, checkedId) -> onFpsChecked(group, checkedId));
    }


    public void setListener(SettingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only outside touches dismiss; all other events get default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setDialogOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void show() {
        // Attributes are applied after each show: top gravity, 98dp down from the top, full width
        // and content height.
        super.show();
        WindowManager.LayoutParams params = (getWindow()).getAttributes();
        params.gravity = Gravity.TOP;
        params.y = dpToPx(98);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        (getWindow()).setAttributes(params);
    }

    public interface SettingChangeListener {
        void onRatioChanged(float ratio);

        void onResolutionChanged(Size size);

        void onFpsChanged(int fps);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
