/*
 * Receives a DevReTransferResult for each retransfer result that the device reports.
 */
package device2;

import com.sellelia.sdk.common.entity.device.DevReTransferResult;

public interface DevReTransferListener {
    void onReTransferResult(DevReTransferResult reTransferResult);
}
