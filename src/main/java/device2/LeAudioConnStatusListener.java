/*
 * Receives a LeAudioConnStatusResult each time the LE Audio connection status is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.LeAudioConnStatusResult;

public interface LeAudioConnStatusListener {
    void onStateChange(LeAudioConnStatusResult leAudio);
}
