/*
 * Renders one row per audio device in either the input list or the output list, and hands a tapped
 * device to an AudioDeviceChangeListener. On each bind it reads the AudioDeviceManager singleton
 * to decide which row is active and which rows are greyed. While internal recording is active, the
 * input list marks only the internal-recording row as active, and the output list shows every row
 * as inactive and greyed. A tap must pass four guards before the listener receives the device: the
 * row is not already selected, it is not internal recording below Android 10, it is not an output
 * change during internal recording, and it is outside the 2-second throttle.
 */
package audiodevice;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

import adapter.BaseRecyclerAdapter;
import cache.CacheUtils;
import app.log.ToastUtils2;
import ui.ViewUtils;

public class AudioDeviceAdapter extends BaseRecyclerAdapter<AudioDeviceEntity> {
    // Shared by the input and output lists to throttle device switching
    public static long lastClickTime = 0;

    /**
     * Fixed for the adapter's lifetime. It decides which rule marks the active row and which flag
     * value is passed to the listener.
     */
    public final boolean input;

    public AudioDeviceChangeListener listener;

    public AudioDeviceAdapter(boolean input) {
        super(R.layout.film_si_item_audio_device_choose_adapter_list);
        this.input = input;
    }

    @Override
    public void convert(BaseRvHolder holder, AudioDeviceEntity entity) {
        String productName = entity.getProductName();
        boolean isActive, isClickable;
        if (input) {
            if (AudioDeviceManager.getInstance().isInternalRecordingActive()) {
                isActive = entity.isInternalRecording();
            } else {
                isActive = entity.equals(AudioDeviceManager.getInstance().getCurrentInput());
            }
            // In the input list, only the internal-recording row on systems below Q (API 29) is
            // greyed. It stays tappable, but the tap ends in a toast.
            isClickable = !(entity.isInternalRecording() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q);
        } else {
            if (AudioDeviceManager.getInstance().isInternalRecordingActive()) {
                isActive = false;
                isClickable = false;
            } else {
                isActive = entity.equals(AudioDeviceManager.getInstance().getCurrentOutput());
                isClickable = true;
            }
        }
        // The tag stays visible on the internal-recording row until the cached boolean
        // "internalRecordingDescription" becomes true; nothing in this adapter sets it.
        boolean showExperienceTag = entity.isInternalRecording() && !CacheUtils.getBoolean("internalRecordingDescription", false);
        holder.setTextOrNull(R.id.tv_device_name, productName)
                .setVisibleOrNull(R.id.tv_experience_tag, showExperienceTag)
                .setSelectedOrNull(R.id.tv_device_name, isActive);
        TextView tvName = holder.getViewOrNull(R.id.tv_device_name);
        updateNameColor(tvName, isClickable);
        // The click handler below reads this selected state rather than isActive, so a tap is
        // judged by the state of the most recent bind.
        holder.itemView.setSelected(isActive);
        ViewUtils.setOnSingleClickListener(holder.itemView, 10L, view -> {
            if (holder.itemView.isSelected()) {
                return;
            }
            // 手机内部收音仅10以上的系统才支持
            if (entity.isInternalRecording() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ToastUtils2.show(holder.itemView.getContext(), "请更新手机系统安卓10及以上系统后再使用");
                return;
            }
            if (!input && AudioDeviceManager.getInstance().isInternalRecordingActive()) {
                ToastUtils2.show(holder.itemView.getContext(), "手机内部收音时，切换为系统自动选择");
                return;
            }
            // Comparing against the shared timestamp means a switch just made in the other list
            // also blocks this one.
            if (System.currentTimeMillis() - lastClickTime <= 2000) {
                ToastUtils2.show(holder.itemView.getContext(), "请勿频繁切换设备");
                return;
            }
            // The timestamp is stored before the listener check, so an accepted tap starts the
            // throttle even when no listener is set.
            lastClickTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onDeviceSelected(input, entity);
            }
        });
    }

    /**
     * Chooses between two colour state lists: the first when the row can be picked, the second
     * when it is greyed. A row layout without tv_device_name is tolerated by returning early.
     */
    public final void updateNameColor(TextView tvName, boolean isNormal) {
        if (tvName == null) {
            return;
        }
        int colorResId;
        if (isNormal) {
            colorResId = R.color.film_base_selector_color_selected_1e64ff_false_242424;
        } else {
            colorResId = R.color.film_base_selector_color_selected_661e64ff_false_66242424;
        }
        Resources res = tvName.getResources();
        ColorStateList csl = res.getColorStateList(colorResId);
        tvName.setTextColor(csl);
    }

    public void setOnChangeAudioDeviceListener(AudioDeviceChangeListener listener) {
        this.listener = listener;
    }
}
