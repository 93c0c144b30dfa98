/*
 * Receives an UpdateOTAProgressResult each time update progress is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.UpdateOTAProgressResult;

public interface UpdateOtaProgressListener {
  void onStateChange(UpdateOTAProgressResult progressResult);
}
