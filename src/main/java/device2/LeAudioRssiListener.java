/*
 * Receives a LeAudioRSSILevelResult each time an LE Audio RSSI level is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.LeAudioRSSILevelResult;

public interface LeAudioRssiListener {
    void onStateChange(LeAudioRSSILevelResult leAudioRSSIResult);
}
