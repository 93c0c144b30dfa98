/*
 * Receives a LeAudioSilenceStatusResult each time the LE Audio silence status is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.LeAudioSilenceStatusResult;

public interface LeAudioSilenceListener {
    void onStateChange(LeAudioSilenceStatusResult leAudioSilenceStatus);
}
