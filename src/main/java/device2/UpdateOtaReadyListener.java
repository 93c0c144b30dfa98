/*
 * Receives an UpdateOTAReadyResult when the device reports its update readiness.
 */
package device2;

import com.sellelia.sdk.common.entity.device.UpdateOTAReadyResult;

public interface UpdateOtaReadyListener {
  void onStateChange(UpdateOTAReadyResult voiceStatus);
}
