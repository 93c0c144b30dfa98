/*
 * Dark, non-dimming popup placed below an anchor view for choosing export parameters for a media
 * file type. newInstance records the anchor's position and the previous choices in the arguments,
 * onCreate restores them into fields, initViews shows the groups that fit the file type and
 * re-checks earlier choices, and initListeners turns each radio change into an updated field plus
 * a notifyListener call. The listener receives all three current values, with defaults filled in
 * for an unset resolution or frame rate.
 */
package film.export.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elsavia.film.data.entity.media.MediaFileType;
import com.elsavia.film.data.entity.media.MediaFrameRateType;
import com.elsavia.film.data.entity.media.MediaResolutionType;
import com.elsavia.film.data.entity.media.MediaSizeRatioType;
import com.elsavia.film.databinding.DialogFilmExportParameterChooseBinding;

import app.dialog3.BaseDialogFragment;

import ui.DensityUtils;
import util.ScreenUtils;

import theme.DialogTheme;

public class MediaParameterDialog extends BaseDialogFragment<Object, Object> {

    /**
     * Screen y of the anchor's bottom edge minus the status bar height, later used as the window's
     * y offset.
     */
    public float windowMarginTop;
    /**
     * Screen x of the anchor's horizontal center, later used to place the pointer triangle.
     */
    public float triangleMarginLeft;
    public ParametersListener listener;

    public MediaFileType fileType;
    public MediaSizeRatioType sizeRatio;
    public MediaResolutionType resolution;
    public MediaFrameRateType frameRate;

    public DialogFilmExportParameterChooseBinding binding;


    /**
     * fileType must be non-null because its value is written unconditionally; a null anchorView
     * leaves both offsets at 0, putting the window at the top and the triangle margin at minus
     * 26dp.
     */
    public static MediaParameterDialog newInstance(View anchorView, MediaFileType fileType, MediaSizeRatioType lastSize, MediaResolutionType lastResolution, MediaFrameRateType lastFrameRate) {
        MediaParameterDialog dialog = new MediaParameterDialog();
        Bundle arguments = new Bundle();
        float marginLeft = 0;
        float marginTop = 0;
        if (anchorView != null) {
            int[] location = {0, 0};
            anchorView.getLocationOnScreen(location);
            // Example: an anchor at screen (100, 300), 80 by 40 px, with a 60 px status bar gives
            // marginLeft 100 + 40 = 140 and marginTop 300 - 60 + 40 = 280.
            marginLeft = location[0] + anchorView.getMeasuredWidth() / 2f;
            marginTop = location[1] - ScreenUtils.getStatusBarHeight() + anchorView.getMeasuredHeight();
        }
        arguments.putFloat("windowMarginTopExtra", marginTop);
        arguments.putFloat("triangleMarginLeftExtra", marginLeft);
        arguments.putInt("mediaFileTypeValueExtra", fileType.getValue());
        // Previous choices travel by enum name and only when present; a missing key makes
        // getString return null, which onCreate hands to fromName.
        if (lastSize != null) {
            arguments.putString("sizeRatioTypeNameExtra", lastSize.getName());
        }
        if (lastResolution != null) {
            arguments.putString("resolutionTypeNameExtra", lastResolution.getName());
        }
        if (lastFrameRate != null) {
            arguments.putString("frameRateTypeNameExtra", lastFrameRate.getName());
        }
        dialog.setArguments(arguments);
        return dialog;
    }

    public MediaParameterDialog setOnParameterSelectedListener(ParametersListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public DialogTheme getThemeMode() {
        return DialogTheme.DARK;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less 32dp, and horizontal centering leaves 16dp on each side;
        // top gravity makes lp.y an offset from the top, so the window starts at the anchor's
        // bottom edge computed in newInstance.
        lp.width = displayMetrics.widthPixels - DensityUtils.dpToPx(32.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.y = (int) windowMarginTop;
        lp.x = 0;
        // A zero dim amount keeps the content behind the popup undimmed.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event to this window for such
        // touches.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setCancelable(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getDefaultStyle());

        Bundle arguments = getArguments();
        if (arguments != null) {
            windowMarginTop = arguments.getFloat("windowMarginTopExtra");
            triangleMarginLeft = arguments.getFloat("triangleMarginLeftExtra");
            // A missing file-type value falls back to VIDEO; what a missing size, resolution or
            // frame rate becomes depends on how fromName treats a null name.
            fileType = MediaFileType.fromValue(arguments.getInt("mediaFileTypeValueExtra", MediaFileType.VIDEO.getValue()));
            sizeRatio = MediaSizeRatioType.fromName(arguments.getString("sizeRatioTypeNameExtra"));
            resolution = MediaResolutionType.fromName(arguments.getString("resolutionTypeNameExtra"));
            frameRate = MediaFrameRateType.fromName(arguments.getString("frameRateTypeNameExtra"));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFilmExportParameterChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        ViewGroup.LayoutParams triangleLayoutParams = binding.ivTriangle.getLayoutParams();
        if (triangleLayoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) triangleLayoutParams;
            // The triangle's margin is measured inside the dialog, so the anchor's screen x is
            // shifted left by 26dp; if dpToPx(26) returns 52, an anchor center of 140 px gives a
            // margin of 88 px. Other parent layout types keep their margin.
            linearLayoutParams.leftMargin = (int) triangleMarginLeft - DensityUtils.dpToPx(26.0F);
        }

        // Only VIDEO shows the frame rate group and the 4K option and hides the size ratio group;
        // every other type does the opposite.
        if (fileType == MediaFileType.VIDEO) {
            binding.llFrameRateParent.setVisibility(View.VISIBLE);
            binding.llSizeParent.setVisibility(View.GONE);
            binding.rb4k.setVisibility(View.VISIBLE);//视频才有4K
        } else {
            binding.llFrameRateParent.setVisibility(View.GONE);
            binding.llSizeParent.setVisibility(View.VISIBLE);
            binding.rb4k.setVisibility(View.GONE);//图片没有4K
        }
        // If initListeners has not run yet, these setChecked calls restore the earlier choices
        // without notifying the listener; a value with no matching case leaves its group as the
        // layout defines it.
        if (sizeRatio != null) {
            switch (sizeRatio) {
                case SIZE_9_16:
                    binding.rb9To16.setChecked(true);
                    break;
                case SIZE_16_9:
                    binding.rb16To9.setChecked(true);
                    break;
                case SIZE_1_1:
                    binding.rb1To1.setChecked(true);
                    break;
                case SIZE_3_4:
                    binding.rb3To4.setChecked(true);
                    break;
                case SIZE_4_3:
                    binding.rb4To3.setChecked(true);
                    break;
            }
        }
        if (resolution != null) {
            switch (resolution) {
                case P480:
                    binding.rb480.setChecked(true);
                    break;
                case P540:
                    binding.rb540.setChecked(true);
                    break;
                case P720:
                    binding.rb720.setChecked(true);
                    break;
                case P1080:
                    binding.rb1080.setChecked(true);
                    break;
                case P4K:
                    binding.rb4k.setChecked(true);
                    break;
            }
        }
        if (frameRate != null) {
            switch (frameRate) {
                case FPS_25:
                    binding.rb25fps.setChecked(true);
                    break;
                case FPS_30:
                    binding.rb30fps.setChecked(true);
                    break;
                case FPS_35:
                    binding.rb35fps.setChecked(true);
                    break;
                case FPS_60:
                    binding.rb60fps.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
        // Each lambda forwards to a handler that updates one field and then reports all three
        // values.
        binding.rgSize.setOnCheckedChangeListener((group, checkedId) -> onSizeChecked(group, checkedId));
        binding.rgResolution.setOnCheckedChangeListener((group, checkedId) -> onResolutionChecked(group, checkedId));
        binding.rgFrameRate.setOnCheckedChangeListener((group, checkedId) -> onFrameRateChecked(group, checkedId));
    }

    private void onSizeChecked(RadioGroup group, int checkedId) {
        // Ids are compared against the bound buttons; an id that matches none, such as -1 when a
        // group is cleared, keeps the previous value but still notifies.
        if (checkedId == binding.rb9To16.getId()) {
            sizeRatio = MediaSizeRatioType.SIZE_9_16;
        } else if (checkedId == binding.rb16To9.getId()) {
            sizeRatio = MediaSizeRatioType.SIZE_16_9;
        } else if (checkedId == binding.rb1To1.getId()) {
            sizeRatio = MediaSizeRatioType.SIZE_1_1;
        } else if (checkedId == binding.rb3To4.getId()) {
            sizeRatio = MediaSizeRatioType.SIZE_3_4;
        } else if (checkedId == binding.rb4To3.getId()) {
            sizeRatio = MediaSizeRatioType.SIZE_4_3;
        }
        notifyListener();
    }

    private void onResolutionChecked(RadioGroup group, int checkedId) {
        if (checkedId == binding.rb480.getId()) {
            resolution = MediaResolutionType.P480;
        } else if (checkedId == binding.rb540.getId()) {
            resolution = MediaResolutionType.P540;
        } else if (checkedId == binding.rb720.getId()) {
            resolution = MediaResolutionType.P720;
        } else if (checkedId == binding.rb1080.getId()) {
            resolution = MediaResolutionType.P1080;
        } else if (checkedId == binding.rb4k.getId()) {
            resolution = MediaResolutionType.P4K;
        }
        notifyListener();
    }

    private void onFrameRateChecked(RadioGroup group, int checkedId) {
        if (checkedId == binding.rb25fps.getId()) {
            frameRate = MediaFrameRateType.FPS_25;
        } else if (checkedId == binding.rb30fps.getId()) {
            frameRate = MediaFrameRateType.FPS_30;
        } else if (checkedId == binding.rb35fps.getId()) {
            frameRate = MediaFrameRateType.FPS_35;
        } else if (checkedId == binding.rb60fps.getId()) {
            frameRate = MediaFrameRateType.FPS_60;
        }
        notifyListener();
    }

    /**
     * sizeRatio is passed as stored and may be null, while a null resolution becomes P1080 and a
     * null frame rate FPS_30; an image export with only a 1:1 size chosen reports SIZE_1_1, P1080,
     * FPS_30.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onParametersChanged(sizeRatio,
                    resolution == null ? MediaResolutionType.P1080 : resolution,
                    frameRate == null ? MediaFrameRateType.FPS_30 : frameRate
            );
        }
    }

    /**
     * Receives the full current selection after any single change, not only the value that
     * changed.
     */
    public interface ParametersListener {
        void onParametersChanged(MediaSizeRatioType sizeRatio, MediaResolutionType resolution, MediaFrameRateType frameRate);
    }
}
