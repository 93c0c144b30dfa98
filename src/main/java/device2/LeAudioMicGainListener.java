/*
 * Receives a LeAudioMicGainResult each time the LE Audio microphone gain is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.LeAudioMicGainResult;

public interface LeAudioMicGainListener {
    void onStateChange(LeAudioMicGainResult leAudio);
}
