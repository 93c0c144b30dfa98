/*
 * Receives an UpdateOTACheckResult each time the result of an update check is reported.
 */
package device2;

import com.sellelia.sdk.common.entity.device.UpdateOTACheckResult;

public interface UpdateOtaCheckListener {
  void onStateChange(UpdateOTACheckResult checkResult);
}
