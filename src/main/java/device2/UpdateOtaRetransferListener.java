/*
 * Receives an UpdateOATRetransferResult each time an update retransfer request is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.UpdateOATRetransferResult;

public interface UpdateOtaRetransferListener {
  void onStateChange(UpdateOATRetransferResult voiceStatus);
}
