/*
 * No-op callbacks that AudioDeviceManager fires after each rescan and when a chosen device
 * disappears.
 */
package audiodevice;

import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

public interface AudioDeviceStatusListener {
    default void refreshDevices() {

    }

    default void onActiveDeviceChanged(boolean input, AudioDeviceEntity oldEntity, AudioDeviceEntity newEntity) {

    }
}
