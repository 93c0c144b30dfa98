/*
 * Receives a VoiceModeResult each time the voice mode is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.VoiceModeResult;

public interface VoiceModeListener {
  void onStateChange(VoiceModeResult voiceModeResult);
}
