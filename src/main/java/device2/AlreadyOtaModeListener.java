/*
 * Receives an AlreadyOTAModeResult each time the device reports that state.
 */
package device2;

import com.sellelia.sdk.common.entity.device.AlreadyOTAModeResult;

public interface AlreadyOtaModeListener {
  void onStateChange(AlreadyOTAModeResult voiceStatus);
}
