/*
 * Receives a PowerOffReasonResult when the device reports why it powered off.
 */
package device2;

import com.sellelia.sdk.common.entity.device.PowerOffReasonResult;

public interface PowerOffReasonListener {
    void onStateChange(PowerOffReasonResult reason);
}
