/*
 * Receives a VoiceStatusResult each time the voice status is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.VoiceStatusResult;

public interface VoiceStatusListener {
  void onStateChange(VoiceStatusResult voiceStatus);
}
