/*
 * Callback for a device the user picked; input is true for the input list.
 */
package audiodevice;

import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

public interface AudioDeviceChangeListener {
    void onDeviceSelected(boolean input, AudioDeviceEntity entity);
}
